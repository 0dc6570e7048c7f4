/*
 * Connects the home screen view to its models. It asks IndexModel for page content and frame
 * configuration and PropertyDetailModel for a plan's detail, then pushes each result into
 * IIndexView. Frame data takes two steps: loadFrameData fetches two JSON objects and getFrameData
 * turns them into frame lists. If the fetch fails, getFrameData still runs with two nulls. Errors
 * are logged, and only the frame callbacks and a failed index load hide the loading indicator.
 */
package com.fenvivex.hurong.HRPresenter.Index;

import android.content.Context;

import com.fenvivex.hurong.HRModel.Index.IIndexModel;
import com.fenvivex.hurong.HRModel.Index.IndexModel;
import com.fenvivex.hurong.HRModel.TouZi.PropertyDetailModel;
import com.fenvivex.hurong.HRView.Index.IIndexView;
import com.fenvivex.hurong.base.NewFrameInfo;
import com.fenvivex.hurong.bean.BuyRecordInfo;
import com.fenvivex.hurong.bean.IndexBannerInfo;
import com.fenvivex.hurong.bean.IndexProInfo;
import com.fenvivex.hurong.bean.PlanDetailInfo;
import com.fenvivex.hurong.utils.LogUtils;

import java.util.List;

import org.json.JSONObject;

public class IndexPresenter {
    private IIndexView iIndexView;
    private IIndexModel iIndexModel;
    /**
     * Held as the concrete PropertyDetailModel rather than its interface, and only GetPlanDetail
     * is called on it.
     */
    private PropertyDetailModel iPropertyDetailModel;
    private Context mContext;

    public IndexPresenter(Context mContext, IIndexView iMainView) {
        iIndexModel = new IndexModel(mContext);
        iPropertyDetailModel = new PropertyDetailModel(mContext);
        this.iIndexView = iMainView;
        this.mContext = mContext;
    }

    /**
     * On success every home section is filled in order, but loading is not hidden here; that
     * happens in the frame callbacks.
     */
    public void loadIndexData(String url) {
        iIndexModel.loadIndexData(url, new IndexModel.OnLoadIndexDataListener() {
            @Override
            public void onSuccess(List<IndexBannerInfo> topBannerInfos, IndexBannerInfo centerBanner, IndexBannerInfo botBanner, IndexProInfo indexProInfo, List<IndexBannerInfo> articleInfos, int unReadMsg, List<BuyRecordInfo> buyRecordInfos) {
                iIndexView.showTopBanner(topBannerInfos);
                iIndexView.showCenterBanner(centerBanner);
                iIndexView.showBotBanner(botBanner);
                iIndexView.showReadTxt(articleInfos);
                iIndexView.setMsgIconStyle(unReadMsg);
                iIndexView.showIndexPro(indexProInfo);
                iIndexView.showBuyRecord(buyRecordInfos);
            }

            @Override
            public void onFailure(String msg, Exception e) {
                // A failed index load hides loading and logs, leaving the sections as they were.
                iIndexView.hideLoading();
                LogUtils.e("loadIndexData" + msg, e);
            }

            // The no-login case is ignored for the home data.
            @Override
            public void OnNoLogin() {

            }
        });
    }

    /**
     * Success and failure both continue into getFrameData, so the frame sections and loading state
     * are settled in one place.
     */
    public void loadFrameData(String url) {
        iIndexModel.getServiceFrameInfo(url, new IndexModel.OnGetFrameInfoDataListener() {
            @Override
            public void onSuccess(JSONObject dicOne, JSONObject dicTwo) {
                getFrameData(dicOne, dicTwo);
            }

            @Override
            public void onFailure(String msg, Exception e) {
                // Passing nulls still runs the frame build, so hideLoading is reached even when no
                // server data arrived.
                getFrameData(null, null);
                LogUtils.e("loadFrameData" + msg, e);
            }
        });
    }

    /**
     * Public, so it can also be called directly with fetched objects. Either argument may be null,
     * as loadFrameData passes on failure.
     */
    public void getFrameData(JSONObject dicOne, JSONObject dicTwo) {
        iIndexModel.loadFrameInfoData(dicOne, dicTwo, new IndexModel.OnLoadFrameInfoDataListener() {
            @Override
            public void onSuccess(List<NewFrameInfo> centerFrameInfos, List<NewFrameInfo> mCornerArray, boolean isShowXuanfu, List<NewFrameInfo> botFrameInfos, List<NewFrameInfo> homebackFrameInfos, List<NewFrameInfo> tjyd_more) {
                iIndexView.showCenterFrameInfo(centerFrameInfos);
                iIndexView.showBotFrameInfo(botFrameInfos);
                iIndexView.showXuanfu(isShowXuanfu, mCornerArray);
                iIndexView.loadTjydMore(tjyd_more);
                // hideLoading comes after all four frame updates, so the indicator stays until
                // every frame section has been set.
                iIndexView.hideLoading();
            }

            @Override
            public void onFailure(String msg, Exception e) {
                LogUtils.e("getFrameData" + msg, e);
                iIndexView.hideLoading();
            }
        });
    }

    /**
     * 首页产品的详情
     *
     * @param url
     */
    public void getIndexproductBuyInfo(String url, String planid) {
        // Only success reaches the view. Failures are logged and no-login is ignored, so the view
        // gets no signal in those cases.
        iPropertyDetailModel.GetPlanDetail(url, planid, new PropertyDetailModel.OnGetNewProductDetailListener() {
            @Override
            public void onSuccess(PlanDetailInfo planDetailInfo) {
                iIndexView.loadIndexProBuyDetail(planDetailInfo);
            }

            @Override
            public void onFailure(String msg, Exception e) {
                LogUtils.e("GetNewProductDetail" + msg, e);
            }

            @Override
            public void onNoLogin() {

            }
        });
    }

}
