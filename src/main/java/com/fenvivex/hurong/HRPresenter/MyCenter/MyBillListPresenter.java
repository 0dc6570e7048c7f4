/*
 * Loads one page of bills for a date type through MyBillListModel and passes the result to the
 * IMyBillListView. loadType decides which loading and empty-state views are touched. loadType 0
 * shows the loading indicator before the request, and every outcome hides it. On failure, only
 * loadType 0 or 1 shows the empty state.
 */
package com.fenvivex.hurong.HRPresenter.MyCenter;

import android.content.Context;

import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.IMyBillListModel;
import com.fenvivex.hurong.HRModel.MyCenter.MyBillListModel;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.IMyBillListView;
import com.fenvivex.hurong.bean.MyBillInfo;
import com.fenvivex.hurong.utils.LogUtils;

import java.util.List;

public class MyBillListPresenter {
	private Context mContext;
	private IMyBillListModel iMyBillListModel;
	private IMyBillListView imMyBillListView;

	public MyBillListPresenter(Context context, IMyBillListView imMyBillListView) {

		this.mContext = context;
		this.imMyBillListView = imMyBillListView;
		this.iMyBillListModel = new MyBillListModel(mContext);
	}

	public void loadData(int datetype, int pageindex, final int loadType) {
		if (loadType == 0) {
			imMyBillListView.showLoading();
		}

		iMyBillListModel.getData(datetype, pageindex, new MyBillListModel.OnloadDataListener() {
			@Override
			public void onSuccess(List<MyBillInfo> myBillInfos, int totpage) {
				// The page, the caller's loadType and the total page count go to the view as
				// given, and then the empty state is hidden.
				imMyBillListView.loadData(myBillInfos, loadType, totpage);
				imMyBillListView.hideLoading();
				imMyBillListView.hidNoMsg();
			}

			@Override
			public void onFailure(String msg, Exception e) {
				LogUtils.e(msg, e);
				if (loadType == 1 || loadType == 0) {
					imMyBillListView.showNoMsg();
				}
				imMyBillListView.hideLoading();
				if (e != null && e.getMessage() != null && e.getMessage().contains("SocketTimeoutException")) {
					imMyBillListView.showMsg("网络连接失败！");
				}
			}

			@Override
			public void onNoLogin() {
				imMyBillListView.hideLoading();
				imMyBillListView.gotoLogin();
			}
		});

	}
}
