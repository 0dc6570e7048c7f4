/*
 * Shows the user's plan investment records as a paged list with pull-to-refresh and load-more.
 * initData shows the dialog, attaches the PlanAdapter and asks getPlan for page 1. onRefresh and
 * onLoadMore call getPlan with type 1 (refresh) or 2 (append) and a page number taken from
 * currentpage. getPlan checks login, posts to Trade/PlanInvestRecord with a page size of 20, and
 * uses the returned count to decide whether load-more stays on. stopLoading closes whichever
 * header or footer the type started, and history_plan_nomsg is shown when a refresh returns
 * nothing or a request fails.
 */
package com.fenvivex.hurong.personal.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.bean.PlanInfo;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.myview.Refresh.XListView;
import com.fenvivex.hurong.personal.adapter.PlanAdapter;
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
 * 我的历史投资 --》 计划投资记录
 */
public class MyHistoryTouziPlan extends BaseActivity implements XListView.IXListViewListener {
    private XListView history_plan_xlv;
    private HeadView history_plan_heaview;
    private RelativeLayout history_plan_nomsg;
    private PlanAdapter plan_Adapter;
    private FlippingLoadingDialog dialog;
    /**
     * Holds only the latest page, because each response replaces it before it goes to the adapter.
     */
    private List<PlanInfo> planinfo;//计划投资信息集合
    /**
     * Page numbers start at 1. Refresh resets this to 1, and load-more advances it once the next
     * page has loaded.
     */
    private int currentpage = 1;
    /**
     * Clock time (HH:mm) of the last successful refresh. onRefresh writes it to the header before
     * starting the next request, so the header shows the previous refresh: a refresh at 10:05
     * shows "10:05" when the user pulls again at 10:30.
     */
    private String refrsh_time = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plan_myhistorytouzi;
    }

    @Override
    protected void initValues() {
        // The first label is the time the screen opened, so the header has a value before any
        // refresh has finished.
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");
        refrsh_time= df.format(new Date());
        dialog = new FlippingLoadingDialog(this, "请稍后...");
        history_plan_xlv = (XListView) findViewById(R.id.history_plan_xlv);
        history_plan_xlv.setRefreshTime(refrsh_time);
        planinfo = new ArrayList<>();
        history_plan_nomsg = (RelativeLayout) findViewById(R.id.history_plan_nomsg);
        history_plan_heaview = (HeadView) findViewById(R.id.history_plan_heaview);
        plan_Adapter = new PlanAdapter(this);
    }

    @Override
    protected void initListener() {
        history_plan_xlv.setXListViewListener(this);
        history_plan_heaview.setTopviewClickListener(new HeadView.TopviewClickListener() {
            @Override
            public void backClickListener() {
                finish();
            }

            @Override
            public void operatorClickListener() {

            }
        });
    }

    @Override
    protected void initData() {
        // Page 1 is loaded as a refresh (type 1), so the result goes through addItemTop and can
        // show the empty placeholder.
        dialog.show();
        history_plan_xlv.setAdapter(plan_Adapter);
        getPlan(1, 1);
    }

    @Override
    public void click(View v) {

    }

    /**
     * Type 1 means refresh and any other value means load-more, and pageindex is sent as
     * pageIndex. On success a refresh goes through addItemTop and updates the refresh time and
     * placeholder, while load-more appends with addItemLast and stores pageindex in currentpage.
     */
    private void getPlan(final int type, final int pageindex) {
        ToolUtils.CheckLogin(this, new ToolUtils.CheckLoginListener() {
            @Override
            public void loginstate(boolean islogin) {
                if (islogin) {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("secretId", ToolUtils.ReadConfigStringData(MyHistoryTouziPlan.this, Constants.SERCETID, ""));
                    // investType "2" and pageSize "20" are fixed. The 20 must match the threshold
                    // below that decides whether another page may exist.
                    params.put("investType", "2");
                    params.put("pageIndex", "" + pageindex);
                    params.put("pageSize", "20");
                    params.put("fromplat", "android");
                    params.put("skno", "111");
                    OkHttpUtils.post().url(ToolUtils.getApiUrl(MyHistoryTouziPlan.this) + "Trade/PlanInvestRecord").params(params).build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            history_plan_nomsg.setVisibility(View.VISIBLE);
                            stopLoading(type);
                            dialog.dismiss();
                        }

                        @Override
                        public void onResponse(String response) {
                            LogUtils.i("SSY", response);
                            Gson gson = new Gson();
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                int state = jsonObject.getInt("status");
                                jsonObject.getString("detail");
                                if (state == 1) {
                                    JSONArray datajson = jsonObject.getJSONArray("data");
                                    planinfo = gson.fromJson(datajson.toString(), new TypeToken<List<PlanInfo>>() {
                                    }.getType());
                                    // Only a full page keeps load-more on: 20 items enable it and
                                    // 13 disable it. If exactly 20 items came back and nothing
                                    // follows, the next load-more gets an empty page, and that
                                    // turns it off.
                                    if (planinfo.size() < Integer.parseInt("20")) {
                                        history_plan_xlv.setPullLoadEnable(false);
                                    } else {
                                        history_plan_xlv.setPullLoadEnable(true);
                                    }
                                    if (type == 1) {
                                        plan_Adapter.addItemTop(planinfo);
                                        plan_Adapter.notifyDataSetChanged();
                                        history_plan_xlv.stopRefresh();
                                        // Only refresh results touch the placeholder here, so an
                                        // empty load-more page leaves it as it is.
                                        if (planinfo.size() == 0) {
                                            history_plan_nomsg.setVisibility(View.VISIBLE);
                                        } else {
                                            history_plan_nomsg.setVisibility(View.GONE);
                                        }
                                        SimpleDateFormat df = new SimpleDateFormat("HH:mm");
                                        refrsh_time= df.format(new Date());
                                    } else {
                                        plan_Adapter.addItemLast(planinfo);
                                        plan_Adapter.notifyDataSetChanged();
                                        history_plan_xlv.stopLoadMore();
                                        // Only this branch advances currentpage. A refresh relies
                                        // on onRefresh having already set it to 1.
                                        currentpage = pageindex;
                                    }
                                } else {
                                    // A status other than 1 shows the placeholder and stops
                                    // whichever animation this type started.
                                    history_plan_nomsg.setVisibility(View.VISIBLE);
                                    stopLoading(type);
                                }
                                dialog.dismiss();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                stopLoading(type);
                                history_plan_nomsg.setVisibility(View.VISIBLE);
                                dialog.dismiss();
                            }
                        }
                    });
                } else {
                    // Not logged in: the dialog closes and the user goes to GestureVerifyActivity
                    // (FORMECODE "LOGIN") if the gesture-password flag is stored, or to
                    // LoginActivity otherwise.
                    dialog.dismiss();
                    if (ToolUtils.ReadConfigBooleanData(MyHistoryTouziPlan.this, Constants.ISGESTUREPWD, false)) {
                        Intent intent = new Intent(MyHistoryTouziPlan.this, GestureVerifyActivity.class);
                        intent.putExtra("FORMECODE", "LOGIN");
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(MyHistoryTouziPlan.this, LoginActivity.class));
                    }
                }
            }
        });

    }

    /**
     * Type 1 pairs with the refresh header and any other type with the load-more footer, matching
     * the type passed to getPlan.
     */
    private void stopLoading(int type) {
        if (type == 1) {
            history_plan_xlv.stopRefresh();
        } else {
            history_plan_xlv.stopLoadMore();
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 before the request means the next load-more asks for page 2. After three
        // load-mores (currentpage 4), a refresh starts again from page 1.
        currentpage = 1;
        history_plan_xlv.setRefreshTime(refrsh_time);
        getPlan(1, currentpage);
    }

    @Override
    public void onLoadMore() {
        // currentpage advances only after the next page loads, so a failed load-more asks for the
        // same page again.
        getPlan(2, currentpage + 1);

    }
}
