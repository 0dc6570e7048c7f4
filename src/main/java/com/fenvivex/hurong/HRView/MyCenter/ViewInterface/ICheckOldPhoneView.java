/*
 * View contract that supplies phone and getYzmCode input strings and reacts with success
 * navigation, login redirect or messages.
 */
package com.fenvivex.hurong.HRView.MyCenter.ViewInterface;

public interface ICheckOldPhoneView {
    void showLoading();
    void hideLoading();
    void successGoTo();
    void gotoLogin();
    void showMsg(String msg);
    String getPhone();
    String getYzmCode();
}
