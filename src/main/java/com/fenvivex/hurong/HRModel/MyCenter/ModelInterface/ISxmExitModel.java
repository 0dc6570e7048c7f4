/*
 * Declares a data load and exitDo, which acts on one hxcId; each call has its own listener.
 */
package com.fenvivex.hurong.HRModel.MyCenter.ModelInterface;

import com.fenvivex.hurong.HRModel.MyCenter.SxmExitModel;

/**
 * 识新猫退出
 */

public interface ISxmExitModel {
    void getData(SxmExitModel.OnloadDataListener onloadDataListener);
    void exitDo(String hxcId, SxmExitModel.OnExitDoListener onExitDoListener);
}
