/*
 * Shows the signed-in user's investment records as four swipeable lists (project, plan, suixinmai,
 * assign), each an XListView inside one ViewPager page, with a RadioGroup tab bar kept in step
 * with the pager. initValues inflates the pages and finds every view, initListener wires tabs,
 * pager and list callbacks, and initData attaches the adapters, so they have to run in that order.
 * Each of the four get methods checks login, posts a request for a 20-row page and passes the
 * parsed rows to its list's adapter, either as a refresh or as an appended page. currIndex and the
 * four page counters are the shared state that routes pull-to-refresh and load-more to the right
 * list.
 */
package com.fenvivex.hurong.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.base.ManageActivity;
import com.fenvivex.hurong.bean.InvestRecordInfo;
import com.fenvivex.hurong.bean.PlanInfo;
import com.fenvivex.hurong.bean.SXMInfo;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.myview.Refresh.XListView;
import com.fenvivex.hurong.personal.adapter.InvestRecordAdapter;
import com.fenvivex.hurong.personal.adapter.MyZhuanRangAdapter;
import com.fenvivex.hurong.personal.adapter.PersonalViewpageAdapter;
import com.fenvivex.hurong.personal.adapter.PlanAdapter;
import com.fenvivex.hurong.personal.adapter.SuiXinMaiAdapter;
import com.fenvivex.hurong.shoushimima.GestureVerifyActivity;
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
 * The activity listens to all four lists' pull gestures itself, so onRefresh and onLoadMore must
 * work out from currIndex which list to fetch.
 */
public class MyInvestmentActivity extends BaseActivity implements XListView.IXListViewListener {
    private HeadView myinvestment_headview;
    private ViewPager myinvestment_per_viewpager;
    private LayoutInflater inflater;
    /**
     * Root views of the four pager pages. Every list, empty view and history view below is found
     * inside one of them.
     */
    private View fragment_project, fragment_plan, fragment_suixinmai,
            fragment_assign;
    /**
     * Page views in tab order: 0 project, 1 plan, 2 suixinmai, 3 assign. The radio switch in
     * initListener and onPageSelected both use this numbering.
     */
    private List<View> pages;
    private PersonalViewpageAdapter adapter;
    private ImageView myinvestment_img;
    /**
     * Position of the page last selected, 0 to 3. It starts at 0 because the pager opens on its
     * first page, and onRefresh and onLoadMore read it to pick which list to fetch.
     */
    private int currIndex = 0;
    private boolean isToLogin;// 本次 onResume 已打开过登录页
    private RadioGroup myinvestment_group;
    private RadioButton myinvestment_project, myinvestment_plan,
            myinvestment_suixinmai, myinvestment_assign;
    private XListView projectfragment_lv;
    private XListView planfragment_lv;
    private XListView suixinamifragment_lv;
    private XListView assignfragment_lv;
    /**
     * Holds only the rows of the last project response. Each successful parse replaces it.
     */
    private List<InvestRecordInfo> IRInfos;
    private InvestRecordAdapter IRAdapter;
    private PlanAdapter plan_Adapter;
    private List<PlanInfo> planinfo;
    /**
     * Page numbers last requested for each list, 1-based. onRefresh resets one to 1, onLoadMore
     * adds one before requesting, and stopLoading takes that step back when a load-more fails.
     */
    private int pro_index = 1;
    private int plan_index = 1;
    private int sxm_index = 1;
    private int zr_index = 1;
    private int project_id;
    /**
     * Bid id of the assign row last tapped, passed on to MyPropertyActivity.
     */
    private int zr_id;
    /**
     * For each list there are two views: one made visible when the list has no rows or its request
     * failed, and one whose click opens that list's history screen.
     */
    private RelativeLayout project_wuzichan_rl, progect_loadmore;
    private RelativeLayout plan_wuzichan_rl, plan_loadmore;
    private RelativeLayout sxm_wuzichan_rl, sxm_loadmore;
    private RelativeLayout assign_wuzichan_rl, zhuanrang_loadmore;
    private SuiXinMaiAdapter sxm_Adapter;
    private List<SXMInfo> sxminfo;
    private FlippingLoadingDialog flippingLoadingDialog;
    private MyZhuanRangAdapter zr_Adapter;
    private List<InvestRecordInfo> zhuaranginfo;
    /**
     * Creation time of the activity as HH:mm, handed to each list through setRefreshTime.
     */
    private String pro_time = "";
    private String plane_time = "";
    private String sxm_time = "";
    private String zs_time = "";

