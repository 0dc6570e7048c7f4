package com.fenvivex.hurong.HRView.TouZi.ViewInterFace;

import com.fenvivex.hurong.bean.SxmDetailInfo;

/**
 * Description:私享会详情view
 */
public interface ISxmDetailView {
    /*加载动画*/
    void showLoading();
    /*关闭动画*/
    void hideLoading();
    /*显示多余信息*/
    void showMsg(String msg);

    /*加载私享会详情*/
    void loadSxmDetail(SxmDetailInfo sxmDetailInfo);
    /*跳转客服中心*/
    void ToKefuCenter(String kefuCenterInfo);
}
