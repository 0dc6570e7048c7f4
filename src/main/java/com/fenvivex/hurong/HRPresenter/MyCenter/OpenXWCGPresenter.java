/*
 * Makes two independent requests for the XWCG screen. openXWCGDo reads four form values from the
 * view's getters, submits them through bindBankCard and passes the returned data to SuccessGoTo.
 * getXieYi fetches the text for the key "cgxy" and hands it to loadXieYi, with loading shown
 * around the request.
 */
package com.fenvivex.hurong.HRPresenter.MyCenter;

import android.content.Context;

import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.IOpenXWCGModel;
import com.fenvivex.hurong.HRModel.MyCenter.OpenXWCGModel;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.IOpenXWCGView;
import com.fenvivex.hurong.utils.LogUtils;

/**
 * 
 * @describe   我的 开通存管 Presenter
 *
 */
public class OpenXWCGPresenter {

	private IOpenXWCGModel iOpenXWCGModel;
	private Context mContext;
	private IOpenXWCGView iOpenXWCGView;
	
	public OpenXWCGPresenter(Context context , IOpenXWCGView iOpenXWCGView)
	{
		mContext=context;
		this.iOpenXWCGView = iOpenXWCGView;
		iOpenXWCGModel = new OpenXWCGModel(mContext);
	}
	
	public void openXWCGDo()
	{
		// The form values are read at the moment of the call, so the view must already hold them;
		// this request shows no loading indicator.
		iOpenXWCGModel.bindBankCard(iOpenXWCGView.getUserName(),
				iOpenXWCGView.getUserCard(), iOpenXWCGView.getBankCard(),
				iOpenXWCGView.getUserBankPhone(), new OpenXWCGModel.OnOpenXWCGListener() {
					
					@Override
					public void onSuccess(String data) {
						iOpenXWCGView.SuccessGoTo(data);
					}
					
					@Override
					public void onFailure(String msg, Exception e) {
						LogUtils.e(msg, e);
						// A failure without an exception shows the model's own msg; when there is
						// an exception, only a timeout produces a message and any other error is
						// only logged.
						if (e==null)
							iOpenXWCGView.showMsg(msg);
						if (e!=null&&e.getMessage()!=null&&e.getMessage().contains("SocketTimeoutException")) {
							iOpenXWCGView.showMsg("网络连接失败！");
						}
					}
					
					@Override
					public void onNoLogin() {
						iOpenXWCGView.gotoLogin();
					}
				});
	}
	
	
	public void getXieYi()
	{
		iOpenXWCGView.showLoading();
		iOpenXWCGModel.getXieyi("cgxy", new OpenXWCGModel.OnGetCGXieYiListener() {
			
			@Override
			public void onSuccess(String data) {
				iOpenXWCGView.loadXieYi(data);
				iOpenXWCGView.hideLoading();
			}
			
			// Failure only hides loading and logs; loadXieYi is not called, so the view keeps its
			// earlier content.
			@Override
			public void onFailure(String msg, Exception e) {
				iOpenXWCGView.hideLoading();
				LogUtils.e(msg, e);
			}
		});
	}
}
