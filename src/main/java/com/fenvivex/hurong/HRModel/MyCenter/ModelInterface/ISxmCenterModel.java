/*
 * Declares one fetch whose only argument is its listener; the caller passes no identifying value.
 */
package com.fenvivex.hurong.HRModel.MyCenter.ModelInterface;

import com.fenvivex.hurong.HRModel.MyCenter.SxmCenterModel;

/**
 *
 * 识新猫个人中心
 */

public interface ISxmCenterModel {
    void getMyNewFreeBuyDetail( SxmCenterModel.OnLoadSxmCenterModel onLoadSxmCenterModel);
}
