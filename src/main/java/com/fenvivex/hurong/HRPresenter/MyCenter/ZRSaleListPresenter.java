/*
 * Loads pages of the user's listed transfers and withdraws a transfer, passing results from
 * ZRSaleListModel to the view. loadData hands the returned list back with its type argument
 * unchanged, so the view can tell calls apart. revokeTransferDo passes four amount strings from
 * the model on to showData. Errors are logged, and the user sees a message only for a
 * SocketTimeoutException.
 */
package com.fenvivex.hurong.HRPresenter.MyCenter;

import android.content.Context;

import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.IZRSaleListModel;
import com.fenvivex.hurong.HRModel.MyCenter.ZRSaleListModel;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.IZRSaleListView;
import com.fenvivex.hurong.bean.MyguapaiListInfo;
import com.fenvivex.hurong.utils.LogUtils;

import java.util.List;

public class ZRSaleListPresenter {

    private Context mContext;
    private IZRSaleListModel izrSaleListViewModel;
    private IZRSaleListView imzrSaleListView;

    public ZRSaleListPresenter(Context mContext, IZRSaleListView izrSaleListView) {
        this.mContext = mContext;
        this.imzrSaleListView = izrSaleListView;
        izrSaleListViewModel = new ZRSaleListModel(mContext);
    }

    /**
     * type is captured by the callback and returned unchanged; bidId and page go only to the
     * model.
     */
    public void loadData(String bidId, int page, final int type) {
        izrSaleListViewModel.getData(bidId, page, new ZRSaleListModel.OnLoadDataListener() {
            @Override
            public void onSuccess(List<MyguapaiListInfo> myguapaiListInfos) {
                imzrSaleListView.loadData(myguapaiListInfos, type);
            }

            @Override
            public void onFailure(String msg, Exception e) {
                LogUtils.e(msg,e);
                // A failure without an exception, or one whose message is null, is logged but not
                // shown to the user.
                if (e != null && e.getMessage() != null) {
                    if (e.getMessage().contains("SocketTimeoutException")) {
                        imzrSaleListView.showMsg("网络连接失败！");
                    }
                }
            }

            @Override
            public void onNoLogin() {
                imzrSaleListView.gotoLogin();
            }
        });
    }
    public void revokeTransferDo(String bidid, String transid) {
        izrSaleListViewModel.RevokeTransferDo(bidid, transid, new ZRSaleListModel.OnJixuSaleListener() {
            @Override
            public void onSuccess(String cx_benjin, String zr_benjin,
                                  String zr_zonge, String fuwufei) {
                // The four strings keep the same order from the model callback into showData:
                // cx_benjin, zr_benjin, zr_zonge, fuwufei.
                imzrSaleListView.showData(cx_benjin,zr_benjin,zr_zonge,fuwufei);

            }

            @Override
            public void onFailure(String msg, Exception e) {
                LogUtils.e(msg,e);
                // As in loadData, only an exception message containing SocketTimeoutException
                // reaches the user; every other failure is just logged.
                if (e != null && e.getMessage() != null) {
                    if (e.getMessage().contains("SocketTimeoutException")) {
                        imzrSaleListView.showMsg("网络连接失败！");
                    }
                }
            }
        });
    }
}
