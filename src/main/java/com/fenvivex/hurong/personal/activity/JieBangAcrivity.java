/*
 * Shows a bound bank card passed in through Intent extras and unbinds it after SMS verification.
 * initData starts two independent request chains. The first is a login check that, when the user
 * is logged in, fetches the phone through GetUserBaseInfo. The second is getaccount, which reads
 * dictionary entries and passes them to getSmsToken to obtain the token used when sending the SMS
 * code. A failed login check sends the user to gesture verification or LoginActivity. The unbind
 * button checks login again before UnBindBankCard posts the card id, the typed code and the phone.
 */
package com.fenvivex.hurong.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.base.MainActivity;
import com.fenvivex.hurong.base.ManageActivity;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.shoushimima.GestureVerifyActivity;
import com.fenvivex.hurong.tools.FlippingLoadingDialog;
import com.fenvivex.hurong.tools.MyCountDownTimer;
import com.fenvivex.hurong.utils.Constants;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.ToolUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JieBangAcrivity extends BaseActivity {
	private TextView jiebang_yzm_tv, jiebang_name_tv, jiebang_namexiang_tv, jiebang_kanumber_tv, jiebang_phone_ed;
	private ImageView jiebang_ico_img, jiebang_logo_img;
	private HeadView jiebangka_headview;
	private FlippingLoadingDialog flippingLoadingDialog;
	/**
	 * phone is null until GetUserBaseInfo succeeds. kaohao holds the card number from the
	 * "bank_account" extra and is passed to the SMS request.
	 */
	private String phone, kaohao;
	private EditText jiebang_yanzhengma_ed;
	private Button bank_jiebang_btn;
	private MyCountDownTimer myCountDownTimer;
	/**
	 * Starts empty and is replaced only when SMS/GetTicketID returns status "1", so a code
	 * requested earlier goes out with the empty token.
	 */
	private String msmstoken="";
	/**
	 * Comes from the "id" extra; Bundle.getInt yields 0 when the key is absent.
	 */
	private int cardId;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_jiebangka;
	}

	@Override
	protected void initValues() {
		ManageActivity.addActiviy("JieBangAcrivity", this);
		flippingLoadingDialog = new FlippingLoadingDialog(this, "请稍后...");
		jiebang_yzm_tv = (TextView) findViewById(R.id.jiebang_yzm_tv);
		jiebang_name_tv = (TextView) findViewById(R.id.jiebang_name_tv);
		jiebang_namexiang_tv = (TextView) findViewById(R.id.jiebang_namexiang_tv);
		jiebang_kanumber_tv = (TextView) findViewById(R.id.jiebang_kanumber_tv);
		jiebang_ico_img = (ImageView) findViewById(R.id.jiebang_ico_img);
		jiebang_logo_img = (ImageView) findViewById(R.id.jiebang_logo_img);
		jiebangka_headview = (HeadView) findViewById(R.id.jiebangka_headview);
		jiebang_phone_ed = (TextView) findViewById(R.id.jiebang_phone_ed);
		jiebang_yanzhengma_ed = (EditText) findViewById(R.id.jiebang_yanzhengma_ed);
		// Once started, drives jiebang_yzm_tv for 60000 ms in 1000 ms ticks.
		myCountDownTimer = new MyCountDownTimer(this, jiebang_yzm_tv, 60000, 1000);
	}

	@Override
	protected void initListener() {
		jiebangka_headview.setTopviewClickListener(new HeadView.TopviewClickListener() {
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
		Bundle bundle = getIntent().getExtras();
		jiebang_name_tv.setText(bundle.getString("bank_name"));
		jiebang_namexiang_tv.setText(bundle.getString("bank_sub_name"));
		jiebang_kanumber_tv.setText(bundle.getString("bank_account"));
		kaohao = bundle.getString("bank_account");
		cardId=bundle.getInt("id");
		Glide.with(this).load(bundle.getString("logoimg")).into(jiebang_ico_img);
		Glide.with(this).load(bundle.getString("waterLogoImg")).into(jiebang_logo_img);
		// The dialog stays up until GetUserBaseInfo ends or the login check fails.
		flippingLoadingDialog.show();
		ToolUtils.CheckLogin(this, new ToolUtils.CheckLoginListener() {
			@Override
			public void loginstate(boolean islogin) {
				if (islogin) {
					GetUserBaseInfo();
				} else {
					flippingLoadingDialog.dismiss();
					// A stored gesture-password flag routes to GestureVerifyActivity with
					// FORMECODE "LOGIN"; otherwise the plain login screen opens.
					if (ToolUtils.ReadConfigBooleanData(JieBangAcrivity.this, Constants.ISGESTUREPWD, false)) {
						Intent intent = new Intent(JieBangAcrivity.this, GestureVerifyActivity.class);
						intent.putExtra("FORMECODE", "LOGIN");
						startActivity(intent);																		
					}else {
						startActivity(new Intent(JieBangAcrivity.this, LoginActivity.class));						
					}	
				}
			}
		});
		// Runs without waiting for the login check, so the two requests may finish in either
		// order.
		getaccount();
	}
	private void getaccount(){
		Map<String, String> params=new HashMap<>();
		params.put("code", "smstoken");
		params.put("fromplat", "android");
		params.put("skno", "110");
		OkHttpUtils.post().url(ToolUtils.getApiUrl(this)+"Dictionary/GetDictionaryList").params(params).build().execute(new StringCallback() {
			
			@Override
			public void onResponse(String response) {
				try {
					JSONObject jsonObject=new JSONObject(response);
					// Expects at least two entries in "data": the first Value becomes the account
					// and the second the password. Fewer entries throw a JSONException, which is
					// only logged, and no token is then requested.
					JSONArray jsonArray=jsonObject.getJSONArray("data");
					String account=jsonArray.getJSONObject(0).getString("Value");
					String pwd=jsonArray.getJSONObject(1).getString("Value");
					getSmsToken(account, pwd);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onError(Call call, Exception e) {
			}
		});
	}
	private void getSmsToken(String accout,String Password){
		Map<String, String> params=new HashMap<>();
		params.put("account", accout);
		params.put("password", Password);
		params.put("fromplat", "android");
		params.put("skno", "android");
		OkHttpUtils.post().url(ToolUtils.getApiUrl(this)+"SMS/GetTicketID").params(params).build().execute(new StringCallback() {
			
			@Override
			public void onResponse(String response) {
				try {
					JSONObject jsonObject=new JSONObject(response);
					String state=jsonObject.getString("status");
					// Here status is read as a string and compared with "1"; on any other status
					// msmstoken keeps its previous value.
					if (state.equals("1")) {
						msmstoken=jsonObject.getString("data");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}				
			}
			
			@Override
			public void onError(Call call, Exception e) {
			}
		});		
	}
	private void GetUserBaseInfo() {
		Map<String, String> params = new HashMap<>();
		params.put("secretId", ToolUtils.ReadConfigStringData(JieBangAcrivity.this, Constants.SERCETID, ""));
		params.put("fromplat", "android");
		params.put("skno", "android");
		OkHttpUtils.post().url(ToolUtils.getApiUrl(this) + "Users/GetUserBaseInfo").params(params).build()
				.execute(new StringCallback() {

					@Override
					public void onError(Call call, Exception e) {
						flippingLoadingDialog.dismiss();
					}

					@Override
					public void onResponse(String response) {
						try {
							JSONObject jsonObject = new JSONObject(response);
							// On success the phone is both shown and stored under
							// Constants.PHONECODE, which the SMS send in click reads back.
							if (jsonObject.getInt("status") == 1) {
								JSONObject data = jsonObject.getJSONObject("data");
								phone = data.getString("Phone");
								jiebang_phone_ed.setText(phone);
								ToolUtils.WriteConfigData(JieBangAcrivity.this, Constants.PHONECODE, phone);
							}
							flippingLoadingDialog.dismiss();
						} catch (JSONException e) {
							e.printStackTrace();
							flippingLoadingDialog.dismiss();
						} finally {
							// The finally block dismisses the dialog on every path, so the earlier
							// dismiss calls only repeat it.
							flippingLoadingDialog.dismiss();
						}
						LogUtils.i("SSY", "" + response);
					}
				});
	}
	private void UnBindBankCard() {
		Map<String, String> params = new HashMap<>();
		params.put("secretId", ToolUtils.ReadConfigStringData(JieBangAcrivity.this, Constants.SERCETID, ""));
		// cardId + "" turns the int into its decimal text, so 15 becomes "15".
		params.put("cardId", cardId+"");
		params.put("verifyCode", jiebang_yanzhengma_ed.getText().toString().trim());
		params.put("phone", phone);
		params.put("fromplat", "android");
		params.put("skno", "android");
		LogUtils.i("LLLL", "cardId="+cardId);
		OkHttpUtils.post().url(ToolUtils.getApiUrl(this) + "Users/UnBindBankCard").params(params).build()
				.execute(new StringCallback() {
					@Override
					public void onResponse(String response) {
						try {
							JSONObject jsonObject = new JSONObject(response);
							int state = jsonObject.getInt("status");
							String detail = jsonObject.getString("detail");
							// Success shows the server's detail, opens MainActivity and finishes
							// this screen.
							if (state == 1) {
								showShortToast(jsonObject.getString("detail"));
								startActivity(new Intent(JieBangAcrivity.this, MainActivity.class));
								finish();
							} else {
								showShortToast(detail);
							}
							flippingLoadingDialog.dismiss();
						} catch (JSONException e) {
							e.printStackTrace();
							flippingLoadingDialog.dismiss();
						} finally {
							flippingLoadingDialog.dismiss();
						}
					}

					@Override
					public void onError(Call call, Exception e) {
						flippingLoadingDialog.dismiss();
					}
				});
	}

	@Override
	public void click(View v) {
		switch (v.getId()) {
		case R.id.jiebang_yzm_tv:
			// The countdown starts before the send, whether or not the phone and token have loaded
			// yet.
			myCountDownTimer.start();
			// The phone comes from stored config, not from the phone field, so it is whatever
			// GetUserBaseInfo last wrote, or "" if nothing was stored.
			ToolUtils.SendSMSCode(this, ToolUtils.ReadConfigStringData(this, Constants.PHONECODE, ""), "1", msmstoken,
					kaohao);
			break;
		case R.id.bank_jiebang_btn:
			flippingLoadingDialog.show();
			// Login is checked again at tap time; only a logged-in user reaches UnBindBankCard.
			ToolUtils.CheckLogin(this, new ToolUtils.CheckLoginListener() {
				@Override
				public void loginstate(boolean islogin) {
					if (islogin) {
						UnBindBankCard();
					} else {
						flippingLoadingDialog.dismiss();
						if (ToolUtils.ReadConfigBooleanData(JieBangAcrivity.this, Constants.ISGESTUREPWD, false)) {
							Intent intent = new Intent(JieBangAcrivity.this, GestureVerifyActivity.class);
							intent.putExtra("FORMECODE", "LOGIN");
							startActivity(intent);																		
						}else {
							startActivity(new Intent(JieBangAcrivity.this, LoginActivity.class));							
						}
					}
				}
			});
			break;
		default:
			break;
		}
	}
}
