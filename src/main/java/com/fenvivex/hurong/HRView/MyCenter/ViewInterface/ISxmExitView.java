package com.fenvivex.hurong.HRView.MyCenter.ViewInterface;

import com.fenvivex.hurong.bean.SxmExitInfo;

/**
 * View contract that receives SxmExitInfo and supplies the entered exit amount. It shows a success
 * dialog and handles loading, messages and login with an isLoadFirst flag.
 */
public interface ISxmExitView {
    void showLoading();
    void hideLoading();
    void showMsg(String msg);
    void loadData(SxmExitInfo sxmExitInfo);
    String getExitMoney();
    void showExitSucDlg();
    void gotoLogin(boolean isLoadFirst);
}
