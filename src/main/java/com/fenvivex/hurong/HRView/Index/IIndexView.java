/*
 * Declares the callbacks the home screen implements to receive its content: banners at three
 * positions, the product block, module lists, purchase records, scrolling text, product detail,
 * the message icon state, a floating item and the loading indicator. Every method only hands data
 * to the view.
 */
package com.fenvivex.hurong.HRView.Index;

import com.fenvivex.hurong.base.NewFrameInfo;
import com.fenvivex.hurong.bean.BuyRecordInfo;
import com.fenvivex.hurong.bean.IndexBannerInfo;
import com.fenvivex.hurong.bean.IndexProInfo;
import com.fenvivex.hurong.bean.PlanDetailInfo;

import java.util.List;

public interface IIndexView {
    /**
     * The top banner receives a whole list, while the centre and bottom banners each receive a
     * single IndexBannerInfo.
     */
    public void showTopBanner(List<IndexBannerInfo> data);                  //顶部轮播
    public void showBotBanner(IndexBannerInfo data);                        //底部轮播
    public void showCenterBanner(IndexBannerInfo data);                     //中部轮播
    public void showIndexPro(IndexProInfo data);                            //成熟品
    public void showCenterFrameInfo(List<NewFrameInfo> data);               //中部模块
    public void showBotFrameInfo(List<NewFrameInfo> data);                  //底部模块
    public void showBuyRecord(List<BuyRecordInfo> data);                    //购买记录
    public void loadTjydMore(List<NewFrameInfo> data);                      //投资园地更多数据
    public void showReadTxt(List<IndexBannerInfo> data);                    //成熟品游标文字滚动
    public void loadIndexProBuyDetail(PlanDetailInfo data);                 //成熟品详情
    public void setMsgIconStyle(int messageCount);                          //消息状态图标
    /**
     * The boolean and the list arrive together, so one call both switches the floating item and
     * supplies its content.
     */
    public void showXuanfu(boolean show,List<NewFrameInfo> data);           //悬浮气球
    public void showLoading();                                              //显示Loading
    public void hideLoading();                                              //关闭Loading
}
