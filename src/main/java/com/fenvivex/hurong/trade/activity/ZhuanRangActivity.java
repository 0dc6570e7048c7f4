/*
 * Shows the signed-in user's transferable holdings as a paged pull-to-refresh list, and opens
 * SaleOperationActivity for a tapped row. initValues builds the views and adapter, and initData
 * attaches the adapter and asks for page 1. The list's onRefresh and onLoadMore callbacks reuse
 * getSale, with type 1 to replace the rows or type 2 to append them. getSale checks login first.
 * When logged in it posts a request for 20 rows and updates the adapter, the empty panel and
 * whether load-more stays enabled; when not, it stops the list's spinners and opens the gesture
 * check or the login screen.
 */
package com.fenvivex.hurong.trade.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.base.ManageActivity;
import com.fenvivex.hurong.bean.UserDealProductListInfo;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.myview.Refresh.XListView;
import com.fenvivex.hurong.personal.activity.LoginActivity;
import com.fenvivex.hurong.shoushimima.GestureVerifyActivity;
import com.fenvivex.hurong.tools.FlippingLoadingDialog;
import com.fenvivex.hurong.trade.adapter.UserDealProductListAdapter;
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
 * 可转让列表界面
 */
public class ZhuanRangActivity extends BaseActivity implements XListView.IXListViewListener{

