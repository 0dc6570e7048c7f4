/*
 * Loads one plan record's detail into a screen. loadData shows the view's loading indicator, asks
 * the model for the record, and routes each of the model's three callbacks back to the view. Every
 * callback hides the indicator, so the indicator is shown once per request and cleared however the
 * request ends.
 */
package com.fenvivex.hurong.HRPresenter.MyCenter;

import android.content.Context;

import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.IPlanRecordDetailModel;
import com.fenvivex.hurong.HRModel.MyCenter.PlanRecordDetailModel;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.IPlanRecordDetailView;
import com.fenvivex.hurong.bean.PlanRecordDetailInfo;
import com.fenvivex.hurong.utils.LogUtils;

/**
 * 计划记录详情
 */
public class PlanRecordDetailPresenter {
    private Context mContext;
    private IPlanRecordDetailView imPlanRecordDetailView;
    private IPlanRecordDetailModel iPlanRecordDetailModel;

    public PlanRecordDetailPresenter(Context context, IPlanRecordDetailView im) {
        this.mContext = context;
        this.imPlanRecordDetailView = im;
        // The model is built here from the same context, so each presenter owns one model for its
        // whole life.
        iPlanRecordDetailModel = new PlanRecordDetailModel(mContext);
    }

    //加载详情数据
    public void loadData(String buyId, String type) {
        imPlanRecordDetailView.showLoading();
        iPlanRecordDetailModel.loadData(buyId, type,new PlanRecordDetailModel.OnLoadDataListener() {
            @Override
            public void onSuccess(PlanRecordDetailInfo planRecordDetailInfo) {
                // The view receives the data before the indicator is hidden, so the content is in
                // place when the spinner goes away.
                imPlanRecordDetailView.loadData(planRecordDetailInfo);
                imPlanRecordDetailView.hideLoading();
            }

            @Override
            public void onFailure(String msg, Exception e) {
                LogUtils.e(msg, e);
                imPlanRecordDetailView.hideLoading();
                // Every failure is logged, but a message appears only when the exception text
                // contains "SocketTimeoutException"; a null exception or any other failure leaves
                // the screen silent.
                if (null != e && e.getMessage() != null && e.getMessage().contains("SocketTimeoutException")) {
                    imPlanRecordDetailView.showMsg("网络连接失败！");
                }
            }

            @Override
            public void onNoLogin() {
                imPlanRecordDetailView.hideLoading();
                imPlanRecordDetailView.gotoLogin();
            }
        });
    }
}
