/*
 * Shows a web page inside an activity. The URL comes from the "DETAILURL" intent extra, is passed
 * through ToolUtils.getFianlUrl, and loads in a WebView with JavaScript and DOM storage on. Page
 * script reaches the app through an interface object registered as "hurong". Progress and
 * hide-button requests are posted as Messages to the shared handler, which switches on arg1.
 * initValues must run before initListener, because the listeners attach to the header and
 * interface objects it creates. Once the page hides the left image, isCanBack turns false and the
 * hardware back key does nothing.
 */
package com.fenvivex.hurong.HRView.MyCenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.tools.Myloading;
import com.fenvivex.hurong.utils.HuRongJavaScriptInterface;
import com.fenvivex.hurong.utils.ToolUtils;
import com.umeng.analytics.MobclickAgent;

public class TiYanJinWebView extends BaseActivity {
    private HeadView f_webview_head;
    private WebView f_webview_wv;
    private HuRongJavaScriptInterface huRongJavaScriptInterface;
    /**
     * Static reference assigned to each newly initialised activity in initValues; nothing in this
     * class clears it.
     */
    public static TiYanJinWebView instance = null;
    private Context mContext;
    private String detailUrl;
    private Myloading myloading;
    /**
     * Starts true and is only ever set to false, in onHideLeftimg.
     */
    private boolean isCanBack = true;//是否可以关闭本页面--当网页调用hideLeftImg时为false，默认为true

