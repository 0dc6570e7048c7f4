/*
 * Requests the detail record from the "FreeBuy/NewFreeBuyDetail" API path through SxmDetailModel
 * and passes a successful result straight to the view. Failures are always logged, but the view is
 * only told about one when the exception message contains "SocketTimeoutException"; any other
 * error leaves the view untouched.
 */
package com.fenvivex.hurong.HRPresenter.TouZi;

import android.content.Context;

import com.fenvivex.hurong.HRModel.TouZi.ModelInterFace.ISxmDetailModel;
import com.fenvivex.hurong.HRModel.TouZi.SxmDetailModel;
import com.fenvivex.hurong.HRView.TouZi.ViewInterFace.ISxmDetailView;
import com.fenvivex.hurong.bean.SxmDetailInfo;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.ToolUtils;

public class SxmDetailPresenter {
    private ISxmDetailModel iSxmDetailModel;
    private ISxmDetailView imSxmDetailView;
    private Context mContext;

    public SxmDetailPresenter(Context mContext, ISxmDetailView iSxmDetailView) {
        this.mContext = mContext;
        this.imSxmDetailView = iSxmDetailView;
        this.iSxmDetailModel = new SxmDetailModel(mContext);
    }

    /**
     * The relative path is expanded to a full URL with the stored context, and the view hears back
     * only through the two callbacks below.
     */
    public void loadSxmDetail() {
        iSxmDetailModel.getSxmDetail(ToolUtils.getFullApiUrl(mContext, "FreeBuy/NewFreeBuyDetail"), new SxmDetailModel.OnLoadSxmDetailListener() {
            @Override
            public void onSuccess(SxmDetailInfo sxmDetailInfo) {
                imSxmDetailView.loadSxmDetail(sxmDetailInfo);
            }

            @Override
            public void onFailure(String msg, Exception e) {
                LogUtils.e("loadSxmDetail" + msg, e);
                // The null checks come first, so a failure reported without an exception or
                // without a message skips the prompt instead of throwing.
                if (e != null && e.getMessage() != null && e.getMessage().contains("SocketTimeoutException")) {
                    imSxmDetailView.showMsg("网络连接失败！");
                }
            }
        });
    }
}
