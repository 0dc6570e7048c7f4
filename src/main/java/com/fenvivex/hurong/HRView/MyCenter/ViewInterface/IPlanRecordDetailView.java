/*
 * View contract that toggles loading, shows messages, receives one PlanRecordDetailInfo, and
 * redirects to login.
 */
package com.fenvivex.hurong.HRView.MyCenter.ViewInterface;

import com.fenvivex.hurong.bean.PlanRecordDetailInfo;

public interface IPlanRecordDetailView {
    void showLoading();
    void hideLoading();
    void showMsg(String msg);
    void loadData(PlanRecordDetailInfo planRecordDetailInfo);
    void gotoLogin();
}
