/*
 * Lets the user set a new gesture by drawing it twice, then saves it on the server. A first
 * drawing of at least six characters is kept in mFirstPassword and shown on the lock indicator,
 * and the second drawing must equal it exactly. A match is converted to zero-based,
 * underscore-joined point numbers and posted to Users/InstallPwd. On status 1 the converted code
 * and an enabled flag are written to local config, and the app moves to MainActivity. The reset
 * link returns to the first-drawing step, and onCreate also requests the avatar.
 */
package com.fenvivex.hurong.shoushimima;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.HRView.SsPwd.GestureContentView;
import com.fenvivex.hurong.HRView.SsPwd.GestureDrawline;
import com.fenvivex.hurong.HRView.SsPwd.LockIndicator;
import com.fenvivex.hurong.base.MainActivity;
import com.fenvivex.hurong.base.ManageActivity;
import com.fenvivex.hurong.myview.CircleImageView;
import com.fenvivex.hurong.myview.HeadView;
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
 * 手势解锁
 *         手势设置界面
 *         类说明
 */

public class GestureEditActivity extends Activity implements View.OnClickListener {

    /**
     * This activity declares these keys but reads no intent extras itself.
     */
    public static final String PARAM_IS_FIRST_ADVICE = "PARAM_IS_FIRST_ADVICE";
    public static final String PARAM_PHONE_NUMBER = "PARAM_PHONE_NUMBER";
    public static final String PARAM_INTENT_CODE = "PARAM_INTENT_CODE";

    private String mParamSetUpcode = null;

    /**
     * True while the first drawing is awaited. It is cleared after any accepted drawing and set
     * back only by the reset link.
     */
    private boolean mIsFirstInput = true;
    /**
     * First accepted drawing, in the raw form received from the grid; the second drawing is
     * compared with it using equals.
     */
    private String mFirstPassword = null;
    private String mConfirmPassword = null;
    private String mParamPhoneNumber;
    private int mParamIntentCode;

