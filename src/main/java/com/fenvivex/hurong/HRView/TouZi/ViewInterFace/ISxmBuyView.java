package com.fenvivex.hurong.HRView.TouZi.ViewInterFace;

import com.fenvivex.hurong.bean.SxmDetailInfo;

/**
 * Description:私享会view
 */
public interface ISxmBuyView {
    /*加载动画*/
    void showLoading(int type);
    /*关闭动画*/
    void hideLoading(int type);
 /*显示多余信息*/
    void showMsg(String msg);

 /*加载私享会详情*/
    void loadSxmData(SxmDetailInfo sxmDetailInfo);

  /*加载用户余额*/
    void loadUserAmount(String userAmount);

 /*获取投资金额*/
    String getMoney();
 /*跳转成功页面*/
    void goToSuc(String title,String turnUrl);


}
