/*
 * Connects an unbind-bank-card screen to its model. UpLoadPicDo sends one image file and returns
 * the URL to the view as picture 1 or picture 2. unBindBankApplyDo then reads both URLs back from
 * the view and submits them with a bank id. The presenter keeps no copy of the URLs, so the
 * application carries whatever the view holds when it is sent. Failures are logged, and a login
 * callback sends the user to log in.
 */
package com.fenvivex.hurong.HRPresenter.MyCenter;

import android.content.Context;

import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.IUnBindBankModel;
import com.fenvivex.hurong.HRModel.MyCenter.UnBindBankModel;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.IUnBindBankView;
import com.fenvivex.hurong.utils.LogUtils;

import java.io.File;

public class UnBindBankPresenter {
    private Context mContext;
    private IUnBindBankModel iUnBindBankModel;
    private IUnBindBankView iUnBindBankView;

    public UnBindBankPresenter(Context mContext, IUnBindBankView iUnBindBankView) {
        this.mContext = mContext;
        this.iUnBindBankView = iUnBindBankView;
        iUnBindBankModel = new UnBindBankModel(mContext);
    }
    /**
     * type 1 puts the uploaded URL in the first picture slot; any other value, for example 2, puts
     * it in the second. A failed upload is only logged and leaves both slots unchanged.
     */
    public void UpLoadPicDo(File flie, final int type) {
        iUnBindBankModel.upLoadPic(flie, new UnBindBankModel.OnUpLoadPicListener() {
            @Override
            public void onSuccess(String imgurl) {
                if (type==1) {
                    iUnBindBankView.setpic1(imgurl);
                }else {
                    iUnBindBankView.setpic2(imgurl);
                }
            }

            @Override
            public void onFailure(String msg, Exception e) {
                LogUtils.e(msg,e);
            }
        });
    }

    public void unBindBankApplyDo(String bankid) {
        // Both picture URLs are read from the view when this call is made, so an upload that has
        // not finished yet is not included.
        iUnBindBankModel.unBindBankApplyDo(bankid, iUnBindBankView.getpic1(), iUnBindBankView.getpic2(), new UnBindBankModel.OnUnBindApplyListener() {
            @Override
            public void onSuccess(String msg) {
                iUnBindBankView.successGoTo(msg);
            }

            @Override
            public void onFailure(String msg, Exception e) {
                // A failure without an exception shows the model's own message. With an exception,
                // the network-failure text appears only when the exception message contains
                // SocketTimeoutException; other exceptions are only logged.
                if (e==null) {
                    iUnBindBankView.showMsg(msg);
                }
                LogUtils.e(msg,e);
                if (e != null) {
                    if (e.getMessage() != null && e.getMessage().contains("SocketTimeoutException")) {
                        iUnBindBankView.showMsg("网络连接失败！");
                    }
                }
            }

            @Override
            public void onNoLogin() {
                iUnBindBankView.gotoLogin(true);
            }
        });
    }
}
