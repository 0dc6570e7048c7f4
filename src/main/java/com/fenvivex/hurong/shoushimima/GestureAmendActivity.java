/*
 * Checks a drawn gesture against the server before the user may set a new one. onCreate reads the
 * launch extras, binds the views and the gesture grid, wires the links, then requests the avatar.
 * Each finished drawing is rewritten as zero-based, underscore-joined point numbers, kept in sspwd
 * and posted to Users/CheckGesture. Status 1 opens GestureEditActivity and closes this screen; any
 * other status shows the server's detail text in red in the phone-number line. Both requests send
 * the secretId read from local config, or an empty string when none is stored.
 */
package com.fenvivex.hurong.shoushimima;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.HRView.SsPwd.GestureContentView;
import com.fenvivex.hurong.HRView.SsPwd.GestureDrawline;
import com.fenvivex.hurong.base.ManageActivity;
import com.fenvivex.hurong.myview.CircleImageView;
import com.fenvivex.hurong.personal.activity.ForgectPwdActivity;
import com.fenvivex.hurong.personal.activity.LoginActivity;
import com.fenvivex.hurong.utils.ToolUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手势解锁
 *         手势验证页面
 *         类说明
 */

public class GestureAmendActivity extends Activity implements View.OnClickListener {

	/**
	 * Intent extra keys read in ObtainExtraData; a caller puts the phone number as a String and
	 * the intent code as an int.
	 */
	public static final String PARAM_PHONE_NUMBER = "PARAM_PHONE_NUMBER";
	public static final String PARAM_INTENT_CODE = "PARAM_INTENT_CODE";

	private long mExitTime = 0;
	private String mParamPhoneNumber;
	private int mParamIntentCode;
	private String pass;

	private RelativeLayout mTopLayout;
	private TextView mTextTitle;
	private TextView mTextCancel;
	private ImageView mImgUserLogo;
	private TextView mTextPhoneNumber;

