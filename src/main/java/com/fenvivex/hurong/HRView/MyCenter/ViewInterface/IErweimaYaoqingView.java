/*
 * View contract that toggles loading, receives BaseUserInfo through getData, and redirects to
 * login.
 */
package com.fenvivex.hurong.HRView.MyCenter.ViewInterface;

import com.fenvivex.hurong.bean.BaseUserInfo;

public interface IErweimaYaoqingView {
    void showLoading();
    void hideLoading();
    void getData(BaseUserInfo baseUserInfo);
    void gotoLogin();
}
