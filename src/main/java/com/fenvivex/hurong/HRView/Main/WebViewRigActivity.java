/*
 * Shows one web page, given by the DETAILURL intent extra, inside a WebView under a header bar
 * whose right button opens a share popup. WebView callbacks for progress, page start and timeout
 * become Messages handled by one Handler that switches on arg1. That Handler updates the header
 * icons and the loading dialog. Page JavaScript calls the "hurong" bridge, which calls back into
 * listeners set in initListener to share, hide the back controls or fetch a full-screen ad. Share
 * outcomes go back to the page through its Getshareback function. initListener and initData use
 * the bridge and views created in initValues, so initValues must run first.
 */
package com.fenvivex.hurong.HRView.Main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.base.ExuInterFaceService;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.tools.Myloading;
import com.fenvivex.hurong.tools.SharePop;
import com.fenvivex.hurong.utils.HuRongJavaScriptInterface;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.ToolUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewRigActivity extends BaseActivity{
    /**
     * Request code for the image chooser started by openFileChooser; onActivityResult only handles
     * results with this code.
     */
    private static final int FILECHOOSER_RESULTCODE = 200;
	public static WebViewRigActivity instance = null;
	private WebView f_webview_wv;
	private HuRongJavaScriptInterface huRongJavaScriptInterface;
	private Myloading myloading;
	private Myloading myloading_share;
	private String detailUrl;
	private String rigtxt;
	private String mshareparams;
	private HeadView f_webview_head;
	private View parentview;
	/**
	 * Set by openFileChooser, delivered once in onActivityResult, then cleared.
	 */
	private ValueCallback<Uri> mUploadMessage;
	private Timer mTimer;

	private Context mContext;
	/**
	 * Delay in milliseconds from onPageStarted to the timeout check, so 30000 is 30 seconds.
	 */
	private long timeout = 30000;
	private static final int MSG_PAGE_TIMEOUT = 600;
	private String type;
	/**
	 * 是否可返回
	 */
	private boolean isCanBack=true;

	@Override
	protected int getLayoutId() {
		return R.layout.f_webview;
	}

	@Override
	protected void initValues() {
		instance = this;
		mContext = WebViewRigActivity.this;
		// Two loading dialogs are kept apart: the first covers page loads and is shown at once,
		// the second covers sharing and is driven by MyUMShareListener.
		myloading = new Myloading(mContext);
		myloading_share = new Myloading(mContext);
		myloading.show();
		// Cookies are synced before initData makes the first load.
		ToolUtils.syncCookie(mContext);
		// getExtras() returns null when the intent has no extras, and the chained call then throws
		// NullPointerException.
		detailUrl = getIntent().getExtras().getString("DETAILURL");
		rigtxt = getIntent().getExtras().getString("RIGTXT");
		mshareparams = getIntent().getExtras().getString("MSHAREPARAMS");
		// The decor view is the anchor for the popup opened from onNormal.
		parentview = this.getWindow().getDecorView();
		detailUrl = getIntent().getExtras().getString("DETAILURL");
		f_webview_head = (HeadView) findViewById(R.id.f_webview_head);
		f_webview_wv = (WebView) findViewById(R.id.f_webview_wv);

		WebSettings webSettings = f_webview_wv.getSettings();
		//设置支持javascript
		webSettings.setJavaScriptEnabled(true);
		//启用DOM存储
		webSettings.setDomStorageEnabled(true);
		f_webview_wv.setWebChromeClient(new XsWebChromeClient());
		f_webview_wv.setWebViewClient(new MyWebViewClient());
		// 添加js调用接口
		huRongJavaScriptInterface = new HuRongJavaScriptInterface(mContext);
		// The bridge receives the processed start URL and this class name.
		// shouldOverrideUrlLoading updates it on every navigation it loads itself.
		huRongJavaScriptInterface.setLinkUrl(ToolUtils.getFianlUrl(detailUrl) , "com.fenvivex.hurong.HRView.Main.WebViewRigActivity");
		// Page scripts reach the bridge as the global object "hurong".
		f_webview_wv.addJavascriptInterface(huRongJavaScriptInterface,"hurong");

		LogUtils.i("RIGGGasdasd         "+detailUrl);
	}

	/**
	 * Every sender sets arg1 to pick the case, and only case 1001 reads obj. The timer thread
	 * posts here, so the UI work in each case runs on this handler's thread, not on the timer
	 * thread.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.arg1) {
			// Sent by onProgressChanged with obj holding the progress from 0 to 100.
			case 1001:
				//判断webview是否可返回
				WebBackForwardList backForwardList1 = (WebBackForwardList) f_webview_wv.copyBackForwardList();
				// More than one history entry means there is a page to go back to, so the close
				// icon appears. This case never hides it again.
				if (backForwardList1.getSize() > 1) {
					f_webview_head.setLeftCloseimgishow(true);
				}

				int i = (Integer) msg.obj;
				// The loader is dismissed only at exactly 100. Intermediate values such as 70
				// leave it showing.
				if(i ==100){
					myloading.dismiss();
				}
				break;
			// Sent by onHideLeftimg; both header icons are hidden.
			case 1002:
				f_webview_head.setLeftCloseimgishow(false);
				f_webview_head.setLefimgIsshow(false);
				break;
			case 1003:
				// 刷新页面
				if (!WebViewRigActivity.this.isFinishing()) {
					myloading.show();
				}
				f_webview_wv.reload();
				break;
			// Posted 30 seconds after a page starts. The toast appears only if that load is still
			// below 100 percent.
			case MSG_PAGE_TIMEOUT:
				if (f_webview_wv != null) {
				    if (f_webview_wv.getProgress() < 100) {
						showMyToast("网络连接失败！");
						myloading.dismiss();
				    }
				}
				break;
			}
		};
	};
	@Override
	protected void onResume() {
		super.onResume();

		// The analytics resume here is paired with the pause in onPause.
		MobclickAgent.onResume(this);
		// Closes any share loader still showing when the activity returns to the foreground.
		if (myloading_share != null && myloading_share.isShowing()) {
			myloading_share.dismiss();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
		if (requestCode == FILECHOOSER_RESULTCODE) {
			if (null == mUploadMessage) {
				return;
			}
			// A cancelled pick or a missing intent delivers null. The callback is still answered,
			// so the page's file input is released.
			Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
			mUploadMessage.onReceiveValue(result);
			mUploadMessage = null;
		}
	}

	@Override
	protected void initListener() {
		//js调用android的方法
		huRongJavaScriptInterface.setOnShareListener(new HuRongJavaScriptInterface.OnExuSahreListener() {
			@Override
			public void onNormal(String shareParams) {
				UMShareListener mShareListener;
				try {
					JSONObject jsonObject = new JSONObject(shareParams);
					if(!jsonObject.isNull("Interfaceparam")){
						String	Interfaceparam = jsonObject.getJSONObject("Interfaceparam").toString();
						mShareListener = new MyUMShareListener(Interfaceparam);
					}else{
						mShareListener = new MyUMShareListener("");
					}
					SharePop sp = new SharePop( WebViewRigActivity.this, shareParams,mShareListener);
					sp.showAtLocation(parentview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onNeedLogin(String shareParams) {
				ToolUtils.CheckLogin(mContext,new ToolUtils.CheckLoginListener() {

					@Override
					public void loginstate(boolean islogin) {
						UMShareListener mShareListener;
						try {
						if(islogin){
							JSONObject jsonObject = new JSONObject(shareParams);
							if(!jsonObject.isNull("Interfaceparam")){
								String	Interfaceparam = jsonObject.getJSONObject("Interfaceparam").toString();
								mShareListener = new MyUMShareListener(Interfaceparam);
							}else{
								mShareListener = new MyUMShareListener("");
							}
							SharePop sp = new SharePop( WebViewRigActivity.this, shareParams,mShareListener);
							sp.showAtLocation(f_webview_wv, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
						}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
			}
		});

		huRongJavaScriptInterface.setOnexcuJsListener(new HuRongJavaScriptInterface.OnexcuJsListener() {

			@Override
			public void onHideLeftimg() {
				Message msg = new Message();
				msg.arg1 = 1002;
				handler.sendMessage(msg);
				 // Once cleared, the hardware back key does nothing for the rest of this activity.
				 // No code in this class sets isCanBack back to true.
				 isCanBack = false;
				huRongJavaScriptInterface.setisCanBack(isCanBack);
			}

			@Override
			public void onShowRigHeadTxt(String loadType, String text, String linkUrl,String pageCode,String params) {

			}

			@Override
			public void onShowShareRig(String text, String url, String shareparams) {

			}

			@Override
			public void onShowFullAd(String pageCode, String userMessage,
									 String bid) {
				// Both callbacks are empty, so this activity takes no action when no ad exists or
				// the ad is closed.
				ToolUtils.GetFullScreenAdvertContent(mContext, pageCode, userMessage, bid, new ToolUtils.onFullScColseListener() {
					@Override
					public void noAdMsg() {
					}
					@Override
					public void closeClick() {
						
					}
				});
			}

			@Override
			public void onexcuJs(String[] imgurls, String[] linkurl) {

			}
		});
		
		f_webview_head.setTopviewClickListener(new HeadView.TopviewClickListener() {
			@Override
			public void backClickListener() {
				if (f_webview_wv.canGoBack()) {
					f_webview_wv.goBack();
				} else {
					finish();
				}
			}

			@Override
			public void operatorClickListener() {
				LogUtils.i("RIGGGasdasd         点击了");
				// Header sharing uses the MSHAREPARAMS extra rather than page data, and requires a
				// login.
				ToolUtils.CheckLogin(mContext,new ToolUtils.CheckLoginListener() {

					@Override
					public void loginstate(boolean islogin) {
						UMShareListener mShareListener;
						try {
							if(islogin){
								JSONObject jsonObject;
								jsonObject = new JSONObject(mshareparams);
								if(!jsonObject.isNull("Interfaceparam")){
									String	Interfaceparam = jsonObject.getJSONObject("Interfaceparam").toString();
									mShareListener = new MyUMShareListener(Interfaceparam);
								}else{
									mShareListener = new MyUMShareListener("");
								}
								SharePop sp = new SharePop( WebViewRigActivity.this, mshareparams,mShareListener);
								sp.showAtLocation(f_webview_wv, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});

			}
		});
		
		f_webview_head.setTopviewCloseClickListener(new HeadView.TopviewCloseClickListener() {
			@Override
			public void closeClickListener() {
					finish();
			}
		});
	}

	/**
	 * Holds the Interfaceparam text for one share. Every outcome closes the share loader and
	 * reports a result code to the page: 1 success, -1 error, 0 cancel.
	 */
	class MyUMShareListener implements UMShareListener {
		private String myInterfaceparam;

        public MyUMShareListener(String Interfaceparam) {
			myInterfaceparam = Interfaceparam;
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
            SocializeUtils.safeShowDialog(myloading_share);
        }
        
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            SocializeUtils.safeCloseDialog(myloading_share);
            
            // A non-null value, including "", starts ExuInterFaceService with it as the
            // "Interfaceparam" extra.
            if (myInterfaceparam != null) {
				Intent i = new Intent(WebViewRigActivity.this, ExuInterFaceService.class);
				i.putExtra("Interfaceparam", myInterfaceparam);
				startService(i);
			}
            // For example, a successful share produces
            // Getshareback('{"name":"<platform>","result":"1"}'), with the platform taken from
            // share_media's string form.
            JsParse("{\"name\":\""+share_media+"\",\"result\":\"1\"}");
        }
        
        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            SocializeUtils.safeCloseDialog(myloading_share);
            JsParse("{\"name\":\""+share_media+"\",\"result\":\"-1\"}");
        }
        
        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            SocializeUtils.safeCloseDialog(myloading_share);
            JsParse("{\"name\":\""+share_media+"\",\"result\":\"0\"}");
        }
    }
	
	public void JsParse(String name) {
		// The JSON goes inside single quotes, so the page must define a global Getshareback that
		// takes one string argument.
		f_webview_wv.loadUrl("javascript:Getshareback('"+name+"')");
	}
	

	@Override
	protected void initData() {
		f_webview_wv.loadUrl(ToolUtils.getFianlUrl(detailUrl));
		// RIGTXT supplies the header's right-hand text.
		f_webview_head.setRigtxt(rigtxt);

	}

	
	private class MyWebViewClient extends WebViewClient {

		@Override
		public void onPageStarted(WebView view, String url,
				Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// Each page start creates its own Timer. Its single task posts MSG_PAGE_TIMEOUT and
			// then cancels that Timer.
			mTimer = new Timer();
			// 超时提醒定时器
			final TimerTask tt = new TimerTask() {
				public void run() {
					Message m = new Message();
					m.arg1 = MSG_PAGE_TIMEOUT;
					handler.sendMessage(m);
					mTimer.cancel();
					mTimer.purge();
				}
			};
			mTimer.schedule(tt, timeout);

		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// Any certificate error stops the load instead of continuing.
			handler.cancel();
		};

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// When ToolUtils handles the URL as another host, the event is consumed and nothing
			// loads here.
			if (ToolUtils.openOtherHost(WebViewRigActivity.this, url, detailUrl)) {
				return true;
			}
			if ((!WebViewRigActivity.this.isFinishing()) && !url.contains("tel:")) {
				myloading.show();
			}
			// tel: links open the dialer with the number, and the WebView stays on the current
			// page.
			if(url.contains("tel:")){
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url)); 
				startActivity(intent); 
			}else if(url!=null){
				// The bridge URL is set before loading, so it matches the page being loaded.
				huRongJavaScriptInterface.setLinkUrl(ToolUtils.getFianlUrl(url) , "com.fenvivex.hurong.HRView.Main.WebViewRigActivity");
				view.loadUrl(ToolUtils.getFianlUrl(url));
			}

			// Always returns true, so the WebView never navigates by itself. Every load goes
			// through view.loadUrl above.
			return true;
		}


		@Override
		public void onPageFinished(WebView view, final String url) {



			//获取页面title
			if (view.getTitle() != null) {
				f_webview_head.setMidtxt(""+view.getTitle());
				// A title containing a dot, such as "a.b", is replaced by the fixed name, and the
				// bridge is not marked finished. A title without a dot is shown as is and sets
				// that flag.
				if (view.getTitle().contains(".")) {
					f_webview_head.setMidtxt("互融CLUB");
				}else{
					f_webview_head.setMidtxt(""+view.getTitle());
					huRongJavaScriptInterface.setIsFinsh(true);
				}
			}
		}
	}

	/**
	 * 加载进度的改变
	 * 
	 *
	 */
	private class XsWebChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// Progress goes through the handler as message 1001 instead of updating views here.
			Message msg = new Message();
			msg.arg1 = 1001;
			msg.obj = newProgress;
			handler.sendMessage(msg);
		}

		public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
			mUploadMessage = uploadMsg;
			Intent i = new Intent(Intent.ACTION_GET_CONTENT);
			i.addCategory(Intent.CATEGORY_OPENABLE);
			i.setType("image/*");
			startActivityForResult(Intent.createChooser(i,"File Chooser"), FILECHOOSER_RESULTCODE);
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
		}
	}

	/**
	 * 软键盘回退键时webView回退
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When isCanBack is false, the back key is consumed and nothing happens.
		if (keyCode== KeyEvent.KEYCODE_BACK ){
			if(isCanBack){
				if (f_webview_wv.canGoBack()) {
					f_webview_wv.goBack();
				} else {
					finish();
				}
			}

		}else {
			return super.onKeyDown(keyCode, event);
		}

		// Reached only for the back key, which is reported as handled in every case.
		return true;
	}

}
