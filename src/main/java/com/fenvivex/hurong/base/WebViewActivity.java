/*
 * Shows a product detail page in a WebView with a buy button under it, and sends the user on to an
 * invest, transfer-payment or login screen. initValues reads the intent extras, adds query
 * parameters to the page URL, loads it behind a loading dialog, and then calls one of three detail
 * requests chosen by protype; each response sets the button's enabled state, colour and text. The
 * handler closes the dialog when page progress reaches 100, or when the delayed message scheduled
 * in onResume arrives. A button click checks login locally, then on the server, then opens the
 * next screen with the same extras and finishes this one.
 */
package com.fenvivex.hurong.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.invest.activity.TouziJineActivity;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.personal.activity.LoginActivity;
import com.fenvivex.hurong.shoushimima.GestureVerifyActivity;
import com.fenvivex.hurong.tools.FlippingLoadingDialog;
import com.fenvivex.hurong.trade.activity.BuyPaymentActivity;
import com.fenvivex.hurong.utils.Constants;
import com.fenvivex.hurong.utils.HuRongJavaScriptInterface;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.ToolUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends BaseActivity {
    private HeadView web_title;
    private WebView my_webview;
    private TextView web_buy_btn;

    /**
     * These "" defaults stay only if reading the extras throws before a field is reached;
     * Bundle.getString returns null for a key that is absent, so a missing extra replaces the
     * default with null.
     */
    private String title = "";
    private String detailsurl = "";
    private String borrowid = "";
    private String needamount = "";
    private String rate = "";
    private String date = "";
    private String protype = "";
    private String proname = "";
    private String pagetype = "";
    private String webbtn_txt = "";
    private String prostates = "";
    /**
     * Seconds left before the borrow can be bought. GetBorrowDetail sets it, and runnable lowers
     * it by one on each tick.
     */
    private int downCountSeconds = 0;//预约倒计时

    private FlippingLoadingDialog flippingLoadingDialog;

    /**
     * Dispatches on arg1, not on what. 1001 carries the page progress as an Integer in obj. 1002
     * is the delayed timeout posted from onResume. Both paths only close the dialog if it is still
     * showing, so a late or repeated message does nothing.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.arg1) {
                case 1001:
                    // Only full progress closes the dialog; values such as 30 or 80 leave it
                    // showing.
                    if (((Integer) msg.obj) == 100) {
                        if (flippingLoadingDialog.isShowing()) {
                            flippingLoadingDialog.dismiss();
                        }
                    }
                    break;
                case 1002:
                    // 加载超时，关闭加载框
                    if (flippingLoadingDialog.isShowing()) {
                        flippingLoadingDialog.dismiss();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initValues() {
        // Registers this instance with ManageActivity under the key "WebViewActivity".
        ManageActivity.addActiviy("WebViewActivity", this);

        flippingLoadingDialog = new FlippingLoadingDialog(this, "请稍后");
        // One try covers every read, so a null getExtras() throws on the first line and leaves all
        // the fields at their "" defaults.
        try {
            title = getIntent().getExtras().getString("WEB_TITLE");
            detailsurl = getIntent().getExtras().getString("WEB_DETAILSURL");
            borrowid = getIntent().getExtras().getString("WEB_BORROWID");
            needamount = getIntent().getExtras().getString("NEEDAMOUNT");
            rate = getIntent().getExtras().getString("WEB_RATE");
            date = getIntent().getExtras().getString("WEB_DATE");
            protype = getIntent().getExtras().getString("WEB_PROTYPE");
            proname = getIntent().getExtras().getString("WEB_PRONAME");
            pagetype = getIntent().getExtras().getString("PAGETYPE");
            prostates = getIntent().getExtras().getString("WEB_PROSTATE");
            webbtn_txt = getIntent().getExtras().getString("WEB_BTN_TXT");

        } catch (Exception e) {
            e.printStackTrace();
        }
        web_title = (HeadView) findViewById(R.id.web_title);
        my_webview = (WebView) findViewById(R.id.my_webview);
        web_buy_btn = (TextView) findViewById(R.id.web_buy_btn);

        WebSettings webSettings = my_webview.getSettings();
        // JavaScript is needed both for the page itself and for the "hurong" bridge added below.
        webSettings.setJavaScriptEnabled(true);

        // The chrome client forwards each progress change to handler as a 1001 message.
        my_webview.setWebChromeClient(new XsWebChromeClient());

        // 不跳转系统浏览器
        my_webview.setWebViewClient(new MyWebViewClient());
        my_webview.setWebViewClient(new MyWebViewClient());

        // Lets page scripts call HuRongJavaScriptInterface under the global name hurong.
        my_webview.addJavascriptInterface(new HuRongJavaScriptInterface(WebViewActivity.this), "hurong");

        // Adds the stored secret id, if there is one, and always adds fromplat=android, using "?"
        // or "&" depending on whether the URL already has a query. For example, "detail" with id
        // "abc" becomes "detail?SecretID=abc&fromplat=android", while "detail?id=5" with no stored
        // id becomes "detail?id=5&fromplat=android". The extended URL is also what getLoginstate
        // passes on.
        if (!ToolUtils.ReadConfigStringData(this, Constants.SERCETID, "").equals("")) {
            if (!detailsurl.contains("?")) {
                detailsurl += "?SecretID=" + ToolUtils.ReadConfigStringData(this, Constants.SERCETID, "") + "&fromplat=android";
            } else {
                detailsurl += "&SecretID=" + ToolUtils.ReadConfigStringData(this, Constants.SERCETID, "") + "&fromplat=android";
            }
        } else {
            if (!detailsurl.contains("?")) {
                detailsurl += "?fromplat=android";
            } else {
                detailsurl += "&fromplat=android";
            }
        }

        my_webview.loadUrl(detailsurl);
        // The dialog stays up until handler receives progress 100 or the timeout message.
        flippingLoadingDialog.show();
        // The buy button appears only for these two page types, and getLoginstate routes on the
        // same two values.
        if (pagetype.equals("progect") || pagetype.equals("trade")) {
            web_buy_btn.setVisibility(View.VISIBLE);
        } else {
            web_buy_btn.setVisibility(View.GONE);
        }

        // Chooses the detail request from the product type: "10", "20" and "30" use borrow detail,
        // "50" transfer detail, and "60" plan detail. Any other value sends no request, so the
        // button keeps its layout state.
        switch (protype) {
            case "10":
            case "20":
            case "30":
                getborrowdetail(borrowid);
                break;
            case "50":
                getborrowbuydetail(borrowid);
                break;
            case "60":
                getplandetail(borrowid);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume queues another 1002 message, which closes the loading dialog 60 seconds
        // later if it is still open.
        Message msg = handler.obtainMessage();
        msg.arg1 = 1002;
        handler.sendMessageDelayed(msg, 60000);
    }

    private class XsWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // A fresh Message is posted for each progress change, so handler sees every value in
            // order.
            Message msg = new Message();
            msg.arg1 = 1001;
            msg.obj = newProgress;
            handler.sendMessage(msg);
        }
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.i("LLLL", "      帮助中心");
            // ToolUtils.openOtherHost gets both the requested URL and the page URL. When it
            // returns true, it has dealt with the link and the WebView loads nothing.
            if (ToolUtils.openOtherHost(WebViewActivity.this, url, detailsurl)) {
                return true;
            }
            // Other links load in this same WebView. The method returns true in both branches
            // because the load is done here, not by the default handling.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }
    }

    @Override
    protected void initListener() {
        // The back action steps the WebView back if it can and then finishes the activity in
        // either case. The right-hand action opens MainActivity.
        web_title.setTopviewClickListener(new HeadView.TopviewClickListener() {
            @Override
            public void backClickListener() {
                //返回上一个activity

                if (my_webview.canGoBack()) {
                    my_webview.goBack();
                }
                finish();
            }

            @Override
            public void operatorClickListener() {
                //右边的按钮的点击事件
                startActivity(new Intent(WebViewActivity.this, MainActivity.class));
            }
        });
    }

    @Override
    protected void initData() {
        // The header shows the WEB_TITLE extra that initValues read.
        web_title.setMidtxt(title + "");
    }


    /**
     * 获取项目详情
     */
    private void getborrowdetail(String borrowd) {
        Map<String, String> params = new HashMap<String, String>();
        //url参数添加
        params.put("secretId", ToolUtils.ReadConfigStringData(this, Constants.SERCETID, ""));
        params.put("id", borrowd);
        params.put("fromplat", "android");
        params.put("skno", "111");

        OkHttpUtils.post()
                .url(ToolUtils.getApiUrl(this) + "Trade/GetBorrowDetail")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.i("LLLL", response + "    detail");
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(response);
                            int state = jsonObject.getInt("status");
                            // Any status other than 1 is ignored; only a 1 reply changes the
                            // fields and the button.
                            if (state == 1) {
                                JSONObject object = jsonObject.getJSONObject("data");
                                needamount = object.getString("needAmount");
                                prostates = object.getString("status");
                                webbtn_txt = object.getString("productStatusDes");
                                downCountSeconds = object.getInt("downCountSeconds");
                                // Borrow status "1" means buyable, so the button turns golden and
                                // enabled, and the server label is replaced. Any other status
                                // keeps the server's productStatusDes as the label, greys the
                                // button and starts the countdown.
                                if (prostates.equals("1")) {
                                    web_buy_btn.setEnabled(true);
                                    web_buy_btn.setBackgroundColor(getResources().getColor(R.color.golden));
                                    webbtn_txt = "立即投资";
                                } else {
                                    // post runs the first tick at once, and that tick already
                                    // subtracts one. For example, with downCountSeconds 3 the
                                    // ticks give 2, then 1 a second later, then 0, and the button
                                    // is enabled about two seconds after the response.
                                    handler.post(runnable);
                                    web_buy_btn.setEnabled(false);
                                    web_buy_btn.setBackgroundColor(getResources().getColor(R.color.txt_maichu_btnbg));
                                }
                                web_buy_btn.setText(webbtn_txt);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取金标详情
     */
    private void getplandetail(String planeid) {
        // Posts planId, fromplat and skno to Trade/GetPlanDetail, with no secretId. data is an
        // array, and only its first element is read.
        Map<String, String> params = new HashMap<String, String>();
        //url参数添加
        params.put("planId", planeid);
        params.put("fromplat", "android");
        params.put("skno", "111");

        OkHttpUtils.post()
                .url(ToolUtils.getApiUrl(this) + "Trade/GetPlanDetail")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(response);
                            int state = jsonObject.getInt("status");
                            if (state == 1) {
                                JSONArray array = jsonObject.getJSONArray("data");
                                // An empty data array throws here; the catch below takes any
                                // Exception, so the button stays as it was.
                                JSONObject object = array.getJSONObject(0);
                                prostates = object.getString("bStatus");
                                // For plans, bStatus "1" enables the button. Both branches set the
                                // same label, so only the colour and enabled state differ.
                                if (prostates.equals("1")) {
                                    web_buy_btn.setEnabled(true);
                                    web_buy_btn.setBackgroundColor(getResources().getColor(R.color.golden));
                                    webbtn_txt = "立即预约";
                                } else {
                                    web_buy_btn.setEnabled(false);
                                    web_buy_btn.setBackgroundColor(getResources().getColor(R.color.txt_maichu_btnbg));
                                    webbtn_txt = "立即预约";
                                }
                                web_buy_btn.setText(webbtn_txt);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取转让详情
     */
    private void getborrowbuydetail(String borrowbuyid) {
        // Posts transferBorrowId, fromplat and skno to Transfer/GetBorrowBuyDetail, then reads the
        // first element of the data array.
        Map<String, String> params = new HashMap<String, String>();
        //url参数添加
        params.put("transferBorrowId", borrowbuyid);
        params.put("fromplat", "android");
        params.put("skno", "111");

        OkHttpUtils.post()
                .url(ToolUtils.getApiUrl(this) + "Transfer/GetBorrowBuyDetail")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(response);
                            int state = jsonObject.getInt("status");
                            if (state == 1) {
                                JSONArray array = jsonObject.getJSONArray("data");
                                JSONObject object = array.getJSONObject(0);
                                prostates = object.getString("bStatus");
                                // For transfers, the buyable status is "3", not "1" as in the
                                // other two requests.
                                if (prostates.equals("3")) {
                                    web_buy_btn.setEnabled(true);
                                    web_buy_btn.setBackgroundColor(getResources().getColor(R.color.golden));
                                    webbtn_txt = "立即购买";
                                } else {
                                    web_buy_btn.setEnabled(false);
                                    web_buy_btn.setBackgroundColor(getResources().getColor(R.color.txt_maichu_btnbg));
                                    webbtn_txt = "立即购买";
                                }
                                web_buy_btn.setText(webbtn_txt);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 判断用户是否已登陆
     */
    private void getLoginstate() {
        // Confirms the session on the server with the stored secretId. Status 0 sends the user to
        // gesture verification if a gesture password is set, and to the login screen if not. Any
        // other status routes by pagetype to TouziJineActivity or BuyPaymentActivity.
        Map<String, String> params = new HashMap<String, String>();
        //url参数添加
        params.put("secretId", ToolUtils.ReadConfigStringData(this, Constants.SERCETID, ""));
        params.put("fromplat", "android");
        params.put("skno", "111");

        OkHttpUtils.post()
                .url(ToolUtils.getApiUrl(this) + "Users/CheckLogin")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A failed request has to close the dialog that click opened, or it would
                        // stay up.
                        flippingLoadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(response);
                            int state = jsonObject.getInt("status");
                            if (state == 0) {
                                if (ToolUtils.ReadConfigBooleanData(WebViewActivity.this, Constants.ISGESTUREPWD, false)) {
                                    Intent intent = new Intent(WebViewActivity.this, GestureVerifyActivity.class);
                                    intent.putExtra("FORMECODE", "LOGIN");
                                    startActivity(intent);
                                } else {
                                    startActivity(new Intent(WebViewActivity.this, LoginActivity.class));
                                }
                            } else {
                                if (pagetype.equals("progect")) {
                                    Intent intent = new Intent(WebViewActivity.this, TouziJineActivity.class);
                                    // Uses the same keys initValues reads, so the next screen can
                                    // read them the same way. needamount and webbtn_txt carry any
                                    // values the detail response set, and detailsurl includes the
                                    // added query. PAGETYPE and WEB_PROSTATE are not passed on.
                                    Bundle b = new Bundle();
                                    b.putString("WEB_TITLE", title);
                                    b.putString("WEB_DETAILSURL", detailsurl);
                                    b.putString("WEB_BORROWID", borrowid);
                                    b.putString("NEEDAMOUNT", needamount);
                                    b.putString("WEB_RATE", rate);
                                    b.putString("WEB_DATE", date);
                                    b.putString("WEB_PROTYPE", protype);
                                    b.putString("WEB_PRONAME", proname);
                                    b.putString("WEB_BTN_TXT", webbtn_txt);
                                    intent.putExtras(b);
                                    startActivity(intent);
                                } else if (pagetype.equals("trade")) {
                                    Intent intent = new Intent(WebViewActivity.this, BuyPaymentActivity.class);
                                    Bundle b = new Bundle();
                                    b.putString("WEB_TITLE", title);
                                    b.putString("WEB_DETAILSURL", detailsurl);
                                    b.putString("WEB_BORROWID", borrowid);
                                    b.putString("NEEDAMOUNT", needamount);
                                    b.putString("WEB_RATE", rate);
                                    b.putString("WEB_DATE", date);
                                    b.putString("WEB_PROTYPE", protype);
                                    b.putString("WEB_PRONAME", proname);
                                    b.putString("WEB_BTN_TXT", webbtn_txt);
                                    intent.putExtras(b);
                                    startActivity(intent);
                                }
                            }
                            // Runs after every branch, including the login redirect, so this page
                            // closes whenever the server gives a parseable status.
                            finish();
                            flippingLoadingDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            flippingLoadingDialog.dismiss();
                        } finally {
                            // finally closes the dialog after every outcome, including a failure
                            // to parse. dismiss on a dialog that is already closed has no effect.
                            flippingLoadingDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * One countdown tick per second on handler, started from getborrowdetail when the borrow is
     * not yet buyable.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            downCountSeconds--;
            // The button is enabled only on the tick that reaches exactly zero; it gets the golden
            // colour and the invest label.
            if (downCountSeconds == 0) {
                web_buy_btn.setEnabled(true);
                web_buy_btn.setBackgroundColor(getResources().getColor(R.color.golden));
                webbtn_txt = "立即投资";
                web_buy_btn.setText(webbtn_txt);
            } else if (downCountSeconds >= 0) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    public void click(View v) {
        // Only the buy button is handled. The dialog is shown before the login check and is closed
        // on each path that ends here or in getLoginstate.
        switch (v.getId()) {
            case R.id.web_buy_btn:
                flippingLoadingDialog.show();
                // ToolUtils.CheckLogin reports the login state through this callback. true leads
                // to the server check in getLoginstate. false closes the dialog at once and opens
                // gesture verification or the login screen, as getLoginstate does for status 0.
                ToolUtils.CheckLogin(this, new ToolUtils.CheckLoginListener() {
                    @Override
                    public void loginstate(boolean islogin) {
                        if (islogin) {
                            getLoginstate();
                        } else {
                            flippingLoadingDialog.dismiss();
                            if (ToolUtils.ReadConfigBooleanData(WebViewActivity.this, Constants.ISGESTUREPWD, false)) {
                                Intent intent = new Intent(WebViewActivity.this, GestureVerifyActivity.class);
                                intent.putExtra("FORMECODE", "LOGIN");
                                startActivity(intent);
                            } else {
                                startActivity(new Intent(WebViewActivity.this, LoginActivity.class));
                            }
                        }
                    }
                });
                break;
        }
    }
}
