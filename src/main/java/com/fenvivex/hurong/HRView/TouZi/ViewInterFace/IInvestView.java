package com.fenvivex.hurong.HRView.TouZi.ViewInterFace;

import com.fenvivex.hurong.base.NewFrameInfo;
import com.fenvivex.hurong.bean.AdverContentInfo;
import com.fenvivex.hurong.bean.FPlanInfo;
import com.fenvivex.hurong.bean.FProListInfo;
import com.fenvivex.hurong.bean.SxmDetailInfo;
import com.fenvivex.hurong.bean.SxmIndexInfo;
import com.fenvivex.hurong.bean.ZRListInfo;

import java.util.List;

/**
 * Description: 投资view
 */
public interface IInvestView {

    /**加载动画*/
    void showLoading();

    /**取消动画*/
    void hideLoading(int type);

    /**展示项目列表数据*/
    void showProListData(List<FProListInfo> proLists,int pageIndex,int pageCount);

    /**提示无项目数据*/
    void showNoProMsg();


    /**展示项目顶部Ad数据*/
    void showProAd(List<AdverContentInfo> adverContentInfos);

    /**影藏项目顶部ad*/
    void hideProAd();

    /**展示计划列表数据*/
    void showPlanListData(List<FPlanInfo> fPlanInfos,int pageIndex);
        /**影藏计划ad*/
    void hidePlanAd();


    /**展示计划底部刷新*/
   void showplanBotFrameInfo(List<NewFrameInfo> frameInfoList);

    /**提示无计划数据*/
    void showNoPlanMsg();


    /**展示计划顶部Ad数据*/
    void showPlanAd(List<AdverContentInfo> adverContentInfos);
        /**影藏转让ad*/
    void hideZrAd();

    /**展示猴项目列表数据*/
    void showZrListData(List<ZRListInfo> fPlanInfos,int pageIndex,int pageCount);

    /**提示无猴数据*/
    void showNoZrMsg();


    /**展示转让顶部Ad数据*/
    void showZrAd(List<AdverContentInfo> adverContentInfos);


    /**展示私享会列表数据*/
    void showSxmIndexData(SxmIndexInfo sxmIndexInfo, int pageIndex);

    /**专属会详情*/
    void loadSxmDetailsData(SxmDetailInfo sxmDetailInfo);
}
