/*
 * Feeds a list view with frozen-amount records, one row per GetFrozendetailInfo showing the item
 * name, freeze date and frozen amount in yuan. addItemTop replaces the held records and
 * addItemLast appends to them, and the caller must call notifyDataSetChanged after either, since
 * neither does. getView inflates a row only when no recycled view is offered, caches the three
 * text views in a ViewHolder stored as the view's tag, and rebinds the text and row height every
 * time.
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
import com.fenvivex.hurong.bean.GetFrozendetailInfo;
import com.fenvivex.hurong.utils.ToolUtils;

import java.util.LinkedList;
import java.util.List;

public class FrostAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Backing list; its size is the count, so getView only sees positions from 0 to size minus
	 * one.
	 */
	private LinkedList<GetFrozendetailInfo> mgfdInfos = new LinkedList<GetFrozendetailInfo>();

	public FrostAdapter(Context context) {
		mContext = context;
	}

	@Override
	public int getCount() {
		return mgfdInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public void addItemLast(List<GetFrozendetailInfo> gfdInfos) {
		mgfdInfos.addAll(gfdInfos);
	}

	public void addItemTop(List<GetFrozendetailInfo> gfdInfos) {
		mgfdInfos.clear();
		mgfdInfos.addAll(gfdInfos);
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		GetFrozendetailInfo gfdInfo = mgfdInfos.get(position);

		if (convertView == null) {
			holder = new ViewHolder();
			// Inflated without a parent, so the row's own XML layout params are discarded and
			// replaced below.
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.amountfrozen_item, null);

			holder.amountfrozen_item_interest_tv = (TextView) convertView
					.findViewById(R.id.amountfrozen_item_interest_tv);

			holder.amountfrozen_item_time_tv = (TextView) convertView
					.findViewById(R.id.amountfrozen_item_time_tv);
			holder.amountfrozen_item_money_tv = (TextView) convertView
					.findViewById(R.id.amountfrozen_item_money_tv);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.amountfrozen_item_interest_tv.setText(gfdInfo.getItemName());// 项目名称
		holder.amountfrozen_item_time_tv.setText(gfdInfo.getDjDate());// 时间
		holder.amountfrozen_item_money_tv.setText(gfdInfo.getDjMoney() + "元");// 冻结金额

		// 每行高度为屏幕高度的十二分之一
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.FILL_PARENT,
				ToolUtils.getScreenHeight(mContext) / 12);
		// With a reported screen height of 1080 each row is 90 tall; integer division drops any
		// remainder.
		convertView.setLayoutParams(params);

		return convertView;
	}

	class ViewHolder {
		TextView amountfrozen_item_interest_tv;// 项目名称
		TextView amountfrozen_item_time_tv;// 时间
		TextView amountfrozen_item_money_tv;// 冻结金额
	}
}
