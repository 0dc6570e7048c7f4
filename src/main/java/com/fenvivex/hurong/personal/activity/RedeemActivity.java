/*
 * Shows the details of one flexible-purchase holding and lets the user redeem part or all of it.
 * initValues reads the holding id, and initData shows the loading dialog and calls
 * getsxm_xiangqing, which fills the labels and stores the period and rate in fields. Each edit of
 * the amount field posts a message to the handler, which uses those two fields to estimate
 * earnings and the amount received. click() sends the confirm button to tuichu, which posts the
 * typed amount and, on status 1, opens the success screen, notifies MyInvestmentActivity and
 * finishes.
 */
package com.fenvivex.hurong.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.base.ManageActivity;
import com.fenvivex.hurong.base.SucessActivity;
import com.fenvivex.hurong.myview.HeadView;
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

/**
 * 随心买赎回
 *
 */
public class RedeemActivity extends BaseActivity {

    private HeadView redeem_headview;
    // 购买日
    private TextView redeem_time_tv;
    // 期限（天）
    private TextView redeem_deadline_tv;
    // 购买金额
    private TextView redeem_goumaimoney_tv;
    // 已赎回金额
    private TextView redeem_yishuhuijine_tv;

    private LinearLayout redeem_yishuhui;

    private TextView shuihui_shouyi_jine;
    // 剩余金额
    private TextView redeem_shengyu_tv;
    private TextView shuihui_shijidaozhang_jine;
    // 收益率
    private TextView redeem__yield_tv;
    // 预期收益
    private TextView redeem__earnings_tv;

    private EditText shuhui_jine_ed;


    private TextView redeem_allexit;

    //可赎回金额
    private TextView redeem_redeemnumber_tv;


    //确认赎回btn
    private TextView suixinmai_confirm_btn;
    //赎回记录btn
    private TextView shuihui_list_btn;

    private String id;

    /**
     * Period in days, parsed from "perioddays"; it stays 0 until the details response arrives, so
     * an estimate made before then shows 0 earnings.
     */
    private double dates;

    /**
     * Annual rate as a percentage, parsed from "rate" (6.0 means 6%); it is also 0 until the
     * details load.
     */
    private double rate;

