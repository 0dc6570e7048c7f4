/*
 * Declares the login model calls: a getter returning LoginUserInfo directly, plus listener-based
 * calls for the SMS send, password login, code login, the password-existence check, the password
 * change, and CheckHavShoushi. CheckHavShoushi takes registrationId, secretId and version.
 */
package com.fenvivex.hurong.HRModel.MyCenter.ModelInterface;

import com.fenvivex.hurong.HRModel.MyCenter.LoginModel;
import com.fenvivex.hurong.bean.LoginUserInfo;

/**
 *
 * ModelInterface数据接口
 */

public interface ILoginModel {


    /**
     * This is the only member here that returns its result instead of reporting it through a
     * listener.
     */
    LoginUserInfo getLoginUserInfo();
    /**
     * The same phone, param and five-string shape appears in the register and forgot-password
     * models.
     */
    void SendSMSCode(String phone, String param, String random, String timestamp, String sign, String token, LoginModel.onSendSMSCodeListener onSendSMSCodeListener);
    //密码登陆
    void AccountLogin(String phone, String phone_pwd, String registrationId, LoginModel.onLoginListener onLoginListener);
    //验证码登陆
    void YzmLogin(String phone, String yzmcode, String registrationId, String secretId, LoginModel.onLoginListener onLoginListener);
    //检查是否有设置密码
    void CheckUserHavePwd(String phone, String secrectid, LoginModel.onCheckHavePwdListener onCheckHavePwdListener);
    //修改密码
    void updatepwd(String secretId, String oldPwd, String newPwd1, String newPwd2, LoginModel.onUpdatePwdListener onUpdatePwdListener);

    void CheckHavShoushi(String registrationId, String secretId, String version, LoginModel.onCheckHavShoushiListener onCheckHavShoushiListener);
}
