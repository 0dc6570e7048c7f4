/*
 * Runs a four-page investment screen: a ViewPager holding a project list, a plan list and two web
 * pages, kept in step with a RadioGroup of tabs. Swiping or tapping records currenttab, loads that
 * page's data and sends MainActivity's handler a code for the visible page. Project rows come from
 * two chained POSTs, featured items first and then a paged borrow list, merged into
 * bidProgectInfos before reaching ProgectAdapter. Each web page first fetches its data over HTTP
 * and then loads or reloads its WebView; the shared loading dialog closes when page progress
 * reaches 100, which is relayed through this fragment's handler. The handler also takes outside
 * requests to switch pages or force a full reload.
 */
package com.fenvivex.hurong.invest.activity;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseFragment;
import com.fenvivex.hurong.base.MainActivity;
import com.fenvivex.hurong.base.WebViewActivity;
import com.fenvivex.hurong.bean.BidPlaneInfo;
import com.fenvivex.hurong.bean.BidProgectInfo;
import com.fenvivex.hurong.bean.IndexMenuBean;
import com.fenvivex.hurong.invest.adapter.InvestViewpageAdapter;
import com.fenvivex.hurong.invest.adapter.PlaneAdapter;
import com.fenvivex.hurong.invest.adapter.ProgectAdapter;
import com.fenvivex.hurong.myview.Refresh.XListView;
import com.fenvivex.hurong.tools.FlippingLoadingDialog;
import com.fenvivex.hurong.utils.Constants;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.ToolUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 理财
 */
public class InvestFragment extends BaseFragment implements XListView.IXListViewListener {

