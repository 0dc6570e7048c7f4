/*
 * Declares a paged fetch taking only pageIndex, answered through an SxmPiPeiModel listener.
 */
package com.fenvivex.hurong.HRModel.MyCenter.ModelInterface;

import com.fenvivex.hurong.HRModel.MyCenter.SxmPiPeiModel;

/**
 *
 * 识新猫 匹配的退出申请/ 退出用户持米数分页列表
 */

public interface ISxmPiPeiModel {
    void getData(int pageIndex, SxmPiPeiModel.OnloadDataListener onloadDataListener);
}
