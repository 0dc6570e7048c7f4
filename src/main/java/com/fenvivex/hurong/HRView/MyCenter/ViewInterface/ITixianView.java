/*
 * Declares a view that a presenter reads the entered money amount from and pushes results into.
 * These results are a maximum amount, bank info, instruction text, a notice list to show or hide,
 * messages, loading state and a login redirect.
 */
package com.fenvivex.hurong.HRView.MyCenter.ViewInterface;

import com.fenvivex.hurong.bean.BankInfo;
import com.fenvivex.hurong.bean.YiJiGongGaoInfo;

import java.util.List;

public interface ITixianView {
    String getMoney();

    void loadMaxTixianMoney(String maxMoney);

    void loadBankInfo(BankInfo bankInfo);

    void loadTixianWenTi(String instr);

    void gotoLogin();

    void showMsg(String msg);

    void showLoading();

    void hideLoading();

    void showGonggao(List<YiJiGongGaoInfo> yiJiGongGaoList);
    void hideGonggao();
}
