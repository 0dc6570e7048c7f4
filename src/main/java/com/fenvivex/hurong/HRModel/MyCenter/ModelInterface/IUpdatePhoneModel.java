/*
 * Declares one void call taking secretId, phone, code and title, reporting through an
 * UpdatePhoneModel listener.
 */
package com.fenvivex.hurong.HRModel.MyCenter.ModelInterface;

import com.fenvivex.hurong.HRModel.MyCenter.UpdatePhoneModel;

public interface IUpdatePhoneModel {
    void updatePhone(String secretId, String phone, String code, String title, UpdatePhoneModel.OnUpdatePhoneListener listener);
}
