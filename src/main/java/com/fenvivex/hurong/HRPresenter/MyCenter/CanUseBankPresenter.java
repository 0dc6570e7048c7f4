/*
 * Shows the loading indicator, asks CanUseBankModel for the list of usable banks and hands that
 * list to the view. On failure it logs, hides the indicator and shows a network message only when
 * the exception text mentions a socket timeout.
 */
package com.fenvivex.hurong.HRPresenter.MyCenter;

import android.content.Context;

import com.fenvivex.hurong.HRModel.MyCenter.CanUseBankModel;
import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.ICanUseBankModel;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.ICanUseBankView;
import com.fenvivex.hurong.bean.CanUseBankInfo;
import com.fenvivex.hurong.utils.LogUtils;

import java.util.List;

/**
 * CanUseBank Presenter
 */
public class CanUseBankPresenter {
    private Context mContext;
    private ICanUseBankView iCanUseBankView; // Bank View 接口类
    private ICanUseBankModel iCanUseBankModel;// Model 接口类

    /**
     * 初始化，需要 Context 上下文
     *
     * @param context 上下文
     */
    public CanUseBankPresenter(Context context, ICanUseBankView iCanUseBankView) {
        mContext = context;
        this.iCanUseBankView = iCanUseBankView;
        // The model is built here from the same context, so each presenter owns its own model
        // instance.
        iCanUseBankModel = new CanUseBankModel(context);
    }

    /**
     * 加载数据，绑定数据到View
     */
    public void loadData() {
        iCanUseBankView.showLoading();
        iCanUseBankModel.getCanUseBank(new CanUseBankModel.OnGetCanUseBankListener() {
            @Override
            public void onSuccess(List<CanUseBankInfo> canUseBankInfos) {
                iCanUseBankView.loadData(canUseBankInfos);
                // hideLoading runs after loadData on success and first on failure, so the
                // indicator is cleared on both callback paths.
                iCanUseBankView.hideLoading();
            }

            @Override
            public void onFailure(String msg, Exception e) {
                LogUtils.e(msg, e);
                iCanUseBankView.hideLoading();
                // Any other failure, including one with a null exception, leaves the screen with
                // no message once the indicator is hidden.
                if (e!=null && e.getMessage()!=null && e.getMessage().contains("SocketTimeoutException")) {//网络连接超时
                    iCanUseBankView.showMsg("网络连接失败！");
                }
            }
        });
    }

}
