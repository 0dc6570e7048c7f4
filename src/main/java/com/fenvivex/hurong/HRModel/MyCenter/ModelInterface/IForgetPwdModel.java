/*
 * Declares a code check and an SMS send. SendSMSCode takes phone, param, s, t, sgin and token as
 * strings, and each result goes to a ForgetPwdModel listener.
 */
package com.fenvivex.hurong.HRModel.MyCenter.ModelInterface;

import com.fenvivex.hurong.HRModel.MyCenter.ForgetPwdModel;

public interface IForgetPwdModel {
    void CheckYzm(String forget_phone, String yzm, ForgetPwdModel.OnCheckYzmListener onCheckYzmListener);
    void SendSMSCode(String phone, String param, String s, String t, String sgin, String token, ForgetPwdModel.OnSendSMSCodeListener onSendSMSCodeListener);
}
