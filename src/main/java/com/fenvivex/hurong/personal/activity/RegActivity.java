/*
 * Runs the registration screen. On start it fetches a dictionary account pair and trades it for an
 * SMS ticket. It also fetches the agreement title and URL, which reach the handler and make the
 * agreement label open a web page. The verification-code button sends an SMS with that ticket, and
 * the register button checks the form locally before posting it. On success the returned secret id
 * and phone are stored and a score dialog appears, which either follows a server redirect (on tap
 * or through a countdown) or returns to the main screen.
 */
package com.fenvivex.hurong.personal.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.base.MainActivity;
import com.fenvivex.hurong.base.ManageActivity;
import com.fenvivex.hurong.base.WebViewActivity;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.tools.MyCountDownTimer;
import com.fenvivex.hurong.tools.RedirectDownTimer;
import com.fenvivex.hurong.utils.Constants;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.ToolUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册界面
 */
public class RegActivity extends BaseActivity {
    private HeadView reg_headview;
    private EditText reg_yanzheng_edit;
    /**
     * bank_dialog_countdowntimer is bound only when dialog() runs, so it stays null until a
     * registration succeeds.
     */
    private TextView reg_tiaokuan_tv, bank_dialog_countdowntimer;
    View layout;
    private LinearLayout reg_yzm_ll;

    private CheckBox reg_tongyi_iv;
    private EditText ed_phone, ed_pwd, ed_confirm_pwd, ed_verifyCode, ed_fromCode;
    /**
     * Drives the cooldown shown on the verification-code label: 60000 ms in total, ticking every
     * 1000 ms, so 60 steps.
     */
    private MyCountDownTimer myCountDownTimer;
    /**
     * Created only when registration returns a redirect and null otherwise, which is why every
     * cancel site checks for null first.
     */
    private RedirectDownTimer redirectDownTimer;

