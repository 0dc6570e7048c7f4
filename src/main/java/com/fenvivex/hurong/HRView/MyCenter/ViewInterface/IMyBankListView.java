/*
 * View contract for a bank list screen. It receives a list of BankInfo and can show or hide it,
 * toggle loading, and redirect to login with an isLoadFirst flag. It also receives BaseUserInfo
 * and an updated bank phone string.
 */
package com.fenvivex.hurong.HRView.MyCenter.ViewInterface;

import com.fenvivex.hurong.bean.BankInfo;
import com.fenvivex.hurong.bean.BaseUserInfo;

import java.util.List;

public interface IMyBankListView {
    void loadData(List<BankInfo> myBankList);
    void hideMyBankList();
    void showMyBankList();
    void showLoading();
    void hideLoading();
    void gotoLogin(boolean isLoadFirst);
    void showMsg(String msg);
    void getUserBaseInfo(BaseUserInfo baseUserInfo);
    void updateBankPhone(String UserPhone);
}
