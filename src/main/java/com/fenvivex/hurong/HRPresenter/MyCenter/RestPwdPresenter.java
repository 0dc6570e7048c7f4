/*
 * Checks that the view's new and confirm passwords match, then sends the phone, code, type and new
 * password to a RestPwdModel. The model's callback becomes view messages and navigation.
 */
package com.fenvivex.hurong.HRPresenter.MyCenter;

import android.content.Context;

import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.IRestPwdModel;
import com.fenvivex.hurong.HRModel.MyCenter.RestPwdModel;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.IRestPwdView;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.ToolUtils;

public class RestPwdPresenter {
    private Context mContext;
    private IRestPwdView imRestPwdView;
    private IRestPwdModel iRestPwdModel;

    public RestPwdPresenter(Context context, IRestPwdView iRestPwdView) {
        mContext = context;
        this.imRestPwdView = iRestPwdView;
        this.iRestPwdModel = new RestPwdModel(context);
    }

    public void restPwd(String phone, String yzmCode, String type) {
        // This is plain string equality. "abc" against "abd" stops here with a mismatch message
        // and no request, while two empty fields count as equal and go on to the model. getNewPwd
        // must not return null.
        if (!imRestPwdView.getNewPwd().equals(imRestPwdView.getConfirmPwd())) {
            imRestPwdView.showMsg("两次输入密码不一致！");
        } else {
            iRestPwdModel.restPwd(phone, yzmCode, type, imRestPwdView.getNewPwd(), new RestPwdModel.OnRestPwdListener() {
                @Override
                public void onSuccess(String msg) {
                    imRestPwdView.showMsg(msg);
                    // sucGoto runs inside the exu callback handed to ToolUtils.YanChiExu, after
                    // the success message has been shown.
                    ToolUtils.YanChiExu(new ToolUtils.onYanchiListener() {
                        @Override
                        public void exu() {
                            imRestPwdView.sucGoto();
                        }
                    });
                }

                @Override
                public void onFailure(String msg, Exception e) {
                    LogUtils.e(msg, e);
                    // With no exception, the model's text is shown. With an exception, a message
                    // appears only if its text contains "SocketTimeoutException"; any other
                    // failure is only logged.
                    if (e == null) {
                        imRestPwdView.showMsg(msg);
                    }
                    if (e != null && e.getMessage() != null && e.getMessage().contains("SocketTimeoutException")) {
                        imRestPwdView.showMsg("网络连接失败！");
                    }
                }
            });
        }
    }
}
