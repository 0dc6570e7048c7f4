/*
 * Lists the redemption records of one holding, 20 per page, with pull-to-refresh and load-more
 * from XListView. getredeemlist posts the holding id and page index. Its type argument says
 * whether the call is a refresh (1) or a load-more (2), and it stops the matching list animation
 * on a network error, on a failure status and on success. A refresh hands its rows to the
 * adapter's addItemTop and a load-more to addItemLast, and currentpage records the last page
 * loaded.
 */
package com.fenvivex.hurong.personal.activity;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.bean.RecordDetails;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.myview.Refresh.XListView;
import com.fenvivex.hurong.personal.adapter.RedeemListAdapter;
import com.fenvivex.hurong.tools.FlippingLoadingDialog;
import com.fenvivex.hurong.utils.Constants;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.ToolUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 赎回记录
 *
 */

public class RedeemListActivity extends BaseActivity implements XListView.IXListViewListener {

    private HeadView redeemlist_headview;

    private XListView redeemlist_xlv;

    private RedeemListAdapter adapter;

    /**
     * Replaced by each response's page; the adapter, not this list, holds the rows that have been
     * shown.
     */
    private List<RecordDetails> recordDetailses;

    /**
     * Last page loaded: onRefresh resets it to 1, and only a successful load-more advances it.
     */
    private int currentpage = 1;

    private String buyid = "";
    FlippingLoadingDialog flippingLoadingDialog;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_redeemlist;
    }

    @Override
    protected void initValues() {
        redeemlist_headview = (HeadView) findViewById(R.id.redeemlist_headview);
        redeemlist_xlv = (XListView) findViewById(R.id.redeemlist_xlv);
        recordDetailses = new ArrayList<RecordDetails>();
        adapter = new RedeemListAdapter(this);
        // Read with the "BUYID" key set by RedeemActivity; this replaces the "" default and is
        // null when the extra is absent.
        buyid = getIntent().getStringExtra("BUYID");
        flippingLoadingDialog = new FlippingLoadingDialog(this, "请稍后...");
    }

    @Override
    protected void initListener() {
        redeemlist_headview.setTopviewClickListener(new HeadView.TopviewClickListener() {
            @Override
            public void backClickListener() {
                finish();
            }

            @Override
            public void operatorClickListener() {

            }
        });
        redeemlist_xlv.setXListViewListener(this);


    }

    /**
     * type 1 is a refresh and type 2 a load-more; pageindex is the 1-based page requested.
     */
    private void getredeemlist(final int type, final int pageindex) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("secretId", ToolUtils.ReadConfigStringData(this, Constants.SERCETID, ""));
        params.put("buyID", buyid);
        params.put("pageIndex", pageindex + "");
        params.put("pageSize", "20");
        params.put("fromplat", "android");
        params.put("skno", "1111");
        LogUtils.i("LLLL", buyid+"shuhuilistbuyid");
        OkHttpUtils.post().url(ToolUtils.getApiUrl(this) + "FreeBuy/FreeBuyExitRecord").params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                if (type == 1) {
                    redeemlist_xlv.stopRefresh();
                } else if (type == 2) {
                    redeemlist_xlv.stopLoadMore();
                }
                flippingLoadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i("LLLL", response + "shuhuilist");
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    Gson gson = new Gson();
                    if (status == 1) {
                        JSONArray exitRecordList = jsonObject.getJSONArray("data");
                        recordDetailses = gson.fromJson(exitRecordList.toString(), new TypeToken<List<RecordDetails>>() {
                        }.getType());
                        // A page with fewer than 20 rows is taken as the last one and turns
                        // load-more off; a full page of 20 keeps it on, so the next load-more may
                        // come back empty and only then switch it off.
                        if (recordDetailses.size() < Integer.parseInt("20")) {
                            redeemlist_xlv.setPullLoadEnable(false);
                        } else {
                            redeemlist_xlv.setPullLoadEnable(true);
                        }
                        if (type == 1) {
                            redeemlist_xlv.stopRefresh();
                            adapter.addItemTop(recordDetailses);
                            adapter.notifyDataSetChanged();
                        } else if (type == 2) {
                            redeemlist_xlv.stopLoadMore();
                            adapter.addItemLast(recordDetailses);
                            // currentpage moves only here, so a load-more that fails or returns a
                            // non-1 status leaves it unchanged.
                            currentpage = pageindex;
                            adapter.notifyDataSetChanged();
                        }

                    } else if (type == 1) {
                        redeemlist_xlv.stopRefresh();
                    } else if (type == 2) {
                        redeemlist_xlv.stopLoadMore();
                    }

                    // Closed for any status; the catch closes it when the response is not valid
                    // JSON.
                    flippingLoadingDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    flippingLoadingDialog.dismiss();
                }



            }
        });
    }

    @Override
    protected void initData() {
        // The first load is a refresh of page 1; the adapter is attached right after the request
        // starts, and the rows reach it when the response callback runs.
        flippingLoadingDialog.show();
        getredeemlist(1, 1);
        redeemlist_xlv.setAdapter(adapter);


    }

    @Override
    public void click(View v) {

    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the next load-more ask for page 2.
        currentpage = 1;
        getredeemlist(1, currentpage);

    }

    @Override
    public void onLoadMore() {
        // The page number advances once the page has loaded, so a failed load-more asks for the
        // same page again.
        getredeemlist(2, currentpage + 1);
    }
}
