/*
 * Declares a list view that is fed four summary strings and a list of items with an int limit,
 * plus loading, messages and a login redirect.
 */
package com.fenvivex.hurong.HRView.MyCenter.ViewInterface;

import com.fenvivex.hurong.bean.MyguapaiListInfo;

import java.util.List;

public interface IZRSaleListView {
    void showData(String ljzr, String zrtzje, String lszrje, String dszrtzje);

    void loadData(List<MyguapaiListInfo> datas, int maxAmount);

    void showLoading();

    void hideLoading();

    void showMsg(String msg);

    void gotoLogin();
}
