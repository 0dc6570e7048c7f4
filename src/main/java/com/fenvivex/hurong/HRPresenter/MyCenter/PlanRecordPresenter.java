/*
 * Drives the plan record list screen. loadListData asks the model for one page of records, either
 * the ongoing list (investType 0) or the ended list, and hands them to the matching view method.
 * When loadtype is 0 or 1 and the page comes back empty, or the request fails with no exception,
 * it calls loadXinshouTuijianData to show a recommendation in that list's empty view. loadHeadData
 * fetches the header totals separately and never touches the loading indicator.
 */
package com.fenvivex.hurong.HRPresenter.MyCenter;

import android.content.Context;

import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.IPlanRecordModel;
import com.fenvivex.hurong.HRModel.MyCenter.PlanRecordModel;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.IPlanRecordView;
import com.fenvivex.hurong.bean.PlanRecordInfo;
import com.fenvivex.hurong.bean.XinshouTuiJianInfo;
import com.fenvivex.hurong.utils.LogUtils;

import java.util.List;

public class PlanRecordPresenter {
    public IPlanRecordView imIPlanRecordView;
    public IPlanRecordModel iPlanRecordModel;
    private Context mContext;

    public PlanRecordPresenter(Context context, IPlanRecordView iPlanRecordView) {
        this.mContext = context;
        this.imIPlanRecordView = iPlanRecordView;
        // The model is created from the context, so presenter and model share one lifetime.
        iPlanRecordModel = new PlanRecordModel(context);
    }

    //加载list数据 investType 0 进行中，其他为已结束；loadtype 为 0 时显示加载框
    public void loadListData(final int pageIndex, final int investType, final int loadtype) {
        // The ongoing branch and the other branch make the same request; they differ only in how
        // they handle failure and no-login below.
        if (investType == 0) {
            // Only loadtype 0 shows the loading indicator, but every callback hides it, so other
            // load types call hideLoading without a matching show.
            if (loadtype == 0) {
                imIPlanRecordView.showLoading();
            }
            iPlanRecordModel.GetPlanRecord(pageIndex, investType, new PlanRecordModel.OnPlantRecordListener() {
                @Override
                public void onSuccess(List<PlanRecordInfo> planInfos, int totpage) {



                    if (investType == 0) {
                        imIPlanRecordView.loadJinxinListData(planInfos, loadtype,totpage);
                    } else {
                        imIPlanRecordView.loadendListData(planInfos, loadtype,totpage);
                    }
                    // The empty-view logic runs only for loadtype 0 or 1. For any other loadtype,
                    // an empty page is passed to the view and the empty view is left as it was.
                    if (loadtype == 1 || loadtype == 0) {
                        if (planInfos.size() > 0) {
                            if (investType == 0) {
                                imIPlanRecordView.hideJinxingNomsgView();
                            } else {
                                imIPlanRecordView.hideendNomsgView();
                            }
                        } else {
                            // An empty page fetches product type "1" recommendations and shows
                            // them with the fixed no-data text.
                            loadXinshouTuijianData("1", investType, "暂无数据");
                        }
                    }

                    imIPlanRecordView.hideLoading();
                }

                @Override
                public void onFailure(String msg, Exception e) {
                    LogUtils.e("loadListData" + msg, e);
                    // A failure with a null exception carries a message from the model, which is
                    // shown in the empty view beside the recommendation; a failure with an
                    // exception is only logged here.
                    if (e == null) {
                        if (loadtype == 1 || loadtype == 0) {
                            loadXinshouTuijianData("1", investType, msg);
                        }
                    }
                    imIPlanRecordView.hideLoading();
                }

                @Override
                public void onNoLogin() {
                    imIPlanRecordView.hideLoading();
                    // In the ongoing branch, an expired login opens the login screen.
                    imIPlanRecordView.gotoLogin();
                }
            });
        } else {
            if (loadtype == 0) {
                imIPlanRecordView.showLoading();
            }
            iPlanRecordModel.GetPlanRecord(pageIndex, investType, new PlanRecordModel.OnPlantRecordListener() {
                @Override
                public void onSuccess(List<PlanRecordInfo> planInfos, int totpage) {
                    if (investType == 0) {
                        imIPlanRecordView.loadJinxinListData(planInfos, loadtype,totpage);
                    } else {
                        imIPlanRecordView.loadendListData(planInfos, loadtype,totpage);
                    }
                    if (loadtype == 1 || loadtype == 0) {
                        if (planInfos.size() > 0) {
                            if (investType == 0) {
                                imIPlanRecordView.hideJinxingNomsgView();
                            } else {
                                imIPlanRecordView.hideendNomsgView();
                            }
                        } else {
                            loadXinshouTuijianData("1", investType, "暂无数据");
                        }
                    }

                    imIPlanRecordView.hideLoading();
                }

                @Override
                public void onFailure(String msg, Exception e) {
                    LogUtils.e("loadListData" + msg, e);
                    if (e == null) {
                        if (loadtype == 1 || loadtype == 0) {
                            loadXinshouTuijianData("1", investType, msg);
                        }
                    }
                    imIPlanRecordView.hideLoading();
                    // Only this branch turns a socket timeout into a message for the user.
                    if (null != e && e.getMessage() != null && e.getMessage().contains("SocketTimeoutException")) {
                        imIPlanRecordView.showMsg("网络连接失败！");
                    }
                }

                @Override
                public void onNoLogin() {
                    // Unlike the ongoing branch, no-login here only hides the indicator and does
                    // not open the login screen.
                    imIPlanRecordView.hideLoading();
                }

            });


        }
    }

    //加载头部数据
    public void loadHeadData() {
        // No loading indicator is shown here. On failure the error is only logged and the header
        // keeps its previous values.
        iPlanRecordModel.GetPlanRecordHead(new PlanRecordModel.OnPlanRecordHeadListener() {
            @Override
            public void onSuccess(String totalMoney, String AddMoney, String benJin) {
                imIPlanRecordView.loadHeadData(totalMoney, AddMoney, benJin);
            }

            @Override
            public void onFailure(String msg, Exception e) {
                LogUtils.e("loadHeadData" + msg, e);
            }
        });
    }

    //加载新手推荐数据
    public void loadXinshouTuijianData(String productType, final int investType, final String msg) {
        // productType is passed straight to the model, and the result fills the empty view of the
        // list chosen by investType, with msg as its text.
        iPlanRecordModel.getXinShouTuijian(productType, new PlanRecordModel.OnplanRecordXinshouListener() {
            @Override
            public void onSuccess(XinshouTuiJianInfo info) {
                if (investType == 0) {
                    imIPlanRecordView.showJinxingNomsgView(info, msg);
                } else {
                    imIPlanRecordView.showEndNomsgView(info, msg);
                }
            }

            @Override
            public void onFailure(String msg, Exception e) {
                // If the recommendation cannot be loaded nothing is shown, so an empty list keeps
                // whatever empty view it already had.
                LogUtils.e("loadXinshouTuijianData" + msg, e);
            }

            @Override
            public void onNoLogin() {

            }
        });
    }
}
