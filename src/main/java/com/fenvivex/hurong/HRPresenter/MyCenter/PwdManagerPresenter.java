/*
 * Drives the password-management screen through three separate asynchronous model requests, each
 * reporting back to the view. getSsPwdSetState passes a set/not-set boolean to the view.
 * setJiaoYiPwd receives a form string and hands it, with the stored context, to
 * ToolUtils.goToXWCG. getUserXWCGStatus calls ShowJiaoyiPwd or HideJiaoyiPwd on the view.
 */
package com.fenvivex.hurong.HRPresenter.MyCenter;

import android.content.Context;

import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.IPwdManagerModel;
import com.fenvivex.hurong.HRModel.MyCenter.PwdManagerModel;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.IPwdManagerView;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.ToolUtils;

/**
 * 密码修改presenter
 *
 * */
public class PwdManagerPresenter {
    private IPwdManagerModel iPwdManagerModel;
    private IPwdManagerView imPwdManagerView;
    private Context mContext;

    public PwdManagerPresenter(Context context, IPwdManagerView iPwdManagerView) {
        mContext = context;
        this.imPwdManagerView = iPwdManagerView;
        iPwdManagerModel = new PwdManagerModel(context);
    }

    /**
     * 获取交易密码设置状态
     */
    public void getSsPwdSetState() {
        iPwdManagerModel.getSetSsPwdState(new PwdManagerModel.OnGetSetSsPwdStateListener() {
            @Override
            public void onSuccess(boolean isset) {
                imPwdManagerView.GetSsPwdSetState(isset);
            }

            // A failure is ignored, so the view keeps whatever state it had.
            @Override
            public void onFailure() {
            }
        });

    }


    /**
     * 点击设置交易密码
     */
    public void setJiaoYiPwd() {
        iPwdManagerModel.setJiaoyiPwd(new PwdManagerModel.OnSetJiaoyiPwdListener() {
            @Override
            public void onSuccess(String formstr) {
                // The form string from the model is passed unchanged, together with the
                // presenter's context.
                ToolUtils.goToXWCG(mContext, formstr);
            }

            @Override
            public void onFailure(String msg, Exception e) {
                LogUtils.e(msg, e);
                // Every failure is logged, but only one whose exception message contains
                // SocketTimeoutException reaches the user.
                if (e != null && e.getMessage() != null && e.getMessage().contains("SocketTimeoutException")) {
                    imPwdManagerView.showMsg("网络连接失败！");
                }
            }

            @Override
            public void onNoLogin() {
                imPwdManagerView.gotoLogin();
            }
        });


    }

    /**
     * 查询交易密码设置状态
     */
    public void getUserXWCGStatus() {
        iPwdManagerModel.getSetJiaoYiState(new PwdManagerModel.OnGetJiaoyiState() {
            @Override
            public void onSuccess(boolean ishow) {
                // true calls ShowJiaoyiPwd, and false calls HideJiaoyiPwd.
                if (ishow) {
                    imPwdManagerView.ShowJiaoyiPwd();
                } else {
                    imPwdManagerView.HideJiaoyiPwd();
                }
            }

            @Override
            public void onFailure(String msg, Exception e) {
                // Any failure hides the item; a timeout also shows a network-failure message.
                imPwdManagerView.HideJiaoyiPwd();
                if (e != null && e.getMessage() != null && e.getMessage().contains("SocketTimeoutException")) {
                    imPwdManagerView.showMsg("网络连接失败！");
                }

            }

            @Override
            public void onNoLogin() {
                imPwdManagerView.gotoLogin();

            }
        });
    }
}
