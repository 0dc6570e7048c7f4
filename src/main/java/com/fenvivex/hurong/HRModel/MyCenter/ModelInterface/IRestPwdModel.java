/*
 * Declares one reset call taking phone, yzmCode and two password strings, answered through a
 * listener.
 */
package com.fenvivex.hurong.HRModel.MyCenter.ModelInterface;

import com.fenvivex.hurong.HRModel.MyCenter.RestPwdModel;

/**
 *
 * 忘记密码
 */

public interface IRestPwdModel {
    void restPwd(String phone, String yzmCode, String pwd1, String pwd2, RestPwdModel.OnRestPwdListener onRestPwdListener);
}
