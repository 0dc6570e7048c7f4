package com.fenvivex.hurong.HRView.MyCenter.ViewInterface;

/**
 * View contract for a login form: it supplies account, password and getYzm inputs, toggles the
 * getYzm field, and reports success or failure.
 */
public interface ILoginView {
    void showLoading();

    void hideLoading();

    void loginGoto();

    void showFailmsg(String msg);

    String getAccount();

    String getPwd();
    String getYzm();
    void showYzmEd();
    void hideYzmEd();
}
