/*
 * Declares one parameterless fetch whose bank list result reaches a CanUseBankModel listener.
 */
package com.fenvivex.hurong.HRModel.MyCenter.ModelInterface;

import com.fenvivex.hurong.HRModel.MyCenter.CanUseBankModel;

/**
 * 提现获取可提现银行列表
 */

public interface ICanUseBankModel {
    public void getCanUseBank(CanUseBankModel.OnGetCanUseBankListener onGetCanUseBankListener);
}
