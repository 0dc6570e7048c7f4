/*
 * Declares a paged fetch where only pageIndex is passed, so the page size is left to the
 * implementation.
 */
package com.fenvivex.hurong.HRModel.MyCenter.ModelInterface;

import com.fenvivex.hurong.HRModel.MyCenter.SxmJiaoYiJiluModel;

/**
 *
 * 识新猫交易记录
 */

public interface ISxmJiaoYiJiluModel {
    void getData(int pageIndex, SxmJiaoYiJiluModel.OnLoadDataListener onLoadDataListener);
}
