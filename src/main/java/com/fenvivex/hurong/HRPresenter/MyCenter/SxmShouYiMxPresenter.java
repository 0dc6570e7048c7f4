/*
 * Requests one page of SxmShouYiInfo from an SxmShouYiMingXiModel and passes it to the view with
 * the caller's loadType and the total page count. The presenter never calls showLoading, but every
 * callback calls hideLoading.
 */
package com.fenvivex.hurong.HRPresenter.MyCenter;

import android.content.Context;

import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.ISxmShouyiMingXiModel;
import com.fenvivex.hurong.HRModel.MyCenter.SxmShouYiMingXiModel;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.ISxmShouYiMingXiView;
import com.fenvivex.hurong.bean.SxmShouYiInfo;
import com.fenvivex.hurong.utils.LogUtils;

import java.util.List;

public class SxmShouYiMxPresenter {
    private Context mContext;
    private ISxmShouYiMingXiView imSxmShouYiMingXiView;
    private ISxmShouyiMingXiModel iSxmShouyiMingXiModel;

    public SxmShouYiMxPresenter(Context context, ISxmShouYiMingXiView iSxmShouYiMingXiView) {
        mContext = context;
        imSxmShouYiMingXiView = iSxmShouYiMingXiView;
        iSxmShouyiMingXiModel = new SxmShouYiMingXiModel(mContext);
    }

    /**
     * pageindex goes to the model unchanged. loadType is used only in the callbacks, where it is
     * echoed back on success and tested on failure.
     */
    public void loadData(int pageindex, final int loadType) {
        iSxmShouyiMingXiModel.getData(pageindex, new SxmShouYiMingXiModel.OnLoadDataListener() {
            @Override
            public void onSuccess(List<SxmShouYiInfo> sxmShouYiInfos, int totpage) {
                imSxmShouYiMingXiView.loadData(sxmShouYiInfos, loadType, totpage);
                imSxmShouYiMingXiView.hideLoading();
            }

            @Override
            public void onFailure(String msg, Exception e) {
                LogUtils.e(msg, e);
                // A failed load with loadType 1 shows the no-message view, while any other type
                // leaves the list as it is. A timeout exception adds a network-failure message,
                // and other errors are only logged.
                if (loadType == 1) {
                    imSxmShouYiMingXiView.showNoMsg();
                }
                imSxmShouYiMingXiView.hideLoading();
                if (e != null && e.getMessage() != null && e.getMessage().contains("SocketTimeoutException")) {
                    imSxmShouYiMingXiView.showMsg("网络连接失败！");
                }
            }

            @Override
            public void onNoLogin() {
                imSxmShouYiMingXiView.hideLoading();
                imSxmShouYiMingXiView.gotoLogin();
            }
        });
    }
}
