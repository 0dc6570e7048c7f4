/*
 * Declares one call that submits an edited BaseUserInfo and reports the outcome through an
 * AccountDetailMoreModel listener.
 */
package com.fenvivex.hurong.HRModel.MyCenter.ModelInterface;

import com.fenvivex.hurong.HRModel.MyCenter.AccountDetailMoreModel;
import com.fenvivex.hurong.bean.BaseUserInfo;

/**
 *
 * 账户资料编辑
 */

public interface IAccountDetailMoreModel {
    void updateUserInfoDo(BaseUserInfo baseUserInfo,AccountDetailMoreModel.OnUpdateUserInfoListener onUpdateUserInfoListener);
}