    private FlippingLoadingDialog dialog;
    private LayoutInflater inflater;
    private RadioButton tab_progect;
    private RadioButton tab_jihua;
    private RadioButton tab_suixinmai;
    private RadioButton tab_xinshou;
    private XListView xlv_progect;
    private ProgectAdapter progectAdapter;
    private RadioGroup tab_group;//顶部标签
    private ViewPager invert_vp;
    private List<View> pageviews;
    private InvestViewpageAdapter investViewpageAdapter;
    private View progect_view;//项目详情
    private View jihua_view;//计划
    private View suixinmai_view;//随心卖
    private View xinshou_view;//新手理财
    private RelativeLayout progeec_nomsg_rl;
    private XListView xlv_plane;
    private RelativeLayout plane_nomsg_rl;
    private PlaneAdapter planeAdapter;
    /**
     * Last project page that loaded successfully; load-more asks for the next one and a pull
     * refresh resets it to 1.
     */
    private int progectcurrentpage = 1;
    /**
     * Index 0 to 3 of the visible page, matching the pager order set in initData; onRefresh and
     * onLoadMore use it to decide which list to act on.
     */
    private int currenttab = 0;
    public WebView suixinmai_web;
    /**
     * Stays true until suixinmai_web first reports 100% progress; until then getsxmdetail calls
     * loadUrl, and afterwards it calls reload.
     */
    private boolean Isfirstsxm = true;
    public WebView xinshou_web;
    /**
     * Same role as Isfirstsxm for xinshou_web, cleared by progress messages tagged 300.
     */
    private boolean Isfirstxs = true;
    /**
     * Clock time in HH:mm form, for example "14:05", shown on the lists as the last refresh time.
     */
    private String updatatime = "";
    /**
     * Rebuilt on each getDirectionlist response and filled by getProgect, so it holds only the
     * latest batch handed to the adapter, not every row on screen.
     */
    private List<BidProgectInfo> bidProgectInfos;
    private List<BidPlaneInfo> bidPlaneInfos;
    private List<BidProgectInfo> biddirections;//精选项目
    private List<BidProgectInfo> bidProgects;//项目
    /**
     * Set by handler message 5008 and cleared only in getDirectionlist's callbacks.
     */
    private boolean isrefresh;//为true时切换到项目页不再重复加载

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invert;
    }

    @Override
    protected void initValues() {
        // The four page views are inflated with no parent; the pager adapter attaches them once
        // initData fills pageviews.
        inflater = getActivity().getLayoutInflater();
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");
        updatatime = df.format(new Date());
        dialog = new FlippingLoadingDialog(getActivity(), "请稍后");
        progect_view = inflater.inflate(R.layout.view_progect, null);
        progeec_nomsg_rl = (RelativeLayout) progect_view.findViewById(R.id.progeec_nomsg_rl);
        jihua_view = inflater.inflate(R.layout.view_plane, null);
        suixinmai_view = inflater.inflate(R.layout.view_suixinmai, null);
        xinshou_view = inflater.inflate(R.layout.view_xinshou, null);
        plane_nomsg_rl = (RelativeLayout) jihua_view.findViewById(R.id.plane_nomsg_rl);
        // Tabs and pager are looked up through the host activity, so they must already be in the
        // activity's view tree when this runs.
        tab_group = (RadioGroup) getActivity().findViewById(R.id.invert_rbgroup);
        tab_progect = (RadioButton) getActivity().findViewById(R.id.progect_rb);
        tab_jihua = (RadioButton) getActivity().findViewById(R.id.jihua_rb);
        tab_suixinmai = (RadioButton) getActivity().findViewById(R.id.suixinmai_rb);
        tab_xinshou = (RadioButton) getActivity().findViewById(R.id.xinshou_rb);
        invert_vp = (ViewPager) getActivity().findViewById(R.id.invert_vp);
        xinshou_web = (WebView) xinshou_view.findViewById(R.id.xinshou_web);
        //设置Web视图
        WebSettings xinshouSettings = xinshou_web.getSettings();
        // JavaScript is enabled for both web pages, and HelloWebViewClient keeps link navigation
        // inside the WebView.
        xinshouSettings.setJavaScriptEnabled(true);
        xinshou_web.setWebViewClient(new HelloWebViewClient());
        // The two pages use different chrome clients so their progress messages carry different
        // tags (300 here, 200 for suixinmai), letting the handler clear the right first-load flag.
        xinshou_web.setWebChromeClient(new XsWebChromeClient());
        suixinmai_web = (WebView) suixinmai_view.findViewById(R.id.suixinmai_web);
        //设置Web视图
        WebSettings sxmSettings = suixinmai_web.getSettings();
        sxmSettings.setJavaScriptEnabled(true);
        suixinmai_web.setWebViewClient(new HelloWebViewClient());
        suixinmai_web.setWebChromeClient(new Myweb());


        // The list is empty at this point; initData adds the four pages in index order before the
        // pager gets this adapter.
        pageviews = new ArrayList<>();
        investViewpageAdapter = new InvestViewpageAdapter(pageviews);

        xlv_progect = (XListView) progect_view.findViewById(R.id.touzi_progect_lv);
        //初始化投资信息数据
        bidProgectInfos = new ArrayList<>();
        biddirections = new ArrayList<>();
        bidProgects = new ArrayList<>();
        progectAdapter = new ProgectAdapter(getActivity());
        // The project list supports both pull gestures; the plan list below only refreshes, since
        // plans are fetched whole and onLoadMore ignores tab 1.
        xlv_progect.setPullLoadEnable(true);
        xlv_progect.setPullRefreshEnable(true);

        xlv_plane = (XListView) jihua_view.findViewById(R.id.plane_xlv);
        //初始化计划信息数据
        bidPlaneInfos = new ArrayList<>();
        planeAdapter = new PlaneAdapter(getActivity());
        xlv_plane.setPullLoadEnable(false);
        xlv_plane.setPullRefreshEnable(true);
    }

    @Override
    protected void initListener() {
        //监听ViewPager手动滑动
        invert_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The page index drives the tab: performClick fires onCheckedChanged, which then
                // points the pager at the page it already shows, so selection does not loop.
                switch (position) {
                    case 0:
                        currenttab = 0;
                        tab_progect.performClick();
                        // Skips the reload when a 5008 message has already started one, so the
                        // lists are not fetched twice.
                        if(!isrefresh){
                            getDirectionlist(1, 1);
                            // The dialog is closed by the request callbacks, on success or on
                            // error.
                            dialog.show();
                        }
                        MainActivity.instance.handler.sendEmptyMessage(5001);
                        break;
                    case 1:
                        currenttab = 1;
                        tab_jihua.performClick();
                        // Scrolls the plan list back to its first row each time the page is shown.
                        xlv_plane.setSelectionAfterHeaderView();
                        if(!isrefresh){
                            getPlane(1);
                            dialog.show();
                        }
                        MainActivity.instance.handler.sendEmptyMessage(5001);
                        break;
                    case 2:
                        currenttab = 2;
                        tab_suixinmai.performClick();
                        LogUtils.i("LLLL",ToolUtils.ReadConfigStringData(getActivity(), Constants.SXM_URL,""));
                        // On success getsxmdetail leaves the dialog open; it closes when Myweb
                        // reports 100% progress through handler case 200.
                        dialog.show();
                        getsxmdetail();
                        break;
                    case 3:
                        currenttab = 3;
                        tab_xinshou.performClick();
                        LogUtils.i("LLLL",ToolUtils.ReadConfigStringData(getActivity(), Constants.XS_URL,"")+"XS");
                        dialog.show();
                        // The borrow id comes from stored config under XS_BORROWID, or an empty
                        // string when none is stored.
                        getxsdetail(ToolUtils.ReadConfigStringData(getActivity(), Constants.XS_BORROWID, ""));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //监听顶部RadioGroup点击切换各个页面
        tab_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Tapping a tab only moves the pager; the data loading happens in onPageSelected.
                // Both list tabs send 5001, while the web tabs send 5002 and 5003.
                switch (checkedId) {
                    case R.id.progect_rb:
                        currenttab = 0;
                        invert_vp.setCurrentItem(0);
                        MainActivity.instance.handler.sendEmptyMessage(5001);
                        break;
                    case R.id.jihua_rb:
                        currenttab = 1;
                        invert_vp.setCurrentItem(1);
                        MainActivity.instance.handler.sendEmptyMessage(5001);
                        break;
                    case R.id.suixinmai_rb:
                        currenttab = 2;
                        invert_vp.setCurrentItem(2);
                        MainActivity.instance.handler.sendEmptyMessage(5002);
                        break;
                    case R.id.xinshou_rb:
                        currenttab = 3;
                        invert_vp.setCurrentItem(3);
                        MainActivity.instance.handler.sendEmptyMessage(5003);
                        break;
                }
            }
        });
        // Both lists share this fragment as their pull listener; onRefresh and onLoadMore use
        // currenttab to tell them apart.
        xlv_plane.setXListViewListener(this);
        xlv_progect.setXListViewListener(this);
        progectAdapter.setOnItemClickListener(new ProgectAdapter.ItemClickListener() {
            @Override
            public void click(String proname, String borrowid, String details, String needamount, String rate, String date, String protype, String states) {

                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                Bundle b = new Bundle();
                b.putString("WEB_TITLE", "资产详情");
                b.putString("WEB_PRONAME",proname );
                b.putString("WEB_BORROWID", borrowid);
                b.putString("WEB_DETAILSURL", details);
                b.putString("NEEDAMOUNT", needamount);
                // Status codes "0" to "5" each map to a button label; any other value leaves
                // WEB_BTN_TXT unset, and a null states would throw in the string switch.
                switch (states) {
                    case "0":
                        b.putString("WEB_BTN_TXT", "即将开始");
                        break;
                    case "1":
                        b.putString("WEB_BTN_TXT", "立即购买");
                        break;
                    case "2":
                        b.putString("WEB_BTN_TXT", "已满标");
                        break;
                    case "3":
                        b.putString("WEB_BTN_TXT", "还款中");
                        break;
                    case "4":
                        b.putString("WEB_BTN_TXT", "已流标");
                        break;
                    case "5":
                        b.putString("WEB_BTN_TXT", "已结束");
                        break;
                }
                b.putString("WEB_RATE", rate);
                b.putString("WEB_DATE", date);
                b.putString("WEB_PROTYPE", protype);
                b.putString("WEB_PROSTATE", states);
                b.putString("PAGETYPE", "progect");
                intent.putExtras(b);
                LogUtils.i("LLLL",protype+"         hhhhh");
                startActivity(intent);
            }
        });
        planeAdapter.setOnItemClickListener(new PlaneAdapter.ItemClickListener() {
            @Override
            public void click(String proname, String borrowid, String details, String needamount, String rate, String date, String protype, String states) {

                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                Bundle b = new Bundle();
                b.putString("WEB_TITLE", "计划");
                b.putString("WEB_PRONAME", proname);
                b.putString("WEB_BORROWID", borrowid);
                b.putString("WEB_DETAILSURL", details);
                b.putString("NEEDAMOUNT", needamount);
                // Same status mapping as the project list, except that the label for "1" differs.
                switch (states) {
                    case "0":
                        b.putString("WEB_BTN_TXT", "即将开始");
                        break;
                    case "1":
                        b.putString("WEB_BTN_TXT", "立即预约");
                        break;
                    case "2":
                        b.putString("WEB_BTN_TXT", "已满标");
                        break;
                    case "3":
                        b.putString("WEB_BTN_TXT", "还款中");
                        break;
                    case "4":
                        b.putString("WEB_BTN_TXT", "已流标");
                        break;
                    case "5":
                        b.putString("WEB_BTN_TXT", "已结束");
                        break;
                }
                b.putString("WEB_RATE", rate);
                b.putString("WEB_DATE", date);
                b.putString("WEB_PROTYPE", protype);
                b.putString("WEB_PROSTATE", states);
                b.putString("PAGETYPE", "progect");
                intent.putExtras(b);
                startActivity(intent);
            }
        });

    }

    /**
     * 获取精选项目
     * type==1   重新加载数据  type==2  加载更多数据
     */
    private void getDirectionlist(final int type, final int pageindex) {
        Map<String, String> params = new HashMap<>();
        // secretId is read from stored config and is empty when nothing is stored; the request
        // still goes out.
        params.put("secretId", ToolUtils.ReadConfigStringData(getActivity(), Constants.SERCETID, ""));
        params.put("fromplat", "android");
        params.put("skno", "111");
        OkHttpUtils.post().url(ToolUtils.getApiUrl(getActivity()) + "Trade/GetDirectionList").params(params).
                build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A failure here may come from either a refresh or a load-more, so both
                        // spinners are stopped, and getProgect is not called.
                        isrefresh = false;
                        xlv_progect.stopLoadMore();
                        xlv_progect.stopRefresh();
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.i("LLLL", response + "    sadasda");
                        Gson gson = new Gson();
                        // A fresh list for each response, so rows from an earlier batch are not
                        // handed to the adapter again.
                        bidProgectInfos = new ArrayList<>();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int state = jsonObject.getInt("status");
                            // The value is discarded, but getString throws when "detail" is
                            // missing, which sends the response to the catch block.
                            jsonObject.getString("detail");
                            isrefresh = false;
                            if (state == 1) {
                                JSONArray data = jsonObject.getJSONArray("data");
                                biddirections = gson.fromJson(data.toString(), new TypeToken<List<BidProgectInfo>>() {
                                }.getType());
                                // Featured items go on top only for a reload (type 1); a load-more
                                // batch holds that page's projects only.
                                if (type == 1) {
                                    for (int i = 0; i < biddirections.size(); i++) {
                                        bidProgectInfos.add(biddirections.get(i));
                                    }
                                }
                            }
                            // Runs whatever the status, so a failed featured list still loads
                            // projects, and the dialog stays up until getProgect finishes.
                            getProgect(type, pageindex);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            dialog.dismiss();
                        }
                    }
                });
    }

    /**
     * 获取项目
     * type==1   重新加载数据  type==2  加载更多数据
     */
    private void getProgect(final int type, final int pageindex) {
        Map<String, String> params = new HashMap<>();
        // Asks for 20 rows per page, the same number used as the threshold when deciding whether
        // to offer load-more.
        params.put("pageIndex", pageindex + "");
        params.put("pageSize", "20");
        params.put("fromplat", "android");
        params.put("skno", "111");
        OkHttpUtils.post().url(ToolUtils.getApiUrl(getActivity()) + "Trade/GetBorrowList").params(params).
                build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtils.i("LLLL", e.getMessage() + e.getLocalizedMessage());
                        // Any failure, even on a load-more, hides the list and shows the empty
                        // placeholder.
                        progeec_nomsg_rl.setVisibility(View.VISIBLE);
                        xlv_progect.setVisibility(View.GONE);
                        xlv_progect.setPullLoadEnable(false);
                        xlv_progect.stopLoadMore();
                        xlv_progect.stopRefresh();
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.i("LLLL", "项目" + response);
                        Gson gson = new Gson();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int state = jsonObject.getInt("status");
                            jsonObject.getString("detail");
                            if (state == 1) {
                                xlv_progect.stopLoadMore();
                                xlv_progect.setPullLoadEnable(true);
                                JSONArray data = jsonObject.getJSONArray("data");
                                bidProgects = gson.fromJson(data.toString(), new TypeToken<List<BidProgectInfo>>() {
                                }.getType());
                                // Appends to the list that getDirectionlist just recreated, so
                                // this method depends on being called from there.
                                for (int i = 0; i < bidProgects.size(); i++) {
                                    bidProgectInfos.add(bidProgects.get(i));
                                }
                                // On a reload the count includes featured items: 3 featured plus
                                // 18 projects gives 21, so load-more stays on, while 2 plus 15
                                // gives 17 and turns it off. On a load-more only that page's
                                // projects are counted.
                                if (bidProgectInfos.size() < Integer.parseInt("20")) {
                                    xlv_progect.setPullLoadEnable(false);
                                } else {
                                    xlv_progect.setPullLoadEnable(true);
                                }
                                // A reload passes the combined batch to addItemTop and scrolls to
                                // the top; a load-more appends the page through addItemLast.
                                if (type == 1) {
                                    progectAdapter.addItemTop(bidProgectInfos);
                                    progectAdapter.notifyDataSetChanged();
                                    xlv_progect.smoothScrollToPosition(0);
                                    xlv_progect.stopRefresh();
                                } else {
                                    progectAdapter.addItemLast(bidProgectInfos);
                                    progectAdapter.notifyDataSetChanged();
                                    xlv_progect.stopLoadMore();
                                    progectcurrentpage = pageindex;
                                }
                                xlv_progect.setVisibility(View.VISIBLE);
                                progeec_nomsg_rl.setVisibility(View.GONE);

                            } else {
                                xlv_progect.stopLoadMore();
                                xlv_progect.stopRefresh();
                                // && binds tighter than ||, so this covers any reload or a
                                // load-more of page 1; for example, a non-success on page 3 only
                                // stops the spinners and keeps the current rows.
                                if (type == 1 || type == 2 && pageindex == 1) {
                                    progectAdapter.addItemTop(bidProgectInfos);
                                    progectAdapter.notifyDataSetChanged();
                                    xlv_progect.stopRefresh();
                                    progeec_nomsg_rl.setVisibility(View.VISIBLE);
                                    xlv_progect.setVisibility(View.GONE);
                                }
                            }
                            dialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            xlv_progect.stopLoadMore();
                            xlv_progect.stopRefresh();
                            dialog.dismiss();
                        }
                    }
                });
    }

    /**
     * 获取计划
     */
    private void getPlane(final int type) {
        Map<String, String> params = new HashMap<>();
        params.put("fromplat", "android");
        params.put("skno", "111");
        OkHttpUtils.post().url(ToolUtils.getApiUrl(getActivity()) + "Trade/GetPlanData").params(params).
                build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        xlv_plane.stopRefresh();
                        plane_nomsg_rl.setVisibility(View.VISIBLE);
                        xlv_plane.setVisibility(View.GONE);
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.i("LLLL", response);
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObject = new JSONObject(response);
                            int state = jsonObject.getInt("status");
                            jsonObject.getString("detail");
                            if (state == 1) {
                                JSONArray data = jsonObject.getJSONArray("data");
                                // Plans are not paged: each successful response replaces the
                                // adapter's whole data set.
                                bidPlaneInfos = gson.fromJson(data.toString(), new TypeToken<List<BidPlaneInfo>>() {
                                }.getType());
                                planeAdapter.setData(bidPlaneInfos);
                                planeAdapter.notifyDataSetChanged();
                                // Type 0 is the first load from initData, where no pull is in
                                // progress; type 1 comes from a pull or a 5008 message.
                                if (type == 1) {
                                    xlv_plane.stopRefresh();
                                }
                                plane_nomsg_rl.setVisibility(View.GONE);
                                xlv_plane.setVisibility(View.VISIBLE);
                            } else {
                                xlv_plane.stopRefresh();
                                // On a non-success the adapter keeps the last parsed list, but the
                                // list itself is hidden behind the placeholder.
                                planeAdapter.setData(bidPlaneInfos);
                                planeAdapter.notifyDataSetChanged();
                                xlv_plane.stopRefresh();
                                plane_nomsg_rl.setVisibility(View.VISIBLE);
                                xlv_plane.setVisibility(View.GONE);
                            }
                            dialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            xlv_plane.stopRefresh();
                            xlv_plane.stopLoadMore();
                            dialog.dismiss();
                        }
                    }
                });
    }

    /**
     * 随心卖详情
     */
    private void getsxmdetail() {
        Map<String, String> params = new HashMap<>();
        params.put("fromplat", "android");
        params.put("skno", "111");
        OkHttpUtils.post().url(ToolUtils.getApiUrl(getActivity()) + "Activity/GetIndexMenuList").params(params).
                build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.i("LLLL", response + "sxm");
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int state = jsonObject.getInt("status");
                            jsonObject.getString("detail");
                            Gson gson = new Gson();
                            if (state == 1) {
                                JSONArray data = jsonObject.getJSONArray("data");
                                List<IndexMenuBean> indexMenuBeans = gson.fromJson(data.toString(), new TypeToken<List<IndexMenuBean>>() {
                                }.getType());
                                // The suixinmai entry is taken by position as the second item of
                                // the menu list, so the list must hold at least two entries.
                                IndexMenuBean suixinmai = indexMenuBeans.get(1);
                                // The URL and state are saved to config; the WebView then reads
                                // the URL back from there.
                                ToolUtils.WriteConfigData(getActivity(), Constants.SXM_URL, suixinmai.getClickUrl());
                                ToolUtils.WriteConfigData(getActivity(), Constants.SXM_STATE, suixinmai.getState() + "");
                                // The first visit loads the URL; once a load has reached 100%,
                                // later visits only reload the page. The dialog stays open until
                                // progress reaches 100.
                                if (Isfirstsxm) {
                                    suixinmai_web.loadUrl(ToolUtils.ReadConfigStringData(getActivity(), Constants.SXM_URL,
                                            ""));
                                } else {
                                    suixinmai_web.reload();
                                }
                                MainActivity.instance.handler.sendEmptyMessage(5002);
                            } else {
                                dialog.dismiss();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            dialog.dismiss();
                        }
                    }
                });
    }

    /**
     * 新手详情
     */
    private void getxsdetail(String borrowid) {
        Map<String, String> params = new HashMap<>();
        params.put("secretId", ToolUtils.ReadConfigStringData(getActivity(), Constants.SERCETID, ""));
        params.put("id", borrowid);
        params.put("fromplat", "android");
        params.put("skno", "111");
        OkHttpUtils.post().url(ToolUtils.getApiUrl(getActivity()) + "Trade/GetBorrowDetail").params(params).
                build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.i("LLLL", "XS" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int state = jsonObject.getInt("status");
                            if (state == 1) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                // The value is discarded, but getString throws when the field is
                                // missing, ending in the catch block.
                                data.getString("needAmount");
                                String statuss = data.getString("status");

                                ToolUtils.WriteConfigData(getActivity(), Constants.XS_NEEDAMOUNT, statuss);
                                if (Isfirstxs) {
                                    // The page URL comes from stored config under XS_URL, not from
                                    // this response.
                                    xinshou_web.loadUrl(ToolUtils.ReadConfigStringData(getActivity(), Constants.XS_URL, ""));
                                } else {
                                    xinshou_web.reload();
                                }
                                MainActivity.instance.handler.sendEmptyMessage(5003);
                            } else {
                                dialog.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            dialog.dismiss();
                        }
                    }
                });
    }

    @Override
    protected void initData() {
        // Pages are added in tab order, so their positions match the pager indexes and currenttab.
        pageviews.add(progect_view);
        pageviews.add(jihua_view);
        pageviews.add(suixinmai_view);
        pageviews.add(xinshou_view);
        invert_vp.setAdapter(investViewpageAdapter);
        xlv_progect.setAdapter(progectAdapter);
        xlv_plane.setAdapter(planeAdapter);

        // Both lists start with the time captured in initValues.
        xlv_progect.setRefreshTime(updatatime);
        xlv_plane.setRefreshTime(updatatime);
        // The first load fetches projects as a reload of page 1 and plans with type 0; the two web
        // pages load only when their page is selected.
        getDirectionlist(1, 1);
        getPlane(0);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void click(View v) {

    }

    @Override
    public void onRefresh() {
        // Each pull stamps a new time, which is shown on the list being refreshed.
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");
        updatatime = df.format(new Date());
        switch (currenttab) {
            case 0:
                // A refresh restarts paging, so the next load-more asks for page 2.
                progectcurrentpage = 1;
                getDirectionlist(1, progectcurrentpage);
                xlv_progect.setRefreshTime(updatatime);
                break;
            case 1:
                getPlane(1);
                xlv_plane.setRefreshTime(updatatime);
                break;
            // The web pages ignore the pull-to-refresh gesture.
            case 2:
                break;
            case 3:
                break;
        }


    }

    @Override
    public void onLoadMore() {
        // Only the project list pages; the other tabs ignore load-more.
        switch (currenttab) {
            case 0:
                // The page number advances only once the page has loaded, so the first load-more
                // asks for page 2 and a failed one asks for the same page again.
                getDirectionlist(2, progectcurrentpage + 1);
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
        }
    }

    /**
     * 随心卖
     */
    private class Myweb extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress goes in obj as a boxed Integer and arg1 carries the tag 200; handler here
            // is the fragment's field, not a WebView parameter.
            Message msg = new Message();
            msg.arg1 = 200;
            msg.obj = newProgress;
            handler.sendMessage(msg);
        }
    }

    /**
     * 新手专享
     */
    private class XsWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Message msg = new Message();
            msg.arg1 = 300;
            msg.obj = newProgress;
            handler.sendMessage(msg);
        }
    }

    //Web视图
    private class HelloWebViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error stops the page load rather than continuing.
            handler.cancel(); // 证书错误时取消加载
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the link into the same view and returning true keeps navigation inside this
            // WebView.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {

        }
    }


    /**
     * Switches on arg1, not what, so any sender must put its code in arg1 for it to match a case.
     */
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            int k = msg.arg1;
            switch (k) {
                case 200:
                    // Unboxes the Integer that Myweb placed in obj.
                    int progress = (Integer) msg.obj;
                    // Intermediate progress values are ignored; only 100 closes the dialog and
                    // switches later visits to reload.
                    if (progress == 100) {
                        dialog.dismiss();
                        Isfirstsxm = false;
                    }
                    break;
                case 300:
                    int j = (Integer) msg.obj;
                    if (j == 100) {
                        dialog.dismiss();
                        Isfirstxs = false;
                    }
                    break;
                case 5004:
                    // The null checks cover messages that arrive before initValues has found the
                    // pager.
                    if (invert_vp != null) {
                        invert_vp.setCurrentItem(2);
                    }
                    break;
                case 5005:
                    if (invert_vp != null) {
                        invert_vp.setCurrentItem(3);
                    }
                    break;
                case 5013:
                    if (invert_vp != null) {
                        invert_vp.setCurrentItem(1);
                    }
                    break;
                case 5009:
                    if (invert_vp != null) {
                        invert_vp.setCurrentItem(0);
                    }
                    break;
                case 5008://跳转到项目页并刷新数据
                    // Set before setCurrentItem so that onPageSelected, which fires if the page
                    // changes, skips its own load; projects and plans are then reloaded here
                    // without showing the dialog.
                    isrefresh = true;
                    if (invert_vp != null) {
                        invert_vp.setCurrentItem(0);
                    }
                    getDirectionlist(1, 1);
                    getPlane(1);
                    break;

            }

        }
    };


}
