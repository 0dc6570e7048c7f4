/*
 * Runs a purchase screen for one product. On each resume it checks login, then either loads the
 * purchase details or sends the user to gesture verification or login. The details response and
 * each edit of the amount field are posted to a shared Handler, and handleMessage makes the view
 * changes for both: arg1 1001 carries the loaded details and 1002 carries the typed text. The buy
 * button validates the input, checks login again and posts the order. The reply then opens the
 * recharge screen or the success screen, or shows the server message. flippingLoadingDialog is
 * shown before each request and dismissed in the failure, error and finally branches.
 */
package com.fenvivex.hurong.invest.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.base.ManageActivity;
import com.fenvivex.hurong.base.SucessActivity;
import com.fenvivex.hurong.bean.FreeBuyInfo;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.personal.activity.ChongZhiActivity;
import com.fenvivex.hurong.personal.activity.LoginActivity;
import com.fenvivex.hurong.shoushimima.GestureVerifyActivity;
import com.fenvivex.hurong.tools.FlippingLoadingDialog;
import com.fenvivex.hurong.utils.Constants;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.ToolUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class FreeBuyGouMaiActivity extends BaseActivity {


    /**
     * Header bar; its back action finishes the screen and its operator action does nothing.
     */
    private HeadView freebuy_buy_head;
    private TextView freebuy_maxamount;
    /**
     * Purchase amount input; every change is forwarded to the handler, and its raw text is sent as
     * the order amount.
     */
    private EditText freebuy_buymoney;
    private TextView freebuy_desrate;
    /**
     * Shows the usable balance; the 1002 branch parses this label's text, so it must hold a plain
     * number for the shortfall to be computed.
     */
    private TextView freebuy_yue;
    private TextView freebuy_xuyaochongzhi;
    private LinearLayout freebuy_xieyi_lab_ll;
    private CheckBox freebuy_buy_cb;
    /**
     * freebuy_yue_rl is hidden when the usable balance is zero or less; freebuy_chongzhi_rl is
     * shown only while the typed amount exceeds the displayed balance.
     */
    private RelativeLayout freebuy_yue_rl, freebuy_chongzhi_rl;
    FlippingLoadingDialog flippingLoadingDialog, dataloLoadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_freebuy_buy;
    }

    @Override
    protected void initValues() {
        ManageActivity.addActiviy("FreeBuyGouMaiActivity", this);
        flippingLoadingDialog = new FlippingLoadingDialog(this, "请稍后..");
        dataloLoadingDialog = new FlippingLoadingDialog(this, "请稍后..");
        freebuy_buy_head = (HeadView) findViewById(R.id.freebuy_buy_head);
        freebuy_maxamount = (TextView) findViewById(R.id.freebuy_maxamount);
        freebuy_buymoney = (EditText) findViewById(R.id.freebuy_buymoney);
        freebuy_desrate = (TextView) findViewById(R.id.freebuy_desrate);
        freebuy_yue = (TextView) findViewById(R.id.freebuy_yue);
        freebuy_xuyaochongzhi = (TextView) findViewById(R.id.freebuy_xuyaochongzhi);
        freebuy_xieyi_lab_ll = (LinearLayout) findViewById(R.id.freebuy_xieyi_lab_ll);
        freebuy_yue_rl = (RelativeLayout) findViewById(R.id.freebuy_yue_rl);
        freebuy_chongzhi_rl = (RelativeLayout) findViewById(R.id.freebuy_chongzhi_rl);
        freebuy_buy_cb = (CheckBox) findViewById(R.id.freebuy_buy_cb);
    }

    @Override
    protected void initListener() {
        freebuy_buy_head.setTopviewClickListener(new HeadView.TopviewClickListener() {
            @Override
            public void backClickListener() {
                finish();
            }

            @Override
            public void operatorClickListener() {

            }
        });
        // Amount changes are not handled in place but posted as 1002 messages, so the shortfall
        // check runs later in handleMessage.
        freebuy_buymoney.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // msg.obj holds the CharSequence as it stands after the edit, and handleMessage
                // reads it through toString().
                Message msg = new Message();
                msg.obj = s;
                msg.arg1 = 1002;
                handler.sendMessage(msg);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * This runs on every return to the screen, for example after login or recharge, so the details
     * and balance are fetched again each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The dialog is shown before the login check, so the not-logged-in branch and the getdata
        // callbacks must each dismiss it.
        flippingLoadingDialog.show();
        ToolUtils.CheckLogin(this, new ToolUtils.CheckLoginListener() {
            @Override
            public void loginstate(boolean islogin) {
                if (islogin) {
                    getdata();
                } else {
                    flippingLoadingDialog.dismiss();
                    // The gesture-password flag defaults to false, so users who never set one go
                    // straight to LoginActivity.
                    if (ToolUtils.ReadConfigBooleanData(FreeBuyGouMaiActivity.this, Constants.ISGESTUREPWD, false)) {
                        Intent intent = new Intent(FreeBuyGouMaiActivity.this, GestureVerifyActivity.class);
                        intent.putExtra("FORMECODE", "LOGIN");
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(FreeBuyGouMaiActivity.this, LoginActivity.class));
                    }
                }
            }
        });

    }

    private void getdata() {
        Map<String, String> params = new HashMap<>();
        // The stored secretId defaults to an empty string when none is saved.
        params.put("secretId", ToolUtils.ReadConfigStringData(this, Constants.SERCETID, ""));
        params.put("fromplat", "android");
        // skno differs between the two requests: "111" for this details call and "110" for the
        // order call in buy().
        params.put("skno", "111");
        OkHttpUtils.post().url(ToolUtils.getApiUrl(this) + "FreeBuy/GetBuyDetail")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        flippingLoadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.i("LLLL", response);
                        FreeBuyInfo freeBuyInfo = new FreeBuyInfo();
                        Gson gson = new Gson();
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            // Reading status and detail throws JSONException if either key is
                            // missing, which lands in the catch and dismisses the dialog.
                            int state = jsonObject.getInt("status");
                            String detail = jsonObject.getString("detail");
                            if (state == 1) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                // Only the "data" object is mapped into FreeBuyInfo. The result
                                // goes to the handler as a 1001 message rather than straight to
                                // the views.
                                freeBuyInfo = gson.fromJson(data.toString(), new TypeToken<FreeBuyInfo>() {
                                }.getType());
                                Message msg = new Message();
                                msg.obj = freeBuyInfo;
                                msg.arg1 = 1001;
                                handler.sendMessage(msg);
                                freebuy_maxamount.setText(state + "");
                            }
                            flippingLoadingDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            flippingLoadingDialog.dismiss();
                        } finally {
                            // The finally block dismisses the dialog even when the response throws
                            // something other than JSONException.
                            flippingLoadingDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * The Handler is built with no Looper argument while the activity is being constructed, so it
     * binds to that thread's looper and handleMessage runs there. It dispatches on arg1, not on
     * what.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.arg1) {
                case 1001:
                    FreeBuyInfo freeBuyInfo = (FreeBuyInfo) msg.obj;
                    // The balance arrives as a string and is parsed here. With a usable amount of
                    // "0" the balance row is hidden, but its label is still set below.
                    if (Double.parseDouble(freeBuyInfo.getUsableAmount()) <= 0) {
                        freebuy_yue_rl.setVisibility(View.GONE);
                    }
                    // Example: minamount 100 and identityamount 50 give the hint "100元起投，50元递增",
                    // meaning a minimum of 100 yuan in steps of 50.
                    freebuy_buymoney.setHint(freeBuyInfo.getMinamount() + "元起投，" + freeBuyInfo.getIdentityamount() + "元递增");
                    freebuy_desrate.setText(freeBuyInfo.getDesrate());
                    freebuy_yue.setText(freeBuyInfo.getUsableAmount() + "");
                    break;
                case 1002:
                    // Shows how much must be recharged when the entered amount exceeds the balance
                    try {
                        // Example: balance label "100.00" and typed "150" give yue - edjine = -50,
                        // so the recharge row shows "50.00". Typed "80" leaves 20, which is not
                        // negative, so the row is hidden.
                        double edjine = Double.parseDouble(msg.obj.toString().trim());
                        double yue = Double.parseDouble(freebuy_yue.getText().toString().trim());
                        if ((yue - edjine) >= 0) {
                            freebuy_chongzhi_rl.setVisibility(View.GONE);
                        } else {
                            freebuy_chongzhi_rl.setVisibility(View.VISIBLE);
                            freebuy_xuyaochongzhi.setText("" + String.format("%.2f", edjine - yue));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        freebuy_chongzhi_rl.setVisibility(View.GONE);
                        freebuy_xuyaochongzhi.setText("0");
                    }
                    break;
            }
        }
    };

    /**
     * Needs a logged-in session; click() calls it only after CheckLogin reports true. rateID and
     * prizeID are always sent as "0".
     */
    private void buy() {
        Map<String, String> parms = new HashMap<>();
        parms.put("secretId", ToolUtils.ReadConfigStringData(this, Constants.SERCETID, ""));
        // The amount is sent as the raw field text, not the parsed double, so whatever passed the
        // checks in click() reaches the server unchanged.
        parms.put("amount", freebuy_buymoney.getText().toString());
        parms.put("rateID", "0");
        parms.put("prizeID", "0");
        parms.put("fromplat", "android");
        parms.put("skno", "110");
        OkHttpUtils.post().url(ToolUtils.getApiUrl(this) + "FreeBuy/FreeBuyDo")
                .params(parms)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        flippingLoadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.i("LLLL", response);
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            // status, detail and redirect are all read before branching. A reply
                            // without redirect therefore throws and falls into the catch, even on
                            // success.
                            final int state = jsonObject.getInt("status");
                            String detail = jsonObject.getString("detail");
                            String redirect = jsonObject.getString("redirect");
                            if (state == 1) {
                                // code is read only when status is 1. Values other than 2001 and 0
                                // just show detail as a toast and keep the user on this screen.
                                int code = jsonObject.getInt("code");
                                if (code == 2001) {
                                    // Balance is insufficient: go to recharge first
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    // The recharge screen gets the server's rechargeAmount and
                                    // orderKey plus fixed product values, so it can continue the
                                    // same order after topping up.
                                    Intent intent = new Intent(FreeBuyGouMaiActivity.this, ChongZhiActivity.class);
                                    Bundle b = new Bundle();
                                    b.putString("rechargeAmount", data.getString("rechargeAmount"));
                                    b.putString("orderKey", data.getString("orderKey"));
                                    b.putString("redirect", redirect);
                                    b.putString("proname", "随心买");
                                    b.putString("borrowid", "0");
                                    b.putString("protype", "70");
                                    b.putString("operatetype", "1");
                                    b.putString("touzijine", freebuy_buymoney.getText().toString());
                                    intent.putExtras(b);
                                    startActivity(intent);
                                    // Finishing here means pressing back on the recharge screen
                                    // does not return to this form.
                                    FreeBuyGouMaiActivity.this.finish();
                                } else if (code == 0) {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    String s;
                                    // A missing or JSON-null ThisScore is passed on as "0", so the
                                    // success screen always gets a string.
                                    if (data.isNull("ThisScore")) {
                                        s = "0";
                                    } else {
                                        s = data.getString("ThisScore");
                                    }
                                    // The success screen shows the typed amount from the input
                                    // field, not an amount returned by the server.
                                    Intent intent = new Intent(FreeBuyGouMaiActivity.this, SucessActivity.class);
                                    Bundle b = new Bundle();
                                    b.putString("SUCCESS_CHANPIN", "随心买");
                                    b.putString("SUCCESS_JINE", freebuy_buymoney.getText().toString());
                                    b.putString("SUCCESS_TISHI", "恭喜您成功投资！");
                                    b.putString("SUCCESS_REDIRECT", redirect);
                                    b.putString("SUCCESS_JIFEN", s);
                                    b.putString("SUCCESS_BIDID", "0");
                                    b.putString("SUCCESS_OPERATETYPE", "1");
                                    b.putString("SUCCESS_PRODUCTTYPE", "70");
                                    intent.putExtras(b);
                                    startActivity(intent);
                                    FreeBuyGouMaiActivity.this.finish();
                                } else {
                                    showShortToast(detail);
                                }
                                flippingLoadingDialog.dismiss();
                            } else {
                                showShortToast(detail);
                                flippingLoadingDialog.dismiss();
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                            flippingLoadingDialog.dismiss();
                        } finally {
                            flippingLoadingDialog.dismiss();
                        }
                    }
                });
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.freebuy_buy_btn:
                // The checks run in this order: empty amount, unchecked agreement box, then zero.
                // Each shows its own toast and stops before any request.
                if (freebuy_buymoney.getText().toString().equals("")) {
                    showShortToast("请输入购买金额");
                    return;
                }
                if (!freebuy_buy_cb.isChecked()) {
                    showShortToast("请阅读并同意协议");
                    return;
                }
                // This compares the text exactly, so only the literal "0" is caught here. Other
                // values go on to the login check and the server.
                if (freebuy_buymoney.getText().toString().equals("0")) {
                    showShortToast("购买金额必须大于0");
                    return;
                }
                // The dialog is dismissed either in the not-logged-in branch or by buy()'s
                // callbacks.
                flippingLoadingDialog.show();
                ToolUtils.CheckLogin(this, new ToolUtils.CheckLoginListener() {
                    @Override
                    public void loginstate(boolean islogin) {
                        if (islogin) {
                            buy();
                        } else {
                            flippingLoadingDialog.dismiss();
                            if (ToolUtils.ReadConfigBooleanData(FreeBuyGouMaiActivity.this, Constants.ISGESTUREPWD, false)) {
                                Intent intent = new Intent(FreeBuyGouMaiActivity.this, GestureVerifyActivity.class);
                                intent.putExtra("FORMECODE", "LOGIN");
                                startActivity(intent);
                            } else {
                                startActivity(new Intent(FreeBuyGouMaiActivity.this, LoginActivity.class));
                            }
                        }
                    }
                });
                break;
        }
    }
}