    /**
     * Static reference to the most recently created instance, set in initValues. Nothing in this
     * class clears it.
     */
    public static MyInvestmentActivity instance;

    /**
     * Finds every view and builds the empty row lists and adapters; nothing is fetched here. All
     * four lists start with both pull-to-refresh and pull-to-load enabled, and each get method
     * later turns load-more off when a page comes back short.
     */
    @Override
    protected void initValues() {
        ManageActivity.addActiviy("MyInvestmentActivity", this);
        flippingLoadingDialog = new FlippingLoadingDialog(this, "请稍后...");
        // HH is the 24-hour field, so an activity created at seven minutes past nine in the
        // evening shows 21:07 on all four lists.
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");
        plane_time = df.format(new Date());
        pro_time = df.format(new Date());
        sxm_time = df.format(new Date());
        zs_time = df.format(new Date());
        instance = this;
        myinvestment_headview = (HeadView) findViewById(R.id.myinvestment_headview);
        myinvestment_per_viewpager = (ViewPager) findViewById(R.id.myinvestment_per_viewpager);
        inflater = getLayoutInflater();
        // The pages are inflated without a parent; they join the view tree only when the pager
        // shows them.
        fragment_project = inflater.inflate(R.layout.fragment_project, null);
        fragment_plan = inflater.inflate(R.layout.fragment_plan, null);
        fragment_suixinmai = inflater.inflate(R.layout.fragment_suixinmai, null);
        fragment_assign = inflater.inflate(R.layout.fragment_assign, null);
        myinvestment_group = (RadioGroup) findViewById(R.id.myinvestment_group);
        myinvestment_project = (RadioButton) findViewById(R.id.myinvestment_project);
        myinvestment_plan = (RadioButton) findViewById(R.id.myinvestment_plan);
        myinvestment_suixinmai = (RadioButton) findViewById(R.id.myinvestment_suixinmai);
        myinvestment_assign = (RadioButton) findViewById(R.id.myinvestment_assign);
        // The list goes to the adapter still empty and is filled in initData, before the pager is
        // given the adapter.
        pages = new ArrayList<View>();
        adapter = new PersonalViewpageAdapter(pages);
        //项目
        projectfragment_lv = (XListView) fragment_project.findViewById(R.id.projectfragment_lv);
        project_wuzichan_rl = (RelativeLayout) fragment_project.findViewById(R.id.project_wuzichan_rl);
        progect_loadmore = (RelativeLayout) fragment_project.findViewById(R.id.progect_loadmore);
        IRInfos = new ArrayList<InvestRecordInfo>();
        IRAdapter = new InvestRecordAdapter(this);
        // Load-more starts enabled; the first response with fewer than 20 rows switches it off.
        projectfragment_lv.setPullLoadEnable(true);
        projectfragment_lv.setPullRefreshEnable(true);
        projectfragment_lv.setRefreshTime(pro_time);
//转让
        assignfragment_lv = (XListView) fragment_assign.findViewById(R.id.assignfragment_lv);
        assign_wuzichan_rl = (RelativeLayout) fragment_assign.findViewById(R.id.assign_wuzichan_rl);
        zhuanrang_loadmore = (RelativeLayout) fragment_assign.findViewById(R.id.zhuanrang_loadmore);
        zhuaranginfo = new ArrayList<InvestRecordInfo>();
        zr_Adapter = new MyZhuanRangAdapter(this);
        assignfragment_lv.setPullLoadEnable(true);
        assignfragment_lv.setPullRefreshEnable(true);
        assignfragment_lv.setRefreshTime(zs_time);
        //计划
        planfragment_lv = (XListView) fragment_plan.findViewById(R.id.planfragment_lv);
        plan_wuzichan_rl = (RelativeLayout) fragment_plan.findViewById(R.id.plan_wuzichan_rl);
        plan_loadmore = (RelativeLayout) fragment_plan.findViewById(R.id.plan_loadmore);
        planinfo = new ArrayList<PlanInfo>();
        plan_Adapter = new PlanAdapter(this);
        planfragment_lv.setPullLoadEnable(true);
        planfragment_lv.setPullRefreshEnable(true);
        planfragment_lv.setRefreshTime(plane_time);
//随心卖
        suixinamifragment_lv = (XListView) fragment_suixinmai.findViewById(R.id.suixinamifragment_lv);
        sxm_wuzichan_rl = (RelativeLayout) fragment_suixinmai.findViewById(R.id.sxm_wuzichan_rl);
        sxm_loadmore = (RelativeLayout) fragment_suixinmai.findViewById(R.id.sxm_loadmore);
        sxminfo = new ArrayList<SXMInfo>();
        sxm_Adapter = new SuiXinMaiAdapter(this);
        suixinamifragment_lv.setPullLoadEnable(true);
        suixinamifragment_lv.setPullRefreshEnable(true);
        suixinamifragment_lv.setRefreshTime(sxm_time);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myinvestment;
    }

