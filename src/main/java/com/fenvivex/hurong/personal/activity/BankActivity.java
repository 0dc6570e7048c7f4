/*
 * Lets a logged-in user bind a bank card. The user's real name, ID number and phone are prefilled
 * from the profile, and the user picks a bank, a province and city, then types the branch name,
 * card number and SMS code before everything is posted to the bind endpoint. On start, initData
 * checks login and either loads the profile through getxinxi or routes to gesture or password
 * login. In parallel, getaccount fetches two dictionary values and exchanges them for the token
 * that the SMS send call later needs. The city popup passes picks through static fields and a
 * static Handler, and its OK button commits them into the fields BindBankCard sends. On success a
 * dialog shows the earned score and a four-second countdown that may open a redirect.
 */
package com.fenvivex.hurong.personal.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.base.MainActivity;
import com.fenvivex.hurong.base.ManageActivity;
import com.fenvivex.hurong.city.CityPicker;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.shoushimima.GestureVerifyActivity;
import com.fenvivex.hurong.tools.FlippingLoadingDialog;
import com.fenvivex.hurong.tools.MyCountDownTimer;
import com.fenvivex.hurong.utils.Constants;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.ToolUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankActivity extends BaseActivity {
    private static String mquxian;
    /**
     * Static so the static handler below can reach them; they are assigned in selectionCityPOP,
     * which must run before any message 1 is handled.
     */
    private static TextView sheng_Text; //省份
    private static TextView shi_Text;   //城市
    /**
     * Live picker state, starting at these defaults and overwritten together by the CityPicker
     * callback; nothing is submitted from here until the popup's OK button copies them.
     */
    private static String mSheng = "北京市";       //省
    private static String mShi = "北京市";          //市
    private static String mShicode="110000";
    private static String mShengcode="11000";
    /**
     * Set to province, two spaces, city on OK and cleared to empty on Cancel; with the defaults,
     * OK gives "北京市  北京市".
     */
    public static String city_all = "";//省份+城市
    private TextView Select_Ok, Select_Cancel;    //取消和确定
    private PopupWindow mDatePop; //自定义Pop
    private View mDatePopView;
    private PopupWindow mCityPop; //自定义Pop
    private CityPicker cityPicker;//自定义控件
    private View cityPopView;

    private HeadView bank_headview;
    private LinearLayout bank_select_rl;
    private TextView bank_select_tv;
    private EditText bank_name_ed;
    private EditText bank_idnumber_ed;
    private EditText bank_cardid_ed;
    private EditText bank_account_ed;
    private EditText bank_phone_ed;
    private EditText bank_yanzhengma_ed;

    private TextView bank_yzm_tv;//获取验证码
    private TextView bank_tijiao_btn;//提交
    private TextView bank_shenfen1_tv;


    private MyCountDownTimer myCountDownTimer;


    // 验证数据
    private String bank_name;
    private String name;
    private String shenfen;
    private String bank_card;
    private String huhangsuozaidi;
    private String mobile;
    private String yzm;
    private String kaihuzuozaidi;
    private String bankming;


    /**
     * Committed selection: only the popup's OK button writes these, and BindBankCard sends them,
     * so moving the picker without confirming does not change what is submitted; if OK is never
     * pressed they stay empty strings.
     */
    String shengcode="";
    String shicode="";
    String shengname="";
    String shiname="";
    String shuhangname="";

    /**
     * Handles only message 1, posted by the picker callback, and copies whatever mSheng and mShi
     * hold at handling time into the popup labels.
     */
    public static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    sheng_Text.setText("" + mSheng);
                    shi_Text.setText("" + mShi);
                    break;
            }
        }
    };
    /**
     * Stays empty until getSmsToken gets status "1", so a code requested before that call
     * completes is sent with an empty token.
     */
    private String msmstoken="";
    TextView dizhi;

    /**
     * Text of the response's "redirect" field; a JSON null arrives as the string "null", which
     * dialog's onFinish tests for.
     */
    String redirects;
    /**
     * Score from the bind response, kept as text and parsed in dialog().
     */
    String jifenNumber;
    private String mRealName;
    private String mphone;
    private String mUserCard;

    /**
     * Created anew in each dialog() call and cancelled by either dialog button or the back key.
     */
    private android.os.CountDownTimer timer;

    private AlertDialog dlgShowBack;
    /**
     * Inflated once in initValues and handed to the success dialog as its content view, so
     * BindBankCard can fill its labels before the dialog is built.
     */
    View layout;
    private FlippingLoadingDialog flippingLoadingDialog;
    TextView bank_dialog_countdowntimer;
    private RelativeLayout bank_dialog_rl;
    private TextView bank_dialog_jifen_tv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank;
    }

    @Override
    protected void initValues() {
        // Registers this screen with ManageActivity under the key "BankActivity".
        ManageActivity.addActiviy("BankActivity", this);

        flippingLoadingDialog = new FlippingLoadingDialog(this, "请稍后...");

        bank_headview = (HeadView) findViewById(R.id.bank_headview);
        bank_select_rl = (LinearLayout) findViewById(R.id.bank_select_rl);
        bank_yzm_tv = (TextView) findViewById(R.id.bank_yzm_tv);
        bank_shenfen1_tv = (TextView) findViewById(R.id.bank_shenfen1_tv);

        bank_select_tv = (TextView) findViewById(R.id.bank_select_tv);
        bank_name_ed = (EditText) findViewById(R.id.bank_name_ed);
        bank_idnumber_ed = (EditText) findViewById(R.id.bank_idnumber_ed);
        bank_cardid_ed = (EditText) findViewById(R.id.bank_cardid_ed);
        bank_account_ed = (EditText) findViewById(R.id.bank_account_ed);
        bank_phone_ed = (EditText) findViewById(R.id.bank_phone_ed);
        bank_yanzhengma_ed = (EditText) findViewById(R.id.bank_yanzhengma_ed);
        bank_tijiao_btn = (TextView) findViewById(R.id.bank_tijiao_btn);
        // Drives the 60 s resend countdown, ticking every second, on the get-code label.
        myCountDownTimer = new MyCountDownTimer(BankActivity.this, bank_yzm_tv, 60000, 1000);


        dizhi = (TextView) findViewById(R.id.dizhi);
        // With no input type the field opens no keyboard, so its text comes only from the city
        // popup's OK button.
        dizhi.setInputType(InputType.TYPE_NULL);
        //城市选择器
        selectionCityPOP(R.layout.select_city_pop_main_layout);
        LayoutInflater inflater= getLayoutInflater();
        // The dialog's labels are looked up now so the network callback can set visibility and
        // score text before dialog() shows the view.
        layout = inflater.inflate(R.layout.bank_dialog,
                (ViewGroup) findViewById(R.id.bank_dialog));
        bank_dialog_rl = (RelativeLayout) layout.findViewById(R.id.bank_dialog_rl);
        bank_dialog_countdowntimer = (TextView) layout. findViewById(R.id.bank_dialog_countdowntimer);
        bank_dialog_jifen_tv = (TextView) layout. findViewById(R.id.bank_dialog_jifen_tv);

    }

    /**
     * 初始化监听
     */
    @Override
    protected void initListener() {
        bank_headview.setTopviewClickListener(new HeadView.TopviewClickListener() {
            @Override
            public void backClickListener() {
                finish();
            }

            @Override
            public void operatorClickListener() {

            }
        });
        dizhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭软键盘
                InputMethodManager imm= (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                backgroundAlpha(0.3f);
                showSelectionCityPOP(dizhi);
            }
        });

    }

    @Override
    protected void initData() {
        // The spinner is closed by getxinxi's callbacks when logged in, or right here when not.
        flippingLoadingDialog.show();
        //判断是否登陆过
        ToolUtils.CheckLogin(BankActivity.this, new ToolUtils.CheckLoginListener() {
            @Override
            public void loginstate(boolean islogin) {
                if (islogin) {
                    getxinxi();

                } else {
                    flippingLoadingDialog.dismiss();
                    if (ToolUtils.ReadConfigBooleanData(BankActivity.this, Constants.ISGESTUREPWD, false)) {
                        Intent intent = new Intent(BankActivity.this, GestureVerifyActivity.class);
                        intent.putExtra("FORMECODE", "LOGIN");
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(BankActivity.this, LoginActivity.class));
                    }
                }
            }
        });
        // Runs whatever the login result, so the SMS token is fetched even while the user is sent
        // to log in.
        getaccount();

    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            //获取短信验证马
            case R.id.bank_yzm_tv:
                // The countdown starts before the request is made, and the phone and card number
                // are sent as currently typed together with the "3" argument and the current
                // token.
                myCountDownTimer.start();
                ToolUtils.SendSMSCode(BankActivity.this, bank_phone_ed.getText().toString().trim(), "3", msmstoken, bank_cardid_ed.getText().toString().trim());
                break;
            //选择银行
            case R.id.bank_select_rl:
                Intent intent = new Intent(BankActivity.this, BankListActivity.class);
                // Request code 1; onActivityResult does not check the request or result code and
                // only reads the "bank_name" extra.
                startActivityForResult(intent, 1);
                break;
            //提交
            case R.id.bank_tijiao_btn:
                jioanyan();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.i("SSY",data+"111111111111111");
        // Returning without an Intent, such as backing out of the list, keeps the previously
        // chosen bank_name.
        if(data!=null) {
            bank_name = data.getStringExtra("bank_name");
            bank_select_tv.setText(bank_name);
        }
    }


    /**
     * 显示省市县
     *
     * @param view
     */
    private void showSelectionCityPOP(View view) {
        // Prevents a second showAtLocation while the popup is already visible.
        if (!mCityPop.isShowing()) {
            mCityPop.showAtLocation(view, Gravity.BOTTOM, 0, 0);//显示自定义
        }
    }


    /**
     * 省市县
     */
    private void selectionCityPOP(int layout) {
        cityPopView = ((LayoutInflater) getSystemService(
                this.LAYOUT_INFLATER_SERVICE)).inflate(
                layout, null);
        // Full width and content height, anchored at the bottom when shown; outside touch is
        // enabled so tapping elsewhere dismisses it and fires the dismiss listener.
        mCityPop = new PopupWindow(cityPopView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);//关联自定义布局
        mCityPop.setBackgroundDrawable(getResources().getDrawable(R.drawable.fullscreen_share_bg));
        mCityPop.setOutsideTouchable(true);//触摸外部消失
        mCityPop.setAnimationStyle(R.style.mypopwindow_anim_style);//设置样式
        cityPicker = (CityPicker) cityPopView.findViewById(R.id.citypicker);
        sheng_Text = (TextView) cityPopView.findViewById(R.id.get_sheng);
        shi_Text = (TextView) cityPopView.findViewById(R.id.get_shi);
        Select_Ok = (TextView) cityPopView.findViewById(R.id.Select_City_Ok);
        Select_Cancel = (TextView) cityPopView.findViewById(R.id.Select_City_Cancel);
        // Until the picker's first callback, the province label shows the picker's own
        // getCity_string and the city label is blank.
        sheng_Text.setText("" + cityPicker.getCity_string());
        shi_Text.setText("");

        //        PopupWindow是个功能类似对话框的android
        // UI组件，可以在旧有的Activity之上弹出新的界面。PopupWindow的布局可以通过编码指定，
        // 也可以从xml文件读取，与实际的对话框(Dialog)类比，PopupWindow更像是一个控基类(View)。
        //如果需要编程指标PopupWindow的内容界面，就需要创建一个View视图对象，来承载内容的展现。

        cityPicker.setCity(new CityPicker.testCity() {
            @Override
            public void cityAll(String sheng, String shi, String shengcode,String shicode) {
                mSheng = sheng;
                mShi = shi;
                mShengcode=shengcode;
                mShicode=shicode;
                handler.sendEmptyMessage(1);
            }
        });

        Select_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Commits the picked names and codes into the instance fields that BindBankCard
                // sends and writes the combined text into dizhi, which jioanyan checks for
                // emptiness.
                city_all = mSheng + "  " + mShi;
                shengname = mSheng;
                shiname = mShi;
                shengcode=mShengcode;
                shicode=mShicode;
                // city_all is cleared only when all four picked values are null at once.
                if (mSheng == null && mShi == null&&mShengcode==null&&mShicode==null) {
                    city_all = "";
                }

                dizhi.setText("" + city_all);
                mCityPop.dismiss();
            }
        });

        //取消
        Select_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears city_all only; dizhi's text and the committed names and codes keep any
                // earlier OK selection, so that selection is still submitted.
                city_all = "";
                mCityPop.dismiss();
            }
        });

        //当popwindow消失的时候，设置背景色改回原色
        mCityPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        mCityPop.update();

        mCityPop.setTouchable(true);
        // Focusable lets the popup take key and touch focus while it is shown.
        mCityPop.setFocusable(true);
    }


    /**
     * 弹出框后改变背景色
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window: 0.3 while the popup is up, 1 after it
        // closes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Asks the dictionary endpoint for the "smstoken" entries and treats the Value of element 0 as
     * the account and the Value of element 1 as the password for getSmsToken; fewer than two
     * elements throws JSONException, which is only logged, and a network error is ignored, so no
     * token is fetched.
     */
    private void getaccount() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("code", "smstoken");
        params.put("fromplat", "android");
        params.put("skno", "110");
        OkHttpUtils
                .post()
                .url(ToolUtils.getApiUrl(BankActivity.this) + "Dictionary/GetDictionaryList")
                .params(params)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject1 = new JSONObject(response);
                            JSONArray jsonArray = jsonObject1.getJSONArray("data");
                            JSONObject jsonObject2 = jsonArray.getJSONObject(0);
                            String account = jsonObject2.getString("Value");
                            JSONObject jsonObject3 = jsonArray.getJSONObject(1);
                            String pwd = jsonObject3.getString("Value");
                            getSmsToken(account, pwd);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });


    }

    //token接口
    private void getSmsToken(String accout, String Password) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("account", accout);
        params.put("password", Password);
        params.put("fromplat", "android");
        params.put("skno", "android");
        OkHttpUtils
                .post()
                .url(ToolUtils.getApiUrl(BankActivity.this) + "SMS/GetTicketID")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            if (status.equals("1")) {
                                msmstoken = jsonObject.getString("data");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Reads every field, then checks them in order and shows a toast for the first failure only: a
     * name made only of Chinese characters, a chosen bank, a chosen province and city, a branch
     * name, a non-empty phone and card number, and a code of exactly six characters. Only when all
     * checks pass does it re-check login and call BindBankCard.
     */
    private void jioanyan() {

        bank_card = bank_cardid_ed.getText().toString().trim();
        shenfen = bank_idnumber_ed.getText().toString().trim();
        name = bank_name_ed.getText().toString().trim();
        mobile = bank_phone_ed.getText().toString().trim();
        yzm = bank_yanzhengma_ed.getText().toString().trim();
        kaihuzuozaidi = dizhi.getText().toString().trim();
        huhangsuozaidi = bank_account_ed.getText().toString().trim();


        if(!isXingming(name)){

            showCustomToast("姓名必须为中文！",false);

        }else if (bank_name == null ||bank_name=="请选择银行" || bank_name.equals("")) {

            showCustomToast("请选择银行！",false);

        }else if (kaihuzuozaidi == null || kaihuzuozaidi == "" || kaihuzuozaidi.equals("")) {
            showCustomToast("请选择开户所在省市！",false);
        } else if (huhangsuozaidi == null || huhangsuozaidi == "" || huhangsuozaidi.equals("")) {
            showCustomToast("请输入户行名称！",false);
        } else if (mobile.equals("")) {
            showCustomToast("请输入合法的手机号码！",false);
        } else if (bank_card.equals("")) {
            showCustomToast("请输入银行卡号！",false);
        } else if (yzm.length() != 6) {
            showCustomToast("验证码必须是6位数字！",false);
        } else {
            // The spinner is closed by BindBankCard's callbacks, or right here when the login
            // check fails.
            flippingLoadingDialog.show();
            //判断是否登陆过
            ToolUtils.CheckLogin(BankActivity.this, new ToolUtils.CheckLoginListener() {
                @Override
                public void loginstate(boolean islogin) {
                    if (islogin) {
                        BindBankCard();
                    } else {
                        flippingLoadingDialog.dismiss();
                        if (ToolUtils.ReadConfigBooleanData(BankActivity.this, Constants.ISGESTUREPWD, false)) {
                            Intent intent = new Intent(BankActivity.this, GestureVerifyActivity.class);
                            intent.putExtra("FORMECODE", "LOGIN");
                            startActivity(intent);
                        } else {
                            startActivity(new Intent(BankActivity.this, LoginActivity.class));
                        }
                    }
                }
            });


        }
    }
    /**
     * Pattern.matches must match the whole string with one or more characters in U+4E00 to U+9FA5,
     * so an empty name or one containing a Latin letter or space fails.
     */
    public static  boolean isXingming(String xingming){
        return Pattern.matches("[\\u4e00-\\u9fa5]+",xingming);
    }

    /**
     * 网络请求
     */

    private void BindBankCard() {
        Map<String, String> params = new HashMap<>();

        LogUtils.i("SSY", bank_name);
        LogUtils.i("SSY", huhangsuozaidi + "");
        LogUtils.i("SSY", shengname+"");
        LogUtils.i("SSY", shiname+"");
        LogUtils.i("SSY", shengcode + "");
        LogUtils.i("SSY", shicode + "");

        // The secretId comes from stored config and defaults to an empty string.
        params.put("secretId", ToolUtils.ReadConfigStringData(BankActivity.this, Constants.SERCETID, ""));
        params.put("bankUserName", name);
        // bankCode receives the string that BankListActivity returned in its "bank_name" extra.
        params.put("bankCode", bank_name);
        params.put("pid", shenfen);
        params.put("bankCardNo", bank_card);
        params.put("subBankName", huhangsuozaidi);
        params.put("telphone", mobile);
        params.put("verifyCode", yzm);
        // The committed popup values, which stay empty strings if OK was never pressed.
        params.put("province",shengname);//省份地址
        params.put("City", shiname);//城市地址
        params.put("provinceCode",shengcode );
        params.put("cityCode",shicode);
        params.put("fromplat", "android");
        params.put("skno", "android");
        OkHttpUtils
                .post()
                .url(ToolUtils.getApiUrl(BankActivity.this) + "Users/BindBankCard")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        flippingLoadingDialog.dismiss();
                        showShortToast("网络异常，请稍后重试");
                    }
                    @Override
                    public void onResponse(String response) {
                        LogUtils.i("SSYW", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            // Only status 1 counts as success; any other status shows the server's
                            // "detail" text as a toast.
                            if (status == 1) {

                                // The countdown label is hidden when redirect is JSON null;
                                // getString then stores the text "null", which onFinish in
                                // dialog() recognises.
                                if(jsonObject.isNull("redirect")){
                                    bank_dialog_countdowntimer.setVisibility(View.GONE);
                                }else {
                                    bank_dialog_countdowntimer.setVisibility(View.VISIBLE);
                                }
                                redirects=jsonObject.getString("redirect");
                                LogUtils.i("SSSSSR",redirects+"124");
                                // ThisScore is read as text and shown as is; dialog() parses it to
                                // decide whether the score row appears.
                                JSONObject data = jsonObject.getJSONObject("data");
                                jifenNumber=data.getString("ThisScore");
                                bank_dialog_jifen_tv.setText(jifenNumber);
                                dialog();
                            } else {
                                showShortToast("" + jsonObject.getString("detail"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // Runs after success, failure status or a JSON error alike, so the
                            // spinner always closes once a response arrives.
                            flippingLoadingDialog.dismiss();
                        }

                        LogUtils.i("SSY", "" + response);
                    }
                });
    }

    /**
     * 获取个人信息
     */
    private void getxinxi() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("secretId", ToolUtils.ReadConfigStringData(BankActivity.this, Constants.SERCETID, ""));
        params.put("fromplat", "android");
        params.put("skno", "android");
        OkHttpUtils
                .post()
                .url(ToolUtils.getApiUrl(BankActivity.this) + "Users/GetUserBaseInfo")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        flippingLoadingDialog.dismiss();
                        showShortToast("网络异常，请稍后重试");
                    }
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int state = jsonObject.getInt("status");
                            // getString throws when "detail" is absent, so such a response skips
                            // the prefill and goes to the catch, where the spinner is still
                            // dismissed.
                            jsonObject.getString("detail");
                            if (state == 1) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                mRealName = data.getString("RealName");
                                mphone = data.getString("Phone");
                                mUserCard = data.getString("UserCard");
                                bank_name_ed.setText(mRealName);
                                bank_name_ed.setEnabled(false);
                                bank_idnumber_ed.setText(mUserCard);
                                bank_idnumber_ed.setEnabled(false);
                                bank_phone_ed.setText(mphone);
                                bank_phone_ed.setEnabled(false);
                                if(mRealName.equals("")){
                                    bank_name_ed.setEnabled(true);
                                }
                                if (mUserCard.equals("")){
                                    bank_idnumber_ed.setEnabled(true);
                                }
                                if(mphone.equals("")){

                                    bank_phone_ed.setEnabled(true);
                                }
                            }
                            flippingLoadingDialog.dismiss();
                        } catch (JSONException e) {
                            flippingLoadingDialog.dismiss();
                            e.printStackTrace();
                        } finally {
                            flippingLoadingDialog.dismiss();
                        }
                    }
                });
    }


    /**
     * 获取积分后弹出
     */
    private void dialog() {
        // A score of 0 hides the score row; any other value shows it, while the dialog is shown
        // either way.
        int mjifen = Integer.parseInt(jifenNumber);
        if (mjifen == 0) {
            bank_dialog_rl.setVisibility(View.GONE);
        } else {
            bank_dialog_rl.setVisibility(View.VISIBLE);
        }

        // Four seconds with one-second ticks; the label shows the remaining milliseconds divided
        // by 1000 with integer division, so 2950 ms shows 2.
        timer = new android.os.CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long l) {
                bank_dialog_countdowntimer.setText(l/1000+"");
            }

            @Override
            public void onFinish() {
                // When a redirect was given, ToolUtils.getOpenMsg opens it when the countdown ends
                // and the dialog stays open; otherwise only the countdown label is hidden.
                if(!redirects.equals("null")) {
                    ToolUtils.getOpenMsg(BankActivity.this, redirects);
                    LogUtils.i("SSSSSR",redirects+"123");
                }else {
                    bank_dialog_countdowntimer.setVisibility(View.GONE);
                }
            }
        }.start();
        dlgShowBack = new AlertDialog.Builder(BankActivity.this,3).create();

        dlgShowBack.setTitle("");
        dlgShowBack.setView(layout);
        // Both buttons cancel the timer first so the redirect cannot fire after this screen has
        // been left.
        dlgShowBack.setButton(DialogInterface.BUTTON_NEGATIVE, "查看银行卡", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                timer.cancel();
                Intent intent = new Intent(BankActivity.this, MyBankActivity.class);
                startActivity(intent);
                finish();
            }
        });
        dlgShowBack.setButton(DialogInterface.BUTTON_POSITIVE, "去投资", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                timer.cancel();
                startActivity(new Intent(BankActivity.this, MainActivity.class));
                // Posts message 5008 to the handler of MainActivity's static instance, so that
                // instance must already exist.
                MainActivity.instance.handler.sendEmptyMessage(5008);
                finish();
            }
        });
        dlgShowBack.show();
        // -1 and -2 are BUTTON_POSITIVE and BUTTON_NEGATIVE; the buttons are styled only after
        // show(), because before then getButton returns no button to style.
        Button btnPositive = dlgShowBack.getButton(-1);
        Button btnNegative = dlgShowBack.getButton(-2);
        btnNegative.setTextColor(getResources().getColor(R.color.golden));
        btnNegative.setTextSize(16);
        btnPositive.setTextColor(getResources().getColor(R.color.golden));
        btnPositive.setTextSize(16);


        dlgShowBack.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The back key stops the redirect countdown; returning false lets the dialog still
                // handle back and close.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    timer.cancel();
                }
                return false;
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press finishes the activity and consumes the event; repeated key events
        // fall through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            finish();
            return true;

        }

        return super.onKeyDown(keyCode, event);
    }
}
