/*
 * Lists records from the FreeBuy/GetFreeBuyListByUid endpoint in a pull-to-refresh list, 20 per
 * page. initValues binds the views and adapter, and initData shows the loading dialog and asks for
 * page 1. The list's refresh and load-more callbacks then call getsxm again, with type 1 or 2.
 * getsxm checks the login first, then posts the stored secretId with the page number, parses the
 * "data" array with Gson and hands it to the adapter. The fields currentpage and refresh_time
 * carry the page count and the last load time from one call to the next. Every outcome of a
 * request, a missing login included, dismisses the loading dialog.
 */
package com.fenvivex.hurong.personal.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.bean.SXMInfo;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.myview.Refresh.XListView;
import com.fenvivex.hurong.personal.adapter.SuiXinMaiAdapter;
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
 * 随心卖的投资历史 
 * 
 */

public class MyHistoryTouziSxm extends BaseActivity implements XListView.IXListViewListener {


    /**
     * Shown by initData before the first request; the error, success, bad-status, parse-failure
     * and not-logged-in paths each dismiss it.
     */
    private FlippingLoadingDialog dialog;
    private XListView suixinamifragment_lv;
    /**
     * Empty-state panel: shown after a network error, a status other than 1 or an unparsable
     * reply, and on a refresh that returns zero items; hidden when a refresh returns items.
     */
    private RelativeLayout sxm_wuzichan_rl;
    /**
     * Replaced by the Gson result on every successful reply, so it holds only the latest page; the
     * adapter keeps the rows gathered so far.
     */
    private List<SXMInfo> sxminfo;
    private HeadView history_sxm_heaview;
    private SuiXinMaiAdapter sxm_Adapter;
    /**
     * 当前页码
     */
    private int currentpage = 1;
    /**
     * "HH:mm" time of the last successful reply (for example "14:05"). onRefresh passes it to the
     * list before sending the new request, so the header reports the previous load, not the one
     * starting.
     */
    private String refresh_time = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_sxm_myhistorytouzi;
    }

    @Override
    protected void initValues() {

        SimpleDateFormat df = new SimpleDateFormat("HH:mm");//设置日期格式
        refresh_time = df.format(new Date()); // new Date()为获取当前系统时间
        sxminfo = new ArrayList<SXMInfo>();
        dialog = new FlippingLoadingDialog(this, "请稍后...");
        suixinamifragment_lv = (XListView) findViewById(R.id.history_sxm_xlv);
        suixinamifragment_lv.setRefreshTime(refresh_time);
        sxm_wuzichan_rl = (RelativeLayout) findViewById(R.id.history_sxm_nomsg);
        history_sxm_heaview = (HeadView) findViewById(R.id.history_sxm_heaview);
        sxm_Adapter = new SuiXinMaiAdapter(this);


    }

    @Override
    protected void initListener() {
        history_sxm_heaview.setTopviewClickListener(new HeadView.TopviewClickListener() {
            @Override
            public void backClickListener() {
                finish();
            }

            @Override
            public void operatorClickListener() {

            }
        });
        // This activity is the list's listener, so pull gestures arrive in onRefresh and
        // onLoadMore below.
        suixinamifragment_lv.setXListViewListener(this);
    }

    @Override
    protected void initData() {
        dialog.show();
        // The adapter is attached before the first request so the rows from getsxm(1, 1) go into a
        // list that is already bound.
        suixinamifragment_lv.setAdapter(sxm_Adapter);
        getsxm(1, 1);

    }


    @Override
    public void click(View v) {

    }

    /**
     * 获取随心卖数据
     *
     * @param type
     * @param pageindex
     */
    private void getsxm(final int type, final int pageindex) {
        // type 1 means a first load or refresh, anything else a load-more. It picks addItemTop or
        // addItemLast for the page and stopRefresh or stopLoadMore to end the gesture. The request
        // is only sent once CheckLogin reports a login.
        ToolUtils.CheckLogin(MyHistoryTouziSxm.this, new ToolUtils.CheckLoginListener() {
            @Override
            public void loginstate(boolean islogin) {
                if (islogin) {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("secretId", ToolUtils.ReadConfigStringData(MyHistoryTouziSxm.this, Constants.SERCETID, ""));
                    params.put("pageIndex", pageindex + "");
                    // The request's "type" is fixed at "0"; the method's own type argument only
                    // steers how the reply is merged into the list.
                    params.put("type", "0");
                    params.put("pageSize", "20");
                    params.put("fromplat", "android");
                    params.put("skno", "111");
                    OkHttpUtils.post().url(ToolUtils.getApiUrl(MyHistoryTouziSxm.this) + "FreeBuy/GetFreeBuyListByUid")
                            .params(params).build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            sxm_wuzichan_rl.setVisibility(View.VISIBLE);
                            stopLoading(type);
                            dialog.dismiss();
                        }

                        @Override
                        public void onResponse(String response) {
                            Gson gson = new Gson();
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                int state = jsonObject.getInt("status");
                                // The value is thrown away, but getString throws when "detail" is
                                // missing, which sends the reply to the catch block and shows the
                                // empty panel.
                                jsonObject.getString("detail");
                                if (state == 1) {
                                    SimpleDateFormat df = new SimpleDateFormat("HH:mm");//设置日期格式
                                    refresh_time = df.format(new Date()); // new Date()为获取当前系统时间
                                    JSONArray data = jsonObject.getJSONArray("data");
                                    sxminfo = gson.fromJson(data.toString(), new TypeToken<List<SXMInfo>>() {
                                    }.getType());
                                    // The request asks for pageSize 20, so a shorter page is
                                    // treated as the last one. For example, 12 items turn
                                    // load-more off, while exactly 20 leave it on, and a later
                                    // load-more that returns 0 then turns it off.
                                    if (sxminfo.size() < Integer.parseInt("20")) {
                                        suixinamifragment_lv.setPullLoadEnable(false);
                                    } else {
                                        suixinamifragment_lv.setPullLoadEnable(true);
                                    }
                                    if (type == 1) {
                                        sxm_Adapter.addItemTop(sxminfo);
                                        sxm_Adapter.notifyDataSetChanged();//刷新数据
                                        suixinamifragment_lv.stopRefresh();
                                        // Only a refresh decides the empty panel from the item
                                        // count; a successful load-more that returns nothing
                                        // leaves the earlier rows and the panel as they were.
                                        if (sxminfo.size() == 0) {
                                            sxm_wuzichan_rl.setVisibility(View.VISIBLE);
                                        } else {
                                            sxm_wuzichan_rl.setVisibility(View.GONE);
                                        }
                                    } else {
                                        sxm_Adapter.addItemLast(sxminfo);
                                        sxm_Adapter.notifyDataSetChanged();//刷新数据
                                        suixinamifragment_lv.stopLoadMore();
                                        // currentpage moves only here, after a load-more succeeds.
                                        // For example, from page 2 onLoadMore asks for 3, and
                                        // currentpage becomes 3 only when page 3 arrives.
                                        currentpage = pageindex;
                                    }
                                } else {
                                    // A non-1 status still has to end the pull gesture, or the
                                    // list keeps its loading header or footer.
                                    stopLoading(type);
                                    sxm_wuzichan_rl.setVisibility(View.VISIBLE);
                                }
                                dialog.dismiss();

                            } catch (JSONException e) {
                                e.printStackTrace();
                                stopLoading(type);
                                sxm_wuzichan_rl.setVisibility(View.VISIBLE);
                                dialog.dismiss();
                            }

                        }
                    });
                } else {//未登录
                    dialog.dismiss();
                    // With the gesture-password flag stored as true, the user is sent to
                    // GestureVerifyActivity tagged "LOGIN"; otherwise they go to LoginActivity.
                    if (ToolUtils.ReadConfigBooleanData(MyHistoryTouziSxm.this, Constants.ISGESTUREPWD, false)) {
                        Intent intent = new Intent(MyHistoryTouziSxm.this, GestureVerifyActivity.class);
                        intent.putExtra("FORMECODE", "LOGIN");
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(MyHistoryTouziSxm.this, LoginActivity.class));
                    }
                }
            }
        });
    }
        /**
         * Ends whichever gesture the request came from, using the same type code as getsxm: 1 for
         * refresh, anything else for load-more.
         */
        private void stopLoading(int type) {
            if (type == 1) {
                suixinamifragment_lv.stopRefresh();
            } else {
                suixinamifragment_lv.stopLoadMore();
            }
        }

        @Override
        public void onRefresh() {
            suixinamifragment_lv.setRefreshTime(refresh_time);
            // Resetting to 1 makes the next load-more ask for page 2 again, whatever page was
            // reached before.
            currentpage = 1;
            getsxm(1, currentpage);
        }

        @Override
        public void onLoadMore() {
            // The counter advances only after the next page loads, so a failed load-more asks for
            // the same page again.
            getsxm(2, currentpage + 1);
        }
    }
