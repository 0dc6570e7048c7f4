/*
 * Loads plan, project or ZR details and the customer-service URL for a detail screen, passing each
 * result to the single IPropertyDetailView given at construction. Each load call gives
 * PropertyDetailModel an anonymous listener. Success hands the bean to loadPropertyDetail. Failure
 * logs and shows a network-failure message only when the exception message mentions
 * SocketTimeoutException. The no-login callback does nothing.
 */
package com.fenvivex.hurong.HRPresenter.TouZi;

import android.content.Context;

import com.fenvivex.hurong.HRModel.TouZi.ModelInterFace.IPropertyDetailModel;
import com.fenvivex.hurong.HRModel.TouZi.PropertyDetailModel;
import com.fenvivex.hurong.HRView.TouZi.ViewInterFace.IPropertyDetailView;
import com.fenvivex.hurong.bean.PlanDetailInfo;
import com.fenvivex.hurong.bean.ProjectDetailInfo;
import com.fenvivex.hurong.bean.ZRDetailInfo;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.ToolUtils;

public class PropertyDetailPresenter {

    private IPropertyDetailModel iPropertyDetailModel;
    /**
     * All three view fields hold the same object passed to the constructor.
     */
    private IPropertyDetailView imPlanDetailView;
    private IPropertyDetailView improjectDetailView;
    private IPropertyDetailView imZRDetailView;
    private Context mContext;

    public PropertyDetailPresenter(Context context, IPropertyDetailView iViewDetail) {
        this.imPlanDetailView = iViewDetail;
        this.improjectDetailView = iViewDetail;
        this.imZRDetailView = iViewDetail;
        this.mContext = context;
        iPropertyDetailModel = new PropertyDetailModel(context);
    }


    //获取计划详情
    public void GetNewProductDetail(String url, String bid) {
        // Only the plan lookup takes a caller-supplied URL; the project and ZR lookups pass just
        // the id.
        iPropertyDetailModel.GetPlanDetail(url, bid, new PropertyDetailModel.OnGetNewProductDetailListener() {
            @Override
            public void onSuccess(PlanDetailInfo planDetailInfo) {
                imPlanDetailView.loadPropertyDetail(planDetailInfo);
            }

            @Override
            public void onFailure(String msg, Exception e) {
                LogUtils.e("GetNewProductDetail" + msg, e);
                if (e != null && e.getMessage() != null && e.getMessage().contains("SocketTimeoutException")) {
                    improjectDetailView.showMsg("网络连接失败！");

                }
            }

            // A no-login response causes no change on the screen.
            @Override
            public void onNoLogin() {

            }
        });

    }


    //获取项目详情
    public void getProjectDetail(String bid) {
        iPropertyDetailModel.GetProDetail(bid, new PropertyDetailModel.OnGetProDetailListener() {
            @Override
            public void onSuccess(ProjectDetailInfo projectDetailInfo) {
                improjectDetailView.loadPropertyDetail(projectDetailInfo);
            }

            @Override
            public void onFailure(String msg, Exception e) {
                LogUtils.e("getProjectDetail" + msg, e);
                if (e != null && e.getMessage() != null && e.getMessage().contains("SocketTimeoutException")) {
                    improjectDetailView.showMsg("网络连接失败！");

                }
            }

            @Override
            public void onNoLogin() {

            }
        });
    }

    //获取债权详情
    public void getZRDetail(String bid) {
        iPropertyDetailModel.GetZrDetail(bid, new PropertyDetailModel.OnGeZrDetailListener() {
            @Override
            public void onSuccess(ZRDetailInfo zrDetailInfo) {
                imZRDetailView.loadPropertyDetail(zrDetailInfo);
            }

            @Override
            public void onFailure(String msg, Exception e) {
                LogUtils.e("getZRDetail" + msg, e);
                if (e != null && e.getMessage() != null && e.getMessage().contains("SocketTimeoutException")) {
                    improjectDetailView.showMsg("网络连接失败！");

                }
            }

            @Override
            public void onNoLogin() {

            }
        });
    }

    /**
     * The listener handles only onSuccess, so the view is called only when a URL is delivered.
     */
    public void GetKefuCenter() {
        ToolUtils.getKeFUCenter(mContext, new ToolUtils.OnGetKeFuCenterListener() {
            @Override
            public void onSuccess(String url) {
                imPlanDetailView.ToKefuCenter(url);
            }
        });

    }


}
