/*
 * Runs a top-up screen: after a login check it loads the user's bank cards, shows the default card
 * and its limits, and on confirm posts the amount to Trade/Recharge. It builds a PayOrder from the
 * reply and hands it to MobileSecurePayer, whose result arrives in mHandler. A plain top-up then
 * opens the main screen or a success page. A top-up opened with an orderKey instead starts the
 * count runnable, which polls Trade/GetOrderStatusNew until it gets a final status or has polled
 * 20 times. The fields bankid, orderid and redirect carry state from one step to the next, so the
 * card list must load before confirming and the recharge must succeed before polling.
 */
package com.fenvivex.hurong.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import com.fenvivex.hurong.base.FailActivity;
import com.fenvivex.hurong.base.MainActivity;
import com.fenvivex.hurong.base.ManageActivity;
import com.fenvivex.hurong.base.SucessActivity;
import com.fenvivex.hurong.bean.MyBankListInfo;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.pay.MobileSecurePayer;
import com.fenvivex.hurong.pay.PayOrder;
import com.fenvivex.hurong.shoushimima.GestureVerifyActivity;
import com.fenvivex.hurong.tools.BankListPop;
import com.fenvivex.hurong.tools.FlippingLoadingDialog;
import com.fenvivex.hurong.utils.Constants;
import com.fenvivex.hurong.utils.JsonUtils;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.ToolUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值界面
 */
public class ChongZhiActivity extends BaseActivity {

    //银行卡选择弹窗
    BankListPop bankListPop;

    private HeadView headView;
    private TextView chongzhi_queding;
    private RelativeLayout chongzhi_bank;
    private ImageView chongzhi_bank_icon;
    private TextView chongzhi_bank_name;
    private TextView chongzhi_bank_lastcardno;
    private TextView chongzhi_maxtimesmoney;
    private TextView chongzhi_maxdaymoney;
    private TextView chongzhi_maxmonthenmoney;
    private EditText chongzhi_money;
    private RelativeLayout chongzhi_loading;
    private RelativeLayout chongzhi_rl;

    private List<MyBankListInfo> myBankListInfos;
    private String bankid = "";//银行卡id
    /**
     * Set to the running screen in initValues so other classes can reach it statically; nothing in
     * this class clears it again.
     */
    public static ChongZhiActivity instance;


    private View parentview;
    private FlippingLoadingDialog flippingLoadingDialog;

