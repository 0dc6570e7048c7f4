/*
 * Screen that asks the user to redraw their current gesture and, once the presenter accepts it,
 * either reports success back to the caller or opens the gesture editor with the old code. Each
 * drawn code goes from the gesture view's callback to GestureVerifyPresenter, and this activity
 * receives the results through the IGestureView methods it implements. The source type from the
 * launching intent's extras decides which branch sucGoTo takes. If the gesture is forgotten, the
 * login password typed into a dialog is checked instead. The presenter also fills a date panel and
 * a tip text.
 */
package com.fenvivex.hurong.HRView.SsPwd;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvivex.hurong.HRPresenter.MyCenter.GestureVerifyPresenter;
import com.fenvivex.hurong.HRView.SsPwd.InterFaceView.IGestureView;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.base.ManageActivity;
import com.fenvivex.hurong.tools.Myloading;
import com.fenvivex.hurong.utils.ToolUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

public class GestureAmendActivity extends BaseActivity implements View.OnClickListener, IGestureView {

    private Context mContext;
    private GestureVerifyPresenter gestureVerifyPresenter;
    /**
     * Source type read from the extras; it picks the tip text in initData and the branch taken in
     * sucGoTo.
     */
    private String laiyuan = "";
    /**
     * Last drawn gesture, kept so that sucGoTo can build the OLDPWD extra from it after the
     * presenter replies.
     */
    private String minputcode = "";

    private GestureContentView mGestureContentView;
    private TextView mTextTip;
    private TextView text_forget_gesture, sslogin_day, sslogin_weekday, sslogin_month_year, sslogin_wenxin_tips;
    private FrameLayout mGestureContainer;
    /**
     * Small preview that mirrors each drawn path through updateCodeList.
     */
    private LockIndicator mLockIndicator;

    private ImageView head_view_left_iv;
    private Myloading myloading;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gesture_amend;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void initValues() {
        mContext = GestureAmendActivity.this;
        myloading = new Myloading(mContext);
        // The presenter gets this activity as its IGestureView, so its replies come back through
        // the overridden view methods below.
        gestureVerifyPresenter = new GestureVerifyPresenter(mContext, this);
        // Registers this instance in ManageActivity under its class name as the key.
        ManageActivity.addActiviy("GestureAmendActivity", this);

        Bundle bundle = this.getIntent().getExtras();
        // Callers must start this screen with extras holding LAIYUANTYPE, because laiyuan is later
        // used with equals and has no null check.
        laiyuan = bundle.getString("LAIYUANTYPE");

        head_view_left_iv = (ImageView) findViewById(R.id.head_view_left_iv);
        mTextTip = (TextView) findViewById(R.id.text_tip);
        mGestureContainer = (FrameLayout) findViewById(R.id.gesture_container);
        text_forget_gesture = (TextView) findViewById(R.id.text_forget_gesture);
        mLockIndicator = (LockIndicator) findViewById(R.id.lock_indicator);
        sslogin_day = (TextView) findViewById(R.id.sslogin_day);
        sslogin_weekday = (TextView) findViewById(R.id.sslogin_weekday);
        sslogin_month_year = (TextView) findViewById(R.id.sslogin_month_year);
        sslogin_wenxin_tips = (TextView) findViewById(R.id.sslogin_wenxin_tips);

        // 初始化一个显示各个点的viewGroup
        mGestureContentView = new GestureContentView(GestureAmendActivity.this, false,
                "", new GestureDrawline.GestureCallBack() {

            // Runs once per finished gesture. It mirrors the gesture on the indicator, stores it
            // before the check so that sucGoTo can reuse it, clears the drawn line at once (delay
            // 0), and sends the converted code to the presenter.
            @Override
            public void onGestureCodeInput(String inputCode) {
                updateCodeList(inputCode);
                minputcode = inputCode;
                mGestureContentView.clearDrawlineState(0L);
                gestureVerifyPresenter.checkSspwd(ToolUtils.getSspwd(inputCode));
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
    }

    @Override
    protected void initListener() {
        text_forget_gesture.setOnClickListener(this);
        head_view_left_iv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Asks the presenter for the tip text and the current time; the results arrive through
        // loadTipTxt and loadNowTime.
        gestureVerifyPresenter.getWenxinTiShi();
        gestureVerifyPresenter.getNowTime();

        // In the SET_CLOSE flow the tip text is replaced with a prompt to draw the gesture.
        if (laiyuan.equals("SET_CLOSE"))
            mTextTip.setText("请绘制您的手势密码");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_view_left_iv:
                GestureAmendActivity.this.finish();
                break;
            case R.id.text_forget_gesture:
                showCheckPwd();
                break;
        }
    }

    /**
     * Builds a non-cancelable password dialog for the forgot-gesture path, so only its two buttons
     * close it. The confirm button dismisses first and then hands the typed text to checkLoginPwd.
     */
    private void showCheckPwd() {
        final AlertDialog dlg = new AlertDialog.Builder(GestureAmendActivity.this).create();
        dlg.show();
        dlg.setCanceledOnTouchOutside(false);
        dlg.setCancelable(false);
        Window window = dlg.getWindow();
        // The content is set on the window after show(), which replaces the default dialog layout.
        window.setContentView(R.layout.f_dlg_check_pwd);
        window.setBackgroundDrawable(new ColorDrawable());
        // AlertDialog may set FLAG_ALT_FOCUSABLE_IM when it is created without an editable field;
        // clearing the flag lets the EditText in the custom layout bring up the soft keyboard.
        dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        final EditText dlg_check_pwd_ed = (EditText) window
                .findViewById(R.id.dlg_check_pwd_ed);
        final ImageView dlg_check_pwd_clear = (ImageView) window
                .findViewById(R.id.dlg_check_pwd_clear);
        TextView dlg_change_rig_btn = (TextView) window
                .findViewById(R.id.dlg_change_rig_btn);
        TextView dlg_change_left_btn = (TextView) window
                .findViewById(R.id.dlg_change_left_btn);
        dlg_check_pwd_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Shows the clear icon as soon as the field holds any text.
                if (charSequence.length() > 0)
                    dlg_check_pwd_clear.setVisibility(View.VISIBLE);
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // Hides the clear icon when an edit starts at offset 0. Deleting all of "abc"
                // hides it, and onTextChanged then sees length 0 and leaves it hidden; typing into
                // an empty field hides it, and onTextChanged then sees length 1 and shows it
                // again.
                if (start == 0)
                    dlg_check_pwd_clear.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        dlg_change_left_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

        dlg_change_rig_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dlg.dismiss();
                // The text is passed as typed; an empty field sends an empty string.
                gestureVerifyPresenter.checkLoginPwd(dlg_check_pwd_ed.getText().toString());
            }
        });

