/*
 * Shows a web page in a WebView with a loading dialog that closes when progress reaches 100 or a
 * 60-second timer fires. The URL from the intent extra gets query parameters appended before it is
 * loaded. Progress and timeout both reach the dialog through the shared handler, told apart by
 * arg1. Back, from the header or the key, steps through the WebView's history before closing the
 * activity.
 */
package com.fenvivex.hurong.personal.activity;

import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.base.ManageActivity;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.tools.FlippingLoadingDialog;
import com.fenvivex.hurong.utils.Constants;
import com.fenvivex.hurong.utils.HuRongJavaScriptInterface;
import com.fenvivex.hurong.utils.ToolUtils;

public class JiFenActivity extends BaseActivity {
	private WebView jifen_webview;
	private HeadView jifen_title;
	private String detailsurl;
	private FlippingLoadingDialog flippingLoadingDialog;
	/**
	 * 页面加载完毕或超时后关闭加载框
	 */
	public Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Switches on arg1, not what: the timeout message is built with what=0 and arg1=1002.
			switch (msg.arg1) {
			case 1001:
				// obj carries the boxed progress value; any value below 100 leaves the dialog
				// open.
				if((int)msg.obj==100){					
					if(flippingLoadingDialog.isShowing()){
						flippingLoadingDialog.dismiss();
					}
				}
				break;
			case 1002:
				if(flippingLoadingDialog.isShowing()){
					flippingLoadingDialog.dismiss();
				}
				break;
			default:
				break;
			}
		}
	};
	@Override
	protected int getLayoutId() {
		return R.layout.activity_jifen;
	}

	@Override
	protected void initValues() {
		ManageActivity.addActiviy("JiFenActivity", this);
		flippingLoadingDialog = new FlippingLoadingDialog(this, "请稍后");
		jifen_webview=(WebView)findViewById(R.id.jifen_web);
		jifen_title=(HeadView)findViewById(R.id.jifen_title);
		// The intent must carry extras; the "detailsurl" string is then edited in place and reused
		// for link checks.
		detailsurl = getIntent().getExtras().getString("detailsurl");
		WebSettings webSettings = jifen_webview.getSettings();
		webSettings.setJavaScriptEnabled(true);
		jifen_webview.setWebChromeClient(new XsWebChromeClient());
		jifen_webview.setWebViewClient(new MyWebViewClient());
		// Pages can call this object from script under the name "hurong".
		jifen_webview.addJavascriptInterface(new HuRongJavaScriptInterface(JiFenActivity.this),"hurong");
		if(!ToolUtils.ReadConfigStringData(this,Constants.SERCETID,"").equals("")){
			if (!detailsurl.contains("?")) {
				detailsurl+="?SecretID="+ToolUtils.ReadConfigStringData(this,Constants.SERCETID,"")+"&fromplat=android";	
			}else {
				detailsurl+="&SecretID="+ToolUtils.ReadConfigStringData(this,Constants.SERCETID,"")+"&fromplat=android";
			}
		}else {
			if (!detailsurl.contains("?")) {
				detailsurl+="?"+"fromplat=android";		
			}else {
				detailsurl+="&"+"fromplat=android";	
			}	
		}
		jifen_webview.loadUrl(detailsurl);
		flippingLoadingDialog.show();	
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Every resume queues another 60-second timeout; the isShowing check makes repeated
		// dismissals harmless.
		handler.sendMessageDelayed(handler.obtainMessage(0, 1002, 0), 60000);
	}
	@Override
	protected void initListener() {
		jifen_title.setTopviewClickListener(new HeadView.TopviewClickListener() {

			@Override
			public void operatorClickListener() {
				
			}

			@Override
			public void backClickListener() {
				if(jifen_webview.canGoBack()){
					jifen_webview.goBack();
				}else {
					finish();
				}			
			}
		});
	}

	private class XsWebChromeClient extends WebChromeClient {
		public void onProgressChanged(WebView view, int newProgress) {
			Message msg=new Message();
			msg.arg1=1001;
			msg.obj=newProgress;
			handler.sendMessage(msg);
		}
	}
	
	private class MyWebViewClient extends WebViewClient {
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// detailsurl here already includes the appended parameters; when the helper returns
			// false, the link loads in this same WebView.
			if (ToolUtils.openOtherHost(JiFenActivity.this, url, detailsurl)) {
				return true;
			}
			view.loadUrl(url);
			return true;
		}

		public void onPageFinished(WebView view, String url) {
		};
	}
	
	@Override
	protected void initData() {
		
	}
	@Override
	public void click(View v) {
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of zero makes holding the key step back only once.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			if (jifen_webview.canGoBack()) {
				jifen_webview.goBack();
			} else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
