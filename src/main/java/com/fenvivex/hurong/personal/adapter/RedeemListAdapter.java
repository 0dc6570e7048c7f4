/*
 * Lists redemption records, each with an exit time, an exit amount and earnings, all set directly
 * from RecordDetails getters. Callers fill it with addItemTop to replace the list or addItemLast
 * to append, then call notifyDataSetChanged themselves. Each row is given a fixed height of 60 dp
 * converted through ToolUtils.dipToPx.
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
import com.fenvivex.hurong.bean.RecordDetails;
import com.fenvivex.hurong.utils.ToolUtils;

import java.util.LinkedList;
import java.util.List;

	public class RedeemListAdapter extends BaseAdapter {
	
	private Context mContext;
	
	/**
	 * Holds the records in display order; it starts empty, so getCount is 0 before any data is
	 * added.
	 */
	private LinkedList<RecordDetails> mrecordDetailses = new LinkedList<>();
	public RedeemListAdapter(Context context) {
		mContext = context;
	}
	
	@Override
	public int getCount() {
		return mrecordDetailses.size();
	}
	
	/**
	 * 数据尾部添加新的数据
	 * @param bidProgectInfos
	 */
	public void addItemLast(List<RecordDetails> bidProgectInfos) {
		// Appends for paging without refreshing; the caller must call notifyDataSetChanged.
		mrecordDetailses.addAll(bidProgectInfos);
	}
	
	/**
	 * 
	 * 清空原有数据后添加新的数据
	 * @param bidProgectInfos
	 */
	public void addItemTop(List<RecordDetails> bidProgectInfos) {
		// Clearing first makes this a full replacement, used when reloading from the first page.
		mrecordDetailses.clear();
		mrecordDetailses.addAll(bidProgectInfos);
	}
	
	@Override
	public Object getItem(int i) {
		// Returns null and 0 below, so positions from getView are the only way to identify a row.
		return null;
	}
	
	@Override
	public long getItemId(int i) {
		return 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		RecordDetails recordDetail = mrecordDetailses.get(position);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_recorddetails, null);
			holder.recorddetails_exitTime = (TextView) convertView.findViewById(R.id.recorddetails_exitTime);
			holder.recorddetails_exitmoney = (TextView) convertView.findViewById(R.id.recorddetails_exitmoney);
			holder.recorddetails_earningsAmount = (TextView) convertView.findViewById(R.id.recorddetails_earningsAmount);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.recorddetails_exitTime.setText(recordDetail.getExitTime());
		holder.recorddetails_exitmoney.setText(recordDetail.getExitAmount());
		holder.recorddetails_earningsAmount.setText(recordDetail.getEarningsAmount());
		// A fixed 60 dp row height overrides whatever height the inflated layout declares.
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,  ToolUtils.dipToPx(mContext, 60));
		convertView.setLayoutParams(params);
		return convertView;
	}

	class ViewHolder {
		TextView recorddetails_exitTime;
		TextView recorddetails_exitmoney;
		TextView recorddetails_earningsAmount;
	}
}
