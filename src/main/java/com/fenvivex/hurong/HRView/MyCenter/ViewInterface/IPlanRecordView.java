/*
 * View contract for a record screen with two paged PlanRecordInfo lists, each fed by a type and a
 * page number. Each list has its own empty-state pair, and loadHeadData fills three header
 * strings.
 */
package com.fenvivex.hurong.HRView.MyCenter.ViewInterface;

import com.fenvivex.hurong.bean.PlanRecordInfo;
import com.fenvivex.hurong.bean.XinshouTuiJianInfo;

import java.util.List;

public interface IPlanRecordView {
    void showLoading();
    void hideLoading();
    void showMsg(String msg);
    void loadHeadData(String head1, String head2,String head3);
    void hideJinxingNomsgView();
    /**
     * The empty-state callbacks receive a XinshouTuiJianInfo plus a string to display instead of
     * the list.
     */
    void showJinxingNomsgView(XinshouTuiJianInfo xinshouTuiJianInfo,String s);
    void loadJinxinListData(List<PlanRecordInfo> planList,int type, int pagenum);

    void hideendNomsgView();
    void showEndNomsgView(XinshouTuiJianInfo xinshouTuiJianInfo,String s);
    void loadendListData(List<PlanRecordInfo> planList,int type, int pagenum);
    void gotoLogin();
}
