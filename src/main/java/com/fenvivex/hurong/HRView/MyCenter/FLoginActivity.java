/*
 * Login screen for the app. It builds its views, wires their listeners and fills in the stored
 * user in three steps (initValues, initListener, initData), then acts as the ILoginView that
 * LoginPresenter reads from and drives. There are two modes, picked by whether the
 * verification-code area is visible: password login, or code login where the password field asks
 * for a new password. After the presenter reports success, loginGoto tells any open screens
 * through their static handler and then routes on the FROMNAME extra. The keyboard's appearance is
 * detected from root layout resizes, and the bottom and top areas are swapped to match.
 */
package com.fenvivex.hurong.HRView.MyCenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.fenvivex.hurong.HRPresenter.MyCenter.LoginPresenter;
import com.fenvivex.hurong.HRView.Main.MainActivity;
import com.fenvivex.hurong.HRView.Main.WebViewActivity;
import com.fenvivex.hurong.HRView.Main.WebViewRigActivity;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.ILoginView;
import com.fenvivex.hurong.HRView.SsPwd.GestureEditActivity;
import com.fenvivex.hurong.HRView.TouZi.PlanDetailActivity;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.bean.LoginUserInfo;
import com.fenvivex.hurong.myview.CheckSoftInputLayout;
import com.fenvivex.hurong.myview.GlideCircleTransform;
import com.fenvivex.hurong.tools.MyCountDownTimer;
import com.fenvivex.hurong.tools.Myloading;
import com.fenvivex.hurong.utils.Constants;
import com.fenvivex.hurong.utils.ToolUtils;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Method;

/**
 * Implements ILoginView so LoginPresenter can read the fields and switch the UI, and handles every
 * button click in one onClick switch.
 */
public class FLoginActivity extends BaseActivity implements ILoginView, View.OnClickListener {
    private EditText login_userid_edit;//用户名
    private ImageView login_user_face;//用户头像
    private TextView login_des;//用户描述
    private ImageView login_userid_edit_clear;//用户名清除所有
    private ImageView login_pass_edit_clear;//密码清除所有
    private ImageView login_yzm_edit_clear;//验证码清除所有
    private ImageView login_pass_edit_hide;//查看密码
    private RelativeLayout login_pass_edit_hide_rl;//查看密码点击事件加大
    private ImageView login_close;//关闭
    private EditText login_passwd_edit;//密码
    private TextView login_commit_btn;//登录按钮
    private TextView login_btn_forgetpwd;//忘记密码按钮
    private TextView login_btn_forgetpwd1;//忘记密码按钮
    private LinearLayout login_bottom;//底部
    private LinearLayout login_bottom1;//底部键盘
    private RelativeLayout login_yzm_rl;//验证码区域
    private TextView login_yzm_btn;//获取验证码按钮
    private EditText login_yzm_ed;//验证码输入区域
    private TextView login_reg;//注册按钮
    private TextView login_reg1;//注册按钮
    private MyCountDownTimer myCountDownTimer;
    private Context mContext;
    private CheckSoftInputLayout login_root;
    private LoginPresenter loginPresenter;
    private Myloading myloading;
    /**
     * Counts taps on the get-code button for the life of this screen. The first tap sends an SMS
     * code directly; every later tap asks whether to send by SMS or by voice.
     */
    private int isdownumber;//获取验证码点击次数
    private LoginUserInfo loginUserInfo;
    /**
     * Taken from the FROMNAME extra. It is an empty string, "FSET", "RETURNAPP" or a fully
     * qualified activity class name, and it decides where loginGoto, the close button and the back
     * key go.
     */
    private String gotoname;//跳转名称
    /**
     * Extras of the incoming intent. They are forwarded as-is when loginGoto starts the activity
     * named by gotoname.
     */
    private Bundle b;
    /**
     * Tracks whether the password is currently shown in plain text; it starts false and is flipped
     * by the eye toggle.
     */
    private boolean isshowpwd;//是否显示密码
    private LinearLayout login_topmsg_rl;//头部消息
    private boolean canGoBack;

    @Override
    protected int getLayoutId() {
        return R.layout.f_login;
    }

