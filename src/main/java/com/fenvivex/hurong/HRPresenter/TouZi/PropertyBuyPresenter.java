/*
 * Runs the purchase flows for plans, projects and ZR items: each public method asks a model for
 * data or submits a purchase, and an anonymous listener passes the result to the view. The
 * constructor used decides which fields are filled. The IPropertyBuyView constructor sets the plan
 * and project view fields to the same object and creates the buy, rate and detail models. The
 * IZRBuyView constructor sets the ZR view and ZRBuyModel instead. Failures are logged through
 * LogUtils, and a no-login callback calls gotoLogin(false) on the view.
 */
package com.fenvivex.hurong.HRPresenter.TouZi;

import android.content.Context;

import com.fenvivex.hurong.HRModel.TouZi.ModelInterFace.IPropertyBuyModel;
import com.fenvivex.hurong.HRModel.TouZi.ModelInterFace.IPropertyDetailModel;
import com.fenvivex.hurong.HRModel.TouZi.ModelInterFace.IUseRateModel;
import com.fenvivex.hurong.HRModel.TouZi.ModelInterFace.IZRBuyModel;
import com.fenvivex.hurong.HRModel.TouZi.PropertyBuyModel;
import com.fenvivex.hurong.HRModel.TouZi.PropertyDetailModel;
import com.fenvivex.hurong.HRModel.TouZi.UseRateModel;
import com.fenvivex.hurong.HRModel.TouZi.ZRBuyModel;
import com.fenvivex.hurong.HRView.TouZi.ViewInterFace.IPropertyBuyView;
import com.fenvivex.hurong.HRView.TouZi.ViewInterFace.IZRBuyView;
import com.fenvivex.hurong.bean.PlanDetailInfo;
import com.fenvivex.hurong.bean.ProjectDetailInfo;
import com.fenvivex.hurong.bean.ZRDetailInfo;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.ToolUtils;

public class PropertyBuyPresenter {

    private IPropertyBuyModel iPropertyBuyModel;
    /**
     * This field and imProjectView always hold the same object from the first constructor. Both
     * stay null when the IZRBuyView constructor is used.
     */
    private IPropertyBuyView imPlanBuyView;
    private IPropertyBuyView imProjectView;
    private IZRBuyView imzrBuyView;
    private IZRBuyModel izrBuyModel;

    private IPropertyDetailModel iPropertyDetailModel;
    private Context mContext;
    private IUseRateModel iUseRateModel;

    /**
     * Leaves imzrBuyView and izrBuyModel null, so the ZR methods need the other constructor.
     */
    public PropertyBuyPresenter(Context context, IPropertyBuyView iViewBuy) {
        mContext = context;
        this.imPlanBuyView = iViewBuy;
        this.imProjectView = iViewBuy;
        this.iPropertyBuyModel = new PropertyBuyModel(context);
        this.iUseRateModel = new UseRateModel(context);
        this.iPropertyDetailModel = new PropertyDetailModel(context);
    }

    /**
     * Leaves iPropertyBuyModel and the plan and project views null, so only the ZR methods and
     * loadZRDetails have a view and model here.
     */
    public PropertyBuyPresenter(Context context, IZRBuyView izrBuyView) {
        mContext = context;
        this.imzrBuyView = izrBuyView;
        this.izrBuyModel = new ZRBuyModel(context);
        this.iUseRateModel = new UseRateModel(context);
        this.iPropertyDetailModel = new PropertyDetailModel(context);

    }


    /**
     * 加载计划详情
     */
    public void loadPlanDetails(String planid) {
        // The plan endpoint is built here from a relative path with ToolUtils.getFullApiUrl. The
        // project and ZR detail calls below pass only an id and no URL.
        iPropertyDetailModel.GetPlanDetail(ToolUtils.getFullApiUrl(mContext, "AssetProduct/GetNewProductDetailView"), planid, new PropertyDetailModel.OnGetNewProductDetailListener() {
            @Override
            public void onSuccess(PlanDetailInfo planDetailInfo) {
                imPlanBuyView.loadProperDetail(planDetailInfo);
            }

            @Override
            public void onFailure(String msg, Exception e) {
                // A failure is only logged; the view is not told, so the screen keeps whatever it
                // showed before.
                LogUtils.e(msg, e);
            }

            @Override
            public void onNoLogin() {
                imPlanBuyView.gotoLogin(false);
            }
        });
    }

