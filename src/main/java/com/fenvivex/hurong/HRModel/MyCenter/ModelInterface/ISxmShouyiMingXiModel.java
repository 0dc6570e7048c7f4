/*
 * Declares a paged fetch by pageIndex alone; results reach an SxmShouYiMingXiModel listener.
 */
package com.fenvivex.hurong.HRModel.MyCenter.ModelInterface;

import com.fenvivex.hurong.HRModel.MyCenter.SxmShouYiMingXiModel;

/**
 *
 * 识新猫收益明细model接口
 */

public interface ISxmShouyiMingXiModel {
    void getData(int pageIndex, SxmShouYiMingXiModel.OnLoadDataListener onLoadDataListener);
}
