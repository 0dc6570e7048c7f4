/*
 * Lets a logged-in user pick one coupon for a product and hands the choice back to the screen that
 * started it. The extras choose between the rate coupon list ("jiaxi") and the deduction coupon
 * list, and the login check then fetches the matching list from the server. The network callbacks
 * replace the list fields and post a message to the handler, which refreshes the adapter. Item
 * clicks keep a single selection in the adapter's map and store its values, and the confirm button
 * returns them with a result code for that list type.
 */
package com.fenvivex.hurong.invest.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.base.ManageActivity;
import com.fenvivex.hurong.bean.UseDiyongInfo;
import com.fenvivex.hurong.bean.UseRateInfo;
import com.fenvivex.hurong.invest.adapter.UseDiYongAdapter;
import com.fenvivex.hurong.invest.adapter.UseRateAdapter;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.myview.Refresh.XListView;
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

public class UseRateActivity extends BaseActivity{

	/**
	 * Set in initValues, so it points at the most recently created instance of this screen and
	 * lets other code reach it.
	 */
	public static UseRateActivity instance;
	
	private HeadView userate_headview;
	private XListView userate_xlv;
	private CheckBox userate_cb;
	private TextView userate_cb_tishi,userate_comfirm_btn;
	private RelativeLayout userate_cb_rl;
	
	/**
	 * Defaults of "0" hold only if reading the extras fails, because a missing key makes getString
	 * assign null instead.
	 */
	private String productId = "0";
	private String productType = "0";
	private String touzijine;
	
	private UseRateAdapter useRateAdapter;
	private List<UseRateInfo> useRateInfos;
	
	private UseDiYongAdapter useDiYongAdapter;
	private List<UseDiyongInfo> useDiyongInfos;
	
	/**
	 * "jiaxi" shows rate coupons and returns result code 2001, and any other value shows deduction
	 * coupons and returns 2002.
	 */
	private String type = "jiaxi";
	
	private FlippingLoadingDialog flippingLoadingDialog;
	
	/**
	 * Both are empty until an item is clicked; for deduction coupons rate carries the item's
	 * amount, not a rate.
	 */
	private String rate = "";
	private String rateid = "";
	/**
	 * Set true by any item click and never reset, so it tells the caller whether a choice was made
	 * here.
	 */
	private boolean ischange;
	
