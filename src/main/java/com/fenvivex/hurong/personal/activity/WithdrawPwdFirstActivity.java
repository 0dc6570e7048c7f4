/*
 * Lets the user change the password sent with type PayPwd by entering the old password and the new
 * one twice. initListener wires the back button to finish and the confirm button to a check that
 * both new entries are identical strings. Only on a match does modificationPwd post the old and
 * new values to Users/UpdatePwd. When the server answers with status 1, the callback opens
 * MainActivity, sends message 5007 to its static instance's handler and finishes. The server's
 * "detail" text is toasted whenever the JSON parses.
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
import com.fenvivex.hurong.tools.MyCountDownTimer;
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

public class WithdrawPwdFirstActivity extends BaseActivity {
    private HeadView forgetpwdfirst_headview;
    private TextView forgetpwdtixian_confirm;
    /**
     * Declared but never assigned or used in this class.
     */
    private MyCountDownTimer myCountDownTimer;
    private EditText tixian_jiupasswd_edit;
    private EditText tixian_passwd1_edit;
    private EditText tixian_passwd2_edit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone;
    }

    @Override
    protected void initValues() {
        ManageActivity.addActiviy("WithdrawPwdFirstActivity", this);
        forgetpwdfirst_headview = (HeadView) findViewById(R.id.forgetpwdfirst_headview);
        forgetpwdtixian_confirm = (TextView) findViewById(R.id.forgetpwdtixian_confirm);
        tixian_jiupasswd_edit = (EditText) findViewById(R.id.tixian_jiupasswd_edit);
        tixian_passwd1_edit = (EditText) findViewById(R.id.tixian_passwd1_edit);
        tixian_passwd2_edit = (EditText) findViewById(R.id.tixian_passwd2_edit);
    }

    @Override
    protected void initListener() {
        forgetpwdfirst_headview.setTopviewClickListener(new HeadView.TopviewClickListener() {
            @Override
            public void backClickListener() {
                finish();
            }

            @Override
            public void operatorClickListener() {

            }
        });
        forgetpwdtixian_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comparison is exact string equality, so two empty fields count as a match
                // and send an empty newPwd.
                if (tixian_passwd1_edit.getText().toString().equals(tixian_passwd2_edit.getText().toString())) {
                    modificationPwd();
                    LogUtils.i("LLLL", "提现 sadasd ");
                } else {
                    showShortToast("您的两次输入的密码不一致！！！");
                    // On a mismatch only the two new-password fields are cleared; the old-password
                    // field keeps its text.
                    tixian_passwd1_edit.setText("");
                    tixian_passwd2_edit.setText("");
                }
            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    public void click(View v) {
        switch (v.getId()) {


        }
    }

    private void modificationPwd() {
        LogUtils.i("LLLL", "提现 sadasd ");
        Map<String, String> params = new HashMap<>();
        params.put("secretId", ToolUtils.ReadConfigStringData(this, Constants.SERCETID, ""));
        params.put("oldPwd", tixian_jiupasswd_edit.getText().toString());
        // newPwd is read from the second field, which the onClick check has already made equal to
        // the first.
        params.put("newPwd", tixian_passwd2_edit.getText().toString());
        params.put("type", "PayPwd");
        // The device IP from ToolUtils.getPhoneIp is sent along with the request.
        params.put("ip", ToolUtils.getPhoneIp());
        params.put("fromplat", "android");
        params.put("skno", "android");
        OkHttpUtils.post().url(ToolUtils.getApiUrl(this) + "Users/UpdatePwd").params(params).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getInt throws JSONException when "status" is absent, which skips
                            // both the navigation and the toast.
                            int status = jsonObject.getInt("status");
                            if (status == 1) {
                                startActivity(new Intent(WithdrawPwdFirstActivity.this, MainActivity.class));
                                // Dereferences the static MainActivity.instance, so a MainActivity
                                // instance must exist when status is 1.
                                MainActivity.instance.handler.sendEmptyMessage(5007);
                                finish();
                            }
                            // Runs for every parsed status, including after finish on success, so
                            // the user always sees the server's "detail" message.
                            showShortToast(jsonObject.getString("detail"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The raw response is logged after the try block, whether or not parsing
                        // succeeded.
                        LogUtils.i("SSY", "" + response);
                    }
                });

    }
}
