/*
 * Declares a data load from a JSON parameter string and a sale call with amount and paypwd, each
 * reporting through ZRSaleModel listeners.
 */
package com.fenvivex.hurong.HRModel.MyCenter.ModelInterface;

import com.fenvivex.hurong.HRModel.MyCenter.ZRSaleModel;

public interface IZRSaleModel {
    void getData(String jsonparam, ZRSaleModel.OnLoadDataListener listener);

    void SaleDo(String projid, String saleAmount, String paypwd, ZRSaleModel.OnSaleListener listener);
}