	/**
	 * Created on the main thread when the activity is built, so messages sent from the HTTP
	 * callbacks update the adapters on that thread; codes 1003 to 1006 resize the list height for
	 * one adapter, with true or false passed on.
	 */
	public Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				case 1001:
					useRateAdapter.setdata(useRateInfos);
					useRateAdapter.notifyDataSetChanged();
					break;
				case 1002:
					useDiYongAdapter.setdata(useDiyongInfos);
					useDiYongAdapter.notifyDataSetChanged();
					break;
				case 1003:
					ToolUtils.setListViewHeightBasedOnChildren(UseRateActivity.this, userate_xlv,useDiYongAdapter,true);
					break;
				case 1004:
					ToolUtils.setListViewHeightBasedOnChildren(UseRateActivity.this, userate_xlv,useDiYongAdapter,false);
					break;
				case 1005:
					ToolUtils.setListViewHeightBasedOnChildren(UseRateActivity.this, userate_xlv,useRateAdapter,true);
					break;
				case 1006:
					ToolUtils.setListViewHeightBasedOnChildren(UseRateActivity.this, userate_xlv,useRateAdapter,false);
					break;
			}
		}
	};
	
	
	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_userate;
	}

	@Override
	protected void initValues()
	{
		// Registers this screen with ManageActivity under its simple class name.
		ManageActivity.addActiviy(UseRateActivity.class.getSimpleName(),this);
		instance = this;
		flippingLoadingDialog = new FlippingLoadingDialog(this,"请稍后...");
		// If there are no extras, b is null and the caught exception leaves all four fields at
		// their defaults.
		try {
			Bundle b = getIntent().getExtras();
			productId = b.getString("productId");
			productType = b.getString("productType");
			touzijine = b.getString("touzijine");
			type = b.getString("type");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Lists start empty, so a click before any response loops zero times.
		useRateInfos = new ArrayList<UseRateInfo>();
		useDiyongInfos = new ArrayList<UseDiyongInfo>();
		
		userate_headview = (HeadView)findViewById(R.id.userate_headview);
		userate_xlv = (XListView)findViewById(R.id.userate_xlv);
		userate_cb = (CheckBox)findViewById(R.id.userate_cb);
		userate_cb_tishi = (TextView)findViewById(R.id.userate_cb_tishi);
		userate_comfirm_btn = (TextView)findViewById(R.id.userate_comfirm_btn);
		userate_cb_rl = (RelativeLayout)findViewById(R.id.userate_cb_rl);
		
		useRateAdapter = new UseRateAdapter(this);
		
		useDiYongAdapter = new UseDiYongAdapter(this);
		// Both pull actions are off, so the list shows one fetched result with no reload or
		// paging.
		userate_xlv.setPullLoadEnable(false);
		userate_xlv.setPullRefreshEnable(false);
		
		
	}
	
	/**
	 * Posts the stored secretId, the product fields and fixed platform values, then swaps in the
	 * parsed list and posts 1001 only when status is 1; the finally block dismisses the dialog on
	 * every path through onResponse.
	 */
	private void getJiaxi()
	{
        Map<String, String> params = new HashMap<>();
        params.put("secretId", ToolUtils.ReadConfigStringData(this,Constants.SERCETID,""));
        params.put("productId", productId);
        params.put("productType", productType);
        params.put("fromplat", "android");
        params.put("skno", "110");
        LogUtils.i("LLLL","productId="+productId+"   productType="+productType);
        OkHttpUtils.post().url(ToolUtils.getApiUrl(UseRateActivity.this) + "Trade/GetAcailableRateBase").
                params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(String response)
            {
            	LogUtils.i("LLLL", "response="+response);
            	Gson gson = new Gson();
            	JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(response);
					int state = jsonObject.getInt("status");
	            	// The result is discarded, but getString throws when "detail" is absent, which
	            	// sends even a status 1 reply to the catch with no list update.
	            	jsonObject.getString("detail");
	            	if(state == 1)
	            	{
	            		JSONArray jsonArray = jsonObject.getJSONArray("data");
	            		// The list is replaced, not merged, and the click listener reads this
	            		// field, so click positions index the new list.
	            		useRateInfos = gson.fromJson(jsonArray.toString(), new TypeToken<List<UseRateInfo>>(){}.getType());
	            		handler.sendEmptyMessage(1001);
	            	}
	            	flippingLoadingDialog.dismiss();
				} catch (JSONException e) {
					e.printStackTrace();
					flippingLoadingDialog.dismiss();
				}finally{
					flippingLoadingDialog.dismiss();
				}
            }
        });
	}
	
	/**
	 * Same request and parsing as getJiaxi against the preferential endpoint, ending in message
	 * 1002, but this path does not dismiss the loading dialog.
	 */
	private void getDiyong()
	{
        Map<String, String> params = new HashMap<>();
        params.put("secretId",ToolUtils.ReadConfigStringData(this,Constants.SERCETID,""));
        params.put("productId", productId);
        params.put("productType", productType);
        params.put("fromplat", "android");
        params.put("skno", "110");
        OkHttpUtils.post().url(ToolUtils.getApiUrl(UseRateActivity.this) + "Trade/GetAvailablePreferential").
                params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
            	
            }

            @Override
            public void onResponse(String response)
            {
            	LogUtils.i("LLLL","productId="+productId+"productType="+productType);
            	LogUtils.i("LLLL", response);
            	Gson gson = new Gson();
            	JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(response);
					int state = jsonObject.getInt("status");
	            	jsonObject.getString("detail");
	            	if(state == 1)
	            	{
	            		JSONArray jsonArray = jsonObject.getJSONArray("data");
	            		useDiyongInfos = gson.fromJson(jsonArray.toString(), new TypeToken<List<UseDiyongInfo>>(){}.getType());
	            		handler.sendEmptyMessage(1002);
	            	}
				} catch (JSONException e) {
					e.printStackTrace();
				}
            }
        });
	}
	
	
	

	@Override
	protected void initListener() {
		
		useRateAdapter.setOnItemClickListener(new UseRateAdapter.ItemClickListener()
		{
			
			@Override
			public void click(int postion)
			{
				// Marks only the clicked index as selected: with three items and a click on 1, the
				// map becomes {0:false, 1:true, 2:false} and rate and rateid come from item 1. A
				// position outside the list clears every mark and keeps the previous rate and
				// rateid.
				ischange = true;
				//判断是否为位置
				for(int i=0;i<useRateInfos.size();i++)
				{
					if(postion == i)
					{
						useRateAdapter.getIsSelected().put(i, true);
						rate = useRateInfos.get(i).getRate()+"";
						rateid = useRateInfos.get(i).getId()+"";
					}else{
						useRateAdapter.getIsSelected().put(i, false);
					}
				}
				useRateAdapter.notifyDataSetChanged();
			}
		});
		
		useDiYongAdapter.setOnItemClickListener(new UseDiYongAdapter.ItemClickListener()
		{
			@Override
			public void click(int postion) {
				ischange = true;
				for(int i=0;i<useDiyongInfos.size();i++)
				{
					if(postion == i)
					{
						useDiYongAdapter.getIsSelected().put(i, true);
						// The amount is stored in rate, so the caller gets the deduction value
						// under that key.
						rate = useDiyongInfos.get(i).getAmount()+"";
						rateid = useDiyongInfos.get(i).getId()+"";
					}else{
						useDiYongAdapter.getIsSelected().put(i, false);
					}
				}
				useDiYongAdapter.notifyDataSetChanged();
				
			}
		});

		userate_headview.setTopviewClickListener(new HeadView.TopviewClickListener() {
			
			@Override
			public void operatorClickListener() {			}
			
			@Override
			public void backClickListener() {
				finish();
			}
		});
		
		// A tap anywhere on the row flips the checkbox, whose state is returned as isnouse.
		userate_cb_rl.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(userate_cb.isChecked())
				{
					userate_cb.setChecked(false);
				}else{
					userate_cb.setChecked(true);
				}
			}
		});
		
	}

	@Override
	protected void initData()
	{
		// When logged in, attaches the adapter that matches type before starting its fetch, so the
		// handler's refresh affects the displayed list; otherwise opens gesture verification if
		// the stored gesture flag is set, or the login screen.
		ToolUtils.CheckLogin(this,new ToolUtils.CheckLoginListener() {
			@Override
			public void loginstate(boolean islogin)
			{
				if(islogin)
				{
					if(type.equals("jiaxi"))
					{
						userate_xlv.setAdapter(useRateAdapter);
						getJiaxi();
						userate_cb_tishi.setText("不使用加息券");
						userate_headview.setMidtxt("加息券");
					}else{
						userate_xlv.setAdapter(useDiYongAdapter);
						getDiyong();
						userate_cb_tishi.setText("不使用抵用券");
						userate_headview.setMidtxt("抵用券");
					}
				}else{
					flippingLoadingDialog.dismiss();
					if(ToolUtils.ReadConfigBooleanData(UseRateActivity.this,Constants.ISGESTUREPWD,false))
					{
						Intent intent = new Intent(UseRateActivity.this,GestureVerifyActivity.class);
						intent.putExtra("FORMECODE", "LOGIN");
						startActivity(intent);
					}else{
						startActivity(new Intent(UseRateActivity.this,LoginActivity.class));
					}
				}
			}
		});
	}

	/**
	 * Sends isnouse, ischange, rateid and rate together; a checked box does not clear rate or
	 * rateid, so the caller reads isnouse to tell them apart.
	 */
	@Override
	public void click(View v) {
		switch (v.getId())
		{
			case R.id.userate_comfirm_btn:
				
				Intent intent = new Intent();
				intent.putExtra("isnouse", userate_cb.isChecked());
				intent.putExtra("ischange", ischange);
				intent.putExtra("rateid", rateid);
				intent.putExtra("rate", rate);
				if(type.equals("jiaxi"))
				{
					// The result code tells the caller which coupon type the returned values
					// belong to.
					setResult(2001, intent);
				}else{
					setResult(2002, intent);
				}
				finish();
				break;
		}
	}

}
