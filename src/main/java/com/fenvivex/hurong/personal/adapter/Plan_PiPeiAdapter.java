/*
 * Renders the bids matched to one plan, with a title, an amount and a contract link. Touching the
 * contract text stores that row's bid id in the id field and calls gethetong. gethetong posts the
 * id, and on status 1 it opens WebViewActivity with the returned contract title and URL. The list
 * passed to the constructor is used directly as the data source.
 */
package com.fenvivex.hurong.personal.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.WebViewActivity;
import com.fenvivex.hurong.bean.Plan_PiPieInfo;
import com.fenvivex.hurong.utils.ToolUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 匹配金额适配器
 *
 */
public class Plan_PiPeiAdapter extends BaseAdapter {

	private Context mContext;
	private List<Plan_PiPieInfo> planlInfos;
	/**
	 * Bid id sent by gethetong. getView overwrites it with the last row bound, and the touch
	 * handler resets it to the touched row's id before each request.
	 */
	private int id;

	public Plan_PiPeiAdapter(Context context,List<Plan_PiPieInfo> pppllInfos) {
		// Keeps the caller's list by reference, so changes to it appear after
		// notifyDataSetChanged.
		this.planlInfos = pppllInfos;
		mContext = context;
	}

	@Override
	public int getCount() {
		return planlInfos.size();
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		Plan_PiPieInfo Info = planlInfos.get(position);


		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.planlist_item, null);
			holder.planlist_item_name_tv = (TextView) convertView.findViewById(R.id.planlist_item_name_tv);
			holder.planlist_item_chiyouNumber_tv = (TextView) convertView.findViewById(R.id.planlist_item_chiyouNumber_tv);
			holder.planlist_item_bargain_tv = (TextView) convertView.findViewById(R.id.pipei_hetong);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.planlist_item_name_tv.setText(Info.getTitle());
		holder.planlist_item_chiyouNumber_tv.setText(Info.getAmount()+"");
		id = Info.getBidId();
		// 记录本条目的标的，点击时使用本条目而非最后绘制的条目
		final int bidId = Info.getBidId();

		// Every row is forced to a fixed height of 100 pixels, whatever the layout file declares.
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 100);
		convertView.setLayoutParams(params);

		holder.planlist_item_bargain_tv.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Fires once per press on ACTION_DOWN, not on release. Returning true consumes
				// every event, so the contract text gets no normal click handling.
				if (event.getAction()==MotionEvent.ACTION_DOWN){
					id = bidId;
					gethetong();
				}
				return true;
			}
		});

		return convertView;
	}
	/**
	 * Requests the contract for the bid in id. Only status 1 opens the page; other statuses,
	 * network errors and JSON errors leave the screen unchanged.
	 */
	private void gethetong(){

		Map<String, String> params = new HashMap<String, String>();
		params.put("bid",id+"");
		params.put("Code", "loan");
		params.put("fromplat", "android");
		params.put("skno", "android");

		OkHttpUtils.post().url(ToolUtils.getApiUrl(mContext) + "Trade/GetContractUrlAndTitle").params(params).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {

			}

			@Override
			public void onResponse(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					int status = jsonObject.getInt("status");
					if (status == 1) {
						JSONObject data = jsonObject.getJSONObject("data");
						Intent intent = new Intent(mContext,WebViewActivity.class);
						Bundle b = new Bundle();
						b.putString("WEB_TITLE",data.getString("title"));
						// Only the title, the URL and PAGETYPE "discover" carry values; the other
						// keys are passed as empty strings.
						b.putString("WEB_PRONAME","");
						b.putString("WEB_BORROWID","");
						b.putString("WEB_DETAILSURL",data.getString("url"));
						b.putString("NEEDAMOUNT","");
						b.putString("WEB_RATE", "");
						b.putString("WEB_DATE", "");
						b.putString("WEB_PROTYPE","");
						b.putString("WEB_PROSTATE","");
						b.putString("PAGETYPE","discover");
						intent.putExtras(b);
						mContext.startActivity(intent);

					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	class ViewHolder {
		TextView planlist_item_name_tv;
		TextView planlist_item_chiyouNumber_tv;
		TextView planlist_item_bargain_tv;

	}
}
