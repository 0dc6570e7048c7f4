/*
 * Lets the user set a withdrawal password by typing it twice. When the two entries match exactly,
 * it posts the password to Users/InstallPwd with type "PayPwd", the stored secretId, the device IP
 * and platform tags. The base-class hooks split the work: initValues registers the screen and
 * binds the views, initListener wires the back button, and click handles the confirm button. On
 * status 1 the screen returns to MainActivity, signals it with message 5007 and closes. The
 * server's detail text is toasted for every response that parses.
 */
package com.fenvivex.hurong.personal.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.base.MainActivity;
import com.fenvivex.hurong.base.ManageActivity;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.utils.Constants;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.ToolUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置提现密码
 */
public class Set_WithdrawPwdActivity extends BaseActivity {


    private HeadView set_withdrawpwd_headview;
    private EditText set_withdrawpwd_passwd1_edit,set_withdrawpwd_passwd2_edit;
    private TextView forgetpwdfirst_confirm;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_withdrawpwd;
    }

    @Override
    protected void initValues() {
        // Registers this screen with ManageActivity under a fixed name, as the app's other screens
        // do.
        ManageActivity.addActiviy("Set_WithdrawPwdActivity",this);

        set_withdrawpwd_headview = (HeadView) findViewById(R.id.set_withdrawpwd_headview);
        set_withdrawpwd_passwd1_edit = (EditText) findViewById(R.id.set_withdrawpwd_passwd1_edit);
        set_withdrawpwd_passwd2_edit = (EditText) findViewById(R.id.set_withdrawpwd_passwd2_edit);
        forgetpwdfirst_confirm = (TextView) findViewById(R.id.forgetpwdfirst_confirm);

    }

    @Override
    protected void initListener() {
        set_withdrawpwd_headview.setTopviewClickListener(new HeadView.TopviewClickListener() {
            @Override
            public void backClickListener() {
                finish();
            }

            @Override
            public void operatorClickListener() {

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
                // Compares the raw text of both fields, so two empty fields count as equal and go
                // on to the request, while entries that differ only by spaces are rejected.
                if(set_withdrawpwd_passwd1_edit.getText().toString().equals(set_withdrawpwd_passwd2_edit.getText().toString())){
                    modificationPwd();
                }else{
                    showShortToast("您的两次输入的密码不一致！！！");
                    // Both fields are cleared on a mismatch, so the user must retype both entries.
                    set_withdrawpwd_passwd1_edit.setText("");
                    set_withdrawpwd_passwd2_edit.setText("");
                }
                break;
        }
    }

    private void modificationPwd() {
        LogUtils.i("LLLL","提现 sadasd ");
        Map<String, String> params = new HashMap<>();
        params.put("secretId", ToolUtils.ReadConfigStringData(this, Constants.SERCETID, ""));
        // Only the second field is read; click has already checked that it equals the first.
        params.put("password", set_withdrawpwd_passwd2_edit.getText().toString());
        params.put("type", "PayPwd");
        params.put("ip", ToolUtils.getPhoneIp());
        params.put("fromplat", "android");
        params.put("skno", "android");
        OkHttpUtils
                .post()
                .url(ToolUtils.getApiUrl(this) + "Users/InstallPwd")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    // Network failures are ignored here, so no message is shown and the screen
                    // stays open.
                    @Override
                    public void onError(okhttp3.Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.i("LLLL",response+" sadasd ");
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int state = jsonObject.getInt("status");
                            if (state==1) {
                                // MainActivity.instance must already point to a live MainActivity
                                // before its handler gets message 5007.
                                startActivity(new Intent(Set_WithdrawPwdActivity.this, MainActivity.class));
                                MainActivity.instance.handler.sendEmptyMessage(5007);
                                finish();
                            }
                            // This is outside the status check, so the server's detail toast shows
                            // on success (after finish) as well as on failure.
                            showShortToast(jsonObject.getString("detail"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        LogUtils.i("SSY", "" + response);
                    }
                });
    }
}
