/*
 * Handles the Sxm purchase screen: it fetches the user's balance and the product detail, and
 * submits a purchase with the amount typed into the view. SxmBuyModel serves the balance and
 * purchase calls, SxmDetailModel serves the detail call, and each result goes to the ISxmBuyView
 * from the constructor.
 */
package com.fenvivex.hurong.HRPresenter.TouZi;

import android.content.Context;

import com.fenvivex.hurong.HRModel.TouZi.ModelInterFace.ISxmBuyModel;
import com.fenvivex.hurong.HRModel.TouZi.ModelInterFace.ISxmDetailModel;
import com.fenvivex.hurong.HRModel.TouZi.SxmBuyModel;
import com.fenvivex.hurong.HRModel.TouZi.SxmDetailModel;
import com.fenvivex.hurong.HRView.TouZi.ViewInterFace.ISxmBuyView;
import com.fenvivex.hurong.bean.SxmDetailInfo;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.ToolUtils;

public class SxmBuyPresenter {
    private ISxmBuyModel iSxmBuyModel;
    private ISxmDetailModel iSxmDetailModel;

    private ISxmBuyView imISxmBuyView;

    private Context mContext;

    public SxmBuyPresenter(Context context, ISxmBuyView iSxmBuyView) {
        this.mContext = context;
        this.imISxmBuyView = iSxmBuyView;
        this.iSxmBuyModel = new SxmBuyModel(mContext);
        this.iSxmDetailModel = new SxmDetailModel(mContext);
    }

    /**
     * 加载用户余额
     */
    public void loadUserAmount() {
        // A balance failure is only logged; the view keeps its previous balance.
        iSxmBuyModel.getUserAmount(new SxmBuyModel.OnUserAmountLoadListener() {
            @Override
            public void onSuccess(String userAmount) {
                imISxmBuyView.loadUserAmount(userAmount);
            }

            @Override
            public void onFailure(String msg, Exception e) {
                LogUtils.e("loadUserAmount" + msg, e);
            }
        });
    }

    /**
     * 加载产品详情
     */
    public void loadSxmDetail() {
        // The detail endpoint is built from a relative path with ToolUtils.getFullApiUrl.
        iSxmDetailModel.getSxmDetail(ToolUtils.getFullApiUrl(mContext, "FreeBuy/NewFreeBuyDetail"), new SxmDetailModel.OnLoadSxmDetailListener() {
            @Override
            public void onSuccess(SxmDetailInfo sxmDetailInfo) {
                imISxmBuyView.loadSxmData(sxmDetailInfo);
            }

            @Override
            public void onFailure(String msg, Exception e) {
                LogUtils.e("loadSxmDetail" + msg, e);
                if (e != null && e.getMessage() != null && e.getMessage().contains("SocketTimeoutException")) {
                    imISxmBuyView.showMsg("网络连接失败！");

                }
            }
        });
    }

    /**
     * 购买产品
     */
    public void buySxm() {
        // No amount or agreement check is made before submitting. The loading indicator shown here
        // is hidden in both callbacks.
        imISxmBuyView.showLoading(1);
        // The two arguments after the amount are always the fixed string "0".
        iSxmBuyModel.buySxm(imISxmBuyView.getMoney(), "0", "0", new SxmBuyModel.OnSxmBuyLoadListener() {
            @Override
            public void onSuccess(String url, String bid) {
                imISxmBuyView.goToSuc(url, bid);
                imISxmBuyView.hideLoading(1);
            }

            @Override
            public void onFailure(String msg, Exception e) {
                LogUtils.e(msg, e);
                imISxmBuyView.hideLoading(1);
                // A timeout is recognised by the exception message text; other failures are only
                // logged.
                if (e != null && e.getMessage() != null && e.getMessage().contains("SocketTimeoutException")) {
                    imISxmBuyView.showMsg("网络连接失败！");

                }
            }
        });
    }
}
