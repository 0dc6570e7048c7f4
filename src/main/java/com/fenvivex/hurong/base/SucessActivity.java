/*
 * Shows the result screen after a completed operation, using product title, amount, message, bid
 * id, operation type, product type, redirect target and points passed as intent extras. After the
 * views are shown it posts these values to the API to ask for a result advertisement. The
 * advertisement is shown either as an embedded card or as a dialog, depending on the response.
 * When a redirect target is given, a 4-second RedirectDownTimer counts down on screen. Every exit
 * path posts 5008 to MainActivity's handler and/or cancels that timer, so the redirect cannot fire
 * after the user has left.
 */
package com.fenvivex.hurong.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.personal.activity.MyInvestmentActivity;
import com.fenvivex.hurong.tools.FlippingLoadingDialog;
import com.fenvivex.hurong.tools.RedirectDownTimer;
import com.fenvivex.hurong.tools.ResultAdverDialog;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.ToolUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SucessActivity extends BaseActivity {
    private HeadView success_title;
    private LinearLayout btn_list_ll, sucess_jifen;
    private TextView success_look_myinvestment, success_gobacklist, sucess_about_chanpin, sucess_jine, sucess_msg;
    private TextView success_timedown;
    private FlippingLoadingDialog flippingLoadingDialog;
    private RelativeLayout success_resultadver_normal,sucess_huodong_lab;
    private ImageView sucess_huodong_icon;
    private TextView sucess_huodong_title, sucess_huodong_msg, success_huodong_time, sucess_jifen_tv;
    /**
     * Empty strings are the fallback values used when extras are absent. link_url and link_title
     * stay empty until an embedded advertisement arrives.
     */
    private String chanpintitle = "", jine = "", tishi = "", bid = "", operateType = "",
            productType = "", link_url = "", link_title = "";
    /**
     * The literal text "null" marks that there is no redirect; initData compares against it to
     * decide whether to start the countdown.
     */
    private String redirect = "null";
    /**
     * A value of "0" hides the points row.
     */
    private String jifen = "0";
    private RedirectDownTimer redirectDownTimer;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_successs;
    }


    @Override
    protected void initValues() {
        // Registered under the same key that is later passed to RedirectDownTimer.
        ManageActivity.addActiviy("SucessActivity",this);
        flippingLoadingDialog = new FlippingLoadingDialog(SucessActivity.this, "请稍后...");
        // If the intent has no extras bundle, the first read throws. The catch then restores the
        // display defaults, while bid, operateType and productType keep their empty initial
        // values.
        try {
            chanpintitle = getIntent().getExtras().getString("SUCCESS_CHANPIN");
            jine = getIntent().getExtras().getString("SUCCESS_JINE");
            tishi = getIntent().getExtras().getString("SUCCESS_TISHI");
            bid = getIntent().getExtras().getString("SUCCESS_BIDID");
            operateType = getIntent().getExtras().getString("SUCCESS_OPERATETYPE");
            productType = getIntent().getExtras().getString("SUCCESS_PRODUCTTYPE");
            redirect = getIntent().getExtras().getString("SUCCESS_REDIRECT");
            jifen = getIntent().getExtras().getString("SUCCESS_JIFEN");
        } catch (Exception e) {
            e.printStackTrace();
            chanpintitle = "";
            jine = "";
            tishi = "";
            redirect = "null";
            jifen = "0";
        }
        btn_list_ll = (LinearLayout) findViewById(R.id.btn_list_ll);
        success_look_myinvestment = (TextView) findViewById(R.id.success_look_myinvestment);
        success_resultadver_normal = (RelativeLayout) findViewById(R.id.success_resultadver);
        sucess_huodong_lab = (RelativeLayout)findViewById(R.id.sucess_huodong_lab);
        success_gobacklist = (TextView) findViewById(R.id.success_gobacklist);
        success_title = (HeadView) findViewById(R.id.success_title);
        sucess_about_chanpin = (TextView) findViewById(R.id.sucess_about_chanpin);
        sucess_jine = (TextView) findViewById(R.id.sucess_jine);
        sucess_msg = (TextView) findViewById(R.id.sucess_msg);
        sucess_huodong_icon = (ImageView) findViewById(R.id.sucess_huodong_icon);
        sucess_huodong_title = (TextView) findViewById(R.id.sucess_huodong_title);
        sucess_huodong_msg = (TextView) findViewById(R.id.sucess_huodong_msg);
        success_huodong_time = (TextView) findViewById(R.id.success_huodong_time);
        success_timedown = (TextView) findViewById(R.id.success_timedown);
        sucess_jifen_tv = (TextView) findViewById(R.id.sucess_jifen_tv);
        sucess_jifen = (LinearLayout) findViewById(R.id.sucess_jifen);
        sucess_msg.setText(tishi);
        sucess_jine.setText(jine);
        sucess_about_chanpin.setText(chanpintitle);

        // For these two fixed messages, one for a successful top-up and one for a successful
        // redemption, the investment and back-to-list buttons are hidden.
        if (tishi.equals("恭喜您成功充值") || tishi.equals("赎回成功")) {
            btn_list_ll.setVisibility(View.GONE);
        }

        // A null value leaves the points row at its layout visibility.
        if (jifen != null) {
            if (jifen.equals("0")) {
                sucess_jifen.setVisibility(View.GONE);
            } else {
                sucess_jifen.setVisibility(View.VISIBLE);
                sucess_jifen_tv.setText(jifen);
            }
        }

        // The timer is created here with the countdown label, a 4000 ms total and 500 ms ticks,
        // but it is only started in initData when a redirect is set.
        redirectDownTimer = new RedirectDownTimer(SucessActivity.this, "SucessActivity", redirect, success_timedown, 4000, 500);

    }

    @Override
    protected void initListener() {
        success_title.setTopviewClickListener(new HeadView.TopviewClickListener() {
            @Override
            public void backClickListener() {
                MainActivity.instance.handler.sendEmptyMessage(5008);
                redirectDownTimer.cancel();
                finish();
            }

            @Override
            public void operatorClickListener() {

            }
        });

        // Opens WebViewActivity on the stored advertisement link. Before an embedded advertisement
        // loads, the title and URL are empty strings.
        success_resultadver_normal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SucessActivity.this,WebViewActivity.class);
                Bundle b = new Bundle();
                b.putString("WEB_TITLE", link_title);
                b.putString("WEB_PRONAME", "");
                b.putString("WEB_BORROWID", "");
                b.putString("WEB_DETAILSURL", link_url);
                b.putString("NEEDAMOUNT", "");
                b.putString("WEB_RATE", "");
                b.putString("WEB_DATE", "");
                b.putString("WEB_PROTYPE", "");
                b.putString("WEB_PROSTATE", "");
                b.putString("PAGETYPE", "discover");
                intent.putExtras(b);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void initData() {
        // The loading dialog is shown before the request. Every callback path (error, any status,
        // JSON failure) dismisses it.
        flippingLoadingDialog.show();
        GetResultAdver();

        if (!redirect.equals("null")) {
            success_timedown.setVisibility(View.VISIBLE);
            redirectDownTimer.start();
        } else {
            success_timedown.setVisibility(View.GONE);
        }
    }
    // 获取联动广告
    private void GetResultAdver() {
        Map<String, String> params = new HashMap<>();
        // secretId is sent empty and skno with a fixed value; the other values come from the
        // intent extras.
        params.put("secretId", "");
        params.put("operateType", operateType);
        params.put("operateAmount", jine);
        params.put("bidId", bid);
        params.put("productType", productType);
        params.put("fromplat", "android");
        params.put("skno", "111");
        // The endpoint path is appended to the stored API base, e.g. ".../api/" +
        // "Activity/GetResultAdver".
        OkHttpUtils.post().url(ToolUtils.getApiUrl(this) + "Activity/GetResultAdver").params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // On a network error only the dialog is dismissed; the advertisement views keep
                // their layout visibility.
                flippingLoadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i("LLLL", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int state = jsonObject.getInt("status");
                    // Status 1 means an advertisement exists; only the first element of "data" is
                    // used. An empty array throws JSONException and is handled by the catch.
                    if (state == 1) {
                        JSONObject content = jsonObject.getJSONArray("data").getJSONObject(0);
                        int showtype = content.getInt("showType");// 弹窗类型 1时 以嵌入方式展示 否则弹窗展示
                        if (showtype==1){
                            Glide.with(getApplicationContext()).load(content.getString("cPic"))
                                    .into(sucess_huodong_icon);
                            sucess_huodong_title.setText(content.getString("cTitle"));
                            sucess_huodong_msg.setText(content.getString("cContent"));
                            success_huodong_time.setText(content.getString("endDate"));
                            // Kept so the card's click listener can open this link with this
                            // title.
                            link_url = content.getString("cUrl");
                            link_title = content.getString("cTitle");
                            success_resultadver_normal.setVisibility(View.VISIBLE);
                            sucess_huodong_lab.setVisibility(View.VISIBLE);
                        }else {
                            // In dialog mode the embedded card is hidden, so the two forms are
                            // never shown together.
                            ResultAdverDialog resultAdverDialog = new ResultAdverDialog(SucessActivity.this);
                            resultAdverDialog.setData(content.getString("cTitle"),
                                    content.getString("cPic"),
                                    content.getString("cUrl"));
                            resultAdverDialog.show();
                            success_resultadver_normal.setVisibility(View.GONE);
                            sucess_huodong_lab.setVisibility(View.GONE);
                        }

                    } else {
                        // Any status other than 1 hides both advertisement views.
                        success_resultadver_normal.setVisibility(View.GONE);
                        sucess_huodong_lab.setVisibility(View.GONE);
                    }
                    flippingLoadingDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    flippingLoadingDialog.dismiss();
                }
            }
        });

    }
    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.success_look_myinvestment:
                // The timer is cancelled so the redirect does not open another screen after this
                // one.
                startActivity(new Intent(SucessActivity.this, MyInvestmentActivity.class));
                redirectDownTimer.cancel();
                finish();
                break;
            case R.id.success_gobacklist:
                startActivity(new Intent(SucessActivity.this, MainActivity.class));
                MainActivity.instance.handler.sendEmptyMessage(5008);
                redirectDownTimer.cancel();
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key gets the same cleanup as the header back arrow; super is still called after
        // finish() has been requested.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MainActivity.instance.handler.sendEmptyMessage(5008);
            redirectDownTimer.cancel();
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
