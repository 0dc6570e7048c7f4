/*
 * View contract for toggling loading, redirecting to login, showing a message with an isLoadFirst
 * flag, and returning the current BaseUserInfo.
 */
package com.fenvivex.hurong.HRView.MyCenter.ViewInterface;

import com.fenvivex.hurong.bean.BaseUserInfo;

public interface IAccountDetailMoreView {
    void showLoading();
    void hideLoading();
    void gotoLogin();
    void showMsg(String msg,boolean isLoadFirst);
    BaseUserInfo getBaseUserInfo();
}
