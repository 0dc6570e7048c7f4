/*
 * Fetches one page of SxmJiaoYiJiLuInfo through a SxmJiaoYiJiluModel and passes it to the view
 * with loadType and the total page count. The presenter never calls showLoading itself, but each
 * of its three callbacks calls hideLoading.
 */
package com.fenvivex.hurong.HRPresenter.MyCenter;

import android.content.Context;

import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.ISxmJiaoYiJiluModel;
import com.fenvivex.hurong.HRModel.MyCenter.SxmJiaoYiJiluModel;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.ISxmJiaoYiJiLuView;
import com.fenvivex.hurong.bean.SxmJiaoYiJiLuInfo;
import com.fenvivex.hurong.utils.LogUtils;

import java.util.List;

public class SxmJiaoYiJiluPresenter {
    private Context mContext;
    private ISxmJiaoYiJiLuView imSxmJiaoYiJiLuView;
    private ISxmJiaoYiJiluModel iSxmJiaoYiJiluModel;

    public SxmJiaoYiJiluPresenter(Context context, ISxmJiaoYiJiLuView iSxmJiaoYiJiLuView) {
        mContext = context;
        imSxmJiaoYiJiLuView = iSxmJiaoYiJiLuView;
        iSxmJiaoYiJiluModel = new SxmJiaoYiJiluModel(mContext);
    }

    public void loadData(int pageIndex, final int loadType) {
        iSxmJiaoYiJiluModel.getData(pageIndex, new SxmJiaoYiJiluModel.OnLoadDataListener() {
            @Override
            public void onSuccess(final List<SxmJiaoYiJiLuInfo> sxmJiaoYiJiLuInfos, int totpage) {
                // loadType is not read on success; it is handed back to the view unchanged
                // together with totpage.
                imSxmJiaoYiJiLuView.loadData(sxmJiaoYiJiLuInfos, loadType, totpage);
                imSxmJiaoYiJiLuView.hideLoading();
            }

            @Override
            public void onFailure(String msg, Exception e) {
                LogUtils.e(msg, e);
                // The empty view appears only when a load with loadType 1 fails; other load types
                // leave the current list in place. A timeout exception adds a network-failure
                // message, and other errors are only logged.
                if (loadType == 1) {
                    imSxmJiaoYiJiLuView.showNoMsgView();
                }
                imSxmJiaoYiJiLuView.hideLoading();
                if (e != null && e.getMessage() != null && e.getMessage().contains("SocketTimeoutException")) {
                    imSxmJiaoYiJiLuView.showMsg("网络连接失败！");
                }
            }

            @Override
            public void onNoLogin() {
                imSxmJiaoYiJiLuView.hideLoading();
                imSxmJiaoYiJiLuView.gotoLogin();
            }
        });
    }
}
