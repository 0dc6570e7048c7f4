/*
 * Bridge between H5 pages in a WebView and native screens: page scripts call the
 * @JavascriptInterface methods, and the two onAndroid overloads switch on a numeric order code,
 * optionally with one string parameter, build a Bundle and open an activity through startIntent.
 * Other methods forward page events to listeners that the hosting screen registers: images, header
 * text, share, full-screen ad, recharge success and the left header image. The context is cast to
 * Activity throughout, so an Activity must be passed in. Setters for the link URL and the back
 * flag should run before the page calls in, because navigation reads them at call time.
 */
package com.fenvivex.hurong.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvivex.hurong.HRView.Index.MyMsgCenterActivity;
import com.fenvivex.hurong.HRView.Main.MainActivity;
import com.fenvivex.hurong.HRView.Main.WebViewActivity;
import com.fenvivex.hurong.HRView.MyCenter.AboutUsActivity;
import com.fenvivex.hurong.HRView.MyCenter.AccountInfoActivty;
import com.fenvivex.hurong.HRView.MyCenter.CZTXJiLuActivity;
import com.fenvivex.hurong.HRView.MyCenter.CheckOldPhoneActivity;
import com.fenvivex.hurong.HRView.MyCenter.ChongZhiActivity;
import com.fenvivex.hurong.HRView.MyCenter.EverDayPicActivity;
import com.fenvivex.hurong.HRView.MyCenter.FSetActivity;
import com.fenvivex.hurong.HRView.MyCenter.ForgetPwdActivity;
import com.fenvivex.hurong.HRView.MyCenter.MyBankListActivity;
import com.fenvivex.hurong.HRView.MyCenter.MyBillListActivity;
import com.fenvivex.hurong.HRView.MyCenter.MyJiangLiActivity;
import com.fenvivex.hurong.HRView.MyCenter.OpenCunguanActivity;
import com.fenvivex.hurong.HRView.MyCenter.PlanRecordActivity;
import com.fenvivex.hurong.HRView.MyCenter.PlanRecordDetailActivity;
import com.fenvivex.hurong.HRView.MyCenter.ProjectRecordActivity;
import com.fenvivex.hurong.HRView.MyCenter.PwdManagerActivity;
import com.fenvivex.hurong.HRView.MyCenter.RegActivity;
import com.fenvivex.hurong.HRView.MyCenter.SxmJiaoYiJiLuActivity;
import com.fenvivex.hurong.HRView.MyCenter.SxmPiPeiActivity;
import com.fenvivex.hurong.HRView.MyCenter.SxmRecordActivity;
import com.fenvivex.hurong.HRView.MyCenter.SxmShouYiMingxiActivity;
import com.fenvivex.hurong.HRView.MyCenter.TiXianActivity;
import com.fenvivex.hurong.HRView.MyCenter.UnBindBankApplyActivity;
import com.fenvivex.hurong.HRView.MyCenter.UnBindBankApplyStateActivity;
import com.fenvivex.hurong.HRView.MyCenter.UpdateNickNameActivity;
import com.fenvivex.hurong.HRView.MyCenter.XWCGWebAcitvity;
import com.fenvivex.hurong.HRView.TouZi.PlanBuyActivity;
import com.fenvivex.hurong.HRView.TouZi.PlanDetailActivity;
import com.fenvivex.hurong.HRView.TouZi.ProDetailActivity;
import com.fenvivex.hurong.HRView.TouZi.ProjectBuyActivity;
import com.fenvivex.hurong.HRView.TouZi.SxmBuyActivity;
import com.fenvivex.hurong.HRView.TouZi.SxmChangeActivity;
import com.fenvivex.hurong.HRView.TouZi.ZRBuyActivity;
import com.fenvivex.hurong.HRView.TouZi.ZRDetailActivity;
import com.fenvivex.hurong.base.NewFrameInfo;
import com.fenvivex.hurong.bean.FPlanInfo;
import com.fenvivex.hurong.bean.FProListInfo;
import com.fenvivex.hurong.bean.PlanDetailInfo;
import com.fenvivex.hurong.bean.PlanRecordInfo;
import com.fenvivex.hurong.bean.ProjectDetailInfo;
import com.fenvivex.hurong.bean.SxmDetailInfo;
import com.fenvivex.hurong.bean.ZRDetailInfo;
import com.fenvivex.hurong.bean.ZRListInfo;

/**
 * H5页面调用原生功能的JS接口
 */
