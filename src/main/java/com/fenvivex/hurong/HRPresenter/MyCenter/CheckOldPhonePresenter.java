/*
 * Checks the phone number and code typed in the view through CheckYzmModel, and calls successGoTo
 * on the view when the check passes. It also sends a new SMS code using the sms token held by the
 * BaseNeedSmsToken superclass. Sending needs that token to be set first; while it is null, only a
 * retry message is shown. Failure messages reach the user only when the callback carries no
 * exception or the exception text mentions a socket timeout; other errors are only logged.
 */
package com.fenvivex.hurong.HRPresenter.MyCenter;

import android.content.Context;

import com.fenvivex.hurong.HRModel.MyCenter.CheckYzmModel;
import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.ICheckYzmModel;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.ICheckOldPhoneView;
import com.fenvivex.hurong.base.BaseNeedSmsToken;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.ToolUtils;

/**
 * 验证手机 Presenter
 */
public class CheckOldPhonePresenter extends BaseNeedSmsToken {
    private Context mContext;
    private ICheckOldPhoneView iCheckOldPhoneView;
    private ICheckYzmModel iCheckYzmModel; // 验证码校验 Model 接口类

    /**
     * 初始化，需要 Context 上下文
     *
     * @param context
     */
    public CheckOldPhonePresenter(Context context, ICheckOldPhoneView iCheckOldPhoneView) {
        super(context);
        mContext = context;
        this.iCheckOldPhoneView = iCheckOldPhoneView;
        iCheckYzmModel = new CheckYzmModel(context);
    }

    /**
     * 检查手机
     */
    public void checkOldPhone() {
        // Phone and code are read from the view when this method runs, so the check uses whatever
        // the user has typed at that moment.
        iCheckYzmModel.checkYzmCode(iCheckOldPhoneView.getPhone(), iCheckOldPhoneView.getYzmCode(), new CheckYzmModel.onCheckYzmCodeListener() {
            //  onCheckYzmCodeListener  接口回调
            @Override
            public void onSuccess(String detail) {
                iCheckOldPhoneView.successGoTo();
            }

            @Override
            public void onFailure(String msg, Exception e) {
                // With no exception the callback's own message is shown. With an exception it is
                // only logged unless it is a timeout.
                if (e == null) {
                    iCheckOldPhoneView.showMsg(msg);
                }
                LogUtils.e(msg, e);
                if (e != null && e.getMessage() != null && e.getMessage().contains("SocketTimeoutException")) {//网络连接超时
                    iCheckOldPhoneView.showMsg("网络连接失败！");
                }
            }
        });

    }

    /**
     * 发送验证码
     */
    public void sendSMSCode(String type, String cardNo, String voiceType) {
        if (msmstoken == null) {
            iCheckOldPhoneView.showMsg("发送失败！请重试");
        } else {
            // type, cardNo and voiceType are passed to ToolUtils unchanged, together with the
            // phone read from the view and the inherited token.
            ToolUtils.SendSMSCode(mContext, iCheckOldPhoneView.getPhone(), type, msmstoken, cardNo, voiceType,
                    new ToolUtils.onSendSMSCodeListener() {
                        @Override
                        public void onSuccess(String msg) {
                            iCheckOldPhoneView.showMsg(msg);
                        }

                        @Override
                        public void onFailure(String msg, Exception e) {
                            // Send failures that carry an exception produce no message; only
                            // exception-free failures show their text.
                            if (e == null) {
                                iCheckOldPhoneView.showMsg(msg);
                            }
                        }
                    });
        }
    }

    /**
     * 联系客服
     */
    public void callKefu() {
        ToolUtils.CallKefu(mContext, "0000");
    }
}
