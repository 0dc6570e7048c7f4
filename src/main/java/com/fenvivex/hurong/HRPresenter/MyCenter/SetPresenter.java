/*
 * Logs out through a SetModel at the given url, keeping the view in its loading state for the
 * whole call and closing the view once the model reports success.
 */
package com.fenvivex.hurong.HRPresenter.MyCenter;

import android.content.Context;

import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.ISetModel;
import com.fenvivex.hurong.HRModel.MyCenter.SetModel;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.ISetView;
import com.fenvivex.hurong.utils.LogUtils;

public class SetPresenter {
    private Context mContext;
    private ISetModel iSetModel;
    private ISetView imSetView;

    public SetPresenter(Context context, ISetView iSetView) {
        mContext = context;
        iSetModel = new SetModel(context);
        imSetView = iSetView;
    }

    public void loginOut(String url) {
        imSetView.showLoading();
        iSetModel.loginOut(url, new SetModel.OnLoginOutListener() {
            @Override
            public void onSuccess() {
                imSetView.hideLoading();
                imSetView.close();
            }

            @Override
            public void onFailure(String msg, Exception e) {
                // Every failure hides loading first. A null exception then shows the model's text,
                // a timeout exception shows a network-failure message, and any other exception is
                // only logged.
                imSetView.hideLoading();
                if (e == null) {
                    imSetView.showMsg(msg);
                }
                LogUtils.e("loginOut  " + msg, e);
                if (e != null && e.getMessage() != null && e.getMessage().contains("SocketTimeoutException")) {
                    imSetView.showMsg("网络连接失败！");
                }
            }
        });
    }
}
