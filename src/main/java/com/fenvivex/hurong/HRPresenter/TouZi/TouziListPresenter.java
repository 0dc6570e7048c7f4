/*
 * Connects the investment screen's view to two models: list, advert and bottom-frame data come
 * through ITouziListModel, detail data through ISxmDetailModel, and each load method forwards the
 * model's callback result to a matching IInvestView method. The list loaders pass a load type
 * through to the view and pair each list with a hideLoading code: 1 for the pro list, 2 for the
 * plan list, 3 for the zr list. Failures are always logged, and only the three list loaders and
 * the advert loader also change the view on failure.
 */
package com.fenvivex.hurong.HRPresenter.TouZi;

import android.content.Context;

import com.fenvivex.hurong.HRModel.TouZi.ModelInterFace.ISxmDetailModel;
import com.fenvivex.hurong.HRModel.TouZi.ModelInterFace.ITouziListModel;
import com.fenvivex.hurong.HRModel.TouZi.SxmDetailModel;
import com.fenvivex.hurong.HRModel.TouZi.TouZiListModel;
import com.fenvivex.hurong.HRView.TouZi.ViewInterFace.IInvestView;
import com.fenvivex.hurong.base.NewFrameInfo;
import com.fenvivex.hurong.bean.AdverContentInfo;
import com.fenvivex.hurong.bean.FPlanInfo;
import com.fenvivex.hurong.bean.FProListInfo;
import com.fenvivex.hurong.bean.SxmDetailInfo;
import com.fenvivex.hurong.bean.SxmIndexInfo;
import com.fenvivex.hurong.bean.ZRListInfo;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.ToolUtils;

import java.util.List;

public class TouziListPresenter {
    private IInvestView imnvestView;
    private ITouziListModel iTouziModel;
    private ISxmDetailModel iSxmDetailModel;
    private Context mContext;

    /**
     * Both models are built here from the same context, so every load method can be called as soon
     * as the presenter exists.
     */
    public TouziListPresenter(Context context, IInvestView iInvestView ) {
        iTouziModel = new TouZiListModel(context);
        this.imnvestView = iInvestView;
        mContext = context;
        iSxmDetailModel = new SxmDetailModel(context);
    }

    /**
     * Unlike the other list loaders, the caller supplies the full URL, and loadtype is only echoed
     * back to showSxmIndexData; a failure is logged without hiding any loading indicator.
     */
    public void loadSxmIndexData(String url, final int loadtype) {
        iTouziModel.loadsxmIndex(url
                , new TouZiListModel.OnLoadSxmIndexListener() {
                    @Override
                    public void onSuccess(SxmIndexInfo sxmIndexInfo) {
                        imnvestView.showSxmIndexData(sxmIndexInfo, loadtype);
                    }

                    @Override
                    public void onFailure(String msg, Exception e) {
                        LogUtils.e("loadSxmIndexData" + msg, e);
                    }
                });
    }

    /**
     * hideLoading(2) runs on both paths, so the plan list's indicator is cleared whatever the
     * result.
     */
    public void loadPlanListData(final int loadtype) {
        iTouziModel.loadPlanList(new TouZiListModel.OnLoadPlanListListener() {
            @Override
            public void onSuccess(List<FPlanInfo> fPlanInfos) {
                imnvestView.showPlanListData(fPlanInfos, loadtype);
                imnvestView.hideLoading(2);
            }

            @Override
            public void onFailure(String msg, Exception e) {
                imnvestView.hideLoading(2);
                // Only load types 0 and 1 show the empty-plan message; for example a failed call
                // with loadtype 2 just clears the indicator and logs.
                if (loadtype == 1 || loadtype == 0) {
                    imnvestView.showNoPlanMsg();
                }
                LogUtils.e(msg, e);
            }
        });
    }

    /**
     * pageIndex goes to the model unchanged; on success the page and the total page count reported
     * by the model go to showProListData before the indicator with code 1 is hidden.
     */
    public void loadProListData(final int pageIndex, final int loadType) {
        iTouziModel.loadProList(ToolUtils.getFullApiUrl(mContext, "Trade/GetBorrowList"), pageIndex, new TouZiListModel.OnLoadProListListener() {
            @Override
            public void onSuccess(List<FProListInfo> fProInfos, int totpage) {
                imnvestView.showProListData(fProInfos, loadType, totpage);
                imnvestView.hideLoading(1);
            }

            @Override
            public void onFailure(String msg, Exception e) {
                LogUtils.e(msg, e);
                imnvestView.hideLoading(1);
                // Same rule as the plan list: the empty-list message appears only for load types 0
                // and 1.
                if (loadType == 1 || loadType == 0) {
                    imnvestView.showNoProMsg();
                }
            }
        });
    }

