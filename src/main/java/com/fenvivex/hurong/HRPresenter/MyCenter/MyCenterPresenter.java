/*
 * Drives the personal center screen: loadUserMsg requests user data from the model and, whatever
 * the outcome, then calls getFrameData so the middle and bottom frame lists are loaded. Success
 * passes the returned JSON on to getFrameData, while failure and no-login pass null and switch the
 * view to its login state. Loading is shown before the request and hidden in every user-data
 * callback.
 */
package com.fenvivex.hurong.HRPresenter.MyCenter;

import android.content.Context;

import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.IMyCenterModel;
import com.fenvivex.hurong.HRModel.MyCenter.MyCenterModel;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.IMyCenterView;
import com.fenvivex.hurong.base.NewFrameInfo;
import com.fenvivex.hurong.bean.FUserCenterInfo;
import com.fenvivex.hurong.utils.LogUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * 
 * @describe   我的 Presenter
 *
 */
public class MyCenterPresenter {

	/**
	 * Built from the context in the constructor; the view is supplied by the caller and receives
	 * every result.
	 */
	IMyCenterModel myCenterModel;
	IMyCenterView myCenterView;
	
	public MyCenterPresenter(Context context , IMyCenterView myCenterView)
	{
		this.myCenterModel = new MyCenterModel(context);
		this.myCenterView = myCenterView;
	}
	
	/**
	 * 加载用户数据，更新界面
	 */
	public void loadUserMsg()
	{
		myCenterView.showLoading();
		myCenterModel.loadUsetData(new MyCenterModel.OnLoadUserDataListListener() {
			
			@Override
			public void onSuccess( FUserCenterInfo mFUserCenterInfo,JSONObject jobject)
			{
				myCenterView.hideLoginView();
				myCenterView.setUserData(mFUserCenterInfo);
				// Frame data is requested only after user data has arrived, so it is handed the
				// same JSON object.
				getFrameData(jobject);
				myCenterView.hidLoading();
				myCenterView.showCunGuanByState(mFUserCenterInfo.getBankCardStatus());
			}
			
			@Override
			public void onFailure(String msg, Exception e) {
				myCenterView.hidLoading();
				LogUtils.i("HIDELOADING  222");
				myCenterView.showLoginView();
				getFrameData(null);
				// Only an exception whose message contains "SocketTimeoutException" adds a network
				// failure message; other failures just leave the login view showing.
				if (e!=null&&e.getMessage()!=null&&e.getMessage().contains("SocketTimeoutException")) {
					myCenterView.showMsg("网络连接失败！");
				}
			}

			@Override
			public void onNoLogin() {
				myCenterView.hidLoading();
				LogUtils.i("HIDELOADING  1111");
				myCenterView.showLoginView();
				getFrameData(null);
			}
		});
	}
	
	
	
	public void getFrameData(JSONObject mInnerData)
	{
		myCenterModel.getFrameData( mInnerData,new MyCenterModel.OnLoadtDataListener() {
			

			@Override
			public void onSuccess(List<NewFrameInfo> midframeInfos,List<NewFrameInfo> botframeInfos) {
				myCenterView.setBotData(botframeInfos);
				myCenterView.setMidData(midframeInfos);
			} 

			// Frame failures are ignored, so the mid and bottom lists keep whatever they showed
			// before.
			@Override
			public void onFailure(String msg, Exception e) {

		}
		} );
	}

	
	/**
	 * Forwards eyestatus unchanged to the model; the view is not updated here.
	 */
	public void setUserShowAmountStatus(int eyestatus)
	{
		myCenterModel.SetUserShowAmountStatus(eyestatus);
	}
}
