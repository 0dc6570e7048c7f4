/*
 * Drives the invest-record page: a header with three amounts, and two paged lists chosen by
 * investType (1 for in progress, any other value for ended). When a list comes back empty, a
 * recommendation fills that list's empty view. loadListData shows the indicator only for loadtype
 * 0 and hands each page, with its total page count, to the matching view method. On loadtype 0 or
 * 1 it then either hides the empty view or calls loadXinshouTuijian to fill it. loadXinshouTuijian
 * routes its result to the in-progress or ended empty view according to the type it receives.
 */
package com.fenvivex.hurong.HRPresenter.MyCenter;

import android.content.Context;

import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.IProjectRecordModel;
import com.fenvivex.hurong.HRModel.MyCenter.ProjectRecordModel;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.IProjectRecordView;
import com.fenvivex.hurong.bean.ProjectRecordInfo;
import com.fenvivex.hurong.bean.XinshouTuiJianInfo;
import com.fenvivex.hurong.utils.LogUtils;

import java.util.List;

/**
 * 项目记录页presenter
 */
public class ProjectRecordPresenter {
    private IProjectRecordModel iProjectRecordModel;
    private IProjectRecordView imProjectRecordView;
    private Context mContext;

    public ProjectRecordPresenter(Context context, IProjectRecordView iProjectRecordView) {
        this.mContext = context;
        iProjectRecordModel = new ProjectRecordModel(context);
        this.imProjectRecordView = iProjectRecordView;
    }

    /**
     * 获取项目记录头数据
     */
    public void loadHeadData() {
        // Neither callback of this request hides the indicator; hideLoading is called from
        // loadListData's callbacks.
        imProjectRecordView.showLoading();
        iProjectRecordModel.GetNormalInvestRecordHead(new ProjectRecordModel.OnProjectRecordHeadListener() {
            @Override
            public void onSuccess(String totalMoney, String AddMoney, String benJin) {
                // The three amounts arrive as strings and reach the view unchanged, in the same
                // order.
                imProjectRecordView.loadHeadData(totalMoney, AddMoney, benJin);
            }

            @Override
            public void onFailure(String msg, Exception e) {
                // A header failure is only logged; the view is not told.
                LogUtils.e("loadHeadData" + msg, e);
            }
        });
    }

