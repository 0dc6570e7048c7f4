/*
 * View contract that toggles loading, shows messages, receives one ProjectRecordDetailInfo, and
 * redirects to login.
 */
package com.fenvivex.hurong.HRView.MyCenter.ViewInterface;

import com.fenvivex.hurong.bean.ProjectRecordDetailInfo;

public interface IProjectRecordDetailView {
    void showLoading();
    void hideLoading();
    void showMsg(String msg);
    void loadData(ProjectRecordDetailInfo projectRecordDetailInfo);
    void gotoLogin();
}
