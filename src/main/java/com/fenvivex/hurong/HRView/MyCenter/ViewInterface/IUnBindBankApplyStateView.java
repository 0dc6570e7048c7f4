/*
 * Declares callbacks for showing a status with remarks, toggling loading, showing messages, and
 * routing on a status or to login.
 */
package com.fenvivex.hurong.HRView.MyCenter.ViewInterface;

public interface IUnBindBankApplyStateView {
    void loadStatus(String status, String remarks);

    void showloading();

    void hideloading();

    void showMsg(String msg);

    void UnbindGoTo(String status);
    void gotoLogin();
}
