/*
 * View contract for an account info screen. It covers loading toggles, filling user data with an
 * isLoadFirst flag and a state string, a login redirect, and showing or hiding the photo upload.
 * It also receives a state string for loadActiveCunGuan and a content/url pair for
 * loadFengxianInfo.
 */
package com.fenvivex.hurong.HRView.MyCenter.ViewInterface;

import com.fenvivex.hurong.bean.BaseUserInfo;

public interface IAccountInfoView {
    void showLoading();
    void hideLoading();
    void loadData(BaseUserInfo baseUserInfo, boolean isLoadFirst, String state);
    void goToLogin();
    void hideUpLoadPhoto();
    void showUploadPhoto();
    void showMsg(String msg);

    void loadActiveCunGuan(String curState);

    void loadFengxianInfo(String content, String url);
}