public class HuRongJavaScriptInterface {
    /**
     * Cast to Activity by startIntent and by cases 52, 54 and 74, so passing a non-Activity
     * Context gives a ClassCastException on the first navigation.
     */
    private Context mContext;
    /**
     * Called without a null check by onAndroidFiveSafe, onAndroidShowHeadRig, onAndroidShareRig,
     * onAndroidShowFullAd and onAndroidHideLeftimg, so the host must call setOnexcuJsListener
     * before the page can invoke any of them.
     */
    private OnexcuJsListener moOnexcuJsListener;
    /**
     * Optional; onAndroidSucbtnClick checks it for null and does nothing when it is unset.
     */
    private OnChongZhiSucBtnClickListener onChongZhiSucBtnClickListener;
    /**
     * Optional; isShare and ShareNormal skip the call when it is null.
     */
    private OnExuSahreListener onShareListener;
    /**
     * Used only by case 52, and only when both mLinkUrl and mgotoName are non-null.
     */
    private String mLinkUrl;
    private String mgotoName;
    /**
     * Defaults to true; when false, every startIntent call finishes the hosting activity after
     * launching, so the user cannot go back to the web page.
     */
    private boolean isCanBack=true;
    private String mTitle;
    private boolean mIsFinsh;
    public HuRongJavaScriptInterface(Context context) {
        mContext = context;
    }

    /**
     * Records the page URL and target name that the login order (52) hands to the login flow.
     */
    public void setLinkUrl(String linkUrl, String gotoName) {
        mLinkUrl = linkUrl;
        mgotoName = gotoName;
    }

    public void setisCanBack(boolean isCanBack) {
        this.isCanBack = isCanBack;
    }

    public void setIsFinsh(boolean isFinsh) {
        this.mIsFinsh = isFinsh;
    }

