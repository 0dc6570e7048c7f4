/*
 * Declares a view that supplies old, new and confirm passwords and receives loading, messages, a
 * success route and a login route.
 */
package com.fenvivex.hurong.HRView.MyCenter.ViewInterface;

public interface IUpdatePwdView {

    String getOldPwd();

    String getNewPwd();

    String getCommitPwd();

    void showLoading();
    void hideLoading();
    void showMsg(String msg);
    void gotoLogin();
    void sucGoTo();
}
