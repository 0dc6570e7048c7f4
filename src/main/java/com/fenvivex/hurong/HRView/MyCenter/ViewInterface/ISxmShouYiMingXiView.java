/*
 * Declares the list screen's callbacks for loading, empty state, messages and login redirect, and
 * for receiving items with two int limits.
 */
package com.fenvivex.hurong.HRView.MyCenter.ViewInterface;

import com.fenvivex.hurong.bean.SxmShouYiInfo;

import java.util.List;

public interface ISxmShouYiMingXiView {
    void gotoLogin();

    void loadData(List<SxmShouYiInfo> mList, int maxAmount, int maxCount);

    void showLoading();

    void hideLoading();

    void showNoMsg();

    void showMsg(String msg);
}
