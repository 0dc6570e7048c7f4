/*
 * Shows HTML form markup passed in the launching intent inside a WebView, then reports back to the
 * caller when the page signals completion. initValues URL-decodes the "FORMDATA" extra and loads
 * it as inline HTML, with JavaScript and DOM storage on and a HuRongJavaScriptInterface exposed to
 * page scripts. initListener registers the interface callbacks: one sets a result code picked from
 * the "PAGECODE" extra and finishes, another hides the header's back item and blocks the hardware
 * back key. WebView callbacks post messages to the handler for header and dialog changes, and the
 * loading dialog shown at start is dismissed once progress hits 100 or a titled page finishes.
 */
package com.fenvivex.hurong.HRView.MyCenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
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

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class ChongzhiWebViewActivity extends BaseActivity{
	
	
	
	private Context mContext;

	private WebView xwcg_wv;
	private HeadView xwcg_head;

	String formdata="";
	
	private HuRongJavaScriptInterface huRongJavaScriptInterface;
	
	private String pageName;
	
	private Myloading myloading;
	
	private boolean isCanBack = true;
	
	 /**
	  * Dispatches on arg1, not what: 1001 carries load progress as a boxed Integer in obj and
	  * dismisses the dialog only at exactly 100, while 1002 hides the header's left item.
	  */
	 public Handler handler = new Handler(){

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.arg1) {
				case 1001:
					// The cast holds because the only 1001 sender, XsWebChromeClient, boxes an int
					// progress into obj.
					if((Integer)msg.obj==100){
						myloading.dismiss();
					}
					break;
				case 1002:
					xwcg_head.setLeftIsShow(false);
					break;
				}

			}
			
		};
	
	@Override
	protected int getLayoutId() {
		return R.layout.f_xwcg_web;
	}

	@Override
	protected void initValues() {
		
		mContext = this;
		
		myloading = new Myloading(mContext);
		myloading.show();
		
		ToolUtils.syncCookie(mContext);
		
		xwcg_wv = (WebView) findViewById(R.id.xwcg_wv);
		xwcg_head = (HeadView) findViewById(R.id.xwcg_head);
		
		// The intent must carry extras, or getExtras() returns null and this line throws; pageName
		// must also be non-null for the equals calls in initListener.
		formdata = getIntent().getExtras().getString("FORMDATA");
		pageName = getIntent().getExtras().getString("PAGECODE");
		
		
		try {
			// Decoding maps %XX sequences to bytes and "+" to a space, so "%3Cform%3E" becomes
			// "<form>"; if the exception is caught, formdata stays in its encoded form.
			formdata = URLDecoder.decode(formdata, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		
		WebSettings webSettings = xwcg_wv.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		
		xwcg_wv.setWebChromeClient(new XsWebChromeClient());
		xwcg_wv.setWebViewClient(new MyWebViewClient());
		
		huRongJavaScriptInterface = new HuRongJavaScriptInterface(mContext);
		// Page scripts reach the interface object under the name "hurong".
		xwcg_wv.addJavascriptInterface(huRongJavaScriptInterface, "hurong");
		
		
		xwcg_wv.loadData(formdata, "text/html", "UTF-8");
		
		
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
		
		xwcg_head.setTopviewClickListener(new HeadView.TopviewClickListener() {
			
			@Override
			public void operatorClickListener() {
				
			}
			
			@Override
			public void backClickListener() {
				finish();
			}
		});	
		
		
		// Result code depends on the caller's class name: PlanBuyActivity gives 10041,
		// ProjectBuyActivity 10042, SxmBuyActivity 10044, and any other page 10043.
		huRongJavaScriptInterface.setOnChongZhiSucBtnClickListener(new HuRongJavaScriptInterface.OnChongZhiSucBtnClickListener() {
			
			@Override
			public void onexcuJs() {
				if (pageName.equals("com.fenvivex.hurong.HRView.TouZi.PlanBuyActivity")) {
					setResult(10041);
				}else if (pageName.equals("com.fenvivex.hurong.HRView.TouZi.ProjectBuyActivity")) {
					setResult(10042);
				}else if (pageName.equals("com.fenvivex.hurong.HRView.TouZi.SxmBuyActivity")) {
					setResult(10044);
				}else{
					setResult(10043);
				}
				finish();
			}
		});
		
		
		huRongJavaScriptInterface.setOnexcuJsListener(new HuRongJavaScriptInterface.OnexcuJsListener() {
			
			@Override
			public void onexcuJs(String[] imgurls, String[] linkurl) {
				
			}
			
			@Override
			
			public void onHideLeftimg() {
				// The header change goes through the handler, while the back flag below is set
				// directly on this callback's thread.
				Message msg = new Message();
				msg.arg1 = 1002;
				handler.sendMessage(msg);
				
				// Nothing in this class sets isCanBack back to true, so once hidden the back key
				// stays blocked until the activity finishes some other way; the interface gets the
				// same value.
				isCanBack = false;
				huRongJavaScriptInterface.setisCanBack(isCanBack);
				
			}

			@Override
			public void onShowRigHeadTxt(String loadType, String text,
					String linkUrl, String pageCode, String params) {
				
			}

			@Override
			public void onShowFullAd(String pageCode,String type, String bid) {
				ToolUtils.GetFullScreenAdvertContent(mContext, pageCode, type, bid, new ToolUtils.onFullScColseListener() {
					
					@Override
					public void closeClick() {
						
					}

					@Override
					public void noAdMsg() {
						
					}
				});


			
			}

			@Override
			public void onShowShareRig(String text, String url, String shareparams) {
				
			}

		});
		
	}

	@Override
	protected void initData() {
		
	};
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Back passes to the default handling only while isCanBack is true; otherwise it is
		// consumed and ignored, and all other keys take the default path.
		if (keyCode == KeyEvent.KEYCODE_BACK) { 
			if(isCanBack){
				return super.onKeyDown(keyCode, event); 
			}
			return true; 
		}  
		return super.onKeyDown(keyCode, event); 
	}
	
	
	private class XsWebChromeClient extends WebChromeClient{
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			
			// Progress reaches the UI only through the handler, which dismisses the dialog at 100.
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
	
	private class MyWebViewClient extends WebViewClient{
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			
			// 通过打电话方式
			if (url.contains("tel:")) {
				// Any URL containing "tel:" opens the dialer prefilled, not an actual call; every
				// other URL is rewritten by ToolUtils.getFianlUrl and loaded here, and returning
				// true keeps the WebView from navigating on its own.
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
				startActivity(intent);
			}else {
				if(url!=null){
					view.loadUrl(ToolUtils.getFianlUrl(url));
				}
			}
			
		return true;
			
		}
		
		@Override
		
		public void onPageFinished(WebView view, String url) {
			if(view.getTitle() !=null){

				// Titles containing "data" or "form" leave the header blank; the dialog is
				// dismissed only when the page has a title at all.
				if(view.getTitle().contains("data") || view.getTitle().contains("form") ){
					xwcg_head.setMidtxt("");
				}else{
					xwcg_head.setMidtxt(view.getTitle());
				}
				
				myloading.dismiss();
			}
			
		}
		
		
	}


	
	
	
	
}
