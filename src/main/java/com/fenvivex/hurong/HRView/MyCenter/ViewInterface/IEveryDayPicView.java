/*
 * View contract that toggles loading and receives a single EveryDayPicInfo to display.
 */
package com.fenvivex.hurong.HRView.MyCenter.ViewInterface;

import com.fenvivex.hurong.bean.EveryDayPicInfo;

public interface IEveryDayPicView {
    void showLoading();
    void hideLoading();
    void loadData(EveryDayPicInfo everyDayPicInfo);
}
