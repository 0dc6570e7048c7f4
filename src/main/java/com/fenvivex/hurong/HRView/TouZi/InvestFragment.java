/*
 * Shows four swipeable investment pages in a ViewPager (plan list, project list, sxm product page,
 * transfer list), kept in step with four tab radio buttons and underline views. initValues
 * inflates the pages and wires their adapters, headers and empty-state scroll views. initListener
 * attaches refresh, load-more, scroll and page-change listeners. Data is requested from
 * TouziListPresenter, which is given this fragment as its IInvestView and reports results through
 * the show, hide and load callbacks below. Shared fields such as currenttab, the page counters and
 * the per-tab load counts decide what a page change, a handler message or a resume reloads.
 */
package com.fenvivex.hurong.HRView.TouZi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.HRPresenter.MyPageAdapter;
import com.fenvivex.hurong.HRPresenter.TouZi.PlanListAdapter;
import com.fenvivex.hurong.HRPresenter.TouZi.ProListAdapter;
import com.fenvivex.hurong.HRPresenter.TouZi.SxmIndexBotAdapter;
import com.fenvivex.hurong.HRPresenter.TouZi.TouziListPresenter;
import com.fenvivex.hurong.HRPresenter.TouZi.ZrListAdapter;
import com.fenvivex.hurong.HRView.TouZi.ViewInterFace.IInvestView;
import com.fenvivex.hurong.base.BaseFragment;
import com.fenvivex.hurong.base.NewFrameInfo;
import com.fenvivex.hurong.bean.AdverContentInfo;
import com.fenvivex.hurong.bean.FPlanInfo;
import com.fenvivex.hurong.bean.FProListInfo;
import com.fenvivex.hurong.bean.SxmDetailInfo;
import com.fenvivex.hurong.bean.SxmIndexInfo;
import com.fenvivex.hurong.bean.ZRListInfo;
import com.fenvivex.hurong.myview.MyListview;
import com.fenvivex.hurong.myview.Refresh.XListView;
import com.fenvivex.hurong.myview.Refresh.XScrollView;
import com.fenvivex.hurong.tools.Myloading;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.ToolUtils;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 投资Fragment
 */
public class InvestFragment extends BaseFragment implements IInvestView, View.OnClickListener {

