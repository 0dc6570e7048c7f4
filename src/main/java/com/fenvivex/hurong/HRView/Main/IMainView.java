/*
 * Contract between the main screen and the code that drives it: the implementer shows or skips a
 * guide picture, applies app config, fills the guide pages, bottom tabs and notices, prompts for
 * updates, and toggles login and loading views.
 */
package com.fenvivex.hurong.HRView.Main;

import com.fenvivex.hurong.base.NewFrameInfo;
import com.fenvivex.hurong.bean.HurongConfig;
import com.fenvivex.hurong.bean.YiJiGongGaoInfo;

import java.util.List;

public interface IMainView {
	 void showGuidPic(String url);
	 void noshowGuidPic();
	 void loadAppConfig(HurongConfig hurongConfig);
	 void loadZhiYin(List<NewFrameInfo> newFrameInfos);
	 void loadBotTab(List<NewFrameInfo> newFrameInfos);
	 void loadYijiGongGao(List<YiJiGongGaoInfo> yiJiGongGaoInfos);
	 void hideyijigonggao();
	 void loadfragment();
	 void showUpdateApp(boolean isForceUpdate, String AppVersion, String updateUrl);
	 void showLoginView();
	 void hideLoginView();
	 void showLoading();
	 void hideLoading();

}
