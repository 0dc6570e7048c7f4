/*
 * Lets the user set a new gesture password by drawing it twice, then registers it with the server.
 * The first valid drawing (at least six points) is kept in mFirstPassword and shown on
 * mLockIndicator. Every later drawing must match it; a mismatch shakes the tip and leaves the
 * screen in confirm mode. A match calls FindPwdDo, which encodes the points and posts them with
 * the phone number and verification code from the launching intent. On success it starts a gesture
 * login, saves the encoded pattern locally and closes; the reset button returns to first-input
 * mode.
 */
package com.fenvivex.hurong.shoushimima;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.HRView.SsPwd.GestureContentView;
import com.fenvivex.hurong.HRView.SsPwd.GestureDrawline;
import com.fenvivex.hurong.HRView.SsPwd.LockIndicator;
import com.fenvivex.hurong.base.MainActivity;
import com.fenvivex.hurong.base.ManageActivity;
import com.fenvivex.hurong.myview.CircleImageView;
import com.fenvivex.hurong.utils.Constants;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.ToolUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手势密码设置界面
 */
public class GestureResetActivity extends Activity implements View.OnClickListener {

	/**
	 * 提示文本
	 */
	private TextView mTextTitle, mTextCancel, mTextReset, mTextTip;

	/**
	 * 手势密码
	 */
	private FrameLayout mGestureContainer;
	private GestureContentView mGestureContentView;