    @Override
    protected int getLayoutId() {
        return R.layout.f_webview;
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
    protected void initValues() {
        instance = this;
        mContext = this;
        myloading = new Myloading(this);
        // The loader stays up until the handler sees progress 100, or until a tel: link is dialed.
        myloading.show();
        // Cookies are synced before the first loadUrl below.
        ToolUtils.syncCookie(mContext);
        // The launching intent must carry extras holding a DETAILURL string.
        detailUrl = getIntent().getExtras().getString("DETAILURL");
        f_webview_head = (HeadView) findViewById(R.id.f_webview_head);
        f_webview_head.setRigimgIsshow(true);
        f_webview_wv = (WebView) findViewById(R.id.f_webview_wv);
        WebSettings webSettings = f_webview_wv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        f_webview_wv.setWebChromeClient(new XsWebChromeClient());
        f_webview_wv.setWebViewClient(new MyWebViewClient());
        huRongJavaScriptInterface = new HuRongJavaScriptInterface(this);
        // The interface is given the same finalized URL plus this class's name;
        // shouldOverrideUrlLoading updates it on each in-view navigation.
        huRongJavaScriptInterface.setLinkUrl(ToolUtils.getFianlUrl(detailUrl), "com.fenvivex.hurong.HRView.MyCenter.TiYanJinWebView");
        f_webview_wv.addJavascriptInterface(huRongJavaScriptInterface, "hurong");
        f_webview_wv.loadUrl(ToolUtils.getFianlUrl(detailUrl));

    }


    @Override
    protected void initListener() {
        huRongJavaScriptInterface.setOnChongZhiSucBtnClickListener(new HuRongJavaScriptInterface.OnChongZhiSucBtnClickListener() {
            @Override
            public void onexcuJs() {
                finish();
            }
        });
        f_webview_head.setTopviewClickListener(new HeadView.TopviewClickListener() {
            @Override
            public void backClickListener() {
                finish();
            }

            @Override
            public void operatorClickListener() {
                // The service-center URL is fetched asynchronously and opened through loadWeb only
                // when onSuccess fires.
                ToolUtils.getKeFUCenter(mContext, new ToolUtils.OnGetKeFuCenterListener() {
                    @Override
                    public void onSuccess(String kefuCenterUrl) {
                        ToolUtils.loadWeb(mContext, kefuCenterUrl);
                    }
                });
            }
        });

        //关闭当前页面
        f_webview_head.setTopviewCloseClickListener(new HeadView.TopviewCloseClickListener() {
            @Override
            public void closeClickListener() {
                finish();
            }
        });

        huRongJavaScriptInterface.setOnexcuJsListener(new HuRongJavaScriptInterface.OnexcuJsListener() {

            @Override
            public void onexcuJs(String[] imgurls, String[] linkurl) {

            }

            @Override
            public void onHideLeftimg() {
                // The header change goes through the handler as message 1002. Back is then
                // disabled both here and in the interface object.
                Message msg = new Message();
                msg.arg1 = 1002;
                handler.sendMessage(msg);
                isCanBack = false;
                huRongJavaScriptInterface.setisCanBack(isCanBack);
            }

            @Override
            public void onShowRigHeadTxt(String loadType, String text, String linkUrl, String pageCode, String params) {

            }

            @Override
            public void onShowShareRig(String text, String url, String shareparams) {

            }

            @Override
            public void onShowFullAd(String pageCode, String type, String bid) {
                // Both ad callbacks are empty, so nothing follows when the ad closes or none
                // exists.
                ToolUtils.GetFullScreenAdvertContent(mContext, pageCode, type, bid, new ToolUtils.onFullScColseListener() {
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

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With isCanBack false the back key is consumed by returning true, so the activity stays
        // open; other keys get default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isCanBack)
                return super.onKeyDown(keyCode, event);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 加载进度条
     */
    private class XsWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress travels as a boxed Integer in obj, and case 1001 unboxes it.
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
            // openOtherHost is checked first; when it returns true the WebView loads nothing and
            // no loader is shown.
            if (ToolUtils.openOtherHost(mContext, url, detailUrl)) {
                return true;
            }
            if (!isFinishing()) {
                myloading.show();
            }
            // Any URL containing "tel:" opens the dialer, and the loader is dismissed at once
            // because no page load follows.
            if (url.contains("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(intent);
                myloading.dismiss();
            } else {
                // Other URLs are reloaded in the same WebView after getFianlUrl. Returning true
                // stops the WebView's own load, so only the finalized URL is fetched.
                if (url != null) {
                    view.loadUrl(ToolUtils.getFianlUrl(url));
                    huRongJavaScriptInterface.setLinkUrl(ToolUtils.getFianlUrl(url), "com.fenvivex.hurong.HRView.MyCenter.TiYanJinWebView");
                }
            }
            return true;

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling on any certificate error stops that page from loading.
            handler.cancel();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // A null title leaves the previous header text. A title containing "form" or "data",
            // for example "data entry", blanks the header text.
            if (view.getTitle() != null) {
                if (!view.getTitle().contains("form") && !view.getTitle().contains("data"))
                    f_webview_head.setMidtxt(view.getTitle());
                else
                    f_webview_head.setMidtxt("");
            }
        }

    }

    /**
     * Created on the main thread during field initialisation, so every message, including those
     * from web callbacks, is handled on the main looper.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.arg1) {

                case 1001:
                    //是否可以返回
                    WebBackForwardList mWebBackForwardList = f_webview_wv.copyBackForwardList();
                    // History size above one means a previous page exists. For example, after
                    // following one link the size is 2 and the close image appears. Only case 1002
                    // hides it again.
                    if (mWebBackForwardList.getSize() > 1)
                        f_webview_head.setLeftCloseimgishow(true);
                    int num = (Integer) msg.obj;
                    // The loader is dismissed only when progress is exactly 100.
                    if (num == 100)
                        myloading.dismiss();
                    break;
                case 1002:
                    f_webview_head.setLeftCloseimgishow(false);
                    f_webview_head.setLefimgIsshow(false);
                    break;
                //重新加载页面
                case 1003:
                    // The loader is skipped while finishing, but the reload still runs.
                    if (!isFinishing()) {
                        myloading.show();
                    }
                    f_webview_wv.reload();
                    break;
            }
        }
    };
}