    /**
     * Hooks up back navigation, tab/page syncing, row clicks, the four lists' pull callbacks and
     * the history views. It relies on the views and adapters created in initValues.
     */
    @Override
    protected void initListener() {
        // Back closes this screen; the operator button has no action here.
        myinvestment_headview.setTopviewClickListener(new HeadView.TopviewClickListener() {

            @Override
            public void backClickListener() {
                finish();
            }

            @Override
            public void operatorClickListener() {

            }
        });
        // Maps each radio id to its page index. These indices must match the order in which
        // initData adds the pages.
        myinvestment_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.myinvestment_project:
                        myinvestment_per_viewpager.setCurrentItem(0);
                        break;
                    case R.id.myinvestment_plan:
                        myinvestment_per_viewpager.setCurrentItem(1);
                        break;
                    case R.id.myinvestment_suixinmai:
                        myinvestment_per_viewpager.setCurrentItem(2);
                        break;
                    case R.id.myinvestment_assign:
                        myinvestment_per_viewpager.setCurrentItem(3);
                        break;

                    default:
                        break;
                }
            }
        });
        // The reverse direction: a selected page checks its radio button. When the button is not
        // yet checked, its listener asks for the page already shown; when it is already checked,
        // performClick does not fire the checked-change listener again. Either way the two
        // listeners do not bounce back and forth.
        myinvestment_per_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Runs a login check on every page change. It is not gated by isToLogin, so each
                // selection while logged out opens a screen. If the ISGESTUREPWD config flag is
                // true (default false), GestureVerifyActivity opens with FORMECODE=LOGIN;
                // otherwise LoginActivity opens.
                ToolUtils.CheckLogin(MyInvestmentActivity.this, new ToolUtils.CheckLoginListener() {
                    @Override
                    public void loginstate(boolean islogin) {
                        if (!islogin) {
                            if (ToolUtils.ReadConfigBooleanData(MyInvestmentActivity.this, Constants.ISGESTUREPWD, false)) {
                                Intent intent = new Intent(MyInvestmentActivity.this, GestureVerifyActivity.class);
                                intent.putExtra("FORMECODE", "LOGIN");
                                startActivity(intent);
                            } else {
                                startActivity(new Intent(MyInvestmentActivity.this, LoginActivity.class));
                            }
                        }
                    }
                });
                // Records the page for onRefresh and onLoadMore, then checks its tab. For example,
                // a swipe to page 2 sets currIndex to 2 and clicks the suixinmai button.
                switch (position) {
                    case 0:
                        currIndex = 0;
                        myinvestment_project.performClick();
                        break;
                    case 1:
                        currIndex = 1;
                        myinvestment_plan.performClick();
                        break;
                    case 2:
                        currIndex = 2;
                        myinvestment_suixinmai.performClick();
                        break;
                    case 3:
                        currIndex = 3;
                        myinvestment_assign.performClick();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });

        // Tapping an assign row opens MyPropertyActivity with the row's bid id under the key
        // "Bib". finish() then removes this screen, so Back from MyPropertyActivity does not
        // return here.
        assignfragment_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The list's header and footer rows carry no record.
                InvestRecordInfo record = (InvestRecordInfo) adapterView.getItemAtPosition(i);
                if (record == null) {
                    return;
                }
                // Kept in zr_id as well as sent in the bundle.
                zr_id = record.getBidId();
                Intent intent = new Intent(MyInvestmentActivity.this, MyPropertyActivity.class);
                Bundle b = new Bundle();
                b.putInt("Bib", zr_id);
                intent.putExtras(b);
                startActivity(intent);
                finish();
            }
        });

        // Clicks raised from inside the project and assign adapters open MyPropertyActivity with
        // the id under "bidId". Unlike the row-click path, this activity stays on the stack.
        IRAdapter.setOnItemClick(new InvestRecordAdapter.OnItemCLick() {
            @Override
            public void click(int bid) {

                Intent intent = new Intent(MyInvestmentActivity.this, MyPropertyActivity.class);
                Bundle b = new Bundle();
                b.putInt("bidId", bid);
                intent.putExtras(b);
                startActivity(intent);
            }
        });
        zr_Adapter.setOnItemClick(new MyZhuanRangAdapter.OnItemCLick() {
            @Override
            public void click(int bid) {
                Intent intent = new Intent(MyInvestmentActivity.this, MyPropertyActivity.class);
                Bundle b = new Bundle();
                b.putInt("bidId", bid);
                intent.putExtras(b);
                startActivity(intent);
            }
        });
        // All four lists report pulls to this activity. The list that gets fetched is chosen by
        // currIndex, not by which list fired the callback.
        projectfragment_lv.setXListViewListener(this);
        assignfragment_lv.setXListViewListener(this);
        planfragment_lv.setXListViewListener(this);
        suixinamifragment_lv.setXListViewListener(this);
        // Each history view opens its list's history screen; these clicks do not touch the page
        // counters.
        progect_loadmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyInvestmentActivity.this, MyHistoryTouziPro.class));
            }
        });
        plan_loadmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyInvestmentActivity.this, MyHistoryTouziPlan.class));
            }
        });
        sxm_loadmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyInvestmentActivity.this, MyHistoryTouziSxm.class));
            }
        });
        zhuanrang_loadmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyInvestmentActivity.this, MyHistoryTouziZhuanRang.class));
            }
        });
    }

    /**
     * Shows the loading dialog, adds the pages in tab order and attaches every adapter. Every list
     * callback dismisses the dialog, so the first response to finish hides it.
     */
    @Override
    protected void initData() {
        flippingLoadingDialog.show();
        pages.add(fragment_project);
        pages.add(fragment_plan);
        pages.add(fragment_suixinmai);
        pages.add(fragment_assign);
        myinvestment_per_viewpager.setAdapter(adapter);
        projectfragment_lv.setAdapter(IRAdapter);
        assignfragment_lv.setAdapter(zr_Adapter);
        planfragment_lv.setAdapter(plan_Adapter);
        suixinamifragment_lv.setAdapter(sxm_Adapter);
    }

    /**
     * A Handler created with no arguments binds to the looper of the thread that constructs the
     * activity, which is the main thread, so posted messages run there. Message 5011 reloads page
     * 1 of the suixinmai list; 5006 switches the pager to page 2, the suixinmai page.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 5011:
                    // Skips the reload if the message arrives before initValues has found the
                    // list.
                    if (suixinamifragment_lv != null) {
                        getsxm(1, 1);
                    }
                    break;
                case 5006:
                    myinvestment_per_viewpager.setCurrentItem(2);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reloads page 1 of all four lists in refresh mode, so returning from the
        // login, detail or history screens shows current data. Each of the four calls runs its own
        // login check; a logged-out user gets one login screen, from the first that finds it.
        isToLogin = false;
        getInvestRecord(1, 1);
        getzhuarang(1, 1);
        getPlan(1, 1);
        getsxm(1, 1);
    }

    //项目列表
    private void getInvestRecord(final int type, final int pageindex) {
        // type 1 means refresh; any other value means an appended page, and callers pass 2.
        // pageindex is the 1-based page sent to the server. When the user is logged out nothing is
        // requested; instead the login screen opens, at most once until the next onResume resets
        // isToLogin.
        ToolUtils.CheckLogin(this, new ToolUtils.CheckLoginListener() {
            @Override
            public void loginstate(boolean islogin) {
                if (islogin) {
                    Map<String, String> params = new HashMap<String, String>();
                    // The value stored in config under Constants.SERCETID, or an empty string if
                    // none is stored.
                    params.put("secretId", ToolUtils.ReadConfigStringData(MyInvestmentActivity.this, Constants.SERCETID, ""));
                    params.put("pageIndex", "" + pageindex);
                    params.put("investType", "1");
                    // Must agree with the 20 in the size check below, where a shorter page is
                    // taken as the last one.
                    params.put("pageSize", "20");
                    params.put("fromplat", "android");
                    params.put("skno", "111");
                    OkHttpUtils.post().url(ToolUtils.getApiUrl(MyInvestmentActivity.this) + "Trade/InvestRecord")
                            .params(params)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e) {
                                    // On a network failure, stopLoading ends the pull animation,
                                    // and for a load-more it steps pro_index back so the same page
                                    // is asked for next time. The empty view is made visible,
                                    // while the list's own visibility is left as it was.
                                    pro_index = stopLoading(projectfragment_lv, type, pro_index);
                                    project_wuzichan_rl.setVisibility(View.VISIBLE);
                                    flippingLoadingDialog.dismiss();
                                }

                                @Override
                                public void onResponse(String response) {
                                    Gson gson = new Gson();
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        int state = jsonObject.getInt("status");
                                        // A response without a detail field throws here and takes
                                        // the JSONException path, the same as a malformed body.
                                        String detail = jsonObject.getString("detail");
                                        // Any status other than 1 is treated as a failure: the
                                        // counter is rolled back, the empty view is shown and the
                                        // list is hidden.
                                        if (state == 1) {
                                            JSONArray data = jsonObject.getJSONArray("data");
                                            // IRInfos now holds only this page's rows; an empty
                                            // data array gives an empty list, and a missing or
                                            // non-array data field throws into the catch below.
                                            IRInfos = gson.fromJson(data.toString(), new TypeToken<List<InvestRecordInfo>>() {
                                            }.getType());
                                            // A page of 20 rows leaves load-more on. A page of 13
                                            // rows, or 0, means the end was reached and turns it
                                            // off.
                                            if (IRInfos.size() < Integer.parseInt("20")) {
                                                projectfragment_lv.setPullLoadEnable(false);
                                            } else {
                                                projectfragment_lv.setPullLoadEnable(true);
                                            }
                                            // A refresh hands the rows to addItemTop and chooses
                                            // between the list and the empty view. A load-more
                                            // hands them to addItemLast and leaves visibility
                                            // alone, so an empty later page keeps the list
                                            // showing.
                                            if (type == 1) {
                                                IRAdapter.addItemTop(IRInfos);
                                                IRAdapter.notifyDataSetChanged();
                                                projectfragment_lv.stopRefresh();
                                                if (IRInfos.size() > 0) {
                                                    project_wuzichan_rl.setVisibility(View.GONE);
                                                    projectfragment_lv.setVisibility(View.VISIBLE);
                                                } else {
                                                    project_wuzichan_rl.setVisibility(View.VISIBLE);
                                                    projectfragment_lv.setVisibility(View.GONE);
                                                }

                                            } else {
                                                IRAdapter.addItemLast(IRInfos);
                                                IRAdapter.notifyDataSetChanged();
                                                projectfragment_lv.stopLoadMore();
                                            }
                                            LogUtils.i("SSY15555", response);
                                        } else {
                                            pro_index = stopLoading(projectfragment_lv, type, pro_index);
                                            project_wuzichan_rl.setVisibility(View.VISIBLE);
                                            projectfragment_lv.setVisibility(View.GONE);
                                        }
                                        // The dialog is dismissed on every outcome: success and
                                        // non-1 status here, plus the network error and parse
                                        // error paths.
                                        flippingLoadingDialog.dismiss();

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        // A parse error rolls the counter back like a failure but
                                        // leaves the empty view and the list's visibility as they
                                        // were.
                                        pro_index = stopLoading(projectfragment_lv, type, pro_index);
                                        flippingLoadingDialog.dismiss();
                                    }
                                }
                            });
                } else if (!isToLogin) {
                    // The flag is set before the screen opens, so later get calls from the same
                    // onResume skip this branch and no second login screen stacks up.
                    isToLogin = true;
                    // If the ISGESTUREPWD config flag is true, GestureVerifyActivity opens in
                    // LOGIN mode; otherwise the password LoginActivity opens.
                    if (ToolUtils.ReadConfigBooleanData(MyInvestmentActivity.this, Constants.ISGESTUREPWD, false)) {
                        Intent intent = new Intent(MyInvestmentActivity.this, GestureVerifyActivity.class);
                        intent.putExtra("FORMECODE", "LOGIN");
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(MyInvestmentActivity.this, LoginActivity.class));
                    }
                }
            }
        });

    }

    //转让列表
    private void getzhuarang(final int type, final int pageindex) {
        // Same login, request and paging flow as getInvestRecord, against the transfer endpoint.
        // The parsed page replaces zhuaranginfo and goes to the adapter, whose rows the item-click
        // listener on assignfragment_lv reads.
        ToolUtils.CheckLogin(this, new ToolUtils.CheckLoginListener() {
            @Override
            public void loginstate(boolean islogin) {
                if (islogin) {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("secretId", ToolUtils.ReadConfigStringData(MyInvestmentActivity.this, Constants.SERCETID, ""));
                    params.put("investType", "1");
                    params.put("pageIndex", "" + pageindex);
                    params.put("pageSize", "20");
                    params.put("fromplat", "android");
                    params.put("skno", "111");
                    // Only the endpoint differs; the parameters match getInvestRecord's.
                    OkHttpUtils.post().url(ToolUtils.getApiUrl(MyInvestmentActivity.this) + "Trade/TransferInvestRecord")
                            .params(params)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e) {
                                    // Steps zr_index back after a failed load-more so the same
                                    // page is requested again.
                                    zr_index = stopLoading(assignfragment_lv, type, zr_index);
                                    assign_wuzichan_rl.setVisibility(View.VISIBLE);
                                    flippingLoadingDialog.dismiss();
                                }

                                @Override
                                public void onResponse(String response) {
                                    Gson gson = new Gson();
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        int state = jsonObject.getInt("status");
                                        String detail = jsonObject.getString("detail");
                                        if (state == 1) {
                                            JSONArray data = jsonObject.getJSONArray("data");
                                            zhuaranginfo = gson.fromJson(data.toString(), new TypeToken<List<InvestRecordInfo>>() {
                                            }.getType());
                                            // Same 20-row end-of-list test as the project list.
                                            if (zhuaranginfo.size() < Integer.parseInt("20")) {
                                                assignfragment_lv.setPullLoadEnable(false);
                                            } else {
                                                assignfragment_lv.setPullLoadEnable(true);
                                            }
                                            if (type == 1) {
                                                zr_Adapter.addItemTop(zhuaranginfo);
                                                zr_Adapter.notifyDataSetChanged();
                                                assignfragment_lv.stopRefresh();
                                                // Here the empty test is written as size() == 0; it
                                                // shows the same views as the project list's size()
                                                // > 0 branch, only in reverse order.
                                                if (zhuaranginfo.size() == 0) {
                                                    assign_wuzichan_rl.setVisibility(View.VISIBLE);
                                                    assignfragment_lv.setVisibility(View.GONE);
                                                } else {
                                                    assign_wuzichan_rl.setVisibility(View.GONE);
                                                    assignfragment_lv.setVisibility(View.VISIBLE);
                                                }
                                            } else {
                                                zr_Adapter.addItemLast(zhuaranginfo);
                                                zr_Adapter.notifyDataSetChanged();
                                                assignfragment_lv.stopLoadMore();
                                            }
                                        } else {
                                            // A non-1 status leaves the assign page showing only
                                            // its empty view.
                                            zr_index = stopLoading(assignfragment_lv, type, zr_index);
                                            assign_wuzichan_rl.setVisibility(View.VISIBLE);
                                            assignfragment_lv.setVisibility(View.GONE);
                                        }
                                        flippingLoadingDialog.dismiss();

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        // A parse error here does not change which of the list or
                                        // empty view is visible.
                                        zr_index = stopLoading(assignfragment_lv, type, zr_index);
                                        flippingLoadingDialog.dismiss();
                                    }
                                }
                            });
                } else if (!isToLogin) {
                    isToLogin = true;
                    if (ToolUtils.ReadConfigBooleanData(MyInvestmentActivity.this, Constants.ISGESTUREPWD, false)) {
                        Intent intent = new Intent(MyInvestmentActivity.this, GestureVerifyActivity.class);
                        intent.putExtra("FORMECODE", "LOGIN");
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(MyInvestmentActivity.this, LoginActivity.class));
                    }
                }
            }
        });
    }

    //计划列表
    private void getPlan(final int type, final int pageindex) {
        // Same login, request and paging flow as getInvestRecord, but against the plan endpoint,
        // parsing PlanInfo rows into planinfo.
        ToolUtils.CheckLogin(this, new ToolUtils.CheckLoginListener() {
            @Override
            public void loginstate(boolean islogin) {
                if (islogin) {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("secretId", ToolUtils.ReadConfigStringData(MyInvestmentActivity.this, Constants.SERCETID, ""));
                    params.put("investType", "1");
                    params.put("pageIndex", "" + pageindex);
                    params.put("pageSize", "20");
                    params.put("fromplat", "android");
                    params.put("skno", "111");
                    OkHttpUtils.post().url(ToolUtils.getApiUrl(MyInvestmentActivity.this) + "Trade/PlanInvestRecord")
                            .params(params)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e) {
                                    // Unlike the project list, a network error here also hides the
                                    // list, leaving only the empty view.
                                    plan_index = stopLoading(planfragment_lv, type, plan_index);
                                    plan_wuzichan_rl.setVisibility(View.VISIBLE);
                                    planfragment_lv.setVisibility(View.GONE);
                                    flippingLoadingDialog.dismiss();
                                }

                                @Override
                                public void onResponse(String response) {
                                    // Logs the raw body before parsing, so malformed responses
                                    // also reach the log.
                                    LogUtils.i("SSY", response);
                                    Gson gson = new Gson();
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        int state = jsonObject.getInt("status");
                                        String detail = jsonObject.getString("detail");
                                        if (state == 1) {
                                            JSONArray data = jsonObject.getJSONArray("data");
                                            planinfo = gson.fromJson(data.toString(), new TypeToken<List<PlanInfo>>() {
                                            }.getType());
                                            // Example: 20 plan rows keep load-more available; 7
                                            // rows disable it until a later response brings a full
                                            // page.
                                            if (planinfo.size() < Integer.parseInt("20")) {
                                                planfragment_lv.setPullLoadEnable(false);
                                            } else {
                                                planfragment_lv.setPullLoadEnable(true);
                                            }
                                            if (type == 1) {
                                                // On refresh the rows go to addItemTop and the stop
                                                // call ends the pull header; visibility is then
                                                // chosen from this page's size alone.
                                                plan_Adapter.addItemTop(planinfo);
                                                plan_Adapter.notifyDataSetChanged();
                                                planfragment_lv.stopRefresh();
                                                if (planinfo.size() == 0) {
                                                    plan_wuzichan_rl.setVisibility(View.VISIBLE);
                                                    planfragment_lv.setVisibility(View.GONE);
                                                } else {
                                                    plan_wuzichan_rl.setVisibility(View.GONE);
                                                    planfragment_lv.setVisibility(View.VISIBLE);
                                                }

                                            } else {
                                                plan_Adapter.addItemLast(planinfo);
                                                plan_Adapter.notifyDataSetChanged();
                                                planfragment_lv.stopLoadMore();
                                            }
                                        } else {
                                            // As in the other lists, plan_index is rolled back
                                            // only when this was a load-more.
                                            plan_index = stopLoading(planfragment_lv, type, plan_index);
                                            plan_wuzichan_rl.setVisibility(View.VISIBLE);
                                            planfragment_lv.setVisibility(View.GONE);
                                        }
                                        flippingLoadingDialog.dismiss();

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        plan_index = stopLoading(planfragment_lv, type, plan_index);
                                        flippingLoadingDialog.dismiss();
                                    }
                                }
                            });
                } else if (!isToLogin) {
                    isToLogin = true;
                    if (ToolUtils.ReadConfigBooleanData(MyInvestmentActivity.this, Constants.ISGESTUREPWD, false)) {
                        Intent intent = new Intent(MyInvestmentActivity.this, GestureVerifyActivity.class);
                        intent.putExtra("FORMECODE", "LOGIN");
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(MyInvestmentActivity.this, LoginActivity.class));
                    }
                }
            }
        });
    }

    //随心卖列表
    private void getsxm(final int type, final int pageindex) {
        // Fetches suixinmai rows into sxminfo with the same paging flow. Besides onResume,
        // onRefresh and onLoadMore, the handler calls it on message 5011.
        ToolUtils.CheckLogin(this, new ToolUtils.CheckLoginListener() {
            @Override
            public void loginstate(boolean islogin) {
                if (islogin) {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("secretId", ToolUtils.ReadConfigStringData(MyInvestmentActivity.this, Constants.SERCETID, ""));
                    params.put("pageIndex", "" + pageindex);
                    // This endpoint takes a parameter named type instead of investType. Its value
                    // 1 is unrelated to the method's own type argument.
                    params.put("type", "1");
                    params.put("pageSize", "20");
                    params.put("fromplat", "android");
                    params.put("skno", "111");
                    OkHttpUtils.post().url(ToolUtils.getApiUrl(MyInvestmentActivity.this) + "FreeBuy/GetFreeBuyListByUid")
                            .params(params)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e) {
                                    // A network error here, as in the plan list, leaves only the
                                    // empty view visible.
                                    sxm_index = stopLoading(suixinamifragment_lv, type, sxm_index);
                                    sxm_wuzichan_rl.setVisibility(View.VISIBLE);
                                    suixinamifragment_lv.setVisibility(View.GONE);
                                    flippingLoadingDialog.dismiss();
                                }

                                @Override
                                public void onResponse(String response) {
                                    Gson gson = new Gson();
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        int state = jsonObject.getInt("status");
                                        String detail = jsonObject.getString("detail");
                                        if (state == 1) {
                                            JSONArray data = jsonObject.getJSONArray("data");
                                            sxminfo = gson.fromJson(data.toString(), new TypeToken<List<SXMInfo>>() {
                                            }.getType());
                                            if (sxminfo.size() < Integer.parseInt("20")) {
                                                suixinamifragment_lv.setPullLoadEnable(false);
                                            } else {
                                                suixinamifragment_lv.setPullLoadEnable(true);
                                            }
                                            // Hides the empty view for both modes before the
                                            // branch. On refresh the branch decides again from the
                                            // row count; on load-more it stays hidden.
                                            sxm_wuzichan_rl.setVisibility(View.GONE);
                                            if (type == 1) {
                                                sxm_Adapter.addItemTop(sxminfo);
                                                sxm_Adapter.notifyDataSetChanged();
                                                suixinamifragment_lv.stopRefresh();
                                                if (sxminfo.size() == 0) {
                                                    sxm_wuzichan_rl.setVisibility(View.VISIBLE);
                                                    suixinamifragment_lv.setVisibility(View.GONE);
                                                } else {
                                                    sxm_wuzichan_rl.setVisibility(View.GONE);
                                                    suixinamifragment_lv.setVisibility(View.VISIBLE);
                                                }

                                            } else {
                                                sxm_Adapter.addItemLast(sxminfo);
                                                sxm_Adapter.notifyDataSetChanged();
                                                suixinamifragment_lv.stopLoadMore();
                                            }
                                        } else {
                                            // A non-1 status rolls sxm_index back on load-more and
                                            // shows only the empty view.
                                            sxm_index = stopLoading(suixinamifragment_lv, type, sxm_index);
                                            sxm_wuzichan_rl.setVisibility(View.VISIBLE);
                                            suixinamifragment_lv.setVisibility(View.GONE);
                                        }
                                        flippingLoadingDialog.dismiss();

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        sxm_index = stopLoading(suixinamifragment_lv, type, sxm_index);
                                        flippingLoadingDialog.dismiss();
                                    }
                                }
                            });
                } else if (!isToLogin) {
                    isToLogin = true;
                    if (ToolUtils.ReadConfigBooleanData(MyInvestmentActivity.this, Constants.ISGESTUREPWD, false)) {
                        Intent intent = new Intent(MyInvestmentActivity.this, GestureVerifyActivity.class);
                        intent.putExtra("FORMECODE", "LOGIN");
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(MyInvestmentActivity.this, LoginActivity.class));
                    }
                }
            }
        });
    }

    @Override
    public void click(View v) {

    }

    /**
     * Every failure path goes through here. For a refresh (type 1) it stops the refresh header and
     * returns index unchanged; otherwise it stops load-more and returns index - 1, undoing
     * onLoadMore's increment. Example: pro_index is 2, onLoadMore makes it 3, page 3 fails, this
     * returns 2, and the next load-more asks for page 3 again.
     */
    private int stopLoading(XListView lv, int type, int index) {
        if (type == 1) {
            lv.stopRefresh();
            return index;
        }
        lv.stopLoadMore();
        return index - 1;
    }

    /**
     * Resets the counter of the list at currIndex to 1 and fetches that list in refresh mode; the
     * other three lists are left alone.
     */
    @Override
    public void onRefresh() {
        switch (currIndex) {
            case 0:
                pro_index = 1;
                getInvestRecord(1, pro_index);
                break;
            case 1:
                plan_index = 1;
                getPlan(1, plan_index);
                break;
            case 2:
                sxm_index = 1;
                getsxm(1, sxm_index);
                break;
            case 3:
                zr_index = 1;
                getzhuarang(1, zr_index);
                break;
            default:
                break;
        }
    }

    /**
     * Advances the current list's counter before fetching, so the request carries the next page
     * number, and stopLoading undoes the step if the request fails. Example: on the plan page with
     * plan_index at 1, it becomes 2 and getPlan(2, 2) runs.
     */
    @Override
    public void onLoadMore() {
        switch (currIndex) {
            case 0:
                pro_index = pro_index + 1;
                getInvestRecord(2, pro_index);
                break;
            case 1:
                plan_index = plan_index + 1;
                getPlan(2, plan_index);
                break;
            case 2:
                sxm_index = sxm_index + 1;
                getsxm(2, sxm_index);
                break;
            case 3:
                zr_index = zr_index + 1;
                getzhuarang(2, zr_index);
                break;
            default:
                break;
        }
    }

}