	/**
	 * 是否第一次输入手势密码
	 */
	private boolean mIsFirstInput = true;
	/**
	 * 首次输入的手势密码
	 */
	private String mFirstPassword = null;
	/**
	 * 二次输入的
	 */
	private String mConfirmPassword = null;
	/**
	 * Raw point string of the confirmed drawing, read by FindPwdDo; it is set only after the
	 * second drawing equals the first.
	 */
	private String ssPassword = null;
	/**
	 * 设置手势指示文本
	 */
	private LockIndicator mLockIndicator;
	private String phonecode;
	public static final String PARAM_PHONE_NUMBER = "PARAM_PHONE_NUMBER";
	public static final String PARAM_INTENT_CODE = "PARAM_INTENT_CODE";
	public static final String PARAM_IS_FIRST_ADVICE = "PARAM_IS_FIRST_ADVICE";
	private int mParamIntentCode;
	private String mParamPhoneNumber;
	private String mParamSetUpcode = null;
	/**
	 * Server form of the pattern built by FindPwdDo; the FindPwdDo success callback reads this
	 * field rather than a local copy, so it holds whatever the most recent FindPwdDo call built.
	 */
	private String sspwd;
	private String yzm;
	private CircleImageView user_logo;
	private String touxiang;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gesture_edit);

		setUpViews();
		setUpListeners();
		// The avatar request runs independently of the gesture flow and only fills user_logo when
		// its answer arrives.
		gettouxiang();
	}

	private void setUpViews() {
		ManageActivity.addActiviy("GestureResetActivity", this);
		mTextTitle = (TextView) findViewById(R.id.text_title);
		mTextCancel = (TextView) findViewById(R.id.text_cancel);
		mTextReset = (TextView) findViewById(R.id.text_reset);
		mTextReset.setClickable(false);
		mLockIndicator = (LockIndicator) findViewById(R.id.lock_indicator);
		mTextTip = (TextView) findViewById(R.id.text_tip);
		user_logo = (CircleImageView) findViewById(R.id.user_logo);
		mGestureContainer = (FrameLayout) findViewById(R.id.gesture_container);
		mGestureContentView = new GestureContentView(this, false, "",
				new GestureDrawline.GestureCallBack() {

					@Override
					public void onGestureCodeInput(String inputCode) {
						// Short drawings are rejected without reaching the mIsFirstInput update
						// below, so the user stays on the same step after the error.
						if (!isInputPassValidate(inputCode)) {
							mTextTip.setText(Html
									.fromHtml("<font color='#c70c1e'>最少链接6个点, 请重新输入</font>"));
							mGestureContentView.clearDrawlineState(0L);
						} else {
							if (mIsFirstInput) {
								mFirstPassword = inputCode;
								updateCodeList(inputCode);
								mGestureContentView.clearDrawlineState(0L);
								mTextReset.setClickable(true);
								mTextReset.setText(getString(R.string.reset_gesture_code));
								mTextTip.setText(Html.fromHtml("<font color='#ffffff'>请重新绘制</font>"));
								
							} else {
								// mFirstPassword is compared as the raw point string, before any
								// encoding.
								if (inputCode.equals(mFirstPassword)) {
									ssPassword = mFirstPassword;
									FindPwdDo();
									mGestureContentView.clearDrawlineState(0L);
								} else {
									mTextTip.setText(Html
											.fromHtml("<font color='#c70c1e'>与上一次绘制不一致，请重新绘制</font>"));
									Animation shakeAnimation = AnimationUtils
											.loadAnimation(GestureResetActivity.this,
													R.anim.shake);
									mTextTip.startAnimation(shakeAnimation);
									// The 1300 ms delay keeps the wrong path visible while the
									// shake plays; mFirstPassword is kept, so the next drawing is
									// compared against it again.
									mGestureContentView.clearDrawlineState(1300L);
								}
							}
							// Runs after the first drawing and after every confirm attempt, so
							// once a first pattern exists each later drawing counts as a
							// confirmation until the reset button is pressed.
							mIsFirstInput = false;
						}
					}

					@Override
					public void checkedSuccess() {
						
				
					}

					@Override
					public void checkedFail() {

					}
				});
		mGestureContentView.setParentView(mGestureContainer);
		// Starts the indicator with no selected points.
		updateCodeList("");
	}

	private void setUpListeners() {
		mTextCancel.setOnClickListener(this);
		mTextReset.setOnClickListener(this);
	}

	/**
	 * Returns false for null or empty input, or for fewer than 6 points.
	 */
	private boolean isInputPassValidate(String inputPassword) {
		// Each point adds one character to the code, so a length below 6 means fewer than six
		// points.
		if (TextUtils.isEmpty(inputPassword) || inputPassword.length() < 6) {
			return false;
		}
		return true;
	}

	private void updateCodeList(String inputCode) {
		// 更新选择的图案
		mLockIndicator.setPath(inputCode);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.text_cancel: // 取消设置手势密码
			finish();
			break;
		case R.id.text_reset: // 重新设置手势密码
			// Only the mode and indicator are reset; mFirstPassword keeps its old value until the
			// next valid drawing replaces it.
			mIsFirstInput = true;
			updateCodeList("");
			mTextTip.setText(getString(R.string.set_gesture_pattern));
			break;
		}

	}

	private void FindPwdDo() {

		// Each character must be a single decimal digit for parseInt. The loop turns it into a
		// zero-based index and joins the indexes with underscores, with no separator after the
		// last one. For example, "1235789" becomes "0_1_2_4_6_7_8".
		String st = ssPassword.trim();
		sspwd = "";
		// 每个点的编号减一，用 "_" 连接
		for (int i = 0; i < st.length(); i++) {
			LogUtils.i("SIYU", "第" + i + "个");
			char arr = st.charAt(i);
			int mj = Integer.parseInt(String.valueOf(arr));
			if (i == st.length() - 1) {
				sspwd += (mj - 1);
			} else {
				sspwd += (mj - 1) + "_";
			}
		}
		LogUtils.i("SSSY", phonecode + "phonecode");
		// getExtras() returns null when the launching intent carries no extras, so this screen
		// expects PHONE and YZM to be passed in.
		phonecode = getIntent().getExtras().getString("PHONE");
		yzm = getIntent().getExtras().getString("YZM");
		Map<String, String> params = new HashMap<String, String>();
		params.put("newPwd", sspwd);
		params.put("username", phonecode);
		params.put("verifyCode", yzm);
		// The fixed values for type, fromplat and skno are sent unchanged on every call.
		params.put("type", "SSPwd");
		params.put("ip", ToolUtils.getPhoneIp());
		params.put("fromplat", "android");
		params.put("skno", "android");
		OkHttpUtils.post()
				.url(ToolUtils.getApiUrl(GestureResetActivity.this)
						+ "Users/FindPwdDo").params(params).build()
				.execute(new StringCallback() {

					@Override
					public void onError(Call call, Exception e) {

					}

					@Override
					public void onResponse(String response) {
						try {
							JSONObject jsonObject = new JSONObject(response);
							int state = jsonObject.getInt("status");
							String details = jsonObject.getString("detail");
							// Any other status leaves the screen open with no message, and a parse
							// failure does the same; the raw response is still logged because the
							// log call sits outside the try.
							if (state == 1) {
								// This only starts the login request. Its own callback later
								// stores the session key, notifies MainActivity and calls finish
								// again, after this screen has already been finished below.
								GestureLogin(sspwd);
								// 重新执行登录
								Toast.makeText(GestureResetActivity.this, details,
										Toast.LENGTH_LONG).show();
								// Stores the zero-based encoded form, not the raw point string.
								ToolUtils.WriteConfigData(GestureResetActivity.this,Constants.GESTUREPWD, sspwd);
								finish();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						LogUtils.i("SSY", response);
					}
				});
		

	}
	private void gettouxiang() {
		Map<String, String> params = new HashMap<String, String>();
		// The secret id comes from local config and falls back to an empty string when none is
		// stored.
		params.put(
				"secretId",
				ToolUtils.ReadConfigStringData(GestureResetActivity.this,
						Constants.SERCETID, ""));
		params.put("fromplat", "android");
		params.put("skno", "android");
		OkHttpUtils
				.post()
				.url(ToolUtils.getApiUrl(GestureResetActivity.this)
						+ "Users/GetUserBaseInfo").params(params).build()
				.execute(new StringCallback() {

					@Override
					public void onError(Call call, Exception e) {

					}

					@Override
					public void onResponse(String response) {
						try {
							JSONObject jsonObject = new JSONObject(response);
							int state = jsonObject.getInt("status");
							String details = jsonObject.getString("detail");
							if (state == 1) {
								JSONObject jo = jsonObject
										.getJSONObject("data");
								touxiang = jo.getString("FaceUrl");
								
								// Glide is given the application context, so the load is not bound
								// to this activity's lifecycle.
								Glide.with(getApplicationContext()).load(touxiang).into(user_logo);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

						

					}
				});

	}

	private void GestureLogin(final String ssPwd) {
		Map<String, String> params = new HashMap<String, String>();
		// The username comes from stored config, not from the PHONE extra used by the reset
		// request.
		params.put("username", ToolUtils.ReadConfigStringData(
				GestureResetActivity.this, Constants.PHONECODE, ""));
		params.put("ssPwd", ssPwd);
		params.put("ip", "" + ToolUtils.getPhoneIp());
		params.put("fromplat", "android");
		params.put("skno", "android");

		OkHttpUtils.post()
				.url(ToolUtils.getApiUrl(GestureResetActivity.this)
						+ "Users/LoginGesture").params(params).build()
				.execute(new StringCallback() {

					@Override
					public void onError(Call call, Exception e) {
					}

					@Override
					public void onResponse(String response) {
						LogUtils.i("LLL", response + "手势登录");

						try {
							JSONObject jsonObject = new JSONObject(response);
							int state = jsonObject.getInt("status");
							if (state == 1) {
								JSONObject jo = jsonObject
										.getJSONObject("data");
								// The session key from the response's sercrtId field is stored
								// under SERCETID, where gettouxiang and other requests read it
								// back.
								ToolUtils.WriteConfigData(
										GestureResetActivity.this,
										Constants.SERCETID,
										jo.getString("sercrtId"));
								// MainActivity.instance must already exist, because its handler
								// receives message 5008 here.
								MainActivity.instance.handler.sendEmptyMessage(5008);
								finish();
				
							}
													
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				});
	}

}