        dlg_check_pwd_clear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dlg_check_pwd_ed.setText("");
            }
        });
    }


    /**
     * 更新状态
     *
     * @param inputCode
     */
    private void updateCodeList(String inputCode) {
        // 更新选择的图案
        mLockIndicator.setPath(inputCode);
    }


    /**
     * Splits the presenter's calendar into day of month, month/year and a weekday label for the
     * three date views.
     */
    @Override
    public void loadNowTime(Calendar calendar) {
        String day = ToolUtils.datechange(calendar.getTime(), "dd");
        String monthyear = ToolUtils.datechange(calendar.getTime(), "MM/yyyy");
        String weekday = ToolUtils.getWeekOfDate(calendar);
        sslogin_day.setText(day);
        sslogin_weekday.setText(weekday);
        sslogin_month_year.setText(monthyear);
    }

    @Override
    public void loadTipTxt(String msg) {
        sslogin_wenxin_tips.setText(msg);
    }

    @Override
    public void failTips(String tips) {

    }

    /**
     * In the SET_CLOSE flow this returns result code 901 with STATE true to the caller. Otherwise
     * it opens GestureEditActivity with the same source type and an OLDPWD built from the last
     * drawn code; both branches finish this screen.
     */
    @Override
    public void sucGoTo() {
        if (laiyuan.equals("SET_CLOSE")) {
            Intent inace = new Intent();
            Bundle b = new Bundle();
            b.putBoolean("STATE", true);
            inace.putExtras(b);
            setResult(901, inace);
        } else {
            //跳到重新设置手势密码页面
            Intent intent_gepwd = new Intent(mContext, GestureEditActivity.class);
            Bundle b = new Bundle();
            b.putString("LAIYUANTYPE", laiyuan);
            b.putString("OLDPWD", ToolUtils.getSspwd(minputcode));
            intent_gepwd.putExtras(b);
            startActivity(intent_gepwd);
        }
        finish();
    }

    @Override
    public void showMsg(String msg) {
        showMyToast(msg);
    }

    @Override
    public void showLoading() {
        // Skips the dialog when the activity is already finishing, for example after sucGoTo, so
        // that a late callback does not attach a dialog to a closing window.
        if (!GestureAmendActivity.this.isFinishing())
            myloading.show();
    }

    @Override
    public void hideLoading() {
        myloading.dismiss();
    }
}
