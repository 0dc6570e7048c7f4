/*
 * Collects a free-text suggestion and posts it to the Cms/Feedback endpoint. Tapping submit shows
 * the loading dialog, then a login check picks the path. A logged-in user with text triggers
 * Feedback(), empty text gets a prompt, and a logged-out user is sent to gesture verification or
 * password login. On status 1 the server's detail message is shown as a toast, MainActivity is
 * started and this screen finishes. Every path ends with the dialog dismissed.
 */
package com.fenvivex.hurong.personal.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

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

public class FeedbackActivity extends BaseActivity {
    private HeadView feedback_headview;
    private EditText feedback_content;
    private TextView feedback_btn;
    /**
     * Shown when submit is tapped; every branch of click and every network outcome dismisses it.
     */
    private FlippingLoadingDialog flippingLoadingDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initValues() {
        ManageActivity.addActiviy("FeedbackActivity", this);
        flippingLoadingDialog = new FlippingLoadingDialog(this, "请稍后...");
        feedback_headview = (HeadView) findViewById(R.id.feedback_headview);
        feedback_content = (EditText) findViewById(R.id.feedback_content);
        feedback_btn = (TextView) findViewById(R.id.feedback_btn);
    }

    @Override
    protected void initListener() {
        feedback_headview.setTopviewClickListener(new HeadView.TopviewClickListener() {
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
            case R.id.feedback_btn:
                // The dialog goes up before the login check, so it covers both the check and the
                // upload.
                flippingLoadingDialog.show();
                ToolUtils.CheckLogin(FeedbackActivity.this, new ToolUtils.CheckLoginListener() {
                    @Override
                    public void loginstate(boolean islogin) {
                        if (islogin) {
                            // The empty test uses the raw text while Feedback sends the trimmed
                            // text, so whitespace-only input passes here and is sent as an empty
                            // suggestion.
                            if (feedback_content.getText().toString().equals("")) {
                                Toast.makeText(FeedbackActivity.this, "请输入您的意见", Toast.LENGTH_SHORT).show();
                                flippingLoadingDialog.dismiss();
                            } else {
                                Feedback();
                            }
                        } else {
                            flippingLoadingDialog.dismiss();
                            // ISGESTUREPWD picks gesture verification with FORMECODE set to LOGIN;
                            // otherwise the password login screen opens.
                            if (ToolUtils.ReadConfigBooleanData(FeedbackActivity.this, Constants.ISGESTUREPWD, false)) {
                                Intent intent = new Intent(FeedbackActivity.this, GestureVerifyActivity.class);
                                intent.putExtra("FORMECODE", "LOGIN");
                                startActivity(intent);
                            } else {
                                startActivity(new Intent(FeedbackActivity.this, LoginActivity.class));
                            }
                        }
                    }
                });

                break;
        }
    }

    /**
     * Posts the trimmed suggestion together with the stored secretId; it is only called after the
     * login check and the empty-text test have passed.
     */
    private void Feedback() {
        Map<String, String> params = new HashMap<>();
        params.put("secretId", ToolUtils.ReadConfigStringData(FeedbackActivity.this, Constants.SERCETID, ""));
        params.put("suggestion", feedback_content.getText().toString().trim());
        params.put("fromplat", "android");
        params.put("skno", "110");
        OkHttpUtils
                .post()
                .url(ToolUtils.getApiUrl(FeedbackActivity.this) + "Cms/Feedback")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        flippingLoadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Integer state = jsonObject.getInt("status");
                            String msg = jsonObject.getString("detail");
                            // Only status 1 moves on, showing the server's detail text as a toast,
                            // opening MainActivity and finishing; any other status just hides the
                            // dialog with no message.
                            if (state == 1) {
                                Toast.makeText(FeedbackActivity.this, msg, Toast.LENGTH_SHORT).show();
                                startActivity(new Intent(FeedbackActivity.this, MainActivity.class));
                                finish();
                            }
                            flippingLoadingDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            flippingLoadingDialog.dismiss();
                        } finally {
                            flippingLoadingDialog.dismiss();
                        }
                        // Logged after parsing, so the raw response is recorded whatever the
                        // status.
                        LogUtils.i("SSY", response);
                    }
                });
    }

}
