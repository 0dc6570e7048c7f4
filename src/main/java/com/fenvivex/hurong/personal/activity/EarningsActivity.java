/*
 * Shows the user's earnings: a total taken from the launching intent plus a paged list of trade
 * records fetched from the Trade/TradeRecord endpoint. initValues binds the views and builds the
 * load-more footer and the adapter. initData shows the loading dialog and requests page 1, and
 * later pages are requested when a drag brings the outer ScrollView to its bottom. The touch
 * listener and the network callbacks share isLoading and progectcurrentpage: the flag blocks a
 * second request while one is in flight, and the page index only moves forward after a page
 * arrives. Every request first passes a login check, which sends a logged-out user to gesture or
 * password login.
 */
package com.fenvivex.hurong.personal.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.base.ManageActivity;
import com.fenvivex.hurong.bean.EarningsInfo;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.personal.adapter.EarningsAdapter;
import com.fenvivex.hurong.shoushimima.GestureVerifyActivity;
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

public class EarningsActivity extends BaseActivity {
    /**
     * Shown by initData and dismissed on every outcome of a request: error, parse failure, any
     * status, or failed login.
     */
    private FlippingLoadingDialog flippingLoadingDialog;
    private HeadView earnings_headview;
    private TextView earnings_number_tv;
    private ScrollView earnings_scrollview;
    private RelativeLayout sale_wuzichan_rl;
    private ListView xlv_earnings;
    private EarningsAdapter earningsAdapter;
    /**
     * Replaced by each parsed page, so it only ever holds the latest page; the adapter keeps the
     * rows built up through addItemLast.
     */
    private List<EarningsInfo> earningsInfos;
    /**
     * Footer row holding the load-more button and spinner; it is attached in initData and removed
     * for good once the server stops returning status 1.
     */
    private View loadMoreView;
    private Button loadMoreButton;
    private ProgressBar pg;
    private int currenttab = 0;
    /**
     * Set before a next-page request and cleared when that request ends; it stays true after a
     * non-success response, so no further pages are requested.
     */
    private boolean isLoading = false;


    @Override
    protected int getLayoutId() {
        return R.layout.earnings_activity;
    }

    @Override
    protected void initValues() {
        ManageActivity.addActiviy("EarningsActivity", this);
        flippingLoadingDialog = new FlippingLoadingDialog(this, "请稍后...");

        earnings_headview = (HeadView) findViewById(R.id.earnings_headview);
        earnings_number_tv = (TextView) findViewById(R.id.earnings_number_tv);
        sale_wuzichan_rl = (RelativeLayout) findViewById(R.id.sale_wuzichan_rl);


        earnings_scrollview = (ScrollView) findViewById(R.id.earnings_scrollview);

        // Inflated without a parent because it is attached to the ListView later as a footer.
        loadMoreView = this.getLayoutInflater().inflate(R.layout.load_more, null);
        loadMoreButton = (Button) loadMoreView.findViewById(R.id.loadMoreButton);
        pg = (ProgressBar) loadMoreView.findViewById(R.id.loadMore_pbr);
        xlv_earnings = (ListView) findViewById(R.id.earnings_lv);
        earningsInfos = new ArrayList<>();
        earningsAdapter = new EarningsAdapter(this);


    }

    /**
     * Index of the last page shown successfully; it starts at 1 for the first request, and
     * loadData asks for this value plus one.
     */
    private int progectcurrentpage = 1;

    @Override
    protected void initListener() {
        earnings_headview.setTopviewClickListener(new HeadView.TopviewClickListener() {
            @Override
            public void backClickListener() {
                EarningsActivity.this.finish();
            }

            @Override
            public void operatorClickListener() {

            }
        });
        // Paging is driven by touches on the outer ScrollView, not by scrolling of the ListView
        // itself.
        earnings_scrollview.setOnTouchListener(new TouchListenerImpl());
    }


