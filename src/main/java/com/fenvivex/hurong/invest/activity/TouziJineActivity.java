/*
 * Drives the investment-amount screen: the user enters an amount, optionally picks a rate boost or
 * a voucher, accepts the listed agreements and submits a purchase. After the login check in
 * initData, parallel POST requests load the rate boost, vouchers, agreement links, usable balance
 * and, for product type "20", fresh product details. Every response and every edit of the amount
 * field becomes a Message whose arg1 selects a case in the shared handler, which alone updates
 * these views and the selected rate and voucher ids. TouziBuy then posts the amount and those ids,
 * and opens either the recharge screen or the success screen depending on the response code.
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
import com.fenvivex.hurong.base.WebViewActivity;
import com.fenvivex.hurong.bean.UseDiyongInfo;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the product fields read from the launching Intent, the selected rate-boost and voucher ids
 * that TouziBuy sends, and the voucher and agreement lists filled by the network callbacks and
 * read by the handler and the text watcher.
 */
public class TouziJineActivity extends BaseActivity {
    private HeadView         headView;
    private TextView         touzijine_buy, touzijine_ketoujine_tv, touzi_shouyi_money,
                             touzi_jiaxi_txt, touzi_keyongyue, touzi_xuyaochongzhi,
                             touzi_diyong_txt;
    private EditText         touzi_jine_ed;
    private RelativeLayout   touzijine_ketoujine_rl, touzi_jiaxi_rl, touzi_diyong_rl,
                             touzi_keyongyue_rl, touzi_xuyaochongzhi_rl;
    private FlippingLoadingDialog flippingLoadingDialog;
    private CheckBox touzi_xieyi_cb;
    private LinearLayout touzi_xieyi_lab_ll;
    /**
     * These product values come from the Intent extras in initValues. For type "20" they are
     * replaced by server values in getXinshouDetails. rate and date feed the expected-yield
     * formula in handler case 1008, and proname goes into the result-screen extras.
     */
    private String protype, borrowid = "0", title, needamount, rate, date, proname,
                   bottombtntxt = "立即购买";
    /**
     * "0" is the id value sent for "nothing selected": every reset path writes "0" here, and type
     * "20" purchases send "0" no matter what these hold.
     */
    private String rateUserInfoID = "0", ratemoney = "", prizeUserID = "0", amountmoney = "";
    /**
     * Vouchers returned by getDiyong, kept in server order and filtered by amount in
     * getUseDiyongInfos. Starts as an empty list, so the filter finds no match before the response
     * arrives.
     */
    private List<UseDiyongInfo> useDiyongInfos;
    /**
     * Each entry maps "TITLE" and "URL" for one agreement. getXieyi appends to it, and handler
     * case 1004 turns every entry into a clickable label.
     */
    private List<Map<String, String>> xieyis;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_touzijine;
    }

    @Override
    protected void initValues() {
        // Registers this screen with ManageActivity under a fixed key, so other code that uses
        // that registry can find or close it by name.
        ManageActivity.addActiviy("TouziJineActivity", this);
        flippingLoadingDialog=new FlippingLoadingDialog(this,"请稍后...");
        headView = (HeadView) findViewById(R.id.touzijine_head);
        touzijine_buy = (TextView)findViewById(R.id.touzijine_buy);
        // If the Intent carries no extras, getExtras() returns null, the first call throws, and
        // the catch leaves every field at its declared default. A missing single key gives null
        // for that field only, because Bundle.getString returns null for an absent key.
        try {
            protype = getIntent().getExtras().getString("WEB_PROTYPE");//产品类型
            borrowid = getIntent().getExtras().getString("WEB_BORROWID");
            title = getIntent().getExtras().getString("WEB_TITLE");
            needamount = getIntent().getExtras().getString("NEEDAMOUNT");
            rate = getIntent().getExtras().getString("WEB_RATE");
            date = getIntent().getExtras().getString("WEB_DATE");
            proname = getIntent().getExtras().getString("WEB_PRONAME");
            bottombtntxt = getIntent().getExtras().getString("WEB_BTN_TXT");
        } catch (Exception e) {
            e.printStackTrace();
        }
        useDiyongInfos = new ArrayList<UseDiyongInfo>();

        touzijine_ketoujine_rl = (RelativeLayout) findViewById(R.id.touzijine_ketoujine_rl);// 可投金额
        touzijine_ketoujine_tv = (TextView) findViewById(R.id.touzijine_ketoujine_tv);// 可投金额
        touzi_jine_ed= (EditText) findViewById(R.id.touzi_jine_ed);
        touzi_shouyi_money = (TextView) findViewById(R.id.touzi_shouyi_money);// 收益
        touzi_jiaxi_rl = (RelativeLayout) findViewById(R.id.touzi_jiaxi_rl);// 加息
        touzi_jiaxi_txt = (TextView) findViewById(R.id.touzi_jiaxi_txt);// 加息
        touzi_keyongyue_rl = (RelativeLayout) findViewById(R.id.touzi_keyongyue_rl);// 可用余额
        touzi_keyongyue = (TextView) findViewById(R.id.touzi_keyongyue);// 可用余额
        touzi_xuyaochongzhi_rl = (RelativeLayout) findViewById(R.id.touzi_xuyaochongzhi_rl);// 需要充值
        touzi_xuyaochongzhi = (TextView) findViewById(R.id.touzi_xuyaochongzhi);// 需要充值
        touzi_xieyi_cb = (CheckBox) findViewById(R.id.touzi_xieyi_cb);// 协议
        touzi_xieyi_lab_ll = (LinearLayout) findViewById(R.id.touzi_xieyi_lab_ll);// 协议标签容器
        touzi_diyong_rl = (RelativeLayout) findViewById(R.id.touzi_diyong_rl);// 抵用券
        touzi_diyong_txt = (TextView) findViewById(R.id.touzi_diyong_txt);// 抵用券
        // 协议列表
        xieyis = new ArrayList<Map<String, String>>();
        // 可投金额为100000000时隐藏可投金额
        if (needamount.equals("100000000")) {
            // The comparison is an exact string match, so a value such as "100000000.00" still
            // shows the available-amount row.
            touzijine_ketoujine_rl.setVisibility(View.GONE);
        } else {
            touzijine_ketoujine_rl.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 获取加息
     */
    private void getJiaxi() {
        // Logs the product id, product type and stored secretId under the "LLLL" tag before the
        // rate-boost request.
        LogUtils.i("LLLL", borrowid + "borrowid              protype=" + protype
                + "         secretId=" + ToolUtils.ReadConfigStringData(this, Constants.SERCETID, ""));
        // The same parameter set (stored secretId, product id and type, platform "android", skno
        // "110") is built by each request method in this class.
        Map<String, String> params = new HashMap<String, String>();
        params.put("secretId", ToolUtils.ReadConfigStringData(this, Constants.SERCETID, ""));
        params.put("productId", borrowid);
        params.put("productType", protype);
        params.put("fromplat", "android");
        params.put("skno", "110");
        // The rate-boost endpoint is called without waiting: onError does nothing, so on a network
        // failure the rate row stays as the layout defines it.
        OkHttpUtils.post().url(ToolUtils.getApiUrl(this) + "Trade/GetAcailableRateBase").params(params).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                LogUtils.i("LLLL", "jiaxi" + response);
                try {

                    JSONObject jsonObject = new JSONObject(response);
                    // Only status 1 is treated as success. Any other status gets the same 1000
                    // message as an empty list, which hides the rate row.
                    int info = jsonObject.getInt("status");
                    if (info == 1) {
                        JSONArray data = jsonObject.getJSONArray("data");
                        // An empty data array means no rate boost is available. Message 1000 hides
                        // the row and leaves rateUserInfoID unchanged.
                        if (data.length() <= 0) {
                            Message msg = new Message();
                            msg.arg1 = 1000;
                            handler.sendMessage(msg);
                        } else {
                            Map<String, String> rateInfo = new HashMap<String, String>();
                            // Only the first array element is used. For data
                            // [{"id":"7","rate":"1.5"},…] the handler receives id "7" and rate
                            // "1.5", shows "+1.5%", and stores "7" as rateUserInfoID, so that
                            // boost is preselected without the user picking it.
                            JSONObject jiaxi = data.getJSONObject(0);
                            String rate = jiaxi.getString("rate");
                            String id = jiaxi.getString("id");
                            rateInfo.put("id", id);
                            rateInfo.put("rate", rate);
                            Message msg = new Message();
                            msg.obj = rateInfo;
                            msg.arg1 = 1001;
                            handler.sendMessage(msg);
                        }

                    } else {
                        Message msg = new Message();
                        msg.arg1 = 1000;
                        handler.sendMessage(msg);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        });
    }
    /**
     * 获取新手投资详情
     */
    private void getXinshouDetails() {
        // Only product type "20" reloads its details from the server. For every other type,
        // needamount, rate, date and proname keep their Intent values.
        if (protype.equals("20")) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("secretId", ToolUtils.ReadConfigStringData(this, Constants.SERCETID, ""));
            params.put("id", borrowid);
            params.put("fromplat", "android");
            params.put("skno", "110");
            OkHttpUtils.post().url(ToolUtils.getApiUrl(this) + "Trade/GetBorrowDetail").params(params).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                }

                @Override
                public void onResponse(String response) {
                    try{
                        JSONObject jsonObject = new JSONObject(response);
                        int state = jsonObject.getInt("status");
                        // "detail" is read before status is checked, so a response without that
                        // key throws here and ends in the catch, even when status is 1.
                        String details = jsonObject.getString("detail");
                        if (state==1) {

                            JSONObject data=jsonObject.getJSONObject("data");
                            // Overwrites the fields that the yield calculation in case 1008 and
                            // the purchase result extras read. Until this response arrives, those
                            // places use the Intent values.
                            needamount=data.getString("needAmount");
                            rate=data.getString("BorrowRate");
                            date=data.getString("BorrowPeriod");
                            proname=data.getString("Title");
                            Message msg=new Message();
                            // Message 1007 rewrites the available-amount label with the needamount
                            // just received.
                            msg.arg1=1007;
                            handler.sendMessage(msg);

                        }

                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 获取抵用券
     */
    private void getDiyong() {
        // Loads the vouchers the user can apply to this product. The same parameter set is sent as
        // for the rate-boost request.
        Map<String, String> params = new HashMap<String, String>();
        params.put("secretId", ToolUtils.ReadConfigStringData(this, Constants.SERCETID, ""));
        params.put("productId", borrowid);
        params.put("productType", protype);
        params.put("fromplat", "android");
        params.put("skno", "110");
        LogUtils.i("LLLL", "secretId" + ToolUtils.ReadConfigStringData(this, Constants.SERCETID, "") + "borrowid=" + borrowid + "protype=" + protype);
        OkHttpUtils.post().url(ToolUtils.getApiUrl(this) + "Trade/GetAvailablePreferential").params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                LogUtils.i("LLLL", "diyong" + response);
                Gson gson = new Gson();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int info = jsonObject.getInt("status");
                    if (info == 1) {
                        JSONArray data = jsonObject.getJSONArray("data");
                        // No vouchers, or a non-1 status, sends 1002. That hides the voucher row
                        // and recomputes the recharge shortfall with whatever voucher amount is
                        // currently shown.
                        if (data.length() <= 0) {
                            Message msg = new Message();
                            msg.arg1 = 1002;
                            handler.sendMessage(msg);
                        } else {
                            // A non-empty list is only stored. No message is sent, so the voucher
                            // row appears only after the amount field changes and
                            // getUseDiyongInfos finds a voucher that qualifies.
                            useDiyongInfos = gson.fromJson(data.toString(), new TypeToken<List<UseDiyongInfo>>() {
                            }.getType());
                        }
                    } else {
                        Message msg = new Message();
                        msg.arg1 = 1002;
                        handler.sendMessage(msg);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }


        });
    }

    /**
     * 获取协议
     */
    private void getXieyi() {
        // Product type "60" loads a single "plan" agreement. Every other type loads a "service"
        // agreement and then a "loan" agreement, in that order.
        if (!protype.equals("60")) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("secretId", ToolUtils.ReadConfigStringData(this, Constants.SERCETID, ""));
            params.put("borrowId", borrowid);
            params.put("code", "service");
            params.put("fromplat", "android");
            params.put("skno", "110");
            // First of two chained requests. The "loan" request is sent only from inside this
            // success path, so if this call fails or returns a non-1 status, no agreements are
            // shown.
            OkHttpUtils.post().url(ToolUtils.getApiUrl(this) + "Trade/GetDetailContractUrlAndTitle").params(params).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {

                }

                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getInt("status") == 1) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            String title = data.getString("title");
                            String url = data.getString("url");
                            Map<String, String> xieyimap = new HashMap<String, String>();
                            xieyimap.put("TITLE", title);
                            xieyimap.put("URL", url);
                            // The "service" entry is added before the "loan" request starts, so
                            // when case 1004 renders the list it comes first.
                            xieyis.add(xieyimap);
                            Map<String, String> params = new HashMap<String, String>();
                            params.put("secretId", ToolUtils.ReadConfigStringData(TouziJineActivity.this, Constants.SERCETID, ""));
                            params.put("borrowId", borrowid);
                            params.put("code", "loan");
                            params.put("fromplat", "android");
                            params.put("skno", "110");
                            // Nested second request with code "loan". Its response also appends to
                            // xieyis, and only its success sends 1004, so both labels appear
                            // together. If this call fails, the "service" entry stays in the list
                            // but nothing is rendered.
                            OkHttpUtils.post().url(ToolUtils.getApiUrl(TouziJineActivity.this) + "Trade/GetDetailContractUrlAndTitle").params(params).build().execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e) {

                                }

                                @Override
                                public void onResponse(String response) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        if (jsonObject.getInt("status") == 1) {
                                            JSONObject data = jsonObject.getJSONObject("data");
                                            String title = data.getString("title");
                                            String url = data.getString("url");
                                            Map<String, String> xieyimap = new HashMap<String, String>();
                                            xieyimap.put("TITLE", title);
                                            xieyimap.put("URL", url);
                                            xieyis.add(xieyimap);
                                            Message msg = new Message();
                                            // 1004 is sent once per path, after all entries for
                                            // that path are in xieyis. The handler adds a label
                                            // for every entry present at that moment.
                                            msg.arg1 = 1004;
                                            handler.sendMessage(msg);
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                            });

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
        } else {
            // Type "60" path: one "plan" request, whose success adds its entry and sends 1004
            // directly.
            Map<String, String> params = new HashMap<String, String>();
            params.put("secretId", ToolUtils.ReadConfigStringData(this, Constants.SERCETID, ""));
            params.put("borrowId", borrowid);
            params.put("code", "plan");
            params.put("fromplat", "android");
            params.put("skno", "110");
            OkHttpUtils.post().url(ToolUtils.getApiUrl(this) + "Trade/GetDetailContractUrlAndTitle").params(params).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {

                }

                @Override
                public void onResponse(String response) {
                    LogUtils.i("LLLL", "sadasd" + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getInt("status") == 1) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            String title = data.getString("title");
                            String url = data.getString("url");
                            Map<String, String> xieyimap = new HashMap<String, String>();
                            xieyimap.put("TITLE", title);
                            xieyimap.put("URL", url);
                            xieyis.add(xieyimap);
                            Message msg = new Message();
                            msg.arg1 = 1004;
                            handler.sendMessage(msg);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    }

    //点击事件
    @Override
    public void click(View v) {
        // Dispatches on the clicked view id. The rate and voucher rows open the selection screen
        // without a login check; only the buy button checks login.
        switch (v.getId()) {
            case R.id.touzi_jiaxi_rl:
                //选择加息
                startUseRate("jiaxi");
                break;
            case R.id.touzi_diyong_rl:
                //选择抵用券
                startUseRate("diyong");
                break;
            case R.id.touzijine_buy:
                // Buying requires a logged-in user. Otherwise the user is sent to gesture
                // verification when a gesture password flag is stored, and to the login screen
                // when it is not. TouziBuy does not run in either of those cases.
                ToolUtils.CheckLogin(TouziJineActivity.this, new ToolUtils.CheckLoginListener() {
                    @Override
                    public void loginstate(boolean islogin) {
                        if (islogin) {
                            TouziBuy();
                        } else {
                            if (ToolUtils.ReadConfigBooleanData(TouziJineActivity.this, Constants.ISGESTUREPWD, false)) {
                                Intent intent = new Intent(TouziJineActivity.this, GestureVerifyActivity.class);
                                intent.putExtra("FORMECODE", "LOGIN");
                                startActivity(intent);
                            } else {
                                startActivity(new Intent(TouziJineActivity.this, LoginActivity.class));
                            }
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 获取奖励（加息券，抵用券）
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // 1001 is the request code used by startUseRate. Results for any other request code
            // are ignored.
            if (requestCode == 1001) {
                // A result with no extras counts as "nothing used" because isnouse defaults to
                // true, which makes it clear the selection of the matching kind. ischange defaults
                // to false, so a kept selection that is not flagged as changed leaves everything
                // as it was.
                boolean isnouse = data.getBooleanExtra("isnouse", true);
                boolean ischange = data.getBooleanExtra("ischange", false);
                if (!isnouse) {
                    if (ischange) {
                        // resultCode tells the two kinds apart: 2001 returns a rate boost and 2002
                        // returns a voucher. For both, the extras "rateid" and "rate" carry the id
                        // and the value.
                        if (resultCode == 2001) {//加息
                            rateUserInfoID = data.getStringExtra("rateid");
                            ratemoney = data.getStringExtra("rate");
                            Map<String, String> rate = new HashMap<String, String>();
                            rate.put("rate", ratemoney);
                            rate.put("id", rateUserInfoID);

                            Message msg = new Message();
                            msg.arg1 = 1001;
                            msg.obj = rate;
                            handler.sendMessage(msg);
                        } else if (resultCode == 2002) {//抵用券
                            // For a voucher, the "rate" extra holds the voucher amount. It is
                            // stored as amountmoney and handed to case 1003, which shows it and
                            // recomputes the recharge shortfall.
                            prizeUserID = data.getStringExtra("rateid");
                            amountmoney = data.getStringExtra("rate");
                            Map<String, String> rate = new HashMap<String, String>();
                            rate.put("amount", amountmoney);
                            rate.put("id", prizeUserID);

                            Message msg = new Message();
                            msg.arg1 = 1003;
                            msg.obj = rate;
                            handler.sendMessage(msg);

                        }

                    }
                } else {
                    // Clearing a selection resets the id to "0", so TouziBuy sends no boost or
                    // voucher.
                    if (resultCode == 2001) {
                        rateUserInfoID = "0";
                        touzi_jiaxi_txt.setText("");
                        Message msg = new Message();
                        msg.arg1 = 1000;
                        handler.sendMessage(msg);
                    } else if (resultCode == 2002) {
                        prizeUserID = "0";
                        // The voucher text is set to "0" rather than left empty, so the
                        // Double.parseDouble calls in cases 1002, 1003 and 1008 read it as a zero
                        // voucher instead of failing.
                        touzi_diyong_txt.setText("0");
                        Message msg = new Message();
                        msg.arg1 = 1002;
                        handler.sendMessage(msg);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取可用余额
     */
    private void getUsableAmount() {
        // Loads the user's asset summary. Only usableAmount from the first data element is used.
        Map<String, String> params = new HashMap<String, String>();
        params.put("secretId", ToolUtils.ReadConfigStringData(this, Constants.SERCETID, ""));
        params.put("fromplat", "android");
        params.put("skno", "110");
        OkHttpUtils.post().url(ToolUtils.getApiUrl(this) + "Trade/GetMyAsset").params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    if (status == 1) {
                        JSONArray data = jsonObject.getJSONArray("data");
                        if (data.length() > 0) {
                            // An empty data array sends nothing, so the balance text keeps its
                            // layout value. Later shortfall calculations then parse that value.
                            JSONObject usablemoney = data.getJSONObject(0);
                            String usableAmount = usablemoney.getString("usableAmount");
                            Message msg = new Message();
                            msg.arg1 = 1005;
                            msg.obj = usableAmount;
                            handler.sendMessage(msg);
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * 进行购买
     */
    private void TouziBuy() {
        // The checks run in order: an empty amount is rejected first, then an unticked agreement
        // box. Only when both pass is the loading dialog shown and a request sent.
        if (touzi_jine_ed.getText().toString().equals("")) {
            showShortToast("请输入购买金额");
        } else if (!touzi_xieyi_cb.isChecked()) {
            showShortToast("请阅读并同意协议");
        } else {
            flippingLoadingDialog.show();
            // Type "60" goes to Trade/PlanInvestDo with its own parameter names. Every other type
            // goes to Trade/BuyProduct.
            if (!protype.equals("60")) {
                Map<String, String> params = new HashMap<String, String>();
                params.put("secretId", ToolUtils.ReadConfigStringData(this, Constants.SERCETID, ""));
                params.put("borrowId", borrowid);
                // Type "20" always sends "0" for both ids, whatever the user picked. The handler
                // also hides both rows for that type.
                if (!protype.equals("20")) {
                    params.put("rateUserInfoID", rateUserInfoID);
                    params.put("prizeUserID", prizeUserID);
                } else {
                    //新手标
                    params.put("rateUserInfoID", "0");
                    params.put("prizeUserID", "0");
                }

                // The amount is sent exactly as typed, with no trimming or number parsing.
                params.put("money", touzi_jine_ed.getText().toString());
                params.put("fromplat", "android");
                params.put("skno", "110");
                OkHttpUtils.post().url(ToolUtils.getApiUrl(this) + "Trade/BuyProduct").params(params).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        flippingLoadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.i("LLLL", "buy  " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // status, detail and redirect are read before any branch. If any one
                            // is missing, parsing stops in the catch and the user sees no toast,
                            // only the dialog closing.
                            int state = jsonObject.getInt("status");
                            String details = jsonObject.getString("detail");
                            String redirect = jsonObject.getString("redirect");
                            if (state == 1) {
                                int code = jsonObject.getInt("code");
                                // Code 2001 opens the recharge screen. It passes the server's
                                // rechargeAmount and orderKey, together with the same success
                                // extras the success screen uses, and closes this screen.
                                if (code == 2001) {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    Intent intent = new Intent(TouziJineActivity.this, ChongZhiActivity.class);
                                    Bundle b = new Bundle();
                                    b.putString("rechargeAmount", data.getString("rechargeAmount"));
                                    b.putString("orderKey", data.getString("orderKey"));
                                    b.putString("SUCCESS_REDIRECT", redirect);
                                    b.putString("SUCCESS_CHANPIN", proname);
                                    b.putString("SUCCESS_BIDID", borrowid);
                                    b.putString("SUCCESS_PRODUCTTYPE",protype);
                                    b.putString("SUCCESS_OPERATETYPE","1");
                                    b.putString("SUCCESS_JINE",touzi_jine_ed.getText().toString());
                                    b.putString("SUCCESS_TISHI","恭喜您成功投资！");
                                    intent.putExtras(b);
                                    startActivity(intent);
                                    finish();
                                } else if (code == 0) {
                                    //直接投资成功，跳转成功页面
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    String s = "";

                                    // A null or missing ThisScore is sent to the success screen as
                                    // "0" points.
                                    if (data.isNull("ThisScore")) {
                                        s = "0";
                                    } else {
                                        s = data.getString("ThisScore");
                                    }
                                    Intent intent = new Intent(TouziJineActivity.this, SucessActivity.class);
                                    Bundle b = new Bundle();
                                    b.putString("SUCCESS_CHANPIN", proname);
                                    b.putString("SUCCESS_TISHI", "恭喜您成功投资！");
                                    b.putString("SUCCESS_BIDID", borrowid);
                                    b.putString("SUCCESS_REDIRECT", redirect);
                                    b.putString("SUCCESS_JIFEN", s);
                                    b.putString("SUCCESS_OPERATETYPE","1");
                                    b.putString("SUCCESS_PRODUCTTYPE",protype);
                                    b.putString("SUCCESS_JINE",touzi_jine_ed.getText().toString());
                                    intent.putExtras(b);
                                    // Unlike the recharge branch, the direct-success branch opens
                                    // the success screen without finishing this one.
                                    startActivity(intent);
                                } else {
                                    showShortToast(details);
                                }
                            } else {
                                showShortToast(details);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // On a parse error the dialog is dismissed here and again in finally.
                            // It is closed after every response, whatever the outcome.
                            flippingLoadingDialog.dismiss();
                        } finally {
                            flippingLoadingDialog.dismiss();
                        }

                    }
                });
            } else {
                Map<String, String> params = new HashMap<String, String>();
                params.put("secretId", ToolUtils.ReadConfigStringData(this, Constants.SERCETID, ""));
                params.put("id", borrowid);
                // The plan endpoint takes "id", "rateUserId" and "prizeUserId". BuyProduct takes
                // "borrowId", "rateUserInfoID" and "prizeUserID". The ids are passed as they stand
                // for this type.
                params.put("rateUserId", rateUserInfoID);
                params.put("prizeUserId", prizeUserID);
                params.put("money", touzi_jine_ed.getText().toString());
                params.put("fromplat", "android");
                params.put("skno", "110");
                OkHttpUtils.post().url(ToolUtils.getApiUrl(this) + "Trade/PlanInvestDo").params(params).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        flippingLoadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.i("LLLL", response + "    xchognzhi");
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int state = jsonObject.getInt("status");
                            String details = jsonObject.getString("detail");
                            String redirect = jsonObject.getString("redirect");
                            if (state == 1) {
                                int code = jsonObject.getInt("code");
                                if (code == 2001) {
                                    //去充值页面
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    Intent intent = new Intent(TouziJineActivity.this, ChongZhiActivity.class);
                                    Bundle b = new Bundle();
                                    b.putString("rechargeAmount", data.getString("rechargeAmount"));
                                    b.putString("orderKey", data.getString("orderKey"));
                                    b.putString("SUCCESS_REDIRECT", redirect);
                                    b.putString("SUCCESS_CHANPIN", proname);
                                    b.putString("SUCCESS_BIDID", borrowid);
                                    b.putString("SUCCESS_PRODUCTTYPE",protype);
                                    b.putString("SUCCESS_OPERATETYPE","1");
                                    b.putString("SUCCESS_JINE",touzi_jine_ed.getText().toString());
                                    b.putString("SUCCESS_TISHI","恭喜您成功投资！");
                                    intent.putExtras(b);
                                    startActivity(intent);
                                    finish();
                                } else if (code == 0) {
                                    //直接预约成功，跳转成功页面
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    String s = "";

                                    if (data.isNull("ThisScore")) {
                                        s = "0";
                                    } else {
                                        s = data.getString("ThisScore");
                                    }
                                    Intent intent = new Intent(TouziJineActivity.this, SucessActivity.class);
                                    Bundle b = new Bundle();
                                    b.putString("SUCCESS_CHANPIN", proname);
                                    // The plan path uses the same result handling as the purchase
                                    // path, except for the success prompt text shown here.
                                    b.putString("SUCCESS_TISHI", "恭喜您成功预约！");
                                    b.putString("SUCCESS_BIDID", borrowid);
                                    b.putString("SUCCESS_REDIRECT", redirect);
                                    b.putString("SUCCESS_JIFEN", s);
                                    b.putString("SUCCESS_OPERATETYPE","1");
                                    b.putString("SUCCESS_PRODUCTTYPE",protype);
                                    b.putString("SUCCESS_JINE",touzi_jine_ed.getText().toString());
                                    intent.putExtras(b);
                                    startActivity(intent);

                                } else {
                                    showShortToast(details);

                                }

                            } else {

                                showShortToast(details);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // The dialog is dismissed after every plan response, including parse
                            // failures. onError dismisses it on network failure.
                            flippingLoadingDialog.dismiss();
                        }

                    }
                });
            }


        }
    }

    /**
     * @param type 去使用奖励
     */
    private void startUseRate(String type) {
        // Opens UseRateActivity with the kind ("jiaxi" or "diyong"), the amount as currently
        // typed, and the product id and type. The amount can be empty when nothing has been
        // entered yet.
        Intent intent = new Intent(this, UseRateActivity.class);
        Bundle b = new Bundle();
        b.putString("type", type);
        b.putString("touzijine", touzi_jine_ed.getText().toString());
        b.putSerializable("productId", borrowid);
        b.putSerializable("productType", protype);
        intent.putExtras(b);
        // Request code 1001 is the only code onActivityResult acts on.
        startActivityForResult(intent, 1001);

    }

    // 数据更新成功
    public Handler handler = new Handler() {
        // arg1 selects the update: 1000 and 1001 hide or show the rate boost, 1002 and 1003 hide
        // or show the voucher, 1004 renders the agreements, 1005 sets the balance, 1007 sets the
        // available amount, and 1008 handles an amount change. Every shortfall calculation reads
        // the balance and voucher from the TextViews, not from fields.
        public void handleMessage(android.os.Message msg) {
            switch (msg.arg1) {
                // Hides the rate row only. rateUserInfoID is not touched here; onActivityResult
                // resets it before sending this code.
                case 1000:
                    //无加息
                    touzi_jiaxi_rl.setVisibility(View.GONE);
                    break;
                // Stores the boost id and rate from the map, even for type "20" where the row is
                // hidden. TouziBuy ignores them for that type.
                case 1001:
                    if(protype.equals("20")){
                        //新手标
                        touzi_jiaxi_rl.setVisibility(View.GONE);
                    }else {
                        touzi_jiaxi_rl.setVisibility(View.VISIBLE);
                    }
                    Map<String, String> rateInfo = (Map<String, String>) msg.obj;
                    rateUserInfoID = rateInfo.get("id");
                    ratemoney = rateInfo.get("rate");
                    touzi_jiaxi_txt.setText("+" + ratemoney + "%");
                    break;
                // The shortfall is amount minus voucher minus balance. It is shown only when
                // positive and is recomputed here with the voucher text as it stands.
                case 1002:
                    //隐藏抵用券
                    touzi_diyong_rl.setVisibility(View.GONE);
                    try {
                        // The amount is parsed as an int, so decimal input such as "100.5" throws.
                        // The catch below then hides the recharge row and sets its text to "0".
                        int edjine = Integer.parseInt(touzi_jine_ed.getText().toString().trim());
                        double myyue = Double.parseDouble(touzi_keyongyue.getText().toString().trim());
                        double diyong = Double.parseDouble(touzi_diyong_txt.getText().toString().trim());
                        LogUtils.i("LLLL", "edjine=" + edjine + "myyue=" + myyue + "diyong=" + diyong);
                        // With a balance of 500.0, a voucher of 20 and an amount of 1000, 500 + 20
                        // − 1000 < 0, so the row shows "480.00". With an amount of 520 the sum is
                        // exactly 0 and the row is hidden.
                        if (myyue + diyong - edjine >= 0) {
                            touzi_xuyaochongzhi_rl.setVisibility(View.GONE);
                        } else {
                            touzi_xuyaochongzhi_rl.setVisibility(View.VISIBLE);
                            touzi_xuyaochongzhi.setText("" + String.format("%.2f", edjine - diyong - myyue));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        touzi_xuyaochongzhi_rl.setVisibility(View.GONE);
                        touzi_xuyaochongzhi.setText("0");
                    }
                    break;
                // A voucher was chosen, either by the user in onActivityResult or as the first
                // qualifying voucher from the text watcher. The voucher is stored, then the
                // shortfall is recomputed the same way as in case 1002.
                case 1003:
                    //有抵用券
                    if(protype.equals("20")){
                        //新手标
                        touzi_diyong_rl.setVisibility(View.GONE);
                    }else {
                        touzi_diyong_rl.setVisibility(View.VISIBLE);
                    }
                    Map<String, String> diYongInfo = (Map<String, String>) msg.obj;
                    prizeUserID = diYongInfo.get("id");
                    amountmoney = diYongInfo.get("amount");
                    // Writing the amount into the TextView first lets the parse just below, and
                    // later ones in 1002 and 1008, use the new voucher value.
                    touzi_diyong_txt.setText(amountmoney);
                    try {
                        int edjine = Integer.parseInt(touzi_jine_ed.getText().toString().trim());
                        double myyue = Double.parseDouble(touzi_keyongyue.getText().toString().trim());
                        double diyong = Double.parseDouble(touzi_diyong_txt.getText().toString().trim());
                        LogUtils.i("LLLL", "edjine=" + edjine + "myyue=" + myyue + "diyong=" + diyong);
                        if (myyue + diyong - edjine >= 0) {
                            touzi_xuyaochongzhi_rl.setVisibility(View.GONE);
                        } else {
                            touzi_xuyaochongzhi_rl.setVisibility(View.VISIBLE);
                            touzi_xuyaochongzhi.setText("" + String.format("%.2f", edjine - diyong - myyue));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        touzi_xuyaochongzhi_rl.setVisibility(View.GONE);
                        touzi_xuyaochongzhi.setText("0");
                    }
                    break;
                // Adds one blue 12sp label per agreement to the container, in list order. Labels
                // are appended, never cleared.
                case 1004:
                    //显示协议
                    for (final Map<String, String> xieyi : xieyis) {
                        // Each label captures its own map entry, so a tap opens that agreement's
                        // URL.
                        TextView textView = new TextView(TouziJineActivity.this);
                        textView.setText("《" + xieyi.get("TITLE") + "》");
                        textView.setTextSize(12);
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the web view with the agreement title and URL. The other
                                // product keys are set to empty strings and PAGETYPE is "xieyi".
                                Intent intent = new Intent(TouziJineActivity.this, WebViewActivity.class);
                                Bundle b = new Bundle();

                                b.putString("WEB_TITLE", xieyi.get("TITLE"));
                                b.putString("WEB_PRONAME", "");
                                b.putString("WEB_BORROWID", "");
                                b.putString("WEB_DETAILSURL", xieyi.get("URL"));
                                b.putString("NEEDAMOUNT", "");
                                b.putString("WEB_RATE", "");
                                b.putString("WEB_DATE", "");
                                b.putString("WEB_PROTYPE", "");
                                b.putString("WEB_PROSTATE", "");
                                b.putString("PAGETYPE", "xieyi");

                                intent.putExtras(b);
                                startActivity(intent);
                            }
                        });
                        textView.setTextColor(getResources().getColor(R.color.blue));
                        touzi_xieyi_lab_ll.addView(textView);
                    }
                    break;
                // The balance text is set in both branches, so later parses always read the server
                // value, even when the row is hidden.
                case 1005:
                    //设置余额
                    try {
                        String usableAmount = msg.obj.toString();
                        // Only the exact string "0.0" hides the row. A balance reported as "0" or
                        // "0.00" keeps it visible.
                        if (usableAmount.trim().equals("0.0")) {
                            //隐藏可用余额
                            touzi_keyongyue_rl.setVisibility(View.GONE);
                            touzi_keyongyue.setText(usableAmount);
                        } else {
                            //显示可用余额
                            touzi_keyongyue_rl.setVisibility(View.VISIBLE);
                            touzi_keyongyue.setText(usableAmount);

                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    break;
                // Fired after getXinshouDetails replaces needamount with the server value.
                case 1007:
                    touzijine_ketoujine_tv.setText("可投资金额："+needamount+"元");
                    break;
                // Sent by the text watcher on every edit, carrying the new text or the Integer 0
                // when the field is emptied. It recomputes the shortfall and the expected yield.
                case 1008:
                    LogUtils.i("LLLL","接收");
                    try {
                        // Same int parse as in 1002, so a decimal amount falls into the catch.
                        // That sets the yield to "0.0" and hides the recharge row.
                        int edjine = Integer.parseInt(msg.obj.toString().trim());
                        double myyue = Double.parseDouble(touzi_keyongyue.getText().toString().trim());
                        double diyong = Double.parseDouble(touzi_diyong_txt.getText().toString().trim());
                        if (myyue + diyong - edjine >= 0) {
                            touzi_xuyaochongzhi_rl.setVisibility(View.GONE);
                        } else {
                            touzi_xuyaochongzhi_rl.setVisibility(View.VISIBLE);
                            touzi_xuyaochongzhi.setText("" + String.format("%.2f", edjine - diyong - myyue));
                        }

                        // Yield = amount × rate/100 × period/12. For an amount of 10000, rate "8"
                        // and date "6", that is 10000 × 0.08 × 0.5 = 400.00. A null or non-numeric
                        // rate or date also ends in the catch.
                        double yuqishouyi = Double.parseDouble(msg.obj.toString().trim()) * (Double.parseDouble(rate) / 100) * (Double.parseDouble(date) / 12);
                        //设置预期收益
                        touzi_shouyi_money.setText(String.format("%.2f", yuqishouyi));

                    } catch (Exception e) {
                        // Any parse failure resets all three outputs together, so no stale yield
                        // or shortfall stays on screen.
                        e.printStackTrace();
                        touzi_xuyaochongzhi_rl.setVisibility(View.GONE);
                        touzi_shouyi_money.setText("0.0");
                        touzi_xuyaochongzhi.setText("0");
                    }
                    break;
            }
        }
    };
    /**
     * Adds nothing beyond the BaseActivity behaviour.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initListener() {
        // The back button in the header closes this screen. The header's other button does
        // nothing.
        headView.setTopviewClickListener(new HeadView.TopviewClickListener() {
            @Override
            public void backClickListener() {
                finish();
            }

            @Override
            public void operatorClickListener() {

            }

        });
        // Only onTextChanged does any work. Each change queues a 1008 recalculation, then re-picks
        // the voucher.
        touzi_jine_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // A non-empty change re-runs voucher matching. An empty field only sends 1008 with
                // 0, which gives a yield of 0.00 and no shortfall.
                if (!s.toString().equals("")) {
                    LogUtils.i("LLLL","发消息");
                    // obtainMessage takes a message bound to this handler. The 1008 message is
                    // queued before the 1003 below, so its shortfall uses the old voucher text and
                    // the 1003 case then corrects it.
                    Message msg=handler.obtainMessage();
                    msg.arg1=1008;
                    msg.obj=s;
                    handler.sendMessage(msg);
                    List<UseDiyongInfo> useDiyongInfoList = getUseDiyongInfos(s.toString());
                    // The first qualifying voucher in server order is chosen automatically. This
                    // replaces any voucher the user picked before, each time the amount changes.
                    if (useDiyongInfoList.size() > 0) {
                        UseDiyongInfo diyong = useDiyongInfoList.get(0);
                        Map<String, String> diyongInfo = new HashMap<String, String>();
                        String amount = diyong.getAmount();
                        String id = diyong.getId();
                        diyongInfo.put("amount", amount);
                        diyongInfo.put("id", id);
                        Message msg1 = new Message();
                        msg1.arg1 = 1003;
                        msg1.obj = diyongInfo;
                        handler.sendMessage(msg1);
                    } else {
                        //隐藏抵用券
                        touzi_diyong_rl.setVisibility(View.GONE);
                        // With no qualifying voucher the row is hidden and the id cleared. The
                        // voucher TextView keeps its last amount, which later shortfall
                        // calculations still read.
                        prizeUserID = "0";
                    }
                }else {
                    // msg.obj is the Integer 0 here, which case 1008 reads through toString() as
                    // "0".
                    Message msg=handler.obtainMessage();
                    msg.arg1=1008;
                    msg.obj=0;
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 计算获取可用抵用券
     *
     * @param edjine
     * @return
     */
    private List<UseDiyongInfo> getUseDiyongInfos(String edjine) {
        // Returns the stored vouchers whose threshold the amount meets. The threshold is
        // inclusive: an amount of 100 matches a startAmount of "100".
        List<UseDiyongInfo> useDiyongInfoList = new ArrayList<UseDiyongInfo>();
        double jine;
        try {
            jine = Double.parseDouble(edjine);
        } catch (NumberFormatException e) {
            return useDiyongInfoList;
        }
        for (int i = 0; i < useDiyongInfos.size(); i++) {
            UseDiyongInfo useDiyongInfo = new UseDiyongInfo();
            // The threshold is truncated to an int, so a startAmount of "99.9" becomes 99 and an
            // amount of 99.5 qualifies. A non-numeric startAmount throws out of this method.
            int startamount = (int) Double.parseDouble(useDiyongInfos.get(i).getStartAmount());
            LogUtils.i("LLLL", startamount + "    startamount");
            // edjine is read as a decimal; text that is not a number matches no voucher. Vouchers
            // keep server order, so the caller's first match is the first qualifying voucher in
            // that order.
            if (jine >= startamount) {
                useDiyongInfo = useDiyongInfos.get(i);
                useDiyongInfoList.add(useDiyongInfo);
            }
        }
        return useDiyongInfoList;
    }

    @Override
    protected void initData() {
        // The loading dialog covers only the login check. Both branches below dismiss it as soon
        // as that check answers.
        flippingLoadingDialog.show();
        touzijine_ketoujine_tv.setText("可投资金额" + needamount+"元");
        touzijine_buy.setText(bottombtntxt);
        // The data loads run only for a logged-in user. Otherwise the same gesture-or-login
        // redirect as the buy button is used, and the screen keeps only the Intent values.
        ToolUtils.CheckLogin(this, new ToolUtils.CheckLoginListener() {
            @Override
            public void loginstate(boolean islogin) {
                if (islogin) {
                    //已经登录
                    getJiaxi();
                    // These calls only start asynchronous requests. Their responses can arrive in
                    // any order, and each one updates the screen on its own through the handler.
                    getDiyong();
                    getXieyi();
                    getUsableAmount();
                    getXinshouDetails();
                    // Dismissed right after the requests start, not when they finish, so the
                    // fields fill in after the dialog is gone.
                    flippingLoadingDialog.dismiss();
                } else {
                    flippingLoadingDialog.dismiss();
                    if (ToolUtils.ReadConfigBooleanData(TouziJineActivity.this, Constants.ISGESTUREPWD, false)) {
                        Intent intent = new Intent(TouziJineActivity.this, GestureVerifyActivity.class);
                        intent.putExtra("FORMECODE", "LOGIN");
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(TouziJineActivity.this, LoginActivity.class));
                    }
                }
            }
        });
    }

}