    /**
     * 加载项目详情
     */
    public void loadProjectDetails(String proid) {
        // The ProjectDetailInfo goes to the same loadProperDetail method as plan details, so the
        // view accepts both bean types.
        iPropertyDetailModel.GetProDetail(proid, new PropertyDetailModel.OnGetProDetailListener() {
            @Override
            public void onSuccess(ProjectDetailInfo projectDetailInfo) {
                imPlanBuyView.loadProperDetail(projectDetailInfo);
            }

            @Override
            public void onFailure(String msg, Exception e) {
                LogUtils.e(msg, e);
            }

            @Override
            public void onNoLogin() {
                imPlanBuyView.gotoLogin(false);
            }
        });
    }

    /**
     * 加载债权详情
     */
    public void loadZRDetails(String zrid) {
        iPropertyDetailModel.GetZrDetail(zrid, new PropertyDetailModel.OnGeZrDetailListener() {
            @Override
            public void onSuccess(ZRDetailInfo zrDetailInfo) {
                imzrBuyView.loadZrDetails(zrDetailInfo);
            }

            @Override
            public void onFailure(String msg, Exception e) {
                LogUtils.e(msg, e);
            }

            @Override
            public void onNoLogin() {
                imzrBuyView.gotoLogin(false);
            }
        });
    }


    /**
     * 加载计划投资协议
     */
    public void loadPlanXieyi(String url, String borrowid, String code) {
        // The caller supplies the full URL plus borrowid and code. On success the agreement title
        // and its URL are passed to the view.
        iPropertyBuyModel.getXieYi(url, borrowid, code, new PropertyBuyModel.OnLoadXiYiListener() {
            @Override
            public void onSuccess(String title, String url) {
                imPlanBuyView.loadXieyi(title, url);
            }

            @Override
            public void onFailure(String msg, Exception e) {
                LogUtils.e("loadPlanXieyi" + msg, e);
            }
        });
    }


    /**
     * 加载项目投资协议
     */
    public void loadProjectXieyi(String url, String borrowid, String code) {
        // Same request as loadPlanXieyi; only the log tag and the view field differ, and that
        // field holds the same object.
        iPropertyBuyModel.getXieYi(url, borrowid, code, new PropertyBuyModel.OnLoadXiYiListener() {
            @Override
            public void onSuccess(String title, String url) {
                imProjectView.loadXieyi(title, url);
            }

            @Override
            public void onFailure(String msg, Exception e) {
                LogUtils.e("loadProjectXieyi" + msg, e);
            }
        });
    }


    /**
     * 加载用户可用余额
     */
    public void loadUserAmount(String url) {
        // The model returns two balances, which are forwarded to the view in the same order.
        iPropertyBuyModel.getUserAmount(url, new PropertyBuyModel.OnLoadUserAmount() {
            @Override
            public void onSuccess(String xwusableAmount, String hurusableAmount) {
                imPlanBuyView.loadUserAmount(xwusableAmount, hurusableAmount);
            }

            @Override
            public void onFailure(String msg, Exception e) {
                LogUtils.e("loadUserAmount" + msg, e);
            }

            @Override
            public void onNoLogin() {
                imPlanBuyView.gotoLogin(false);
            }
        });
    }


    /**
     * 加载债权用户余额
     */
    public void loadZRUserAmount(String url) {
        izrBuyModel.getUserAmount(url, new ZRBuyModel.OnLoadUserAmount() {
            @Override
            public void onSuccess(String userAmount) {
                imzrBuyView.loadUserAmount(userAmount);
            }

            @Override
            public void onFailure(String msg, Exception e) {
                LogUtils.e("loadZRUserAmount" + msg, e);
            }

            @Override
            public void onNoLogin() {
                imzrBuyView.gotoLogin(false);
            }
        });
    }


