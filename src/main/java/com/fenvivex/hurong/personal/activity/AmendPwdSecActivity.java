/*
 * Lets a logged-in user change their login password and then signs them in again with the new one.
 * The confirm button first runs ToolUtils.CheckLogin. A logged-out user is sent to the
 * gesture-lock screen or to LoginActivity. A logged-in user whose two new-password fields match
 * reaches modificationPwd, which posts to Users/UpdatePwd. When that succeeds, login posts to
 * Users/Login, stores the new secret id and returns to MainActivity. Both requests share one
 * loading dialog.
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
import com.fenvivex.hurong.shoushimima.GestureVerifyActivity;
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

public class AmendPwdSecActivity extends BaseActivity {

    private HeadView forgetpwdsec_headview;
    /**
     * Old password, new password and its confirmation, in that order; only the old password and
     * the confirmation are sent to the server.
     */
    private EditText login_jiupasswd_edit, login_passwd1_edit, login_passwd2_edit;
    private TextView forgetpwdfsec_confirm;
    private FlippingLoadingDialog flippingLoadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pwd;
    }

    @Override
    protected void initValues() {
        // Registers this screen with ManageActivity under the key "AmendPwdSecActivity".
        ManageActivity.addActiviy("AmendPwdSecActivity", this);

        flippingLoadingDialog = new FlippingLoadingDialog(this, "请稍后...");
        forgetpwdsec_headview = (HeadView) findViewById(R.id.forgetpwdsec_headview);
        login_jiupasswd_edit = (EditText) findViewById(R.id.login_jiupasswd_edit);
        login_passwd1_edit = (EditText) findViewById(R.id.login_passwd1_edit);
        login_passwd2_edit = (EditText) findViewById(R.id.login_passwd2_edit);
        forgetpwdfsec_confirm = (TextView) findViewById(R.id.forgetpwdfsec_confirm);
    }

    @Override
    protected void initListener() {
        forgetpwdsec_headview.setTopviewClickListener(new HeadView.TopviewClickListener() {
            @Override
            public void backClickListener() {
                finish();
            }

            @Override
            public void operatorClickListener() {
            }
        });
        forgetpwdfsec_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The password fields are only checked once the login state comes back, so a
                // logged-out user never has their input compared or sent.
                ToolUtils.CheckLogin(AmendPwdSecActivity.this, new ToolUtils.CheckLoginListener() {
                    @Override
                    public void loginstate(boolean islogin) {
                        if (islogin) {
                            // Plain string equality, so two empty fields count as matching and an
                            // empty new password is sent as is.
                            if (login_passwd1_edit.getText().toString().equals(login_passwd2_edit.getText().toString())) {
                                modificationPwd();
                            } else {
                                // On a mismatch, both new-password fields are cleared and the
                                // old-password field is kept.
                                flippingLoadingDialog.dismiss();
                                showShortToast("您的两次输入的密码不一致！！！");
                                login_passwd1_edit.setText("");
                                login_passwd2_edit.setText("");
                            }
                        } else {
                            flippingLoadingDialog.dismiss();
                            if (ToolUtils.ReadConfigBooleanData(AmendPwdSecActivity.this, Constants.ISGESTUREPWD, false)) {//是否开启手机锁
                                // With the gesture lock enabled, the user verifies through
                                // GestureVerifyActivity with FORMECODE set to "LOGIN" instead of
                                // the password login screen.
                                Intent intent = new Intent(AmendPwdSecActivity.this, GestureVerifyActivity.class);
                                intent.putExtra("FORMECODE", "LOGIN");
                                startActivity(intent);
                            } else {
                                startActivity(new Intent(AmendPwdSecActivity.this, LoginActivity.class));
                            }
                        }
                    }
                });
            }
        });
    }

    /***************************修改密码******************************************************************************************/
    private void modificationPwd() {
        // Uses the stored secret id to identify the session, and sends the confirmation field as
        // the new password. The earlier equality check makes it identical to the first field.
        Map<String, String> params = new HashMap<String, String>();
        params.put("secretId", ToolUtils.ReadConfigStringData(this, Constants.SERCETID, ""));
        params.put("oldPwd", login_jiupasswd_edit.getText().toString());
        params.put("newPwd", login_passwd2_edit.getText().toString());
        params.put("type", "Pwd");
        params.put("ip", ToolUtils.getPhoneIp());
        params.put("fromplat", "android");
        params.put("skno", "android");
        flippingLoadingDialog.show();
        OkHttpUtils.post().url(ToolUtils.getApiUrl(AmendPwdSecActivity.this) + "Users/UpdatePwd")
                .params(params).build().execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e) {
                        flippingLoadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int state = jsonObject.getInt("status");
                            String detail = jsonObject.getString("detail");
                            if (state == 1) {
                                showShortToast(detail);
                                // After a successful change, logs in again with the new password
                                // so that the secret id from the login response replaces the
                                // stored one.
                                login(login_passwd2_edit.getText().toString());
                            } else if (state == 0) {
                                showShortToast(detail);
                            }
                            flippingLoadingDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            flippingLoadingDialog.dismiss();
                        } finally {
                            flippingLoadingDialog.dismiss();
                        }
                        // Logs the raw response on every path, including when it could not be
                        // parsed as JSON.
                        LogUtils.i("SSY", "" + response);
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

    /***************************************************************登陆******************************************************/
    private void login(final String pwd) {
        // The username is the phone code saved in config, so this re-login only works for the
        // account whose number was stored there.
        flippingLoadingDialog.show();
        Map<String, String> params = new HashMap<String, String>();
        params.put("username", ToolUtils.ReadConfigStringData(this, Constants.PHONECODE, ""));
        params.put("password", pwd);
        params.put("ip", ToolUtils.getPhoneIp());
        params.put("fromplat", "android");
        params.put("skno", "110");
        OkHttpUtils.post().url(ToolUtils.getApiUrl(this) + "Users/Login")
                .params(params).build().execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e) {
                        flippingLoadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int state = jsonObject.getInt("status");
                            String details = jsonObject.getString("detail");
                            if (state == 1) {
                                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                // The response key is spelled "sercrtId" and must match the
                                // server's field exactly; a missing key lands in the JSONException
                                // branch.
                                String sercrtid = jsonObject1.getString("sercrtId");
                                ToolUtils.WriteConfigData(AmendPwdSecActivity.this, Constants.SERCETID, sercrtid);
                                Intent intent = new Intent(AmendPwdSecActivity.this, MainActivity.class);
                                startActivity(intent);
                                // Dereferences the static MainActivity.instance, so that instance
                                // must already exist when this response arrives.
                                MainActivity.instance.handler.sendEmptyMessage(5007);
                                finish();
                            } else {
                                showShortToast(details);
                            }
                            flippingLoadingDialog.dismiss();
                        } catch (JSONException e) {
                            // Any parse failure, including a missing "data" object, is reported as
                            // a failed login and leaves this screen open.
                            showShortToast("登录失败");
                            e.printStackTrace();
                            flippingLoadingDialog.dismiss();
                        }
                    }
                });
    }
}
