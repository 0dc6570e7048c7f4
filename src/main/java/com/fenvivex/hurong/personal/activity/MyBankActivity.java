/*
 * Shows the signed-in user's bank cards in a list, and the header's operator button opens
 * BankActivity to add a card. initValues looks up the views and builds the adapter, and initData
 * then shows the loading dialog, attaches the adapter and calls MyBankList, so initData depends on
 * the views initValues found. MyBankList asks ToolUtils.CheckLogin first. When logged in it posts
 * the stored secretId to Users/MyBankList and hands the parsed cards to the adapter; otherwise it
 * sends the user to gesture verification or to LoginActivity. Pull-to-refresh and load-more both
 * start switched off on the list.
 */
package com.fenvivex.hurong.personal.activity;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.base.ManageActivity;
import com.fenvivex.hurong.bean.MyBankListInfo;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.myview.Refresh.XListView;
import com.fenvivex.hurong.personal.adapter.MyBankListAdapter;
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
 * 我的银行卡列表
 * */
public class MyBankActivity extends BaseActivity implements XListView.IXListViewListener {
    private List<MyBankListInfo> myBankListInfos;
    private XListView mybank_lv;
    private HeadView mybank_headview;
    private MyBankListAdapter MyBankListAdapter;
    private FlippingLoadingDialog flippingLoadingDialog;
    private int progectcurrentpage = 1;
    private int currenttab = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mybank;
    }

    @Override
    protected void initValues() {
        // Registers this screen with ManageActivity under the key "MyBankActivity".
        ManageActivity.addActiviy("MyBankActivity", this);
        flippingLoadingDialog = new FlippingLoadingDialog(this, "请稍后...");
        mybank_headview = (HeadView) findViewById(R.id.mybank_headview);
        mybank_lv = (XListView) findViewById(R.id.mybank_lv);
        myBankListInfos = new ArrayList<MyBankListInfo>();
        MyBankListAdapter = new MyBankListAdapter(this);
        // The card request sends no page parameters, and both list gestures are turned off here
        // before any data arrives.
        mybank_lv.setPullLoadEnable(false);
        mybank_lv.setPullRefreshEnable(false);
    }

    @Override
    protected void initListener() {
        mybank_headview.setTopviewClickListener(new HeadView.TopviewClickListener() {
            @Override
            public void backClickListener() {
                finish();
            }

            @Override
            public void operatorClickListener() {

                //添加银行卡
                startActivity(new Intent(MyBankActivity.this, BankActivity.class));

            }
        });
        mybank_lv.setXListViewListener(this);
    }

    @Override
    protected void initData() {
        flippingLoadingDialog.show();
        mybank_lv.setAdapter(MyBankListAdapter);
        MyBankList(0);
    }

    /**
     * 我的银行卡列表
     *
     * @param type 1 表示下拉刷新
     */
    private void MyBankList(final int type) {
        // CheckLogin answers through the callback, and only a logged-in result sends the request.
        // Every branch closes the loading dialog, including the not-logged-in one.
        ToolUtils.CheckLogin(this, new ToolUtils.CheckLoginListener() {
            @Override
            public void loginstate(boolean islogin) {
                if (islogin) {
                    Map<String, String> params = new HashMap<String, String>();
                    // secretId is read from the stored config under Constants.SERCETID, while
                    // fromplat and skno are fixed values sent with each call.
                    params.put("secretId", ToolUtils.ReadConfigStringData(MyBankActivity.this, Constants.SERCETID, ""));
                    params.put("fromplat", "android");
                    params.put("skno", "111");
                    OkHttpUtils.post().url(ToolUtils.getApiUrl(MyBankActivity.this) + "Users/MyBankList").params(params).build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            flippingLoadingDialog.dismiss();
                        }

                        @Override
                        public void onResponse(String response) {
                            LogUtils.i("SSY", response);
                            Gson gson = new Gson();
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                int state = jsonObject.getInt("status");
                                // getString throws JSONException when "detail" is absent, so such
                                // a response goes to the catch block and leaves the list
                                // unchanged. The value itself is not used.
                                jsonObject.getString("detail");
                                // Only status 1 updates the adapter. Any other status just closes
                                // the dialog and keeps whatever list was shown before.
                                if (state == 1) {
                                    mybank_lv.setPullLoadEnable(false);
                                    JSONArray datajson = jsonObject.getJSONArray("data");
                                    // Gson turns the "data" array into a new list that replaces
                                    // myBankListInfos. For example, a data array of 2 objects
                                    // gives 2 cards passed to setData.
                                    myBankListInfos = gson.fromJson(datajson.toString(), new TypeToken<List<MyBankListInfo>>() {
                                    }.getType());
                                    LogUtils.i("SSY", "卡数据：" + myBankListInfos.size());
                                    MyBankListAdapter.setData(myBankListInfos);
                                    MyBankListAdapter.notifyDataSetChanged();
                                    // Only a refresh-triggered call (type 1) stops the header
                                    // animation, and initData passes 0.
                                    if (type == 1) {
                                        mybank_lv.stopRefresh();
                                    }
                                }
                                flippingLoadingDialog.dismiss();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                flippingLoadingDialog.dismiss();
                            } finally {
                                // finally runs after both the success path and the catch path, so
                                // the dialog also closes when parsing throws something other than
                                // JSONException.
                                flippingLoadingDialog.dismiss();
                            }
                        }
                    });
                } else {
                    flippingLoadingDialog.dismiss();
                    // A stored gesture-password flag sends the user to GestureVerifyActivity with
                    // FORMECODE "LOGIN"; without the flag the user goes to LoginActivity.
                    if (ToolUtils.ReadConfigBooleanData(MyBankActivity.this, Constants.ISGESTUREPWD, false)) {
                        Intent intent = new Intent(MyBankActivity.this, GestureVerifyActivity.class);
                        intent.putExtra("FORMECODE", "LOGIN");
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(MyBankActivity.this, LoginActivity.class));
                    }
                }
            }
        });
    }

    @Override
    public void click(View v) {

    }

    @Override
    public void onRefresh() {
        // Only currenttab 1 reloads, and it calls MyBankList with type 1 so the refresh header
        // stops once the cards arrive.
        switch (currenttab) {
            case 1:
                MyBankList(1);
                break;
        }
    }

    @Override
    public void onLoadMore() {
        switch (currenttab) {
            case 1:

                break;

        }
    }
}
