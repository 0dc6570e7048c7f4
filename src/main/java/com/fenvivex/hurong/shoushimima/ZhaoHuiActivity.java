/*
 * Drives a recovery screen for the gesture password: on load it fetches an account pair from a
 * dictionary endpoint, trades it for an SMS ticket and keeps that ticket in msmstoken. Tapping the
 * code label starts a 60-second countdown on that label and requests an SMS code for the typed
 * phone number, sending along whatever ticket is held at that moment. Tapping the submit button
 * only checks that the phone and code fields are filled, then hands both values to
 * GestureResetActivity. The ticket chain and the taps run independently, so a code requested
 * before the ticket arrives goes out without it.
 */
package com.fenvivex.hurong.shoushimima;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.base.ManageActivity;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.tools.MyCountDownTimer;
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

public class ZhaoHuiActivity extends BaseActivity {
    private HeadView zhaohui_headview;
    private EditText zhaohui_name_tv, zhaohui_yanzheng_edit;
    private TextView zhaihui_yzm;
    private Button zhaohui_btn;
    private MyCountDownTimer myCountDownTimer;
    /**
     * Ticket from SMS/GetTicketID; it keeps its initial value until that request answers with
     * status "1".
     */
    private String msmstoken = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zhaohui;
    }

    @Override
    protected void initValues() {
        // Registers this screen under the key "ZhaoHuiActivity" so ManageActivity can find or
        // finish it by that name.
        ManageActivity.addActiviy("ZhaoHuiActivity", this);
        zhaohui_headview = (HeadView) findViewById(R.id.zhaohui_headview);
        zhaohui_name_tv = (EditText) findViewById(R.id.zhaohui_name_tv);
        zhaohui_yanzheng_edit = (EditText) findViewById(R.id.zhaohui_yanzheng_edit);
        zhaihui_yzm = (TextView) findViewById(R.id.zhaihui_yzm);
        zhaohui_btn = (Button) findViewById(R.id.zhaohui_btn);
        // The timer drives zhaihui_yzm: 60000 ms in total with one tick every 1000 ms, so about 60
        // ticks before it finishes.
        myCountDownTimer = new MyCountDownTimer(ZhaoHuiActivity.this, zhaihui_yzm, 60000, 1000);
    }

    @Override
    protected void initListener() {
        zhaohui_headview.setTopviewClickListener(new HeadView.TopviewClickListener() {
            @Override
            public void backClickListener() {
                ZhaoHuiActivity.this.finish();
            }

            @Override
            public void operatorClickListener() {

            }
        });
    }

    @Override
    protected void initData() {
        // Starts the two-step ticket chain as soon as the screen loads, so the ticket is usually
        // ready before the user asks for a code.
        getaccount();
    }

    /**
     * First step of the chain: the response's data array must hold at least two entries; the Value
     * of entry 0 becomes the account and the Value of entry 1 the password for getSmsToken.
     */
    private void getaccount() {
        Map<String, String> params = new HashMap<>();//组织请求参数；
        params.put("code", "smstoken");
        params.put("fromplat", "android");
        params.put("skno", "110");
        OkHttpUtils.post()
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
                            // A missing data key or fewer than two entries throws JSONException,
                            // which is only printed, so getSmsToken is never called and msmstoken
                            // keeps its initial value.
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
        Map<String, String> params = new HashMap<>();//组织请求参数；
        params.put("account", accout);
        params.put("Password", Password);
        params.put("fromplat", "android");
        params.put("skno", "android");
        LogUtils.i("JJJ", "phone=" + accout);
        OkHttpUtils.post()
                .url(ToolUtils.getApiUrl(this) + "SMS/GetTicketID")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.i("JJJ", "response=" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String state = jsonObject.getString("status");
                            // Any status other than "1" leaves the previous token in place.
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
            case R.id.zhaihui_yzm:
                // The countdown starts whatever the phone field holds; the phone is trimmed before
                // it is sent.
                myCountDownTimer.start();
                ToolUtils.SendSMSCode(ZhaoHuiActivity.this, zhaohui_name_tv.getText().toString().trim(), "3", msmstoken, "");
                LogUtils.i("SSY", zhaohui_name_tv.getText().toString().trim());
                break;
            case R.id.zhaohui_btn:
                yanzheng();
                break;
        }
    }

    private void yanzheng() {
        // Only emptiness after trimming is checked; there is no format check on either the phone
        // or the code.
        if (zhaohui_name_tv.getText().toString().trim().equals("")) {
            showShortToast("手机号不能为空！");
        } else if (zhaohui_yanzheng_edit.getText().toString().trim().equals("")) {
            showShortToast("验证码不能为空！");
        } else {
            // Both trimmed values travel in a Bundle under the keys PHONE and YZM; this screen is
            // not finished, so it stays behind the new one.
            Intent intent = new Intent(ZhaoHuiActivity.this, GestureResetActivity.class);
            Bundle b = new Bundle();
            b.putString("PHONE", zhaohui_name_tv.getText().toString().trim());
            b.putString("YZM", zhaohui_yanzheng_edit.getText().toString().trim());
            intent.putExtras(b);
            startActivity(intent);
        }
    }
}
