/*
 * Shows the user's frozen amount, passed in through the "profitAmount" intent extra, above a paged
 * list of frozen-amount records. getEarningsList checks the login state and then posts to
 * Trade/GetFrozendetail for one page of 20 records. The records are appended to FrostAdapter.
 * Touch-move events on the enclosing ScrollView detect when the bottom is reached, and loadData
 * then requests the page after progectcurrentpage. isLoadingMore keeps a second request from
 * starting while one is in flight. A response whose status is not 1 removes the load-more footer.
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
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.base.ManageActivity;
import com.fenvivex.hurong.bean.GetFrozendetailInfo;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.personal.adapter.FrostAdapter;
import com.fenvivex.hurong.shoushimima.GestureVerifyActivity;
import com.fenvivex.hurong.tools.FlippingLoadingDialog;
import com.fenvivex.hurong.utils.Constants;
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

//金额冻结
public class AmountFrozenActivity extends BaseActivity {
    private HeadView amountfrozen_headview;
    private ListView amountfrozen_lv;
    private TextView amountfrozen_number_tv;
    private ScrollView amountfrozen_scrollview;
    private RelativeLayout sale_wuzichan_rl;
    /**
     * Holds only the most recently fetched page; the adapter keeps the accumulated list.
     */
    private List<GetFrozendetailInfo> gfdInfos;
    private FrostAdapter frostAdapter;
    private FlippingLoadingDialog flippingLoadingDialog;
    /**
     * Last page that loaded successfully, starting at 1; it only advances when a page's response
     * has status 1.
     */
    private int progectcurrentpage = 1; //当前页
    /**
     * Set while a page request is pending and cleared by every outcome: success, error, parse
     * failure or being logged out.
     */
    private boolean isLoadingMore = false;
    private Button loadMoreButton;
    private ProgressBar pg;
    /**
     * Footer row holding the load-more button and progress bar; it is removed once the server
     * reports no more data.
     */
    private View loadMoreView;

    @Override
    protected int getLayoutId() {
        return R.layout.amountfrozen_activity;
    }

    @Override
    protected void initValues() {
        ManageActivity.addActiviy("AmountFrozenActivity", this);
        flippingLoadingDialog = new FlippingLoadingDialog(this, "请稍后...");
        amountfrozen_headview = (HeadView) findViewById(R.id.amountfrozen_headview);
        amountfrozen_lv = (ListView) findViewById(R.id.amountfrozen_lv);
        amountfrozen_number_tv = (TextView) findViewById(R.id.amountfrozen_number_tv);
        sale_wuzichan_rl = (RelativeLayout) findViewById(R.id.sale_wuzichan_rl);
        amountfrozen_scrollview = (ScrollView) findViewById(R.id.amountfrozen_scrollview);
        loadMoreView = getLayoutInflater().inflate(R.layout.load_more, null);
        loadMoreButton = (Button) loadMoreView.findViewById(R.id.loadMoreButton);
        pg = (ProgressBar) loadMoreView.findViewById(R.id.loadMore_pbr);
        gfdInfos = new ArrayList<>();
        frostAdapter = new FrostAdapter(this);
    }

    @Override
    protected void initListener() {
        amountfrozen_headview.setTopviewClickListener(new HeadView.TopviewClickListener() {
            @Override
            public void backClickListener() {
                finish();
            }

            @Override
            public void operatorClickListener() {
            }
        });
        amountfrozen_scrollview.setOnTouchListener(new TouchListenerImpl());
    }

    @Override
    protected void initData() {
        flippingLoadingDialog.show();
        // getExtras() returns null when the intent has no extras, so this screen must be started
        // with a "profitAmount" extra.
        String mbalanceAmount = getIntent().getExtras().getString("profitAmount");
        amountfrozen_number_tv.setText(mbalanceAmount);
        // The footer is added before setAdapter, which older ListView versions require.
        amountfrozen_lv.addFooterView(loadMoreView);
        amountfrozen_lv.setAdapter(frostAdapter);
        getEarningsList(1, progectcurrentpage);
        amountfrozen_number_tv.setFocusable(true);
        amountfrozen_number_tv.setFocusableInTouchMode(true);
        amountfrozen_number_tv.requestFocus();
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
        }
    }

    /***********************************冻结明细***********************************************************/
    private void getEarningsList(final int type, final int pageindex) {
        ToolUtils.CheckLogin(this, new ToolUtils.CheckLoginListener() {

            @Override
            public void loginstate(boolean islogin) {
                if (islogin) {
                    Map<String, String> params = new HashMap<String, String>();
                    // Page size is fixed at 20, so the page index selects records 20 at a time;
                    // for example, page 3 covers records 41 to 60.
                    params.put("pageIndex", pageindex + "");
                    params.put("pageSize", "20");
                    params.put("secretId", ToolUtils.ReadConfigStringData(AmountFrozenActivity.this, Constants.SERCETID, ""));
                    params.put("fromplat", "android");
                    params.put("skno", "111");
                    OkHttpUtils.post().url(ToolUtils.getApiUrl(AmountFrozenActivity.this) + "Trade/GetFrozendetail")
                            .params(params).build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            // The page counter is left unchanged on error, so the next bottom
                            // reach requests the same page again. For example, if page 2 fails,
                            // progectcurrentpage stays 1 and 2 is asked for again.
                            isLoadingMore = false;
                            flippingLoadingDialog.dismiss();
                            Toast.makeText(AmountFrozenActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(final String response) {
                            // The flag is cleared before parsing so that a malformed response also
                            // allows the next load.
                            isLoadingMore = false;
                            Gson gson = new Gson();
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                int state = jsonObject.getInt("status");
                                String detail = jsonObject.getString("detail");
                                if (state == 1) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    // Gson maps the "data" array straight onto GetFrozendetailInfo
                                    // objects, replacing gfdInfos with just this page.
                                    gfdInfos = gson.fromJson(jsonArray.toString(), new TypeToken<List<GetFrozendetailInfo>>() {
                                    }.getType());
                                    // Hides sale_wuzichan_rl as soon as any page arrives with
                                    // status 1.
                                    sale_wuzichan_rl.setVisibility(View.GONE);
                                    frostAdapter.addItemLast(gfdInfos);
                                    frostAdapter.notifyDataSetChanged();
                                    // Records the page only after it was added. For example, with
                                    // page 1 shown, loadData asks for 2, and this sets the counter
                                    // to 2.
                                    progectcurrentpage = pageindex;
                                } else {
                                    // Any status other than 1 is treated as the end of the list:
                                    // the footer is removed.
                                    amountfrozen_lv.removeFooterView(loadMoreView);
                                }
                                flippingLoadingDialog.dismiss();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                flippingLoadingDialog.dismiss();
                            }
                        }
                    });
                } else {
                    // Clears the loading flag before redirecting, so a later return to this screen
                    // can load again.
                    isLoadingMore = false;
                    flippingLoadingDialog.dismiss();
                    if (ToolUtils.ReadConfigBooleanData(AmountFrozenActivity.this, Constants.ISGESTUREPWD, false)) {//是否开启手机锁
                        Intent intent = new Intent(AmountFrozenActivity.this, GestureVerifyActivity.class);
                        intent.putExtra("FORMECODE", "LOGIN");
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(AmountFrozenActivity.this, LoginActivity.class));
                    }
                }
            }
        });
    }

    /**
     * Returns false, so the ScrollView still receives and handles every touch; the listener only
     * watches for the bottom.
     */
    private class TouchListenerImpl implements View.OnTouchListener {
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // scrollY表示滚动的距离scrollY=0代表滑动到了超始位置 大于0继续滑动
                    int scrollY = v.getScrollY();
                    // 获取控件的高度
                    int height = v.getHeight();

                    // The ScrollView's single child gives the full content height, which is
                    // compared against the visible window.
                    int scrollViewMeasuredHeight = amountfrozen_scrollview.getChildAt(0).getMeasuredHeight();
                    // Reaching the top only prints a debug line and triggers nothing.
                    if (scrollY == 0) {
                        System.out.println("滑动到了顶端 view.getScrollY()=" + scrollY);
                    }
                    // The bottom is reached when scroll offset plus visible height equals the
                    // content height, e.g. 600 + 1200 = 1800. This is checked on every move event,
                    // but no new page is requested while one is still loading.
                    if ((scrollY + height) == scrollViewMeasuredHeight && !isLoadingMore) {
                        //加载更多
                        loadData();
                        loadMoreButton.setVisibility(View.GONE);
                        frostAdapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    }

    /**
     * The flag is set before the request starts, so the many move events that follow cannot queue
     * duplicate requests for the same page.
     */
    private void loadData() {
        isLoadingMore = true;
        pg.setVisibility(View.VISIBLE);
        loadMoreButton.setVisibility(View.GONE);
        // 当前页加1
        getEarningsList(2, progectcurrentpage + 1);
    }
}
