/*
 * Interface through which the coupon screen shows loading and messages, toggles its empty view,
 * sends users to login and receives rate-increase or deduction coupon lists.
 */
package com.fenvivex.hurong.HRView.TouZi.ViewInterFace;

import com.fenvivex.hurong.bean.DiYongInfo;
import com.fenvivex.hurong.bean.JiaXiInfo;

import java.util.List;

public interface IUseRateView {
    void showLoading();

    void hideLoading();

    void showMsg(String msg);

    void showNoMsgView();

    void hideNoMsgView();

    void gotoLogin();
    /* 加息券视图 */
    void loadJxqData(List<JiaXiInfo> jiaXiInfos, int infoType);

    /*抵用券*/
    void loadDyqData(List<DiYongInfo> diYongInfos, int infoType);



}
