package com.fenvivex.hurong.HRView.MyCenter.ViewInterface;

/**
 * View contract that supplies phone and getYzm inputs, can set the phone, and moves on with the
 * resulting phone and code.
 */
public interface IForgetpwdView {
    void showLoading();
    void hideLoading();
    void GoToActivity(String resultphone, String phoneCode);
    String getPhone();
    String getYzm();
    void setPhone(String phone);
    void showMsg(String msg);
}
