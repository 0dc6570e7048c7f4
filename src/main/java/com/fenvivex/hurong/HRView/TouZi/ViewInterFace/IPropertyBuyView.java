package com.fenvivex.hurong.HRView.TouZi.ViewInterFace;

import com.fenvivex.hurong.bean.DiYongInfo;
import com.fenvivex.hurong.bean.JiaXiInfo;

import java.util.List;

/**
 * Description: 资产view
 */
public interface IPropertyBuyView {
    /*加载动画*/
    void showLoading(int type);
    /*取消动画*/
    void hideLoading(int type);
    /*展示异常*/
    void showMsg(String msg);
    /*立即购买跳入登陆页面*/
    void gotoLogin(boolean isNeedBack);
    /*加载标的详情*/
    void loadProperDetail(Object propertyDetailInfo);
    /*加载用户余额*/
    void loadUserAmount(String userAmount,String serverTime);
    /*获取投资金额*/
    String getTouziMoney();
    /*获取选择加息券数*/
    String getUseJiaxi();
    /*获取选着抵用券数*/
    String getUseDiyong();

    /*加载可用的抵扣券*/
    void loadVeryGoodDyq(List<DiYongInfo>  detail, int is_get);
    /*加载错误*/
    void loadErrorVeryGoodDyq();
    /*加载可用的加息券*/
    void loadVeryGoodJxq(List<JiaXiInfo> detail,int is_get );
    /*加载错误*/
    void loadErrorVeryGoodJxq();
    /*网签字段返回*/
    void loadXieyi(String title,String turnUrl);

    /*是否验证协议*/
    boolean isCheckXieYi();

    /*成功页面跳转*/
    void GotoSuc(String title,String turnUrl);

}