    @Override
    protected void initValues() {
        MobclickAgent.onEvent(mContext, "7000");
        mContext = this;
        myloading = new Myloading(mContext);
        //获取传值
        b = getIntent().getExtras();
        gotoname = getIntent().getStringExtra("FROMNAME");

        login_userid_edit = (EditText) findViewById(R.id.login_userid_edit);
        login_user_face = (ImageView) findViewById(R.id.login_user_face);
        login_des = (TextView) findViewById(R.id.login_des);
        login_userid_edit_clear = (ImageView) findViewById(R.id.login_userid_edit_clear);
        login_pass_edit_clear = (ImageView) findViewById(R.id.login_pass_edit_clear);
        login_yzm_edit_clear = (ImageView) findViewById(R.id.login_yzm_edit_clear);
        login_pass_edit_hide_rl = (RelativeLayout) findViewById(R.id.login_pass_edit_hide_rl);
        login_close = (ImageView) findViewById(R.id.login_close);
        login_passwd_edit = (EditText) findViewById(R.id.login_passwd_edit);
        login_yzm_rl = (RelativeLayout) findViewById(R.id.login_yzm_rl);
        login_pass_edit_hide = (ImageView) findViewById(R.id.login_pass_edit_hide);
        login_topmsg_rl = (LinearLayout) findViewById(R.id.login_topmsg_rl);
        login_root = (CheckSoftInputLayout) findViewById(R.id.login_root);
        login_commit_btn = (TextView) findViewById(R.id.login_commit_btn);
        login_btn_forgetpwd = (TextView) findViewById(R.id.login_btn_forgetpwd);
        login_btn_forgetpwd1= (TextView) findViewById(R.id.login_btn_forgetpwd1);
        login_bottom = (LinearLayout) findViewById(R.id.login_bottom);
        login_bottom1 = (LinearLayout) findViewById(R.id.login_bottom1);
        login_yzm_btn = (TextView) findViewById(R.id.login_yzm_btn);
        login_yzm_ed = (EditText) findViewById(R.id.login_yzm_ed);
        login_reg = (TextView) findViewById(R.id.login_reg);
        login_reg1 = (TextView) findViewById(R.id.login_reg1);
        // The presenter gets this activity as its view, so its callbacks come back to the
        // ILoginView methods below.
        loginPresenter = new LoginPresenter(mContext, this);
        // The countdown runs on the get-code button for 60000 ms with a 1000 ms tick, giving a
        // 60-second resend wait.
        myCountDownTimer = new MyCountDownTimer(mContext, login_yzm_btn, 60000, 1000);
    }

