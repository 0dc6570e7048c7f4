/*
 * Declares the screen callbacks a presenter drives: loading and empty-state toggles, messages, a
 * login redirect, and loaded items with two int limits.
 */
package com.fenvivex.hurong.HRView.MyCenter.ViewInterface;

import com.fenvivex.hurong.bean.SXMPiPieInfo;

import java.util.List;

public interface ISxmPipeiView {

    void hideLoading();

    void showMsg(String msg);

    void gotoLogin();

    void loadData(List<SXMPiPieInfo> items, int maxAmount, int maxCount);

    void showNoMsg();

    void hideNoMsg();

    void showLoading();
}
