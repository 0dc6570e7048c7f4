/*
 * Registration screen that collects a phone number, a password, a reg_yzm_ed value and an optional
 * reg_yaoqingma_ed value, and hands network work to RegPresenter while implementing IRegView so
 * the presenter can read those fields and update the screen. initValues binds the views and builds
 * the presenter, the loading dialog and the resend countdown; initListener wires the buttons and a
 * clear icon for each input; initData asks the presenter for the top banner and the agreement
 * link, which setTopBanner and loadXieyi render. The send button checks the phone and counts sends
 * so that resends offer a choice of channel, and regGoTo ends the flow by opening
 * GestureEditActivity with a "REG" origin.
 */
package com.fenvivex.hurong.HRView.MyCenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.fenvivex.hurong.HRPresenter.MyCenter.RegPresenter;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.IRegView;
import com.fenvivex.hurong.HRView.SsPwd.GestureEditActivity;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.base.NewFrameInfo;
import com.fenvivex.hurong.bean.IndexBannerInfo;
import com.fenvivex.hurong.tools.MyCountDownTimer;
import com.fenvivex.hurong.tools.Myloading;
import com.fenvivex.hurong.utils.Constants;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.ToolUtils;
import com.umeng.analytics.MobclickAgent;

public class RegActivity extends BaseActivity implements IRegView, View.OnClickListener {

    /**
     * The four inputs; each has its own clear icon among the ImageViews below, kept in step by a
     * TextWatcher and a focus listener set in initListener.
     */
    private EditText reg_phone_edit, reg_pwd_edit, reg_yzm_ed, reg_yaoqingma_ed;
    private ImageView reg_close, reg_yaoqingma_per, reg_pass_edit_hide, reg_phone_edit_clear,
            reg_passwd_edit_clear, reg_yzm_edit_clear, reg_yaoqingma_edit_clear, reg_top_banner;
    private CheckBox reg_tongyi_iv;
    private TextView reg_tiaokuan_tv, reg_commit, reg_yzm_btn;
    private LinearLayout re_yaoqing_zhedie_ll;
    private RelativeLayout reg_pass_edit_hide_ll, reg_yaoqingma_rl;
    /**
     * isshowpwd records whether the password is shown as plain text, and isShowYqEd whether
     * reg_yaoqingma_rl is expanded; both start false, so the first tap on either toggle reveals.
     */
    private boolean isshowpwd, isShowYqEd;
    /**
     * Counts send taps that passed phone validation. It is never reset, so every send after the
     * first, for the life of this activity, goes through the channel dialog.
     */
    private int isdownumber;

    private RegPresenter regPresenter;
    private Myloading myloading;
    private MyCountDownTimer myCountDownTimer;
    private Context mContext;

    @Override
    protected int getLayoutId() {
        return R.layout.f_reg;
    }

    @Override
    protected void initValues() {
        mContext = this;
        regPresenter = new RegPresenter(mContext, this);
        myloading = new Myloading(mContext);
        reg_top_banner = (ImageView) findViewById(R.id.reg_top_banner);
        reg_phone_edit = (EditText) findViewById(R.id.reg_phone_edit);
        reg_passwd_edit_clear = (ImageView) findViewById(R.id.reg_passwd_edit_clear);
        reg_phone_edit_clear = (ImageView) findViewById(R.id.reg_phone_edit_clear);
        reg_yzm_edit_clear = (ImageView) findViewById(R.id.reg_yzm_edit_clear);
        reg_yaoqingma_edit_clear = (ImageView) findViewById(R.id.reg_yaoqingma_edit_clear);
        reg_pwd_edit = (EditText) findViewById(R.id.reg_pwd_edit);
        reg_pass_edit_hide_ll = (RelativeLayout) findViewById(R.id.reg_pass_edit_hide_ll);
        reg_close = (ImageView) findViewById(R.id.reg_close);
        reg_yaoqingma_per = (ImageView) findViewById(R.id.reg_yaoqingma_per);
        reg_pass_edit_hide = (ImageView) findViewById(R.id.reg_pass_edit_hide);
        reg_yzm_ed = (EditText) findViewById(R.id.reg_yzm_ed);
        re_yaoqing_zhedie_ll = (LinearLayout) findViewById(R.id.re_yaoqing_zhedie_ll);
        reg_yaoqingma_rl = (RelativeLayout) findViewById(R.id.reg_yaoqingma_rl);
        reg_yaoqingma_ed = (EditText) findViewById(R.id.reg_yaoqingma_ed);
        reg_commit = (TextView) findViewById(R.id.reg_commit);
        reg_tongyi_iv = (CheckBox) findViewById(R.id.reg_tongyi_iv);
        reg_tiaokuan_tv = (TextView) findViewById(R.id.reg_tiaokuan_tv);

        reg_yzm_btn = (TextView) findViewById(R.id.reg_yzm_btn);
        // 60000 ms total with 1000 ms steps gives 60 one-second ticks, bound to the send button it
        // is given.
        myCountDownTimer = new MyCountDownTimer(mContext, reg_yzm_btn, 60000L, 1000L);
    }

