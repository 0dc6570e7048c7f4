/*
 * Fetches the seven-day annualised rate and per-ten-thousand profit data and hands the RateInfo to
 * the ISxmChangeView given at construction. Failures are logged, and a network-failure message is
 * shown only when the exception message contains SocketTimeoutException.
 */
package com.fenvivex.hurong.HRPresenter.TouZi;

import android.content.Context;

import com.fenvivex.hurong.HRModel.TouZi.ModelInterFace.ISxmChangeModel;
import com.fenvivex.hurong.HRModel.TouZi.SxmChangeModel;
import com.fenvivex.hurong.HRView.TouZi.ViewInterFace.ISxmChangeView;
import com.fenvivex.hurong.bean.RateInfo;
import com.fenvivex.hurong.utils.LogUtils;

public class SxmChangePresenter {
    private ISxmChangeModel iSxmChangeModel;
    private Context mContext;
    private ISxmChangeView iSxmChangeView;

    public SxmChangePresenter(Context context, ISxmChangeView iSxmChangeView) {
        this.mContext = context;
        this.iSxmChangeModel = new SxmChangeModel(mContext);
        this.iSxmChangeView = iSxmChangeView;
    }

    /**
     * 加载七日年化利率以及万份收益数据
     */
    public void loadData() {
        iSxmChangeModel.getData(new SxmChangeModel.OnLoadSxmChangeListener() {
            @Override
            public void onSuccess(RateInfo rateInfo) {
                iSxmChangeView.loadLvData(rateInfo);
            }

            @Override
            public void onFailure(String msg, Exception e) {
                LogUtils.e(msg, e);
                // The timeout check matches on the message text, so other exceptions are only
                // logged.
                if (e != null && e.getMessage() != null && e.getMessage().contains("SocketTimeoutException")) {
                    iSxmChangeView.showMsg("网络连接失败！");

                }
            }
        });
    }
}