    /**
     * Counts runs of the count runnable and is compared with 20 there; it starts at 0 and is only
     * ever incremented.
     */
    private int recLen = 0;
    /**
     * Filled from no_order in a successful Trade/Recharge reply and sent by getOrderStatus, so it
     * stays empty until a recharge has succeeded.
     */
    private String orderid = "";
    private String rechargeAmount = "0";//快速充值返回的金额，默认为0
    /**
     * A non-empty value changes two things: chongzhi sends it with the request, and a successful
     * payment starts polling instead of navigating straight away.
     */
    private String orderKey = "" ;//快速充值返回的key
    /**
     * mHandler compares this with the text "null"; a JSON null read with getString comes back as
     * that same text, so both lead to the main screen.
     */
    private String redirect = "null";//充值成功跳转的地址
    /**
     * Read with getString and no default, so a missing extra gives null here rather than the text
     * "null"; it is only logged and forwarded to SucessActivity.
     */
    private String yueredirect = "null";//投标完充值成功返回的地址
    /**
     * These values come from the opening intent and are passed unchanged to SucessActivity when a
     * polled order succeeds.
     */
    private String chanpintitle = "";
    private String jine = "";
    private String tishi = "";
    private String bid = "";
    private String operateType = "";
    private String productType = "";
    /**
     * Only created in mHandler's orderKey branch; count and getOrderStatus dismiss it, so they may
     * only run after that branch has run.
     */
    private FlippingLoadingDialog jiayiingDialog;//交易加载框
    /**
     * Switches on arg1, not what. MyBankList sends 1001 for the default card. 1002 is not sent
     * from this class and only swaps the shown card and bankid, without rebuilding the popup.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.arg1) {
                case 1001:
                    // This is the only place the loading overlay is hidden, so if no card is
                    // marked default the overlay stays up and bankListPop stays null.
                    chongzhi_loading.setVisibility(View.GONE);
                    MyBankListInfo myBankListInfo = (MyBankListInfo) msg.obj;
                    Glide.with(getApplicationContext()).load(myBankListInfo.getLogoimg()).into(chongzhi_bank_icon);
                    chongzhi_bank_name.setText(myBankListInfo.getBank_name());
                    chongzhi_bank_lastcardno.setText(myBankListInfo.getBank_account());
                    chongzhi_maxtimesmoney.setText(myBankListInfo.getMaxTimesMoney() + "元");
                    chongzhi_maxdaymoney.setText(myBankListInfo.getMaxDayMoney() + "元");
                    chongzhi_maxmonthenmoney.setText(myBankListInfo.getMaxTimesMoneyByLLPay() + "元");
                    // This is the value chongzhi sends as bankCardID; before a card is shown it is
                    // "".
                    bankid = myBankListInfo.getID() + "";
                    // The popup gets the whole list only once a default card is found; a second
                    // default card in the list builds a new popup that replaces the first.
                    bankListPop = new BankListPop(ChongZhiActivity.this, myBankListInfos, 1);
                    bankListPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // 关闭popupWindow后恢复背景透明度
                            backgroundAlpha(1F);
                        }
                    });
                    break;
                case 1002:
                    MyBankListInfo changeBankListInfo = (MyBankListInfo) msg.obj;
                    Glide.with(ChongZhiActivity.this).load(changeBankListInfo.getLogoimg()).into(chongzhi_bank_icon);
                    chongzhi_bank_name.setText(changeBankListInfo.getBank_name());
                    chongzhi_bank_lastcardno.setText(changeBankListInfo.getBank_account());
                    chongzhi_maxtimesmoney.setText(changeBankListInfo.getMaxTimesMoney() + "元");
                    chongzhi_maxdaymoney.setText(changeBankListInfo.getMaxDayMoney() + "元");
                    chongzhi_maxmonthenmoney.setText(changeBankListInfo.getMaxTimesMoneyByLLPay() + "元");
                    bankid = changeBankListInfo.getID() + "";
                    break;
            }
        }
    };

    /**
     * Each run polls once and schedules the next run 3000 ms later. Run 1 polls at 0 s, and run 20
     * polls at about 57 s. Run 21, at about 60 s, gives up and opens FailActivity.
     */
    Runnable count = new Runnable() {
        public void run() {
            // handler自带方法实现定时器
            recLen++;
            if (recLen <= 20) {
                getOrderStatus();
                handler.postDelayed(this, 3000);
            } else {
                // Reached only when 20 polls have passed without getOrderStatus ending the loop.
                handler.removeCallbacks(count);
                jiayiingDialog.dismiss();
                finish();
                startActivity(new Intent(ChongZhiActivity.this, FailActivity.class));
            }

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chongzhi;
    }

    @Override
    protected void initValues() {
        // Registers this screen under a fixed key in ManageActivity.
        ManageActivity.addActiviy("ChongZhiActivity", this);
        instance = this;

        flippingLoadingDialog = new FlippingLoadingDialog(this, "请稍后..");

        parentview = getWindow().getDecorView();

        // If the intent has no extras, the first getExtras() call throws. The exception is caught
        // and every field keeps its default.
        try {
            // The default "0" tells initData not to prefill the amount.
            rechargeAmount = getIntent().getExtras().getString("rechargeAmount", "0");
            orderKey = getIntent().getExtras().getString("orderKey", "");
            chanpintitle = getIntent().getExtras().getString("SUCCESS_CHANPIN");
            jine = getIntent().getExtras().getString("SUCCESS_JINE");
            tishi = getIntent().getExtras().getString("SUCCESS_TISHI");
            bid = getIntent().getExtras().getString("SUCCESS_BIDID");
            operateType = getIntent().getExtras().getString("SUCCESS_OPERATETYPE");
            productType = getIntent().getExtras().getString("SUCCESS_PRODUCTTYPE");
            yueredirect = getIntent().getExtras().getString("SUCCESS_REDIRECT");
        } catch (Exception e) {
            e.printStackTrace();
        }

        headView = (HeadView) findViewById(R.id.chongzhi_headview);
        chongzhi_queding = (TextView) findViewById(R.id.chongzhi_queding);
        chongzhi_bank = (RelativeLayout) findViewById(R.id.chongzhi_bank_rl);
        chongzhi_rl = (RelativeLayout) findViewById(R.id.chongzhi_rl);
        chongzhi_bank_icon = (ImageView) findViewById(R.id.chongzhi_bank_icon);
        chongzhi_bank_name = (TextView) findViewById(R.id.chongzhi_bank_name);
        chongzhi_bank_lastcardno = (TextView) findViewById(R.id.chongzhi_bank_lastcardno);
        chongzhi_maxtimesmoney = (TextView) findViewById(R.id.chongzhi_maxtimesmoney);
        chongzhi_maxdaymoney = (TextView) findViewById(R.id.chongzhi_maxdaymoney);
        chongzhi_maxmonthenmoney = (TextView) findViewById(R.id.chongzhi_maxmonthenmoney);
        chongzhi_money = (EditText) findViewById(R.id.chongzhi_money);

        // Starts empty; MyBankList replaces the whole list with the parsed server data.
        myBankListInfos = new ArrayList<MyBankListInfo>();
        chongzhi_loading = (RelativeLayout) findViewById(R.id.chongzhi_loading);


    }

    @Override
    protected void initListener() {
        // The back button only finishes this screen; the operator button does nothing.
        headView.setTopviewClickListener(new HeadView.TopviewClickListener() {
            @Override
            public void operatorClickListener() {
            }

            @Override
            public void backClickListener() {
                finish();
            }
        });

    }

    /**
     * 我的银行卡列表
     */

    private void MyBankList() {
        // The request is identified by the stored secretId; an empty string is sent if none is
        // stored.
        Map<String, String> params = new HashMap<String, String>();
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
                    public void onError(Call call, Exception e) {
                        // A network error only dismisses the dialog, so the overlay stays up and
                        // no card or popup is set.
                        flippingLoadingDialog.dismiss();
                    }


                    @Override
                    public void onResponse(String response) {
                        LogUtils.i("LLLL", response);
                        Gson gson = new Gson();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int state = jsonObject.getInt("status");
                            // The value is not used, but a reply without detail throws here and
                            // goes to the catch, so no card is shown.
                            jsonObject.getString("detail");
                            if (state == 1) {
                                JSONArray data = jsonObject.getJSONArray("data");
                                // Gson builds a new list from the data array and replaces the
                                // empty one made in initValues.
                                myBankListInfos = gson.fromJson(data.toString(), new TypeToken<List<MyBankListInfo>>() {
                                }.getType());

                                // Sends one 1001 message for each card marked default. With two
                                // defaults, the later one ends up shown and its popup is kept.
                                for (int i = 0; i < myBankListInfos.size(); i++) {
                                    if (myBankListInfos.get(i).isIsdefault()) {
                                        Message msg = new Message();
                                        msg.arg1 = 1001;
                                        msg.obj = myBankListInfos.get(i);
                                        handler.sendMessage(msg);
                                    }
                                }
                            } else {
                                // Any status other than 1 closes this screen and opens
                                // BankActivity.
                                finish();
                                startActivity(new Intent(ChongZhiActivity.this, BankActivity.class));
                            }

                            flippingLoadingDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            flippingLoadingDialog.dismiss();
                        } finally {
                            // The finally block makes sure the dialog is dismissed on every path,
                            // including a parse failure.
                            flippingLoadingDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * 设置添加屏幕的背景透明度*
     */
    public void backgroundAlpha(float bgAlpha) {
        // The alpha applies to this whole window: the card picker sets 0.5 and the popup's dismiss
        // listener sets it back to 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * 充值
     */

    private void chongzhi() {
        // skno is "11" here, while the other two requests send "111".
        Map<String, String> params = new HashMap<String, String>();
        params.put("secretId", ToolUtils.ReadConfigStringData(this, Constants.SERCETID, ""));
        params.put("fromplat", "android");
        params.put("skno", "11");
        params.put("bankCardID", bankid);
        // orderKey is added only when it is non-empty, so a plain top-up request does not carry
        // the key.
        if (!orderKey.equals("")) {
            params.put("orderKey", orderKey);
        }
        // Sends the trimmed amount, the same text that click validated.
        params.put("money", chongzhi_money.getText().toString().trim());
        OkHttpUtils
                .post()
                .url(ToolUtils.getApiUrl(this) + "Trade/Recharge")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        flippingLoadingDialog.dismiss();
                    }


                    @Override
                    public void onResponse(String response) {
                        // 响应含证件号、卡号与签名，不写入日志
                        LogUtils.i("LLLL", "Trade/Recharge response received");
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int state = jsonObject.getInt("status");
                            String detail = jsonObject.getString("detail");
                            if (state == 1) {
                                String detailstring = removeBOM(jsonObject.getString("data"));
                                JSONObject detailObject = new JSONObject(detailstring);
                                // redirect is read from the top-level reply, not from data, and
                                // decides later where mHandler goes after success.
                                redirect = jsonObject.getString("redirect");
                                String risk_itemstring = detailObject.getString("risk_item"); //构造支付接口调用
                                // Kept for getOrderStatus, which polls this order in the orderKey
                                // flow.
                                orderid = detailObject.getString("no_order");
                                // Every argument is a raw value from data. dt_order fills both the
                                // dtorder and the morder slots. JsonUtils turns the resulting
                                // order into the string the payer takes.
                                String content4Pay = JsonUtils.serialize(constructGesturePayOrder(
                                        detailObject.getString("card_no"),
                                        detailObject.getString("valid_order"),
                                        risk_itemstring,
                                        detailObject.getString("no_order"),
                                        detailObject.getString("dt_order"),
                                        detailObject.getString("oid_partner"),
                                        detailObject.getString("busi_partner"),
                                        detailObject.getString("name_goods"),
                                        detailObject.getString("notify_url"),
                                        detailObject.getString("dt_order"),
                                        detailObject.getString("user_id"),
                                        detailObject.getString("id_no"),
                                        detailObject.getString("acct_name"),
                                        detailObject.getString("money_order"),
                                        detailObject.getString("sign")));
                                MobileSecurePayer msp = new MobileSecurePayer();
                                // The payer gets mHandler, which acts only on messages whose what
                                // is 1 and reads msg.obj as the result JSON string.
                                msp.pay(content4Pay, mHandler, 1, ChongZhiActivity.this, false);
                            } else {
                                // On any other status the server's detail text is shown and
                                // nothing is paid.
                                showShortToast(detail);

                            }
                            flippingLoadingDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            flippingLoadingDialog.dismiss();
                        } finally {
                            flippingLoadingDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * 充值完成后请求服务器订单状态
     */
    private void getOrderStatus() {

        // Only orderid and fixed values are sent; no secretId goes with this request.
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderid", orderid);
        params.put("fromplat", "android");
        params.put("skno", "111");
        OkHttpUtils
                .post()
                .url(ToolUtils.getApiUrl(this) + "Trade/GetOrderStatusNew")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    // A failed request does nothing, but count keeps scheduling itself, so
                    // failures still use up the 20 polls.
                    @Override
                    public void onError(Call call, Exception e) {
                    }


                    @Override
                    public void onResponse(String response) {
                        LogUtils.i("LLLL", "redirect=" + yueredirect + " response=" + response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int state = jsonObject.getInt("status");
                            if (state == 1) {
                                JSONObject orderdata = jsonObject.getJSONObject("data");

                                // Status "0" does nothing here, so polling goes on; "1" succeeds,
                                // and any other value fails.
                                String data = orderdata.getString("orderStatus");//0为待处理，1为处理成功，其他为失败
                                // ThisScore is read before the status is checked, so a reply
                                // without it throws and ends in FailActivity even while the order
                                // is pending.
                                String jifen = orderdata.getString("ThisScore");
                                if (data.equals("0") || data.equals("1")) {
                                    if (data.equals("1")) {
                                        // Removes the next scheduled run first, so no poll fires
                                        // after the screen has moved on.
                                        handler.removeCallbacks(count);
                                        Intent intent = new Intent(ChongZhiActivity.this, SucessActivity.class);
                                        Bundle b = new Bundle();
                                        b.putString("SUCCESS_CHANPIN", chanpintitle);
                                        b.putString("SUCCESS_TISHI", tishi);
                                        b.putString("SUCCESS_BIDID", bid);
                                        b.putString("SUCCESS_REDIRECT", yueredirect);
                                        b.putString("SUCCESS_JIFEN", jifen);
                                        b.putString("SUCCESS_OPERATETYPE", operateType);
                                        b.putString("SUCCESS_PRODUCTTYPE", productType);
                                        b.putString("SUCCESS_JINE", jine);
                                        intent.putExtras(b);
                                        startActivity(intent);
                                        jiayiingDialog.dismiss();
                                        finish();
                                    }
                                } else {
                                    // Any orderStatus other than "0" or "1" ends the loop as a
                                    // failure.
                                    handler.removeCallbacks(count);
                                    startActivity(new Intent(ChongZhiActivity.this, FailActivity.class));
                                    jiayiingDialog.dismiss();
                                    finish();
                                }
                            } else {

                                // A reply status other than 1 is treated as a failed order, not as
                                // a reason to poll again.
                                handler.removeCallbacks(count);
                                startActivity(new Intent(ChongZhiActivity.this, FailActivity.class));
                                jiayiingDialog.dismiss();
                                finish();
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A malformed reply, or one with a missing key, also stops polling and
                            // opens FailActivity.
                            handler.removeCallbacks(count);
                            startActivity(new Intent(ChongZhiActivity.this, FailActivity.class));
                            jiayiingDialog.dismiss();
                            finish();
                        }

                    }
                });

    }



    /**
     * 处理支付结果
     */
    private Handler createHandler() {
        // A Handler built without a Looper uses the creating thread's looper. mHandler is created
        // while the activity is constructed, so its messages run on that thread.
        return new Handler() {
            public void handleMessage(Message msg) {
                String strRet = (String) msg.obj;
                switch (msg.what) {
                    case 1:
                        // Reads ret_code and ret_msg with optString, so a missing key gives "" and
                        // falls through to the failure toast.
                        JSONObject objContent = ToolUtils.string2JSON(strRet);
                        String retCode = objContent.optString("ret_code");
                        String retMsg = objContent.optString("ret_msg");
                        // 成功
                        if ("0000".equals(retCode)) {
                            // Success needs both ret_code "0000" and result_pay SUCCESS, compared
                            // without case.
                            String resulPay = objContent.optString("result_pay");
                            if ("SUCCESS".equalsIgnoreCase(resulPay)) {
                                // An empty orderKey marks a plain top-up, which is taken as done
                                // without polling.
                                if(orderKey.equals("")){
                                    showCustomToast("充值成功！");
                                    if (redirect.equals("null")) {
                                        // Message 5007 is sent to MainActivity.instance.handler
                                        // before MainActivity is started, so that instance must
                                        // already exist.
                                        Intent intent = new Intent(ChongZhiActivity.this, MainActivity.class);
                                        MainActivity.instance.handler.sendEmptyMessage(5007);
                                        startActivity(intent);
                                        ChongZhiActivity.this.finish();
                                    } else {
                                        // The success page gets fixed labels plus the server
                                        // redirect; the amount is the EditText text as typed,
                                        // untrimmed.
                                        Intent intent = new Intent(ChongZhiActivity.this, SucessActivity.class);
                                        Bundle b = new Bundle();
                                        b.putString("SUCCESS_CHANPIN", "");
                                        b.putString("SUCCESS_TITLE", "充值");
                                        b.putString("SUCCESS_TISHI", "恭喜您成功充值");
                                        b.putString("SUCCESS_BIDID", "0");
                                        b.putString("SUCCESS_REDIRECT", redirect);
                                        b.putString("SUCCESS_JIFEN", "0");
                                        b.putString("SUCCESS_OPERATETYPE", "2");
                                        b.putString("SUCCESS_PRODUCTTYPE", "10");
                                        b.putString("SUCCESS_JINE", chongzhi_money.getText().toString());
                                        intent.putExtras(b);
                                        startActivity(intent);
                                        finish();
                                    }
                                }else {
                                    // 快速充值：轮询订单状态
                                    jiayiingDialog = new FlippingLoadingDialog(ChongZhiActivity.this, "交易中...");
                                    jiayiingDialog.show();
                                    // The first run goes on mHandler and polls at once. count then
                                    // posts itself on handler, which is why the stop calls use
                                    // handler.removeCallbacks.
                                    mHandler.post(count);
                                }
                            } else {
                                // ret_code "0000" with a result_pay other than SUCCESS only shows
                                // the code and message.
                                showCustomToast(retMsg + "，交易状态码:" + retCode, false);
                            }
                        } else if ("2008".equals(retCode)) {
                            String resulPay = objContent.optString("result_pay");
                            // A 2008 code with any result_pay other than PROCESSING shows nothing
                            // at all.
                            if ("PROCESSING".equalsIgnoreCase(resulPay)) {
                                // 处理中，结果尚未确定
                                showCustomToast(objContent.optString("ret_msg") + "交易状态码：" + retCode, false);
                            }
                        } else {
                            // 其他返回状态，失败
                            showCustomToast(retMsg + "，交易状态码:" + retCode, false);
                        }
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    /**
     * 去除UTF-8中的BOM
     *
     * @param data 源字符串，含BOM
     * @return 去BOM后的字符串
     */
    public static final String removeBOM(String data) {
        // A null or empty string is returned as it is.
        if (TextUtils.isEmpty(data)) {
            return data;
        }

        // replace removes every U+FEFF in the string, not only the leading one. Strings that do
        // not start with it are returned unchanged, even if they contain it.
        if (data.startsWith("\uFEFF")) {
            //此字符串是由"\uFEFF"（BOM）开头的字符串
            return data.replace("\uFEFF", "");
        } else {
            return data;
        }
    }


    /**
     * An instance field initializer, so it runs during construction, before any lifecycle method
     * can call chongzhi.
     */
    private Handler mHandler = createHandler();


    @Override
    protected void initData() {
        // MyBankList dismisses this dialog; in the not-logged-in branch it is dismissed right
        // away.
        flippingLoadingDialog.show();
        ToolUtils.CheckLogin(this, new ToolUtils.CheckLoginListener() {
            @Override
            public void loginstate(boolean islogin) {
                if (islogin) {
                    MyBankList();
                } else {
                    // The card list is fetched in onActivityResult once the login is done.
                    flippingLoadingDialog.dismiss();
                    if (ToolUtils.ReadConfigBooleanData(ChongZhiActivity.this, Constants.ISGESTUREPWD, false)) {
                        Intent intent = new Intent(ChongZhiActivity.this, GestureVerifyActivity.class);
                        intent.putExtra("FORMECODE", "LOGIN");
                        // Request code 400 is the one onActivityResult checks before loading the
                        // cards.
                        startActivityForResult(intent, 400);
                    } else {
                        startActivityForResult(new Intent(ChongZhiActivity.this, LoginActivity.class), 400);
                    }
                }
            }
        });

        // The prefill runs right after the login check starts, whatever that check returns.
        if (!rechargeAmount.equals("0")) {
            chongzhi_money.setText(rechargeAmount);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the login opened by initData: a logged-in user now gets the card list.
        if (requestCode == 400 && !ToolUtils.ReadConfigStringData(this, Constants.SERCETID, "").equals("")) {
            // Checks for a stored secretId instead of resultCode, so any return from the login
            // that left a secret behind loads the card list.
            flippingLoadingDialog.show();
            MyBankList();
        }
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.chongzhi_queding: //充值
                // The trimmed text must match the IS_MONEY pattern. After that, only the exact
                // untrimmed texts "" and "0" are rejected here; other zero forms go on to the
                // server.
                if (ToolUtils.validate(Constants.IS_MONEY, chongzhi_money.getText().toString().trim())) {
                    if (!chongzhi_money.getText().toString().equals("") && !chongzhi_money.getText().toString().equals("0")) {
                        flippingLoadingDialog.show();
                        ToolUtils.CheckLogin(ChongZhiActivity.this, new ToolUtils.CheckLoginListener() {
                            @Override
                            public void loginstate(boolean islogin) {
                                if (islogin) {
                                    chongzhi();
                                } else {
                                    flippingLoadingDialog.dismiss();
                                    if (ToolUtils.ReadConfigBooleanData(ChongZhiActivity.this, Constants.ISGESTUREPWD, false)) {
                                        Intent intent = new Intent(ChongZhiActivity.this, GestureVerifyActivity.class);
                                        intent.putExtra("FORMECODE", "LOGIN");
                                        // The login here is started without a result, so after
                                        // logging in the user must press confirm again.
                                        startActivity(intent);
                                    } else {
                                        startActivity(new Intent(ChongZhiActivity.this, LoginActivity.class));
                                    }
                                }
                            }
                        });
                    } else {
                        showShortToast("充值金额不能为空或者小于0");
                    }

                } else {
                    showShortToast("输入金额不正确！");
                }

                break;
            case R.id.chongzhi_bank_rl://选择银行
                // The popup exists only after a default card was shown, so before that this tap
                // does nothing.
                if (bankListPop != null) {
                    bankListPop.showAtLocation(parentview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    // Dims the window while the popup is open; the popup's dismiss listener sets
                    // the alpha back to 1.
                    backgroundAlpha(0.5f);
                }
                break;
        }
    }


    /**
     * 构造快捷支付接口调用
     */
    private PayOrder constructGesturePayOrder(String card_no,
                                              String Valid_order,
                                              String Risk_item,
                                              String noorder,
                                              String dtorder,
                                              String oidpartner,
                                              String partner,
                                              String tit,
                                              String url,
                                              String morder,
                                              String uid,
                                              String idcard,
                                              String uname,
                                              String money,
                                              String msign) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        Date date = new Date();
        // Each setter copies a server value unchanged, including the sign. Only sign_type and
        // flag_modify are fixed in this method.
        PayOrder order = new PayOrder();
        order.setBusi_partner(partner);
        order.setNo_order(noorder);
        order.setDt_order(dtorder);
        order.setName_goods(tit);
        order.setNotify_url(url);
        order.setSign_type("RSA");
        order.setValid_order(Valid_order);
        order.setUser_id(uid);
        order.setId_no(idcard);
        order.setAcct_name(uname);
        order.setMoney_order(money);
        order.setRisk_item(Risk_item);
        order.setCard_no(card_no);
        order.setFlag_modify("1");
        order.setOid_partner(oidpartner);
        order.setSign(msign);
        return order;
    }

}
