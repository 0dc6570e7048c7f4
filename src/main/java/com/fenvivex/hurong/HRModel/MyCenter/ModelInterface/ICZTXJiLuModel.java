/*
 * Declares one paged fetch filtered by a selectState string, answered through a CZTXJiLuModel
 * listener.
 */
package com.fenvivex.hurong.HRModel.MyCenter.ModelInterface;

import com.fenvivex.hurong.HRModel.MyCenter.CZTXJiLuModel;

public interface ICZTXJiLuModel {
    void getData(String selectState, int pageIndex, CZTXJiLuModel.onGetDataListener onGetDataListener);
}