    /**
     * Variant for orders that need no argument; page script picks this overload or onAndroid(int,
     * String) by argument count, and codes not matched here are ignored silently.
     */
    @JavascriptInterface
    public void onAndroid(final int order) {
        switch (order) {
            case 52://登录
                // With both values stored, they go to ToolUtils.GoToLoginStyle in a bundle under
                // DETAILURL with empty LAIYUANTYPE and FULLADID; otherwise an empty target name
                // and a null bundle are passed.
                if (mLinkUrl != null && mgotoName != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("DETAILURL", mLinkUrl);
                    bundle.putString("LAIYUANTYPE", "");
                    bundle.putString("FULLADID", "");
                    ToolUtils.GoToLoginStyle((Activity) mContext, mgotoName, bundle, true);
                } else {
                    ToolUtils.GoToLoginStyle((Activity) mContext, "", null, true);
                }
                break;
            case 53://注册
                startIntent(RegActivity.class);
                break;
            case 54://我的-我要存管
                // The result arrives through the callback: a logged-in user opens
                // OpenCunguanActivity directly, anyone else goes to login with that class's name
                // as the target.
                ToolUtils.CheckLogin(mContext, new ToolUtils.CheckLoginListener() {
                    @Override
                    public void loginstate(boolean islogin) {
                        if (islogin) {
                            startIntent(OpenCunguanActivity.class);
                        } else {
                            // The target is the fully qualified class name written as text, so
                            // renaming or moving OpenCunguanActivity will not update this string.
                            ToolUtils.GoToLoginStyle((Activity) mContext, "com.fenvivex.hurong.HRView.MyCenter.OpenCunguanActivity", null, true);
                        }
                    }
                });
                break;
            case 55://我的-我要抵押
                // Cases 55, 56, 57, 62, 67, 70 and 73 all open MainActivity and differ only in the
                // PAGECODE integer placed in the bundle.
                Bundle b = new Bundle();
                b.putInt("PAGECODE", 11);
                startIntent(MainActivity.class, b);
                break;
            case 56://首页
                Bundle b_index = new Bundle();
                b_index.putInt("PAGECODE", 0);
                startIntent(MainActivity.class, b_index);
                break;
            case 57://我的
                Bundle b_centet = new Bundle();
                b_centet.putInt("PAGECODE", 3);
                startIntent(MainActivity.class, b_centet);
                break;
            case 61://消息中心
                startIntent(MyMsgCenterActivity.class);
                break;
            case 62://百兴计划-投
                Bundle b_plan = new Bundle();
                b_plan.putInt("PAGECODE", 10);
                startIntent(MainActivity.class, b_plan);
                break;
            case 67://顺心盟
                Bundle b_sxm = new Bundle();
                b_sxm.putInt("PAGECODE", 12);
                startIntent(MainActivity.class, b_sxm);
                break;
            case 68://顺心盟购买界面
                // Sends an empty SxmDetailInfo with TYPE 2 and no ID, unlike orders 64, 66 and 72
                // in the other overload, which also pass the ID from the page.
                SxmDetailInfo sxmDetailInfo = new SxmDetailInfo();
                Bundle b_sxm_buy = new Bundle();
                b_sxm_buy.putSerializable("DETAIL", sxmDetailInfo);
                b_sxm_buy.putInt("TYPE", 2);
                startIntent(SxmBuyActivity.class, b_sxm_buy);
                break;
            case 69://专区-兑换
                startIntent(SxmChangeActivity.class);
                break;
            case 70://专区-融
                Bundle b_r = new Bundle();
                b_r.putInt("PAGECODE", 13);
                startIntent(MainActivity.class, b_r);

                break;
            case 73://专区-抵
                Bundle b_dis = new Bundle();
                b_dis.putInt("PAGECODE", 2);
                startIntent(MainActivity.class, b_dis);
                break;
            case 74://账户中心
                startIntent(AccountInfoActivty.class);
                ((Activity) mContext).finish();
                break;
            case 75://昵称
                Bundle b_nickname = new Bundle();
                // Empty default; order 75 in onAndroid(int, String) sends the page's value
                // instead, as orders 78 and 80 do for their amounts.
                b_nickname.putString("nickname", "");
                startIntent(UpdateNickNameActivity.class, b_nickname);
                break;
            case 76://我的银行卡
                startIntent(MyBankListActivity.class);
                break;
            case 78://充值
                Bundle b_chongzhi = new Bundle();
                b_chongzhi.putString("NEEDCHONGZHI", "");
                b_chongzhi.putString("FORMNAME", "");
                startIntent(ChongZhiActivity.class, b_chongzhi);
                break;
            case 79://充值记录
                Bundle b_cz_jilu = new Bundle();
                // Records for orders 79 and 81 share CZTXJiLuActivity; pagetype 1 or 2 selects
                // which list it shows.
                b_cz_jilu.putInt("pagetype", 1);
                startIntent(CZTXJiLuActivity.class, b_cz_jilu);
                break;
            case 80://提现
                Bundle b_t = new Bundle();
                b_t.putString("TIXIANMONEY", "");
                startIntent(TiXianActivity.class, b_t);
                break;
            case 81://提现记录
                Bundle b_tx_jilu = new Bundle();
                b_tx_jilu.putInt("pagetype", 2);
                startIntent(CZTXJiLuActivity.class, b_tx_jilu);
                break;
            case 82://设置
                startIntent(FSetActivity.class);
                break;
            case 83://修改密码
                startIntent(PwdManagerActivity.class);
                break;
            case 84://关于我们
                startIntent(AboutUsActivity.class);
                break;
            case 85://忘记密码
                Bundle b_forget = new Bundle();
                b_forget.putString("LAIYUANTYPE", "ALOGIN");
                startIntent(ForgetPwdActivity.class, b_forget);
                break;
            case 88://我的奖励
                // Orders 88 to 91 share MyJiangLiActivity and differ only in TYPE, from 0 to 3.
                Bundle b_jiangli = new Bundle();
                b_jiangli.putInt("TYPE", 0);
                startIntent(MyJiangLiActivity.class, b_jiangli);
                break;
            case 89://我的奖励-加息券
                Bundle b_jiangli_jx = new Bundle();
                b_jiangli_jx.putInt("TYPE", 1);
                startIntent(MyJiangLiActivity.class, b_jiangli_jx);
                break;
            case 90://我的奖励-代金券
                Bundle b_jiangli_dy = new Bundle();
                b_jiangli_dy.putInt("TYPE", 2);
                startIntent(MyJiangLiActivity.class, b_jiangli_dy);
                break;
            case 91://我的奖励-体验金
                Bundle b_jiangli_ty = new Bundle();
                b_jiangli_ty.putInt("TYPE", 3);
                startIntent(MyJiangLiActivity.class, b_jiangli_ty);
                break;

            case 94://资金管理
                startIntent(MyBillListActivity.class);
                break;
            case 95://百兴计划出借记录
                startIntent(PlanRecordActivity.class);
                break;
            case 97://项目出借记录
                startIntent(ProjectRecordActivity.class);
                break;
            case 99://顺心盟出借记录
                startIntent(SxmRecordActivity.class);
                break;
            case 100://顺心盟交易记录
                startIntent(SxmJiaoYiJiLuActivity.class);
                break;
            case 101://顺心盟匹配
                startIntent(SxmPiPeiActivity.class);
                break;
            case 102://顺心盟收益明细
                startIntent(SxmShouYiMingxiActivity.class);
                break;
            case 105:
                startIntent(EverDayPicActivity.class);
                break;
        }
    }

