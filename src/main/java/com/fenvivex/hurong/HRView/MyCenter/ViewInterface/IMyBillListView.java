/*
 * View contract for a paged bill list: loading and empty-state toggles, messages, a login
 * redirect, and loadData taking a list, a state and a page number.
 */
package com.fenvivex.hurong.HRView.MyCenter.ViewInterface;

import com.fenvivex.hurong.bean.MyBillInfo;

import java.util.List;

public interface IMyBillListView {
    void showLoading();
    void hideLoading();
    void showNoMsg();
    void hidNoMsg();
    void showMsg(String msg);
    void loadData(List<MyBillInfo> myBillList,int state,int pagenum);
    void gotoLogin();
}
