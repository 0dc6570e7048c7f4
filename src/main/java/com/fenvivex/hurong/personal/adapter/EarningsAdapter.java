/*
 * Feeds a list view with earnings records, one row per EarningsInfo showing its money type,
 * creation time and amount in yuan, using the same row layout and steps as the balance list.
 * addItemTop replaces the held records and addItemLast appends to them; neither calls
 * notifyDataSetChanged, so the caller must. Rows are recycled through a ViewHolder kept as the
 * view's tag, and every field and the row height are reset on each getView call.
 */
package com.fenvivex.hurong.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.bean.EarningsInfo;
import com.fenvivex.hurong.utils.ToolUtils;

import java.util.LinkedList;
import java.util.List;

public class EarningsAdapter extends BaseAdapter {
	private Context mContext;
	private LinkedList<EarningsInfo> mEarningInfos = new LinkedList<EarningsInfo>();

	public EarningsAdapter(Context context) {
		mContext = context;
	}

	@Override
	public int getCount() {
		return mEarningInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public void addItemLast(List<EarningsInfo> earningsInfos) {
		mEarningInfos.addAll(earningsInfos);
	}

	/**
	 * Clears before adding, so only the given records remain; a null list makes addAll throw
	 * NullPointerException.
	 */
	public void addItemTop(List<EarningsInfo> earningsInfos) {
		mEarningInfos.clear();
		mEarningInfos.addAll(earningsInfos);
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		EarningsInfo earningsInfo = mEarningInfos.get(position);

		if (convertView == null) {
			holder = new ViewHolder();
			// No parent is passed, so the row's XML layout params are lost and must be set
			// explicitly after binding.
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.earnings_item, null);

			holder.earnings_item_interest_tv = (TextView) convertView
					.findViewById(R.id.earnings_item_interest_tv);

			holder.earnings_item_time_tv = (TextView) convertView
					.findViewById(R.id.earnings_item_time_tv);
			holder.earnings_item_money_tv = (TextView) convertView
					.findViewById(R.id.earnings_item_money_tv);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.earnings_item_interest_tv.setText(earningsInfo.getMoneyType());// 类型
		holder.earnings_item_time_tv.setText(earningsInfo.getCreateTime());// 时间
		holder.earnings_item_money_tv.setText(earningsInfo.getAmount() + "元");// 利息金额

		// 每行高度为屏幕高度的十二分之一
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.FILL_PARENT,
				ToolUtils.getScreenHeight(mContext) / 12);
		// Integer division: a reported screen height of 2400 gives rows 200 tall, and 1280 gives
		// 106 with the remainder dropped.
		convertView.setLayoutParams(params);

		return convertView;
	}

	class ViewHolder {
		TextView earnings_item_interest_tv;// 类型
		TextView earnings_item_time_tv;// 时间
		TextView earnings_item_money_tv;// 利息金额
	}
}
