/*
 * Forgot-password screen: the user enters a phone number and a verification code sent by SMS or
 * voice. ForgetPwdPresenter sends and checks the code, reading the input back through getPhone and
 * getYzm. The LAIYUANTYPE extra read in initValues decides whether initData fills in and locks the
 * phone field. It also decides which reset screen GoToActivity opens once the code is accepted.
 * Each send starts a countdown on the code button.
 */
package com.fenvivex.hurong.HRView.MyCenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvivex.hurong.HRPresenter.MyCenter.ForgetPwdPresenter;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.IForgetpwdView;
import com.fenvivex.hurong.HRView.SsPwd.GestureResetActivity;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.tools.MyCountDownTimer;
import com.fenvivex.hurong.tools.Myloading;
import com.fenvivex.hurong.utils.Constants;
import com.fenvivex.hurong.utils.ToolUtils;
import com.umeng.analytics.MobclickAgent;

/**
 *忘记登录密码
 */

public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener,IForgetpwdView {

    private HeadView forgetpwd_headview;
    private EditText forgetpwd_phone_ed,
            forgetpwd_yzm_ed;
    private TextView forgetpwd_yzm_btn,forgetpwd_commit_btn,forgetpwd_need_help;

    private Context mContext;
    /**
     * Tag naming the screen this one was opened from. initValues replaces it with the LAIYUANTYPE
     * extra, and it is compared with ALOGIN, SSPwd and SETSSPWD.
     */
    private String type="pwd";//来源界面类型
    /**
     * Counts code requests that passed validation. From the second request on, the user chooses
     * between SMS and voice.
     */
    private int isdownumber;
    private MyCountDownTimer myCountDownTimer;
    private ForgetPwdPresenter forgetPwdPresenter;
    private Myloading myloading;

    @Override
    protected int getLayoutId() {
        return R.layout.f_forgetpwd;
    }

    @Override
    protected void initValues() {
        mContext=this;
        myloading = new Myloading(mContext);
        forgetPwdPresenter = new ForgetPwdPresenter(mContext,this);
        type= getIntent().getExtras().getString("LAIYUANTYPE");
        forgetpwd_phone_ed = (EditText) findViewById(R.id.forgetpwd_phone_ed);
        forgetpwd_yzm_ed = (EditText) findViewById(R.id.forgetpwd_yzm_ed);
        forgetpwd_yzm_btn = (TextView) findViewById(R.id.forgetpwd_yzm_btn);
        forgetpwd_commit_btn = (TextView) findViewById(R.id.forgetpwd_commit_btn);
        forgetpwd_headview = (HeadView) findViewById(R.id.forgetpwd_headview);
        // The timer is given the code button, a 60000 ms span and a 1000 ms step, so each start
        // runs 60 seconds in one-second ticks.
        myCountDownTimer=new MyCountDownTimer(this, forgetpwd_yzm_btn, 60000L, 1000L);

        forgetpwd_need_help = (TextView) findViewById(R.id.forgetpwd_need_help);
    }

    @Override
    protected void initListener() {
        forgetpwd_commit_btn.setOnClickListener(this);
        forgetpwd_yzm_btn.setOnClickListener(this);
        forgetpwd_headview.setTopviewClickListener(new HeadView.TopviewClickListener() {
            @Override
            public void backClickListener() {
                finish();
            }
            @Override
            public void operatorClickListener() {

            }
        });
        forgetpwd_need_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            //帮助中心
                ToolUtils.getKeFUCenter(mContext, new ToolUtils.OnGetKeFuCenterListener() {
                    @Override
                    public void onSuccess(String KefuCenterUrl) {
                        ToolUtils.loadWeb(mContext,KefuCenterUrl);
                    }
                });
            }
        });
    }

    @Override
    protected void initData() {
        // For any source other than ALOGIN or SSPwd, the saved PHONECODE value (empty if none) is
        // filled in and the field is locked. The code then goes only to that number.
        String phone = ToolUtils.ReadConfigStringData(mContext, Constants.PHONECODE, "");
        if (type.equals("ALOGIN") || type.equals("SSPwd")){
            //如果是登录密码或者手势密码界面触发的忘记密码，那么不自动填充电话号码
            forgetpwd_phone_ed.setEnabled(true);
        }else {
            forgetpwd_phone_ed.setText(phone);
            forgetpwd_phone_ed.setEnabled(false);
        }
    }

    @Override
    public void showMsg(String msg) {
        showMyToast(msg);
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forgetpwd_yzm_btn://验证码
                // Checks run in order: empty first, then the IS_PHONE pattern. Each failure shows
                // a toast and returns before the counter is increased.
                if (getPhone().equals("")){
                    showMsg("请输入手机号！");
                    return;
                }else if (!ToolUtils.validate(Constants.IS_PHONE,getPhone())){
                    showMsg("手机号码格式不正确！");
                    return;
                }else {
                    // Example: the first valid tap sets isdownumber to 1 and sends an SMS at once.
                    // A second tap sets it to 2 and opens the dialog. The third argument is "0"
                    // for the SMS button and "1" for the voice button.
                    isdownumber++;
                    if (isdownumber > 1){
                        ShowChangeDialog("再次发送验证码？我需要", "短信验证码", "语音验证码", new OnClickChangeDialogListener() {
                            @Override
                            public void leftclick() {
                                // In every branch the countdown starts before the request is sent.
                                myCountDownTimer.start();
                                //给手机发送短信
                                forgetPwdPresenter.sendSmsCode("14","","0");
                            }
                            @Override
                            public void rigclick() {
                                myCountDownTimer.start();
                                //给手机发送语音
                                forgetPwdPresenter.sendSmsCode("14","","1");
                            }
                        });
                    }else {
                         //给手机发送短信
                        myCountDownTimer.start();
                        forgetPwdPresenter.sendSmsCode("14","","0");
                    }
                }
                break;
            case R.id.forgetpwd_commit_btn:
                if (getPhone().equals("")){
                    showMsg("请输入手机号！");
                    return;
                }else if (!ToolUtils.validate(Constants.IS_PHONE,getPhone())){
                    showMsg("手机号码格式不正确！");
                    return;
                }else if (getYzm().equals("")){
                    showMsg("请输入验证码！");
                    return;
                }else{
                    // checkYzm takes no arguments, so the presenter must read the phone and code
                    // through this view. It runs only when ToolUtils.isCanExu allows it for the
                    // commit button.
                    if (ToolUtils.isCanExu(forgetpwd_commit_btn)){
                        forgetPwdPresenter.checkYzm();
                    }
                }
                break;
        }
    }

    @Override
    public void showLoading() {
        if (!isFinishing()){
            myloading.show();
        }
    }

    @Override
    public void hideLoading() {
        myloading.dismiss();
    }

    @Override
    public String getPhone() {
        return forgetpwd_phone_ed.getText().toString();
    }

    @Override
    public String getYzm() {
        return forgetpwd_yzm_ed.getText().toString();
    }

    @Override
    public void setPhone(String phone) {

    }

    @Override
    public void GoToActivity(String phone, String YzmCode) {
        Intent intent = null;
        // Example: SSPwd or SETSSPWD opens GestureResetActivity, while ALOGIN or any other tag
        // opens RestPwdActivity. The checked phone, the code and the original tag are passed on,
        // and this screen finishes, so going back skips it.
        if (type.equals("SSPwd") || type.equals("SETSSPWD")){
            //重置手势密码的时候.去重置手势密码的页面
            intent = new Intent(mContext, GestureResetActivity.class);
        }else{
            //其他情况.去重置登录密码的页面
            intent = new Intent(mContext, RestPwdActivity.class);
        }
        Bundle b = new Bundle();
        b.putString("PHONE",phone);
        b.putString("YZM",YzmCode);
        b.putString("LAIYUANTYPE",type);
        intent.putExtras(b);
        startActivity(intent);
        finish();
    }

}
