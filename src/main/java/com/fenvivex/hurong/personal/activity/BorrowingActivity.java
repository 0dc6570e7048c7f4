/*
 * Collects a loan application and posts it to Loan/ApplyAssetDo: an asset category, an amount, a
 * note, a phone number and an SMS code. On start, initData fills the phone field from saved config
 * and fires two independent requests. One loads the asset categories into assInfos for the
 * category picker; the other fetches an account and password from the dictionary and chains into
 * getSmsToken, which stores the SMS ticket in msmstoken. The code button sends an SMS with that
 * ticket, and the submit button validates the fields, checks login, then calls ApplyAssetDo or
 * routes to a login screen.
 */
package com.fenvivex.hurong.personal.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.base.MainActivity;
import com.fenvivex.hurong.base.ManageActivity;
import com.fenvivex.hurong.bean.AssetsInfo;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.shoushimima.GestureVerifyActivity;
import com.fenvivex.hurong.tools.FlippingLoadingDialog;
import com.fenvivex.hurong.tools.MyCountDownTimer;
import com.fenvivex.hurong.tools.SelectorPop;
import com.fenvivex.hurong.tools.SelectorPopuWindow;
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
 * 借款
 */
public class BorrowingActivity extends BaseActivity {
    private HeadView borrowing_headview;
    private EditText borrowing_amount_ed;
    private EditText borrowing_explain_ed;
    private TextView borrowing_btn;
    private EditText borrowing_phonenumber_ed;
    private EditText borrowing_yanzhengma_ed;
    private TextView borrowing_property_tv;
    private LinearLayout borrowing_property_rl;
    private SelectorPop sexSelectorPop;
    /**
     * Names shown by the category picker, rebuilt from assInfos on each tap so it reflects the
     * latest loaded categories.
     */
    ArrayList<String> datas;
    /**
     * Starts as an empty list so the picker works before the category request returns; a status 1
     * response replaces it.
     */
    List<AssetsInfo> assInfos=new ArrayList<>();
    private FlippingLoadingDialog flippingLoadingDialog;
    private LinearLayout borrowing_parent;
    private TextView borrowing_yzm_tv;
    private MyCountDownTimer myCountDownTimer;
    /**
     * Empty until the getaccount and getSmsToken chain succeeds; the SMS send reads whatever value
     * it holds at tap time, so a tap before then passes an empty ticket.
     */
    private String msmstoken="";
    private SelectorPopuWindow selectorPopuWindow;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_borrowing;
    }

    @Override
    protected void initValues() {
        ManageActivity.addActiviy("BorrowingActivity",this);
        flippingLoadingDialog = new FlippingLoadingDialog(this, "请稍后...");
        borrowing_headview = (HeadView) findViewById(R.id.borrowing_headview);
        borrowing_yzm_tv = (TextView) findViewById(R.id.borrowing_yzm_tv);
        borrowing_property_tv = (TextView) findViewById(R.id.borrowing_property_tv);
        borrowing_amount_ed = (EditText) findViewById(R.id.borrowing_amount_ed);
        borrowing_explain_ed = (EditText) findViewById(R.id.borrowing_explain_ed);
        borrowing_phonenumber_ed = (EditText) findViewById(R.id.borrowing_phonenumber_ed);
        borrowing_yanzhengma_ed = (EditText) findViewById(R.id.borrowing_yanzhengma_ed);
        borrowing_property_rl = (LinearLayout) findViewById(R.id.borrowing_property_rl);
        borrowing_btn = (TextView) findViewById(R.id.borrowing_btn);
        borrowing_parent = (LinearLayout) findViewById(R.id.borrowing_parent);

        // Built with 60000 and 1000 and bound to the code button, and started again on each
        // code-button tap.
        myCountDownTimer=new MyCountDownTimer(this,borrowing_yzm_tv,60000,1000);
    }

    @Override
    protected void initListener() {
        borrowing_headview.setTopviewClickListener(new HeadView.TopviewClickListener() {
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
        // The phone field is prefilled from the saved PHONECODE entry, or left empty when none is
        // stored; the SMS send reads that saved entry too, not this field.
        borrowing_phonenumber_ed.setText(ToolUtils.ReadConfigStringData(this, Constants.PHONECODE, ""));
        // These two requests run independently, and their responses may arrive in either order;
        // neither waits for the other.
        getzichanleibie();
        getaccount();
    }


    @Override
    public void click(View v) {

        switch (v.getId()) {
            case R.id.borrowing_property_rl:
                // If no categories have loaded yet, datas is empty and the picker opens with no
                // choices.
                datas = new ArrayList<>();
                for (int i = 0; i < assInfos.size(); i++) {
                    datas.add(assInfos.get(i).getName());
                }
                sexSelectorPop = new SelectorPop(this, datas, 3);
                sexSelectorPop.showAtLocation(borrowing_parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                sexSelectorPop.setOnPopSelectorItemCLick(new SelectorPop.PopSelectorClickListener() {
                    @Override
                    public void click(String content) {

                        // The chosen name becomes the category text, which ApplyAssetDo later
                        // sends as zctype; the colour change marks that a choice was made.
                        borrowing_property_tv.setText(content);
                        borrowing_property_tv.setTextColor(getResources().getColor(R.color.txtblack));
                    }
                });
                break;
            case R.id.borrowing_yzm_tv:
                // The countdown starts before the send call is made.
                myCountDownTimer.start();
                ToolUtils.SendSMSCode(this,ToolUtils.ReadConfigStringData(this, Constants.PHONECODE, ""),"3",msmstoken,"");
                break;
            case R.id.borrowing_btn:

                // Checks run in order and stop at the first empty field: category, then amount,
                // then SMS code; the note and phone fields are not checked.
                if(borrowing_property_tv.getText().equals("")){
                    showShortToast("资产类别不能为空");
                }else if(borrowing_amount_ed.getText().toString().trim().equals("")){
                    showShortToast("金额不能为空");
                }
                else if(borrowing_yanzhengma_ed.getText().toString().trim().equals(""))
                {
                    showShortToast("验证码必须六位");

                }
                else {
                    // The loading dialog is shown before the login check and is dismissed either
                    // in the not-logged-in branch or by ApplyAssetDo's callbacks.
                    flippingLoadingDialog.show();
                    ToolUtils.CheckLogin(BorrowingActivity.this, new ToolUtils.CheckLoginListener() {
                        @Override
                        public void loginstate(boolean islogin) {
                            if(islogin) {
                                ApplyAssetDo();
                            }else{
                                flippingLoadingDialog.dismiss();
                                // When the user is not logged in, the saved ISGESTUREPWD flag
                                // picks the gesture check, marked with FORMECODE LOGIN, over the
                                // normal login screen.
                                if (ToolUtils.ReadConfigBooleanData(BorrowingActivity.this, Constants.ISGESTUREPWD,false)) {
                                    Intent intent=new Intent(BorrowingActivity.this, GestureVerifyActivity.class);
                                    intent.putExtra("FORMECODE", "LOGIN");
                                    startActivity(intent);
                                }else {
                                    startActivity(new Intent(BorrowingActivity.this, LoginActivity.class));
                                }
                            }
                        }
                    });


                }
                break;
        }
    }

    //获取资产类别列表
    private void getzichanleibie()
    {
        // Asks for the dictionary list under code Dtype, whose data array is parsed into
        // AssetsInfo entries.
        Map<String, String> params = new HashMap<String, String>();
        params.put("code", "Dtype");
        params.put("fromplat", "android");
        params.put("skno", "111");
        OkHttpUtils
                .post()
                .url(ToolUtils.getApiUrl(this) + "Dictionary/GetDictionaryList")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {

                        LogUtils.i("LLLL",response+"222");

                        Gson gson=new Gson();
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            int state=jsonObject.getInt("status");
                            jsonObject.getString("detail");
                            // Only status 1 replaces assInfos; other statuses and parse errors
                            // keep the previous list.
                            if(state==1)
                            {
                                JSONArray data=jsonObject.getJSONArray("data");
                                assInfos=gson.fromJson(data.toString(),new TypeToken<List<AssetsInfo>>() {}.getType());

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //发起借款
    private void ApplyAssetDo()
    {
        Map<String, String> params = new HashMap<String, String>();
        // The secretId comes from saved config, and the other fields are sent as typed, without
        // trimming.
        params.put("secretId", ToolUtils.ReadConfigStringData(this, Constants.SERCETID,""));
        params.put("zctype", borrowing_property_tv.getText().toString());
        params.put("amount", borrowing_amount_ed.getText().toString());
        params.put("content", borrowing_explain_ed.getText().toString());
        params.put("phone", borrowing_phonenumber_ed.getText().toString());
        params.put("vercode", borrowing_yanzhengma_ed.getText().toString());
        params.put("fromplat", "android");
        params.put("skno", "111");
        OkHttpUtils
                .post()
                .url(ToolUtils.getApiUrl(this) + "Loan/ApplyAssetDo")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A failed request only dismisses the dialog, and the form keeps its
                        // values so the user can submit again.
                        flippingLoadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                       try
                        {
                            JSONObject jsonObject = new JSONObject(response);
                            // Status 1 shows the detail, opens MainActivity and finishes this
                            // screen.
                            if (jsonObject.getInt("status") == 1) {
                                showShortToast(jsonObject.getString("detail"));
                                startActivity(new Intent(BorrowingActivity.this,MainActivity.class));
                                finish();
                            }
                            // This line runs for every parsed response, so the server's detail
                            // message is also shown for statuses other than 1.
                            showShortToast(jsonObject.getString("detail"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }finally {
                            // The finally block dismisses the dialog after success, a non-1 status
                            // and a JSON parse failure alike.
                            flippingLoadingDialog.dismiss();
                        }
                    }
                });
    }

    private void getaccount() {
        Map<String, String> params = new HashMap<String, String>();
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
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The first data entry's Value is used as the account and the second's
                            // as the password. Fewer than two entries throws JSONException, which
                            // is only logged, and then no ticket is requested.
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            String account = jsonArray.getJSONObject(0).getString("Value");
                            String pwd = jsonArray.getJSONObject(1).getString("Value");
                            getSmsToken(account, pwd);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Called only from getaccount's response, with the account and password taken from the
     * dictionary.
     */
    private void getSmsToken(String accout, String Password) {//获取TokenID
        Map<String, String> params = new HashMap<String, String>();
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
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // status is compared as text, so a numeric 1 and a string "1" both
                            // match; any other value leaves msmstoken as it was.
                            if (jsonObject.getString("status").equals("1")) {
                                msmstoken = jsonObject.getString("data");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

}
