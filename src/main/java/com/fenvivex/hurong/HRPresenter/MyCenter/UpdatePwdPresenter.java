/*
 * Changes the user's password. updatePwd first requires the confirmation field to equal the new
 * password, and only then sends the old and new passwords to the model. On success it shows the
 * model's message and calls sucGoTo. Failures are logged and may be shown, and a missing login
 * leads to the login screen.
 */
package com.fenvivex.hurong.HRPresenter.MyCenter;

import android.content.Context;

import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.IUpdatePwdModel;
import com.fenvivex.hurong.HRModel.MyCenter.UpdatePwdModel;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.IUpdatePwdView;
import com.fenvivex.hurong.utils.LogUtils;

public class UpdatePwdPresenter {
    private Context mContext;
    private IUpdatePwdModel iUpdatePwdModel;
    private IUpdatePwdView imUpdatePwdView;

    public UpdatePwdPresenter(Context mContext, IUpdatePwdView iUpdatePwdView) {
        iUpdatePwdModel = new UpdatePwdModel(mContext);
        this.imUpdatePwdView = iUpdatePwdView;
        this.mContext = mContext;
    }

    public void updatePwd() {
        // equals makes the check exact and case-sensitive: "abc" against "abc " counts as a
        // mismatch, and no request is sent.
        if (!imUpdatePwdView.getCommitPwd().equals(imUpdatePwdView.getNewPwd())) {
            imUpdatePwdView.showMsg("新密码两次输入不一致！");
        } else {
            iUpdatePwdModel.updatePwd(imUpdatePwdView.getOldPwd(), imUpdatePwdView.getNewPwd(), new UpdatePwdModel.OnUpdatePwdListener() {
                @Override
                public void onSuccess(String msg) {
                    imUpdatePwdView.showMsg(msg);
                    imUpdatePwdView.sucGoTo();

                }
                @Override
                public void onFailure(String msg, Exception e) {
                // A failure without an exception shows the model's message. One with an exception
                // shows text only when its message mentions SocketTimeoutException.
                if (e==null) {
                    imUpdatePwdView.showMsg(msg);
                }
                LogUtils.e(msg,e);
                if (e != null) {
                    if (e.getMessage() != null && e.getMessage().contains("SocketTimeoutException")) {
                        imUpdatePwdView.showMsg("网络连接失败！");
                    }
                }
                }
                @Override
                public void onNoLogin() {
                    imUpdatePwdView.gotoLogin();
                }
            });
        }
    }

}
