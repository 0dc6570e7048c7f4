package com.fenvivex.hurong.HRView.TouZi.ViewInterFace;

/**
 * Description:资产详情view
 */
public interface IPropertyDetailView {
     /*加载动画*/
     void showLoading();
     /*关闭动画*/
     void hideLoading();
     /*显示多余信息*/
     void showMsg(String msg);

     /*加载资产详情*/
     void loadPropertyDetail(Object propertryDetailInfo);

     /*跳转客服中心*/
     void ToKefuCenter(String kefuCenterInfo);
}
