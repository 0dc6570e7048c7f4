/*
 * Drives a screen that loads SxmExitInfo and submits an exit amount, using one SxmExitModel for
 * both requests. loadData wraps its request in showLoading and hideLoading. exitDo shows no
 * loading state and reports its outcome through a success dialog, a message or a login redirect.
 */
package com.fenvivex.hurong.HRPresenter.MyCenter;

import android.content.Context;

import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.ISxmExitModel;
import com.fenvivex.hurong.HRModel.MyCenter.SxmExitModel;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.ISxmExitView;
import com.fenvivex.hurong.bean.SxmExitInfo;
import com.fenvivex.hurong.utils.LogUtils;

public class SxmExitPresenter {
    private Context mContext;
    private ISxmExitModel iSxmExitModel;
    private ISxmExitView imSxmExitView;

    public SxmExitPresenter(Context context, ISxmExitView iSxmExitView) {
        mContext = context;
        iSxmExitModel = new SxmExitModel(mContext);
        imSxmExitView = iSxmExitView;
    }

    public void loadData() {
        imSxmExitView.showLoading();
        iSxmExitModel.getData(new SxmExitModel.OnloadDataListener() {
            @Override
            public void onSuccess(SxmExitInfo sxmExitInfo) {
                imSxmExitView.loadData(sxmExitInfo);
                imSxmExitView.hideLoading();
            }

            @Override
            public void onFailure(String msg, Exception e) {
                LogUtils.e(msg, e);
                imSxmExitView.hideLoading();
                // Only a timeout produces a message here. Any other failure, with or without an
                // exception, is logged and the screen just leaves its loading state.
                if (e != null && e.getMessage() != null && e.getMessage().contains("SocketTimeoutException")) {
                    imSxmExitView.showMsg("网络连接失败！");
                }
            }

            @Override
            public void onNoLogin() {
                imSxmExitView.hideLoading();
                // The login redirect passes false here, while exitDo passes true for the same
                // case.
                imSxmExitView.gotoLogin(false);
            }
        });
    }

    public void exitDo() {
        // Only the exact empty string is rejected, so " " or "0" still go to the model.
        // getExitMoney is read a second time for the request itself.
        if (imSxmExitView.getExitMoney().equals("")) {
            imSxmExitView.showMsg("请输入退出金额");
        } else {
            iSxmExitModel.exitDo(imSxmExitView.getExitMoney(), new SxmExitModel.OnExitDoListener() {
                @Override
                public void onSuccess() {
                    imSxmExitView.showExitSucDlg();
                }

                @Override
                public void onFailure(String msg, Exception e) {
                    // Unlike loadData, every failure here shows the model's message, whatever the
                    // exception.
                    imSxmExitView.showMsg(msg);
                }

                @Override
                public void onNoLogin() {
                    imSxmExitView.gotoLogin(true);
                }
            });
        }
    }
}
