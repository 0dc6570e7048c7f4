/*
 * Shows an HTML form handed over in the URL-encoded "FORMDATA" extra, inside a JavaScript-enabled
 * WebView that exposes HuRongJavaScriptInterface as "hurong". A loading dialog opens immediately
 * and is closed by handler once a titled page reports 100 percent progress; later link clicks
 * reopen it, and tel: links go to the dialer instead. The public static instance and public
 * handler let other classes post messages here: 1001 carries progress, 1002 hides the header back
 * button, and 1003 shows loading and reloads the page. The page can also lock the back key through
 * the onHideLeftimg callback.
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
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.tools.Myloading;
import com.fenvivex.hurong.utils.HuRongJavaScriptInterface;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.ToolUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class XWCGWebAcitvity extends BaseActivity {

	private Context mContext;
	private WebView xwcg_wv;
	private HeadView xwcg_head;
	private HuRongJavaScriptInterface huRongJavaScriptInterface;
	String formdata = "";
	/**
	 * Set to the newest instance in initValues; nothing here clears it when the activity finishes.
	 */
	public static XWCGWebAcitvity instance;
	private Myloading myloading;
	@Override
	protected int getLayoutId() {
		return R.layout.f_xwcg_web;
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
		myloading = new Myloading(mContext);
		myloading.show();
		ToolUtils.syncCookie(mContext);
		xwcg_wv = (WebView) findViewById(R.id.xwcg_wv);
		xwcg_head = (HeadView) findViewById(R.id.xwcg_head);
		formdata = getIntent().getExtras().getString("FORMDATA");
		try {
			// Turns the encoded extra back into markup, so "%3Cform%3E" becomes "<form>" and "+"
			// becomes a space; if decoding fails, the encoded text is loaded as it is.
			formdata = URLDecoder.decode(formdata, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		xwcg_wv.getSettings().setJavaScriptEnabled(true);
		xwcg_wv.setWebChromeClient(new XsWebChromeClient());
		xwcg_wv.setWebViewClient(new MyWebViewClient());
		huRongJavaScriptInterface = new HuRongJavaScriptInterface(mContext);
		xwcg_wv.addJavascriptInterface(huRongJavaScriptInterface, "hurong");
		// The decoded HTML is loaded as data rather than fetched from a URL.
		xwcg_wv.loadData(formdata, "text/html", "UTF-8");
	}

	@Override
	protected void initListener() {
		xwcg_head.setTopviewClickListener(new HeadView.TopviewClickListener() {

			@Override
			public void operatorClickListener() {

			}

			@Override
			public void backClickListener() {
				finish();
			}
		});
		huRongJavaScriptInterface.setOnexcuJsListener(new HuRongJavaScriptInterface.OnexcuJsListener() {

			@Override
			public void onexcuJs(String[] imgurls, String[] linkurl) {

			}

			@Override
			public void onShowShareRig(String text, String url,
					String shareparams) {

			}

			@Override
			public void onShowRigHeadTxt(String loadType, String text,
					String linkUrl, String pageCode, String params) {

			}

			@Override
			public void onHideLeftimg() {
				LogUtils.i("HIDEEEE  11111");
				// The header change goes through handler, so it runs on the thread that created
				// handler rather than on the caller's thread.
				Message msg = new Message();
				msg.arg1 = 1002;
				handler.sendMessage(msg);
				// From here on onKeyDown swallows the back key, and the interface is given the
				// same flag.
				isCanBack = false;
				huRongJavaScriptInterface.setisCanBack(isCanBack);
			}

			@Override
			public void onShowFullAd(String pageCode, String type, String bid) { 
				//全屏广告
				ToolUtils.GetFullScreenAdvertContent(mContext, pageCode, type, bid, new ToolUtils.onFullScColseListener() {
					
					@Override
					public void noAdMsg() {
						
					}
					
					@Override
					public void closeClick() {
						
					}
				});
			}
			
		});
	}

	@Override
	protected void initData() {

	}

	// 为false时屏蔽返回键
	private boolean isCanBack = true;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning true consumes the key, so super never sees it and the activity stays open.
			if (isCanBack == false) {
				return true;
			} else {
				return super.onKeyDown(keyCode, event);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	private class MyWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// The loading dialog reopens for every navigation except tel: links, which leave the
			// current page in place.
			if(!isFinishing() && !url.contains("tel:")){
				myloading.show();
			}
			//拨打电话
			if (url.contains("tel:")) {
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
				startActivity(intent);
			}else if (url != null) {
				// The URL passes through ToolUtils.getFianlUrl, and the same rewritten value is
				// both loaded and reported to the interface; returning true keeps the WebView from
				// loading the raw URL itself.
				view.loadUrl(ToolUtils.getFianlUrl(url));
				huRongJavaScriptInterface.setLinkUrl(ToolUtils.getFianlUrl(url), "com.fenvivex.hurong.HRView.Main.XWCGWebAcitvity");
			}
			return true;
		}
		   @Override
	        public void onReceivedSslError(WebView view, SslErrorHandler handler,
	                SslError error) {
	            // Any SSL error cancels that load instead of proceeding.
	            handler.cancel();
	        }

		@Override
		public void onPageFinished(WebView view, String url) {
			if (view.getTitle() != null) {
				// A title containing "form" or "data" clears the header text; any other title is
				// shown unchanged.
				if (view.getTitle().contains("form")
						|| view.getTitle().contains("data")) {
					xwcg_head.setMidtxt("");
				} else {
					xwcg_head.setMidtxt(view.getTitle());
				}
			}
			
		}
	}

	private class XsWebChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// While the title is empty or contains "form", progress is not forwarded, so the
			// loading dialog stays open until a later page reaches 100.
			if (view.getTitle() != null && !view.getTitle().equals("") && !view.getTitle().contains("form")) {//如果加载的网页是form空白页就不显示进度
				Message msg = new Message();
				msg.arg1 = 1001;
				msg.obj = newProgress;
				handler.sendMessage(msg);
			}
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);

		}
	}

	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.arg1) {
			case 1001:
				// Only a progress of 100 closes the dialog; lower values are ignored.
				if ((Integer) msg.obj == 100) {
					myloading.dismiss();
				}
				break;
			case 1002://隐藏头部返回按钮
				xwcg_head.setLeftIsShow(false);
				break;
			case 1003:
				// Reopens the loading dialog before the reload unless the activity is finishing;
				// the next progress of 100 closes it again.
				if(!isFinishing()){
					myloading.show();
				}
				xwcg_wv.reload();
				break;
			}
		}
	};

}
