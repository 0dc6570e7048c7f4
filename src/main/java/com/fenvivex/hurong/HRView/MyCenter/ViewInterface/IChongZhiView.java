/*
 * View contract for a screen that reads the entered amount through getMoney and shows bank info
 * and notice lists. On success, sucGoTo receives the tradeNo string; gotoLogin carries an
 * isLoadFirst flag, and showGonggao and hideGonggao toggle the notice list.
 */
package com.fenvivex.hurong.HRView.MyCenter.ViewInterface;

import com.fenvivex.hurong.bean.BankInfo;
import com.fenvivex.hurong.bean.YiJiGongGaoInfo;

import java.util.List;

public interface IChongZhiView {
    void showLoading();
    void hideLoading();
    void gotoLogin(boolean isLoadFirst);
    void showMsg(String msg);
    void loadBankInfo(BankInfo bankInfo);
    String getMoney();
    void sucGoTo(String tradeNo);
    void showGonggao(List<YiJiGongGaoInfo> gonggaoList);
    void hideGonggao();
}
