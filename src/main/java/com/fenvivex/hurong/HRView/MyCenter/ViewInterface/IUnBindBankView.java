/*
 * Declares a view with two picture URLs that a presenter sets and reads back, plus loading,
 * messages, a success route and a login route that takes a flag.
 */
package com.fenvivex.hurong.HRView.MyCenter.ViewInterface;

public interface IUnBindBankView {

    void gotoLogin(boolean login);

    void hideLoading();

    void showLoading();

    void setpic1(String url);

    void setpic2(String url);

    String getpic1();

    String getpic2();

    void showMsg(String msg);

    void successGoTo(String msg);
}
