/*
 * Shows an investment product's detail page in a WebView, with a buy button whose state comes from
 * the presenter's result. initValues builds the loading dialog, presenter and WebView, and it must
 * run before initListener and initData because both use the fields it sets. initData asks the
 * presenter to load; the presenter answers through loadSxmDetail, which loads the page URL and
 * sets up the button. The loading dialog opened in initValues closes when the WebView reports 100%
 * progress, routed through the handler field. Back, from the header or the hardware key, walks the
 * WebView's history before leaving, and the buy button checks login before opening SxmBuyActivity.
 */
package com.fenvivex.hurong.HRView.TouZi;

import android.content.ActivityNotFoundException;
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

import com.fenvivex.hurong.HRPresenter.TouZi.SxmDetailPresenter;
import com.fenvivex.hurong.HRView.TouZi.ViewInterFace.ISxmDetailView;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.bean.SxmDetailInfo;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.tools.Myloading;
import com.fenvivex.hurong.utils.HuRongJavaScriptInterface;
import com.fenvivex.hurong.utils.ToolUtils;
import com.umeng.analytics.MobclickAgent;

public class SxmDetailActivity extends BaseActivity implements ISxmDetailView, View.OnClickListener {
    private Context mContext;
    private SxmDetailPresenter sxmDetailPresenter;
    /**
     * Stays null until the presenter calls loadSxmDetail; shouldOverrideUrlLoading checks for null
     * before reading its URL.
     */
    private SxmDetailInfo msxmDetailInfo;
    private Myloading myloading;
    private HeadView property_detail_head;
    private WebView property_detail_wv;
    private TextView property_detail_buy_btn;
    private HuRongJavaScriptInterface huRongJavaScriptInterface;

    @Override
    protected int getLayoutId() {
        return R.layout.f_property_details;
    }

    @Override
    protected void initValues() {
        mContext = this;
        myloading = new Myloading(mContext);
        // Shown at once so the screen is covered while the presenter and the page load; it is
        // dismissed by hideLoading or by the handler when page progress reaches 100.
        myloading.show();
        // Runs before the WebView is set up and before any page is loaded in this activity.
        ToolUtils.syncCookie(mContext);
        sxmDetailPresenter = new SxmDetailPresenter(mContext, this);
        property_detail_head = (HeadView) findViewById(R.id.property_detail_head);
        property_detail_wv = (WebView) findViewById(R.id.property_detail_wv);
        property_detail_buy_btn = (TextView) findViewById(R.id.property_detail_buy_btn);
        property_detail_wv.getSettings().setJavaScriptEnabled(true);// 可用JS
        property_detail_wv.setWebChromeClient(new XsWebChromeClient());
        property_detail_wv.setWebViewClient(new MyWebViewClient());
        huRongJavaScriptInterface = new HuRongJavaScriptInterface(mContext);
        // Script in the loaded page reaches huRongJavaScriptInterface under the global name
        // "hurong", so renaming this string breaks every page call that uses it.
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
                // Same rule as the hardware Back key in onKeyDown: step back through the page
                // history first, and close the screen only when there is no history left.
                if (property_detail_wv.canGoBack()) {
                    property_detail_wv.goBack();
                } else {
                    finish();
                }
            }