    /**
     * Prints the HTML string the page passes in to standard output; no other state is touched.
     */
    @JavascriptInterface
    public void showSource(String html) {
        System.out.println("====>html=" + html);
    }

    /**
     * par is the raw string from the page; orders 63, 71 and 72 parse it as an int, so a
     * non-numeric value throws NumberFormatException out of this method, while the other orders
     * pass it through as text.
     */
    @JavascriptInterface
    public void onAndroid(final int order, String par) {
        LogUtils.i("====>html=" + order + "  par" + par);
        switch (order) {
            case 63://百兴计划-投-详情
                FPlanInfo fPlanInfo = new FPlanInfo();
                // For example, par "15" gives an FPlanInfo with id 15 under DETAIL; the other
                // fields keep their defaults.
                fPlanInfo.setId(Integer.parseInt(par));
                Bundle b = new Bundle();
                b.putSerializable("DETAIL", fPlanInfo);
                startIntent(PlanDetailActivity.class, b);
                break;
            case 64://百兴计划-投-出借投资
                PlanDetailInfo fPlanInfo_buy = new PlanDetailInfo();
                Bundle b_buy = new Bundle();
                b_buy.putSerializable("DETAIL", fPlanInfo_buy);
                b_buy.putInt("TYPE", 2);
                // Order 64 puts ID as a String, whereas order 72 puts it as an int, so each target
                // reads it with a different getter.
                b_buy.putString("ID", par);
                startIntent(PlanBuyActivity.class, b_buy);
                break;
            case 65://项目详情
                FProListInfo proListInfo = new FProListInfo();
                // Borrow id stays a String for projects, but it is parsed to int for ZRListInfo in
                // order 71.
                proListInfo.setBorrowId(par);
                Bundle b_pro = new Bundle();
                b_pro.putSerializable("DETAIL", proListInfo);
                startIntent(ProDetailActivity.class, b_pro);
                break;
            case 66://项目出借投资
                ProjectDetailInfo proListInfo_buy = new ProjectDetailInfo();

                Bundle b_pro_buy = new Bundle();
                b_pro_buy.putSerializable("DETAIL", proListInfo_buy);
                b_pro_buy.putInt("TYPE", 2);
                b_pro_buy.putString("ID", par);
                startIntent(ProjectBuyActivity.class, b_pro_buy);
                break;
            case 71://债转详情
                ZRListInfo zrListInfo = new ZRListInfo();
                zrListInfo.setBorrowId(Integer.parseInt(par));
                Bundle b_zr = new Bundle();
                b_zr.putSerializable("DETAIL", zrListInfo);
                startIntent(ZRDetailActivity.class, b_zr);
                break;
            case 72://债转购买
                ZRDetailInfo zrListInfo_buy = new ZRDetailInfo();
                zrListInfo_buy.setBorrowId(Integer.parseInt(par));
                Bundle b_zr_buy = new Bundle();
                b_zr_buy.putSerializable("DETAIL", zrListInfo_buy);
                b_zr_buy.putInt("TYPE", 2);
                // Parses par a second time so that ID is also available as an int next to the
                // DETAIL object.
                b_zr_buy.putInt("ID", Integer.parseInt(par));
                startIntent(ZRBuyActivity.class, b_zr_buy);
                break;


            // Same targets as orders 75, 78 and 80 in the no-argument overload, but the page
            // supplies the value instead of an empty string.
            case 75://昵称
                Bundle b_nickname = new Bundle();
                b_nickname.putString("nickname", par);
                startIntent(UpdateNickNameActivity.class, b_nickname);
                break;
            case 77://绑定手机更改
                Bundle b_phone = new Bundle();
                b_phone.putString("PHONE", par);
                startIntent(CheckOldPhoneActivity.class, b_phone);
                break;
            case 78://充值
                Bundle b_chongzhi = new Bundle();
                b_chongzhi.putString("NEEDCHONGZHI", par);
                b_chongzhi.putString("FORMNAME", "");
                startIntent(ChongZhiActivity.class, b_chongzhi);
                break;
            case 80://提现
                Bundle b_t = new Bundle();
                b_t.putString("TIXIANMONEY", par);
                startIntent(TiXianActivity.class, b_t);
                break;

            case 86://解绑银行卡
                Bundle b_unbank = new Bundle();
                b_unbank.putString("BANKID", par);
                startIntent(UnBindBankApplyActivity.class, b_unbank);
                break;
            case 87://解绑银行卡申请状态
                Bundle b_unbank_state = new Bundle();
                b_unbank_state.putString("BANKID", par);
                startIntent(UnBindBankApplyStateActivity.class, b_unbank_state);
                break;

            case 96://百兴计划出借记录-详情，参数格式为"id,type"
                // par must hold a comma: "12,1" gives id "12" and type "1"; with no comma indexOf
                // returns -1 and substring(0, -1) throws StringIndexOutOfBoundsException, and
                // anything after the first comma, including further commas, becomes type.
                String id = par.substring(0, par.indexOf(","));
                String type = par.substring(par.indexOf(",") + 1);
                PlanRecordInfo planRecordInfo = new PlanRecordInfo();
                planRecordInfo.setId(Integer.parseInt(id));
                planRecordInfo.setIsNewProduct(Integer.parseInt(type));
                Bundle b_planrecord_info = new Bundle();
                b_planrecord_info.putSerializable("DETAIL", planRecordInfo);
                startIntent(PlanRecordDetailActivity.class, b_planrecord_info);
                break;
            case 103://存管网页
                Bundle b_xwcg = new Bundle();
                // The page's form data is passed through unchanged for XWCGWebAcitvity to use.
                b_xwcg.putString("FORMDATA", par);
                startIntent(XWCGWebAcitvity.class, b_xwcg);
                break;
            case 104://打开H5网页
                Bundle b_h5web = new Bundle();
                LogUtils.i("UUUU" + par);
                // Opens the URL from the page in a new WebViewActivity with the same empty
                // LAIYUANTYPE and FULLADID that order 52 uses.
                b_h5web.putString("DETAILURL", par);
                b_h5web.putString("LAIYUANTYPE", "");
                b_h5web.putString("FULLADID", "");
                startIntent(WebViewActivity.class, b_h5web);
                break;

        }
    }