    private Myloading myloading;
    /**
     * Created in initValues with this fragment as its view, so each load request here is answered
     * through the IInvestView methods of this class.
     */
    private TouziListPresenter touziListPresenter;
    private RadioButton touzi_plan_tab_rb;
    private RadioButton touzi_pro_tab_rb;
    private RadioButton touzi_sxm_tab_rb;
    private RadioButton touzi_zr_tab_rb;
    private MyPageAdapter touZiPageAdapter;
    /**
     * Index in this list is the ViewPager page index: 0 plan, 1 project, 2 sxm, 3 transfer,
     * matching currenttab and the onClick tab cases.
     */
    private List<View> pageviews;
    private View plan_view;
    private LayoutInflater inflater;
    /**
     * The host activity, captured once in initValues and used for view lookups, presenter
     * construction, Glide loads and intents.
     */
    private Activity mContext;
    private ViewPager touzi_vp;
    private View pro_view;
    private View sxm_view;
    private View zr_view;
    private ImageView plan_list_iv;
    private TextView plani_list_tv;
    private View plan_list_split;
    private XListView plan_list_mlv;
    private LinearLayout plan_list_top;
    private XScrollView sxm_index_xsc;
    private TextView sxm_index_dayrate;
    private TextView sxm_index_minbuyamountdes;
    private RelativeLayout index_sxm_chakan_details;
    private TextView sxm_index_staramount;
    private TextView sxm_index_tenthounprofit;
    private MyListview sxm_index_bot_lv;
    private TextView sxm_index_showname;
    private TextView sxm_index_commit_btn;
    private XListView pro_xlv;
    private ProListAdapter proListAdapter;
    private LinearLayout pro_top_ad_view;
    /**
     * Counts how often page 2 has been selected; only the first selection (value 0) posts the 5004
     * message that loads the sxm page.
     */
    private int sxmLoadTimes = 0;
    /**
     * Number of the last project page whose data has been appended; showProListData increments it
     * on each load-more result and onRefresh and onResume reset it to 1.
     */
    private int currentpage_pro = 1;
    /**
     * Counts selections of page 1; only the first one posts message 5009, later visits reuse what
     * is already in the list.
     */
    private int pro_loadtime;
    private int zr_loadtime;
    private ImageView pro_list_iv;
    private TextView pro_list_tv;
    private XListView zhuanrang_xlv;
    private ImageView zr_list_iv;
    private TextView zr_list_tv;
    private LinearLayout zr_top_ad_view;
    private View pro_list_split;
    private View zr_list_split;
    private XScrollView plan_nomsg;
    /**
     * Transfer-list counterpart of currentpage_pro, advanced in showZrListData and reset to 1 by
     * onRefresh and onResume.
     */
    private int currentpage_zr = 1;
    private XScrollView pro_nomsg;
    private XScrollView zr_nomsg;
    /**
     * Written by onPageSelected and read by message 5014 and onResume to decide which single tab
     * to reload.
     */
    private int currenttab = 0; // 当前tab   0  计划   1 项目   2   私享   3  债权转让
    /**
     * Public handler whose messages carry a command code in arg1 rather than in what; messages are
     * queued, so a load posted from onPageSelected runs after the rest of that selection case has
     * finished.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.arg1) {
                // Loads the plan ad, the plan bottom frame and the plan list, then switches to
                // page 0.
                case 5013:
                    touziListPresenter.loadAdverContent("v4_app_jhlb_top");//广场+组队顶部图片广告
                    touziListPresenter.loadPlanBotFrame();
                    touziListPresenter.loadPlanListData(1);
                    touzi_vp.setCurrentItem(0);
                    break;
                // Project load with loadType 0, which showProListData answers by calling
                // autoRefresh on the list instead of filling the adapter.
                case 5009:
                    touziListPresenter.loadProListData(1, 0);
                    touziListPresenter.loadAdverContent("v4_app_xmlb_top");//项目列表顶部图片、富文本广告
                    touzi_vp.setCurrentItem(1);
                    break;
                // Fetches the sxm detail, then the index data with loadtype 0, so showSxmIndexData
                // starts the scroll view's autoRefresh rather than filling the views.
                case 5004:
                    touziListPresenter.loadSxmDetail();
                    touziListPresenter.loadSxmIndexData(ToolUtils.getFullApiUrl(mContext, "FreeBuy/GetNewFreeBuyDetailIndex"), 0);
                    touzi_vp.setCurrentItem(2);
                    break;
                // Transfer load with loadType 0, handled in showZrListData the same way as message
                // 5009 for projects.
                case 8005:
                    touziListPresenter.loadZrListData(1, 0);
                    touziListPresenter.loadAdverContent("v4_app_jylb_top");//债权交易顶部图片、富文本广告
                    touzi_vp.setCurrentItem(3);
                    break;
                // Sent by the plan list's onEnd callback; the fade-in's start listener is what
                // makes the bottom ad row visible.
                case 900:
                    invest_bot_ad_ll.startAnimation(animation_in);
                    break;
                // Reloads only the tab recorded in currenttab, with loadType 1 so the results go
                // straight into the lists without an autoRefresh, and without changing the page.
                case 5014:
                    switch (currenttab) {
                        case 0:
                            touziListPresenter.loadAdverContent("v4_app_jhlb_top");//广场+组队顶部图片广告
                            touziListPresenter.loadPlanBotFrame();
                            touziListPresenter.loadPlanListData(1);
                            break;
                        case 1:
                            touziListPresenter.loadProListData(1, 1);
                            touziListPresenter.loadAdverContent("v4_app_xmlb_top");//项目列表顶部图片、富文本广告
                            break;
                        case 2:
                            touziListPresenter.loadSxmDetail();
                            touziListPresenter.loadSxmIndexData(ToolUtils.getFullApiUrl(mContext, "FreeBuy/GetNewFreeBuyDetailIndex"), 1);
                            break;
                        case 3:
                            touziListPresenter.loadZrListData(1, 1);
                            touziListPresenter.loadAdverContent("v4_app_jylb_top");//债权交易顶部图片、富文本广告
                            break;
                    }
                    break;
            }
        }
    };
    /**
     * Fade-in and fade-out for the bottom ad row of the plan list; their listeners in initListener
     * set the row VISIBLE when the fade-in starts and GONE when the fade-out ends.
     */
    private Animation animation_in;
    private Animation animation_out;
    private LinearLayout invest_bot_ad_ll;
    /**
     * Set by onPause and cleared by onResume, so only a resume that follows a pause reloads the
     * current tab.
     */
    private boolean ispause;
    private RelativeLayout plan_list_bottom;
    private TextView invest_bot_ad_tv;
    private ImageView index_bot_icon1;
    private ImageView index_bot_icon2;
    private ImageView index_bot_icon3;
    private TextView index_bot_title1;
    private TextView index_bot_title2;
    private TextView index_bot_title3;
    private RelativeLayout index_bot_rl1;
    private RelativeLayout index_bot_rl2;
    private RelativeLayout index_bot_rl3;
    private ZrListAdapter zrListAdapter;
    private PlanListAdapter planListAdapter;
    private TextView none_property_shuaxin_plan;
    private TextView none_property_shuaxin_pro;
    private TextView none_property_shuaxin_zr;
    /**
     * Last detail stored by loadSxmDetailsData; it stays null until the first detail arrives and
     * is what the buy button passes on as "DETAIL".
     */
    private SxmDetailInfo mSxmDetailInfo;
    private View invest_jihua_line;
    private View invest_pro_line;
    private View invest_sxm_line;
    private View invest_zr_line;
    private SxmIndexBotAdapter sxmIndexBotAdapter;
    private ImageView sxm_index_shouyichange;

    @Override
    protected int getLayoutId() {
        return R.layout.f_touzi_fragment;
    }

