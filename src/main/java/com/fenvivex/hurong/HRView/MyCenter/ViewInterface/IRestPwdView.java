package com.fenvivex.hurong.HRView.MyCenter.ViewInterface;

/**
 * View contract that supplies the new and confirmation passwords and reacts with success
 * navigation or messages.
 */
public interface IRestPwdView {
    void showLoading();
    void hideLoading();
    void showMsg(String msg);
    void sucGoto();
    String getNewPwd();
    String getConfirmPwd();
}
