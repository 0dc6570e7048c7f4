/*
 * Declares a view that supplies a nickname and receives loading toggles, messages with a flag and
 * a login redirect.
 */
package com.fenvivex.hurong.HRView.MyCenter.ViewInterface;

public interface IUpdateNickNameView {
    String getNickName();

    void showLoading();
    void hideLoading();
    void showMsg(String msg, boolean isChongzhi);
    void gotoLogin();
}