    private HeadView kezhuanran_headview;
    private XListView kezhuanran_lv ;
    private FlippingLoadingDialog flippingLoadingDialog;
    private RelativeLayout sale_wuzichan_rl ;
    /**
     * Holds every row shown so far; getSale feeds it through addItemTop or addItemLast and then
     * notifies it.
     */
    private UserDealProductListAdapter udplAdapter;
    /**
     * Holds only the last page parsed from the server, because each successful response replaces
     * it; the accumulated rows live in the adapter.
     */
    private List<UserDealProductListInfo> udplInfos;
    /**
     * Selects which list the refresh and load-more callbacks serve; only case 0 is handled, and
     * nothing in this class changes the value.
     */
    private int currenttab = 0 ;
    /**
     * Page number of the last page in the list: reset to 1 on refresh and set to the requested
     * page after a successful append.
     */
    private int progectcurrentpage =1;
    /**
     * "HH:mm" text of the last refresh, handed to the list header through setRefreshTime.
     */
    private String updatatime ="";
    /**
     * Id of the last tapped row, parsed from the adapter's string id and passed on under the key
     * "Bib".
     */
    private int mbid;
    private String mtitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kezhuanrang;
    }

    @Override
    protected void initValues() {
        ManageActivity.addActiviy("ZhuanRangActivity", this);
        flippingLoadingDialog  =  new FlippingLoadingDialog(this,"请稍后...");
        kezhuanran_headview = (HeadView) findViewById(R.id.kezhuanran_headview);
        kezhuanran_lv = (XListView) findViewById(R.id.kezhuanran_lv);
        sale_wuzichan_rl = (RelativeLayout) findViewById(R.id.sale_wuzichan_rl);
        // Starts empty, so a first response with a non-success status hands addItemTop an empty
        // list rather than null.
        udplInfos = new ArrayList<>();

        udplAdapter = new UserDealProductListAdapter(this);

        // Both pull gestures start enabled; getSale turns load-more off when a page comes back
        // short or the request fails.
        kezhuanran_lv.setPullLoadEnable(true);
        kezhuanran_lv.setPullRefreshEnable(true);

        SimpleDateFormat df = new SimpleDateFormat("HH:mm");//设置日期格式
        updatatime = df.format(new Date());// new Date()为获取当前系统时间


    }

    @Override
    protected void initListener() {
        kezhuanran_headview.setTopviewClickListener(new HeadView.TopviewClickListener() {
            @Override
            public void backClickListener() {
                finish();
            }

            @Override
            public void operatorClickListener() {

            }
        });

        kezhuanran_lv.setXListViewListener(this);

        udplAdapter.setOnItemClickListener(new UserDealProductListAdapter.ItemClickListener() {
            @Override
            public void click(String bid, String transferStatus, String title) {
                // Integer.parseInt throws NumberFormatException if the adapter reports a
                // non-numeric bid; transferStatus is not used here.
                ZhuanRangActivity.this.mbid = Integer.parseInt(bid);
                Intent myIntent = new Intent();
                Bundle bottomb = new Bundle();
                bottomb.putInt("Bib", mbid);
                bottomb.putString("title", title);
                myIntent.putExtras(bottomb);
                myIntent.setClass(ZhuanRangActivity.this,SaleOperationActivity.class);
                startActivity(myIntent);

            }
        });

    }

    /**
     * type 1 replaces the adapter's rows (refresh) and type 2 appends them (load more); pageindex
     * is the 1-based page sent to the server. Success, error, a bad status and a parse failure all
     * end by dismissing the loading dialog.
     */
    private void getSale(final int type,final int pageindex) {
        // The request goes out only inside the CheckLogin callback, so nothing is fetched until
        // the login state is known.
        ToolUtils.CheckLogin(this, new ToolUtils.CheckLoginListener() {
            @Override
            public void loginstate(boolean islogin) {
                if (islogin){
                    Map<String, String> params = new HashMap<String, String>();
                    // The stored secret id is sent with every page request, with an empty string
                    // if none has been saved.
                    params.put("secretId", ToolUtils.ReadConfigStringData(ZhuanRangActivity.this, Constants.SERCETID,""));
                    params.put("pageIndex",""+pageindex);
                    // Page size is fixed at 20, and the short-page check below compares against
                    // the same number to decide whether more pages may exist.
                    params.put("pageSize","20");
                    params.put("transferType","1");
                    params.put("fromplat","android");
                    params.put("skno","111");
                    OkHttpUtils.post()
                            .url(ToolUtils.getApiUrl(ZhuanRangActivity.this)+ "Transfer/UserDealProductList")
                            .params(params)
                            .build()
                            .execute(new StringCallback() {
                                // On a network failure the empty panel is shown and load-more is
                                // disabled, while rows already in the adapter stay in place.
                                @Override
                                public void onError(Call call, Exception e) {
                                    flippingLoadingDialog.dismiss();
                                    sale_wuzichan_rl.setVisibility(View.VISIBLE);
                                    kezhuanran_lv.setPullLoadEnable(false);
                                    kezhuanran_lv.stopLoadMore();
                                    kezhuanran_lv.stopRefresh();
                                }

                                @Override
                                public void onResponse(String response) {

                                    Gson gson = new Gson();
                                    try {
                                        JSONObject jsonObject  = new JSONObject(response);
                                        // getInt and getString throw JSONException if "status" or
                                        // "detail" is missing, which sends control to the catch
                                        // block.
                                        int state = jsonObject.getInt("status");
                                        String detail = jsonObject.getString("detail");
                                        if (state==1){
                                            kezhuanran_lv.stopLoadMore();
                                            kezhuanran_lv.setPullLoadEnable(true);
                                            JSONArray data  = jsonObject.getJSONArray("data");
                                            udplInfos = gson.fromJson(data.toString(), new TypeToken<List<UserDealProductListInfo>>() {
                                            }.getType());

                                            sale_wuzichan_rl.setVisibility(View.GONE);

                                            // A page with fewer than 20 rows is treated as the
                                            // last one. For example, 13 rows turns load-more off,
                                            // while exactly 20 keeps it on, and the next request
                                            // may then return an empty page.
                                            if (udplInfos.size() < Integer.parseInt("20")) {
                                                kezhuanran_lv.setPullLoadEnable(false);
                                            }else{
                                                kezhuanran_lv.setPullLoadEnable(true);
                                            }
                                            if (type==1){
                                                udplAdapter.addItemTop(udplInfos);
                                                udplAdapter.notifyDataSetChanged();
                                                kezhuanran_lv.stopRefresh();
                                            }else{
                                                udplAdapter.addItemLast(udplInfos);
                                                udplAdapter.notifyDataSetChanged();
                                                kezhuanran_lv.stopLoadMore();
                                                // After page 3 is appended, for example, the next
                                                // onLoadMore asks for page 4.
                                                progectcurrentpage = pageindex;
                                            }
                                            kezhuanran_lv.setVisibility(View.VISIBLE);



                                        }else{
                                            // For a non-success status, the empty panel replaces
                                            // the list only on a refresh or a first-page load; a
                                            // failed later page leaves the loaded rows visible.
                                            // udplInfos here still holds whatever was last parsed.
                                            kezhuanran_lv.stopLoadMore();
                                            kezhuanran_lv.stopRefresh();
                                            if (type==1||(type==2&&pageindex==1)) {
                                                udplAdapter.addItemTop(udplInfos);
                                                udplAdapter.notifyDataSetChanged();
                                                kezhuanran_lv.stopRefresh();
                                                sale_wuzichan_rl.setVisibility(View.VISIBLE);
                                                kezhuanran_lv.setVisibility(View.GONE);
                                            }
                                        }
                                        flippingLoadingDialog.dismiss();
                                    } catch (JSONException e) {
                                        // Malformed JSON only stops the spinners and the dialog;
                                        // the list and the empty panel keep their previous state.
                                        e.printStackTrace();
                                        kezhuanran_lv.stopLoadMore();
                                        kezhuanran_lv.stopRefresh();
                                        flippingLoadingDialog.dismiss();
                                    }finally{
                                        flippingLoadingDialog.dismiss();
                                    }
                                }
                            });
                }else{
                    // Not logged in: the spinners are stopped before leaving, so the list is not
                    // stuck in a loading state when the user returns.
                    flippingLoadingDialog.dismiss();
                    kezhuanran_lv.stopLoadMore();
                    kezhuanran_lv.stopRefresh();
                    // If a gesture password is enabled in the saved config, the user verifies
                    // through GestureVerifyActivity with FORMECODE "LOGIN"; otherwise the full
                    // login screen opens.
                    boolean isGesturePwd = ToolUtils.ReadConfigBooleanData(
                            ZhuanRangActivity.this, Constants.ISGESTUREPWD, false);

                    if (isGesturePwd) {
                        Intent intent = new Intent(ZhuanRangActivity.this,
                                GestureVerifyActivity.class);
                        intent.putExtra("FORMECODE", "LOGIN");
                        startActivity(intent);
                    }else {
                        startActivity(new Intent(ZhuanRangActivity.this, LoginActivity.class));
                    }
                }
            }
        });


    }

    @Override
    protected void initData() {
        // The dialog shown here is dismissed by getSale on whichever path the request takes.
        flippingLoadingDialog.show();
        // The adapter is attached before the first request, so the notifyDataSetChanged in the
        // response reaches the list.
        kezhuanran_lv.setAdapter(udplAdapter);
        // The first load uses type 1, so page 1 replaces the adapter's rows.
        getSale(1,1);
        kezhuanran_lv.setRefreshTime(updatatime);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void click(View v) {

    }

    @Override
    public void onRefresh() {
        // Each refresh stamps the current time before the request and shows it in the header.
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");//设置日期格式
        updatatime = df.format(new Date());// new Date()为获取当前系统时间
        switch (currenttab) {
            case 0:
                // A refresh restarts paging, so the next load-more after it asks for page 2.
                progectcurrentpage = 1;
                getSale(1,progectcurrentpage);
                kezhuanran_lv.setRefreshTime(updatatime);
                break;
        }
    }

    @Override
    public void onLoadMore() {
        switch (currenttab) {
            case 0:
                // The page number advances once the page has loaded, so a failed load-more asks
                // for the same page again.
                getSale(2,progectcurrentpage + 1);
                break;
        }
    }
}
