/*
 * Final step of a password reset: reads the phone, verification code and reset type from the
 * launching Intent, checks the two typed passwords, and posts them to Users/FindPwdDo. initValues
 * must run first so the extras and EditTexts are bound before updatepwd reads them. The server's
 * reply, together with the same type value that was sent, decides where the user goes next.
 */
package com.fenvivex.hurong.personal.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.base.ManageActivity;
import com.fenvivex.hurong.myview.HeadView;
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

public class ForgetNewPwdActivity extends BaseActivity {
	private HeadView forgetnewpwd_headview;
	private EditText forgetnewpwd_edit,forgetnewpwdconfirm_edit;
	/**
	 * Both stay null until read from the Intent extras, and are posted unchanged as username and
	 * verifyCode.
	 */
	private String phonecode, yzm;
	/**
	 * Keeps "Pwd" only if reading the extras throws before TYPE is assigned; otherwise it holds
	 * whatever the launcher put under "TYPE".
	 */
	private String type="Pwd";

	@Override
	protected int getLayoutId() {
		return R.layout.activity_forgetnewpwd;
	}

	@Override
	protected void initValues() {
		ManageActivity.addActiviy("ForgetNewPwdActivity", this);
		forgetnewpwd_headview = (HeadView) findViewById(R.id.forgetnewpwd_headview);
		// A missing extras bundle throws inside this block and is only logged, so the fields keep
		// their earlier values.
		try {
			phonecode = getIntent().getExtras().getString("PHONE");
			yzm = getIntent().getExtras().getString("YZM");
			type = getIntent().getExtras().getString("TYPE");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		LogUtils.i("YZM", type+"    fnpwd");
		
		forgetnewpwd_edit = (EditText) findViewById(R.id.forgetnewpwd_edit);
		forgetnewpwdconfirm_edit=(EditText)findViewById(R.id.forgetnewpwdconfirm_edit);
	}

	@Override
	protected void initListener() {
		forgetnewpwd_headview
				.setTopviewClickListener(new HeadView.TopviewClickListener() {
					@Override
					public void operatorClickListener() {

					}

					@Override
					public void backClickListener() {
						finish();
					}
				});
	}

	@Override
	protected void initData() {

	}

	@Override
	public void click(View v) {
		switch (v.getId()) {
		case R.id.forgetpwdfirst_confirm:
			updatepwd();
			break;

		default:
			break;
		}
	}

	private void updatepwd() {
		// The checks run in order and stop at the first failure, each showing one toast. Both
		// fields are trimmed, so "  abc1  " and "abc1" compare equal.
		if (forgetnewpwd_edit.getText().toString().trim().equals("")) {
			showShortToast("新密码不能为空！");
		} else if (!ToolUtils.validate(Constants.IS_PWD,
				forgetnewpwd_edit.getText().toString().trim())) {
			showShortToast("新密码格式不正确！");
		} else if (forgetnewpwdconfirm_edit.getText().toString().trim().equals("")) {
			showShortToast("重复输入密码不能为空！");
		} else if (!ToolUtils.validate(Constants.IS_PWD,
				forgetnewpwdconfirm_edit.getText().toString().trim())) {
			showShortToast("新密码格式不正确！");
		}else if (!forgetnewpwdconfirm_edit.getText().toString().trim().equals(forgetnewpwd_edit.getText().toString().trim())) {
			showShortToast("两次密码不一致！");
		} else {
			Map<String, String> params = new HashMap<>();
			params.put("username", phonecode);
			params.put("verifyCode", yzm);
			params.put("type", type);
			// The confirm field is sent; by this point it equals the first field.
			params.put("newPwd", forgetnewpwdconfirm_edit.getText().toString().trim());
			params.put("ip", ToolUtils.getPhoneIp());
			params.put("fromplat", "android");
			params.put("skno", "1121");
			OkHttpUtils.post().url(ToolUtils.getApiUrl(this) + "Users/FindPwdDo").params(params).build().execute(new StringCallback() {
				
				@Override
				public void onResponse(String response) {
					try {
						JSONObject jsonObject = new JSONObject(response);
						int state = jsonObject.getInt("status");
						String detail = jsonObject.getString("detail");
						// Status 1 means success; any other status shows the server's detail text.
						if (state == 1) {
							LogUtils.i("LLLL", type);
							// "PayPwd" and "SSPwd" resets just close this screen. Any other type
							// opens LoginActivity and leaves this activity on the stack.
							if(type.equals("PayPwd")){
							finish();	
								
							}else if(type.equals("SSPwd")){							
								finish();								
							}else {
								startActivity(new Intent(ForgetNewPwdActivity.this, LoginActivity.class));
								
							}
						} else {
							showShortToast(detail);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				
				@Override
				public void onError(Call call, Exception e) {
					
				}
			});
		}

	}
}