    private TextView reg_yzm;
    //协议url
    private String xieyiurl = "";
    private String xieyititle = "";
    /**
     * The text "null" marks "no redirect"; dialog() compares against this same text, and on
     * Android's org.json a JSON null read with getString also comes back as "null".
     */
    private String redirect = "null";//注册成功后的跳转地址

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reg;
    }

    @Override
    protected void initValues() {
        // Registers this instance under the key "RegActivity", the same key handed to
        // RedirectDownTimer in dialog().
        ManageActivity.addActiviy("RegActivity", this);
        reg_yzm = (TextView) findViewById(R.id.reg_yzm);
        reg_yzm_ll = (LinearLayout) findViewById(R.id.reg_yzm_ll);
        reg_headview = (HeadView) findViewById(R.id.reg_headview);
        reg_yanzheng_edit = (EditText) findViewById(R.id.reg_yanzheng_edit);
        reg_tiaokuan_tv = (TextView) findViewById(R.id.reg_tiaokuan_tv);
        ed_phone = (EditText) findViewById(R.id.reg_mobile_edit);
        ed_pwd = (EditText) findViewById(R.id.reg_passwd_edit);
        ed_confirm_pwd = (EditText) findViewById(R.id.reg_confirmpasswd_edit);
        // Looks up the same view as reg_yanzheng_edit, so the field checked for emptiness in reg()
        // is the one whose text is sent as verifyCode.
        ed_verifyCode = (EditText) findViewById(R.id.reg_yanzheng_edit);
        ed_fromCode = (EditText) findViewById(R.id.reg_yaoqingma);
        reg_tongyi_iv = (CheckBox) findViewById(R.id.reg_tongyi_iv);


        //点击验证码倒计时
        myCountDownTimer = new MyCountDownTimer(RegActivity.this, reg_yzm,  60000, 1000);
        //验证码获取弹框
        LayoutInflater inflater = getLayoutInflater();
        layout = inflater.inflate(R.layout.bank_dialog, (ViewGroup) findViewById(R.id.bank_dialog));

    }

    @Override
    protected void initListener() {
        reg_headview.setTopviewClickListener(new HeadView.TopviewClickListener() {
            @Override
            public void backClickListener() {
                finish();
            }

            @Override
            public void operatorClickListener() {

            }
        });
        // Only swaps the background of the surrounding row between the selected and normal
        // drawables as the code field gains or loses focus.
        reg_yanzheng_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    reg_yzm_ll.setBackgroundResource(R.drawable.loginandreg_ed_seleced);
                } else {
                    reg_yzm_ll.setBackgroundResource(R.drawable.loginandreg_ed_normal);
                }
            }
        });

    }


    @Override
    protected void initData() {
        // Both requests start here and may finish in either order; only getaccount leads to a
        // second request, the one for the SMS ticket.
        getaccount();
        getRegXieyi();
    }

    private void getaccount() {
        Map<String, String> params = new HashMap<>();

        // Asks for the smstoken dictionary; the reply's data array must hold the account at index
        // 0 and the password at index 1.
        params.put("code", "smstoken");
        params.put("fromplat", "android");
        params.put("skno", "110");
        OkHttpUtils
                .post()
                .url(ToolUtils.getApiUrl(this) + "Dictionary/GetDictionaryList")
                .params(params)
                .build()
                .execute(new StringCallback() {

                    // Network failures are ignored, which leaves msmstoken at its initial value.
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
//解析数据
                        String acount, pwd;
                        try {
                            JSONArray jsonArray = new JSONObject(response).getJSONArray("data");

                            // If the array has fewer than two entries, getJSONObject throws and
                            // the catch below swallows it, so getSmsToken is never called.
                            acount = jsonArray.getJSONObject(0).getString("Value");
                            pwd = jsonArray.getJSONObject(1).getString("Value");
                            getSmsToken(acount, pwd);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                });
    }

    /**
     * 获取注册协议地址和标题
     */
    private void getRegXieyi() {
        Map<String, String> params = new HashMap<>();
        // Reads the stored secret id, falling back to an empty value when none has been stored.
        params.put("secretId", ToolUtils.ReadConfigStringData(this, Constants.SERCETID, ""));
        params.put("Code", "registration");
        params.put("borrowId", "0");
        params.put("fromplat", "android");
        params.put("skno", "111");
        OkHttpUtils
                .post()
                .url(ToolUtils.getApiUrl(this) + "Trade/GetDetailContractUrlAndTitle")
                .params(params)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        Map<String, String> xieyie = new HashMap<>();
//解析数据
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            // Only status 1 is acted on; any other status or a parse error leaves
                            // the agreement label with no text or click handling from here.
                            if (jsonObject.getInt("status") == 1) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                xieyie.put("URL", data.getString("url"));
                                xieyie.put("TITLE", data.getString("title"));
                                // arg1 1001 selects the handler case, which reads this map back by
                                // the keys URL and TITLE.
                                Message msg = new Message();
                                msg.arg1 = 1001;
                                msg.obj = xieyie;
                                handler.sendMessage(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                });
    }

    /**
     * Set only by a status-1 reply from SMS/GetTicketID. The verification-code button passes
     * whatever this holds when tapped, so a tap before that reply arrives sends the initial value.
     */
    private String msmstoken = "";//短信验证时所需参数


    /**
     * 获取短信验证码Ticket
     *
     * @param accout   初始用户名
     * @param Password 初始密码
     */
    private void getSmsToken(String accout, String Password) {


        Map<String, String> params = new HashMap<>();
        params.put("account", accout);
        params.put("password", Password);
        params.put("fromplat", "android");
        params.put("skno", "android");

        OkHttpUtils.post().url(ToolUtils.getApiUrl(this) + "SMS/GetTicketID")
                .params(params).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString turns a numeric 1 into "1", so this text comparison matches
                    // whether the server sends the status as a number or as a string.
                    String state = jsonObject.getString("status");
                    if (state.equals("1")) {
                        msmstoken = jsonObject.getString("data");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });

    }

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that builds
     * the activity. It dispatches on arg1, not what, and handles only 1001.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.arg1) {
                case 1001://注册协议网址和标题

                    Map<String, String> xieyie = new HashMap<>();
                    xieyie = (Map<String, String>) msg.obj;
                    xieyiurl = xieyie.get("URL");
                    xieyititle = xieyie.get("TITLE");
                    // Wraps the title in book-title brackets. The listener below reads the fields
                    // at click time, so a later 1001 message would update both the label and its
                    // target.
                    reg_tiaokuan_tv.setText("《" + xieyititle + "》");
                    reg_tiaokuan_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
//        网页打开
                            Intent intent = new Intent(RegActivity.this, WebViewActivity.class);
                            // Only the title, the URL and PAGETYPE carry values; every other key
                            // is sent as an empty string.
                            Bundle bundle = new Bundle();
                            bundle.putString("WEB_TITLE", xieyititle);
                            bundle.putString("WEB_PRONAME", "");
                            bundle.putString("WEB_BORROWID", "");
                            bundle.putString("WEB_DETAILSURL", xieyiurl);
                            bundle.putString("NEEDAMOUNT", "");
                            bundle.putString("WEB_RATE", "");
                            bundle.putString("WEB_DATE", "");
                            bundle.putString("WEB_PROTYPE", "");
                            bundle.putString("WEB_PROSTATE", "");
                            bundle.putString("PAGETYPE", "discover");
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });

                    break;
            }
        }
    };

    /**
     * 注册
     */
    private void reg() {

        // Checks stop at the first failure with a toast, in this order: phone, code, password
        // presence and pattern, confirmation presence and pattern, equality, then the agreement
        // box. Each check trims its input.
        if (ed_phone.getText().toString().trim().equals("")) {
            showShortToast("手机号不能为空！");
            return;
        } else if (reg_yanzheng_edit.getText().toString().trim().equals("")) {
            showShortToast("验证码不能为空！");
            return;
        } else if (ed_pwd.getText().toString().trim().equals("")) {
            showShortToast("新密码不能为空！");
            return;
        } else if (ToolUtils.validate(Constants.IS_PWD, ed_pwd.getText().toString().trim())) {

        } else {
            showShortToast("请输入6-16位的密码（字母和数字）！");
            return;
        }
        if (ed_confirm_pwd.getText().toString().trim().equals("")) {
            showShortToast("确认密码不能为空！");
            return;
        } else if (ToolUtils.validate(Constants.IS_PWD, ed_confirm_pwd.getText().toString().trim())) {

        } else {
            showShortToast("请输入6-16位的确认密码（字母和数字）！");
            return;
        }
        // Compared after trimming, so " abc123" and "abc123" count as equal.
        if (ed_pwd.getText().toString().trim().equals(ed_confirm_pwd.getText().toString().trim())) {

        } else {
            showShortToast("两次密码不一致！");
            return;
        }
        if (!reg_tongyi_iv.isChecked()) {
            showShortToast("请阅读并同意协议！");
            return;
        }

        Map<String, String> params = new HashMap<>();


        params.put("phone", ed_phone.getText().toString());//必填

        // The password is taken from the confirmation field, which by now equals the first entry
        // after trimming.
        params.put("password", ed_confirm_pwd.getText().toString());//必填密码

        params.put("verifyCode", ed_verifyCode.getText().toString());//必填验证码

        params.put("regStyle", "app-android");//必填注册来源（平台类型）

        params.put("fromCode", ed_fromCode.getText().toString());//可选好友邀请码

        params.put("regType", "1");//必填注册类型

        params.put("ip", ToolUtils.getPhoneIp());//必填手机端IP

        params.put("fromplat", "android");
        params.put("skno", "android");
        OkHttpUtils
                .post()
                .url(ToolUtils.getApiUrl(this) + "Users/Register")
                .params(params)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {


                        LogUtils.i("LLLL", "reg");
//解析数据

                        JSONObject jsonObject = null;
                        try {

                            jsonObject = new JSONObject(response);
                            // status and detail are both read before branching, so a reply without
                            // detail drops into the catch even when status is 1, and no dialog
                            // appears.
                            int state = jsonObject.getInt("status");
                            String detail = jsonObject.getString("detail");

                            if (state == 1) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                String sercrtid = data.getString("sercrtId");

                                String thisscore, nextscore;
                                // isNull is true both for a missing key and for an explicit null.
                                // Either case becomes "0", which dialog() treats as no score.
                                if (data.isNull("ThisScore")) {
                                    thisscore = "0";
                                } else {
                                    thisscore = data.getString("ThisScore");
                                }
                                if (data.isNull("NextScore")) {
                                    nextscore = "0";
                                } else {
                                    nextscore = data.getString("NextScore");
                                }

                                // SetActivity reads this secret id back for its requests and
                                // clears it on logout.
                                ToolUtils.WriteConfigData(RegActivity.this, Constants.SERCETID, sercrtid);//存secrtid
                                ToolUtils.WriteConfigData(RegActivity.this, Constants.PHONECODE, ed_phone.getText().toString());//存手机号/
//                                是否重定向跳转
                                redirect = jsonObject.getString("redirect");
                                ToolUtils.WriteConfigData(RegActivity.this, Constants.ISGESTUREPWD, false);//存 是否手势
                                LogUtils.i("LLLL", "redirect" + redirect);
//积分弹框
                                dialog(redirect, thisscore, nextscore);

                            } else {
                                showShortToast(detail);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                });

    }

    /**
     * redirect decides whether a countdown runs and what the confirm button does; the two score
     * strings decide which score rows are visible.
     */
    private void dialog(final String redirect, String thisscore, String nextscore) {
        // The dialog is shown before its window gets a content view, and the views below are
        // looked up inside that window rather than in the activity.
        final AlertDialog dlg = new AlertDialog.Builder(this).create();
        dlg.show();
        Window window = dlg.getWindow();
//         设置窗口的内容页面
        window.setContentView(R.layout.reg_suc_dialog);

        RelativeLayout bank_dialog_rl = (RelativeLayout) window.findViewById(R.id.bank_dialog_rl);
        TextView thisscore_tv = (TextView) window.findViewById(R.id.dialog_reg_thisscore);
        TextView nextscore_tv = (TextView) window.findViewById(R.id.dialog_reg_nextscore);

        bank_dialog_countdowntimer = (TextView) window.findViewById(R.id.bank_dialog_countdowntimer);
        if (redirect.equals("null")) {
            bank_dialog_countdowntimer.setVisibility(View.GONE);
        } else {
            bank_dialog_countdowntimer.setVisibility(View.VISIBLE);
            // Counts down 4000 ms in 1000 ms steps on the countdown label, given the redirect
            // target and this screen's ManageActivity key.
            redirectDownTimer = new RedirectDownTimer(RegActivity.this, "RegActivity", redirect, bank_dialog_countdowntimer, 4000, 1000);
            redirectDownTimer.start();
        }

        // Four cases, by which score is "0". If only next is nonzero, only the next-score line
        // shows. If only this is nonzero, the score row and its value show. If both are "0", all
        // three are hidden. Otherwise, for example this "10" and next "50", the dialog shows "10"
        // and "绑定银行卡可获50积分".
        if (thisscore.equals("0") && !nextscore.equals("0")) {
            thisscore_tv.setVisibility(View.GONE);
            bank_dialog_rl.setVisibility(View.GONE);
            nextscore_tv.setVisibility(View.VISIBLE);
        } else if (nextscore.equals("0") && !thisscore.equals("0")) {
            nextscore_tv.setVisibility(View.GONE);
            bank_dialog_rl.setVisibility(View.VISIBLE);
            thisscore_tv.setVisibility(View.VISIBLE);
        } else if (nextscore.equals("0") && thisscore.equals("0")) {
            nextscore_tv.setVisibility(View.GONE);
            bank_dialog_rl.setVisibility(View.GONE);
            thisscore_tv.setVisibility(View.GONE);
        } else {
            thisscore_tv.setText(thisscore);
            nextscore_tv.setText("绑定银行卡可获" + nextscore + "积分");
            thisscore_tv.setVisibility(View.VISIBLE);
            bank_dialog_rl.setVisibility(View.VISIBLE);
            nextscore_tv.setVisibility(View.VISIBLE);
        }
        TextView btn_gengxin = (TextView) window.findViewById(R.id.dialog_reg_confirm);
        btn_gengxin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a redirect, the timer is cancelled after opening the target, so the
                // countdown does not also act once this screen finishes.
                dlg.cancel();
                if (!redirect.equals("null")) {
                    ToolUtils.getOpenMsg(RegActivity.this, redirect);
                    if (redirectDownTimer != null) {
                        redirectDownTimer.cancel();
                    }
                    finish();
                } else {
                    // Without a redirect, returns to MainActivity and signals it with 5007 through
                    // its static instance, so MainActivity.instance must already be set.
                    startActivity(new Intent(RegActivity.this, MainActivity.class));
                    MainActivity.instance.handler.sendEmptyMessage(5007);
                    finish();
                }
            }
        });
    }


    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.reg_btn:
                reg();
                break;
            case R.id.reg_yzm:

                // The countdown and the SMS request start only when the trimmed phone passes the
                // IS_PHONE pattern; the current msmstoken goes with the request.
                if (ToolUtils.validate(Constants.IS_PHONE, ed_phone.getText().toString().trim())) {
                    myCountDownTimer.start();
                    ToolUtils.SendSMSCode(this, ed_phone.getText().toString().trim(), "2", msmstoken, "");
                } else {
                    showShortToast("手机号不正确！");
                }

                break;
            case R.id.reg_call_kefu:
                //电话客服
                ToolUtils.CallKefu(this, Constants.KEFU_TEL);
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Cancels any running redirect countdown on back so it cannot fire after leaving. The key
        // still goes to the superclass, keeping the normal back behaviour.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (redirectDownTimer != null) {
                redirectDownTimer.cancel();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
