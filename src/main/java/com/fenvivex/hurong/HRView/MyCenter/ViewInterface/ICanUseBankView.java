/*
 * View contract that receives a list of CanUseBankInfo entries, toggles loading, and shows
 * messages.
 */
package com.fenvivex.hurong.HRView.MyCenter.ViewInterface;

import com.fenvivex.hurong.bean.CanUseBankInfo;

import java.util.List;

public interface ICanUseBankView {
    void loadData(List<CanUseBankInfo> canUseBankInfo);
    void showLoading();
    void hideLoading();
    void showMsg(String msg);
}