	private TextView mTextTip;
	private FrameLayout mGestureContainer;
	private GestureContentView mGestureContentView;
	private TextView mTextForget, mTextOther;
	/**
	 * Last converted drawing, e.g. "0_1_2_4"; written by onGestureCodeInput and sent again by
	 * checkedFail.
	 */
	private String sspwd;
	private TextView text_forget_gesture,text_other_account;
	private CircleImageView user_logo;
	private String touxiang;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_gesture_amend);
		ObtainExtraData();
		setUpViews();
		setUpListeners();
		// congzhi runs after setUpListeners, and a view keeps only one click listener, so its
		// listeners on the forget and other-account links replace this activity; only the cancel
		// link reaches onClick.
		congzhi();
		gettouxiang();
	}


	private void ObtainExtraData() {
		mParamPhoneNumber = getIntent().getStringExtra(PARAM_PHONE_NUMBER);
		// Falls back to 0 when the extra is absent.
		mParamIntentCode = getIntent().getIntExtra(PARAM_INTENT_CODE, 0);

	}

	private void setUpViews() {
		ManageActivity.addActiviy("GestureAmendActivity", GestureAmendActivity.this);
		mTopLayout = (RelativeLayout) this.findViewById(R.id.top_layout);
		mTextTitle = (TextView) this.findViewById(R.id.text_title);
		mTextCancel = (TextView) this.findViewById(R.id.text_cancel);
		mImgUserLogo = (ImageView) this.findViewById(R.id.user_logo);
		mTextPhoneNumber = (TextView) this.findViewById(R.id.text_phone_number);
		mTextTip = (TextView) this.findViewById(R.id.text_tip);
		mGestureContainer = (FrameLayout) this
				.findViewById(R.id.gesture_container);
		mTextForget = (TextView) this.findViewById(R.id.text_forget_gesture);
		mTextOther = (TextView) this.findViewById(R.id.text_other_account);
		// Same ids as mTextForget and mTextOther, so these fields refer to the same two views.
		text_forget_gesture=(TextView)findViewById(R.id.text_forget_gesture);
		text_other_account=(TextView)findViewById(R.id.text_other_account);
		user_logo = (CircleImageView) findViewById(R.id.user_logo);
		// 初始化一个显示各个点的viewGroup
		mGestureContentView = new GestureContentView(this, false,  "",
				new GestureDrawline.GestureCallBack() {
					@Override
					public void onGestureCodeInput(String inputCode) {
						// 每个点的序号减一，以"_"连接
						sspwd="";
						// Each character is parsed as one digit and lowered by one, with "_"
						// between numbers and none after the last: input "1235" gives "0_1_2_4". A
						// non-digit character makes parseInt throw NumberFormatException.
						for (int i=0;i<inputCode.length();i++) {
							int mj = Integer.parseInt(String.valueOf(inputCode.charAt(i)));
							if (i==inputCode.length()-1){
								sspwd+= mj - 1;
							}else{
								sspwd+= mj - 1+"_";
							}

						}
						// Clears the drawn path with no delay before the check request is sent.
						mGestureContentView.clearDrawlineState(0L);
						CheckGesture(sspwd);
					}

					@Override
					public void checkedSuccess() {

					}

					@Override
					public void checkedFail() {
						// Resends whatever the latest onGestureCodeInput stored; if none has run
						// yet, sspwd is still null.
						CheckGesture(sspwd);
					}
				});
		// 设置手势解锁显示到哪个布局里面
		mGestureContentView.setParentView(mGestureContainer);
	}


	private void setUpListeners() {
		mTextCancel.setOnClickListener(this);
		mTextForget.setOnClickListener(this);
		mTextOther.setOnClickListener(this);
	}

	@SuppressWarnings("unused")
	private String getProtectedMobile(String mobileNumber) {
		String protectedMobile = "";
		// Keeps the first three digits and the digits at indexes 7 to 10, so "13812345678" becomes
		// "138****5678". Null or input shorter than 11 returns an empty string, and characters
		// past index 10 are dropped.
		if (!TextUtils.isEmpty(mobileNumber) && mobileNumber.length() >= 11) {
			protectedMobile = mobileNumber.subSequence(0, 3) + "****"
					+ mobileNumber.subSequence(7, 11);
		}
		return protectedMobile;
	}


	private void CheckGesture(String password) {
		Map<String, String> params = new HashMap<>();
		params.put("secretId", ToolUtils.ReadConfigStringData(GestureAmendActivity.this, com.fenvivex.hurong.utils.Constants.SERCETID,""));
		params.put("ssPwd", password);
		params.put("fromplat", "android");
		params.put("skno", "android");
		OkHttpUtils
				.post()
				.url(ToolUtils.getApiUrl(GestureAmendActivity.this)+"Users/CheckGesture")
				.params(params)
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e) {
					}

					@Override
					public void onResponse(String response) {
						try {
							JSONObject jsonObject = new JSONObject(response);
							int state = jsonObject.getInt("status");
							// Status 1 means the gesture matched; the server's detail is shown as
							// a toast and the user moves on to draw a new gesture.
							if (state==1){

								Toast.makeText(GestureAmendActivity.this,jsonObject.getString("detail"),Toast.LENGTH_LONG).show();
								Intent mIntent = new Intent(GestureAmendActivity.this, GestureEditActivity.class);
								startActivity(mIntent);
								finish();
							}else {
								// The rejection text reuses the phone-number TextView. Nothing
								// resets the red colour, so it stays red for later attempts.
								mTextPhoneNumber.setText(jsonObject.getString("detail").trim());
								mTextPhoneNumber.setTextColor(Color.RED);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	private void gettouxiang() {
		Map<String,String> params = new HashMap<>();
		params.put("secretId", ToolUtils.ReadConfigStringData(this, com.fenvivex.hurong.utils.Constants.SERCETID,""));
		params.put("fromplat", "android");
		params.put("skno", "android");
		OkHttpUtils
				.post()
				.url(ToolUtils.getApiUrl(this)+"Users/GetUserBaseInfo")
				.params(params)
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e) {

					}

					@Override
					public void onResponse(String response) {
						try {
							JSONObject jsonObject = new JSONObject(response);
							int state = jsonObject.getInt("status");
							String detail = jsonObject.getString("detail");
							// Only status 1 loads data.FaceUrl into user_logo. Glide is given the
							// application context, so the load is not bound to this activity's
							// lifecycle.
							if (state==1){
								JSONObject object = jsonObject.getJSONObject("data");
								touxiang = object.getString("FaceUrl");
								Glide.with(getApplicationContext()).load(touxiang).into(user_logo);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}
	@Override
	public void onClick(View v) {
		// Only text_cancel is handled here; the other two links get their own listeners in
		// congzhi.
		switch (v.getId()) {

			case R.id.text_cancel:
				finish();
				break;
			default:
				break;
		}
	}

	public void congzhi() {
		text_forget_gesture.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
              // Opens ForgectPwdActivity with the extra TYPE set to "SSPwd", then closes this
              // screen.
              Intent intent = new Intent(GestureAmendActivity.this,ForgectPwdActivity.class);
				intent.putExtra("TYPE","SSPwd");
				startActivity(intent);
				finish();
			}
		});
		text_other_account.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent=new Intent(GestureAmendActivity.this,LoginActivity.class);
				startActivity(intent);
				finish();
				finish();
			}
		});
	}


}
