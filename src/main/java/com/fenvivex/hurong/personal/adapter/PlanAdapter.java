/*
 * Shows a user's plan holdings as a list in which at most one row can be expanded to reveal the
 * bids matched to that plan. Tapping a row header toggles the expansion and redraws the list. Each
 * time the expanded row is bound, getInvestRecord posts a request and fills that row's nested list
 * with a Plan_PiPeiAdapter. Tapping a nested item opens MyPropertyActivity with that item's bid
 * id. Callers load data with addItemTop or addItemLast and must call notifyDataSetChanged
 * themselves, because neither method does.
 */
package com.fenvivex.hurong.personal.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.bean.PlanInfo;
import com.fenvivex.hurong.bean.Plan_PiPieInfo;
import com.fenvivex.hurong.myview.MyListview;
import com.fenvivex.hurong.personal.activity.MyPropertyActivity;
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

public class PlanAdapter extends BaseAdapter {

	private Context mContext;

	/**
	 * Backing rows in display order; addItemTop replaces them and addItemLast appends to them.
	 */
	private LinkedList<PlanInfo> mplanInfos = new LinkedList<>();

	/**
	 * -1 means no row is expanded. Because this holds a single position, expanding one row
	 * collapses any other row on the next redraw.
	 */
	private int currentItem = -1; // 当前需要显示子条目的条目位置
	/**
	 * Matched bids from the most recent successful getInvestRecord response. It is shared by every
	 * row and read by the nested list's item click handler.
	 */
	private List<Plan_PiPieInfo> gfbmlInfos;

	public PlanAdapter(Context context) {
		mContext = context;
	}

	@Override
	public int getCount() {
		return mplanInfos.size();
	}

	@Override
	public Object getItem(int paramInt) {
		// Returns null and 0 below, so callers cannot look up rows through getItem or getItemId;
		// they must use the positions from getView.
		return null;
	}

	@Override
	public long getItemId(int paramInt) {
		return 0;
	}

	/**
	 * 数据尾部添加新的数据
	 *
	 * @param planInfos
	 *
	 */
	public void addItemLast(List<PlanInfo> planInfos) {
		// Does not refresh the list; the caller must call notifyDataSetChanged afterwards.
		mplanInfos.addAll(planInfos);
	}

	/**
	 *
	 * 清空原有数据后添加新的数据
	 *
	 * @param planInfos
	 */
	public void addItemTop(List<PlanInfo> planInfos) {
		// Clearing before adding turns a reload into a replacement rather than an append;
		// notifyDataSetChanged is still the caller's job.
		mplanInfos.clear();
		mplanInfos.addAll(planInfos);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		final PlanInfo planInfo = mplanInfos.get(position);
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
			holder.plan_item_xiajiantou_img = (ImageView) convertView
					.findViewById(R.id.plan_item_xiajiantou_img);
			holder.suixinmai_item_head = (RelativeLayout) convertView
					.findViewById(R.id.suixinmai_item_head);
			holder.sxm_lv = (MyListview) convertView.findViewById(R.id.sxm_lv);

			convertView.setTag(holder);
		}else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.suixinmai_item_name_tv.setText(planInfo.getBTitle() + "["
					+ planInfo.getQishu() + "]");
			holder.suixinmai_item_nianhualv_tv.setText(planInfo.getAnnualRate()
					+ "%");
			holder.suixinmai_item_chiyouNumber_tv.setText(planInfo.getAmount()
					+ "");
			holder.suixinmai_item_starttime_tv.setText(planInfo.getCreateTime()
					+ "加入");
			// An empty end time is shown as is, without the "到期" suffix, so the row shows no stray
			// suffix.
			if (planInfo.getEndTime().equals("")){
				holder.suixinmai_item_endttime_tv.setText(planInfo.getEndTime());
			}else{
				holder.suixinmai_item_endttime_tv.setText(planInfo.getEndTime()
						+ "到期");
			}
			final String pipei = planInfo.getMatchStatusDes();
			holder.suixinmai_item_pipei_tv.setText(pipei);
			holder.suixinmai_item_shuhui_btn.setVisibility(View.GONE);

