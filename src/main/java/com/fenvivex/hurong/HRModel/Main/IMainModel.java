/*
 * Declares the main screen's loading operations: app configuration and navigation tabs from the
 * network, tabs again from saved data, a guide image download and page top notices, each reporting
 * through MainModel's listener interfaces.
 */
package com.fenvivex.hurong.HRModel.Main;

public interface IMainModel {
    /**
     * 获取app配置信息
     * @param onLoadAppConfigListener 加载回调
     */
    void getAppConfig(MainModel.onLoadAppConfigListener onLoadAppConfigListener);

    /**
     * 获取app导航标签数据
     * @param onLoadAppOrgListener 加载回调
     */
    void getApporgByNet(MainModel.onLoadAppOrgListener onLoadAppOrgListener);

    /**
     * 从本地获取app导航标签数据
     * @param onLoadAppOrgListener 加载回调
     */
    void getApporgByLocation(MainModel.onLoadAppOrgListener onLoadAppOrgListener);
    /**
     * 下载引导图图片
     */
    void downLoadGuidPic(String mgupicUrl);
    /**
     * 获取页面顶部公告
     */
    void getYiJiGongGao(String pageCode, MainModel.onLoadYiJiGongGaoListener onLoadYiJiGongGaoListener);
}
