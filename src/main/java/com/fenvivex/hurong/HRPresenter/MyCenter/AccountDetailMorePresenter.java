/*
 * Saves the edited user profile: the view supplies the current user info, the model submits it,
 * and the outcome returns to the view as a message, a login redirect or a network-error notice.
 */
package com.fenvivex.hurong.HRPresenter.MyCenter;

import android.content.Context;

import com.fenvivex.hurong.HRModel.MyCenter.AccountDetailMoreModel;
import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.IAccountDetailMoreModel;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.IAccountDetailMoreView;
import com.fenvivex.hurong.utils.LogUtils;

public class AccountDetailMorePresenter {
    private Context mContext;
    private IAccountDetailMoreView iAccountDetailMoreView;
    private IAccountDetailMoreModel iAccountDetailMoreModel;

    public AccountDetailMorePresenter(Context context, IAccountDetailMoreView iAccountDetailMoreView) {
        this.mContext = context;
        this.iAccountDetailMoreView = iAccountDetailMoreView;
        this.iAccountDetailMoreModel = new AccountDetailMoreModel(context);
    }


    /**
     * The boolean passed to showMsg marks success (true) or failure (false). A failure without an
     * exception carries the server's message, which is shown as is. A failure with an exception is
     * logged, and only a socket timeout produces a user message.
     */
    public void updateUserInfoDo() {
        iAccountDetailMoreModel.updateUserInfoDo(iAccountDetailMoreView.getBaseUserInfo(), new AccountDetailMoreModel.OnUpdateUserInfoListener() {

            @Override
            public void onSuccess(String msg) {
                iAccountDetailMoreView.showMsg(msg, true);
            }

            @Override
            public void onFailure(String msg, Exception e) {
                if (e == null) {
                    iAccountDetailMoreView.showMsg(msg, false);
                }
                LogUtils.e(msg, e);
                if (e != null) {
                    if (e.getMessage() != null && e.getMessage().contains("SocketTimeoutException")) {
                        iAccountDetailMoreView.showMsg("网络连接失败！", false);
                    }
                }
            }

            @Override
            public void onNoLogin() {
                iAccountDetailMoreView.gotoLogin();
            }
        });
    }
}
