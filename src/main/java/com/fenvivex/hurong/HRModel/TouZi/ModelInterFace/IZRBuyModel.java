/*
 * Declares a user-amount lookup by table and a buyZR submission. Each returns void and reports
 * through listeners nested in ZRBuyModel.
 */
package com.fenvivex.hurong.HRModel.TouZi.ModelInterFace;

import com.fenvivex.hurong.HRModel.TouZi.ZRBuyModel;

public interface IZRBuyModel {

    void getUserAmount(String table, ZRBuyModel.OnLoadUserAmount onLoadUserAmountListener);

    void buyZR(String projectId, String amount, String payPassword, String couponId, ZRBuyModel.OnBuyZRListener onBuyzrListener);
}
