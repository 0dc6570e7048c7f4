/*
 * Turns a TextView into a resend countdown. Each tick makes it unclickable and shows the remaining
 * seconds in gray, and finishing makes it clickable again with the resend text in the main color.
 */
package com.fenvivex.hurong.tools;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.fenvivex.hurong.R;

public class MyCountDownTimer extends CountDownTimer{  
    private TextView mView; //验证码文本框  
	private Context mContext;

	public MyCountDownTimer(Context context, TextView view,long millisInFuture, long countDownInterval) {  
        super(millisInFuture, countDownInterval);  
        mView = view;
        mContext=context;
    }  
  
    @Override  
    public void onFinish() {  
        //计时完毕后，将button设为可点击，并显示 重新获取  
        mView.setClickable(true);  
        mView.setText("重新获取");
        mView.setTextColor(mContext.getResources().getColor(R.color.f_maincolor));
        mView.setClickable(true);  
    }  
  
    @Override  
    public void onTick(long millisUntilFinished) {  
        //计时过程中，将button置为不可点击，显示倒计时时间  
        mView.setClickable(false);  
        mView.setTextColor(mContext.getResources().getColor(R.color.f_gray));
        // Integer division truncates, so a tick reporting 59500 ms displays 59 seconds.
        mView.setText(millisUntilFinished /1000 + "秒后重发");
    }

}
