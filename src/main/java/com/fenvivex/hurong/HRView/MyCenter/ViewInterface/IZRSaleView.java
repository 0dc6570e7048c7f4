/*
 * Declares a form view that supplies two string inputs and a boolean check state, and receives
 * loaded data, loading toggles, messages and a login redirect.
 */
package com.fenvivex.hurong.HRView.MyCenter.ViewInterface;

import com.fenvivex.hurong.bean.ZRSealInfo;

public interface IZRSaleView {

    String getZRBJ();

    String getZRZJ();

    boolean isCheckXieYi();

    void loadData(ZRSealInfo zrSeal);

    void showLoading();

    void hideLoading();

    void showMsg(String msg);

    void gotoLogin();
}
