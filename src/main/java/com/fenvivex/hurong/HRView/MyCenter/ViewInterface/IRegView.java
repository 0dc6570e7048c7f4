/*
 * View contract for a sign-up form. It supplies phone, getYzm, invite code and password inputs,
 * and reports whether the agreement box is checked. It receives an agreement title and url plus a
 * top IndexBannerInfo banner.
 */
package com.fenvivex.hurong.HRView.MyCenter.ViewInterface;

import com.fenvivex.hurong.bean.IndexBannerInfo;

public interface IRegView {
    void showLoading();

    void hideLoading();

    void showFailMsg(String res);

    void regGoTo();
    String getPhone();
    String getYzm();
    String getYaoqingCode();
    String getPwd();
    void loadXieyi(String title,String url);
    void setTopBanner(IndexBannerInfo indexBannerInfo);
    boolean isCheckXieyi();
}