    @Override
    protected void initValues() {
        // The activity must be available here, since getActivity() supplies the context, the
        // inflater and every view lookup below.
        mContext = getActivity();
        pageviews = new ArrayList<>();
        myloading = new Myloading(mContext);
        inflater = getActivity().getLayoutInflater();
        touziListPresenter = new TouziListPresenter(mContext, this);

        // Page views are inflated with no parent because MyPageAdapter receives them as a list and
        // the pager hosts them.
        plan_view = inflater.inflate(R.layout.f_planelist, null);
        pro_view = inflater.inflate(R.layout.f_prolist, null);
        sxm_view = inflater.inflate(R.layout.f_sxm_index, null);
        zr_view = inflater.inflate(R.layout.f_zr_index, null);
        pageviews.add(plan_view);
        pageviews.add(pro_view);
        pageviews.add(sxm_view);
        pageviews.add(zr_view);

        // Tabs, pager and underline views are looked up through the activity's view hierarchy, so
        // they must already be findable there when initValues runs.
        touzi_plan_tab_rb = (RadioButton) mContext.findViewById(R.id.touzi_plan_tab_rb);
        touzi_pro_tab_rb = (RadioButton) mContext.findViewById(R.id.touzi_pro_tab_rb);
        touzi_sxm_tab_rb = (RadioButton) mContext.findViewById(R.id.touzi_sxm_tab_rb);
        touzi_zr_tab_rb = (RadioButton) mContext.findViewById(R.id.touzi_zr_tab_rb);
        // Adapter gets the four page views in the order they were added to pageviews.
        touZiPageAdapter = new MyPageAdapter(pageviews);
        touzi_vp = (ViewPager) mContext.findViewById(R.id.touzi_vp);
        touzi_vp.setAdapter(touZiPageAdapter);

        animation_in = AnimationUtils.loadAnimation(mContext, R.anim.fade_in1);
        animation_out = AnimationUtils.loadAnimation(mContext, R.anim.fade_out);

        /**
         * 初始化上享
         */
        sxm_index_xsc = (XScrollView) sxm_view.findViewById(R.id.sxm_index_xsc);
        sxm_index_commit_btn = (TextView) sxm_view.findViewById(R.id.sxm_index_commit_btn);
        // Only pull-to-refresh is used on the sxm page; its onLoadMore listener is empty.
        sxm_index_xsc.setPullLoadEnable(false);
        LinearLayout sxm_content_view = (LinearLayout) View.inflate(mContext, R.layout.f_sxmindex_contet_view, null);
        sxm_index_xsc.setContentView(sxm_content_view);
        sxm_index_dayrate = (TextView) sxm_content_view.findViewById(R.id.sxm_index_dayrate);
        sxm_index_minbuyamountdes = (TextView) sxm_content_view.findViewById(R.id.sxm_index_minbuyamountdes);
        index_sxm_chakan_details = (RelativeLayout) sxm_content_view.findViewById(R.id.index_sxm_chakan_details);
        sxm_index_staramount = (TextView) sxm_content_view.findViewById(R.id.sxm_index_staramount);
        sxm_index_tenthounprofit = (TextView) sxm_content_view.findViewById(R.id.sxm_index_tenthounprofit);
        sxm_index_bot_lv = (MyListview) sxm_content_view.findViewById(R.id.sxm_index_bot_lv);
        sxm_index_showname = (TextView) sxm_content_view.findViewById(R.id.sxm_index_showname);
        sxm_index_minbuyamountdes = (TextView) sxm_content_view.findViewById(R.id.sxm_index_minbuyamountdes);
        sxm_index_shouyichange = (ImageView) sxm_content_view.findViewById(R.id.sxm_index_shouyichange);

        invest_sxm_line = mContext.findViewById(R.id.invest_sxm_line);
        // Fills the list at the bottom of the sxm page from SxmIndexInfo.getFootList() in
        // showSxmIndexData.
        sxmIndexBotAdapter = new SxmIndexBotAdapter(mContext);
        sxm_index_bot_lv.setAdapter(sxmIndexBotAdapter);
        /**
         * 初始化计划
         */
        plan_list_top = (LinearLayout) View.inflate(mContext, R.layout.f_invest_top_ad_view, null);
        plan_list_iv = (ImageView) plan_list_top.findViewById(R.id.touzi_list_iv);
        plani_list_tv = (TextView) plan_list_top.findViewById(R.id.touzi_list_tv);
        plan_list_split = (View) plan_list_top.findViewById(R.id.touzi_list_split);
        plan_list_mlv = (XListView) plan_view.findViewById(R.id.plan_list_mlv);

        // Empty-state scroll view shown instead of the plan list by showNoPlanMsg; its
        // pull-to-refresh reloads the whole plan tab.
        plan_nomsg = (XScrollView) plan_view.findViewById(R.id.plan_nomsg);
        LinearLayout f_none_property_plan = (LinearLayout) View.inflate(mContext,R.layout.f_none_property,null);

        plan_nomsg.setContentView(f_none_property_plan);
        plan_nomsg.setPullLoadEnable(false);

        invest_jihua_line = mContext.findViewById(R.id.invest_jihua_line);
        none_property_shuaxin_plan = (TextView) plan_view.findViewById(R.id.none_property_shuaxin);


        // The plan list gets the ad header on top and a footer holding the bottom ad row and three
        // entry tiles; its refresh listener is attached later, in showPlanListData.
        planListAdapter = new PlanListAdapter(mContext);
        plan_list_mlv.setAdapter(planListAdapter);
        plan_list_mlv.addHeaderView(plan_list_top);
        // Plan data comes in a single request, so load-more stays off for this list.
        plan_list_mlv.setPullLoadEnable(false);

        // The footer's views are looked up inside plan_list_bottom and filled later by
        // showplanBotFrameInfo and showPlanListData.
        plan_list_bottom = (RelativeLayout) View.inflate(mContext, R.layout.f_plan_bottom_view, null);
        plan_list_mlv.addFooterView(plan_list_bottom);

        invest_bot_ad_ll = (LinearLayout)plan_list_bottom.findViewById(R.id.invest_bot_ad_ll);
        invest_bot_ad_tv = (TextView)plan_list_bottom.findViewById(R.id.invest_bot_ad_tv);

        index_bot_icon1 = (ImageView)plan_list_bottom.findViewById(R.id.index_bot_icon1);
        index_bot_icon2 = (ImageView)plan_list_bottom.findViewById(R.id.index_bot_icon2);
        index_bot_icon3 = (ImageView)plan_list_bottom.findViewById(R.id.index_bot_icon3);
        index_bot_title1 = (TextView) plan_list_bottom.findViewById(R.id.index_bot_title1);
        index_bot_title2 = (TextView) plan_list_bottom.findViewById(R.id.index_bot_title2);
        index_bot_title3 = (TextView) plan_list_bottom.findViewById(R.id.index_bot_title3);
        index_bot_rl1 = (RelativeLayout)plan_list_bottom.findViewById(R.id.index_bot_rl1);
        index_bot_rl2 = (RelativeLayout)plan_list_bottom.findViewById(R.id.index_bot_rl2);
        index_bot_rl3 = (RelativeLayout)plan_list_bottom.findViewById(R.id.index_bot_rl3);

        /**
         * 初始化项目
         */
        pro_top_ad_view = (LinearLayout) View.inflate(mContext, R.layout.f_invest_top_ad_view, null);
        pro_list_iv = (ImageView) pro_top_ad_view.findViewById(R.id.touzi_list_iv);
        pro_list_tv = (TextView) pro_top_ad_view.findViewById(R.id.touzi_list_tv);
        pro_list_split = (View) pro_top_ad_view.findViewById(R.id.touzi_list_split);
        pro_nomsg = (XScrollView) pro_view.findViewById(R.id.pro_nomsg);
        // Empty-state view only pulls to refresh; its onLoadMore listener is empty.
        pro_nomsg.setPullLoadEnable(false);
        LinearLayout f_none_property_pro = (LinearLayout) View.inflate(mContext,R.layout.f_none_property,null);

        pro_nomsg.setContentView(f_none_property_pro);
        none_property_shuaxin_pro = (TextView) pro_view.findViewById(R.id.none_property_shuaxin);
        pro_xlv = (XListView) pro_view.findViewById(R.id.pro_xlv);
        invest_pro_line = mContext.findViewById(R.id.invest_pro_line);

        proListAdapter = new ProListAdapter(mContext);
        // Load-more starts off and is switched on by showProListData once a refresh reports more
        // than one page.
        pro_xlv.addHeaderView(pro_top_ad_view);
        pro_xlv.setPullLoadEnable(false);
        pro_xlv.setAdapter(proListAdapter);

        /**
         * 初始化债权转让
         */
        zr_top_ad_view = (LinearLayout) View.inflate(mContext, R.layout.f_invest_top_ad_view, null);
        zr_list_iv = (ImageView) zr_top_ad_view.findViewById(R.id.touzi_list_iv);
        zr_list_tv = (TextView) zr_top_ad_view.findViewById(R.id.touzi_list_tv);
        zr_list_split = (View) zr_top_ad_view.findViewById(R.id.touzi_list_split);
        zhuanrang_xlv = (XListView) zr_view.findViewById(R.id.zhuanrang_xlv);

        zr_nomsg = (XScrollView) zr_view.findViewById(R.id.zr_nomsg);
        zr_nomsg.setPullLoadEnable(false);
        LinearLayout f_none_property_pro_zr = (LinearLayout) View.inflate(mContext,R.layout.f_none_property,null);

        zr_nomsg.setContentView(f_none_property_pro_zr);
        invest_zr_line = mContext.findViewById(R.id.invest_zr_line);
        none_property_shuaxin_zr = (TextView) zr_view.findViewById(R.id.none_property_shuaxin);

        zrListAdapter = new ZrListAdapter(mContext);
        zhuanrang_xlv.addHeaderView(zr_top_ad_view);
        // Load-more is enabled only when showZrListData sees totpage above 1.
        zhuanrang_xlv.setPullLoadEnable(false);
        zhuanrang_xlv.setAdapter(zrListAdapter);
    }

