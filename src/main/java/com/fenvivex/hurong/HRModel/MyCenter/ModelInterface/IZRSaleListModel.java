/*
 * Declares a paged data load keyed by a page index and a revoke call keyed by id, both reporting
 * through ZRSaleListModel listeners.
 */
package com.fenvivex.hurong.HRModel.MyCenter.ModelInterface;

import com.fenvivex.hurong.HRModel.MyCenter.ZRSaleListModel;

public interface IZRSaleListModel {
    void getData(String jsonparam,int mPageIndex, ZRSaleListModel.OnLoadDataListener listener);
    void RevokeTransferDo(String jsonparam, String id, ZRSaleListModel.OnJixuSaleListener listener);
}