    @Override
    protected void initListener() {
        login_commit_btn.setOnClickListener(this);
        login_btn_forgetpwd.setOnClickListener(this);
        login_reg1.setOnClickListener(this);
        login_btn_forgetpwd1.setOnClickListener(this);
        login_reg.setOnClickListener(this);
        login_yzm_btn.setOnClickListener(this);
        login_pass_edit_hide_rl.setOnClickListener(this);
        login_close.setOnClickListener(this);
        login_userid_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // i is the start of the changed range. An edit that starts at 0 hides the clear
                // icon, and onTextChanged shows it again only if text remains. Typing "a" into an
                // empty field hides the icon and then shows it; deleting everything hides it and
                // it stays hidden.
                if (i == 0) {
                    login_userid_edit_clear.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    login_userid_edit_clear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Same clear-icon rule as the account field, applied to the password field.
        login_passwd_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (i == 0) {
                    login_pass_edit_clear.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    login_pass_edit_clear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Same clear-icon rule, applied to the verification-code field.
        login_yzm_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (i == 0) {
                    login_yzm_edit_clear.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    login_yzm_edit_clear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        login_userid_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Leaving the account field hides its clear icon and asks the presenter to check
                // the typed account against Users/CheckUserHavePwd. showYzmEd and hideYzmEd are
                // the view calls that switch between the two login modes.
                if (!b) {
                    login_userid_edit_clear.setVisibility(View.GONE);
                    loginPresenter.CheckUserHavePwd(ToolUtils.getFullApiUrl(mContext, "Users/CheckUserHavePwd"));
                } else {
                    // On focus gain the icon returns only when there is text, so an empty field
                    // never shows a clear button.
                    if (login_userid_edit.getText().length() > 0) {
                        login_userid_edit_clear.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        login_passwd_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    login_pass_edit_clear.setVisibility(View.GONE);
                } else {
                    if (login_passwd_edit.getText().length() > 0) {
                        login_pass_edit_clear.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        login_yzm_ed.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    login_yzm_edit_clear.setVisibility(View.GONE);
                } else {
                    if (login_yzm_ed.getText().length() > 0) {
                        login_yzm_edit_clear.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Clearing the text fires the TextWatcher with start 0 and an empty result, which also
        // hides the icon.
        login_userid_edit_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                login_userid_edit.setText("");
            }
        });

        login_pass_edit_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                login_passwd_edit.setText("");
            }
        });

        login_yzm_edit_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                login_yzm_ed.setText("");
            }
        });

        login_root.setOnResizeListener(new CheckSoftInputLayout.OnResizeListener() {
            @Override
            public void onResize(int w, int h, int oldw, int oldh) {
                // oldh != 0 skips the first layout pass, and w == oldw ignores width changes such
                // as rotation, so only vertical resizes count as keyboard events.
                if (oldh != 0 && w == oldw) {
                    // The threshold is the navigation bar height, so the bar showing or hiding is
                    // not mistaken for the keyboard. With a 144 px bar and an 800 px keyboard, h -
                    // oldh = -800 < -144, so the keyboard layout is shown and the top message is
                    // hidden.
                    if (h - oldh < -getVirtualBarHeigh()) {
                        login_bottom1.setVisibility(View.VISIBLE);
                        login_bottom.setVisibility(View.INVISIBLE);
                        login_topmsg_rl.setVisibility(View.GONE);
                    } else {
                        // A growth larger than the bar height means the keyboard closed, so the
                        // normal bottom area and top message come back.
                        if (h - oldh > getVirtualBarHeigh()) {
                            login_topmsg_rl.setVisibility(View.VISIBLE);
                            login_bottom.setVisibility(View.VISIBLE);
                            login_bottom1.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        });
    }


    /**
     * 底部虚拟按键的高度
     */
    public int getVirtualBarHeigh() {
        // Returns 0 if the reflective lookup or call throws. With 0, any nonzero height change
        // passes the checks in onResize.
        int vh = 0;
        WindowManager windowManager = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        try {
            @SuppressWarnings("rawtypes")
            Class c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            // getRealMetrics fills dm with the full physical display size, including the
            // navigation bar, and is called through reflection.
            method.invoke(display, dm);
            // Full height minus the app-usable height from getHeight() is the navigation bar
            // height. For example, 2340 - 2196 gives 144 px.
            vh = dm.heightPixels - windowManager.getDefaultDisplay().getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vh;
    }

    @Override
    protected void initData() {
        // The presenter supplies the stored user, whose face URL, name and account prefill this
        // screen.
        loginUserInfo = loginPresenter.getLoginUserInfo();
        // Glide is not started for an activity that is already finishing.
        if (!isFinishing()) {
            // The avatar is loaded circle-cropped, with the default header as placeholder, and the
            // source image is cached on disk. A SimpleTarget sets the drawable by hand once it is
            // ready.
            Glide.with(mContext).load(loginUserInfo.getUserFaceUrl()).centerCrop().placeholder(R.mipmap.f_def_header).transform(new GlideCircleTransform(mContext, 2, mContext.getResources().getColor(R.color.white))).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    login_user_face.setImageDrawable(resource);
                }
            });
        }


        // An empty stored name shows a generic slogan; otherwise the name is shown with a
        // welcome-back text.
        if (loginUserInfo.getUsername().equals("")) {
            login_des.setText("更多精彩 等你到来");
        } else {
            login_des.setText(loginUserInfo.getUsername() + "  欢迎回来");
        }

        // The last account is prefilled only when one is stored.
        if (!loginUserInfo.getUserAccount().equals("")) {
            login_userid_edit.setText(loginUserInfo.getUserAccount());
        }

    }

    /**
     * The raw field text is returned untrimmed. Empty checks happen in onClick before the
     * presenter is called.
     */
    @Override
    public String getAccount() {
        return login_userid_edit.getText().toString();
    }

    @Override
    public String getPwd() {
        return login_passwd_edit.getText().toString();
    }

    @Override
    public String getYzm() {
        return login_yzm_ed.getText().toString();
    }

    /**
     * Switches to code-login mode. The password hint changes to "set password" because yzmLogin is
     * also given the Users/FindPwdDo URL.
     */
    @Override
    public void showYzmEd() {
        login_yzm_rl.setVisibility(View.VISIBLE);
        login_passwd_edit.setHint("请设置密码");
    }

    /**
     * Switches back to password-login mode, which onClick picks whenever the code area is not
     * visible.
     */
    @Override
    public void hideYzmEd() {
        login_yzm_rl.setVisibility(View.GONE);
        login_passwd_edit.setHint("请输入密码");
    }

    @Override
    public void showLoading() {
        // The dialog is not shown on an activity that is already finishing.
        if (!isFinishing()) {
            myloading.show();
        }
    }

    @Override
    public void hideLoading() {
        myloading.dismiss();
    }

    @Override
    public void loginGoto() {
        // Each notification is a new Message, because one Message cannot be queued twice.
        Message msg = new Message();
        msg.arg1 = 5013;
        Message msgindex = new Message();
        msgindex.arg1 = 5010;
        // The main screen's invest and index fragments are told about the login through their
        // handlers, each only if that screen and fragment exist.
        if (MainActivity.instance != null) {
            if (MainActivity.instance.investFragment != null) {
                MainActivity.instance.investFragment.handler.sendMessage(msg);
            }
            if (MainActivity.instance.indexFragment != null) {
                MainActivity.instance.indexFragment.handler.sendMessage(msgindex);
            }
        }

        // An open plan-detail screen is also notified through its static handler.
        if(PlanDetailActivity.instance!=null){
            Message msg_plan=new Message();
            msg_plan.arg1=1004;
            PlanDetailActivity.instance.handler.sendMessage(msg_plan);
        }

        // When login was opened from one of the four web screens, that screen gets arg1 1003 if it
        // still exists, and this activity only finishes, so the user returns to the screen
        // beneath.
        if (gotoname.equals("com.fenvivex.hurong.HRView.Main.WebViewActivity")) {
            Message msg1 = new Message();
            msg1.arg1 = 1003;
            if (WebViewActivity.instance != null) {
                WebViewActivity.instance.handler.sendMessage(msg1);
            }
            finish();
        } else if (gotoname.equals("com.fenvivex.hurong.HRView.Main.WebViewRigActivity")) {
            Message msg1 = new Message();
            msg1.arg1 = 1003;
            if (WebViewRigActivity.instance != null) {
                WebViewRigActivity.instance.handler.sendMessage(msg1);
            }
            finish();
        } else if (gotoname.equals("com.fenvivex.hurong.HRView.MyCenter.XWCGWebAcitvity")) {
            Message msg1 = new Message();
            msg1.arg1 = 1003;
            if (XWCGWebAcitvity.instance != null) {
                XWCGWebAcitvity.instance.handler.sendMessage(msg1);
            }
            finish();
        } else if (gotoname.equals("com.fenvivex.hurong.HRView.MyCenter.TiYanJinWebView")) {
            Message msg1 = new Message();
            msg1.arg1 = 1003;
            if (TiYanJinWebView.instance != null) {
                TiYanJinWebView.instance.handler.sendMessage(msg1);
            }
            finish();
        } else {
            // Opening from the main flow ("" or "FSET") resets the ISCLOSECGDLG config flag to
            // false.
            if (gotoname.equals("") || gotoname.equals("FSET")) {
                ToolUtils.WriteConfigData(mContext, "ISCLOSECGDLG", false);
            }
            //跳转到对应的activity
            if (gotoname.equals("") || gotoname.equals("FSET") || gotoname.equals("RETURNAPP")) {

                // RETURNAPP lands on MainActivity page 0. The "" and FSET cases land on page 3.
                // Either way, when the gesture lock is not turned off and no gesture is stored
                // yet, GestureEditActivity opens first with LAIYUANTYPE "accountlogin".
                if (gotoname.equals("RETURNAPP")) {
                    //首页操作
                    if (!ToolUtils.isCloseSsPwd(this)) {
                        //判断是否存在本地手势密码
                        boolean isgesturepwd = ToolUtils.ReadConfigBooleanData(this, Constants.ISGESTUREPWD, false);
                        if (!isgesturepwd) {
                            //无手势密码
                            Intent intent = new Intent(mContext, GestureEditActivity.class);
                            // This local b shadows the field b; the field's extras are only
                            // forwarded in the generic branch at the end.
                            Bundle b = new Bundle();
                            b.putString("LAIYUANTYPE", "accountlogin");
                            intent.putExtras(b);
                            startActivity(intent);
                        } else {
                            //有手势密码
                            Intent intent = new Intent(mContext, MainActivity.class);
                            Bundle b = new Bundle();
                            b.putInt("PAGECODE", 0);
                            intent.putExtras(b);
                            startActivity(intent);
                        }
                    } else {
                        //手势密码 关闭
                        Intent intent = new Intent(mContext, MainActivity.class);
                        Bundle b = new Bundle();
                        b.putInt("PAGECODE", 0);
                        intent.putExtras(b);
                        startActivity(intent);
                    }
                } else {
                    //跳转到我的页面
                    if (!ToolUtils.isCloseSsPwd(this)) {
                        //判断是否存在本地手势密码
                        boolean isgesturepwd = ToolUtils.ReadConfigBooleanData(this, Constants.ISGESTUREPWD, false);
                        if (!isgesturepwd) {
                            Intent intent = new Intent(mContext, GestureEditActivity.class);
                            Bundle b = new Bundle();
                            b.putString("LAIYUANTYPE", "accountlogin");
                            intent.putExtras(b);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, MainActivity.class);
                            Bundle b = new Bundle();
                            b.putInt("PAGECODE", 3);
                            intent.putExtras(b);
                            startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(mContext, MainActivity.class);
                        Bundle b = new Bundle();
                        b.putInt("PAGECODE", 3);
                        intent.putExtras(b);
                        startActivity(intent);
                    }
                }
                finish();
            } else {
                // Any other gotoname is treated as a class name in this app's package and started
                // with the original extras, so the screen that asked for login reopens with its
                // own arguments.
                Intent intent = new Intent();
                intent.setClassName(this, gotoname);
                intent.putExtras(b);
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    public void showFailmsg(String msg) {
        showMyToast(msg);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Closing from the settings entry ("FSET") reopens MainActivity on page 3 rather than
            // dropping back to the screen beneath; every other source simply finishes.
            case R.id.login_close:
                if (!gotoname.equals("FSET")) {
                    finish();
                } else {
                    Intent intent = new Intent(mContext, MainActivity.class);
                    Bundle b = new Bundle();
                    b.putInt("PAGECODE", 3);
                    intent.putExtras(b);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.login_pass_edit_hide_rl:
                // HideReturnsTransformationMethod shows the password as plain text, and
                // PasswordTransformationMethod masks it again. The icon shows the new state.
                if (!isshowpwd) {
                    login_passwd_edit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    login_pass_edit_hide.setImageResource(R.mipmap.f_login_open_eye);
                    isshowpwd = true;
                } else {
                    login_passwd_edit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    login_pass_edit_hide.setImageResource(R.mipmap.f_login_close_zye);
                    isshowpwd = false;
                }
                // Changing the transformation moves the cursor, so it is put back at the end of
                // the text.
                login_passwd_edit.setSelection(login_passwd_edit.getText().length());
                break;
            case R.id.login_yzm_btn:
                // The countdown starts before the request in each path. The last argument to
                // sendSmsCode is "0" for the SMS choice and on the first tap, and "1" for the
                // voice choice.
                isdownumber++;
                if (isdownumber > 1) {
                    ShowChangeDialog("再次发送验证码？我需要", "短信验证码", "语音验证码", new OnClickChangeDialogListener() {
                        @Override
                        public void leftclick() {
                            myCountDownTimer.start();
                            loginPresenter.sendSmsCode(ToolUtils.getFullApiUrl(mContext, "SMS/SendSMSCode"), "14", "", "0");
                        }

                        @Override
                        public void rigclick() {
                            myCountDownTimer.start();
                            loginPresenter.sendSmsCode(ToolUtils.getFullApiUrl(mContext, "SMS/SendSMSCode"), "14", "", "1");
                        }
                    });
                } else {
                    myCountDownTimer.start();
                    loginPresenter.sendSmsCode(ToolUtils.getFullApiUrl(mContext, "SMS/SendSMSCode"), "14", "", "0");
                }
                break;
            case R.id.login_commit_btn:
                MobclickAgent.onEvent(mContext,"7000");
                // Nothing happens unless ToolUtils.isCanExu allows this button to act now.
                if (ToolUtils.isCanExu(login_commit_btn)) {
                    // The mode is chosen by whether the code area is visible. Fields are checked
                    // in order account, password, then code, and the first empty one stops the
                    // submit with a toast and its own analytics event.
                    if (login_yzm_rl.getVisibility() == View.VISIBLE) {
                        if (login_userid_edit.getText().toString().equals("")) {
                            showMyToast("请输入账号");
                            MobclickAgent.onEvent(mContext,"7003");
                        } else if (login_passwd_edit.getText().toString().equals("")) {
                            MobclickAgent.onEvent(mContext,"7005");
                            showMyToast("请输入密码");
                        } else if (login_yzm_ed.getText().toString().equals("")) {
                            MobclickAgent.onEvent(mContext,"7004");
                            showMyToast("请输入验证码");
                        } else {
                            // Code login gets three endpoints: login by account, set a password,
                            // and check for a gesture.
                            loginPresenter.yzmLogin(ToolUtils.getFullApiUrl(mContext, "Users/AccountLogin"), ToolUtils.getFullApiUrl(mContext, "Users/FindPwdDo"), ToolUtils.getFullApiUrl(mContext, "Users/IsGesture"));
                        }
                    } else {
                        if (login_userid_edit.getText().toString().equals("")) {
                            MobclickAgent.onEvent(mContext,"7003");
                            showMyToast("请输入账号");
                        } else if (login_passwd_edit.getText().toString().equals("")) {
                            MobclickAgent.onEvent(mContext,"7005");
                            showMyToast("请输入密码");
                        } else {
                            // Password login gets the login endpoint and the gesture-check
                            // endpoint.
                            loginPresenter.accountLogin(ToolUtils.getFullApiUrl(mContext, "Users/Login"), ToolUtils.getFullApiUrl(mContext, "Users/IsGesture"));
                        }
                    }
                }
                break;
            // Both forget-password buttons share this case and open the reset screen with
            // LAIYUANTYPE "ALOGIN".
            case R.id.login_btn_forgetpwd1:
            case R.id.login_btn_forgetpwd:
                MobclickAgent.onEvent(mContext,"7006");
                Intent intent_lf = new Intent(mContext, ForgetPwdActivity.class);
                Bundle b_lf = new Bundle();
                b_lf.putString("LAIYUANTYPE", "ALOGIN");
                intent_lf.putExtras(b_lf);
                startActivity(intent_lf);
                break;
            // Both register buttons share this case and open the registration screen.
            case R.id.login_reg1:
            case R.id.login_reg:
                MobclickAgent.onEvent(mContext,"9000");
                startActivity(new Intent(mContext, RegActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session tracking is paired with onPause so time on this screen is recorded.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back follows the same rule as the close button: FSET goes to MainActivity page 3,
        // anything else just finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!gotoname.equals("FSET")) {
                finish();
            } else {
                Intent intent = new Intent(mContext, MainActivity.class);
                Bundle b = new Bundle();
                b.putInt("PAGECODE", 3);
                intent.putExtras(b);
                startActivity(intent);
                finish();
            }
        }
        // Every key, back included, is still passed on to super.onKeyDown after this handling.
        return super.onKeyDown(keyCode, event);
    }
}
