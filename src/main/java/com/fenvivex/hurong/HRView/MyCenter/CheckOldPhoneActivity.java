/*
 * Verifies the user's current phone number with a code sent by SMS or voice before moving on to
 * `UpdatePhoneActivity`. `initValues` reads the `PHONE` extra and builds the presenter and a
 * countdown on the send button. `initData` then checks login: a logged-in user with a known number
 * gets it filled in and locked, and anyone else is sent to the login screen. On commit the
 * presenter verifies the number and code and calls `successGoTo`. The result that comes back from
 * that screen is passed on and this screen closes. The static `instance` and the public `handler`
 * let other code close this screen by sending `arg1` 1001.
 */
package com.fenvivex.hurong.HRView.MyCenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvivex.hurong.HRPresenter.MyCenter.CheckOldPhonePresenter;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.ICheckOldPhoneView;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.tools.MyCountDownTimer;
import com.fenvivex.hurong.tools.Myloading;
import com.fenvivex.hurong.utils.Constants;
import com.fenvivex.hurong.utils.ToolUtils;
import com.umeng.analytics.MobclickAgent;

/**
 *验证 老手机号
 */

public class CheckOldPhoneActivity extends BaseActivity implements View.OnClickListener, ICheckOldPhoneView {
    private Context mContext;
    private CheckOldPhonePresenter checkOldPhonePresenter;
    private Myloading myloading;
    private EditText old_phone_ed;
    private EditText old_yzm_ed;
    private TextView old_send_yzm_btn;
    private TextView check_oldphone_commit;
    private HeadView check_oldphone_head;
    private MyCountDownTimer myCountDownTimer;
    private TextView call_kefu;
    /**
     * Counts taps on the send button; starts at 0, so the first tap takes the direct SMS path.
     */
    private int isdownumber;
    /**
     * Set in `initValues` so other code can reach this activity, for example to post to its
     * `handler`.
     */
    public static CheckOldPhoneActivity instance;
    /**
     * Empty means no number is known, and the phone field then stays editable.
     */
    String phoneNo = "";

    @Override
    protected int getLayoutId() {
        return R.layout.f_check_old_phone;
    }

    @Override
    protected void initValues() {
        mContext = this;
        myloading = new Myloading(this);
        instance = this;
        // `getExtras()` is null when the intent carries no extras, so the launching intent must
        // bring a bundle with the number under `PHONE`.
        phoneNo = getIntent().getExtras().getString("PHONE");
        checkOldPhonePresenter = new CheckOldPhonePresenter(this, this);
        old_phone_ed = (EditText) findViewById(R.id.old_phone_ed);
        old_yzm_ed = (EditText) findViewById(R.id.old_yzm_ed);
        old_send_yzm_btn = (TextView) findViewById(R.id.old_send_yzm_btn);
        check_oldphone_commit = (TextView) findViewById(R.id.check_oldphone_commit);
        call_kefu = (TextView) findViewById(R.id.call_kefu);
        String Tel = ToolUtils.ReadConfigStringData(mContext, Constants.KEFU_PHONE, "");
        // The support number is read from stored config, defaulting to an empty string when none
        // is saved.
        call_kefu.setText("如需帮助请联系客服，" + Tel);
        check_oldphone_head = (HeadView) findViewById(R.id.check_oldphone_head);
        // A countdown of 60000 ms ticking every 1000 ms is bound to the send button.
        myCountDownTimer = new MyCountDownTimer(this, old_send_yzm_btn, 60000, 1000);
    }

    @Override
    protected void initListener() {
        check_oldphone_head.setTopviewClickListener(new HeadView.TopviewClickListener() {
            @Override
            public void backClickListener() {
                finish();
            }

            @Override
            public void operatorClickListener() {

            }
        });

        check_oldphone_commit.setOnClickListener(this);
        call_kefu.setOnClickListener(this);
        old_send_yzm_btn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The login state arrives through a callback, so the prefill happens only after the check
        // answers.
        ToolUtils.CheckLogin(mContext, new ToolUtils.CheckLoginListener() {
            @Override
            public void loginstate(boolean islogin) {
                if (islogin) {
                    if (!phoneNo.equals("")) {
                        old_phone_ed.setText(phoneNo);
                        // Locking the field makes the code get verified against the number passed
                        // in, not one the user types.
                        old_phone_ed.setEnabled(false);
                    }
                } else {
                    // A logged-out user is sent to login with the `AccountInfoActivty` class name
                    // and no extras.
                    ToolUtils.GoToLoginStyle(((Activity) mContext), "com.fenvivex.hurong.HRView.MyCenter.AccountInfoActivty", null, false);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.old_send_yzm_btn:
                isdownumber++;
                // Trace: first tap makes the count 1 and sends an SMS at once. From the second tap
                // on, a dialog offers SMS (left) or voice (right).
                if (isdownumber > 1) {
                    ShowChangeDialog("再次发送验证码？我需要", "短信验证码", "语音验证码", new OnClickChangeDialogListener() {
                        @Override
                        public void leftclick() {
                            myCountDownTimer.start();
                            // The left and right choices differ only in the last argument: "0" for
                            // the SMS choice and "1" for the voice choice, the same as the
                            // first-tap path.
                            checkOldPhonePresenter.sendSMSCode("4", "", "0");
                        }

                        @Override
                        public void rigclick() {
                            myCountDownTimer.start();
                            checkOldPhonePresenter.sendSMSCode("4", "", "1");
                        }
                    });
                } else {
                    myCountDownTimer.start();
                    checkOldPhonePresenter.sendSMSCode("4", "", "0");
                }
                break;
            case R.id.check_oldphone_commit:
                // The presenter is called only when `ToolUtils.isCanExu` allows it for the commit
                // button.
                if (ToolUtils.isCanExu(check_oldphone_commit)) {
                    checkOldPhonePresenter.checkOldPhone();
                }
                break;
            case R.id.call_kefu:
                checkOldPhonePresenter.callKefu();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // `successGoTo` starts `UpdatePhoneActivity` with request 1003. Whatever comes back
            // under that request code is passed on with result 1003, whatever its own result code,
            // and this screen closes.
            case 1003:
                setResult(1003, data);
                finish();
                break;
        }
    }

    @Override
    public String getPhone() {
        // Read live at call time, so the presenter sees the current field text.
        return old_phone_ed.getText().toString();
    }

    @Override
    public String getYzmCode() {
        return old_yzm_ed.getText().toString();
    }

    @Override
    public void showMsg(String msg) {
        showMyToast(msg);
    }

    @Override
    public void showLoading() {
        if (!this.isFinishing()) {
            myloading.show();
        }
    }

    @Override
    public void hideLoading() {
        myloading.dismiss();
    }

    @Override
    public void successGoTo() {
        Intent intent = new Intent(mContext, UpdatePhoneActivity.class);
        Bundle b = new Bundle();
        // The verified number and code are handed on so the next screen can use them with the new
        // number.
        b.putString("OLDPHONE", getPhone());
        b.putString("OLDYZM", getYzmCode());
        intent.putExtras(b);
        startActivityForResult(intent, 1003);

    }

    @Override
    public void gotoLogin() {

    }

    /**
     * Created during activity construction, so it handles messages on the main thread. Only `arg1`
     * 1001 has an effect: it closes this screen; other values are ignored.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.arg1) {
                case 1001:
                    CheckOldPhoneActivity.this.finish();
                    break;
            }

        }
    };


}
