/*
 * Displays a user's purchase records as a ListView, and each row can expand to show a nested list
 * of matched records fetched from the server. getView binds one SXMInfo per row and sets the
 * redeem button and header from its status. It also starts a POST request in getInvestRecord for
 * that row's buyID. The only state shared across rows is currentItem, the one expanded position.
 * Tapping a row's header toggles currentItem and calls notifyDataSetChanged, which rebinds every
 * visible row and so sends their requests again. Each request stamps the nested list with a fresh
 * token, so a reply that arrives after the view was recycled is dropped.
 */
package com.fenvivex.hurong.personal.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.bean.GetFreeBuyMatchListInfo;
import com.fenvivex.hurong.bean.SXMInfo;
import com.fenvivex.hurong.myview.MyListview;
import com.fenvivex.hurong.personal.activity.RedeemActivity;
import com.fenvivex.hurong.utils.Constants;
import com.fenvivex.hurong.utils.ToolUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SuiXinMaiAdapter extends BaseAdapter{

	private Context mContext;
	/**
	 * Backs getCount and getView, and each position indexes straight into this list; it starts
	 * empty, so the list shows no rows until addItemLast or addItemTop fills it.
	 */
	private LinkedList<SXMInfo> msxmInfos = new LinkedList<>();
	private PiPeiAdapter piPeiAdapter;
	private List<GetFreeBuyMatchListInfo> gfbmlInfos;
	private int id;
	private int progectcurrentpage = 1;
	private int currenttab = 0;
	private boolean istype = false;
	
	 /**
	  * Holds the position of the single row whose nested list is visible, with -1 meaning every
	  * row is collapsed.
	  */
	 private int currentItem = -1;// 当前打开项目

	public SuiXinMaiAdapter(Context context) {
		mContext = context;
	}

	@Override
	public int getCount() {

		return msxmInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return 0;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Appends a further page after the rows already held; it does not call notifyDataSetChanged,
	 * so the caller must do that for the list to redraw.
	 */
	public void addItemLast(List<SXMInfo> sxmInfos) {
		msxmInfos.addAll(sxmInfos);
	}
	
	/**
	 * Replaces all rows with the new list; currentItem is left as it was, so whatever row now sits
	 * at that position opens expanded.
	 */
	public void addItemTop(List<SXMInfo> sxmInfos) {
		msxmInfos.clear();
		msxmInfos.addAll(sxmInfos);
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		final SXMInfo sxmInfo = msxmInfos.get(position);
		// Inflates and caches child views only for a fresh row; a recycled view reuses its
		// ViewHolder, so every field below must be set on each bind.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.suixinmai_item, null);

			holder.suixinmai_item_name_tv = (TextView) convertView
					.findViewById(R.id.suixinmai_item_name_tv);
			holder.suixinmai_item_nianhualv_tv = (TextView) convertView
					.findViewById(R.id.suixinmai_item_nianhualv_tv);
			holder.suixinmai_item_chiyouNumber_tv = (TextView) convertView
					.findViewById(R.id.suixinmai_item_chiyouNumber_tv);
			holder.suixinmai_item_pipei_tv = (TextView) convertView
					.findViewById(R.id.suixinmai_item_pipei_tv);
			holder.suixinmai_item_starttime_tv = (TextView) convertView
					.findViewById(R.id.suixinmai_item_starttime_tv);
			holder.suixinmai_item_shuhui_btn = (TextView) convertView
					.findViewById(R.id.suixinmai_item_shuhui_btn);
			holder.suixinmai_item_endttime_tv = (TextView) convertView
					.findViewById(R.id.suixinmai_item_endttime_tv);
			holder.suixinmai_item_shuhui_tv = (TextView) convertView
					.findViewById(R.id.suixinmai_item_shuhui_tv);
			holder.suixinmai_item_shuhui_number_tv = (TextView) convertView
					.findViewById(R.id.suixinmai_item_shuhui_number_tv);
			holder.suixinmai_item_yuan1_tv = (TextView) convertView
					.findViewById(R.id.suixinmai_item_yuan1_tv);
			holder.plan_item_xiajiantou_img = (ImageView) convertView
					.findViewById(R.id.plan_item_xiajiantou_img);
			holder.suixinmai_item_head = (RelativeLayout) convertView
					.findViewById(R.id.suixinmai_item_head);
			holder.sxm_lv = (MyListview) convertView
					.findViewById(R.id.sxm_lv);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Reset on every bind because a recycled view may carry state from an earlier row.
		holder.suixinmai_item_shuhui_btn.setVisibility(View.VISIBLE);
		// The exit amount must be an integer string; for example "500" shows the redeemed label,
		// amount and unit, while "0" hides all three.
		if (Integer.parseInt(sxmInfo.getExitAmount())>0) {//有已赎回金额时显示
			holder.suixinmai_item_shuhui_tv.setVisibility(View.VISIBLE);
			holder.suixinmai_item_shuhui_number_tv.setVisibility(View.VISIBLE);
			holder.suixinmai_item_yuan1_tv.setVisibility(View.VISIBLE);
			holder.suixinmai_item_shuhui_number_tv.setText(sxmInfo.getExitAmount());
		}else {
			holder.suixinmai_item_shuhui_tv.setVisibility(View.GONE);
			holder.suixinmai_item_shuhui_number_tv.setVisibility(View.GONE);
			holder.suixinmai_item_yuan1_tv.setVisibility(View.GONE);
			holder.suixinmai_item_shuhui_number_tv.setText(sxmInfo.getExitAmount());
		}
		holder.suixinmai_item_endttime_tv.setVisibility(View.GONE);//不显示结束时间
		
		holder.suixinmai_item_nianhualv_tv.setText(sxmInfo.getRate() + "%");
		holder.suixinmai_item_chiyouNumber_tv.setText("" + sxmInfo.getAmount());
		holder.suixinmai_item_starttime_tv.setText(sxmInfo.getBuytime() + "购买");
		holder.suixinmai_item_pipei_tv.setText(sxmInfo.getStatusvalue());
		
		// Statuses 0 and 1 enable the button and header and show the arrow; 2 and 3 gray out the
		// button, disable both and hide the arrow; any other value keeps whatever state the
		// recycled view already had.
		int status = Integer.parseInt(sxmInfo.getStatus());
		if (status == 1) {
			holder.suixinmai_item_shuhui_btn
					.setBackgroundResource(R.drawable.shuhui_btn_shape);
			holder.plan_item_xiajiantou_img.setVisibility(View.VISIBLE);
			holder.suixinmai_item_shuhui_btn.setEnabled(true);
			holder.suixinmai_item_head.setEnabled(true);
		} else if (status == 2) {
			holder.suixinmai_item_shuhui_btn
			.setBackgroundResource(R.drawable.gray_btn);
			holder.plan_item_xiajiantou_img.setVisibility(View.GONE);
			holder.suixinmai_item_shuhui_btn.setEnabled(false);
			holder.suixinmai_item_head.setEnabled(false);
		} else if (status == 3) {
			holder.suixinmai_item_shuhui_btn
				.setBackgroundResource(R.drawable.gray_btn);
			holder.plan_item_xiajiantou_img.setVisibility(View.GONE);
			holder.suixinmai_item_shuhui_btn.setEnabled(false);
			holder.suixinmai_item_head.setEnabled(false);
		}else if (status == 0) {
			holder.suixinmai_item_shuhui_btn
				.setBackgroundResource(R.drawable.shuhui_btn_shape);
			holder.plan_item_xiajiantou_img.setVisibility(View.VISIBLE);
			holder.suixinmai_item_shuhui_btn.setEnabled(true);
			holder.suixinmai_item_head.setEnabled(true);
		}
		
		// A new listener is made per bind so it captures this row's sxmInfo and RedeemActivity
		// receives the matching buyID.
		holder.suixinmai_item_shuhui_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 Intent intent = new Intent(mContext,RedeemActivity.class);
				 Bundle b = new Bundle();
				 b.putString("buyID", sxmInfo.getBuyID());
				 intent.putExtras(b);
	             mContext.startActivity(intent);
			}
		});
		// Runs on every bind, so scrolling or any notifyDataSetChanged sends another request for
		// each visible row.
		getInvestRecord(sxmInfo.getBuyID(),holder.sxm_lv);
		
		// Only the row matching currentItem shows its nested list; for example, with currentItem
		// 2, row 2 is visible and every other row is gone.
		if(currentItem==position){ 
			holder.sxm_lv.setVisibility(View.VISIBLE);
        } else{
        	holder.sxm_lv.setVisibility(View.GONE);
        }
		// Tapping the open row closes it, and tapping another row moves the expansion there; for
		// example, from -1, tapping row 2 gives 2, tapping row 2 again gives -1, and tapping row 4
		// while row 2 is open gives 4.
		holder.suixinmai_item_head.setOnClickListener(new View.OnClickListener() {//点击项目外部title
	           @Override           
	           public void onClick(View v) { 
	        	   int curItem = (int)v.getTag();
	        	   if(curItem == currentItem){  
	                   currentItem = -1;//闭合
	               } else {  
	            	   currentItem = curItem;
	               } 
                   notifyDataSetChanged();
	           }            
		});	   
		// The tag is refreshed on each bind so a recycled header reports its current position when
		// the click handler reads it.
		holder.suixinmai_item_head.setTag(position);
		return convertView;
	}
	
	/**
	 * Requests the first page of up to 20 matched records for one buyID using the stored secretId.
	 * On status 1 it parses "data" into GetFreeBuyMatchListInfo objects and attaches a new
	 * PiPeiAdapter to the given nested list.
	 */
	private void getInvestRecord(String buyid,final MyListview listview) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("secretId",ToolUtils.ReadConfigStringData(mContext, Constants.SERCETID, ""));
		params.put("buyId", buyid);
		params.put("pageIndex", "1");
		params.put("pageSize", "20");
		params.put("fromplat", "android");
		params.put("skno", "111");
		// A new Object per request marks the nested list as belonging to this request; if the view
		// is rebound before the reply, its tag is replaced and the identity check below discards
		// the stale reply.
		final Object requestToken = new Object();
		listview.setTag(requestToken);

		OkHttpUtils.post()
		.url(ToolUtils.getApiUrl(mContext) + "FreeBuy/GetFreeBuyMatchList")
		.params(params)
		.build().execute(new StringCallback() {
			
			@Override
			public void onResponse(String response) {
				if (listview.getTag() != requestToken) {
					return;
				}
				Gson gson = new Gson();
				try {
					JSONObject jsonObject = new JSONObject(response);
					int state = jsonObject.getInt("status");
					// getString throws JSONException when "detail" is absent, so such a reply goes
					// to the catch and no adapter is set.
					jsonObject.getString("detail");
					if (state == 1) {
						JSONArray array = jsonObject.getJSONArray("data");
						// This field is overwritten by whichever row's reply arrives last; each
						// nested adapter gets its own list from this parse.
						gfbmlInfos = gson.fromJson(array.toString(), new TypeToken<List<GetFreeBuyMatchListInfo>>() {
						}.getType());
						PiPeiAdapter mPiPeiAdapter = new PiPeiAdapter(mContext, gfbmlInfos);  
						listview.setAdapter(mPiPeiAdapter);
					}	
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			// A failed request leaves the nested list showing whatever adapter it had before.
			@Override
			public void onError(Call call, Exception e) {
				
			}
		});
	}

	/**
	 * Caches the child views of one row so that findViewById runs only when the row is first
	 * inflated.
	 */
	class ViewHolder {
		TextView suixinmai_item_name_tv, suixinmai_item_nianhualv_tv,
				suixinmai_item_chiyouNumber_tv, suixinmai_item_pipei_tv,
				suixinmai_item_starttime_tv, suixinmai_item_shuhui_btn, suixinmai_item_endttime_tv,
				suixinmai_item_shuhui_tv,suixinmai_item_shuhui_number_tv,suixinmai_item_yuan1_tv;
		ImageView plan_item_xiajiantou_img;
		RelativeLayout suixinmai_item_head;
		MyListview sxm_lv;
	}
	
}