    private TextView mTextTitle;
    private TextView mTextCancel;
    private TextView mTextReset;
    private LockIndicator mLockIndicator;
    private TextView mTextTip;
    private FrameLayout mGestureContainer;
    private GestureContentView mGestureContentView;
    /**
     * Server-format code built by InstallPwd. Its response callback reads this field again to save
     * the code locally.
     */
    String sspwd;
    private CircleImageView user_logo;
    private String touxiang;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_edit);
        setUpViews();
        setUpListeners();
        gettouxiang();
    }

    private HeadView shoushi_headview;

    private void setUpViews() {
        ManageActivity.addActiviy("GestureEditActivity", GestureEditActivity.this);
        mTextTitle = (TextView) this.findViewById(R.id.text_title);
        mTextCancel = (TextView) this.findViewById(R.id.text_cancel);
        mTextReset = (TextView) this.findViewById(R.id.text_reset);
        // 默认情况下重置不可点击
        mTextReset.setClickable(false);
        mLockIndicator = (LockIndicator) this.findViewById(R.id.lock_indicator);
        mTextTip = (TextView) this.findViewById(R.id.text_tip);
        user_logo = (CircleImageView) this.findViewById(R.id.user_logo);
        shoushi_headview = (HeadView) this.findViewById(R.id.shoushi_headview);
        // The header's back action closes the screen; its operator action does nothing.
        shoushi_headview.setTopviewClickListener(new HeadView.TopviewClickListener() {
            @Override
            public void backClickListener() {
                finish();
            }

            @Override
            public void operatorClickListener() {

            }
        });
        mGestureContainer = (FrameLayout) this
                .findViewById(R.id.gesture_container);
        // 初始化一个显示各个点的viewGroup
        mGestureContentView = new GestureContentView(this, false, "",
                new GestureDrawline.GestureCallBack() {

                    @Override
                    public void onGestureCodeInput(String inputCode) {
                        // A rejected drawing returns before mIsFirstInput changes, so the user
                        // stays on the same step. For example, a five-character code on the
                        // confirm step is refused and the first drawing is kept.
                        if (!isInputPassValidate(inputCode)) {
                            mTextTip.setText(Html
                                    .fromHtml("<font color='#c70c1e'>最少链接6个点, 请重新输入</font>"));
                            mGestureContentView.clearDrawlineState(0L);
                            return;
                        }
                        // First step: remember the drawing, show it on the indicator and ask for
                        // it again.
                        if (mIsFirstInput) {
                            mFirstPassword = inputCode;
                            updateCodeList(inputCode);
                            mGestureContentView.clearDrawlineState(0L);
                            // Reset becomes usable once a first drawing exists, and its text
                            // changes to the reset label.
                            mTextReset.setClickable(true);
                            mTextReset.setText(getString(R.string.reset_gesture_code));
                            mTextTip.setText(Html.fromHtml("<font color='#c39c49'>请重新绘制</font>"));
                        } else {
                            // Exact string match: the same points in the same order.
                            if (inputCode.equals(mFirstPassword)) {
                                // ssPassword must be set before InstallPwd runs, because
                                // InstallPwd reads it.
                                ssPassword = mFirstPassword;
                                InstallPwd();
                                // The grid is cleared straight away while the save request is
                                // still pending.
                                mGestureContentView.clearDrawlineState(0L);
                            } else {
                                mTextTip.setText(Html
                                        .fromHtml("<font color='#c70c1e'>与上一次绘制不一致，请重新绘制</font>"));
                                Animation shakeAnimation = AnimationUtils
                                        .loadAnimation(GestureEditActivity.this, R.anim.shake);
                                mTextTip.startAnimation(shakeAnimation);
                                // The wrong path is cleared after 1300 ms instead of at once,
                                // while the tip shakes. mFirstPassword is kept, so the next
                                // drawing is compared with it again.
                                mGestureContentView.clearDrawlineState(1300L);
                            }

                        }

                        // Runs after both branches, so the confirm step stays active after a
                        // mismatch or a save.
                        mIsFirstInput = false;
                    }

                    @Override
                    public void checkedSuccess() {

                    }

                    @Override
                    public void checkedFail() {

                    }
                });
        // 设置手势解锁显示到哪个布局里面
        mGestureContentView.setParentView(mGestureContainer);
        // The indicator starts with no path.
        updateCodeList("");
    }

    private void setUpListeners() {
        mTextCancel.setOnClickListener(this);
        mTextReset.setOnClickListener(this);
    }

    private void updateCodeList(String inputCode) {
        mLockIndicator.setPath(inputCode);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.text_cancel:

                finish();
                break;
            case R.id.text_reset:
                // Only the step flag, the indicator and the tip are reset; mFirstPassword is
                // overwritten by the next accepted drawing.
                mIsFirstInput = true;
                updateCodeList("");
                mTextTip.setText(getString(R.string.set_gesture_pattern));
                break;

            default:
                break;
        }
    }

    private String ssPassword = null;

    private void InstallPwd() {
        // The code is trimmed of surrounding whitespace before each character is parsed as a
        // single digit.
        String st= ssPassword.trim();
        // 每个点的序号减一，以"_"连接
        sspwd="";
        // Each digit is lowered by one and joined with "_": "123654" becomes "0_1_2_5_4_3".
        for (int i=0;i<st.length();i++) {
            int mj = Integer.parseInt(String.valueOf(st.charAt(i)));
            if (i==st.length()-1){
                sspwd+= mj - 1;
            }else{
                sspwd+= mj - 1+"_";
            }

        }
            Map<String, String> params = new HashMap<>();
            params.put("secretId", ToolUtils.ReadConfigStringData(
                    GestureEditActivity.this, com.fenvivex.hurong.utils.Constants.SERCETID, ""));
            // The server receives the converted string, not the raw drawing.
            params.put("password",sspwd);

        // type "SSPwd" is sent with the converted code, together with the same fromplat and skno
        // values as the other requests.
        params.put("type", "SSPwd");
        params.put("fromplat", "android");
        params.put("skno", "android");
        OkHttpUtils
                .post()
                .url(ToolUtils.getApiUrl(GestureEditActivity.this)+"Users/InstallPwd")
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
                            int state =jsonObject.getInt("status");
                            String detail = jsonObject.getString("detail");
                            // Any status other than 1 shows nothing and keeps the screen open.
                            if (state == 1) {
                                // Stores the same converted form that was sent to the server, then
                                // sets ISGESTUREPWD to true.
                                ToolUtils.WriteConfigData(GestureEditActivity.this,
                                        com.fenvivex.hurong.utils.Constants.GESTUREPWD, sspwd);
                                ToolUtils.WriteConfigData(GestureEditActivity.this,
                                        com.fenvivex.hurong.utils.Constants.ISGESTUREPWD, true);
                                Toast.makeText(GestureEditActivity.this, detail, Toast.LENGTH_SHORT).show();
                                Intent mainIntent = new Intent(GestureEditActivity.this, MainActivity.class);
                                startActivity(mainIntent);
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The log call sits after the try block, so every response that arrives is
                        // logged, whether it parsed or not.
                        LogUtils.i("SSY", response);
                    }
                });
    }

    /**
     * 检查输入的密码是否符合要求
     */
    private boolean isInputPassValidate(String password) {
        // Returns false for null or empty input, or for fewer than 6 points.
        if (TextUtils.isEmpty(password) || password.length() < 6) {
            return false;
        }
        return true;
    }

    private void gettouxiang() {
        Map<String, String> params = new HashMap<>();
        params.put("secretId", ToolUtils.ReadConfigStringData(this, com.fenvivex.hurong.utils.Constants.SERCETID, ""));
        params.put("fromplat", "android");
        params.put("skno", "android");
        OkHttpUtils
                .post()
                .url(ToolUtils.getApiUrl(this) + "Users/GetUserBaseInfo")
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
                            int state = jsonObject.getInt("status");
                            String detail = jsonObject.getString("detail");
                            // Only status 1 loads data.FaceUrl into user_logo. Other statuses, or
                            // a missing key caught below, leave the view unchanged.
                            if (state == 1) {
                                JSONObject object = jsonObject.getJSONObject("data");
                                touxiang = object.getString("FaceUrl");
                                Glide.with(getApplicationContext()).load(touxiang).into(user_logo);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
