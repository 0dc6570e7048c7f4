/*
 * Runs the "more" screen, whose rows open feedback, settings, help and about pages, a share popup,
 * a dial dialog and logout. initData starts two async requests. Dictionary/GetDictionaryList items
 * are parsed with Gson and passed through the activity's Handler to fill aboutUsUrl and helpUrl.
 * Users/GetShareByUser fills the three share fields that share() sends. These fields stay null
 * until their responses arrive, so earlier clicks pass null along. Share results return through
 * onActivityResult to the share library.
 */
package com.fenvivex.hurong.personal.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.base.MainActivity;
import com.fenvivex.hurong.base.ManageActivity;
import com.fenvivex.hurong.base.WebViewActivity;
import com.fenvivex.hurong.bean.DictionaryInfo;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.tools.FlippingLoadingDialog;
import com.fenvivex.hurong.tools.SharePopuWindow;
import com.fenvivex.hurong.utils.Constants;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.ToolUtils;
import com.umeng.socialize.Config;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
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

public class MoreActivity extends BaseActivity {

	private RelativeLayout more_feedback_rl, more_share_rl, more_set_rl,
			more_service_rl, more_help_rl, more_aboutmy_rl;
	private TextView more_loggingOut_btn;
	private HeadView more_headview;
	private SharePopuWindow sharePopuWindow;
	private UMImage umImage;
	private UMShareAPI mShareAPI = null;
	/**
	 * Set only by the handler from the "AboutUs" dictionary entry.
	 */
	private String aboutUsUrl;
	private String helpUrl;
	/**
	 * Together with share_tiele and share_contentUrl, set only when GetShareByUser answers with
	 * status 1.
	 */
	private String share_content;
	private String share_tiele;
	private String share_contentUrl;
	private String myInviteURL;

	@Override
	protected int getLayoutId() {
		return R.layout.more_activity;
	}

	@Override
	protected void initValues() {
		ManageActivity.addActiviy("MoreActivity", this);
		// Kept as a local variable because it is handed to the share library's Config as its
		// progress dialog, with the library's toast tips turned off.
		FlippingLoadingDialog flippingLoadingDialog = new FlippingLoadingDialog(
				this, "请稍后");
		umImage = new UMImage(this,
				"http://www.umeng.com/images/pic/social/integrated_3.png");

		more_headview = (HeadView) findViewById(R.id.more_headview);
		more_feedback_rl = (RelativeLayout) findViewById(R.id.more_feedback_rl);
		more_share_rl = (RelativeLayout) findViewById(R.id.more_share_rl);
		more_set_rl = (RelativeLayout) findViewById(R.id.more_set_rl);
		more_service_rl = (RelativeLayout) findViewById(R.id.more_service_rl);
		more_help_rl = (RelativeLayout) findViewById(R.id.more_help_rl);
		more_aboutmy_rl = (RelativeLayout) findViewById(R.id.more_aboutmy_rl);
		more_loggingOut_btn = (TextView) findViewById(R.id.more_loggingOut_btn);
		sharePopuWindow = new SharePopuWindow(this);
		mShareAPI = UMShareAPI.get(this);
		Config.IsToastTip = false;
		Config.dialog = flippingLoadingDialog;
	}