    /**
     * Checks on every ACTION_MOVE whether the ScrollView sits at its bottom and starts the next
     * page load if no request is running.
     */
    private class TouchListenerImpl implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    int scrollY = view.getScrollY();
                    int height = view.getHeight();
                    // The bottom is reached when scroll offset plus visible height equals the
                    // height of the single child, e.g. a 2000 px child in an 800 px view matches
                    // at scrollY 1200; the test needs exact equality.
                    int scrollViewMeasuredHeight = earnings_scrollview.getChildAt(0).getMeasuredHeight();
                    if (scrollY == 0) {
                        System.out.println("滑动到了顶端 view.getScrollY()=" + scrollY);
                    }
                    // reached the bottom of the scroll view: load the next page
                    if (!isLoading && scrollY + height == scrollViewMeasuredHeight) {
                        loadData();
                        loadMoreButton.setVisibility(View.GONE);
                        // Only redraws the current rows; the new page is added later in
                        // onResponse.
                        earningsAdapter.notifyDataSetChanged();
                    }
                    break;
            }
            // Returning false leaves the event unconsumed, so the ScrollView still scrolls
            // normally.
            return false;
        }
    }

    @Override
    protected void initData() {
        flippingLoadingDialog.show();
        // The intent must carry an extras bundle; the total is shown as passed and is not computed
        // from the list.
        String mprofitAmount = getIntent().getExtras().getString("profitAmount");
        earnings_number_tv.setText(mprofitAmount);
        // The footer is added before setAdapter, which older Android versions require for ListView
        // footers.
        xlv_earnings.addFooterView(loadMoreView);
        xlv_earnings.setAdapter(earningsAdapter);
        // Requests the first page with type 1; loadData passes type 2.
        GetFrozendetail(1, progectcurrentpage);
        earnings_number_tv.setFocusable(true);
        earnings_number_tv.setFocusableInTouchMode(true);
        earnings_number_tv.requestFocus();

    }


    @Override
    public void click(View v) {

    }

    /**
     * Checks login, then posts a request for one page of 20 records and appends the result to the
     * adapter; on success pageindex becomes the current page.
     */
    private void GetFrozendetail(final int type, final int pageindex) {
        ToolUtils.CheckLogin(EarningsActivity.this, new ToolUtils.CheckLoginListener() {
            @Override
            public void loginstate(boolean islogin) {
                if (islogin) {
                    Map<String, String> params = new HashMap<>();
                    params.put("pageIndex", pageindex + "");
                    params.put("pageSize", "20");
                    params.put("secretId", ToolUtils.ReadConfigStringData(EarningsActivity.this, Constants.SERCETID, ""));
                    // moneyType, skno and pageSize are fixed values sent as they stand.
                    params.put("moneyType", "3");
                    params.put("fromplat", "android");
                    params.put("skno", "111");
                    OkHttpUtils
                            .post()
                            .url(ToolUtils.getApiUrl(EarningsActivity.this) + "Trade/TradeRecord")
                            .params(params)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e) {
                                    isLoading = false;
                                    flippingLoadingDialog.dismiss();
                                }

                                @Override
                                public void onResponse(String response) {
                                    LogUtils.i("SSY", response);
                                    Gson gson = new Gson();
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        Integer state = jsonObject.getInt("status");
                                        String msg = jsonObject.getString("detail");
                                        if (state == 1) {
                                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                                            earningsInfos = gson.fromJson(jsonArray.toString(), new TypeToken<List<EarningsInfo>>() {
                                            }.getType());
                                            // Hides sale_wuzichan_rl once any page arrives.
                                            sale_wuzichan_rl.setVisibility(View.GONE);
                                            earningsAdapter.addItemLast(earningsInfos);
                                            earningsAdapter.notifyDataSetChanged();
                                            // Only a successful page moves the index forward, so
                                            // after an error or a parse failure the next bottom
                                            // drag asks for the same page again.
                                            progectcurrentpage = pageindex;
                                            isLoading = false;
                                        } else {
                                            // Any status other than 1 leaves the flag true and
                                            // removes the footer, which ends paging for this
                                            // screen instance.
                                            isLoading = true;
                                            xlv_earnings.removeFooterView(loadMoreView);
                                        }
                                        flippingLoadingDialog.dismiss();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        // A parse failure clears the flag, so the next drag to the
                                        // bottom retries.
                                        isLoading = false;
                                        flippingLoadingDialog.dismiss();
                                    }
                                }
                            });
                } else {
                    // When not logged in, the flag and dialog are cleared, and the user goes to
                    // gesture verification if ISGESTUREPWD is stored as true, otherwise to
                    // LoginActivity.
                    isLoading = false;
                    flippingLoadingDialog.dismiss();
                    if (ToolUtils.ReadConfigBooleanData(EarningsActivity.this, Constants.ISGESTUREPWD, false)) {
                        Intent intent = new Intent(EarningsActivity.this, GestureVerifyActivity.class);
                        intent.putExtra("FORMECODE", "LOGIN");
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(EarningsActivity.this, LoginActivity.class));
                    }
                }
            }
        });
    }

    private void loadData() {
        // The flag is set before the request, so repeated move events at the bottom do not start
        // duplicate requests.
        isLoading = true;
        pg.setVisibility(View.VISIBLE);
        loadMoreButton.setVisibility(View.GONE);
        GetFrozendetail(2, progectcurrentpage + 1);
    }
}
