/*
 * Lets a user buy into a transferred loan by entering a principal amount. On start it sends two
 * independent requests: one loads the loan's transfer details and the other loads the user's
 * usable balance. They fill shared fields (bought principal, limit, unpaid interest, remaining
 * markup, protocol links) and views. Each edit of the amount field posts a message to the handler,
 * which scales those figures by the typed amount and shows how much must be recharged. The buy
 * button checks login, submits the amount and the displayed payable total, and routes to the
 * recharge or success screen by the response code.
 */
package com.fenvivex.hurong.trade.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.base.ManageActivity;
import com.fenvivex.hurong.base.SucessActivity;
import com.fenvivex.hurong.base.WebViewActivity;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.personal.activity.ChongZhiActivity;
import com.fenvivex.hurong.personal.activity.LoginActivity;
import com.fenvivex.hurong.shoushimima.GestureVerifyActivity;
import com.fenvivex.hurong.utils.Constants;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.ToolUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BuyPaymentActivity extends BaseActivity {

   private HeadView buypayment_headview;

    private Button buypayment_buy_btn;
    private EditText buypayment_monetary_ed;
    private TextView  buypayment_xianzhi_tv;//可买本金限制
    private TextView  buypayment_sum_tv;//累计收益
    private TextView  buypayment_shiji_sum_tv;//实付款
    private TextView  buypayment_benjin_tv;//已购本金
    //可用余额
    private TextView buypayment_keyongnumber_tv;

    /**
     * Principal from the detail response and the divisor of every ratio in the handler, so the
     * derived views only make sense once it is loaded.
     */
    private double yigouNumber;//已购本金
    private String qitouNumber;//起投金额
    private String dizengNumber;//递增金额

    /**
     * Last amount the handler parsed from the input field; 0 after the field is cleared.
     */
    private double number;
    /**
     * Kept as strings and parsed again on every edit; the handler does nothing until all three are
     * non-null, which only happens after the detail response has also set yigouNumber.
     */
    private String kemaibenjixianzhi;//可买本金限制
    private String weishoulixi;//未收利息
    private String shengyujiajia;//剩余加价
    private TextView buypayment_xinxi_protocol_tv;//信息协议
    private TextView buypayment_zhaiqun_protocol_tv;//债权转让协议
    private String xinxi_url;//信息协议
    private String zhaiquan_url;//债权协议
    private RelativeLayout buypay_xuyaochongzhi_rl;
    private TextView buypay_xuyaochongzhi;


    //传标的borrowID
    private String borrowid;
    private String mtltle;

    /**
     * Bound to the looper of the thread that constructs the activity (the main thread), so it can
     * update views; only messages with arg1 1001 have any effect.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.arg1) {
                case 1001:
                    // obj is either the typed CharSequence or the Integer 0 sent when the field is
                    // emptied; both pass through toString.
                    number = Double.parseDouble(msg.obj.toString());
                    if (kemaibenjixianzhi == null || weishoulixi == null || shengyujiajia == null) {
                        break;
                    }
                    // "#.##" keeps at most two decimals and drops trailing zeros, so 1020.00 is
                    // shown as 1020.
                    DecimalFormat df=new DecimalFormat("#.##");
                    // Each figure is the loan's figure scaled by typed amount / bought principal.
                    // Example: principal 10000, limit 5000, unpaid interest 800, markup 200, input
                    // 1000 gives ratio 0.1, so limit 500, interest 80, payable 1000 + 20 = 1020.
                    buypayment_xianzhi_tv.setText("" + (df.format( Double.parseDouble(kemaibenjixianzhi) / (yigouNumber) * (number))));
                    buypayment_sum_tv.setText(df.format(number / (yigouNumber) * Double.parseDouble(weishoulixi)));

                    // Payable is the input plus its share of the remaining markup; this formatted
                    // text is later sent as totalAmount, so its rounding is what the server
                    // receives.
                    buypayment_shiji_sum_tv.setText(df.format(number / (yigouNumber) * (Double.parseDouble(shengyujiajia)) + number));
                    // Compares the payable just shown with the balance text written by
                    // getUsableAmount: with balance 900 and payable 1020 the row appears showing
                    // 120.00; with balance 1500 it is hidden.
                    try{
                        double edjine=Double.parseDouble(buypayment_shiji_sum_tv.getText().toString().trim());
                        double myyue=Double.parseDouble(buypayment_keyongnumber_tv.getText().toString().trim());
                        if((myyue-edjine)>=0){
                            buypay_xuyaochongzhi_rl.setVisibility(View.GONE);
                        }else {
                            buypay_xuyaochongzhi_rl.setVisibility(View.VISIBLE);
                            buypay_xuyaochongzhi.setText(""+String.format("%.2f", edjine-myyue));
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        // If either text is not a number, for example before the balance has
                        // arrived, the shortfall row is hidden and reset to 0.
                        buypay_xuyaochongzhi_rl.setVisibility(View.GONE);
                        buypay_xuyaochongzhi.setText("0");
                    }
                    break;
            }
            if (msg.arg1 == 1001) {
                LogUtils.i("SSY", "number" + number + "yigouNumber" + yigouNumber + "shengyujiajia" + shengyujiajia);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_payment;
    }

    /**
     * Binds the views and reads the loan id; the activity must be started with extras holding
     * WEB_BORROWID, as BuyXiangActivity does, because getExtras() is dereferenced directly.
     */
    @Override
    protected void initValues() {
        // Registers this instance with ManageActivity under the key "BuyPaymentActivity".
        ManageActivity.addActiviy("BuyPaymentActivity", BuyPaymentActivity.this);
        buypayment_headview=(HeadView)findViewById(R.id.buypayment_headview);
        buypayment_buy_btn=(Button)findViewById(R.id.buypayment_buy_btn);
        buypayment_monetary_ed=(EditText)findViewById(R.id.buypayment_monetary_ed);
        buypayment_benjin_tv=(TextView)findViewById(R.id.buypayment_benjin_tv);
        buypayment_xianzhi_tv=(TextView)findViewById(R.id.buypayment_xianzhi_tv);
        buypayment_sum_tv=(TextView)findViewById(R.id.buypayment_sum_tv);
        buypayment_shiji_sum_tv=(TextView)findViewById(R.id.buypayment_shiji_sum_tv);
        buypayment_keyongnumber_tv=(TextView)findViewById(R.id.buypayment_keyongnumber_tv);
        buypayment_xinxi_protocol_tv=(TextView)findViewById(R.id.buypayment_xinxi_protocol_tv);
        buypayment_zhaiqun_protocol_tv=(TextView)findViewById(R.id.buypayment_zhaiqun_protocol_tv);
        buypay_xuyaochongzhi=(TextView)findViewById(R.id.buypay_xuyaochongzhi);
        buypay_xuyaochongzhi_rl=(RelativeLayout)findViewById(R.id.buypay_xuyaochongzhi_rl);

        //获取传过来的id
        borrowid = getIntent().getExtras().getString("WEB_BORROWID");

    }

    /**
     * Loads the transfer detail for borrowid and stores the figures the handler scales; request
     * errors are ignored, leaving the fields null so edits to the amount change nothing.
     */
    private void getBuyPayDetail() {
        Map<String,String> params=new HashMap<String,String>();
        params.put("transferBorrowId",borrowid);
        params.put("fromplat","android");
        params.put("skno","110");
        OkHttpUtils.post().url(ToolUtils.getApiUrl(this)+ "Transfer/GetBuyPayDetail").params(params).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse( String response) {
                        LogUtils.i("LLLL",response+"borrowid="+borrowid);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int state = jsonObject.getInt("status");
                            // The value is discarded, but getString throws if "detail" is missing,
                            // and the catch then skips every field below.
                            jsonObject.getString("detail");
                            if (state==1){
                                JSONArray newslist = jsonObject.getJSONArray("data");
                                // opt(0) returns null for an empty array, so an empty data list
                                // leaves all figures unset.
                                JSONObject newsObject = (JSONObject) newslist.opt(0);
                                if (newsObject == null) {
                                    return;
                                }
                                // Set before the three strings below, which lets the handler's
                                // null check stand in for a loaded principal.
                                yigouNumber = newsObject.getDouble("amount");//已购本金
                                LogUtils.i("SSY",""+yigouNumber);
                                // Concatenating a double always shows a decimal part, e.g.
                                // 10000.0元.
                                buypayment_benjin_tv.setText(yigouNumber+"元");//设置已购本金
                                qitouNumber = newsObject.getString("minBidAmount");//起投金额
                                dizengNumber =newsObject.getString("addedBidAmount") ;//递增金额
                                // Round-trips through Double, so "5000" is stored as "5000.0" and
                                // parsed again by the handler.
                                kemaibenjixianzhi = ""+Double.parseDouble(newsObject.getString("amountPresent"));//可买本金限制
                                weishoulixi = newsObject.getString("allRepayAmount");//未收利息
                                shengyujiajia = newsObject.getString("nowTransferAddMoney");//剩余加价
                                // The minimum and step amounts are only shown as a hint here.
                                buypayment_monetary_ed.setHint(qitouNumber+"元起投 "+dizengNumber+"元递增");
                                buypayment_xinxi_protocol_tv.setText(newsObject.getString("serviceName"));
                                buypayment_zhaiqun_protocol_tv.setText(newsObject.getString("transferName"));
                                // Protocol links opened by click(); null until this response has
                                // been parsed.
                                xinxi_url=newsObject.getString("serviceURL");
                                zhaiquan_url= newsObject.getString("transferURL");
                                mtltle=newsObject.getString("title");
                                LogUtils.i("LLLL",response+"mtltle="+mtltle);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * 获取可用余额
     */
    private void getUsableAmount(){
        // Fetches the user's assets with the stored secretId and writes usableAmount into the
        // balance view, where the handler reads it back as text; an empty data array or a failed
        // request leaves the view unchanged.
        Map<String,String> params=new HashMap<String,String>();
        params.put("secretId",ToolUtils.ReadConfigStringData(this,Constants.SERCETID,""));
        params.put("fromplat", "android");
        params.put("skno","110");
        OkHttpUtils.post().url(ToolUtils.getApiUrl(this) +"Trade/GetMyAsset").params(params).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            if (status ==1){
                                JSONArray jsonarr=jsonObject.getJSONArray("data");
                                if (jsonarr.length()>0){
                                    JSONObject newsObject = (JSONObject) jsonarr.getJSONObject(0);
                                    String usableAmount=newsObject.getString("usableAmount");//可用余额
                                    buypayment_keyongnumber_tv.setText(usableAmount);
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * 购买接口
     */
    private  void BuyTransferBorrowDo(){
        // Submits the purchase: amount is the raw field text and totalAmount the payable text the
        // handler last formatted, so both reflect the latest edit; both coupon ids are fixed at
        // "0".
        Map<String,String> params=new HashMap<String,String>();
        params.put("secretId", ToolUtils.ReadConfigStringData(this, Constants.SERCETID,""));
        params.put("transferBorrowId",borrowid);//标的ID（必填）
        params.put("amount",buypayment_monetary_ed.getText().toString());//购买本金（必填）
        params.put("totalAmount",buypayment_shiji_sum_tv.getText().toString());
        params.put("rateUserID","0");//加息券id（可选）
        params.put("prizeUserID","0");//红包id（可选）
        params.put("fromplat","android");
        params.put("skno","110");
        OkHttpUtils.post().url(ToolUtils.getApiUrl(this)+ "Transfer/BuyTransferBorrowDo").params(params).build()
                .execute(new StringCallback() {
                    // A transport failure only shows a toast and keeps this screen open.
                    @Override
                    public void onError(Call call, Exception e) {
                        showShortToast("网络异常，请稍后查看购买结果");

                    }

                    @Override
                    public void onResponse( String response) {
                        LogUtils.i("LLLL",response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int state = jsonObject.getInt("status");
                            String detail = jsonObject.getString("detail");
                            // redirect and data are read for every status, so if either is missing
                            // the JSONException skips the toast below.
                            String redirects = jsonObject.getString("redirect");
                            JSONObject data = jsonObject.getJSONObject("data");
                            if (state==1){
                                // Within status 1, code 2001 opens ChongZhiActivity with the
                                // recharge amount, order key and the same purchase details the
                                // success screen receives; code 0 opens SucessActivity; other
                                // codes only show the toast.
                                int code = jsonObject.getInt("code");
                                if (code==2001) {//充值
                                    Intent intent = new Intent(BuyPaymentActivity.this, ChongZhiActivity.class);
                                    Bundle b = new Bundle();
                                    b.putString("rechargeAmount", data.getString("rechargeAmount"));
                                    b.putString("orderKey", data.getString("orderKey"));
                                    b.putString("SUCCESS_REDIRECT", redirects);//跳哪里？
                                    b.putString("SUCCESS_CHANPIN", mtltle);//购买的产品名称
                                    b.putString("SUCCESS_BIDID", borrowid);//购买的标的id
                                    b.putString("SUCCESS_PRODUCTTYPE", "50");//购买的产品类型
                                    b.putString("SUCCESS_OPERATETYPE", "5");//购买的操作类型
                                    b.putString("SUCCESS_JINE",buypayment_monetary_ed.getText().toString()); //购买金额
                                    b.putString("SUCCESS_TISHI", "恭喜您成功投资！");
                                    intent.putExtras(b);
                                    startActivity(intent);
                                    finish();
                                }else if (code==0) {
                                    String s = "";
                                    // isNull is true for a missing key as well as a JSON null, so
                                    // either case reports "0" points.
                                    if (data.isNull("ThisScore")) {
                                        s = "0";
                                    } else {
                                        s = data.getString("ThisScore");
                                    }
                                    Intent intent = new Intent(BuyPaymentActivity.this, SucessActivity.class);
                                    Bundle b = new Bundle();
                                    b.putString("SUCCESS_JINE", buypayment_monetary_ed.getText().toString());
                                    b.putString("SUCCESS_TISHI", "恭喜您成功买入");
                                    b.putString("SUCCESS_BIDID", borrowid);
                                    b.putString("SUCCESS_REDIRECT", redirects);//跳哪里？
                                    b.putString("SUCCESS_JIFEN", s);//奖励积分

                                    b.putString("SUCCESS_CHANPIN", mtltle);//购买的产品名称
                                    b.putString("SUCCESS_OPERATETYPE", "5");//购买的操作类型
                                    b.putString("SUCCESS_PRODUCTTYPE", "50");//购买的产品类型
                                    intent.putExtras(b);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                            // Shown for each parsed response, including after finish() on the two
                            // navigation paths, so the server's detail text always reaches the
                            // user.
                            Toast.makeText(BuyPaymentActivity.this,detail,Toast.LENGTH_SHORT).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void initListener() {
        //头部返回监听
        buypayment_headview.setTopviewClickListener(new HeadView.TopviewClickListener() {
            @Override
            public void backClickListener() {
              finish();
            }

            @Override
            public void operatorClickListener() {

            }
        });
        // Every change posts a 1001 message so the derived figures track the field; an emptied
        // field sends 0, which zeroes all three outputs.
        buypayment_monetary_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                if (!s.toString().equals("")) {
                    Message msg = new Message();
                    msg.arg1 = 1001;
                    msg.obj = s;
                    handler.sendMessage(msg);
                } else {
                    // Replaces the minimum/step hint from the detail response with a generic
                    // prompt.
                    buypayment_monetary_ed.setHint("请输入金额");
                    Message msg = new Message();
                    msg.arg1 = 1001;
                    msg.obj = 0;
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void initData() {
        // The two requests run in parallel and may finish in either order; the handler tolerates
        // this because it reparses the balance text on each edit.
        getBuyPayDetail();
        getUsableAmount();

    }

    @Override
    public void click(View v) {
        switch (v.getId()){
            case R.id.buypayment_xinxi_protocol_tv://信息协议
                // Opens the information protocol in WebViewActivity with only the title, URL and
                // PAGETYPE "discover" filled; xinxi_url is null until the detail response arrives.
                Intent intent=new Intent(this, WebViewActivity.class);
                Bundle b= new Bundle();
                b.putString("WEB_TITLE",""+ "协议");
                b.putString("WEB_PRONAME",""+"");
                b.putString("WEB_BORROWID",""+"");
                b.putString("WEB_DETAILSURL", xinxi_url);
                b.putString("NEEDAMOUNT",""+"");
                b.putString("WEB_RATE",""+"");
                b.putString("WEB_DATE",""+"");
                b.putString("WEB_PROTYPE",""+"");
                b.putString("WEB_PROSTATE",""+"");
                b.putString("PAGETYPE","discover");
                intent.putExtras(b);
                startActivity(intent);
                break;
            case R.id.buypayment_zhaiqun_protocol_tv://债权转让协议
                // Same as the information protocol, but with the transfer protocol URL.
                Intent mintent = new Intent(this, WebViewActivity.class);
                Bundle mb = new Bundle();
                mb.putString("WEB_TITLE", "" + "协议");
                mb.putString("WEB_PRONAME", "" + "");
                mb.putString("WEB_BORROWID", "" + "");
                mb.putString("WEB_DETAILSURL", zhaiquan_url);
                mb.putString("NEEDAMOUNT", "" + "");
                mb.putString("WEB_RATE", "");
                mb.putString("WEB_DATE", "" + "");
                mb.putString("WEB_PROTYPE", "" + "");
                mb.putString("WEB_PROSTATE", "" + "");
                mb.putString("PAGETYPE", "discover");
                mintent.putExtras(mb);
                startActivity(mintent);
                break;

            case R.id.buypayment_buy_btn://购买按钮
                // Only an empty field is rejected before the login check.
                if (buypayment_monetary_ed.getText().toString().equals("")){
                    showShortToast("购买金额不能为空或者小于0");
                }else {
                    ToolUtils.CheckLogin(BuyPaymentActivity.this, new ToolUtils.CheckLoginListener() {
                        @Override
                        public void loginstate(boolean islogin) {
                            // If logged in, submit the purchase; otherwise open gesture
                            // verification tagged LOGIN when a gesture password is enabled in the
                            // stored config, else open the login page.
                            if (islogin) {
                                BuyTransferBorrowDo();
                            } else {
                                boolean isShopLock = ToolUtils.ReadConfigBooleanData(BuyPaymentActivity.this, Constants.ISGESTUREPWD, false);
                                if (isShopLock) { //没有登录
                                    Intent intent = new Intent(BuyPaymentActivity.this, GestureVerifyActivity.class);
                                    //添加进GestureVerifyActivity判断进哪里
                                    intent.putExtra("FORMECODE", "LOGIN");
                                    startActivity(intent);
                                } else {
                                    startActivity(new Intent(BuyPaymentActivity.this, LoginActivity.class));
                                }
                            }
                        }
                    });
                }
                break;
        }
    }

}
