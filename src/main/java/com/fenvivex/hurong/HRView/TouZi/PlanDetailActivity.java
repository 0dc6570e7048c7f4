/*
 * Shows the detail page for a plan item in a WebView, with a buy button below it. initValues reads
 * the FPlanInfo passed under "DETAIL" and builds the views, the presenter and the JavaScript
 * bridge named "hurong". initListener attaches listeners to those objects, so it must run after
 * initValues. initData asks the presenter for the detail, which answers through
 * loadPropertyDetail. WebView progress and bridge callbacks become Messages keyed by arg1 and go
 * to handler, which runs them on the thread that built the activity. The loading dialog opens at
 * start and closes when page progress reaches 100 or when hideLoading is called.
 */
package com.fenvivex.hurong.HRView.TouZi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.fenvivex.hurong.HRPresenter.TouZi.PropertyDetailPresenter;
import com.fenvivex.hurong.HRView.TouZi.ViewInterFace.IPropertyDetailView;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.bean.FPlanInfo;
import com.fenvivex.hurong.bean.PlanDetailInfo;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.tools.Myloading;
import com.fenvivex.hurong.utils.HuRongJavaScriptInterface;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.ToolUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 项目详情
 */

public class PlanDetailActivity extends BaseActivity implements IPropertyDetailView, View.OnClickListener {

    /**
     * Static reference that initValues sets to the most recently created instance of this screen.
     */
    public static PlanDetailActivity instance = null;
    private Context mContext;
    private HeadView property_detail_head;
    private WebView property_detail_wv;
    private PropertyDetailPresenter propertyDetailPresenter;
    private TextView property_detail_buy_btn;
    private FPlanInfo fPlanInfo;
    private Myloading myloading;
    /**
     * Detail returned by the presenter. It is null until loadPropertyDetail runs, and both the buy
     * flow and the URL handling read it.
     */
    private PlanDetailInfo mplanDetailInfo;
    private HuRongJavaScriptInterface huRongJavaScriptInterface;

    @Override
    protected int getLayoutId() {
        return R.layout.f_property_details;
    }

