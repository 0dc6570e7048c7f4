/*
 * Fetches one page of match records for the given applyId and passes them to the view with
 * loadType and the total page count. Failure shows the empty message only when loadType is 1 and
 * adds a network message on timeout; no-login sends the user to login. Every callback hides
 * loading, though this presenter never shows it; that is left to the caller.
 */
package com.fenvivex.hurong.HRPresenter.MyCenter;

import android.content.Context;

import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.IPlanRecordDetailModel;
import com.fenvivex.hurong.HRModel.MyCenter.PlanRecordDetailModel;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.ISxmPipeiView;
import com.fenvivex.hurong.bean.SXMPiPieInfo;
import com.fenvivex.hurong.utils.LogUtils;

import java.util.List;

/**
 * 
 * @describe   我的 计划匹配列表 Presenter
 *
 */
public class PlanPiPeiPresenter {
	
	private IPlanRecordDetailModel iPlanRecordDetailModel;
	private ISxmPipeiView iSxmPipeiView;
	private Context mContext;
	public PlanPiPeiPresenter(Context context , ISxmPipeiView iSxmPipeiView)
	{
		mContext=context;
		this.iPlanRecordDetailModel = new PlanRecordDetailModel(mContext);
		this.iSxmPipeiView=iSxmPipeiView;
	}
	
	public void loadData(int applyId, int gotoPage,int pageIndex, final int loadType)
	{
		iPlanRecordDetailModel.loadPlanMathList(applyId, gotoPage,pageIndex, new PlanRecordDetailModel.OnLoadPlanMathListListener() {
			@Override
			public void onSuccess(List<SXMPiPieInfo> mSXMPiPieInfo ,int totpage) {

				iSxmPipeiView.loadData(mSXMPiPieInfo ,loadType ,totpage);
				iSxmPipeiView.hideLoading();
			}
			
			@Override
			public void onFailure(String msg, Exception e) {

				LogUtils.e(msg, e);

				// Only loadType 1 switches to the empty message; other values leave the rows
				// already loaded visible.
				if (loadType==1)
				{
					iSxmPipeiView.showNoMsg();
				}
				iSxmPipeiView.hideLoading();
				if (e!=null&&e.getMessage()!=null&&e.getMessage().contains("SocketTimeoutException")) {
					iSxmPipeiView.showMsg("网络连接失败！");
				}
			}
			
			@Override
			public void onNoLogin() {
				iSxmPipeiView.hideLoading();
				iSxmPipeiView.gotoLogin();
			}
		});
		 
	}

}
