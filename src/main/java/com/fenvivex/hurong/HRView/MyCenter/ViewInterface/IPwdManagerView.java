/*
 * View contract that receives a boolean set-state result, shows or hides the JiaoyiPwd entry, and
 * handles loading, messages and login.
 */
package com.fenvivex.hurong.HRView.MyCenter.ViewInterface;

public interface IPwdManagerView {
    void showLoading();
    void hideLoading();
    void showMsg(String msg);
    void GetSsPwdSetState(boolean result);
    void HideJiaoyiPwd();
    void ShowJiaoyiPwd();
    void gotoLogin();
}