    /**
     * Checks run before any request. An amount string exactly equal to "0" stops with a prompt to
     * enter an amount. Otherwise, an unticked agreement stops with an agreement prompt. Other
     * strings, such as "" or "0.00", pass the first check.
     */
    public void buyPlan(String url, String bid) {
        if (imPlanBuyView.getTouziMoney().equals("0")) {
            imPlanBuyView.showMsg("请输入购买金额");
            return;
        } else if (!imPlanBuyView.isCheckXieYi()) {
            imPlanBuyView.showMsg("您还未勾选协议");
            return;
        }
        // showLoading(1) is matched by hideLoading(1) in both callbacks, so the indicator clears
        // on success and on failure.
        imPlanBuyView.showLoading(1);
        // The amount is read from the view a second time at submit time, together with the
        // getUseJiaxi and getUseDiyong values.
        iPropertyBuyModel.buyPlan(url, bid, imPlanBuyView.getTouziMoney(), imPlanBuyView.getUseJiaxi(), imPlanBuyView.getUseDiyong(), new PropertyBuyModel.OnBuyPlanListener() {
            @Override
            public void onSuccess(String url, String bid) {
                imPlanBuyView.GotoSuc(url, bid);
                imPlanBuyView.hideLoading(1);
            }

            @Override
            public void onFailure(String msg, Exception e) {
                imPlanBuyView.showMsg(msg);
                LogUtils.e("buyPlan" + msg, e);
                imPlanBuyView.hideLoading(1);
                // A timeout is recognised by the text of the exception message, not by its type.
                // When it matches, the network-failure message is shown after the server's
                // message.
                if (e != null && e.getMessage() != null && e.getMessage().contains("SocketTimeoutException")) {
                    imPlanBuyView.showMsg("网络连接失败！");

                }
            }
        });

    }

    public void buyProject(String url, String bid) {
        if (imProjectView.getTouziMoney().equals("0")) {
            imProjectView.showMsg("请输入购买金额");
            return;
        } else if (!imProjectView.isCheckXieYi()) {
            imProjectView.showMsg("您还未勾选协议");
            return;
        }
        imProjectView.showLoading(1);
        // The values are read through imPlanBuyView, which is the same object as imProjectView.
        iPropertyBuyModel.buyProject(url, bid, imPlanBuyView.getTouziMoney(), imPlanBuyView.getUseJiaxi(), imPlanBuyView.getUseDiyong(), new PropertyBuyModel.OnBuyProjectListener() {
            @Override
            public void onSuccess(String url, String bid) {
                imProjectView.GotoSuc(url, bid);
                imProjectView.hideLoading(1);
            }

            @Override
            public void onFailure(String msg, Exception e) {
                // Unlike buyPlan, no separate timeout message is shown here; only the server
                // message appears.
                imProjectView.showMsg(msg);
                imProjectView.hideLoading(1);
                LogUtils.e("buyProject" + msg, e);
            }
        });

    }

    /**
     * For ZR the empty-amount check compares with "" rather than "0".
     */
    public void buyZR(String url, String bid) {
        if (imzrBuyView.getMoney().equals("")) {
            imzrBuyView.showMsg("请输入购买金额");
            return;
        } else if (!imzrBuyView.isCheckXieYi()) {
            imzrBuyView.showMsg("您还未勾选协议");
            return;
        }
        imzrBuyView.showLoading(1);
        // Sends the entered amount together with the view's total amount.
        izrBuyModel.buyZR(url, bid, imzrBuyView.getMoney(), imzrBuyView.getTotalAmount(), new ZRBuyModel.OnBuyZRListener() {
            @Override
            public void onSuccess(String url, String bid) {
                imzrBuyView.hideLoading(1);
                imzrBuyView.goToSuc(url, bid);
            }

            @Override
            public void onFailure(String msg, Exception e) {
                // On failure the loading indicator is hidden and the error logged, but no message
                // is shown to the user.
                imzrBuyView.hideLoading(1);
                LogUtils.e("buyZR" + msg, e);
            }
        });
    }


}
