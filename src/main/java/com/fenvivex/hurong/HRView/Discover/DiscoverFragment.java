/*
 * Shows a configured web page inside a pull-to-refresh scroll view and keeps the user on it.
 * initValues builds the view: it reads the page URL from saved config, loads it into the WebView,
 * and turns on JavaScript with a "hurong" bridge. Pulling down reloads the WebView. Load progress
 * goes to the shared handler, which ends the refresh spinner at 100 percent. Links the page opens
 * are sent elsewhere instead of loading in place.
 */
package com.fenvivex.hurong.HRView.Discover;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseFragment;
import com.fenvivex.hurong.myview.Refresh.XScrollView;
import com.fenvivex.hurong.tools.Myloading;
import com.fenvivex.hurong.utils.Constants;
import com.fenvivex.hurong.utils.HuRongJavaScriptInterface;
import com.fenvivex.hurong.utils.ToolUtils;
import com.umeng.analytics.MobclickAgent;

public class DiscoverFragment extends BaseFragment {
    private Activity mContext;
    private WebView discover_wv;
    private XScrollView discover_frament_xsc;
    private String discoverurl;
    private Myloading myloading;

    public DiscoverFragment() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.f_discver_fragment;
    }

    @Override
    protected void initValues() {
        MobclickAgent.onEvent(getActivity(), "4000");
        mContext = getActivity();
        discover_frament_xsc = (XScrollView) mContext
                .findViewById(R.id.discover_frament_xsc);
        // Only pull-to-refresh is used, so the load-more callback below is left empty.
        discover_frament_xsc.setPullLoadEnable(false);
        LinearLayout contentview = (LinearLayout) View.inflate(mContext,
                R.layout.f_discover_main_view, null);
        discover_frament_xsc.setContentView(contentview);
        discover_wv = (WebView) contentview.findViewById(R.id.discover_wv);
        String h5url = ToolUtils.ReadConfigStringData(mContext,
                Constants.DISCOVER_URL, "");
        // The base URL is kept so that shouldOverrideUrlLoading can pass it to
        // ToolUtils.openOtherHost when checking later links.
        discoverurl = ToolUtils.getFianlUrl(h5url);
        discover_wv.loadUrl(ToolUtils.getFianlUrl(h5url));
        discover_wv.getSettings().setJavaScriptEnabled(true);
        discover_wv.setWebChromeClient(new XsWebChromeClient());
        discover_wv.setWebViewClient(new MyWebViewClient());

        HuRongJavaScriptInterface huRongJavaScriptInterface = new HuRongJavaScriptInterface(
                mContext);
        // Page scripts reach the bridge object under the name "hurong".
        discover_wv.addJavascriptInterface(huRongJavaScriptInterface, "hurong");
    }

    @Override
    protected void initListener() {
        discover_frament_xsc
                .setIXScrollViewListener(new XScrollView.IXScrollViewListener() {
                    @Override
                    public void onRefresh() {
                        // The refresh spinner is not stopped here. It stops once the progress
                        // messages report 100 percent, or if a progress value fails to parse.
                        discover_wv.reload();
                    }

                    @Override
                    public void onLoadMore() {

                    }
                });
    }

    @Override
    protected void initData() {

    }

    private class XsWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Each progress update goes through the handler with arg1 1001 and the percentage in
            // obj.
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
            // Links that openOtherHost accepts for this base URL count as handled, and the WebView
            // does not load them.
            if (ToolUtils.openOtherHost(mContext, url, discoverurl)) {
                return true;
            }
            // Any URL containing "tel:" opens the phone dialer instead of loading as a page.
            if (url.contains("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(intent);
            } else {
                // Returning true below means this WebView never navigates itself. Every other link
                // goes to ToolUtils.loadWeb.
                ToolUtils.loadWeb(mContext, ToolUtils.getFianlUrl(url));
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {

        }
    }

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.arg1) {
                case 1001:
                    try {
                        // obj is the boxed progress int, so a value of 100 parses to 100 and stops
                        // the refresh. Intermediate values such as 40 leave it running.
                        int result = Integer.parseInt(msg.obj.toString());
                        if (result == 100) {
                            discover_frament_xsc.stopRefresh();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A bad progress value still stops the spinner, so it cannot hang.
                        discover_frament_xsc.stopRefresh();
                    }
                    break;
                case 50121:
                    // This message re-reads the configured URL, so a changed config value is
                    // loaded without rebuilding the fragment.
                    String h5url = ToolUtils.ReadConfigStringData(mContext,
                            Constants.DISCOVER_URL, "");
                    discover_wv.loadUrl(ToolUtils.getFianlUrl(h5url));
                    break;
                default:
                    break;
            }
        }

        ;
    };

}
