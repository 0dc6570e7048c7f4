/*
 * Loads one page of SXMPiPieInfo through an SxmPiPeiModel and forwards it to the view with
 * loadType and the total page count. Each callback hides loading, though the presenter itself
 * never shows it.
 */
package com.fenvivex.hurong.HRPresenter.MyCenter;

import android.content.Context;

import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.ISxmPiPeiModel;
import com.fenvivex.hurong.HRModel.MyCenter.SxmPiPeiModel;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.ISxmPipeiView;
import com.fenvivex.hurong.bean.SXMPiPieInfo;
import com.fenvivex.hurong.utils.LogUtils;

import java.util.List;

public class SxmPiPeiPresenter {
    private Context mContext;
    private ISxmPipeiView imSxmPipeiView;
    private ISxmPiPeiModel iSxmPiPeiModel;

    public SxmPiPeiPresenter(Context context, ISxmPipeiView iSxmPipeiView) {
        mContext = context;
        imSxmPipeiView = iSxmPipeiView;
        iSxmPiPeiModel = new SxmPiPeiModel(mContext);
    }

    public void loadData(int pageIndex, final int loadType) {
        iSxmPiPeiModel.getData(pageIndex, new SxmPiPeiModel.OnloadDataListener() {
            @Override
            public void onSuccess(List<SXMPiPieInfo> sxmPiPieInfos, int totpage) {
                imSxmPipeiView.loadData(sxmPiPieInfos, loadType, totpage);
                imSxmPipeiView.hideLoading();
            }

            @Override
            public void onFailure(String msg, Exception e) {
                LogUtils.e(msg, e);
                // Only a failed load with loadType 1 switches to the no-message view. For any
                // type, loading ends, and only a timeout exception adds a network-failure message.
                if (loadType == 1) {
                    imSxmPipeiView.showNoMsg();
                }
                imSxmPipeiView.hideLoading();
                if (e != null && e.getMessage() != null && e.getMessage().contains("SocketTimeoutException")) {
                    imSxmPipeiView.showMsg("网络连接失败！");
                }
            }

            @Override
            public void onNoLogin() {
                // When the user is not logged in, loading ends and the view goes to login without
                // a message.
                imSxmPipeiView.hideLoading();
                imSxmPipeiView.gotoLogin();
            }
        });
    }
}
