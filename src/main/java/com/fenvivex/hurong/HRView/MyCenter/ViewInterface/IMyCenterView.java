/*
 * View contract for a personal-center screen. It switches between logged-in and login views, sets
 * the user header from FUserCenterInfo, and fills middle and bottom rows from NewFrameInfo lists.
 * It also reports load failure or messages, toggles loading, and receives an int state for
 * showCunGuanByState.
 */
package com.fenvivex.hurong.HRView.MyCenter.ViewInterface;

import com.fenvivex.hurong.base.NewFrameInfo;
import com.fenvivex.hurong.bean.FUserCenterInfo;

import java.util.List;

public interface IMyCenterView {
    void showLoginView();

    void hideLoginView();

    void setUserData(FUserCenterInfo userInfo);

    void setMidData(List<NewFrameInfo> midList);

    void setBotData(List<NewFrameInfo> botList);

    void showLoadFailMsg();

    void showLoading();

    void hidLoading();

    void showMsg(String msg);

    void showCunGuanByState(int state);
}
