/*
 * Loads the user's base info through UserInfoModel and passes it to the view, with a loading
 * indicator shown while the request runs. On lost login it hides the indicator and sends the view
 * to login. Failures only hide the indicator and show no message.
 */
package com.fenvivex.hurong.HRPresenter.MyCenter;

import android.content.Context;

import com.fenvivex.hurong.HRModel.User.UserInfoModel;
import com.fenvivex.hurong.HRModel.User.UserInterFace.IUserInfoModel;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.IErweimaYaoqingView;
import com.fenvivex.hurong.bean.BaseUserInfo;

/**
 * 二维码邀请 Presenter
 */
public class ErweiMaYaoqingPresenter {
    private Context mContext;
    private IErweimaYaoqingView miErweimaYaoqingView;
    private IUserInfoModel iUserInfoModel;

    /**
     * 初始化，需要 Context 上下文
     *
     * @param context 上下文
     */
    public ErweiMaYaoqingPresenter(Context context, IErweimaYaoqingView iErweimaYaoqingView) {
        mContext = context;
        miErweimaYaoqingView = iErweimaYaoqingView;
        iUserInfoModel = new UserInfoModel(context);
    }

    /**
     * 获取数据，绑定数据到View
     */
    public void getData() {
        miErweimaYaoqingView.showLoading();
        // Every callback path hides the indicator, so the showLoading call above is always
        // matched.
        iUserInfoModel.getBaseUserInfoData(new UserInfoModel.OnLoadBaseUserInfoListener() {
            @Override
            public void onSuccess(BaseUserInfo baseUserInfo) {
                miErweimaYaoqingView.getData(baseUserInfo);
                miErweimaYaoqingView.hideLoading();
            }

            @Override
            public void onFailure(String msg, Exception e) {
                miErweimaYaoqingView.hideLoading();
            }

            @Override
            public void onNoLogin() {
                miErweimaYaoqingView.hideLoading();
                miErweimaYaoqingView.gotoLogin();
            }
        });
    }
}