    /**
     * Passes both arrays to the listener unchanged; the log line reads imgurls.length, so a null
     * image array throws before the listener runs.
     */
    @JavascriptInterface
    public void onAndroidFiveSafe(String imgurls[], String linkUrl[]) {
        LogUtils.i("js imgurls=" + imgurls.length + "         linkUrl=" + linkUrl);
        moOnexcuJsListener.onexcuJs(imgurls, linkUrl);
    }

    @JavascriptInterface
    public void onAndroidBackBuy() {
    }


    /**
     * Hands all five strings to the listener unchanged; what is shown and where the link leads are
     * up to the host.
     */
    @JavascriptInterface
    public void onAndroidShowHeadRig(String loadType, String text, String linkUrl, String pageCode, String params) {
        moOnexcuJsListener.onShowRigHeadTxt(loadType, text, linkUrl, pageCode, params);

    }

    /**
     * Forwards the title, URL and share parameters; the host listener decides how the share button
     * appears.
     */
    @JavascriptInterface
    public void onAndroidShareRig(String text, String url, String shareparams) {
        LogUtils.i("RIGGG" + url);
        moOnexcuJsListener.onShowShareRig(text, url, shareparams);

    }

    /**
     * Parses the JSON into a NewFrameInfo and gives it to ToolUtils.GoToActivity; any exception
     * from parsing or navigation is caught and printed, so bad JSON only leaves a stack trace.
     */
    @JavascriptInterface
    public void onAndroidOpenDetail(String jsonparams) {
        Gson gson = new Gson();
        NewFrameInfo frameInfo=null;
        try {
             frameInfo = gson.fromJson(jsonparams, new TypeToken<NewFrameInfo>(){}.getType());
            ToolUtils.GoToActivity(mContext,frameInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 显示全屏大广告
     */
    @JavascriptInterface
    public void onAndroidShowFullAd(String pageCode, String type, String bid) {
        // Forwards the page code, type and bid to the host listener unchanged.
        moOnexcuJsListener.onShowFullAd(pageCode, type, bid);
    }


    /**
     * 调用原生充值页面
     */
    @JavascriptInterface
    public void onAndroidOpenChongZhi(String orderKey, String money) {
        // Uses mContext.startActivity directly rather than startIntent, so isCanBack has no effect
        // here and the web page stays open.
        Intent intent = new Intent(mContext, ChongZhiActivity.class);
        Bundle b = new Bundle();
        b.putString("CHONGZHITYPE", "MYCENTER");
        // The amount is stored under both rechargeAmount and NEEDCHONGZHI, and the order key is
        // stored alongside it.
        b.putString("rechargeAmount", money);
        b.putString("orderKey", orderKey);
        b.putString("SUCCESS_PRODUCTTYPE", "300");
        b.putString("NEEDCHONGZHI", money);
        b.putString("FORMNAME", "");
        intent.putExtras(b);
        mContext.startActivity(intent);
    }


    /**
     * 需要登录的分享
     */
    @JavascriptInterface
    public void isShare(String shareparams) {
        // Logs the parameters and passes them to onNeedLogin; if no share listener is set, the
        // call does nothing.
        LogUtils.i("shareparams==" + shareparams);
        if (onShareListener != null)
            onShareListener.onNeedLogin(shareparams);
    }

    @JavascriptInterface
    public void ShareNormal(String shareparams) {
        // Same as isShare but calls onNormal, for shares that need no login.
        if (onShareListener != null)
            onShareListener.onNormal(shareparams);
    }

    /**
     * 充值成功按钮点击
     */
    @JavascriptInterface
    public void onAndroidSucbtnClick() {
        // The page's recharge success button is relayed only if the host registered a listener.
        if (onChongZhiSucBtnClickListener != null) {
            onChongZhiSucBtnClickListener.onexcuJs();
       }
    }

    @JavascriptInterface
    public void onAndroidHideLeftimg() {
        // Needs moOnexcuJsListener set beforehand, like the other forwarding methods.
        moOnexcuJsListener.onHideLeftimg();
    }

    /**
     * Must be called before the page invokes any method that forwards to moOnexcuJsListener.
     */
    public void setOnexcuJsListener(OnexcuJsListener onexcuJsListener) {
        this.moOnexcuJsListener = onexcuJsListener;
    }

    public void setOnChongZhiSucBtnClickListener(OnChongZhiSucBtnClickListener onChongZhiSucBtnClickListener) {
        this.onChongZhiSucBtnClickListener = onChongZhiSucBtnClickListener;
    }

    public void setOnShareListener(OnExuSahreListener onShareListener) {
        this.onShareListener = onShareListener;
    }

    /**
     * Callbacks the hosting screen implements to react to page events that need native UI.
     */
    public interface OnexcuJsListener {
        void onexcuJs(String[] imgurls, String[] linkUrl);

        void onShowRigHeadTxt(String loadType, String text, String linkUrl, String pageCode, String params);

        void onShowShareRig(String title, String linkUrl, String params);

        void onShowFullAd(String pageCode, String type, String bid);

        void onHideLeftimg();
    }

    /**
     * Receives the recharge success button click relayed by onAndroidSucbtnClick.
     */
    public interface OnChongZhiSucBtnClickListener {
        void onexcuJs();
    }

    /**
     * onNeedLogin is reached from isShare and onNormal from ShareNormal, each with the page's raw
     * parameter string.
     */
    public interface OnExuSahreListener {
      void onNeedLogin(String sharepamrams);
        void onNormal(String sharepamrams);

    }

    /**
     * Shared launcher for every order in both onAndroid overloads; it always starts the activity
     * first and then applies the isCanBack rule.
     */
    public void startIntent(Class activityClass) {
        Intent intent = new Intent(mContext, activityClass);
        ((Activity) mContext).startActivity(intent);
        // Finish runs after startActivity so that the new screen is already requested when the web
        // page closes.
        if (!isCanBack) {
            // Exceptions from finish are caught and printed so they do not reach the JavaScript
            // caller.
            try {
                ((Activity) mContext).finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same as the no-bundle version, but first copies the bundle's extras into the intent.
     */
    public void startIntent(Class activityClass, Bundle bundle) {
        Intent intent = new Intent(mContext, activityClass);
        intent.putExtras(bundle);
        ((Activity) mContext).startActivity(intent);
        if (!isCanBack) {
            try {
                ((Activity) mContext).finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
