/*
 * Runs the login screen. It checks that both fields are filled in, posts the credentials to
 * Users/Login and saves the returned secret id in config. It then posts that id to
 * Users/IsGesture, stores the gesture flag, and either opens the redirect target or finishes and
 * signals MainActivity. On each resume it also posts the stored id to Users/CheckLogin and closes
 * the screen when the status is not 0. The CANGOBACK extra decides whether back closes this screen
 * or reopens MainActivity.
 */
package com.fenvivex.hurong.personal.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.base.MainActivity;
import com.fenvivex.hurong.base.ManageActivity;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.tools.FlippingLoadingDialog;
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

public class LoginActivity extends BaseActivity {

	private HeadView login_headview;
	private EditText login_userid_edit, login_pass_edit;
	FlippingLoadingDialog flippingLoadingDialog;
	/**
	 * Defaults to true; MoreActivity's logout passes false so that back leads to MainActivity
	 * rather than exposing the closed screen.
	 */
	private boolean cangoback = true; 

	@Override
	protected int getLayoutId() {
		return R.layout.activity_login;
	}

	@Override
	protected void initValues() {
		ManageActivity.addActiviy("LoginActivity", this);
		try {
			// getBooleanExtra falls back to true when the extra is absent.
			cangoback = getIntent().getBooleanExtra("CANGOBACK", true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		flippingLoadingDialog = new FlippingLoadingDialog(this, "请稍后...");
		login_headview = (HeadView) findViewById(R.id.login_headview);
		login_userid_edit = (EditText) findViewById(R.id.login_userid_edit);
		login_pass_edit = (EditText) findViewById(R.id.login_pass_edit);
	}

	@Override
	protected void initListener() {
		login_headview.setTopviewClickListener(new HeadView.TopviewClickListener() {

			@Override
			public void operatorClickListener() {
				startActivity(new Intent(LoginActivity.this, RegActivity.class));
			}

			@Override
			public void backClickListener() {
				// Same rule as onKeyDown, so the header arrow and the hardware back key behave
				// alike.
				if (cangoback) {
					finish();
				} else {
					startActivity(new Intent(LoginActivity.this,MainActivity.class));
					MainActivity.instance.handler.sendEmptyMessage(5010);
				}
			}
		});
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, not only on first display, so returning here re-checks the stored
		// id.
		checklogin();
	}

	/**
	 * Sends an empty secretId when none is stored; network errors are ignored and a bad body is
	 * only printed.
	 */
	private void checklogin() {
		Map<String, String> params = new HashMap<>();
		params.put("secretId",
				ToolUtils.ReadConfigStringData(LoginActivity.this,
						Constants.SERCETID, ""));
		params.put("fromplat", "android");
		params.put("skno", "111");
		OkHttpUtils.post().url(ToolUtils.getApiUrl(this) + "Users/CheckLogin")
				.params(params).build().execute(new StringCallback() {

			@Override
			public void onError(Call call, Exception e) {
			}

			@Override
			public void onResponse(String response) {
				try {
					JSONObject jb = new JSONObject(response);
					int state = jb.getInt("status");
					// Any nonzero status closes the screen; only 0 keeps the form up.
					if (state != 0) {
						finish();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * The checks and the sent values both use trimmed text, so a field of only spaces counts as
	 * empty.
	 */
	private void login() {
		if (login_userid_edit.getText().toString().trim().equals("")) {
			showShortToast("账号不能为空！");
			return;
		}
		if (login_pass_edit.getText().toString().trim().equals("")) {
			showShortToast("密码不能为空！");
			return;
		}
		flippingLoadingDialog.show();
		Map<String, String> params = new HashMap<String, String>();
		params.put("username", login_userid_edit.getText().toString().trim());
		params.put("password", login_pass_edit.getText().toString().trim());
		params.put("ip", ToolUtils.getPhoneIp());
		params.put("fromplat", "android");
		params.put("skno", "110");
		OkHttpUtils.post().url(ToolUtils.getApiUrl(this) + "Users/Login")
				.params(params).build().execute(new StringCallback() {

			@Override
			public void onError(Call call, Exception e) {
				flippingLoadingDialog.dismiss();
			}

			@Override
			public void onResponse(String response) {
				LogUtils.i("LLLL", response);
				JSONObject jb;
				try {
					jb = new JSONObject(response);
					int state = jb.getInt("status");
					String details = jb.getString("detail");
					// The secret id must be written before CheckIsShoushi, because that method
					// reads it back from config rather than taking it as a parameter.
					if (state == 1) {
						String sercrtid = jb.getJSONObject("data").getString(
								"sercrtId");
						ToolUtils.WriteConfigData(LoginActivity.this,
								Constants.SERCETID, sercrtid);
						LogUtils.i("LLLL", "d登录11");
						// With org.json a JSON null comes back from getString as the text "null",
						// which is what CheckIsShoushi tests for.
						String redirect = jb.getString("redirect");
						CheckIsShoushi(redirect);
					} else {
						showShortToast(details);
						flippingLoadingDialog.dismiss();
					}
				} catch (JSONException e) {
					showShortToast("登录失败");
					e.printStackTrace();
					flippingLoadingDialog.dismiss();
				}
			}
		});
	}

	/**
	 * Second step of login; it owns dismissing the dialog that login() showed, on both the error
	 * and the response path.
	 */
	public void CheckIsShoushi(final String redirect) {
		Map<String, String> params = new HashMap<>();
		params.put("secretId",
				ToolUtils.ReadConfigStringData(LoginActivity.this,
						Constants.SERCETID, ""));
		params.put("type", "SSPwd");
		params.put("fromplat", "android");
		params.put("skno", "111");
		OkHttpUtils.post().url(ToolUtils.getApiUrl(this) + "Users/IsGesture")
				.params(params).build().execute(new StringCallback() {

			@Override
			public void onError(Call call, Exception e) {
				flippingLoadingDialog.dismiss();
			}

			@Override
			public void onResponse(String response) {
				LogUtils.i("LLLL", "手势" + response);
				try {
					JSONObject jb = new JSONObject(response);
					int status = jb.getInt("status");
					// Status 1 stores true; any other status stores false, so the flag is
					// rewritten on every login.
					if (status == 1) {
						ToolUtils.WriteConfigData(LoginActivity.this,
								Constants.ISGESTUREPWD, true);
					} else {
						ToolUtils.WriteConfigData(LoginActivity.this,
								Constants.ISGESTUREPWD, false);
					}
					// A real redirect is handed to ToolUtils.getOpenMsg; otherwise the screen
					// closes and MainActivity gets message 5008.
					if (!redirect.equals("null")) {
							ToolUtils.getOpenMsg(LoginActivity.this, redirect);
						
					}else{
						finish();
						MainActivity.instance.handler.sendEmptyMessage(5008);
					}
					flippingLoadingDialog.dismiss();
				} catch (JSONException e) {
					e.printStackTrace();
					flippingLoadingDialog.dismiss();
					return;
				} finally {
					// Runs even after the catch returns or getOpenMsg throws, so the dialog is
					// always hidden once a response arrives.
					flippingLoadingDialog.dismiss();
				}
			}
		});
	}

	@Override
	public void click(View v) {
		switch (v.getId()) {
		case R.id.login_btn_login:
			login();
			break;

		case R.id.login_htv_forgotpassword:
			Intent intent = new Intent(this, ForgectPwdActivity.class);
			// The forgot-password screen receives TYPE "Pwd".
			intent.putExtra("TYPE", "Pwd");
			startActivity(intent);
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (cangoback) {
				finish();
			} else {
				startActivity(new Intent(LoginActivity.this, MainActivity.class));
				MainActivity.instance.handler.sendEmptyMessage(5010);
			}
		}
		// Every key, back included, still reaches the base handling after the branch above.
		return super.onKeyDown(keyCode, event);
	}
}
