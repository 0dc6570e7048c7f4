/*
 * Declares a check of a phone number and code pair, answered through a listener.
 */
package com.fenvivex.hurong.HRModel.MyCenter.ModelInterface;

import com.fenvivex.hurong.HRModel.MyCenter.CheckYzmModel;

public interface ICheckYzmModel {
    void checkYzmCode(String phone,String yzmcode,CheckYzmModel.onCheckYzmCodeListener onCheckYzmCodeListener);
}
