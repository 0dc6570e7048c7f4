/*
 * Interface through which the member-level change screen shows loading and messages and receives
 * rate data.
 */
package com.fenvivex.hurong.HRView.TouZi.ViewInterFace;

import com.fenvivex.hurong.bean.RateInfo;

/**
 * Description:私享会入会等级view
 */
public interface ISxmChangeView {

    void showLoading();
    void hideLoading();
    void showMsg(String msg);
    void loadLvData(RateInfo rateInfo);

}
