/*
 * Checks a drawn gesture password against the server and acts on the result. The FORMECODE extra
 * chooses one of two callbacks at setup. "LOGIN" sends the pattern to the gesture-login endpoint
 * with the stored phone number. Any other value, including a missing extra, sends it to the check
 * endpoint with the stored secret id. Both callbacks encode the points the same way and both show
 * the server's detail text in red on failure, while the back key is sent to MainActivity instead
 * of closing this screen.
 */
package com.fenvivex.hurong.shoushimima;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import com.fenvivex.hurong.base.MainActivity;
import com.fenvivex.hurong.base.ManageActivity;
import com.fenvivex.hurong.myview.CircleImageView;
import com.fenvivex.hurong.personal.activity.ForgectPwdActivity;
import com.fenvivex.hurong.personal.activity.LoginActivity;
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
 * 手势密码验证界面
 */
public class GestureVerifyActivity extends Activity implements View.OnClickListener {

	/**
	 * 手机号码
	 */
	private TextView mTextTitle, mTextCancel, mTextPhoneNumber, mTextTip,
			mTextForget, mTextOther;

	/**
	 * 手势密码输入界面
	 */
	private FrameLayout mGestureContainer;
	private GestureContentView mGestureContentView;

	/**
	 * 提示布局
	 */
	private RelativeLayout mTopLayout;
	public static final String PARAM_PHONE_NUMBER = "PARAM_PHONE_NUMBER";
	public static final String PARAM_INTENT_CODE = "PARAM_INTENT_CODE";
	/**
	 * 头像
	 */
	private ImageView mImgUserLogo;
	/**
	 * Encoded form of the most recent drawing; checkedFail resends whatever this holds, or an
	 * empty string if nothing has been drawn yet.
	 */
	private String sspwd;
	/**
	 * 用户名
	 */

