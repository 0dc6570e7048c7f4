/*
 * View contract mirroring the plan record screen, but for ProjectRecordInfo: three header strings
 * and two paged lists. Each list has its own empty-state show and hide callbacks.
 */
package com.fenvivex.hurong.HRView.MyCenter.ViewInterface;

import com.fenvivex.hurong.bean.ProjectRecordInfo;
import com.fenvivex.hurong.bean.XinshouTuiJianInfo;

import java.util.List;

public interface IProjectRecordView {

    void showLoading();
    void hideLoading();
    void showMsg(String msg);
    void loadHeadData(String head1, String head2,String head3);
    void hideJinxingNomsgView();
    /**
     * Showing an empty state passes a XinshouTuiJianInfo and a string for the view to render in
     * place of the list.
     */
    void showJinxingNomsgView(XinshouTuiJianInfo xinshouTuiJianInfo,String s);
    void loadJinxinListData(List<ProjectRecordInfo> projectList,int type, int pagenum);

    void hideendNomsgView();
    void showEndNomsgView(XinshouTuiJianInfo xinshouTuiJianInfo,String s);
    void loadendListData(List<ProjectRecordInfo> projectList,int type, int pagenum);
    void gotoLogin();
}
