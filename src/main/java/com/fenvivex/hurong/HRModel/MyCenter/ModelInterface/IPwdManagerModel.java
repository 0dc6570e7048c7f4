/*
 * Declares two state queries and one setter. All three take only a listener, so no password value
 * passes through this interface.
 */
package com.fenvivex.hurong.HRModel.MyCenter.ModelInterface;

import com.fenvivex.hurong.HRModel.MyCenter.PwdManagerModel;

/**
 *
 * 实名 支付 密码管理
 */

public interface IPwdManagerModel {
    void getSetJiaoYiState(PwdManagerModel.OnGetJiaoyiState onGetJiaoyiState);
    void getSetSsPwdState(PwdManagerModel.OnGetSetSsPwdStateListener onGetSetSsPwdStateListener);
    void setJiaoyiPwd(PwdManagerModel.OnSetJiaoyiPwdListener onSetJiaoyiPwdListener);
}