		// Parses the match count from a string. A count above zero shows the expand arrow;
		// otherwise the arrow is hidden and the match status text is shown instead.
		if (Integer.parseInt(planInfo.getMatchCount()) > 0) {
			holder.plan_item_xiajiantou_img.setVisibility(View.VISIBLE);
		} else {
			holder.suixinmai_item_pipei_tv.setVisibility(View.VISIBLE);
			holder.suixinmai_item_pipei_tv.setText(pipei);
			holder.plan_item_xiajiantou_img.setVisibility(View.GONE);
		}

			//MyListview 点击显示以及隐藏处理方法
			//条目是否需要展开
			if (currentItem == position) {
				// Runs on every bind of the expanded row, so each redraw (including the one from a
				// header tap) issues a fresh request.
				getInvestRecord("" + planInfo.getId(), holder.sxm_lv);
				holder.sxm_lv.setVisibility(View.VISIBLE);
			}
			//否则关闭\隐藏
			else {
				holder.sxm_lv.setVisibility(View.GONE);
			}

			holder.suixinmai_item_head.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reads the position from the tag at click time rather than capturing it, so a
				// recycled header reports the row it currently shows. For example, if currentItem
				// is 2, tapping row 2 sets it to -1, and tapping row 4 sets it to 4.
				int tag = (int) v.getTag();
				// tag=currentItem,说明选中条目为已选中条目，则需要关闭条目
				if (tag == currentItem) {
					currentItem = -1;
				}
				//切换条目
				else {
					currentItem = tag;
				}
				notifyDataSetChanged();
			}
		});
		// Must stay in step with the tag read inside the click listener above; it is re-set on
		// every bind.
		holder.suixinmai_item_head.setTag(position);
			//点击项目事件，转入项目详情页
			holder.sxm_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView,	View view, int position, long l) {
					Intent intent = new Intent(mContext, MyPropertyActivity.class);
					Bundle b = new Bundle();
					// Indexes the shared gfbmlInfos with the nested list's position; it relies on
					// that list being the one most recently loaded into this row.
					b.putInt("bidId", gfbmlInfos.get(position).getBidId());
					intent.putExtras(b);
					mContext.startActivity(intent);
				}
			});
		return convertView;
	}
	/**
	 * Posts the plan's id, fetches its matched bids, and installs a new Plan_PiPeiAdapter on the
	 * given nested list. Errors are ignored, and the list keeps its previous adapter.
	 */
	private void getInvestRecord(String buyid, final MyListview listview){
		Map<String, String> params = new HashMap<String, String>();
		params.put("planBid", buyid);
		params.put("fromplat", "android");
		params.put("skno", "111");
		// A fresh token is set as the list view's tag. A later request for the same view replaces
		// the tag, so a stale response is recognised and dropped.
		final Object requestToken = new Object();
		listview.setTag(requestToken);

		OkHttpUtils.post().url(ToolUtils.getApiUrl(mContext) + "Trade/PlanBidMatchList").params(params).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {

			}

			@Override
			public void onResponse(String response) {
				if (listview.getTag() != requestToken) {
					return;
				}
				Gson gson=new Gson();
				try {
					JSONObject jsonObject = new JSONObject(response);

					int state = jsonObject.getInt("status");
					// The value is discarded, but a missing "detail" key throws and skips the
					// adapter update.
					jsonObject.getString("detail");
					if (state == 1) {

						JSONArray data = jsonObject.getJSONArray("data");
						gfbmlInfos = gson.fromJson(data.toString(), new TypeToken<List<Plan_PiPieInfo>>() {}.getType());
						Plan_PiPeiAdapter gfblAdapter = new Plan_PiPeiAdapter(mContext, gfbmlInfos);
						listview.setAdapter(gfblAdapter);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Caches the row's child views so that recycled rows skip findViewById.
	 */
	class ViewHolder {


		TextView suixinmai_item_name_tv;
		TextView suixinmai_item_nianhualv_tv;
		TextView suixinmai_item_chiyouNumber_tv;
		TextView suixinmai_item_pipei_tv;
		TextView suixinmai_item_starttime_tv;
		TextView suixinmai_item_shuhui_btn;
		TextView suixinmai_item_endttime_tv;
		ImageView plan_item_xiajiantou_img;
		RelativeLayout suixinmai_item_head;
		MyListview sxm_lv;

	}
}
