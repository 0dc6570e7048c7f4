/*
 * Unlocks the app with a drawn gesture, or with the account password through a dialog, and then
 * sends the user where the FROMNAME extra says. Gesture input goes to GestureVerifyPresenter,
 * which holds this activity as its IGestureView and is the object that calls sucGoTo, failTips,
 * loadTipTxt and loadNowTime. gotoname, read once in initValues, steers the back arrow, the Back
 * key and the final routing in sucGoTo. isZhaoHui records that the password path was taken, so a
 * later success opens gesture editing rather than the normal destination.
 */
package com.fenvivex.hurong.HRView.SsPwd;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.HRPresenter.MyCenter.GestureVerifyPresenter;
import com.fenvivex.hurong.HRView.Main.MainActivity;
import com.fenvivex.hurong.HRView.Main.WebViewActivity;
import com.fenvivex.hurong.HRView.Main.WebViewRigActivity;
import com.fenvivex.hurong.HRView.MyCenter.FLoginActivity;
import com.fenvivex.hurong.HRView.MyCenter.TiYanJinWebView;
import com.fenvivex.hurong.HRView.MyCenter.XWCGWebAcitvity;
import com.fenvivex.hurong.HRView.SsPwd.InterFaceView.IGestureView;
import com.fenvivex.hurong.HRView.TouZi.PlanDetailActivity;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.myview.GlideCircleTransform;
import com.fenvivex.hurong.tools.Myloading;
import com.fenvivex.hurong.utils.Constants;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.ToolUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

/**
 * Screen state is built in initValues and read by the click handlers and the view callbacks; no
 * field is reset after setup except b and isZhaoHui.
 */
public class GestureVerfitActivity extends BaseActivity implements View.OnClickListener, IGestureView {
    private Context mContext;
    private TextView text_tip;
    private FrameLayout mGestureContainer;
    private GestureContentView mGestureContentView;
    private TextView text_forget_gesture;
    private TextView text_other_account;
    private TextView sslogin_wenxin_tips;
    private TextView sslogin_day;
    private TextView sslogin_weekday;
    private TextView sslogin_month_year;
    /**
     * Value of the FROMNAME extra; every later use calls equals on it, so the caller must supply
     * the extra.
     */
    private String gotoname;
    private GestureVerifyPresenter gestureVerifyPresenter;
    /**
     * Extras from the launching intent, passed on unchanged when sucGoTo starts an activity named
     * by gotoname.
     */
    private Bundle b;
    private boolean cangoback = true;
    private ImageView head_view_left_iv;
    private String touxiang_url;
    /**
     * Set only by the password dialog's confirm button and never cleared, so once set it also
     * redirects every later gesture success to GestureEditActivity.
     */
    private boolean isZhaoHui;

    private ImageView user_logo;
    private Myloading myloading;

    @Override
    protected int getLayoutId() {
        return R.layout.f_gesture_verify;
    }

