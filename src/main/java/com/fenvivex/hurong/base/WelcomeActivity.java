/*
 * Splash screen that opens MainActivity and closes itself two seconds after start, through a
 * delayed 1001 message. A 4-second CountDownTimer shows the remaining seconds on a skip label, and
 * tapping that label cancels the pending message and switches screens at once.
 */
package com.fenvivex.hurong.base;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.fenvivex.hurong.R;

public class WelcomeActivity extends BaseActivity {
    private TextView welcome_countdowntimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initValues() {
        welcome_countdowntimer = (TextView) findViewById(R.id.welcome_countdowntimer);
        // The 2000 ms message, not the timer, triggers the switch, so the 4-second countdown never
        // reaches its end on screen.
        handler.sendEmptyMessageDelayed(1001,2000);
        MyCountDownTimer mc=new MyCountDownTimer(4000,1000);
        mc.start();//启动倒计时
    }

    @Override
    protected void initListener() {
    welcome_countdowntimer.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //点击之后马上跳过计时并且跳转
            handler.removeMessages(1001);
            finish();
            startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
            welcome_countdowntimer.setVisibility(View.GONE);
        }
    });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void click(View v) {

    }

    @Override
    protected void onDestroy() {
        // Pending 1001 messages are cleared so MainActivity is not started after this screen is
        // destroyed.
        handler.removeMessages(1001);
        super.onDestroy();
    }
    //倒计时类
    class MyCountDownTimer extends CountDownTimer{

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            //在构造方法中绑定两个参数
            //millisInFuture指 倒计时的总时程
            //countDownInterval 间隔时间
        }

        //计时过程
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division rounds down, so 3999 ms left shows "3 跳过".
            welcome_countdowntimer.setText(millisUntilFinished / 1000 + " 跳过");

        }

        //计时完毕触发事件
        @Override
        public void onFinish() {
        }

    }

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1001) {
                finish();
                startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                welcome_countdowntimer.setVisibility(View.GONE);
            }
        }
    };
}