    @Override
    protected void initValues() {
        // Records an analytics event each time the screen is set up.
        MobclickAgent.onEvent(this, "2013");
        this.mContext = this;
        instance = this;
        myloading = new Myloading(mContext);
        // Shown before anything loads; the progress handler or hideLoading dismisses it.
        myloading.show();
        // Runs before the WebView is configured or loads any page.
        ToolUtils.syncCookie(mContext);
        // Throws if the intent carries no extras, so the caller must pass an FPlanInfo under the
        // key "DETAIL".
        fPlanInfo = (FPlanInfo) getIntent().getExtras().getSerializable("DETAIL");
        property_detail_head = (HeadView) findViewById(R.id.property_detail_head);
        property_detail_wv = (WebView) findViewById(R.id.property_detail_wv);
        property_detail_buy_btn = (TextView) findViewById(R.id.property_detail_buy_btn);

        propertyDetailPresenter = new PropertyDetailPresenter(mContext, this);

        // JavaScript must be on for the page to call back through the "hurong" bridge added below.
        property_detail_wv.getSettings().setJavaScriptEnabled(true);
        property_detail_wv.setWebChromeClient(new XsWebChromeClient());
        property_detail_wv.setWebViewClient(new MyWebViewClient());
        huRongJavaScriptInterface = new HuRongJavaScriptInterface(mContext);
        // Pages loaded here can call the bridge's methods through the global JavaScript object
        // hurong.
        property_detail_wv.addJavascriptInterface(huRongJavaScriptInterface, "hurong");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void initListener() {
        property_detail_head.setTopviewClickListener(new HeadView.TopviewClickListener() {
            @Override
            public void backClickListener() {
                // The header back arrow first walks back through the WebView history and closes
                // the screen only when there is no page to return to.
                if (property_detail_wv.canGoBack()) {
                    property_detail_wv.goBack();
                } else {
                    finish();
                }
            }

            @Override
            public void operatorClickListener() {
                propertyDetailPresenter.GetKefuCenter();
            }
        });
        property_detail_buy_btn.setOnClickListener(this);

        // The data is handed to handler so that the UI work runs on the main thread, whatever
        // thread the bridge calls from.
        huRongJavaScriptInterface.setOnexcuJsListener(new HuRongJavaScriptInterface.OnexcuJsListener() {
            @Override
            public void onexcuJs(String[] imgurls, String[] linkurl) {
                ArrayList<Map<String, String>> datas = new ArrayList<>();
                // Pairs the two arrays by index. For example, imgurls {a, b} and linkurl {x, y}
                // give [{imgurl=a, linkurl=x}, {imgurl=b, linkurl=y}]. linkurl must be at least as
                // long as imgurls, or the indexing throws.
                for (int i = 0; i < imgurls.length; i++) {
                    LogUtils.i("FIVESAFE   " + i + imgurls[i]);
                    Map<String, String> params = new HashMap<>();
                    params.put("imgurl", imgurls[i]);
                    params.put("linkurl", linkurl[i]);
                    datas.add(params);
                }

                Message msg = new Message();
                msg.arg1 = 1002;
                msg.obj = datas;
                handler.sendMessage(msg);
            }

            @Override
            public void onShowRigHeadTxt(String imgshow, String str, String url, String paytype, String color) {
            }

            @Override
            public void onHideLeftimg() {
            }

            @Override
            public void onShowShareRig(String title, String content, String url) {

            }

            // Passes a full-screen ad request from the page on to ToolUtils; its close and no-ad
            // callbacks do nothing.
            @Override
            public void onShowFullAd(String flag, String isNeedTimeOut, String htmlStr) {
                ToolUtils.GetFullScreenAdvertContent(mContext, flag, isNeedTimeOut, htmlStr, new ToolUtils.onFullScColseListener() {
                    @Override
                    public void closeClick() {

                    }

                    @Override
                    public void noAdMsg() {

                    }
                });
            }
        });

    }

    @Override
    protected void initData() {
        // The id becomes a string by concatenation and goes to the presenter together with the
        // full API URL.
        propertyDetailPresenter.GetNewProductDetail(ToolUtils.getFullApiUrl(mContext, "AssetProduct/GetNewProductDetailView"), fPlanInfo.getId() + "");
    }

    /**
     * Presenter callback with the fetched detail; the argument must be a PlanDetailInfo or the
     * cast throws.
     */
    @Override
    public void loadPropertyDetail(Object planDetailInfo) {
        this.mplanDetailInfo = (PlanDetailInfo) planDetailInfo;
        LogUtils.i("asdasdas" + ToolUtils.getFianlUrl(mplanDetailInfo.getDetailUrl()));
        // Loads the detail page after ToolUtils.getFianlUrl rewrites its URL.
        property_detail_wv.loadUrl(ToolUtils.getFianlUrl(mplanDetailInfo.getDetailUrl()));
        // Status 1 makes the button active, with the normal background and 3dp of bottom padding.
        // Any other status disables it, with the gray background and no padding. In both cases the
        // label comes from the status name.
        if (mplanDetailInfo.getStatus() == 1) {
            property_detail_buy_btn.setEnabled(true);
            property_detail_buy_btn.setBackgroundResource(R.mipmap.f_big_btn);
            property_detail_buy_btn.setPadding(0, 0, 0, ToolUtils.dipToPx(mContext, 3));
        } else {
            property_detail_buy_btn.setEnabled(false);
            property_detail_buy_btn.setBackgroundResource(R.mipmap.f_big_gray_btn);
            property_detail_buy_btn.setPadding(0, 0, 0, 0);
        }
        property_detail_buy_btn.setText(mplanDetailInfo.getStatusName());
    }

    @Override
    public void ToKefuCenter(String url) {
        ToolUtils.loadWeb(mContext, url);
    }

    @Override
    public void showLoading() {
        myloading.show();
    }

    @Override
    public void hideLoading() {
        myloading.dismiss();
    }

    @Override
    public void showMsg(String msg) {
        showMyToast(msg);
    }

    /**
     * The back key is always consumed: it goes back in the WebView history when possible and
     * otherwise finishes. Other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (property_detail_wv.canGoBack()) {
                property_detail_wv.goBack();
            } else {
                finish();
            }
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.property_detail_buy_btn:
                MobclickAgent.onEvent(mContext, "2014");
                // Goes on only when ToolUtils.isCanExu accepts the button.
                if (ToolUtils.isCanExu(property_detail_buy_btn)) {
                    ToolUtils.CheckLogin(mContext, new ToolUtils.CheckLoginListener() {
                        @Override
                        public void loginstate(boolean islogin) {
                            if (islogin) {
                                // Logged-in users go straight to PlanBuyActivity, with the fetched
                                // detail under "DETAIL" and TYPE set to 1.
                                Intent intent = new Intent(mContext, PlanBuyActivity.class);
                                Bundle b = new Bundle();
                                b.putSerializable("DETAIL", mplanDetailInfo);
                                b.putInt("TYPE", 1);
                                intent.putExtras(b);
                                startActivity(intent);
                            } else {
                                // Without a login, the same bundle and the buy screen's class name
                                // go to ToolUtils.GoToLoginStyle.
                                Bundle b = new Bundle();
                                b.putSerializable("DETAIL", mplanDetailInfo);
                                b.putInt("TYPE", 1);
                                ToolUtils.GoToLoginStyle(PlanDetailActivity.this, "com.fenvivex.hurong.HRView.TouZi.PlanBuyActivity", b, true);

                            }

                        }
                    });
                }
                break;
        }
    }

    private class XsWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress from 0 to 100 is posted to handler with code 1001 instead of being handled
            // here.
            Message msg = new Message();
            msg.arg1 = 1001;
            msg.obj = newProgress;
            handler.sendMessage(msg);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links that openOtherHost takes, judged against the detail page URL, stop here. This
            // reads mplanDetailInfo, so it expects loadPropertyDetail to have run.
            if (ToolUtils.openOtherHost(mContext, url, mplanDetailInfo.getDetailUrl())) {
                return true;
            }
            // tel: links open the dialer with the number filled in; ACTION_DIAL does not place the
            // call. Other links reload in this WebView after being rewritten. Returning true keeps
            // the WebView from navigating on its own.
            if (url.contains("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(intent);
            } else if (url != null) {
                view.loadUrl(ToolUtils.getFianlUrl(url));
            }
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load of that page.
            handler.cancel();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The page title becomes the header text, with a fixed fallback label when the page
            // has no title.
            if (view.getTitle() != null) {
                property_detail_head.setMidtxt(view.getTitle() + "");
            } else {
                property_detail_head.setMidtxt("资产详情");
            }
        }
    }

    /**
     * Created on the main thread along with the activity, so handleMessage runs there and may
     * touch views. It dispatches on arg1 rather than on what.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.arg1) {
                case 1001:
                    // Progress arrives in steps such as 10, 60 and 100; only the one equal to 100
                    // dismisses the loading dialog.
                    if ((int) msg.obj == 100) {
                        myloading.dismiss();
                    }
                    break;
                case 1002:
                    // Code 1002 carries the list built in the bridge callback.
                    ToolUtils.showFiveSafe(mContext, (ArrayList<Map<String, String>>) msg.obj);
                    break;
                case 1004:
                    // Code 1004 fetches the detail again.
                    initData();
                    break;
            }
        }
    };

}