    @Override
    protected void initListener() {
        // Tab buttons only move the pager; onPageSelected then does the checking, underline and
        // loading work.
        touzi_plan_tab_rb.setOnClickListener(this);
        touzi_pro_tab_rb.setOnClickListener(this);
        touzi_sxm_tab_rb.setOnClickListener(this);
        touzi_zr_tab_rb.setOnClickListener(this);

        sxm_index_commit_btn.setOnClickListener(this);
        index_sxm_chakan_details.setOnClickListener(this);
        sxm_index_shouyichange.setOnClickListener(this);

        // Fade-in shows the bottom ad row as soon as it begins, so the row is visible for the
        // whole fade.
        animation_in.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                invest_bot_ad_ll.setVisibility(View.VISIBLE);
                LogUtils.i("SCCCC   到达底部  开始执行动画");
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                LogUtils.i("SCCCC   到达底部  开始执行动画");
            }
        });
        // Fade-out hides the row only at its end, so the fade plays before the row is removed from
        // layout.
        animation_out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                invest_bot_ad_ll.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Keeps tabs, underlines and currenttab in step with the page, whether the page changed by
        // swipe or by tab click.
        touzi_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each case checks its own tab, unchecks the other three, shows only its own
                // underline and records currenttab; cases 1 to 3 also post a first-visit load.
                switch (position) {
                    case 0:
                        MobclickAgent.onEvent(getActivity(),"2012");

                        // performClick checks this radio button and calls onClick, which asks the
                        // pager for the page that is already selected.
                        touzi_plan_tab_rb.performClick();
                        touzi_sxm_tab_rb.setChecked(false);
                        touzi_zr_tab_rb.setChecked(false);
                        touzi_pro_tab_rb.setChecked(false);
                        invest_sxm_line.setVisibility(View.GONE);
                        invest_zr_line.setVisibility(View.GONE);
                        invest_pro_line.setVisibility(View.GONE);
                        invest_jihua_line.setVisibility(View.VISIBLE);
                        currenttab = 0;
                        break;
                    case 1:
                        LogUtils.i("zhuanrang_xlv      pro_loadtime" + pro_loadtime);
                        // Only the first visit posts message 5009; pro_loadtime is incremented
                        // below before the queued message is handled.
                        if (pro_loadtime == 0) {
                            Message msg_pro = new Message();
                            msg_pro.arg1 = 5009;
                            handler.sendMessage(msg_pro);
                        }
                        MobclickAgent.onEvent(getActivity(),"2001");

                        touzi_plan_tab_rb.setChecked(false);
                        touzi_sxm_tab_rb.setChecked(false);
                        touzi_zr_tab_rb.setChecked(false);
                        invest_sxm_line.setVisibility(View.GONE);
                        invest_zr_line.setVisibility(View.GONE);
                        invest_pro_line.setVisibility(View.VISIBLE);
                        invest_jihua_line.setVisibility(View.GONE);
                        touzi_pro_tab_rb.performClick();
                        pro_loadtime++;
                        currenttab = 1;
                        break;
                    case 2:
                        // The sxm page is not part of loadData, so this first-visit message is the
                        // only load it gets on selection.
                        if (sxmLoadTimes == 0) {
                            Message msg_sxm = new Message();
                            msg_sxm.arg1 = 5004;
                            handler.sendMessage(msg_sxm);
                        }
                        MobclickAgent.onEvent(getActivity(),"2020");
                        touzi_sxm_tab_rb.performClick();
                        touzi_plan_tab_rb.setChecked(false);
                        touzi_zr_tab_rb.setChecked(false);
                        touzi_pro_tab_rb.setChecked(false);
                        invest_sxm_line.setVisibility(View.VISIBLE);
                        invest_zr_line.setVisibility(View.GONE);
                        invest_pro_line.setVisibility(View.GONE);
                        invest_jihua_line.setVisibility(View.GONE);
                        sxmLoadTimes++;
                        currenttab = 2;
                        break;
                    case 3:
                        MobclickAgent.onEvent(mContext,"3000");
                        LogUtils.i("zhuanrang_xlv     " + zr_loadtime);
                        // Same first-visit rule as the project tab, using zr_loadtime and message
                        // 8005.
                        if (zr_loadtime == 0) {
                            Message msg_zr = new Message();
                            msg_zr.arg1 = 8005;
                            handler.sendMessage(msg_zr);
                        }
                        touzi_zr_tab_rb.performClick();
                        touzi_plan_tab_rb.setChecked(false);
                        touzi_sxm_tab_rb.setChecked(false);
                        touzi_pro_tab_rb.setChecked(false);
                        invest_sxm_line.setVisibility(View.GONE);
                        invest_zr_line.setVisibility(View.VISIBLE);
                        invest_pro_line.setVisibility(View.GONE);
                        invest_jihua_line.setVisibility(View.GONE);
                        zr_loadtime++;
                        currenttab = 3;
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Reaching the bottom of the plan list fades the bottom ad row in (through message 900);
        // leaving the bottom fades it out.
        plan_list_mlv.setOnXLixtViewScrollListener(new XListView.XListViewPostionListener() {
            @Override
            public void onLeavedEnd() {
                LogUtils.i("SCCCC   离开底部");
                invest_bot_ad_ll.startAnimation(animation_out);
            }

            @Override
            public void onEnd() {
                LogUtils.i("SCCCC   到达底部");
                Message msg = new Message();
                msg.arg1 = 900;
                handler.sendMessage(msg);
            }
        }, false);
        // Pull-to-refresh restarts paging at page 1 with loadType 1, so showProListData replaces
        // the top of the list and re-evaluates load-more.
        pro_xlv.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                currentpage_pro = 1;
                touziListPresenter.loadProListData(currentpage_pro, 1);
            }

            @Override
            public void onLoadMore() {
                // The page counter advances when the page arrives, so currentpage_pro holds the
                // loaded page when showProListData compares it with totpage. Only onRefresh
                // resets it to 1.
                touziListPresenter.loadProListData(currentpage_pro + 1, 2);
            }
        });

        // Transfer list paging, mirroring the project listener: refresh resets to page 1,
        // load-more asks for the next page with loadType 2.
        zhuanrang_xlv.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                LogUtils.i("调用了 111  zhuanrang_xlv ref");
                currentpage_zr = 1;
                touziListPresenter.loadZrListData(currentpage_zr, 1);
            }

            @Override
            public void onLoadMore() {
                // This advances the same way as currentpage_pro; showZrListData compares the
                // loaded page with totpage.
                touziListPresenter.loadZrListData(currentpage_zr + 1, 2);
            }
        });

        // Refreshing the sxm page reloads the detail used by the buy button and the index data
        // with loadtype 1, which fills the views and stops the refresh.
        sxm_index_xsc.setIXScrollViewListener(new XScrollView.IXScrollViewListener() {
            @Override
            public void onRefresh() {
                touziListPresenter.loadSxmDetail();
                touziListPresenter.loadSxmIndexData(ToolUtils.getFullApiUrl(mContext, "FreeBuy/GetNewFreeBuyDetailIndex"), 1);
            }

            @Override
            public void onLoadMore() {

            }
        });

        // Pulling the transfer empty-state view reloads the list and its header ad; a non-empty
        // result makes showZrListData swap the list back in.
        zr_nomsg.setIXScrollViewListener(new XScrollView.IXScrollViewListener() {
            @Override
            public void onRefresh() {
                touziListPresenter.loadZrListData(1, 1);
                touziListPresenter.loadAdverContent("v4_app_jylb_top");//债权交易顶部图片、富文本广告
            }

            @Override
            public void onLoadMore() {

            }
        });
        // Project empty-state refresh, same pattern as the transfer one; hideLoading(1) stops this
        // view's refresh.
        pro_nomsg.setIXScrollViewListener(new XScrollView.IXScrollViewListener() {
            @Override
            public void onRefresh() {

                touziListPresenter.loadProListData(1, 1);
                touziListPresenter.loadAdverContent("v4_app_xmlb_top");//项目列表顶部图片、富文本广告
            }

            @Override
            public void onLoadMore() {

            }
        });
        // Plan empty-state refresh reloads the plan ad, bottom frame and list; hideLoading(2)
        // stops it.
        plan_nomsg.setIXScrollViewListener(new XScrollView.IXScrollViewListener() {
            @Override
            public void onRefresh() {
                touziListPresenter.loadAdverContent("v4_app_jhlb_top");//广场+组队顶部图片广告
                touziListPresenter.loadPlanBotFrame();
                touziListPresenter.loadPlanListData(1);
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    @Override
    protected void initData() {
        loadData();
    }

    /**
     * 开始获取数据
     */
    private void loadData() {
        // The plan list is asked for with loadType 0, so showPlanListData will only autoRefresh
        // the list; projects and transfers are asked for with loadType 1 and are filled directly.
        touziListPresenter.loadPlanListData(0);
        touziListPresenter.loadProListData(1, 1);//1刷新
        touziListPresenter.loadAdverContent("v4_app_xmlb_top");//项目列表顶部图片、富文本广告
        touziListPresenter.loadZrListData(1, 1);
        touziListPresenter.loadAdverContent("v4_app_jylb_top");//债权交易顶部图片、富文本广告
        touziListPresenter.loadAdverContent("v4_app_jhlb_top");//广场+组队顶部图片广告
        touziListPresenter.loadPlanBotFrame();
    }

    @Override
    public void onClick(View view) {
        // Tab ids map to pager indices 0 to 3; the other three ids open sxm screens.
        switch (view.getId()) {
            case R.id.touzi_plan_tab_rb:
                touzi_vp.setCurrentItem(0);
                break;
            case R.id.touzi_pro_tab_rb:
                touzi_vp.setCurrentItem(1);
                break;
            case R.id.touzi_sxm_tab_rb:
                touzi_vp.setCurrentItem(2);
                break;
            case R.id.touzi_zr_tab_rb:
                touzi_vp.setCurrentItem(3);
                break;
            case R.id.index_sxm_chakan_details:
                Intent intent = new Intent(mContext, SxmDetailActivity.class);
                startActivity(intent);
                break;
            case R.id.sxm_index_shouyichange:
                startActivity(new Intent(mContext,SxmChangeActivity.class));
                break;
            case R.id.sxm_index_commit_btn:
                MobclickAgent.onEvent(mContext,"2022");
                // The buy screen needs login: when logged in it opens directly, otherwise the
                // login flow is given the buy screen's class name and the same bundle so it can
                // continue there.
                ToolUtils.CheckLogin(mContext, new ToolUtils.CheckLoginListener() {
                    @Override
                    public void loginstate(boolean islogin) {
                        if (islogin) {
                            Intent intent = new Intent(mContext, SxmBuyActivity.class);
                            Bundle b = new Bundle();
                            b.putSerializable("DETAIL", mSxmDetailInfo);
                            intent.putExtras(b);
                            startActivity(intent);
                        } else {
                            Bundle b = new Bundle();
                            b.putSerializable("DETAIL", mSxmDetailInfo);
                            // Passed as a string rather than a class, so it must match
                            // SxmBuyActivity's fully qualified name if that class is moved or
                            // renamed.
                            String intentforward = "com.fenvivex.hurong.HRView.TouZi.SxmBuyActivity";
                            ToolUtils.GoToLoginStyle(mContext, intentforward, b, true);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    /**
     * Stops the refresh of an empty-state view: 1 project, 2 plan, 3 transfer; any other value
     * does nothing.
     */
    @Override
    public void hideLoading(int type) {
        switch (type) {
            case 1:
                pro_nomsg.stopRefresh();
                break;
            case 2:
                plan_nomsg.stopRefresh();
                break;
            case 3:
                zr_nomsg.stopRefresh();
                break;
        }

    }

    /**
     * loadtype 0 only starts the scroll view's autoRefresh and ignores the data; any other value
     * fills the views and stops the refresh.
     */
    @Override
    public void showSxmIndexData(SxmIndexInfo sxmIndexInfo, int loadtype) {
        if (loadtype == 0) {
            sxm_index_xsc.autoRefresh();
        } else {
            // If setNum2Double gives "8.00" the replace leaves "8", while "8.50" is kept as it is.
            sxm_index_dayrate.setText(ToolUtils.setNum2Double(sxmIndexInfo.getDayRate() + "").replace(".00", ""));
            sxm_index_staramount.setText(ToolUtils.setNum2Double(sxmIndexInfo.getMinAmount() + "").replace(".00", ""));
            // Formats with exactly four decimals, so 1.2 shows as "1.2000" and 1.23456 as
            // "1.2346".
            DecimalFormat df = new DecimalFormat("#0.0000");//保留四位小数
            BigDecimal bigDecimal = new BigDecimal(sxmIndexInfo.getTenThousandProfit());
            String mynum = df.format(bigDecimal);
            sxm_index_tenthounprofit.setText(mynum);
            sxm_index_minbuyamountdes.setText(sxmIndexInfo.getMinBuyAmountDes());
            sxm_index_showname.setText(sxmIndexInfo.getShowName());
            sxmIndexBotAdapter.setData(sxmIndexInfo.getFootList());
            sxmIndexBotAdapter.notifyDataSetChanged();
            sxm_index_commit_btn.setText(sxmIndexInfo.getStatusName());

            // Status 1 enables the button with the normal background and a 3dp bottom padding;
            // every other status shows the gray background and disables it.
            if (sxmIndexInfo.getStatus() == 1) {//可购买
                sxm_index_commit_btn.setBackgroundResource(R.mipmap.f_big_btn);
                sxm_index_commit_btn.setPadding(0, 0, 0, ToolUtils.dipToPx(mContext, 3));
                sxm_index_commit_btn.setEnabled(true);
            } else {
                sxm_index_commit_btn.setBackgroundResource(R.mipmap.f_big_gray_btn);
                sxm_index_commit_btn.setEnabled(false);
            }
            sxm_index_xsc.stopRefresh();
        }
    }

    @Override
    public void loadSxmDetailsData(SxmDetailInfo sxmDetailInfo) {
        this.mSxmDetailInfo = sxmDetailInfo;
    }

    @Override
    public void showPlanListData(List<FPlanInfo> fPlanInfos, int loadType) {
        plan_list_mlv.setVisibility(View.VISIBLE);
        plan_nomsg.setVisibility(View.GONE);
        plan_list_mlv.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                touziListPresenter.loadPlanListData(1);
            }

            @Override
            public void onLoadMore() {

            }
        });
        // loadType 0 starts autoRefresh and leaves the adapter data as it was; other values
        // replace the data, show the bottom ad text and stop the refresh.
        if (loadType == 0) {
            plan_list_mlv.autoRefresh();
        } else {
            invest_bot_ad_tv.setVisibility(View.VISIBLE);
            planListAdapter.setData(fPlanInfos);
            plan_list_mlv.stopRefresh();
        }
        planListAdapter.notifyDataSetChanged();
        // The click listener is set again on each call and sends the clicked plan to
        // PlanDetailActivity under "DETAIL".
        planListAdapter.setOnItemClickListener(new PlanListAdapter.OnItemClickListener() {
            @Override
            public void onclick(FPlanInfo fPlanInfo) {
                Intent intent = new Intent(mContext, PlanDetailActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("DETAIL", fPlanInfo);
                intent.putExtras(b);
                startActivity(intent);
            }
        });
    }

    @Override
    public void showNoPlanMsg() {
        plan_list_mlv.setVisibility(View.GONE);
        plan_nomsg.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPlanAd(final List<AdverContentInfo> adverContentInfos) {
        if (adverContentInfos.size() > 0) {
            plan_list_top.setVisibility(View.VISIBLE);
            plan_list_top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewFrameInfo newFrameInfo = new NewFrameInfo();
                    newFrameInfo.setTz_code("" + adverContentInfos.get(0).getTz_code());
                    newFrameInfo.setParam(adverContentInfos.get(0).getParam());
                    ToolUtils.GoToActivity(mContext, newFrameInfo);
                }
            });
            // A picture field holding the text "null" hides the image and divider; the divider is
            // also hidden when the content field is "null", so it shows only when both parts are
            // present.
            if (adverContentInfos.get(0).getCPic().equals("null")) {
                plan_list_iv.setVisibility(View.GONE);
                plan_list_split.setVisibility(View.GONE);
            } else {
                plan_list_iv.setVisibility(View.VISIBLE);
                // Glide is only called while the fragment is still attached, and the image is set
                // on the view in onResourceReady.
                if (!this.isDetached()) {
                    Glide.with(mContext).load(adverContentInfos.get(0).getCPic()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            plan_list_iv.setImageDrawable(resource);
                        }
                    });
                }
            }
            if (adverContentInfos.get(0).getCContent().equals("null")) {
                plani_list_tv.setVisibility(View.GONE);
                plan_list_split.setVisibility(View.GONE);
            } else {
                plani_list_tv.setVisibility(View.VISIBLE);
                plani_list_tv.setText(adverContentInfos.get(0).getCContent());
            }
        }
    }

    @Override
    public void hidePlanAd() {
        plan_list_mlv.removeHeaderView(plan_list_top);
    }

    /**
     * Counts calls to showProListData for logging only.
     */
    int proloads = 0;

    @Override
    public void showProListData(List<FProListInfo> fProInfos, int loadType, int totpage) {
        LogUtils.i("ProListasdasd" + proloads++);
        pro_nomsg.setVisibility(View.GONE);
        pro_xlv.setVisibility(View.VISIBLE);
        if (loadType == 1 || loadType == 0) {
            if (totpage > 1) {
                pro_xlv.setPullLoadEnable(true);
            } else {
                pro_xlv.setPullLoadEnable(false);
            }
            if (loadType == 0) {
                pro_xlv.autoRefresh();
            } else {
                proListAdapter.addTop(fProInfos);
                pro_xlv.stopRefresh();
            }
        } else {
            // Example with totpage 3: after a refresh the counter is 1; the first load-more asks
            // for page 2 and sets it to 2; the second asks for page 3, sets it to 3, equal to
            // totpage, so load-more is turned off.
            currentpage_pro++;
            if (totpage == currentpage_pro) {
                pro_xlv.setPullLoadEnable(false);
            }
            proListAdapter.addLast(fProInfos);
            pro_xlv.stopLoadMore();
        }
        proListAdapter.notifyDataSetChanged();
        // Listener is reset on each call and opens ProDetailActivity with the clicked item as
        // "DETAIL".
        proListAdapter.setOnItemClickListener(new ProListAdapter.OnItemClickListener() {
            @Override
            public void onclick(FProListInfo fProListInfo) {
                Intent intent = new Intent(mContext, ProDetailActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("DETAIL", fProListInfo);
                intent.putExtras(b);
                startActivity(intent);
            }
        });
    }

    @Override
    public void showNoProMsg() {
        // Hides the list; showProListData shows it again on the next result.
        pro_nomsg.setVisibility(View.VISIBLE);
        pro_xlv.setVisibility(View.GONE);
    }

    @Override
    public void showProAd(final List<AdverContentInfo> adverContentInfos) {
        if (adverContentInfos.size() > 0) {
            pro_top_ad_view.setVisibility(View.VISIBLE);
            pro_top_ad_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewFrameInfo newFrameInfo = new NewFrameInfo();
                    newFrameInfo.setTz_code("" + adverContentInfos.get(0).getTz_code());
                    newFrameInfo.setParam(adverContentInfos.get(0).getParam());
                    ToolUtils.GoToActivity(mContext, newFrameInfo);
                }
            });
            if (adverContentInfos.get(0).getCPic().equals("null")) {
                pro_list_iv.setVisibility(View.GONE);
                pro_list_split.setVisibility(View.GONE);
            } else {
                pro_list_iv.setVisibility(View.VISIBLE);
                if (!this.isDetached()) {
                    Glide.with(mContext).load(adverContentInfos.get(0).getCPic()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            pro_list_iv.setImageDrawable(resource);
                        }
                    });
                }
            }
            if (adverContentInfos.get(0).getCContent().equals("null")) {
                pro_list_tv.setVisibility(View.GONE);
                pro_list_split.setVisibility(View.GONE);
            } else {
                pro_list_tv.setVisibility(View.VISIBLE);
                pro_list_tv.setText(adverContentInfos.get(0).getCContent());
            }
        }
    }

    @Override
    public void hideProAd() {
        pro_xlv.removeHeaderView(pro_top_ad_view);
    }

    @Override
    public void showZrListData(List<ZRListInfo> ZRListInfos, int loadType, int totpage) {
        LogUtils.i("ZRZR     totpage=" + totpage + "     currentpage_zr=" + currentpage_zr + "loadType=" + loadType);
        zhuanrang_xlv.setVisibility(View.VISIBLE);
        zr_nomsg.setVisibility(View.GONE);
        if (loadType == 1 || loadType == 0) {
            if (totpage > 1) {
                zhuanrang_xlv.setPullLoadEnable(true);
            } else {
                zhuanrang_xlv.setPullLoadEnable(false);
            }
            if (loadType == 0) {
                zhuanrang_xlv.autoRefresh();
            } else {
                zrListAdapter.addTop(ZRListInfos);
                zhuanrang_xlv.stopRefresh();
            }
        } else {
            // With totpage 2: the first load-more result sets the counter to 2, and 2 is not below
            // 2, so load-more is switched off.
            zhuanrang_xlv.stopLoadMore();
            currentpage_zr++;
            if (currentpage_zr >= totpage) {
                zhuanrang_xlv.setPullLoadEnable(false);
            }
            zrListAdapter.addLast(ZRListInfos);
        }
        zrListAdapter.notifyDataSetChanged();
        // Opens ZRDetailActivity with the clicked transfer item as "DETAIL".
        zrListAdapter.setOnItemClickListener(new ZrListAdapter.OnItemClickListener() {
            @Override
            public void onclick(ZRListInfo zrListInfo) {
                Intent intent = new Intent(mContext, ZRDetailActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("DETAIL", zrListInfo);
                intent.putExtras(b);
                startActivity(intent);
            }
        });
    }

    @Override
    public void showNoZrMsg() {
        zhuanrang_xlv.setVisibility(View.GONE);
        zr_nomsg.setVisibility(View.VISIBLE);
    }

    @Override
    public void showZrAd(final List<AdverContentInfo> adverContentInfos) {
        if (adverContentInfos.size() > 0) {
            zr_top_ad_view.setVisibility(View.VISIBLE);
            zr_top_ad_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewFrameInfo newFrameInfo = new NewFrameInfo();
                    newFrameInfo.setTz_code("" + adverContentInfos.get(0).getTz_code());
                    newFrameInfo.setParam(adverContentInfos.get(0).getParam());
                    ToolUtils.GoToActivity(mContext, newFrameInfo);
                }
            });
            if (adverContentInfos.get(0).getCPic().equals("null")) {
                zr_list_iv.setVisibility(View.GONE);
                zr_list_split.setVisibility(View.GONE);
            } else {
                zr_list_iv.setVisibility(View.VISIBLE);
                if (!this.isDetached()) {
                    Glide.with(mContext).load(adverContentInfos.get(0).getCPic()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            zr_list_iv.setImageDrawable(resource);
                        }
                    });
                }
            }
            if (adverContentInfos.get(0).getCContent().equals("null")) {
                zr_list_tv.setVisibility(View.GONE);
                zr_list_split.setVisibility(View.GONE);
            } else {
                zr_list_tv.setVisibility(View.VISIBLE);
                zr_list_tv.setText(adverContentInfos.get(0).getCContent());
            }
        }
    }

    @Override
    public void hideZrAd() {
        zhuanrang_xlv.removeHeaderView(zr_top_ad_view);
    }

    @Override
    public void showplanBotFrameInfo(final List<NewFrameInfo> botFrameInfos) {
        if(botFrameInfos != null){
            if (!this.isDetached()) {
                Glide.with(mContext).load(botFrameInfos.get(0).getImgurl()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        index_bot_icon1.setImageDrawable(resource);
                    }
                });
            }
            index_bot_title1.setText(botFrameInfos.get(0).getName());

            if (!this.isDetached()) {
                Glide.with(mContext).load(botFrameInfos.get(1).getImgurl()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        index_bot_icon2.setImageDrawable(resource);
                    }
                });
            }
            index_bot_title2.setText(botFrameInfos.get(1).getName());

            if (!this.isDetached()) {
                Glide.with(mContext).load(botFrameInfos.get(2).getImgurl()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        index_bot_icon3.setImageDrawable(resource);
                    }
                });
            }
            index_bot_title3.setText(botFrameInfos.get(2).getName());
            // Each tile opens the screen described by its own entry through
            // ToolUtils.GoToActivity.
            index_bot_rl1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToolUtils.GoToActivity(mContext, botFrameInfos.get(0));
                }
            });
            index_bot_rl2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToolUtils.GoToActivity(mContext, botFrameInfos.get(1));
                }
            });
            index_bot_rl3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToolUtils.GoToActivity(mContext, botFrameInfos.get(2));
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        ispause = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (ispause) {
            switch (currenttab) {
                case 0:
                    touziListPresenter.loadAdverContent("v4_app_jhlb_top");//广场+组队顶部图片广告
                    touziListPresenter.loadPlanBotFrame();
                    touziListPresenter.loadPlanListData(1);
                    break;
                case 1:
                    currentpage_pro = 1;
                    touziListPresenter.loadProListData(1, 1);
                    touziListPresenter.loadAdverContent("v4_app_xmlb_top");//项目列表顶部图片、富文本广告
                    break;
                case 2:
                    touziListPresenter.loadSxmDetail();
                    touziListPresenter.loadSxmIndexData(ToolUtils.getFullApiUrl(mContext, "FreeBuy/GetNewFreeBuyDetailIndex"), 1);
                    break;
                case 3:
                    currentpage_zr = 1;
                    touziListPresenter.loadZrListData(1, 1);
                    touziListPresenter.loadAdverContent("v4_app_jylb_top");//债权交易顶部图片、富文本广告
                    break;
            }
            ispause = false;
        }
    }
}
