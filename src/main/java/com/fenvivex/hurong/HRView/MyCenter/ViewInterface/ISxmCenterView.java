package com.fenvivex.hurong.HRView.MyCenter.ViewInterface;

import com.fenvivex.hurong.bean.MyCenterSxmInfo;

/**
 * View contract that receives one MyCenterSxmInfo, toggles an empty-state view and loading, shows
 * messages, and redirects to login.
 */
public interface ISxmCenterView {
    void showNoMsgView();
    void hideNoMsgView();
    void loadData(MyCenterSxmInfo sxmInfo);
    void showLoading();
    void hideLoading();
    void gotoLogin();
    void showMsg(String msg);
}
