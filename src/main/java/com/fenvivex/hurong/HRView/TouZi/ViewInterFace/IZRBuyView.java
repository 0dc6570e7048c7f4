package com.fenvivex.hurong.HRView.TouZi.ViewInterFace;

import com.fenvivex.hurong.bean.ZRDetailInfo;

/**
 * Description:猴view
 */
public interface IZRBuyView {
    /*加载动画*/
    void showLoading(int type);
    /*关闭动画*/
    void hideLoading(int type);
    /*显示多余信息*/
    void showMsg(String msg);
    /*加载转让详情*/
    void loadZrDetails(ZRDetailInfo zrDetailInfo);
    /*跳转到登陆*/
    void gotoLogin(boolean isNeed);
    /*加载用户金额*/
    void loadUserAmount(String amount);
    /*获取交易金额*/
    String getMoney();
    /*获取债权总额*/
    String getTotalAmount();
    /*获取是否协议*/
    boolean isCheckXieYi();
    /*交易成功*/
    void goToSuc(String title,String turnUrl);


}
