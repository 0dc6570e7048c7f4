/*
 * Loads one record's detail through the model and keeps the view's loading indicator in step with
 * the asynchronous result. The constructor builds the model from the given context and keeps the
 * view. loadData shows the indicator, then each callback path (success, failure, not logged in)
 * hides it. On success the view first receives the detail; when not logged in, the user is sent to
 * login.
 */
package com.fenvivex.hurong.HRPresenter.MyCenter;

import android.content.Context;

import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.IProjectRecordDetailModel;
import com.fenvivex.hurong.HRModel.MyCenter.ProjectRecordDetailModel;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.IProjectRecordDetailView;
import com.fenvivex.hurong.bean.ProjectRecordDetailInfo;
import com.fenvivex.hurong.utils.LogUtils;

/**
 * 项目记录详情页presenter
 *
 * */
public class ProjectRecordDetailPresenter {
    private IProjectRecordDetailModel iProjectRecordDetailModel;
    private IProjectRecordDetailView imProjectRecordDetailView;
    private Context mContext;

    public ProjectRecordDetailPresenter(Context context, IProjectRecordDetailView iProjectRecordDetailView) {
        mContext = context;
        this.imProjectRecordDetailView = iProjectRecordDetailView;
        iProjectRecordDetailModel = new ProjectRecordDetailModel(mContext);
    }

    public void loadData(String bidId) {
        // The indicator is shown before the request starts, so each of the three listener branches
        // below has to hide it.
        imProjectRecordDetailView.showLoading();
        iProjectRecordDetailModel.loadData(bidId, new ProjectRecordDetailModel.OnLoadDataListener() {
            @Override
            public void onSuccess(ProjectRecordDetailInfo projectRecordDetailInfo) {
                // The detail object goes to the view before the indicator is hidden.
                imProjectRecordDetailView.loadData(projectRecordDetailInfo);
                imProjectRecordDetailView.hideLoading();
            }

            @Override
            public void onFailure(String msg, Exception e) {
                LogUtils.e(msg, e);
                imProjectRecordDetailView.hideLoading();
                // Only a failure whose exception message contains the text SocketTimeoutException
                // produces a user-visible message; any other failure, including one with a null
                // exception, is only logged.
                if (e != null && e.getMessage() != null && e.getMessage().contains("SocketTimeoutException")) {
                    imProjectRecordDetailView.showMsg("网络连接失败！");
                }
            }

            @Override
            public void onNoLogin() {
                imProjectRecordDetailView.hideLoading();
                imProjectRecordDetailView.gotoLogin();
            }

        });


    }
}
