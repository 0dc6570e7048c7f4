package com.fenvivex.hurong.HRView.MyCenter.ViewInterface;

import com.fenvivex.hurong.bean.SxmJiaoYiJiLuInfo;

import java.util.List;

/**
 * View contract for a paged SxmJiaoYiJiLuInfo list with a type and page index. It also covers
 * loading toggles, an empty-state view, messages and a login redirect.
 */
public interface ISxmJiaoYiJiLuView {
    void showLoading();
    void hideLoading();
    void showMsg(String msg);
    void showNoMsgView();
    void loadData(List<SxmJiaoYiJiLuInfo> sxmjiaoyijiluList,int type, int pageindex);
    void gotoLogin();
}
