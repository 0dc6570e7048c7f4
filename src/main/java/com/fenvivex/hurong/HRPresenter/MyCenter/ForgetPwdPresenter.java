/*
 * Checks the phone and verification code typed in the view through ForgetPwdModel and, on success,
 * passes the phone and code returned by the model to the view's GoToActivity. It also sends an SMS
 * code to the typed phone using the token kept by the BaseNeedSmsToken superclass, and refuses to
 * send while that token is null.
 */
package com.fenvivex.hurong.HRPresenter.MyCenter;

import android.content.Context;

import com.fenvivex.hurong.HRModel.MyCenter.ForgetPwdModel;
import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.IForgetPwdModel;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.IForgetpwdView;
import com.fenvivex.hurong.base.BaseNeedSmsToken;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.ToolUtils;

/**
 * 验证身份
 */
public class ForgetPwdPresenter extends BaseNeedSmsToken {
    /**
     * 验证View接口类
     */
    private IForgetpwdView imForgetpwdView;
    /**
     * 忘记密码 Model接口层
     */
    private IForgetPwdModel iForgetPwdModel;
    private Context mContext;

    /**
     * 初始化
     * @param context
     * @param iForgetpwdView
     */
    public ForgetPwdPresenter(Context context, IForgetpwdView iForgetpwdView) {
        super(context);
        mContext = context;
        iForgetPwdModel = new ForgetPwdModel(context);
        imForgetpwdView = iForgetpwdView;
    }

    /**
     * 验证身份
     */
    public void checkYzm() {
        // The values handed to GoToActivity come from the model callback, not from a second read
        // of the view.
        iForgetPwdModel.CheckYzm(imForgetpwdView.getPhone(), imForgetpwdView.getYzm(), new ForgetPwdModel.OnCheckYzmListener() {
            @Override
            public void onSuccess(String phone, String yzmcode) {
                    imForgetpwdView.GoToActivity(phone,yzmcode);
            }

            @Override
            public void onFailure(String msg, Exception e) {
                // Exception-free failures show the model's message, and timeouts show a network
                // message. Any other exception is only logged.
                if (e == null) {
                    imForgetpwdView.showMsg(msg);
                }
                if (e != null && e.getMessage() != null && e.getMessage().contains("SocketTimeoutException")) {//网络连接超时
                    imForgetpwdView.showMsg("网络连接失败！");
                }
                LogUtils.e(msg, e);
            }
        });
    }

    /**
     * 获取短信验证码
     */
    public void sendSmsCode(String type, String cardNo, String voiceType) {
        if (msmstoken==null) {
            imForgetpwdView.showMsg("发送失败！请重试");
        } else {
            // The send endpoint is built by ToolUtils.getFullApiUrl from the relative path
            // SMS/SendSMSCode. type, cardNo and voiceType are forwarded unchanged.
            iForgetPwdModel.SendSMSCode(ToolUtils.getFullApiUrl(mContext,"SMS/SendSMSCode"), imForgetpwdView.getPhone(), type, msmstoken, cardNo, voiceType, new ForgetPwdModel.OnSendSMSCodeListener() {

                @Override
                public void onSuccess(String detail) {
                    imForgetpwdView.showMsg(detail);
                }

                @Override
                public void onFailure(String msg, Exception e) {
                    // Unlike checkYzm, every send failure shows its message whether or not an
                    // exception is present, and the log entry is prefixed with the method name.
                    imForgetpwdView.showMsg(msg);
                    LogUtils.e("sendSmsCode"+msg, e);
                }
            });
        }
    }
}
