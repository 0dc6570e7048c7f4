/*
 * Declares one paged fetch where the caller supplies both pageIndex and pageSize.
 */
package com.fenvivex.hurong.HRModel.MyCenter.ModelInterface;

import com.fenvivex.hurong.HRModel.MyCenter.MyBillListModel;

/**
 *
 * 我的账单
 */

public interface IMyBillListModel {
    void getData(int pageIndex, int pageSize, MyBillListModel.OnloadDataListener onloadDataListener);
}
