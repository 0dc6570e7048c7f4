/*
 * Declares a user-amount lookup and a buySxm submission. Both return void and report through
 * listeners nested in SxmBuyModel.
 */
package com.fenvivex.hurong.HRModel.TouZi.ModelInterFace;

import com.fenvivex.hurong.HRModel.TouZi.SxmBuyModel;

public interface ISxmBuyModel {

    void getUserAmount( SxmBuyModel.OnUserAmountLoadListener onLoadSxmDetailListener);

    void buySxm(String sxmId, String amount, String payPassword, SxmBuyModel.OnSxmBuyLoadListener onSxmBuyLoadListener);
}
