/*
 * Withdrawal screen. initData shows a loading dialog and starts three independent requests.
 * MyBankList loads the user's cards and passes each default card to the handler as 1001; a non-1
 * status closes the screen and opens BankActivity instead. getaccount reads two dictionary values
 * and passes them to getSmsToken, which stores a ticket in msmstoken for later SMS-code sends.
 * GetMyAsset posts the usable amount as 1003. All view updates go through handler, keyed on
 * msg.arg1; case 1002, which nothing in this class sends, switches the selected card. The confirm
 * button first checks login, then tixian validates the inputs and posts Trade/Withdraw.
 */
package com.fenvivex.hurong.personal.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.base.MainActivity;
import com.fenvivex.hurong.base.ManageActivity;
import com.fenvivex.hurong.bean.MyBankListInfo;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.shoushimima.GestureVerifyActivity;
import com.fenvivex.hurong.tools.BankListPop;
import com.fenvivex.hurong.tools.FlippingLoadingDialog;
import com.fenvivex.hurong.tools.MyCountDownTimer;
import com.fenvivex.hurong.utils.Constants;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.ToolUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现
 */
public class TiXianActivity extends BaseActivity {

    private TextView tixian_queding_confirm; //提现
    private EditText tixian_jine_ed; //提现金额输入框
    private EditText tixian_pwd_ed; //提现密码
    private EditText tixian_yzm_ed; //验证码
    private TextView tixian_yzm; //验证码
    private RelativeLayout tixian_loading;
    private RelativeLayout tixian_bank_rl;
    private ImageView tixian_bank_icon;
    private TextView tixian_bank_name;
    private TextView tixian_bank_lastcardno;
    private TextView tixian_usablewithdrawamount;
    private TextView tixian_maxtimesmoney;
    private TextView forgettixianpwd; //忘记密码
    private HeadView tixian_headview;
    /**
     * Empty until getSmsToken succeeds; click reads it at tap time, so the SMS request carries
     * whatever value it holds at that moment.
     */
    private String msmstoken = "";
    /**
     * Replaced wholesale by the Gson-parsed list in MyBankList and handed to BankListPop when case
     * 1001 runs.
     */
    private List<MyBankListInfo> myBankListInfos;
    /**
     * Stays null until a default card arrives in case 1001; click skips the bank-row tap while it
     * is null.
     */
    BankListPop bankListPop;
    /**
     * Card id sent as bankId; it stays empty until case 1001 or 1002 sets it.
     */
    private String bankid = "";
    /**
     * The window's decor view, used as the anchor when showing the bank list popup.
     */
    private View parentview;
    private FlippingLoadingDialog flippingLoadingDialog;
    private MyCountDownTimer myCountDownTimer;
    /**
     * Static handle set in initValues to the most recently created instance, so its public handler
     * can be reached from outside.
     */
    public static TiXianActivity instance;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tixian;
    }

    @Override
    protected void initValues() {
        ManageActivity.addActiviy("TiXianActivity", this);
        instance = this;
        flippingLoadingDialog = new FlippingLoadingDialog(this, "请稍后..");
        myBankListInfos = new ArrayList<>();
        parentview = this.getWindow().getDecorView();
        tixian_queding_confirm = (TextView) findViewById(R.id.tixian_queding_confirm);
        tixian_loading = (RelativeLayout) findViewById(R.id.tixian_loading);
        tixian_bank_rl = (RelativeLayout) findViewById(R.id.tixian_bank_rl);
        tixian_bank_icon = (ImageView) findViewById(R.id.tixian_bank_icon);
        tixian_bank_name = (TextView) findViewById(R.id.tixian_bank_name);
        tixian_bank_lastcardno = (TextView) findViewById(R.id.tixian_bank_lastcardno);
        tixian_usablewithdrawamount = (TextView) findViewById(R.id.tixian_usablewithdrawamount);
        tixian_maxtimesmoney = (TextView) findViewById(R.id.tixian_maxtimesmoney);
        forgettixianpwd = (TextView) findViewById(R.id.forgettixianpwd);
        tixian_headview = (HeadView) findViewById(R.id.tixian_headview);
        tixian_yzm = (TextView)findViewById(R.id.tixian_yzm);
        tixian_yzm_ed = (EditText)findViewById(R.id.tixian_yzm_ed);
        tixian_jine_ed = (EditText)findViewById(R.id.tixian_jine_ed);
        tixian_pwd_ed = (EditText) findViewById(R.id.tixian_pwd_ed);
        // Drives the code button's countdown; it is started on each tap of tixian_yzm in click.
        myCountDownTimer = new MyCountDownTimer(this, tixian_yzm, 60000, 1000);

    }

    /**
     * Dims or restores the whole window by setting its alpha: 0.5 while the bank popup is shown,
     * and 1 again from the popup's dismiss listener.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        this.getWindow().setAttributes(lp);
    }


    //我的提现卡
    private void MyBankList() {
        Map<String, String> params = new HashMap<>();

        params.put("secretId", ToolUtils.ReadConfigStringData(this, Constants.SERCETID, ""));
        params.put("fromplat", "android");
        params.put("skno", "111");
        OkHttpUtils
                .post()
                .url(ToolUtils.getApiUrl(this) + "Users/MyBankList")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e) {
                        flippingLoadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int state = jsonObject.getInt("status");
                            String detail = jsonObject.getString("detail");
                            // Any status other than 1 is treated as having no usable card and
                            // takes the else branch.
                            if (state == 1) {

                                JSONArray data = jsonObject.getJSONArray("data");
                                myBankListInfos = gson.fromJson(data.toString(), new TypeToken<List<MyBankListInfo>>() {
                                }.getType());
                                // Sends one 1001 message per card flagged default. If two cards
                                // are flagged, each message rebuilds the popup and the last one
                                // shown wins. If none is flagged, the loading overlay stays
                                // visible and bankListPop stays null.
                                for (int i = 0; i < myBankListInfos.size(); i++) {
                                    if (myBankListInfos.get(i).isIsdefault() == true) {
                                        Message msg = new Message();
                                        // The message type goes in arg1, not what, because handler
                                        // switches on arg1.
                                        msg.arg1 = 1001;
                                        msg.obj = myBankListInfos.get(i);
                                        handler.sendMessage(msg);
                                    }
                                }

                            } else {
                                // Closes this screen and opens BankActivity so the user can add a
                                // card.
                                finish();
                                startActivity(new Intent(TiXianActivity.this, BankActivity.class));
                            }
                            flippingLoadingDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            flippingLoadingDialog.dismiss();
                        } finally {
                            // The finally block dismisses the loading dialog on every parsed or
                            // failed path, even after finish(). Together with onError, this ties
                            // the dialog's lifetime to this request only.
                            flippingLoadingDialog.dismiss();
                        }

                    }
                });

    }

    private void GetMyAsset() {
        Map<String, String> params = new HashMap<>();
        params.put("secretId", ToolUtils.ReadConfigStringData(this, Constants.SERCETID, ""));
        params.put("fromplat", "android");
        params.put("skno", "android");

        OkHttpUtils
                .post()
                .url(ToolUtils.getApiUrl(this) + "Trade/GetMyAsset")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            if (status == 1) {
                                JSONArray newslist = jsonObject.getJSONArray("data");

                                // An empty data array, or a status other than 1, leaves
                                // tixian_maxtimesmoney unchanged.
                                if (newslist.length() > 0) {

                                    // Posts a 1003 message for every asset entry, so with several
                                    // entries the last entry's usableAmount is what ends up shown.
                                    for (int i = 0; i < newslist.length(); i++) {
                                        JSONObject newsObject = (JSONObject) newslist.opt(i);
                                        Message msg = new Message();
                                        msg.arg1 = 1003;
                                        msg.obj = newsObject.getString("usableAmount");
                                        handler.sendMessage(msg);
                                    }

                                }
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                });
    }

    /**
     * Created as a field initializer with the no-argument Handler constructor, so it binds to the
     * looper of the thread that builds the activity. The network callbacks post here to change
     * views.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.arg1) {
                case 1001:
                    // The loading overlay is hidden only once a default card arrives.
                    tixian_loading.setVisibility(View.GONE);
                    MyBankListInfo myBankListInfo = (MyBankListInfo) msg.obj;
                    Glide.with(getApplicationContext()).load(myBankListInfo.getLogoimg()).into(tixian_bank_icon);
                    tixian_bank_name.setText(myBankListInfo.getBank_name());
                    tixian_bank_lastcardno.setText(myBankListInfo.getBank_account());
                    tixian_usablewithdrawamount.setText(myBankListInfo.getUsableWithdrawAmount() + "元");
                    // Concatenating with "" turns the card id into the string form the withdraw
                    // request sends.
                    bankid = myBankListInfo.getID() + "";
                    // Builds the picker with the full card list and mode 2; every 1001 message
                    // replaces the previous popup and its dismiss listener.
                    bankListPop = new BankListPop(TiXianActivity.this, myBankListInfos, 2);
                    bankListPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            backgroundAlpha(1f);
                        }
                    });

                    break;
                case 1002:
                    MyBankListInfo changeBankListInfo = (MyBankListInfo) msg.obj;
                    Glide.with(TiXianActivity.this).load(changeBankListInfo.getLogoimg()).into(tixian_bank_icon);
                    tixian_bank_name.setText(changeBankListInfo.getBank_name());
                    tixian_bank_lastcardno.setText(changeBankListInfo.getBank_account());
                    tixian_usablewithdrawamount.setText(changeBankListInfo.getUsableWithdrawAmount() + "元");
                    bankid = changeBankListInfo.getID() + "";
                    break;
                case 1003:
                    // msg.obj is the usableAmount string from GetMyAsset, shown with "元" appended.
                    tixian_maxtimesmoney.setText(msg.obj.toString() + "元");
                    break;

                default:
                    break;
            }
        }
    };

        /*
    * 提现
    * */

    private void tixian() {
        // Only an empty amount or a trimmed "0" is rejected here. For example, "0.00" passes on to
        // the server, and "  " passes this check and is then sent trimmed to "".
        if (!tixian_jine_ed.getText().toString().equals("") && !tixian_jine_ed.getText().toString().trim().equals("0")) {
            // The code is checked before the password. Both checks use untrimmed text, so a
            // spaces-only entry passes and is sent trimmed to an empty string.
            if(tixian_yzm_ed.getText().toString().equals("")){
                showShortToast("验证码不能为空");
            }else if(tixian_pwd_ed.getText().toString().equals("")){
                showShortToast("提现密码不能为空");
            }else{
                Map<String, String> params = new HashMap<>();
                params.put("secretId", ToolUtils.ReadConfigStringData(this, Constants.SERCETID, ""));
                params.put("money", tixian_jine_ed.getText().toString().trim());
                params.put("password", tixian_pwd_ed.getText().toString().trim());
                // bankid can still be empty if no default card has loaded yet.
                params.put("bankId", bankid);
                params.put("verifyCode", tixian_yzm_ed.getText().toString().trim());
                params.put("fromplat", "android");
                params.put("skno", "110");

                OkHttpUtils
                        .post()
                        .url(ToolUtils.getApiUrl(this) + "Trade/Withdraw")
                        .params(params)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(okhttp3.Call call, Exception e) {

                            }

                            @Override
                            public void onResponse(String response) {
                                LogUtils.i("LLLL", "tixian=" + response);
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    int status = jsonObject.getInt("status");
                                    String detail = jsonObject.getString("detail");
                                    if (status == 1) {
                                        showCustomToast("提现成功");

                                        // org.json's getString returns the text "null" for a JSON
                                        // null, so this comparison catches both a null redirect
                                        // and the literal string. Any other value is handed to
                                        // ToolUtils.getOpenMsg.
                                        String redirect = jsonObject.getString("redirect");
                                        if (redirect.equals("null")) {
                                            startActivity(new Intent(TiXianActivity.this, MainActivity.class));
                                            // Same exit as the other screens:
                                            // MainActivity.instance must be live to receive
                                            // message 5007.
                                            MainActivity.instance.handler.sendEmptyMessage(5007);
                                            finish();
                                        } else {
                                            //  重定向URL
                                            ToolUtils.getOpenMsg(TiXianActivity.this, redirect);
                                        }
                                    } else {
                                        // When the status is not 1, the server's detail text is
                                        // the only feedback; network errors in onError show
                                        // nothing.
                                        showShortToast(detail);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        } else {
            showShortToast("提现金额不能为空或者小于0");
        }

    }

    @Override
    protected void initListener() {
        tixian_headview.setTopviewClickListener(new HeadView.TopviewClickListener() {
            @Override
            public void backClickListener() {
                finish();
            }

            @Override
            public void operatorClickListener() {

            }
        });
    }

    @Override
    protected void initData() {
        // The dialog is shown before the three requests start, and only MyBankList's callbacks
        // dismiss it.
        flippingLoadingDialog.show();
        MyBankList();
        getaccount();
        GetMyAsset();
    }
    private void getaccount() {

        Map<String, String> params = new HashMap<>();
        params.put("code", "smstoken");
        params.put("fromplat", "android");
        params.put("skno", "110");

        OkHttpUtils
                .post()
                .url(ToolUtils.getApiUrl(this) + "Dictionary/GetDictionaryList")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray jsonArray = jsonObject.getJSONArray("data");

                            // The first two dictionary entries are used as the SMS account and
                            // password, in that order. Fewer than two entries throws
                            // JSONException, and msmstoken stays empty.
                            String account = jsonArray.getJSONObject(0).getString("Value");
                            String pwd = jsonArray.getJSONObject(1).getString("Value");
                            getSmsToken(account,pwd);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void getSmsToken(String accout,String Password) {
        Map<String, String> params = new HashMap<>();
        params.put("account", accout);
        params.put("password", Password);
        params.put("fromplat", "android");
        params.put("skno", "android");

        OkHttpUtils
                .post()
                .url(ToolUtils.getApiUrl(this) + "SMS/GetTicketID")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Compared as a string; org.json's getString also converts a numeric 1
                            // to "1", so either form matches.
                            if (jsonObject.getString("status").equals("1")) {
                                msmstoken = jsonObject.getString("data");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tixian_bank_rl:
                if (bankListPop == null) {
                    break;
                }
                // Shows the popup at the bottom center of the decor view, then dims the window
                // behind it.
                bankListPop.showAtLocation(parentview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                backgroundAlpha(0.5f);
                break;
            case R.id.tixian_yzm:
                // The countdown starts before the SMS request, whatever its outcome. The request
                // sends the stored phone, "1", the current msmstoken and the displayed card text.
                myCountDownTimer.start();
                ToolUtils.SendSMSCode(this, ToolUtils.ReadConfigStringData(this, Constants.PHONECODE, ""), "1", msmstoken, tixian_bank_lastcardno.getText().toString());
                break;
            case R.id.forgettixianpwd:
                Intent intent = new Intent(this,ForgectPwdActivity.class);
                intent.putExtra("TYPE","PayPwd");
                startActivity(intent);
                break;
            case R.id.tixian_queding_confirm:
                // Only a logged-in user reaches tixian. Otherwise the gesture check opens if a
                // gesture password is enabled, and LoginActivity opens if not.
                ToolUtils.CheckLogin(TiXianActivity.this, new ToolUtils.CheckLoginListener() {
                    @Override
                    public void loginstate(boolean islogin) {
                        if (islogin) {
                            tixian();
                        }else{
                            if (ToolUtils.ReadConfigBooleanData(TiXianActivity.this, Constants.ISGESTUREPWD, false)) {
                                Intent intent = new Intent(TiXianActivity.this, GestureVerifyActivity.class);
                                intent.putExtra("FORMECODE", "LOGIN");
                                startActivity(intent);
                            } else {
                                startActivity(new Intent(TiXianActivity.this, LoginActivity.class));
                            }
                        }
                    }
                });


                break;
        }
    }
}
