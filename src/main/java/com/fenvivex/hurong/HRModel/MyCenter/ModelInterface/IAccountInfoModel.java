/*
 * Declares four account-info loads, each answered through its own AccountInfoModel listener. None
 * takes a user identifier from the caller, so the implementation must supply identity itself.
 */
package com.fenvivex.hurong.HRModel.MyCenter.ModelInterface;

import com.fenvivex.hurong.HRModel.MyCenter.AccountInfoModel;

/**
 *
 * 账户信息
 */

public interface IAccountInfoModel {
    //加载基本账户信息基本账户组件
    void getBaseUserInfoData(AccountInfoModel.OnLoadBaseUserInfoListener onLoadBaseUserInfoListener);
    //加载风险测评组件
    void getFengxianCeping(AccountInfoModel.OnLoadFengXianListener onLoadFengXianListener);
    void getMyBankList(AccountInfoModel.OnLoadBankListener onLoadBankListener);
    void activeCunGuan(AccountInfoModel.OnActiveCunGuanListener onActiveCunGuanListener);
}
