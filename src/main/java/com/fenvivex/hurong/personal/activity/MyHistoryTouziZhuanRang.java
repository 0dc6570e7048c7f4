/*
 * Lists records from the Trade/TransferInvestRecord endpoint, with investType 2, in a
 * pull-to-refresh list of 20 per page, and opens MyPropertyActivity for a tapped row. initValues
 * binds the views and adapter, and initListener wires back navigation, the pull callbacks and row
 * taps. initData shows the loading dialog and asks for page 1. getzhuarang checks the login, posts
 * the stored secretId with the page number and parses the "data" array with Gson. It passes the
 * page to addItemTop for a refresh (type 1) or to addItemLast for a load-more (type 2). The fields
 * currentpage and refresh_time carry paging and the last refresh time between calls.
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
import com.fenvivex.hurong.personal.adapter.MyZhuanRangAdapter;
import com.fenvivex.hurong.shoushimima.GestureVerifyActivity;
import com.fenvivex.hurong.tools.FlippingLoadingDialog;
import com.fenvivex.hurong.utils.Constants;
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
 * 转让投资记录列表
 * 
 */

public class MyHistoryTouziZhuanRang extends BaseActivity implements XListView.IXListViewListener {
    /**
     * Shown by initData; the error, success, bad-status, parse-failure and not-logged-in paths
     * each dismiss it.
     */
    private FlippingLoadingDialog dialog;
    /**
     * Overwritten by each successful reply with that page alone; the adapter holds the combined
     * rows.
     */
    private List<InvestRecordInfo> zhuaranginfo;
    private MyZhuanRangAdapter zr_Adapter;
    private XListView assignfragment_lv;
    /**
     * Empty-state panel: shown after an error, a status other than 1, a parse failure or a refresh
     * with zero items; hidden when a refresh returns items.
     */
    private RelativeLayout assign_wuzichan_rl;
    private HeadView usedjiaxi_heaview;
    /**
     * 当前页码
     */
    private int currentpage = 1;
    /**
     * Set in initValues and after each successful refresh only, since load-more leaves it alone.
     * onRefresh shows it before sending the next request.
     */
    private String refresh_time = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_zhuanrang_myhistorytouzi;
    }


    @Override
    protected void initValues() {
        dialog = new FlippingLoadingDialog(this, "请稍后...");
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");//设置日期格式
        refresh_time = df.format(new Date()); // new Date()为获取当前系统时间
        zhuaranginfo = new ArrayList<InvestRecordInfo>();
        zr_Adapter = new MyZhuanRangAdapter(this);
        assignfragment_lv = (XListView) findViewById(R.id.history_zhuanrang_xlv);
        assign_wuzichan_rl = (RelativeLayout) findViewById(R.id.history_zhuanrang_nomsg);
        assignfragment_lv.setRefreshTime(refresh_time);
        usedjiaxi_heaview = (HeadView) findViewById(R.id.usedjiaxi_heaview);

    }

    @Override
    protected void initListener() {
        assignfragment_lv.setXListViewListener(this);
        usedjiaxi_heaview.setTopviewClickListener(new HeadView.TopviewClickListener() {
            @Override
            public void backClickListener() {
                finish();
            }

            @Override
            public void operatorClickListener() {

            }
        });
        // The adapter reports the tapped row's bid id, which is passed on as the int extra "bidId"
        // in a Bundle.
        zr_Adapter.setOnItemClick(new MyZhuanRangAdapter.OnItemCLick() {
            @Override
            public void click(int bid) {
                Intent intent = new Intent(MyHistoryTouziZhuanRang.this, MyPropertyActivity.class);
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
        // Attached before the first request so the rows from getzhuarang(1, 1) go into a list that
        // is already bound.
        assignfragment_lv.setAdapter(zr_Adapter);
        getzhuarang(1, 1);

    }


    @Override
    public void click(View v) {

    }

    /**
     * 获取转让数据
     *
     * @param type
     * @param pageindex
     */
    private void getzhuarang(final int type, final int pageindex) {
        // type 1 means a first load or refresh, anything else a load-more. It chooses addItemTop
        // or addItemLast and stopRefresh or stopLoadMore. Nothing is sent until CheckLogin reports
        // a login.
        ToolUtils.CheckLogin(MyHistoryTouziZhuanRang.this, new ToolUtils.CheckLoginListener() {
            @Override
            public void loginstate(boolean islogin) {
                if (islogin) {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("secretId", ToolUtils.ReadConfigStringData(MyHistoryTouziZhuanRang.this, Constants.SERCETID, ""));
                    // pageSize "20" here must match the 20 compared against below; otherwise
                    // load-more would be switched on or off wrongly.
                    params.put("investType", 2 + "");
                    params.put("pageIndex", pageindex + "");
                    params.put("pageSize", "20");
                    params.put("fromplat", "android");
                    params.put("skno", "111");
                    OkHttpUtils.post().url(ToolUtils.getApiUrl(MyHistoryTouziZhuanRang.this) + "Trade/TransferInvestRecord")
                            .params(params).build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            dialog.dismiss();
                            stopLoading(type);
                            assign_wuzichan_rl.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onResponse(String response) {
                            Gson gson = new Gson();
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                int state = jsonObject.getInt("status");
                                // The value is unused, but a missing "detail" key makes getString
                                // throw, so the reply is handled as a parse failure.
                                jsonObject.getString("detail");
                                if (state == 1) {
                                    JSONArray data = jsonObject.getJSONArray("data");
                                    zhuaranginfo = gson.fromJson(data.toString(), new TypeToken<List<InvestRecordInfo>>() {
                                    }.getType());
                                    // A page shorter than the 20 requested is taken as the last
                                    // one. For example, 7 items disable load-more, while a full 20
                                    // keep it enabled until a later page comes back short.
                                    if (zhuaranginfo.size() < Integer.parseInt("20")) {
                                        assignfragment_lv.setPullLoadEnable(false);
                                    } else {
                                        assignfragment_lv.setPullLoadEnable(true);
                                    }
                                    if (type == 1) {
                                        zr_Adapter.addItemTop(zhuaranginfo);
                                        zr_Adapter.notifyDataSetChanged();//刷新数据
                                        assignfragment_lv.stopRefresh();
                                        // Only refreshes update refresh_time, so after several
                                        // load-mores the next pull still shows the time of the
                                        // last refresh.
                                        SimpleDateFormat df = new SimpleDateFormat("HH:mm");//设置日期格式
                                        refresh_time = df.format(new Date()); // new Date()为获取当前系统时间
                                        // Only a refresh decides the empty panel from the count; a
                                        // load-more with no items leaves the existing rows shown.
                                        if (zhuaranginfo.size() == 0) {
                                            assign_wuzichan_rl.setVisibility(View.VISIBLE);
                                        } else {
                                            assign_wuzichan_rl.setVisibility(View.GONE);
                                        }
                                    } else {
                                        zr_Adapter.addItemLast(zhuaranginfo);

                                        zr_Adapter.notifyDataSetChanged();//刷新数据
                                        assignfragment_lv.stopLoadMore();
                                        // Advanced only after a load-more succeeds. From page 1,
                                        // onLoadMore requests 2, and currentpage becomes 2 only
                                        // when that page has arrived.
                                        currentpage = pageindex;
                                    }
                                    dialog.dismiss();
                                } else {
                                    // A non-1 status still ends the pull gesture and dismisses the
                                    // dialog, then shows the empty panel.
                                    stopLoading(type);
                                    dialog.dismiss();
                                    assign_wuzichan_rl.setVisibility(View.VISIBLE);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                stopLoading(type);
                                dialog.dismiss();
                                assign_wuzichan_rl.setVisibility(View.VISIBLE);
                            }

                        }
                    });
                } else {//未登录
                    dialog.dismiss();
                    // With the gesture-password flag stored as true, the user goes to
                    // GestureVerifyActivity tagged "LOGIN"; otherwise to LoginActivity.
                    if (ToolUtils.ReadConfigBooleanData(MyHistoryTouziZhuanRang.this, Constants.ISGESTUREPWD, false)) {
                        Intent intent = new Intent(MyHistoryTouziZhuanRang.this, GestureVerifyActivity.class);
                        intent.putExtra("FORMECODE", "LOGIN");
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(MyHistoryTouziZhuanRang.this, LoginActivity.class));
                    }

                }

            }
        });
    }

    /**
     * Ends the gesture that started the request, using the same type code as getzhuarang.
     */
    private void stopLoading(int type) {
        if (type == 1) {
            assignfragment_lv.stopRefresh();
        } else {
            assignfragment_lv.stopLoadMore();
        }
    }

    @Override
    public void onRefresh() {
        assignfragment_lv.setRefreshTime(refresh_time);
        // Resetting to 1 makes later load-mores start again from page 2.
        currentpage = 1;
        getzhuarang(1, currentpage);
    }

    @Override
    public void onLoadMore() {
        // The counter advances only after the next page loads, so a failed load-more asks for
        // the same page again.
        getzhuarang(2, currentpage + 1);
    }
}
