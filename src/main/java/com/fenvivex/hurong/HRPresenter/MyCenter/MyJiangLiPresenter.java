/*
 * Loads three reward lists for one view, TiYanJin, JiaXi and DiYong entries, each through its own
 * model call and listener. loadType is handed to the view along with the data, and it also decides
 * which hidden or empty state is shown on failure. Every success and failure callback ends by
 * hiding the loading indicator. A timeout, detected from the exception message, adds a network
 * failure message. Most no-login callbacks send the user to login.
 */
package com.fenvivex.hurong.HRPresenter.MyCenter;

import android.content.Context;

import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.IMyJiangLiModel;
import com.fenvivex.hurong.HRModel.MyCenter.MyJiangliModel;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.IMyJiangliView;
import com.fenvivex.hurong.bean.DiYongInfo;
import com.fenvivex.hurong.bean.JiaXiInfo;
import com.fenvivex.hurong.bean.TiYanJinInfo;
import com.fenvivex.hurong.utils.LogUtils;

import java.util.List;

/**
 * 
 * @describe   我的 我的奖励 Presenter
 *
 */
public class MyJiangLiPresenter {

	private IMyJiangLiModel iMyJiangLiModel;
	private IMyJiangliView imMyJiangliView;
	private Context mContext;
	
	public MyJiangLiPresenter(Context context , IMyJiangliView imfjd)
	{
		mContext=context;
		this.iMyJiangLiModel = new MyJiangliModel(context);
		this.imMyJiangliView=imfjd;
	}
	
	/**
	 * loadType 0 and 2 make the section visible before it is filled; any other value just refills
	 * the data.
	 */
	public void loadTiYanJin(final int loadType)
	{
		iMyJiangLiModel.getTiYanJin(new MyJiangliModel.OnLoadTiYanJinListener() {
			
			@Override
			public void onSuccess(List<TiYanJinInfo> mTiyanjin)
			{
				if (loadType==0||loadType==2) {
					imMyJiangliView.showTiyanjin();
				}
				imMyJiangliView.loadTiyanjinData(mTiyanjin,loadType);
				imMyJiangliView.hideloading();
			}
			
			@Override
			public void onFailure(String msg, Exception e) {
				// On failure, loadType 0 hides the section entirely, 2 shows the section with its
				// empty view, and 1 and 3 show the empty view only; any other value changes
				// neither.
				if (loadType==0)
					imMyJiangliView.hideTiyanjin();
				else if (loadType==2)
				{
					imMyJiangliView.showTiyanjin();
					imMyJiangliView.showNotiyanView();
				}
				else if (loadType==1||loadType==3)
				{
					imMyJiangliView.showNotiyanView();
				}
				imMyJiangliView.hideloading();
				LogUtils.e(msg, e);
				if (e!=null&&e.getMessage()!=null&&e.getMessage().contains("SocketTimeoutException")) {
					imMyJiangliView.showMsg("网络连接失败！");
				}
			}
			
			@Override
			public void onNoLogin() {
				imMyJiangliView.hideloading();
				imMyJiangliView.gotoLogin();
			}
		});
	}

	/**
	 * The two branches register listeners that differ only when loadType is 0: then failure shows
	 * no timeout message, and no-login only hides loading without going to login.
	 */
	public void loadJxq(int gotoPage,int pageIndex, final int loadType)
	{
		if (loadType==0) {
			iMyJiangLiModel.getJiaXiData(gotoPage,pageIndex, new MyJiangliModel.OnLoadJxqListener() {
				
				@Override
				public void onSuccess(List<JiaXiInfo> mJiaXiInfos ,int totpage) {
					imMyJiangliView.loadJxqData(mJiaXiInfos, loadType,totpage);
					imMyJiangliView.hideNoJxqView();
					imMyJiangliView.hideloading();
				}
				
				@Override
				public void onFailure(String msg, Exception e) {
					LogUtils.e(msg, e);
					// Inside this branch loadType is always 0, so the empty view is always shown
					// on failure.
					if (loadType==1||loadType==0)
					{
						imMyJiangliView.showNoJxqView();
					}
					imMyJiangliView.hideloading();
				}
				
  
				@Override
				public void onNoLogin() {
					imMyJiangliView.hideloading();
				}
			});
		}else {
			iMyJiangLiModel.getJiaXiData(gotoPage,pageIndex, new MyJiangliModel.OnLoadJxqListener() {
			
			@Override
			public void onSuccess(List<JiaXiInfo> mJiaXiInfos ,int totpage) {
				imMyJiangliView.loadJxqData(mJiaXiInfos, loadType,totpage);
				imMyJiangliView.hideNoJxqView();
				imMyJiangliView.hideloading();
			}
			
			@Override
			public void onFailure(String msg, Exception e) {
				LogUtils.e(msg, e);
				// Here loadType is never 0, so only loadType 1 shows the empty view; other values
				// such as 2 leave the current list as it is.
				if (loadType==1||loadType==0)
				{
					imMyJiangliView.showNoJxqView();
				}
				imMyJiangliView.hideloading();
				if (e!=null&&e.getMessage()!=null&&e.getMessage().contains("SocketTimeoutException")) {
					imMyJiangliView.showMsg("网络连接失败！");
				}
			}
			
			@Override
			public void onNoLogin() {
				imMyJiangliView.hideloading();
				imMyJiangliView.gotoLogin();
			}
		});
		}
		
		
	}
	
	/**
	 * type and the paging values go to the model; each result reaches the view together with
	 * loadType and the total page count.
	 */
	public void  loadDyq( int type,int gotoPage,int pageIndex, final int loadType)
	{
		iMyJiangLiModel.getDiyongData(type,gotoPage,pageIndex, new MyJiangliModel.OnLoadDyqListener() {
			
			@Override
			public void onSuccess(List<DiYongInfo> mDiyunInfos,int totpage) {
				imMyJiangliView.loadDyqData(mDiyunInfos, loadType ,totpage);
				imMyJiangliView.hideNoDyqView();
				imMyJiangliView.hideloading();
			}
			
			@Override
			public void onFailure(String msg, Exception e) {
				LogUtils.e(msg, e);
				// Only loadType 0 or 1 shows the empty view; other load types keep the rows
				// already on screen.
				if (loadType==1||loadType==0)
				{
					imMyJiangliView.showNoDyqView();
				}
				imMyJiangliView.hideloading();
				if (e!=null&&e.getMessage()!=null&&e.getMessage().contains("SocketTimeoutException")) {
					imMyJiangliView.showMsg("网络连接失败！");
				}
			}
			   
			@Override
			public void onNoLogin() {
				imMyJiangliView.hideloading();
				imMyJiangliView.gotoLogin();
			}
		});
	}
}
