/*
 * Shows a list of banks fetched from the server and returns the one the user taps to the screen
 * that opened it. initValues builds an empty list and an adapter and turns off pull refresh and
 * load-more. initData attaches the adapter and posts the BankNameList request, whose response
 * replaces mbnInfos and feeds the adapter. A tap reads the chosen entry from mbnInfos, puts its
 * name and code in the result intent under result code 1, and closes the screen.
 */
package com.fenvivex.hurong.personal.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.base.ManageActivity;
import com.fenvivex.hurong.bean.BankNameListInfo;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.myview.Refresh.XListView;
import com.fenvivex.hurong.personal.adapter.BankListAdapter;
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

public class BankListActivity extends BaseActivity {
    private HeadView banklist_headview;
    private XListView banklist_lv;
    private BankListAdapter BankListAdapter;
    /**
     * Starts empty and is replaced wholesale by the parsed server list; item clicks index into it,
     * so it must match what the adapter shows.
     */
    private List<BankNameListInfo> mbnInfos;
    /**
     * bankCode receives the tapped entry's bank name and vdef1 receives its bank code.
     */
    private String bankCode;
    private String  vdef1;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_banklist;
    }

    @Override
    protected void initValues() {
        ManageActivity.addActiviy("BankListActivity",this);
        banklist_headview = (HeadView) findViewById(R.id.banklist_headview);
        banklist_lv = (XListView) findViewById(R.id.banklist_lv);
        mbnInfos=new ArrayList<>();
        BankListAdapter=new BankListAdapter(this);
        // Both pull gestures are off, so the list is filled once, by the request started in
        // initData.
        banklist_lv.setPullLoadEnable(false);
        banklist_lv.setPullRefreshEnable(false);
    }

    @Override
    protected void initListener() {
        banklist_headview.setTopviewClickListener(new HeadView.TopviewClickListener() {
            @Override
            public void backClickListener() {
                finish();
            }

            @Override
            public void operatorClickListener() {

            }
        });
        banklist_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Rows are read at position-1, so the list row at position 1 maps to mbnInfos
                // index 0; a tap at position 3 returns the third bank from the response.
                bankCode = mbnInfos.get(position-1).getBank_name();
                vdef1=mbnInfos.get(position-1).getbankcode();
                Intent myIntent = new Intent();
                myIntent.putExtra("bank_name",bankCode);
                myIntent.putExtra("mvdef1", vdef1);
                LogUtils.i("SSY",bankCode+"111111111111111");
                // The caller gets result code 1 with the extras bank_name and mvdef1, and finish()
                // then hands control back to it.
                setResult(1, myIntent);
                finish();
            }
        });

    }

    @Override
    protected void initData() {

        banklist_lv.setAdapter(BankListAdapter);
        getBankNameList();

    }

    @Override
    public void click(View v) {

    }

    private void getBankNameList()
    {
        // The channel type and platform values are fixed, so the request carries nothing specific
        // to the user.
        Map<String, String> params = new HashMap<>();
        params.put("paychanneltype", "LLpay");
        params.put("fromplat", "android");
        params.put("skno", "android");
        OkHttpUtils
                .post()
                .url(ToolUtils.getApiUrl(this) + "Users/BankNameList")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.i("SSY", response + "");
                        Gson gson = new Gson();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int state = jsonObject.getInt("status");
                            jsonObject.getString("detail");
                            // Only status 1 updates the list. Any other status, or a body missing
                            // status, detail or data (which throws JSONException), leaves the
                            // current entries in place and only logs.
                            if (state == 1) {
                                JSONArray data = jsonObject.getJSONArray("data");
                                mbnInfos = gson.fromJson(data.toString(),
                                        new TypeToken<List<BankNameListInfo>>() {
                                        }.getType());
                                // The adapter gets the same list object that item clicks read,
                                // which keeps row positions and entries aligned.
                                BankListAdapter.setData(mbnInfos);
                                BankListAdapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}