	@Override
	protected void initListener() {
		more_headview.setTopviewClickListener(new HeadView.TopviewClickListener() {

			@Override
			public void operatorClickListener() {

			}

			@Override
			public void backClickListener() {
				finish();
			}
		});

		more_share_rl.setOnClickListener(new View.OnClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View view) {
				// The popup is anchored to the bottom centre of the more_ly view.
				sharePopuWindow.showAtLocation(
						(View) findViewById(R.id.more_ly),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});

		sharePopuWindow
				.OnItemCLickListener(new SharePopuWindow.SharePopuWindowItemClickListener() {
					@Override
					public void itemclick(int resid) {
						// The popup reports the clicked view id, and share() dispatches on it.
						share(resid);
					}
				});

		more_service_rl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						MoreActivity.this);
				builder.setMessage("呼叫客服热线：4000-000-000");
				builder.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// ACTION_DIAL opens the dialer with the number filled in and
								// places no call itself.
								Intent intent = new Intent(
										Intent.ACTION_DIAL,
										Uri.parse("tel:"
												+ "4000-000-000"));
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(intent);
								dialog.dismiss();
							}
						});
				builder.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				builder.create().show();
			}
		});

		more_loggingOut_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens login with CANGOBACK false, so back there returns to MainActivity instead
				// of to this finished screen.
				Intent intent = new Intent(MoreActivity.this,
						LoginActivity.class);
				intent.putExtra("CANGOBACK", false);
				startActivity(intent);
				MainActivity.instance.handler.sendEmptyMessage(5008);
				// loginout() reads SERCETID from config while building its request, so it must run
				// before the id is cleared on the next line; after that the request no longer
				// needs config.
				loginout();
				ToolUtils.WriteConfigData(MoreActivity.this,
						Constants.SERCETID, "");
				finish();
			}
		});

	}

	@Override
	protected void initData() {
		// Both requests are async and write separate fields, so their order does not matter.
		getmore();
		getshare();
	}

	@Override
	public void click(View v) {
		// The bundle is built for every click but attached only for help and about, with empty
		// product fields and PAGETYPE "discover"; feedback and settings ignore it.
		Intent intent = new Intent(MoreActivity.this, WebViewActivity.class);
		Bundle b = new Bundle();
		b.putString("WEB_PRONAME", "");
		b.putString("WEB_BORROWID", "");
		b.putString("NEEDAMOUNT", "");
		b.putString("WEB_RATE", "");
		b.putString("WEB_DATE", "");
		b.putString("WEB_PROTYPE", "");
		b.putString("PAGETYPE", "discover");
		switch (v.getId()) {
		case R.id.more_feedback_rl:
			startActivity(new Intent(MoreActivity.this, FeedbackActivity.class));
			break;
		case R.id.more_set_rl:
			startActivity(new Intent(MoreActivity.this, SetActivity.class));
			break;
		case R.id.more_help_rl:
			// Passes helpUrl, which is null if the dictionary response has not arrived yet.
			b.putString("WEB_TITLE", "帮助中心");
			b.putString("WEB_DETAILSURL", helpUrl);
			intent.putExtras(b);
			startActivity(intent);
			break;
		case R.id.more_aboutmy_rl:
			b.putString("WEB_TITLE", "关于我们");
			b.putString("WEB_DETAILSURL", aboutUsUrl);
			intent.putExtras(b);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * Each platform case closes the popup first and then shares the title, description and link
	 * from getshare; the cancel button only closes the popup.
	 */
	private void share(int resid) {
		switch (resid) {
		case R.id.popshare_qq:
			sharePopuWindow.dismiss();
			ToolUtils.ShareContent(SHARE_MEDIA.QQ, this, share_contentUrl,
					share_tiele, share_content);
			break;
		case R.id.popshare_qqzone:
			sharePopuWindow.dismiss();
			ToolUtils.ShareContent(SHARE_MEDIA.QZONE, this, share_contentUrl,
					share_tiele, share_content);
			break;
		case R.id.popshare_wx:
			sharePopuWindow.dismiss();
			ToolUtils.ShareContent(SHARE_MEDIA.WEIXIN, this, share_contentUrl,
					share_tiele, share_content);
			break;
		case R.id.popshare_wxcircle:
			sharePopuWindow.dismiss();
			ToolUtils.ShareContent(SHARE_MEDIA.WEIXIN_CIRCLE, this,
					share_contentUrl, share_tiele, share_content);
			break;
		case R.id.popshare_quxiao_btn:
			sharePopuWindow.dismiss();
			break;
		default:
			break;
		}
	}

	
			@Override
			public void onActivityResult(int requestCode, int resultCode, Intent data) {
				super.onActivityResult(requestCode, resultCode, data);
				UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
			}
	
	/**
	 * Created during activity construction on the main thread, so handleMessage runs there and may
	 * set fields read by click handlers. It dispatches on arg1, not on what.
	 */
	public Handler handler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			switch (msg.arg1) {
			case 1001:
				@SuppressWarnings("unchecked")
				List<DictionaryInfo> data = (List<DictionaryInfo>) msg.obj;
				for (DictionaryInfo info : data) {
					// Codes other than "AboutUs" and "HelpCenter" are skipped; if a code repeats,
					// the last entry wins.
					switch (info.getCode()) {
					case "AboutUs":
						aboutUsUrl = info.getValue();
						break;

					case "HelpCenter":
						helpUrl = info.getValue();
						break;

					}
				}
				break;

			}
		};
	};

	/**
	 * Requests the dictionary for code "more"; network errors and non-1 statuses are dropped
	 * silently.
	 */
	private void getmore() {
		Map<String, String> param = new HashMap<String, String>();
		param.put("code", "more");
		param.put("fromplat", "android");
		param.put("skno", "111");
		OkHttpUtils.post()
				.url(ToolUtils.getApiUrl(this) + "Dictionary/GetDictionaryList")
				.params(param).build().execute(new StringCallback() {

					@Override
					public void onError(Call call, Exception e) {
					}

					@Override
					public void onResponse(String response) {
						LogUtils.i("LLLL", response+"222");
						JSONObject jb;
						Gson gson = new Gson();
						List<DictionaryInfo> dictionaryInfos = new ArrayList<>();
						try {
							jb = new JSONObject(response);
							int state = jb.getInt("status");
							String detail = jb.getString("detail");
							if (state == 1) {
								JSONArray data = jb.getJSONArray("data");
								dictionaryInfos = gson.fromJson(data
										.toString(),
										new TypeToken<List<DictionaryInfo>>() {
										}.getType());
								// The parsed list goes through the handler instead of being
								// applied here, so the URL fields are written on the handler's
								// thread.
								Message message = new Message();
								message.arg1 = 1001 ;
								message.obj = dictionaryInfos ;
								handler.sendMessage(message);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}
	/**
	 * Sends the stored secret id with type "0"; a non-1 status shows the server's detail text as a
	 * toast.
	 */
	private void getshare() {
		Map<String, String> param = new HashMap<String, String>();
		param.put(
				"secretId",
				ToolUtils.ReadConfigStringData(MoreActivity.this, Constants.SERCETID, ""));
		param.put("type", "0");
		param.put("fromplat", "android");
		param.put("skno", "111");
		OkHttpUtils.post()
				.url(ToolUtils.getApiUrl(this) + "Users/GetShareByUser")
				.params(param).build().execute(new StringCallback() {

					@Override
					public void onError(Call call, Exception e) {
					}

					@Override
					public void onResponse(String response) {
						LogUtils.i("SSY", "分享"+response);
						JSONObject jb;
						try {
							jb = new JSONObject(response);
							int state = jb.getInt("status");
							String detail = jb.getString("detail");
							if (state == 1) {
								JSONObject data = jb.getJSONObject("data");
								share_content = data.getString("Dscription");
								share_contentUrl = data.getString("ClickUrl");
								share_tiele = data.getString("Title");
								LogUtils.i("SSYY","Dscription"+share_content +"ClickUrl"+share_contentUrl
										+"Title"+share_tiele);
							} else {
								showShortToast(detail);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}
	/**
	 * Fire-and-forget: both the response and any error are ignored, so logout on the device goes
	 * ahead whatever the server replies.
	 */
	public void loginout() {
		Map<String, String> params = new HashMap<>();
		params.put("secretId",
				ToolUtils.ReadConfigStringData(MoreActivity.this,
						Constants.SERCETID, ""));
		params.put("fromplat", "android");
		params.put("skno", "111");
		OkHttpUtils.post().url(ToolUtils.getApiUrl(this) + "Users/LogOut")
				.params(params).build().execute(new StringCallback() {

					@Override
					public void onError(Call call, Exception e) {
					}

					@Override
					public void onResponse(String response) {

					}
				});
	}

}
