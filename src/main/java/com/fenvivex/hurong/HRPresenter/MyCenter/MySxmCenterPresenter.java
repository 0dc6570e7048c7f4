/*
 * Loads one summary object for a list screen and chooses between content and the empty view. On
 * success the whole object goes to the view, and the empty view is then shown unless the head
 * data's held amount is above zero. Failure shows the empty view, and a no-login reply hides
 * loading and goes to login.
 */
package com.fenvivex.hurong.HRPresenter.MyCenter;

import android.content.Context;

import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.ISxmCenterModel;
import com.fenvivex.hurong.HRModel.MyCenter.SxmCenterModel;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.ISxmCenterView;
import com.fenvivex.hurong.bean.MyCenterSxmInfo;
import com.fenvivex.hurong.utils.LogUtils;

/**
 * 
 * @describe   我的 私行贷列表 Presenter
 *
 */
public class MySxmCenterPresenter {
	
	private ISxmCenterModel iSxmCenterModel;
	private ISxmCenterView imSxmCenterView;
	private Context mContext;
	
	public MySxmCenterPresenter(Context context , ISxmCenterView imfjd)
	{
		mContext=context;
		imSxmCenterView = imfjd;
		iSxmCenterModel = new SxmCenterModel(mContext);
	}
	
	public void loadData()
	{
		imSxmCenterView.showLoading();
		iSxmCenterModel.getMyNewFreeBuyDetail(new SxmCenterModel.OnLoadSxmCenterModel() {
			
			@Override
			public void onSuccess(MyCenterSxmInfo mMyCenterSxmInfo)
			{
				imSxmCenterView.loadData(mMyCenterSxmInfo);
				imSxmCenterView.hideLoading();
				// The held amount is compared numerically: a value above zero, e.g. 12.5, hides
				// the empty view, while zero or less shows it.
				if (Double.valueOf(mMyCenterSxmInfo.getHeadData().getHaveAmount())>0)
				{
					imSxmCenterView.hideNoMsgView();
				}else {
					imSxmCenterView.showNoMsgView();
				}
					
			}
			
			@Override
			public void onFailure(String msg, Exception e) {
				// The message is prefixed with a fixed tag so these failures can be told apart in
				// the log.
				LogUtils.e("loadDatamysxm"+msg, e);
				imSxmCenterView.showNoMsgView();
				imSxmCenterView.hideLoading();
				if (e!=null&&e.getMessage()!=null&&e.getMessage().contains("SocketTimeoutException")) {
					imSxmCenterView.showMsg("网络连接失败！");
				}
			}
			
			@Override
			public void onNoLogin() {
				imSxmCenterView.hideLoading();
				imSxmCenterView.gotoLogin();
			}
		});
	}
	
 
}
