/*
 * Declares four bank-card calls, each answered through its own BankListModel listener. Only
 * delBank and bindOldBankCard take the bNumber string; getData and updateBankPhone take just the
 * listener.
 */
package com.fenvivex.hurong.HRModel.MyCenter.ModelInterface;

import com.fenvivex.hurong.HRModel.MyCenter.BankListModel;

/**
 *
 * 我的银行卡
 */

public interface IMyBankListModel {
    public void getData(BankListModel.OnLoadDataListener onLoadDataListener);
    public void delBank(String bNumber, BankListModel.OnDelBankListener onDelBankListener);
    public void bindOldBankCard(String bNumber, BankListModel.OnbindOldBankCardListener onbindOldBankCardListener);
    public void updateBankPhone(BankListModel.OnUpdataBankPhoneListener onUpdataBankPhoneListener);
}