    /**
     * Mirrors loadProListData for the zr list against "Transfer/GetTransferBorrowInfoList", using
     * hideLoading code 3 and showNoZrMsg.
     */
    public void loadZrListData(final int pageIndex, final int loadType) {
        LogUtils.i("ZRZR     loadType=" + loadType);
        LogUtils.i("调用了 222  zhuanrang_xlv ref");
        iTouziModel.loadzrList(ToolUtils.getFullApiUrl(mContext, "Transfer/GetTransferBorrowInfoList"), pageIndex, new TouZiListModel.OnLoadZrListListener() {
            @Override
            public void onSuccess(List<ZRListInfo> ZRListInfos, int totpage) {
                imnvestView.showZrListData(ZRListInfos, loadType, totpage);
                imnvestView.hideLoading(3);
                LogUtils.i("调用了333  zhuanrang_xlv ref");
            }

            @Override
            public void onFailure(String msg, Exception e) {
                LogUtils.e(msg, e);
                imnvestView.hideLoading(3);
                LogUtils.i("调用了444  zhuanrang_xlv ref");
                if (loadType == 1 || loadType == 0) {
                    imnvestView.showNoZrMsg();
                }
            }
        });
    }


    /**
     * The same code string picks the view method in both callbacks: each of the three known codes
     * maps to one show method on success and the matching hide method on failure. Any other code
     * is logged on failure but otherwise ignored, and a null code makes the switch throw
     * NullPointerException inside the callback.
     */
    public void loadAdverContent(final String code) {
        ToolUtils.getAdverContent(mContext, code, new ToolUtils.OnLoadAdverContetListener() {
            @Override
            public void onSuccess(List<AdverContentInfo> adverContentInfos) {
                switch (code) {
                    case "v4_app_jylb_top":
                        imnvestView.showZrAd(adverContentInfos);
                        break;
                    case "v4_app_jhlb_top":
                        imnvestView.showPlanAd(adverContentInfos);
                        break;
                    case "v4_app_xmlb_top":
                        imnvestView.showProAd(adverContentInfos);
                        break;
                }
            }

            @Override
            public void onFailure(String msg, Exception e) {
                LogUtils.e("TOUZI" + msg, e);
                switch (code) {
                    case "v4_app_jylb_top":
                        imnvestView.hideZrAd();
                        break;
                    case "v4_app_jhlb_top":
                        imnvestView.hidePlanAd();
                        break;
                    case "v4_app_xmlb_top":
                        imnvestView.hideProAd();
                        break;
                }
            }
        });
    }

    /**
     * Failure is only logged; showplanBotFrameInfo is called on success alone.
     */
    public void loadPlanBotFrame() {
        iTouziModel.loadPlanBot(new TouZiListModel.OnLoadPlanBotListener() {
            @Override
            public void onSuccess(List<NewFrameInfo> newFrameInfos) {
                imnvestView.showplanBotFrameInfo(newFrameInfos);
            }

            @Override
            public void onFailure(String msg, Exception e) {
                LogUtils.e(msg, e);
            }
        });
    }

    /**
     * Uses the same detail endpoint as SxmDetailPresenter but reports to loadSxmDetailsData, and a
     * failure is only logged, with no message for the user.
     */
    public void loadSxmDetail() {
        iSxmDetailModel.getSxmDetail(ToolUtils.getFullApiUrl(mContext, "FreeBuy/NewFreeBuyDetail"), new SxmDetailModel.OnLoadSxmDetailListener() {
            @Override
            public void onSuccess(SxmDetailInfo sxmDetailInfo) {
                imnvestView.loadSxmDetailsData(sxmDetailInfo);
            }

            @Override
            public void onFailure(String msg, Exception e) {
                LogUtils.e("loadSxmDetail" + msg, e);
            }
        });
    }
}
