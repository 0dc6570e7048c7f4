package com.fenvivex.hurong.tools;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.fenvivex.hurong.base.ManageActivity;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.ToolUtils;

/**
 * Counts down in whole seconds on a TextView and, when time runs out, opens the stored redirect
 * through ToolUtils.getOpenMsg and finishes the screen registered in ManageActivity under the
 * given activity name.
 */
public class RedirectDownTimer extends CountDownTimer {
    private TextView mView;
    private Context mContext;
    private String mredirect = "null";
    private String mactivityname = "";

    /* 参数说明:  millisInFuture表示从开始调用start()到倒计时完成并onFinish()方法被调用的总时长, 单位毫秒
     *          countDownInterval表示时间间隔, 单位毫秒
     *          利用父类的构造器*/
    public RedirectDownTimer(Context context, String activityname, String redirect, TextView view, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mView = view;
        this.mContext = context;
        this.mredirect = redirect;
        this.mactivityname = activityname;
    }

    //onTick()函数是每隔countDownInterval毫秒调用一次,
    //millisUntilFinished表示剩余时间(倒计时时间)
    @Override
    public void onTick(long millisUntilFinished) {
        // Exact half-second values are raised before the whole-second division: 3500 and 2500 both
        // show 3, 1500 shows 2 and 500 shows 1; any other value is truncated, so 2999 shows 2.
        if (millisUntilFinished == 3500) {
            millisUntilFinished = 3000;
        } else if (millisUntilFinished == 2500) {
            millisUntilFinished = 3000;
        } else if (millisUntilFinished == 1500) {
            millisUntilFinished = 2000;
        } else if (millisUntilFinished == 500) {
            millisUntilFinished = 1000;
        }
        mView.setText(millisUntilFinished / 1000+"");
    }

    @Override   //onFinish()方法是在倒计时完成(倒计时时间为0)时调用
    public void onFinish() {
        LogUtils.i("LLLL", "adasd");
        // Opens the redirect before finishing the named screen, using the context given at
        // construction.
        ToolUtils.getOpenMsg(mContext, mredirect);
        ManageActivity.FinishActivity(mactivityname);

    }
}
