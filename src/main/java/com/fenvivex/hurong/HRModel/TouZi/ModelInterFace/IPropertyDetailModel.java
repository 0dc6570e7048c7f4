/*
 * Declares three detail lookups. Two are keyed by projectId alone and one also takes a url, and
 * each delivers its result to a listener nested in PropertyDetailModel.
 */
package com.fenvivex.hurong.HRModel.TouZi.ModelInterFace;

import com.fenvivex.hurong.HRModel.TouZi.PropertyDetailModel;

public interface IPropertyDetailModel {

    void GetProDetail(String projectId,  PropertyDetailModel.OnGetProDetailListener onGetProDetailListener);
    void GetZrDetail(String projectId,  PropertyDetailModel.OnGeZrDetailListener onGeZrDetailListener);
    void GetPlanDetail(String url,String planid, PropertyDetailModel.OnGetNewProductDetailListener onLoadIndexDataListener);


}