    /**
     * 获取列表数据
     *
     * @param pageIndex   页码
     * @param investType  1 进行中 2 结束
     * @param loadtype 类别
     */
    public void loadListData(int pageIndex, final int investType, final int loadtype) {

        // Both branches make the same model request with the same arguments. Only this in-progress
        // branch sends the user to login when not logged in. Only the other branch shows a timeout
        // message on failure.
        if (investType == 1) {//进行中数据
            // Only loadtype 0 shows the indicator; loadtype 0 and 1 also get the empty-state
            // handling below.
            if (loadtype == 0) {//加载视图出来
                imProjectRecordView.showLoading();
            }
            iProjectRecordModel.GetNormalInvestRecord(pageIndex, investType, new ProjectRecordModel.OnProjectRecordListener() {
                @Override
                public void onSuccess(List<ProjectRecordInfo> projectRecordInfos, int totpage) {
                    // investType is final and captured, so the page reaches the list that asked
                    // for it; in this branch it is always 1.
                    if (investType == 1) {
                        imProjectRecordView.loadJinxinListData(projectRecordInfos, loadtype, totpage);
                    } else {
                        imProjectRecordView.loadendListData(projectRecordInfos, loadtype, totpage);
                    }
                    // For loadtype 0 or 1, a non-empty page hides that list's no-data view. An
                    // empty page requests the recommendation with product type "1" and the message
                    // "暂无数据". For example, investType 1 with loadtype 0 and an empty list calls
                    // loadXinshouTuijian("1", 1, "暂无数据"), which ends in showJinxingNomsgView.
                    if (loadtype == 1 || loadtype == 0) {//下拉刷新 加载数据为空时  推荐新手标
                        if (projectRecordInfos.size() > 0) {//有数据
                            if (investType == 1) {
                                imProjectRecordView.hideJinxingNomsgView();
                            } else {
                                imProjectRecordView.hideendNomsgView();
                            }
                        } else {
                            loadXinshouTuijian("1", investType, "暂无数据");
                        }
                    }
                    // hideLoading runs on every success, even for loadtype values that never
                    // showed the indicator.
                    imProjectRecordView.hideLoading();
                }

                @Override
                public void onFailure(String msg, Exception e) {
                    LogUtils.e("loadListData" + msg, e);
                    // A failure with no exception passes its msg to the recommendation's empty
                    // view on loadtype 0 or 1. A failure with an exception is only logged in this
                    // branch.
                    if (e == null) {
                        if (loadtype == 1 || loadtype == 0) {
                            loadXinshouTuijian("1", investType, msg);//下拉刷新 加载数据为空时  推荐新手标
                        }
                    }
                    imProjectRecordView.hideLoading();
                }

                @Override
                public void onNoLogin() {
                    // Not being logged in hides the indicator and sends the user to login.
                    imProjectRecordView.hideLoading();
                    imProjectRecordView.gotoLogin();
                }
            });

        } else {
            if (loadtype == 0) {
                imProjectRecordView.showLoading();
            }
            iProjectRecordModel.GetNormalInvestRecord(pageIndex, investType, new ProjectRecordModel.OnProjectRecordListener() {
                @Override
                public void onSuccess(List<ProjectRecordInfo> projectRecordInfos, int totpage) {
                    if (investType == 1) {
                        imProjectRecordView.loadJinxinListData(projectRecordInfos, loadtype, totpage);
                    } else {
                        imProjectRecordView.loadendListData(projectRecordInfos, loadtype, totpage);
                    }
                    if (loadtype == 1 || loadtype == 0) {//下拉刷新 加载数据为空时  推荐新手标
                        if (projectRecordInfos.size() > 0) {//有数据
                            if (investType == 1) {
                                imProjectRecordView.hideJinxingNomsgView();
                            } else {
                                imProjectRecordView.hideendNomsgView();
                            }
                        } else {
                            loadXinshouTuijian("1", investType, "暂无数据");
                        }
                    }
                    imProjectRecordView.hideLoading();
                }

                @Override
                public void onFailure(String msg, Exception e) {
                    LogUtils.e("loadListData" + msg, e);
                    if (e == null) {
                        if (loadtype == 1 || loadtype == 0) {
                            loadXinshouTuijian("1", investType, msg);//下拉刷新 加载数据为空时  推荐新手标
                        }
                    }
                    // In the ended branch, a failure whose exception message contains
                    // SocketTimeoutException also shows a network-failure message.
                    if (e != null && e.getMessage() != null && e.getMessage().contains("SocketTimeoutException")) {
                        imProjectRecordView.showMsg("网络连接失败！");
                    }

                    imProjectRecordView.hideLoading();
                }

                @Override
                public void onNoLogin() {
                    // In the ended branch, not being logged in only hides the indicator.
                    imProjectRecordView.hideLoading();
                }
            });
        }
    }

    /**
     * 下拉刷新 加载数据为空时  推荐新手标
     */
    public void loadXinshouTuijian(String productType, final int type, final String msg) {
        // This request is separate from the list request that triggered it. type picks the empty
        // view that receives the result: 1 selects the in-progress view and any other value the
        // ended view. msg is passed to the view along with the recommendation.
        iProjectRecordModel.getXinShouTuijian(productType, new ProjectRecordModel.OnProjectRecordXinshouListener() {
            @Override
            public void onSuccess(XinshouTuiJianInfo xinshouTuiJianInfo) {
                if (type == 1) {
                    imProjectRecordView.showJinxingNomsgView(xinshouTuiJianInfo, msg);
                } else {
                    imProjectRecordView.showEndNomsgView(xinshouTuiJianInfo, msg);
                }
            }

            @Override
            public void onFailure(String msg, Exception e) {
                // A failure is only logged, and no empty view is updated.
                LogUtils.e("loadXinshouTuijian" + msg, e);
            }

            @Override
            public void onNoLogin() {

            }


        });

    }
}