    @Override
    protected void initValues() {
        // Records an analytics event each time the screen is set up.
        MobclickAgent.onEvent(this, "8000");
        mContext = this;
        myloading = new Myloading(mContext);
        gestureVerifyPresenter = new GestureVerifyPresenter(mContext, this);
        gotoname = getIntent().getStringExtra("FROMNAME");
        b = getIntent().getExtras();
        cangoback = getIntent().getBooleanExtra("CANGOBACK", true);
        text_tip = (TextView) findViewById(R.id.text_tip);
        mGestureContainer = (FrameLayout) findViewById(R.id.gesture_container);
        text_forget_gesture = (TextView) findViewById(R.id.text_forget_gesture);
        text_other_account = (TextView) findViewById(R.id.text_other_account);
        sslogin_wenxin_tips = (TextView) findViewById(R.id.sslogin_wenxin_tips);
        sslogin_day = (TextView) findViewById(R.id.sslogin_day);
        sslogin_weekday = (TextView) findViewById(R.id.sslogin_weekday);
        sslogin_month_year = (TextView) findViewById(R.id.sslogin_month_year);
        head_view_left_iv = (ImageView) findViewById(R.id.head_view_left_iv);
        user_logo = (ImageView) findViewById(R.id.user_logo);

        // Runs after the lookups above, because setUpViews attaches the gesture view to
        // mGestureContainer.
        setUpViews();
        // RETURNAPP hides the back arrow, and onKeyDown swallows Back for the same value, so the
        // user cannot leave without unlocking.
        if (gotoname.equals("RETURNAPP")) {
            head_view_left_iv.setVisibility(View.GONE);
        } else {
            head_view_left_iv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session tracking is paired with onPause below so that time on this screen is
        // counted.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void initListener() {

        text_forget_gesture.setOnClickListener(this);
        text_other_account.setOnClickListener(this);
        head_view_left_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing for RETURNAPP, even though the arrow is already hidden for that
                // value.
                if (!gotoname.equals("RETURNAPP")) {
                    // For FSET the user goes back to MainActivity with PAGECODE 3 rather than
                    // simply closing; any other source just finishes.
                    if (!gotoname.equals("FSET")) {
                        finish();
                    } else {
                        Intent intent1 = new Intent(mContext, MainActivity.class);
                        Bundle b = new Bundle();
                        b.putInt("PAGECODE", 3);
                        intent1.putExtras(b);
                        GestureVerfitActivity.this.startActivity(intent1);
                        finish();
                    }
                }

            }
        });
    }

    @Override
    protected void initData() {

        // Avatar URL saved in config, with an empty string as the default when none was stored.
        touxiang_url = ToolUtils.ReadConfigStringData(this, Constants.USERIMGURL, "");
        // Skips the image load when the activity is already closing, so Glide is not started for a
        // context on its way out.
        if (!isFinishing()) {
            // Loads the image circle-cropped with a placeholder, passing 2 and the white colour to
            // GlideCircleTransform, and caches the source data on disk.
            Glide.with(mContext).load(touxiang_url).centerCrop().placeholder(R.mipmap.f_def_header).transform(new GlideCircleTransform(mContext, 2, mContext.getResources().getColor(R.color.white)))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    user_logo.setImageDrawable(resource);
                }
            });

        }
        // Both requests are answered through loadTipTxt and loadNowTime, which fill the tip and
        // date labels.
        gestureVerifyPresenter.getWenxinTiShi();
        gestureVerifyPresenter.getNowTime();

    }

    private void setUpViews() {
        // The gesture view reports the drawn code through this callback.
        mGestureContentView = new GestureContentView(this, false, "", new GestureDrawline.GestureCallBack() {
            @Override
            public void onGestureCodeInput(String inputCode) {
                // Encodes the pattern with ToolUtils.getSspwd and asks the presenter to log in;
                // the answer comes back through sucGoTo or failTips, not through checkedSuccess or
                // checkedFail.
                gestureVerifyPresenter.sSLogin(ToolUtils.getSspwd(inputCode));
            }

            @Override
            public void checkedSuccess() {

            }

            @Override
            public void checkedFail() {

            }
        });
        mGestureContentView.setParentView(mGestureContainer);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.text_forget_gesture:
                showCheckPwd();
                break;
            case R.id.text_other_account:
                // Opens the password login screen and closes this one, forwarding the original
                // extras with CANGOBACK forced to true and the current FROMNAME.
                Intent intent = new Intent(mContext, FLoginActivity.class);
                // Adds the two keys to the existing bundle, or creates one when the launching
                // intent carried no extras.
                if (b != null) {
                    b.putBoolean("CANGOBACK", true);
                    b.putString("FROMNAME", gotoname);
                } else {
                    b = new Bundle();
                    b.putBoolean("CANGOBACK", true);
                    b.putString("FROMNAME", gotoname);
                }
                intent.putExtras(b);
                startActivity(intent);
                finish();
                break;
        }
    }

    private void showCheckPwd() {
        // A non-cancelable dialog, so the user can close it only with one of its two buttons.
        final AlertDialog dlg = new AlertDialog.Builder(this).create();
        dlg.show();
        dlg.setCanceledOnTouchOutside(false);
        dlg.setCancelable(false);
        Window window = dlg.getWindow();
        // The custom layout is set on the window after show(), because AlertDialog installs its
        // own content when it is first shown.
        window.setContentView(R.layout.f_dlg_check_pwd);
        window.setBackgroundDrawable(new ColorDrawable());
        // Clearing this flag lets the password field open the soft keyboard inside the
        // AlertDialog.
        dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        final EditText dlg_check_pwd_ed = (EditText) window.findViewById(R.id.dlg_check_pwd_ed);
        final ImageView dlg_check_pwd_clear = (ImageView) window.findViewById(R.id.dlg_check_pwd_clear);
        TextView dlg_change_rig_btn = (TextView) window.findViewById(R.id.dlg_change_rig_btn);
        TextView dlg_change_left_btn = (TextView) window.findViewById(R.id.dlg_change_left_btn);
        dlg_check_pwd_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The two callbacks together show the clear icon only while there is text.
                // Deleting the last character gives start 0 here, so the icon is hidden, and
                // length 0 below keeps it hidden. Typing the first character hides it here and
                // then shows it below.
                if (start == 0) {
                    dlg_check_pwd_clear.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    dlg_check_pwd_clear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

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
                // Sets isZhaoHui before the request, so a successful password login leads sucGoTo
                // to open gesture editing.
                dlg.dismiss();
                isZhaoHui = true;
                gestureVerifyPresenter.accountLogin(dlg_check_pwd_ed.getText().toString());
            }
        });
        dlg_check_pwd_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg_check_pwd_ed.setText("");
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)//重载返回
    {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returns true to consume Back for RETURNAPP. For the other values the activity is
            // finished and the key is then passed on to super.
            if (gotoname.equals("RETURNAPP")) {
                return true;
            } else if (!gotoname.equals("FSET")) {

                finish();
            } else {
                // Same FSET route as the back arrow: MainActivity on PAGECODE 3.
                Intent intent1 = new Intent(mContext, MainActivity.class);
                Bundle b = new Bundle();
                b.putInt("PAGECODE", 3);
                intent1.putExtras(b);
                GestureVerfitActivity.this.startActivity(intent1);
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void loadNowTime(Calendar calendar) {

        // With "dd" a single-digit day shows with a leading zero, for example day 5 as 05.
        // "MM/yyyy" gives the two-digit month, a slash and the four-digit year.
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
        // Shows the presenter's message and resets the drawn pattern, passing 2000 here where
        // sucGoTo passes 0.
        text_tip.setText(tips);
        mGestureContentView.clearDrawlineState(2000L);
    }

    /**
     * Runs after a successful unlock. It first notifies other open screens through their static
     * instance handlers, with a null check on each one, and then routes by isZhaoHui and gotoname.
     */
    @Override
    public void sucGoTo() {
        Message msg = new Message();
        msg.arg1 = 5013;
        Message msgindex = new Message();//首页
        msgindex.arg1 = 5010;
        if (MainActivity.instance != null) {

            if (MainActivity.instance.investFragment != null) {
                MainActivity.instance.investFragment.handler.sendMessage(msg);
            }
            if (MainActivity.instance.indexFragment != null) {
                MainActivity.instance.indexFragment.handler.sendMessage(msgindex);
            }

        }
        if (PlanDetailActivity.instance != null) {
            Message msg_plan = new Message();
            msg_plan.arg1 = 1004;
            PlanDetailActivity.instance.handler.sendMessage(msg_plan);
        }

        // Only an empty source or FSET writes ISCLOSECGDLG as false.
        if (gotoname.equals("") || gotoname.equals("FSET")) {
            ToolUtils.WriteConfigData(mContext, "ISCLOSECGDLG", false);
        }
        LogUtils.i("GOGOGGGG   " + gotoname);
        // After a password login, the user goes to GestureEditActivity with LAIYUANTYPE
        // accountlogin and an empty OLDPWD, and this activity is not finished here.
        if (isZhaoHui) {
            Intent intent = new Intent(mContext, GestureEditActivity.class);
            Bundle b = new Bundle();
            b.putString("LAIYUANTYPE", "accountlogin");
            b.putString("OLDPWD", "");
            intent.putExtras(b);
            startActivity(intent);
        } else {
            mGestureContentView.clearDrawlineState(0);

            // Each of the four web screens gets a message with arg1 1003 if its instance exists,
            // and this activity then closes so that screen is on top again.
            if (gotoname.equals("com.fenvivex.hurong.HRView.Main.WebViewActivity")) {
                Message msg1 = new Message();
                msg1.arg1 = 1003;
                if (WebViewActivity.instance != null) {
                    WebViewActivity.instance.handler.sendMessage(msg1);
                }
                this.finish();

            } else if (gotoname.equals("com.fenvivex.hurong.HRView.Main.WebViewRigActivity")) {
                Message msg1 = new Message();
                msg1.arg1 = 1003;
                if (WebViewRigActivity.instance != null) {
                    WebViewRigActivity.instance.handler.sendMessage(msg1);
                }
                this.finish();

            } else if (gotoname.equals("com.fenvivex.hurong.HRView.MyCenter.XWCGWebAcitvity")) {
                Message msg1 = new Message();
                msg1.arg1 = 1003;
                if (XWCGWebAcitvity.instance != null) {
                    XWCGWebAcitvity.instance.handler.sendMessage(msg1);
                }
                this.finish();

            } else if (gotoname.equals("com.fenvivex.hurong.HRView.MyCenter.TiYanJinWebView")) {
                Message msg1 = new Message();
                msg1.arg1 = 1003;
                if (TiYanJinWebView.instance != null) {
                    TiYanJinWebView.instance.handler.sendMessage(msg1);
                }
                this.finish();

            } else if (gotoname.equals("") || gotoname.equals("FSET") || gotoname.equals("RETURNAPP")) {
                if (gotoname.equals("RETURNAPP")) {
                    Intent intent1 = new Intent(mContext, MainActivity.class);
                    Bundle b = new Bundle();
                    b.putInt("PAGECODE", 0);
                    intent1.putExtras(b);
                    GestureVerfitActivity.this.startActivity(intent1);
                } else {
                    Intent intent1 = new Intent(mContext, MainActivity.class);
                    Bundle b = new Bundle();
                    b.putInt("PAGECODE", 3);
                    intent1.putExtras(b);
                    GestureVerfitActivity.this.startActivity(intent1);
                }

            } else {
                // Any other value is taken as a fully qualified class name in this package, and
                // that activity is started with the original extras b before this one closes.
                Intent intent = new Intent();
                intent.setClassName(this, gotoname);
                intent.putExtras(b);
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    public void showMsg(String msg) {
        showMyToast(msg);
    }

    @Override
    public void showLoading() {
        // Avoids showing the loading dialog on an activity that is finishing.
        if (!isFinishing()) {
            myloading.show();
        }
    }

    @Override
    public void hideLoading() {
        myloading.dismiss();
    }

    /**
     * 检查输入的密码是否符合要求
     *
     * @param inputPassword 输入的密码
     * @return 是否符合要求
     */
    private boolean isInputPassValidate(String inputPassword) {
        return !TextUtils.isEmpty(inputPassword) && inputPassword.length() >= 4;
    }


}
