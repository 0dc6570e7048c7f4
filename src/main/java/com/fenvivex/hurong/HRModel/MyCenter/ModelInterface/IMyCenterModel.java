/*
 * Declares the center-screen calls. getFrameData works from a JSONObject the caller already holds.
 * SetUserShowAmountStatus takes an int and no listener, so it reports nothing back.
 */
package com.fenvivex.hurong.HRModel.MyCenter.ModelInterface;

import com.fenvivex.hurong.HRModel.MyCenter.MyCenterModel;

import org.json.JSONObject;

/**
 *
 * modeljiekou
 */

public interface IMyCenterModel {
    void loadUsetData(MyCenterModel.OnLoadUserDataListListener onLoadUserDataListener);
    void getFrameData(JSONObject data,MyCenterModel.OnLoadtDataListener onLoadtDataListener);
    void SetUserShowAmountStatus(int type);
    void checkLogin(MyCenterModel.OnCheckLoginListener onCheckLoginListener);
}
