/*
 * Validates a nickname typed in a view and, if it passes, sends it to the update model while a
 * loading indicator shows. updateDo checks the length before calling showLoading. Each of the
 * three model callbacks calls hideLoading again. The boolean given to showMsg marks whether the
 * message reports success, and a missing login leads to the login screen.
 */
package com.fenvivex.hurong.HRPresenter.MyCenter;

import android.content.Context;

import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.IUpdateNickNameModel;
import com.fenvivex.hurong.HRModel.MyCenter.UpdateNickNameModel;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.IUpdateNickNameView;
import com.fenvivex.hurong.utils.LogUtils;

public class UpdateNickNamePresenter {
    private Context mContext;
    private IUpdateNickNameModel iUpdateNickNameModel;
    private IUpdateNickNameView iUpdateNickNameView;
    public UpdateNickNamePresenter(Context mContext,IUpdateNickNameView iUpdateNickNameView) {
        this.mContext = mContext;
        this.iUpdateNickNameView = iUpdateNickNameView;
        iUpdateNickNameModel = new UpdateNickNameModel(mContext);
    }

    public void updateDo() {
        // Length is counted in Java chars, so names of 2 to 10 chars pass: 1 char is rejected as
        // too short and 11 as too long. getNickName is read again for the request itself.
        if (iUpdateNickNameView.getNickName().length() < 2) {
            iUpdateNickNameView.showMsg("昵称长度不能小于2", false);
        } else if (iUpdateNickNameView.getNickName().length() > 10) {
            iUpdateNickNameView.showMsg("昵称长度不能大于10", false);
        } else {
            iUpdateNickNameView.showLoading();
            iUpdateNickNameModel.updateDo(iUpdateNickNameView.getNickName(), new UpdateNickNameModel.OnUpdateNickNameListener() {
                @Override
                public void onSuccess(String msg) {
                    iUpdateNickNameView.showMsg(msg, true);
                    iUpdateNickNameView.hideLoading();
                }

                @Override
                public void onFailure(String msg, Exception e) {
                    LogUtils.e(msg,e);
                    iUpdateNickNameView.hideLoading();
                    // A failure without an exception shows the model's text. A failure with one
                    // shows the network-failure text only when its message mentions
                    // SocketTimeoutException.
                    if (e==null) {
                        iUpdateNickNameView.showMsg(msg, false);
                    }
                    if (e != null) {
                        if (e.getMessage() != null && e.getMessage().contains("SocketTimeoutException")) {
                            iUpdateNickNameView.showMsg("网络连接失败！",false);
                        }
                    }
                }

                @Override
                public void onNoLogin() {
                    iUpdateNickNameView.hideLoading();
                    iUpdateNickNameView.gotoLogin();
                }
            });
        }
    }
}
