/*
 * Shows a loan's risk icon and title from the extras it was started with. The buy button opens
 * BuyPaymentActivity with the loan id passed as WEB_BORROWID. A separate method requests the same
 * transfer detail as the payment screen and writes the amount into the principal views. The
 * activity relies on the extras riskRating, title and borrowId being present.
 */
package com.fenvivex.hurong.trade.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.base.ManageActivity;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.ToolUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 买入详情
 */

public class BuyXiangActivity extends BaseActivity {

    private HeadView buyxiang_headview;

    private Button buyxiang_buy_btn;//购买按钮
    private TextView buyxiang_xianzhi_principal_tv;//限制可投本金
    private TextView buyxiang_principal_tv;//已购买本金
    private ImageView buyxiang_biao_ioc_img;//标的风险等级icon
    private TextView buyxiang_name_tv;//标的名称
    //获取标的id
    private String biaoID;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buyxiang;
    }

    @Override
    protected void initValues() {
        // Registers this instance with ManageActivity under the key "BuyXiangActivity".
        ManageActivity.addActiviy("BuyXiangActivity",BuyXiangActivity.this);
        buyxiang_headview=(HeadView)findViewById(R.id.buyxiang_headview);
        buyxiang_buy_btn=(Button)findViewById(R.id.buyxiang_buy_btn);
        buyxiang_biao_ioc_img=(ImageView)findViewById(R.id.buyxiang_biao_ioc_img);
        buyxiang_name_tv=(TextView)findViewById(R.id.buyxiang_name_tv);

    }

    /**
     * 头部返回监听
     */
    @Override
    protected void initListener() {
        buyxiang_headview.setTopviewClickListener(new HeadView.TopviewClickListener() {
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
        // riskRating must be present because equals is called on it directly; "1", "0" and "2"
        // select one of three icons, and any other value leaves the layout's image as it is.
        Bundle myBundle = this.getIntent().getExtras();
        String mriskRating = myBundle.getString("riskRating");
        if(mriskRating.equals("1")){
            buyxiang_biao_ioc_img.setImageResource(R.mipmap.riska);
        }else if(mriskRating.equals("0")){
            buyxiang_biao_ioc_img.setImageResource(R.mipmap.risk_a);
        }else if(mriskRating.equals("2")){
            buyxiang_biao_ioc_img.setImageResource(R.mipmap.risk_a_jia);
        }
        String mtitle = myBundle.getString("title");
        buyxiang_name_tv.setText(mtitle);
        // Kept for the buy button and the detail request.
        biaoID = myBundle.getString("borrowId");

    }

    @Override
    public void click(View v) {
        switch (v.getId()){
            case R.id.buyxiang_buy_btn://购买按钮
               // Forwards the id under the key that BuyPaymentActivity reads in initValues.
               startActivity(new Intent(BuyXiangActivity.this,BuyPaymentActivity.class).putExtra("WEB_BORROWID", biaoID));
               break;
        }
    }

    /**
     * 根据标的ID获取详情信息
     */
    private void GetBorrowBuyDetail(){
        // Requests the transfer detail for biaoID and, for each element of data, writes its amount
        // into both principal views, so with several elements the last one is shown; request
        // errors are ignored.
        Map<String, String> params = new HashMap<String,String>();
        params.put("transferBorrowId", biaoID);//标的ID
        params.put("fromplat","android");
        params.put("skno","android");
        String urlApi=ToolUtils.getApiUrl(this);//地址拼接
        OkHttpUtils.post().url(urlApi+ "Transfer/GetBuyPayDetail").params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
            }
            @Override
            public void onResponse(String response) {
                LogUtils.i("SSY",response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int state = jsonObject.getInt("status");
                    if (state==1){
                        JSONArray newslist = jsonObject.getJSONArray("data");
                        for (int i=0;i<newslist.length();i++){
                            JSONObject newsObject = (JSONObject) newslist.opt(i);

                            buyxiang_principal_tv.setText(newsObject.getString("amount"));
                            buyxiang_xianzhi_principal_tv.setText(newsObject.getString("amount"));

                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }


}
