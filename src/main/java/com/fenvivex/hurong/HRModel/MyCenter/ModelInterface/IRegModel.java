/*
 * Declares the registration calls: SMS send, getRegAd by phone, getRegXieyi by type, and reg. reg
 * takes phone, pwd, yzmCode, tuijianma and registrationId as strings.
 */
package com.fenvivex.hurong.HRModel.MyCenter.ModelInterface;

import com.fenvivex.hurong.HRModel.MyCenter.RegModel;

public interface IRegModel {
    void SendSMSCode(String phone, String param, String s, String t, String sgin, String token, RegModel.onSendSMSCodeListener onSendSMSCodeListener);
    void getRegAd(String phone, RegModel.onGetRegAdListener onGetRegAdListener);
    void getRegXieyi(String type, RegModel.onGetRegXieYiListener onGetRegXieYiListener);
    void reg(String phone, String pwd, String yzmCode, String tuijianma, String registrationId, RegModel.onRegListener onRegListener);
}