	private String mParamPhoneNumber;
	private int mParamIntentCode;
	private String pass;
	private TextView text_forget_gesture;
	private CircleImageView user_logo;
	private TextView text_other_account;
	private String touxiang;
	private long mExitTime = 0;
	/**
	 * getStringExtra gives null when FORMECODE is absent; the "LOGIN".equals check at setup treats
	 * null like any other non-login value.
	 */
	private String fromcode="";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gesture_verify);
		
		try {
			// The catch resets fromcode to empty if reading the extra throws.
			fromcode=getIntent().getStringExtra("FORMECODE");
		} catch (Exception e) {
			e.printStackTrace();
			fromcode = "";
		}
		ObtainExtraData();
		setUpViews();
		setUpListeners();
		// congzhi must run after setUpListeners, because it replaces the listeners set there on
		// the forget and other-account views. That is why onClick handles only cancel.
		congzhi();
	}

	/**
	 * Activity传值
	 */
	private void ObtainExtraData() {
		// Missing extras leave the phone number null and the intent code 0.
		mParamPhoneNumber = getIntent().getStringExtra(PARAM_PHONE_NUMBER);
		mParamIntentCode = getIntent().getIntExtra(PARAM_INTENT_CODE, 0);
	}

	private void setUpViews() {
		ManageActivity.addActiviy("GestureVerifyActivity", this);
		mTopLayout = (RelativeLayout) findViewById(R.id.top_layout);
		mTextTitle = (TextView) findViewById(R.id.text_title);
		mTextCancel = (TextView) findViewById(R.id.text_cancel);
		mTextPhoneNumber = (TextView) findViewById(R.id.text_phone_number);
		mTextTip = (TextView) findViewById(R.id.text_tip);
		mGestureContainer = (FrameLayout) findViewById(R.id.gesture_container);
		mTextForget = (TextView) findViewById(R.id.text_forget_gesture);
		mTextOther = (TextView) findViewById(R.id.text_other_account);
		text_forget_gesture = (TextView) findViewById(R.id.text_forget_gesture);
		text_other_account = (TextView) findViewById(R.id.text_other_account);
		user_logo = (CircleImageView) findViewById(R.id.user_logo);
		// The avatar URL is read from local config with an empty default, so no server request is
		// made for it on this screen.
		touxiang = ToolUtils.ReadConfigStringData(GestureVerifyActivity.this,Constants.USERIMGURL, "");
		Glide.with(GestureVerifyActivity.this).load(touxiang).into(user_logo);
		// Non-login mode verifies the pattern using the stored secret id.
		if (!"LOGIN".equals(fromcode)) {
		mGestureContentView = new GestureContentView(this, false, "",
				new GestureDrawline.GestureCallBack() {

					@Override
					public void onGestureCodeInput(String inputCode) {
						// Same encoding as the reset screen: each digit minus one, joined by
						// underscores. For example, "14789" becomes "0_3_6_7_8".
						sspwd = "";
						// 每个点的编号减一，用 "_" 连接
						for (int i = 0; i < inputCode.length(); i++) {
							LogUtils.i("SIYU", "第" + i
									+ "个");
							char arr = inputCode.charAt(i);
							int mj = Integer.parseInt(String.valueOf(arr));

							if (i == inputCode.length() - 1) {
								sspwd += (mj - 1);
							} else {
								sspwd += (mj - 1) + "_";
							}

						}
						// The drawing is cleared before the request is sent, so the view can take
						// another attempt while the answer is pending.
						mGestureContentView.clearDrawlineState(0L);
						CheckGesture(sspwd);
					}

					@Override
					public void checkedSuccess() {
						
					}

					@Override
					public void checkedFail() {
						// Resends the most recently encoded pattern.
						CheckGesture(sspwd);
					}


				});
		}else{
			mGestureContentView=new GestureContentView(this, false, "",
					new GestureDrawline.GestureCallBack() {

						@Override
						public void onGestureCodeInput(String inputCode) {
							// Login mode builds the same encoding, then identifies the user by
							// phone number in GestureLogin.
							sspwd = "";
							for (int i = 0; i < inputCode.length(); i++) {
								LogUtils.i("SIYU", "第" + i
										+ "个");
								char arr = inputCode.charAt(i);
								int mj = Integer.parseInt(String.valueOf(arr));

								if (i == inputCode.length() - 1) {
									sspwd += (mj - 1);
								} else {
									sspwd += (mj - 1) + "_";
								}

							}
							GestureLogin(sspwd);
							mGestureContentView.clearDrawlineState(0L);
						}

						@Override
						public void checkedSuccess() {
							
						}

						@Override
						public void checkedFail() {
						
						}

						

					});
		}
		mGestureContentView.setParentView(mGestureContainer);
	}

	private void setUpListeners() {
		mTextCancel.setOnClickListener(this);
		mTextForget.setOnClickListener(this);
		mTextOther.setOnClickListener(this);
	}

	private void CheckGesture(String sspwd) {
		Map<String, String> params = new HashMap<String, String>();
		params.put(
				"secretId",
				ToolUtils.ReadConfigStringData(GestureVerifyActivity.this,
						Constants.SERCETID, ""));
		params.put("ssPwd", sspwd);
		params.put("fromplat", "android");
		params.put("skno", "android");
		OkHttpUtils
				.post()
				.url(ToolUtils.getApiUrl(GestureVerifyActivity.this)
						+ "Users/CheckGesture").params(params).build()
				.execute(new StringCallback() {

					@Override
					public void onError(Call call, Exception e) {

					}

					@Override
					public void onResponse(String response) {
						try {
							JSONObject jsonObject = new JSONObject(response);
							int state = jsonObject.getInt("status");
							// Success only shows the server's message and closes; this method
							// stores no session data.
							if (state == 1) {
								Toast.makeText(GestureVerifyActivity.this,
										jsonObject.getString("detail"),
										Toast.LENGTH_LONG).show();//手势密码成功
								finish();
						
							} else {
								// The phone-number label is reused to show the failure detail in
								// red.
								mTextPhoneNumber.setText(jsonObject.getString(
										"detail").trim());
								mTextPhoneNumber.setTextColor(Color.RED);
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
						LogUtils.i("SSY", response + "");

					}
				});

	}

	/**
	 * 返回隐藏中间四位的手机号码
	 * 
	 * @param phoneNumber
	 */
	private String getProtectedMobile(String phoneNumber) {
		String result = "";
		// Uses only the first 11 characters. For example, "13812345678" becomes "138****5678"; an
		// empty or shorter input returns "".
		if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() >= 11) {
			StringBuilder sb = new StringBuilder();
			sb.append(phoneNumber.subSequence(0, 3));
			sb.append("****");
			sb.append(phoneNumber.subSequence(7, 11));
			result = sb.toString();
		}
		return result;
	}

	@Override
	public void onClick(View v) {
		// Only cancel reaches this method; congzhi gives the other two views their own listeners.
		switch (v.getId()) {
		case R.id.text_cancel:
			finish();
			break;
		}
	}

	private void GestureLogin(String sspwd) {
		Map<String, String> params = new HashMap<String, String>();
		// The username comes from stored config with an empty default.
		params.put("username", ToolUtils.ReadConfigStringData(
				GestureVerifyActivity.this, Constants.PHONECODE, ""));
		params.put("ssPwd", sspwd);
		params.put("ip", "" + ToolUtils.getPhoneIp());
		params.put("fromplat", "android");
		params.put("skno", "android");

		OkHttpUtils.post()
				.url(ToolUtils.getApiUrl(GestureVerifyActivity.this)
						+ "Users/LoginGesture").params(params).build()
				.execute(new StringCallback() {

					@Override
					public void onError(Call call, Exception e) {
					}

					@Override
					public void onResponse(String response) {
						LogUtils.i("LLL", response + "手势");
						try {
							JSONObject jsonObject = new JSONObject(response);
							int state = jsonObject.getInt("status");
							if (state == 1) {
								JSONObject jo = jsonObject
										.getJSONObject("data");
								// The new session key is saved before redirect is read, so it
								// stays stored even if that read throws.
								ToolUtils.WriteConfigData(
										GestureVerifyActivity.this,
										Constants.SERCETID,
										jo.getString("sercrtId"));
								ToolUtils.ReadConfigStringData(GestureVerifyActivity.this,Constants.GESTUREPWD,""+sspwd);
								// org.json's getString returns the text "null" for a JSON null, so
								// that string means there is no redirect. A missing redirect key
								// throws JSONException and skips the rest of the branch.
								String redirect=jsonObject.getString("redirect");
								if(!redirect.equals("null")){
								// With a redirect the screen stays open and ToolUtils.getOpenMsg
								// handles the target.
								ToolUtils.getOpenMsg(GestureVerifyActivity.this, redirect);
								}else {
									finish();
									// The back-key handler also sends message 5010 to
									// MainActivity's handler.
									MainActivity.instance.handler.sendEmptyMessage(5010);
								}
							} else {
								// A non-1 status shows the server's detail text in red in the
								// phone-number label.
								mTextPhoneNumber.setText(jsonObject.getString(
										"detail").trim());
								mTextPhoneNumber.setTextColor(Color.RED);

							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				});
	}

	public void congzhi() {
		text_forget_gesture.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens ForgectPwdActivity with TYPE set to SSPwd and finishes this screen, so
				// going back from there does not return here.
				Intent intent=new Intent(GestureVerifyActivity.this, ForgectPwdActivity.class);
				intent.putExtra("TYPE", "SSPwd");
				startActivity(intent);
				finish();
			}
		});

		text_other_account.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens LoginActivity and finishes this screen.
				startActivity(new Intent(GestureVerifyActivity.this,
						LoginActivity.class));
				finish();
				finish();

			}
		});
	}

	@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key opens MainActivity and sends it message 5010 instead of finishing this
		// screen.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			Intent intent=new Intent(this, MainActivity.class);
			startActivity(intent);
			MainActivity.instance.handler.sendEmptyMessage(5010);
		}
		// Returns true for every key code, so no key event reaches the default Activity handling.
		return true;
}

}