            @Override
            public void operatorClickListener() {
            }
        });
        property_detail_buy_btn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        sxmDetailPresenter.loadSxmDetail();
    }

    @Override
    public void loadSxmDetail(SxmDetailInfo sxmDetailInfo) {
        msxmDetailInfo = sxmDetailInfo;
        // The URL goes through ToolUtils.getFianlUrl before loading, the same helper used for
        // same-host links in MyWebViewClient.
        property_detail_wv.loadUrl(ToolUtils.getFianlUrl(msxmDetailInfo.getDetailUrl()));
        // Only status 1 enables the button; any other value gets the gray background and disables
        // it. The text shown in both cases is the server's status name.
        if (msxmDetailInfo.getStatus() == 1) {
            property_detail_buy_btn.setEnabled(true);
            property_detail_buy_btn.setBackgroundResource(R.mipmap.f_big_btn);
            property_detail_buy_btn.setPadding(0, 0, 0, ToolUtils.dipToPx(mContext, 3));
        } else {
            property_detail_buy_btn.setEnabled(false);
            property_detail_buy_btn.setBackgroundResource(R.mipmap.f_big_gray_btn);
        }
        property_detail_buy_btn.setText(msxmDetailInfo.getStatusName());
    }

    @Override
    public void ToKefuCenter(String url) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed (true) in both branches so the system does not also handle it; every
        // other key goes to the superclass.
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
    public void showLoading() {
        // Showing a dialog for an activity that is already finishing can fail, so the dialog is
        // skipped in that case.
        if (!isFinishing()) {
            myloading.show();
        }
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
     * Keeps navigation and page events for the detail WebView; an instance is set on the WebView
     * in initValues.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // tel: links open the dialer with the number filled in (ACTION_DIAL places no call),
            // and the WebView does not load them.
            if (url.contains("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(intent);
            } else {
                if (url != null) {
                    // Links on the detail page's own host are reloaded in this same WebView,
                    // through getFianlUrl; links to other hosts open outside the app.
                    // Returning true stops the WebView from also loading the original URL.
                    String host = Uri.parse(url).getHost();
                    String pageHost = msxmDetailInfo == null ? null
                            : Uri.parse(msxmDetailInfo.getDetailUrl()).getHost();
                    // Example: page host "a.example" matches link host "A.EXAMPLE"
                    // case-insensitively, so the link reloads here. A link with no host, or any
                    // link before msxmDetailInfo is set (pageHost null), goes to the external
                    // branch.
                    if (host != null && host.equalsIgnoreCase(pageHost)) {
                        view.loadUrl(ToolUtils.getFianlUrl(url));
                    } else {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (ActivityNotFoundException e) {
                            // No app can open this link; it is not loaded.
                        }
                    }
                }
            }

            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The handler is cancelled without prompting the user, so that load stops and nothing
            // is shown in its place.
            handler.cancel(); // 证书无效时拒绝加载
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Sets a fixed title after each finished page, whatever title the page has;
            // onReceivedTitle does not change it.
            property_detail_head.setMidtxt("随心买");
        }
    }

    private class XsWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // 这里是每加载一部分就会走一次
            Message msg = new Message();
            // arg1 1001 is the tag handleMessage switches on; obj holds the progress as a boxed
            // Integer from 0 to 100.
            msg.arg1 = 1001;
            msg.obj = newProgress;
            handler.sendMessage(msg);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, so
     * handleMessage runs on the UI thread, where the dialog can be dismissed.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.arg1) {
                case 1001:
                    // Progress below 100 is ignored; only a complete load closes the dialog. The
                    // cast needs obj to be an Integer, as onProgressChanged sends it.
                    if ((Integer) msg.obj == 100) {
                        // 进度条走完了即可理解为加载完成了
                        // 可以做消失进度条等动作。
                        myloading.dismiss();
                    }
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.property_detail_buy_btn:
                // The analytics event is logged on every tap, before the isCanExu gate and the
                // login check.
                MobclickAgent.onEvent(mContext, "2021");
                if (ToolUtils.isCanExu(property_detail_buy_btn)) {
                    ToolUtils.CheckLogin(mContext, new ToolUtils.CheckLoginListener() {
                        @Override
                        public void loginstate(boolean islogin) {
                            // When logged in, the detail bean goes to SxmBuyActivity under the key
                            // "DETAIL". When not logged in, the same bundle and the buy screen's
                            // class name go to GoToLoginStyle.
                            if (islogin) {
                                Intent intent = new Intent(mContext, SxmBuyActivity.class);
                                Bundle b = new Bundle();
                                b.putSerializable("DETAIL", msxmDetailInfo);
                                intent.putExtras(b);
                                startActivity(intent);
                            } else {
                                Bundle b = new Bundle();
                                b.putSerializable("DETAIL", msxmDetailInfo);
                                // The target is passed as a plain string, so moving or renaming
                                // SxmBuyActivity will not show up at compile time and this string
                                // must be changed by hand.
                                ToolUtils.GoToLoginStyle(SxmDetailActivity.this, "com.fenvivex.hurong.HRView.TouZi.SxmBuyActivity", b, true);
                            }
                        }
                    });
                }
                break;
        }
        ;
    }
}
