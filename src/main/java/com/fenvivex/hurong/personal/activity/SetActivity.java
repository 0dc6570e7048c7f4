/*
 * Runs the settings screen. On creation it asks the server, using the stored secret id, whether a
 * gesture password and a withdrawal password exist, and keeps each reply's status. A tap on a
 * password row opens an amend screen when that status is 1 and a setup screen otherwise. Logout
 * opens the login screen, notifies the main screen, posts a logout request and then clears the
 * stored secret id.
 */
package com.fenvivex.hurong.personal.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.base.MainActivity;
import com.fenvivex.hurong.base.ManageActivity;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.shoushimima.GestureAmendActivity;
import com.fenvivex.hurong.shoushimima.GestureEditActivity;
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
 * 设置界面
 */
public class SetActivity extends BaseActivity {
    private HeadView set_headview;
    private RelativeLayout set_psd_rl, set_withdraw_psd_rl, set_gesture_psd_rl;
    private TextView set_shoushimima_tv,set_tixian;


    private TextView set_loggingOut_btn;//退出登录

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    protected void initValues() {
        ManageActivity.addActiviy("SetActivity", this);
        set_headview = (HeadView) findViewById(R.id.set_headview);
        set_psd_rl = (RelativeLayout) findViewById(R.id.set_psd_rl);
        set_withdraw_psd_rl = (RelativeLayout) findViewById(R.id.set_withdraw_psd_rl);
        set_gesture_psd_rl = (RelativeLayout) findViewById(R.id.set_gesture_psd_rl);
        set_shoushimima_tv = (TextView) findViewById(R.id.set_shoushimima_tv);
        set_tixian= (TextView) findViewById(R.id.set_tixian);
        set_headview = (HeadView) findViewById(R.id.set_headview);
        set_psd_rl = (RelativeLayout) findViewById(R.id.set_psd_rl);
        set_withdraw_psd_rl = (RelativeLayout) findViewById(R.id.set_withdraw_psd_rl);
        set_gesture_psd_rl = (RelativeLayout) findViewById(R.id.set_gesture_psd_rl);
        set_shoushimima_tv = (TextView) findViewById(R.id.set_shoushimima_tv);

        set_headview = (HeadView) findViewById(R.id.set_headview);
        set_psd_rl = (RelativeLayout) findViewById(R.id.set_psd_rl);
        set_withdraw_psd_rl = (RelativeLayout) findViewById(R.id.set_withdraw_psd_rl);
        set_gesture_psd_rl = (RelativeLayout) findViewById(R.id.set_gesture_psd_rl);
        set_shoushimima_tv = (TextView) findViewById(R.id.set_shoushimima_tv);
        set_loggingOut_btn = (TextView) findViewById(R.id.set_loggingOut_btn);
        // Both checks run asynchronously. Until their replies arrive, isstate and txstate stay 0,
        // so a quick tap opens the setup screens.
        SSIsGesture();//是否设置手势密码
        TxIsGesture();//是否设置提现密码
    }

    @Override
    protected void initListener() {
        set_headview.setTopviewClickListener(new HeadView.TopviewClickListener() {
            @Override
            public void backClickListener() {
                finish();
            }

            @Override
            public void operatorClickListener() {

            }
        });
        set_loggingOut_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//                退出登录
                Intent intent = new Intent(SetActivity.this, LoginActivity.class);
                intent.putExtra("CANGOBACK", false);
                startActivity(intent);
                // Signals the main screen with 5008 through its static instance, so
                // MainActivity.instance must already be set.
                MainActivity.instance.handler.sendEmptyMessage(5008);
                // loginout() reads the secret id while building its parameters, so it must run
                // before the next line clears that id; in the reverse order the server would
                // receive an empty secretId.
                loginout();
                ToolUtils.WriteConfigData(SetActivity.this, Constants.SERCETID, "");
                finish();
            }
        });


    }

    /**
     * The reply and any error are ignored, and the local logout goes ahead either way.
     */
    public void loginout() {


        Map<String, String> params = new HashMap<>();
        params.put("secretId", ToolUtils.ReadConfigStringData(this, Constants.SERCETID, ""));//必填
        params.put("fromplat", "android");
        params.put("skno", "111");
        OkHttpUtils
                .post()
                .url(ToolUtils.getApiUrl(this) + "Users/LogOut")
                .params(params)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {


                    }
                });

    }

    @Override
    protected void initData() {

    }


    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.set_psd_rl:
//                修改密码
                startActivity(new Intent(this, AmendPwdSecActivity.class));
                break;
            case R.id.set_withdraw_psd_rl:
//                提现密码  有交易密码
                if (txstate == 1) {
                    startActivity(new Intent(this, WithdrawPwdFirstActivity.class));
                } else {//设置交易密码
                    startActivity(new Intent(this, Set_WithdrawPwdActivity.class));

                }

                break;
            case R.id.set_gesture_psd_rl:
//                手势密码
                if (isstate == 1) {
                    startActivity(new Intent(this, GestureAmendActivity.class));
                } else {
                    startActivity(new Intent(this, GestureEditActivity.class));
                }


                break;
        }


    }

    /**
     * Raw status values from the two IsGesture checks; only 1 counts as set.
     */
    private int isstate, txstate;

    //判断是否设置了手势密码 type = SSPwd
    private void SSIsGesture() {

        Map<String, String> params = new HashMap<>();

        params.put("secretId", ToolUtils.ReadConfigStringData(this, Constants.SERCETID, ""));

        // Both checks post to the same Users/IsGesture endpoint and differ only in type: SSPwd
        // here, PayPwd in TxIsGesture.
        params.put("type", "SSPwd");
        params.put("fromplat", "android");
        params.put("skno", "android");
        OkHttpUtils
                .post()
                .url(ToolUtils.getApiUrl(this) + "Users/IsGesture")
                .params(params)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
//解析数据

                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            int state = jsonObject.getInt("status");
                            // The status is stored before the data check, so it is kept even when
                            // data is missing; getJSONObject then throws and the toast is skipped.
                            isstate = state;
                            if (state == 1) {
                                jsonObject.getJSONObject("data");
                                // On status 1 the server's detail text is shown as a toast.
                                showShortToast(jsonObject.getString("detail"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        LogUtils.i("SSY", "" + response);

                    }
                });


    }

    //判断是否设置了提现密码 type = PayPwd
    private void TxIsGesture() {

        Map<String, String> params = new HashMap<>();

        params.put("secretId", ToolUtils.ReadConfigStringData(this, Constants.SERCETID, ""));

        params.put("type", "PayPwd");
        params.put("fromplat", "android");
        params.put("skno", "android");
        OkHttpUtils
                .post()
                .url(ToolUtils.getApiUrl(this) + "Users/IsGesture")
                .params(params)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
//解析数据

                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            int state = jsonObject.getInt("status");
                            // Same pattern as SSIsGesture, but it writes txstate, which decides
                            // the withdrawal-password route in click().
                            txstate = state;
                            if (state == 1) {
                                jsonObject.getJSONObject("data");
                                showShortToast(jsonObject.getString("detail"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        LogUtils.i("SSY", "" + response);

                    }
                });
    }

}
