/*
 * Shows the user's project investment records as a paged list with pull-to-refresh and load-more,
 * and tapping a record opens MyPropertyActivity for its bid. initData shows the dialog, attaches
 * the InvestRecordAdapter and loads page 1 through getInvestRecord. onRefresh and onLoadMore call
 * it with type 1 or 2 and a page taken from currentpage. getInvestRecord checks login, posts to
 * Trade/InvestRecord with 20 rows per page, and uses the returned count to enable or disable
 * load-more. stopLoading ends the header or footer animation that matches the type.
 */
package com.fenvivex.hurong.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.bean.InvestRecordInfo;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.myview.Refresh.XListView;
import com.fenvivex.hurong.personal.adapter.InvestRecordAdapter;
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
 * 我的历史投资 --》 项目投资记录
 */
public class MyHistoryTouziPro extends BaseActivity implements XListView.IXListViewListener {
    private XListView projectfragment_lv;
    private HeadView history_pro_heaview;
    private RelativeLayout history_pro_nomsg;
    /**
     * Holds only the most recent page, because each response replaces it before it reaches the
     * adapter.
     */
    private List<InvestRecordInfo> IRInfos;
    private InvestRecordAdapter IRAdapter;
    private FlippingLoadingDialog dialog;
    /**
     * Page numbers start at 1. Refresh resets this to 1, and load-more advances it once the next
     * page has loaded.
     */
    private int currentpage = 1;
    /**
     * HH:mm time of the last successful refresh. onRefresh shows it in the header before the new
     * request, so a pull at 10:30 after a refresh at 10:05 shows "10:05".
     */
    private String refrsh_time = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pro_myhistorytouzi;
    }

    @Override
    protected void initValues() {
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");
        // The first value is the time the screen opened, so the header has a label before any
        // refresh completes.
        refrsh_time= df.format(new Date());
        IRInfos = new ArrayList<>();
        dialog = new FlippingLoadingDialog(this, "请稍后..");
        history_pro_nomsg = (RelativeLayout) findViewById(R.id.history_pro_nomsg);
        projectfragment_lv = (XListView) findViewById(R.id.history_pro_xlv);
        projectfragment_lv.setRefreshTime(refrsh_time);
        history_pro_heaview = (HeadView) findViewById(R.id.history_pro_heaview);
        IRAdapter = new InvestRecordAdapter(this);
    }

    @Override
    protected void initListener() {
        projectfragment_lv.setXListViewListener(this);
        history_pro_heaview.setTopviewClickListener(new HeadView.TopviewClickListener() {
            @Override
            public void backClickListener() {
                finish();
            }

            @Override
            public void operatorClickListener() {

            }
        });
        // The adapter passes the tapped record's bid id, which goes to MyPropertyActivity as the
        // int extra "bidId" inside a Bundle.
        IRAdapter.setOnItemClick(new InvestRecordAdapter.OnItemCLick() {
            @Override
            public void click(int bid) {
                Intent intent = new Intent(MyHistoryTouziPro.this, MyPropertyActivity.class);
                Bundle b = new Bundle();
                b.putInt("bidId", bid);
                intent.putExtras(b);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        dialog.show();
        projectfragment_lv.setAdapter(IRAdapter);
        // Page 1 is requested as a refresh (type 1), so the first result goes through addItemTop
        // and decides whether the placeholder shows.
        getInvestRecord(1, 1);
    }

    @Override
    public void click(View v) {

    }

    /**
     * Type 1 puts the page through addItemTop and stops the refresh header. Any other type appends
     * with addItemLast and stops load-more. A network or parse failure closes the dialog and stops
     * the matching header or footer, and leaves the placeholder as it is.
     */
    private void getInvestRecord(final int type, final int pageindex) {
        // CheckLogin answers through the callback. A logged-in result sends the request; otherwise
        // the dialog closes and the user is routed to gesture verification or LoginActivity.
        ToolUtils.CheckLogin(this, new ToolUtils.CheckLoginListener() {
            @Override
            public void loginstate(boolean islogin) {
                if (islogin) {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("secretId", ToolUtils.ReadConfigStringData(MyHistoryTouziPro.this, Constants.SERCETID, ""));
                    params.put("pageIndex", "" + pageindex);
                    params.put("investType", "2");
                    // pageSize "20" must match the threshold used below to judge whether another
                    // page may exist, and investType, fromplat and skno are fixed.
                    params.put("pageSize", "20");
                    params.put("fromplat", "android");
                    params.put("skno", "111");
                    OkHttpUtils.post().url(ToolUtils.getApiUrl(MyHistoryTouziPro.this) + "Trade/InvestRecord").params(params).build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            dialog.dismiss();
                            stopLoading(type);
                        }

                        @Override
                        public void onResponse(String response) {
                            // Logs the raw response under the tag "LLLL" with "historypro"
                            // appended.
                            LogUtils.i("LLLL", response + "historypro");
                            Gson gson = new Gson();
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                int state = jsonObject.getInt("status");
                                // getString throws JSONException when "detail" is absent, so such
                                // a response stops the animation and closes the dialog without
                                // touching the list. The value is not used.
                                jsonObject.getString("detail");
                                if (state == 1) {
                                    JSONArray datajson = jsonObject.getJSONArray("data");
                                    IRInfos = gson.fromJson(datajson.toString(), new TypeToken<List<InvestRecordInfo>>() {
                                    }.getType());
                                    // Only a full page keeps load-more on: 20 rows enable it and 9
                                    // rows disable it. After exactly 20 rows with nothing more,
                                    // the next load-more gets an empty page and turns it off.
                                    if (IRInfos.size() < Integer.parseInt("20")) {
                                        projectfragment_lv.setPullLoadEnable(false);
                                    } else {
                                        projectfragment_lv.setPullLoadEnable(true);
                                    }
                                    if (type == 1) {
                                        IRAdapter.addItemTop(IRInfos);
                                        IRAdapter.notifyDataSetChanged();
                                        projectfragment_lv.stopRefresh();
                                        // The new time is kept for the next onRefresh rather than
                                        // shown now, because the header label is set only when a
                                        // refresh starts.
                                        SimpleDateFormat df = new SimpleDateFormat("HH:mm");
                                        refrsh_time= df.format(new Date());
                                        // Only refresh results change the placeholder, so an empty
                                        // load-more page leaves it as it is.
                                        if (IRInfos.size() == 0) {
                                            history_pro_nomsg.setVisibility(View.VISIBLE);
                                        } else {
                                            history_pro_nomsg.setVisibility(View.GONE);
                                        }
                                    } else {
                                        IRAdapter.addItemLast(IRInfos);
                                        IRAdapter.notifyDataSetChanged();
                                        projectfragment_lv.stopLoadMore();
                                        // This is the only place currentpage moves forward. A
                                        // refresh relies on onRefresh having set it to 1.
                                        currentpage = pageindex;
                                    }
                                } else {
                                    // A status other than 1 stops the matching animation and shows
                                    // the placeholder.
                                    stopLoading(type);
                                    history_pro_nomsg.setVisibility(View.VISIBLE);
                                }
                                dialog.dismiss();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                stopLoading(type);
                                dialog.dismiss();
                            }
                        }
                    });
                } else {
                    dialog.dismiss();
                    // A stored gesture-password flag sends the user to GestureVerifyActivity with
                    // FORMECODE "LOGIN"; without it the user goes to LoginActivity.
                    if (ToolUtils.ReadConfigBooleanData(MyHistoryTouziPro.this, Constants.ISGESTUREPWD, false)) {
                        Intent intent = new Intent(MyHistoryTouziPro.this, GestureVerifyActivity.class);
                        intent.putExtra("FORMECODE", "LOGIN");
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(MyHistoryTouziPro.this, LoginActivity.class));
                    }
                }
            }
        });

    }

    /**
     * Type 1 pairs with the refresh header and any other type with the load-more footer, matching
     * the type given to getInvestRecord.
     */
    private void stopLoading(int type) {
        if (type == 1) {
            projectfragment_lv.stopRefresh();
        } else {
            projectfragment_lv.stopLoadMore();
        }
    }

    @Override
    public void onRefresh() {
        projectfragment_lv.setRefreshTime(refrsh_time);
        // Resetting to 1 makes the next load-more ask for page 2. After two load-mores
        // (currentpage 3), a refresh starts again from page 1.
        currentpage = 1;
        getInvestRecord(1, currentpage);
    }

    @Override
    public void onLoadMore() {
        // currentpage advances only after the next page loads, so a failed load-more asks for the
        // same page again.
        getInvestRecord(2, currentpage + 1);

    }
}