    /**
     * Shown in initData and dismissed by the details callback on every path, including errors.
     */
    FlippingLoadingDialog flippingLoadingDialog;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_redeem;

    }

    @Override
    protected void initValues() {
        // Registers this screen with ManageActivity under the key "RedeemActivity".
        ManageActivity.addActiviy("RedeemActivity", this);
        flippingLoadingDialog = new FlippingLoadingDialog(this, "请稍后...");

        redeem_headview = (HeadView) findViewById(R.id.redeem_headview);
        redeem_time_tv = (TextView) findViewById(R.id.redeem_time_tv);
        redeem_deadline_tv = (TextView) findViewById(R.id.redeem_deadline_tv);
        redeem_goumaimoney_tv = (TextView) findViewById(R.id.redeem_goumaimoney_tv);
        redeem_yishuhuijine_tv = (TextView) findViewById(R.id.redeem_yishuhuijine_tv);
        redeem_yishuhui = (LinearLayout) findViewById(R.id.redeem_yishuhui);
        shuihui_shouyi_jine = (TextView) findViewById(R.id.shuihui_shouyi_jine);
        redeem_shengyu_tv = (TextView) findViewById(R.id.redeem_shengyu_tv);
        shuihui_shijidaozhang_jine = (TextView) findViewById(R.id.shuihui_shijidaozhang_jine);
        redeem__yield_tv = (TextView) findViewById(R.id.redeem__yield_tv);
        redeem__earnings_tv = (TextView) findViewById(R.id.redeem__earnings_tv);
        redeem_redeemnumber_tv = (TextView) findViewById(R.id.redeem_redeemnumber_tv);
        suixinmai_confirm_btn = (TextView) findViewById(R.id.suixinmai_confirm_btn);
        shuihui_list_btn = (TextView) findViewById(R.id.shuihui_list_btn);
        redeem_allexit = (TextView) findViewById(R.id.redeem_allexit);
        shuhui_jine_ed = (EditText) findViewById(R.id.shuhui_jine_ed);
        // getExtras() is called without a check, so the starting intent must carry extras with a
        // "buyID" string; that id is sent with both requests and passed on to the record list.
        id = getIntent().getExtras().getString("buyID");

    }

    @Override
    protected void initListener() {
        redeem_headview.setTopviewClickListener(new HeadView.TopviewClickListener() {
            @Override
            public void backClickListener() {
                finish();
            }

            @Override
            public void operatorClickListener() {

            }
        });
        // Opens the redemption record list and passes the id under "BUYID", the upper-case key
        // that RedeemListActivity reads.
        shuihui_list_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RedeemActivity.this, RedeemListActivity.class);
                intent.putExtra("BUYID", id);
                startActivity(intent);
            }
        });
        shuhui_jine_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field disables and greys the confirm button, then posts obj 0 rather
                // than "", so the handler still runs and shows 0.0 for both estimates.
                if (s.toString().equals("")) {
                    suixinmai_confirm_btn.setBackgroundResource(R.drawable.gray_shap);
                    suixinmai_confirm_btn.setEnabled(false);
                    Message msg = new Message();
                    msg.obj = 0;
                    msg.arg1 = 1001;
                    handler.sendMessage(msg);
                } else {
                    suixinmai_confirm_btn.setBackgroundResource(R.drawable.shape);
                    suixinmai_confirm_btn.setEnabled(true);
                    Message msg = new Message();
                    // The handler converts the text to a string only when the message is handled,
                    // after this callback has returned.
                    msg.obj = s;
                    msg.arg1 = 1001;
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Copies the redeemable label into the field, which fires the watcher and recomputes the
        // estimates for the full amount.
        redeem_allexit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                shuhui_jine_ed.setText(redeem_redeemnumber_tv.getText().toString());

            }
        });



    }

    /**
     * 赎回详情
     */
    private void getsxm_xiangqing() {
        // The secret id is read from local config with "" as the default, so a missing value is
        // sent as an empty parameter.
        Map<String, String> params = new HashMap<String, String>();
        params.put("secretId", ToolUtils.ReadConfigStringData(this, Constants.SERCETID, ""));
        params.put("buyID", id);
        params.put("fromplat", "android");
        params.put("skno", "android");
        // A response counts as success only when "status" is 1, and then it must hold a "data"
        // object; otherwise "detail" is shown as a toast.
        OkHttpUtils.post().url(ToolUtils.getApiUrl(this) + "FreeBuy/FreeBuyExitDetail")
                .params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

                flippingLoadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int state = jsonObject.getInt("status");
                    String details = jsonObject.getString("detail");
                    if (state == 1) {
                       JSONObject data=jsonObject.getJSONObject("data");
                        redeem_time_tv.setText(data.getString("CreateTime"));
                        redeem_deadline_tv.setText(data.getString("perioddays")+"天");
                        // Stored for the handler's estimate, alongside the rate stored below.
                        dates=Double.parseDouble(data.getString("perioddays"));
                        double yishuhuijine=Double.parseDouble(data.getString("exitAmount"));
                        // Amounts are cut to whole units by the int cast rather than rounded, so
                        // an amount of 1500.75 shows as 1500.
                        int yshjine = (int) yishuhuijine;
                        redeem_yishuhuijine_tv.setText(yshjine + "");
                        int shengyujine = (int) Double.parseDouble(data.getString("surplusAmount"));
                        redeem_shengyu_tv.setText(shengyujine+"");
                        // The redeemed row is visible only when the truncated redeemed amount is
                        // above 0, so a redeemed amount of 0.5 keeps it hidden.
                        if (yshjine > 0) {
                            redeem_yishuhui.setVisibility(View.VISIBLE);
                        }else {
                            redeem_yishuhui.setVisibility(View.GONE);
                        }
                        int goumaimoney=(int)Double.parseDouble(data.getString("amount"));
                        redeem_goumaimoney_tv.setText(goumaimoney+"元");
                        redeem__yield_tv.setText(data.getString("rate")+"%");
                        rate=Double.parseDouble(data.getString("rate"));
                       redeem__earnings_tv.setText(data.getString("profit"));
                        // The redeemable label gets the same truncated remaining amount, and that
                        // is the value the "all" button copies into the field.
                        redeem_redeemnumber_tv.setText(shengyujine+"");

                    } else {
                        showShortToast(details);
                    }
                    // The dialog is closed for any status; the catch below also closes it when a
                    // key is missing or a number does not parse.
                    flippingLoadingDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    flippingLoadingDialog.dismiss();
                }
            }
        });
    }


    /**
     * 赎回退出
     */
    private void tuichu() {
        // The typed text goes into the request exactly as entered, with no local check against the
        // redeemable amount.
        LogUtils.i("LLLL", "退出exitamout");
        Map<String, String> params = new HashMap<String, String>();
        params.put("secretId", ToolUtils.ReadConfigStringData(this, Constants.SERCETID, ""));
        params.put("buyID", id + "");
        params.put("exitAmount", shuhui_jine_ed.getText().toString());
        params.put("fromplat", "android");
        params.put("skno", "android");
        LogUtils.i("LLLL", "退出exitamout" + shuhui_jine_ed.getText().toString());
        OkHttpUtils.post().url(ToolUtils.getApiUrl(this) + "FreeBuy/FreeBuyExitByUser")
                .params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {


            }

            @Override
            public void onResponse(String response) {

                LogUtils.i("LLLL", response + "exitamout");
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int state = jsonObject.getInt("status");
                    String details = jsonObject.getString("detail");
                    if (state == 1) {
                        // On success the outcome screen gets fixed labels and the redeemed amount,
                        // all as strings.
                        Intent intent = new Intent(RedeemActivity.this, SucessActivity.class);

                        Bundle b = new Bundle();
                        b.putString("SUCCESS_CHANPIN", "随心买");
                        b.putString("SUCCESS_TISHI", "赎回成功");
                        b.putString("SUCCESS_BIDID", "0");
                        b.putString("SUCCESS_REDIRECT", "null");
                        b.putString("SUCCESS_JIFEN", "0");
                        b.putString("SUCCESS_OPERATETYPE", "1");
                        b.putString("SUCCESS_PRODUCTTYPE", "0");
                        b.putString("SUCCESS_JINE", "" + shuhui_jine_ed.getText().toString());
                        intent.putExtras(b);
                        startActivity(intent);
                        // Notifies the investment screen with message 5011 through its static
                        // instance before this screen closes.
                        MyInvestmentActivity.instance.handler.sendEmptyMessage(5011);
                        finish();
                    } else {
                        showShortToast(details);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Shown before the request starts; the details callback closes it.
        flippingLoadingDialog.show();
        getsxm_xiangqing();

    }


    @Override
    public void click(View v) {
        // Only the confirm button is handled here; other views fall through.
        switch (v.getId()) {

            case R.id.suixinmai_confirm_btn:
                tuichu();
                break;

        }

    }

    /**
     * Created during construction on the main thread, so messages from the text watcher are
     * handled on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.arg1) {
                // 计算预期收益
                case 1001:
                    if (!msg.obj.equals("")) {
                        LogUtils.i("LLLL", rate + "ratedates=" + dates);
                        try {
                            // Expected earnings = amount × rate/100 × days/360, and the amount
                            // received adds the principal; for 1000 at 6% over 90 days that is
                            // 1000 × 0.06 × 0.25 = 15, and 1015 received.
                            float shuhuijine = Float.parseFloat(msg.obj.toString());//赎回金额
                            //预期收益
                            double shouyi_jine = Double
                                    .parseDouble(shuhuijine * (rate / 100) * (dates / 360) + "");
                            //实际到账金额
                            double shijidaozhang_jine = Double
                                    .parseDouble((shuhuijine + shuhuijine * (rate / 100) * (dates / 360)) + "");
                            // Multiplying by 100, casting to int and dividing by 100.0 cuts the
                            // value to two decimals without rounding, so 15.678 shows as 15.67.
                            shuihui_shouyi_jine.setText((int) (shouyi_jine * 100) / 100.0 + "");
                            shuihui_shijidaozhang_jine.setText((int) (shijidaozhang_jine * 100) / 100.0 + "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            showShortToast("输入金额异常");
                        }
                    }
                    break;
            }
        }
    };

}