    @Override
    protected void initListener() {
        reg_pass_edit_hide_ll.setOnClickListener(this);
        re_yaoqing_zhedie_ll.setOnClickListener(this);
        reg_commit.setOnClickListener(this);
        reg_close.setOnClickListener(this);
        reg_yzm_btn.setOnClickListener(this);


        // Clear-icon rule, repeated for each input: beforeTextChanged hides the icon for any edit
        // starting at index 0, and onTextChanged shows it again if text remains. For example,
        // deleting the only character hides it and leaves it hidden at length 0, while typing a
        // first character hides it and then shows it at length 1.
        reg_phone_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (start == 0) {
                    reg_phone_edit_clear.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    reg_phone_edit_clear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        reg_pwd_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (start == 0) {
                    reg_passwd_edit_clear.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    reg_passwd_edit_clear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        reg_yzm_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (start == 0) {
                    reg_yzm_edit_clear.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    reg_yzm_edit_clear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        reg_yaoqingma_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (start == 0) {
                    reg_yaoqingma_edit_clear.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    reg_yaoqingma_edit_clear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Losing focus always hides the icon; regaining it shows the icon only if the field
        // already holds text, so an empty focused field shows no clear icon.
        reg_phone_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    reg_phone_edit_clear.setVisibility(View.GONE);
                } else {
                    if (reg_phone_edit.getText().length() > 0) {
                        reg_phone_edit_clear.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        reg_pwd_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    reg_passwd_edit_clear.setVisibility(View.GONE);
                } else {
                    if (reg_pwd_edit.getText().length() > 0) {
                        reg_passwd_edit_clear.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        reg_yzm_ed.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    reg_yzm_edit_clear.setVisibility(View.GONE);
                } else {
                    if (reg_yzm_ed.getText().length() > 0) {
                        reg_yzm_edit_clear.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        reg_yaoqingma_ed.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    reg_yaoqingma_edit_clear.setVisibility(View.GONE);
                } else {
                    if (reg_yaoqingma_ed.getText().length() > 0) {
                        reg_yaoqingma_edit_clear.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // setText("") runs the watcher above with start 0 and a final length of 0, which hides the
        // icon that was just tapped.
        reg_phone_edit_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reg_phone_edit.setText("");
            }
        });
        reg_passwd_edit_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reg_pwd_edit.setText("");
            }
        });
        reg_yzm_edit_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reg_yzm_ed.setText("");
            }
        });
        reg_yaoqingma_edit_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reg_yaoqingma_ed.setText("");
            }
        });
    }

    @Override
    protected void initData() {
        // Two independent requests with no ordering between them; they are rendered by
        // setTopBanner and loadXieyi.
        regPresenter.loadRegAd(ToolUtils.getFullApiUrl(this, "Activity/GetAdverContent"));
        regPresenter.loadXieYi(ToolUtils.getFullApiUrl(this, "Trade/GetDetailContractUrlAndTitle"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with the onPause call below so Umeng can time each visit to this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void setTopBanner(final IndexBannerInfo indexBannerInfo) {
        // Skips the image load when the activity is already closing; the click handler below is
        // attached either way.
        if (!isFinishing()) {
            Glide.with(mContext).load(indexBannerInfo.getCPic()).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    reg_top_banner.setImageDrawable(resource);
                }
            });
        }
        reg_top_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewFrameInfo newFrameInfo = new NewFrameInfo();
                // The "" + concatenation turns getTz_code() into a String whatever its type,
                // because setTz_code is given a String here.
                newFrameInfo.setTz_code("" + indexBannerInfo.getTz_code());
                newFrameInfo.setParam(indexBannerInfo.getParam());
                ToolUtils.GoToActivity(mContext, newFrameInfo);
            }
        });
    }


    @Override
    public String getPhone() {
        return reg_phone_edit.getText().toString();
    }

    @Override
    public String getPwd() {
        return reg_pwd_edit.getText().toString();
    }

    @Override
    public String getYzm() {
        return reg_yzm_ed.getText().toString();
    }

    @Override
    public String getYaoqingCode() {
        return reg_yaoqingma_ed.getText().toString();
    }

    @Override
    public boolean isCheckXieyi() {
        return reg_tongyi_iv.isChecked();
    }

    @Override
    public void loadXieyi(String title, final String url) {
        // Wraps the title in 《》 brackets. The url parameter is final so the click listener can
        // capture it, and each call replaces any earlier listener.
        reg_tiaokuan_tv.setText("《" + title + "》");
        LogUtils.i("REGGG" + url);
        reg_tiaokuan_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs analytics event "9003" before opening the agreement page in the web view
                // from ToolUtils.
                MobclickAgent.onEvent(mContext, "9003");
                ToolUtils.loadWeb(mContext, url);
            }
        });
    }


    @Override
    public void showLoading() {
        if (!isFinishing()) {
            myloading.show();
        }
    }

    @Override
    public void hideLoading() {
        myloading.dismiss();
    }

    @Override
    public void showFailMsg(String msg) {
        showMyToast(msg);
    }

    @Override
    public void regGoTo() {
        // Stores false under "ISCLOSECGDLG" in the app config before the handoff, so the next
        // screen starts with that flag cleared.
        ToolUtils.WriteConfigData(mContext, "ISCLOSECGDLG", false);
        Intent intent = new Intent(mContext, GestureEditActivity.class);
        Bundle bundle = new Bundle();
        // GestureEditActivity receives origin "REG" and an empty OLDPWD, since a new account has
        // no earlier gesture.
        bundle.putString("LAIYUANTYPE", "REG");
        bundle.putString("OLDPWD", "");
        intent.putExtras(bundle);
        startActivity(intent);
        // Finishing removes registration from the back stack, so Back from the gesture screen does
        // not return here.
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reg_close:
                finish();
                break;
            case R.id.reg_pass_edit_hide_ll:
                // Swaps between plain-text and masked display and flips the eye icon to match.
                if (!isshowpwd) {
                    reg_pwd_edit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    reg_pass_edit_hide.setImageResource(R.mipmap.f_login_open_eye);
                    isshowpwd = true;
                } else {
                    reg_pwd_edit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    reg_pass_edit_hide.setImageResource(R.mipmap.f_login_close_zye);
                    isshowpwd = false;
                }
                // Moves the cursor back to the end of the text after the display mode changes.
                reg_pwd_edit.setSelection(reg_pwd_edit.getText().length());
                break;
            case R.id.reg_yzm_btn:
                // The phone must be non-empty and must match Constants.IS_PHONE before anything is
                // counted or sent; a failure shows a toast and leaves isdownumber unchanged.
                if (getPhone().equals("")) {
                    showFailMsg("请输入手机号！");
                    return;
                }
                if (!ToolUtils.validate(Constants.IS_PHONE, getPhone())) {
                    showFailMsg("手机号码格式不正确！");
                    return;
                }
                // The first valid tap (count 1) sends at once with channel argument "0". From
                // count 2 on, a dialog lets the user choose: the left button, labelled for SMS,
                // sends "0" and the right, labelled for voice, sends "1".
                isdownumber++;
                if (isdownumber > 1) {
                    ShowChangeDialog("再次发送验证码？我需要", "短信验证码", "语音验证码", new OnClickChangeDialogListener() {
                        @Override
                        public void leftclick() {
                            // In every path the countdown starts before the request is issued.
                            myCountDownTimer.start();
                            regPresenter.sendSmsCode(ToolUtils.getFullApiUrl(mContext, "SMS/SendSMSCode"), "2", "", "0");
                        }

                        @Override
                        public void rigclick() {
                            myCountDownTimer.start();
                            regPresenter.sendSmsCode(ToolUtils.getFullApiUrl(mContext, "SMS/SendSMSCode"), "2", "", "1");
                        }
                    });
                } else {
                    myCountDownTimer.start();
                    regPresenter.sendSmsCode(ToolUtils.getFullApiUrl(mContext, "SMS/SendSMSCode"), "2", "", "0");
                }
                break;
            case R.id.re_yaoqing_zhedie_ll:
                // Toggles the reg_yaoqingma_rl section open or closed and swaps the arrow icon to
                // match.
                if (!isShowYqEd) {
                    reg_yaoqingma_rl.setVisibility(View.VISIBLE);
                    reg_yaoqingma_per.setImageResource(R.mipmap.f_reg_down_per);
                    isShowYqEd = true;
                } else {
                    reg_yaoqingma_rl.setVisibility(View.GONE);
                    reg_yaoqingma_per.setImageResource(R.mipmap.f_reg_rig_per);
                    isShowYqEd = false;
                }
                break;
            case R.id.reg_commit:
                // Logs analytics event "9004" on every tap, even when the ToolUtils.isCanExu check
                // below blocks the request.
                MobclickAgent.onEvent(mContext, "9004");
                if (ToolUtils.isCanExu(reg_commit)) {
                    // Only the URL is passed; the form values are exposed through the IRegView
                    // getters above.
                    regPresenter.reg(ToolUtils.getFullApiUrl(mContext, "Users/Register"));
                }
                break;
        }
    }
}
