/*
 * Connects a transfer-sale screen to its model. loadData fetches details for an id and hands them
 * to the view, and saleDo checks the view's inputs before it submits a sale. Each path shows the
 * loading indicator before calling the model, and every callback hides it again. Failures are
 * logged, and the only message shown for an exception is the network one, when its message
 * contains SocketTimeoutException.
 */
package com.fenvivex.hurong.HRPresenter.MyCenter;

import android.content.Context;

import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.IZRSaleModel;
import com.fenvivex.hurong.HRModel.MyCenter.ZRSaleModel;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.IZRSaleView;
import com.fenvivex.hurong.bean.ZRSealInfo;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.ToolUtils;
import com.umeng.analytics.MobclickAgent;

public class ZRSalePresenter {
    private Context mContext;
    private IZRSaleModel izrSaleModel;
    private IZRSaleView imZrSaleView;

    public ZRSalePresenter(Context mContext, IZRSaleView IZRSaleView) {
        this.mContext = mContext;
        imZrSaleView = IZRSaleView;
        // The model is built here from the same Context, so each presenter owns a separate model
        // instance.
        izrSaleModel = new ZRSaleModel(mContext);
    }

    public void loadData(String dId) {
        imZrSaleView.showLoading();
        izrSaleModel.getData(dId, new ZRSaleModel.OnLoadDataListener() {
            @Override
            public void onSuccess(ZRSealInfo zrSealInfo) {
                imZrSaleView.loadData(zrSealInfo);
                imZrSaleView.hideLoading();
            }
            @Override
            public void onFailure(String strMsg, Exception e) {
                LogUtils.e(strMsg, e);
                imZrSaleView.hideLoading();
                // Any other exception is only logged and the loader hidden, so the user sees no
                // text for it.
                if (e != null && e.getMessage() != null && e.getMessage().contains("SocketTimeoutException")) {
                    imZrSaleView.showMsg("网络连接失败！");
                }
            }
            @Override
            public void onNoLogin() {
                imZrSaleView.hideLoading();
                imZrSaleView.gotoLogin();
            }


        });
    }




public void saleDo(String mContenteId){
    // The checks run in order and the first failing one shows its message and stops; both getters
    // must return non-null strings, since equals is called on them.
    if (imZrSaleView.getZRBJ().equals("")) {
        imZrSaleView.showMsg("转让本金不能为空！");
    } else if (imZrSaleView.getZRZJ().equals("")) {
        imZrSaleView.showMsg("转让总价不能为空！");
    }  else if (!imZrSaleView.isCheckXieYi()) {
        imZrSaleView.showMsg("你还未勾选协议！");
    } else {
        imZrSaleView.showLoading();
        izrSaleModel.SaleDo(mContenteId, imZrSaleView.getZRBJ(), imZrSaleView.getZRZJ(), new ZRSaleModel.OnSaleListener() {
            @Override
            public void onSuccess(String url,String mContenteId) {

                // The id passed on is the callback's own parameter, which hides the method
                // argument of the same name.
                ToolUtils.loadWebByType(mContext,url,"转让卖出",""+mContenteId);
                MobclickAgent.onEvent(mContext, "3018");
                imZrSaleView.hideLoading();
            }

            @Override
            public void onFailure(String strMsg, Exception e) {
                LogUtils.e(strMsg, e);
                imZrSaleView.hideLoading();
                // A failure that carries no exception shows the model's message as it is.
                if(e==null){
                    imZrSaleView.showMsg(strMsg);
                }
                if (e != null && e.getMessage() != null && e.getMessage().contains("SocketTimeoutException")) {
                    imZrSaleView.showMsg("网络连接失败！");
                }
            }
        });

    }
}
}
