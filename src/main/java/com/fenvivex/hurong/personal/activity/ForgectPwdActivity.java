/*
 * Verifies a phone number by SMS code before a reset. On start it reads a mode from the TYPE extra
 * and locks the phone field to the stored number for PayPwd and SSPwd. It then chains two
 * requests: a dictionary lookup gives an account and password, which are swapped for an SMS ticket
 * kept in msmstoken. Tapping the code button checks the number, starts a 60-second countdown and
 * sends the code with that ticket. Tapping submit checks both fields and asks the server to
 * confirm the code. Once confirmed, it opens gesture reset for SSPwd or the new-password screen
 * otherwise, passing phone, code and mode.
 */
package com.fenvivex.hurong.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.base.ManageActivity;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.shoushimima.GestureResetActivity;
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

public class ForgectPwdActivity extends BaseActivity {
    private HeadView headView;
    private EditText forgetpwd_mobile_edit, forgetpwd_yanzheng_edit;
    private TextView forgetpwd_yzm;
    private LinearLayout forgetpwd_yzm_ll;
    private TextView reg_btn;
    private MyCountDownTimer myCountDownTimer;
    /**
     * Filled by getSmsToken; it keeps its default until that chain succeeds, and a send-code tap
     * uses whatever value it holds at that moment.
     */
    private String msmstoken = "";
    /**
     * Defaults to Pwd; PayPwd and SSPwd change how the phone field is set up in initData, and
     * SSPwd changes where a confirmed code leads.
     */
    private String type = "Pwd";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgetpwd;
    }

    @Override
    protected void initValues() {
        ManageActivity.addActiviy("ForgectPwdActivity", this);
        try {
            // A missing TYPE extra keeps the default mode.
            String extraType = getIntent().getStringExtra("TYPE");
            if (extraType != null) {
                type = extraType;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        headView = (HeadView) findViewById(R.id.forgetpwd_headview);
        forgetpwd_yzm_ll = (LinearLayout) findViewById(R.id.forgetpwd_yzm_ll);
        forgetpwd_yanzheng_edit = (EditText) findViewById(R.id.forgetpwd_yanzheng_edit);
        forgetpwd_mobile_edit = (EditText) findViewById(R.id.forgetpwd_mobile_edit);
        forgetpwd_yzm = (TextView) findViewById(R.id.forgetpwd_yzm);
        reg_btn = (TextView) findViewById(R.id.reg_btn);
        // 60000 ms total with 1000 ms ticks gives 60 one-second updates on forgetpwd_yzm.
        myCountDownTimer = new MyCountDownTimer(this, forgetpwd_yzm, 60000, 1000);
    }

    @Override
    protected void initListener() {
        headView.setTopviewClickListener(new HeadView.TopviewClickListener() {
            @Override
            public void backClickListener() {
                finish();
            }

            @Override
            public void operatorClickListener() {

            }
        });
        // Gaining or losing focus on the code field swaps the background of its row container.
        forgetpwd_yanzheng_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    forgetpwd_yzm_ll.setBackgroundResource(R.drawable.loginandreg_ed_seleced);
                } else {
                    forgetpwd_yzm_ll.setBackgroundResource(R.drawable.loginandreg_ed_normal);
                }
            }
        });
    }

    /**
     * Both fields are tested after trimming, phone first, and the network is only contacted when
     * both are filled in.
     */
    private void repwd() {
        if (forgetpwd_mobile_edit.getText().toString().trim().equals("")) {
            showShortToast("手机号不能为空！");
        } else if (forgetpwd_yanzheng_edit.getText().toString().trim().equals("")) {
            showShortToast("验证码不能为空！");
        } else {
            checkPhoneCode();
        }
    }

    /**
     * Asks the server to confirm the code for the phone; a network error has an empty handler, so
     * the user sees nothing.
     */
    private void checkPhoneCode() {
        Map<String, String> params = new HashMap<>();
        params.put("phone", forgetpwd_mobile_edit.getText().toString().trim());
        params.put("verifyCode", forgetpwd_yanzheng_edit.getText().toString().trim());
        params.put("fromplat", "android");
        params.put("skno", "110");
        OkHttpUtils
                .post()
                .url(ToolUtils.getApiUrl(this) + "SMS/CheckPhoneCode")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.i("LLLL", response + "phone=" + forgetpwd_mobile_edit.getText().toString().trim());
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Integer state = jsonObject.getInt("status");
                            if (state == 1) {
                                Intent intent = null;
                                // Only SSPwd goes to GestureResetActivity; Pwd, PayPwd and any
                                // other mode go to ForgetNewPwdActivity.
                                if (!type.equals("SSPwd")) {
                                    intent = new Intent(ForgectPwdActivity.this, ForgetNewPwdActivity.class);
                                } else {
                                    intent = new Intent(ForgectPwdActivity.this, GestureResetActivity.class);
                                }
                                Bundle b = new Bundle();
                                b.putString("PHONE", forgetpwd_mobile_edit.getText().toString().trim());
                                b.putString("YZM", forgetpwd_yanzheng_edit.getText().toString().trim());
                                b.putString("TYPE", type);
                                intent.putExtras(b);
                                startActivity(intent);
                                // Finishing here means Back from the next screen does not return
                                // to code entry.
                                finish();
                            } else {
                                // Any status other than 1 is reported as a wrong code.
                                showShortToast("验证码不正确");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void initData() {
        // For PayPwd and SSPwd the stored PHONECODE is filled in and the field disabled, so the
        // code can only go to that number.
        if (type.equals("PayPwd") || type.equals("SSPwd")) {
            forgetpwd_mobile_edit.setText(ToolUtils.ReadConfigStringData(this, Constants.PHONECODE, ""));
            forgetpwd_mobile_edit.setEnabled(false);
        }
        // The ticket chain starts when the screen opens, so a ticket can be ready before the user
        // taps send.
        getaccount();
    }

    /**
     * Depends on the order of the data array: element 0 is used as the account and element 1 as
     * the password; with fewer than two entries a JSONException is logged and no ticket is
     * requested.
     */
    private void getaccount() {
        Map<String, String> params = new HashMap<>();
        params.put("code", "smstoken");
        params.put("fromplat", "android");
        params.put("skno", "110");
        OkHttpUtils
                .post()
                .url(ToolUtils.getApiUrl(this) + "Dictionary/GetDictionaryList")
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
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            String account = jsonArray.getJSONObject(0).getString("Value");
                            String pwd = jsonArray.getJSONObject(1).getString("Value");
                            getSmsToken(account, pwd);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    private void getSmsToken(String accout, String Password) {
        final Map<String, String> params = new HashMap<>();
        params.put("account", accout);
        params.put("password", Password);
        params.put("fromplat", "android");
        params.put("skno", "android");
        OkHttpUtils
                .post()
                .url(ToolUtils.getApiUrl(this) + "SMS/GetTicketID")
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
                            // Status is read as a string and compared to "1"; org.json's getString
                            // also turns a numeric 1 into "1".
                            String state = jsonObject.getString("status");
                            if (state.equals("1")) {
                                msmstoken = jsonObject.getString("data");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.forgetpwd_yzm:
                // A number that fails the IS_PHONE check neither starts the countdown nor sends a
                // code.
                if (!ToolUtils.validate(Constants.IS_PHONE, forgetpwd_mobile_edit.getText().toString().trim())) {
                    showShortToast("手机号不正确！");
                } else {
                    // The countdown starts before the send request, whatever that request's
                    // outcome.
                    myCountDownTimer.start();
                    ToolUtils.SendSMSCode(ForgectPwdActivity.this, forgetpwd_mobile_edit.getText().toString().trim(), "3", msmstoken, "");
                }


                break;
            case R.id.reg_btn:
                repwd();
                break;
        }
    }

}
