/*
 * Declares what the buy model for projects and plans must offer. Every call returns void, so
 * results come back through listener types nested in PropertyBuyModel.
 */
package com.fenvivex.hurong.HRModel.TouZi.ModelInterFace;

import com.fenvivex.hurong.HRModel.TouZi.PropertyBuyModel;

public interface IPropertyBuyModel {

    void getUserAmount(String table, PropertyBuyModel.OnLoadUserAmount onLoadUserAmountListener);

    void getXieYi(String projectId, String sxmId, String type, PropertyBuyModel.OnLoadXiYiListener onLoadXiYiListener);

    /**
     * The amount, password, couponId and isXieYi all travel as strings, so any parsing or checking
     * is left to the implementation.
     */
    void buyProject(String projectId, String amount, String payPassword, String couponId, String isXieYi, PropertyBuyModel.OnBuyProjectListener onBuyProjectListener);
    void buyPlan(String projectId, String amount, String payPassword, String couponId, String isXieYi, PropertyBuyModel.OnBuyPlanListener onBuyPlanListener);
}
