/*
 * List adapter for plan records held in a LinkedList. addTop replaces all rows and addLast appends
 * a page. getView fills a recycled row with each record's name, status text, amount, period, join
 * time and rate, coloring the status and hiding the divider on the last row. Neither add method
 * calls notifyDataSetChanged, so the caller must do so after adding for the list to redraw. Each
 * row's child views are cached in a ViewHolder stored as the view's tag.
 */
package com.fenvivex.hurong.HRPresenter.MyCenter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.bean.PlanRecordInfo;

import java.util.LinkedList;
import java.util.List;

public class PlanRecordAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Backing rows: getCount returns its size and getView indexes into it by position.
	 */
	private LinkedList<PlanRecordInfo> mproProjectRecordInfos;
	private OnItemClickListener monItemClickListener;
	 
	public PlanRecordAdapter(Context mContext ) {
		this.mContext = mContext;
		mproProjectRecordInfos = new LinkedList<PlanRecordInfo>();
	}
	
	/**
	 * Clears first and then copies, so a refresh drops every earlier page; a null argument makes
	 * addAll throw NullPointerException.
	 */
	public void addTop( List<PlanRecordInfo> mproProjectRecordInfos_) {
		mproProjectRecordInfos.clear();
		mproProjectRecordInfos.addAll(mproProjectRecordInfos_);
	}
	/**
	 * Appends after the existing rows without removing duplicates, so adding the same page twice
	 * shows its rows twice.
	 */
	public void addLast( List<PlanRecordInfo> mproProjectRecordInfos_) {
		mproProjectRecordInfos.addAll(mproProjectRecordInfos_);
	}

	@Override
	public int getCount() {
		return mproProjectRecordInfos.size();
	}

	@Override
	public Object getItem(int position) {
		// getView reads rows straight from the list, not through getItem or getItemId.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// position runs from 0 to getCount()-1; LinkedList.get walks the nodes, so a lookup takes
		// time in proportion to how far position is from either end.
		final PlanRecordInfo projectRecordInfo = mproProjectRecordInfos.get(position);
		ViewHolder holder;
		// A new row is inflated and its views are looked up once, then stored as the tag; a
		// recycled row gets its holder back from the tag instead.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.f_pro_item_jilu, null);
			holder.project_record_item_name = (TextView) convertView.findViewById(R.id.project_record_item_name);
			holder.project_record_item_state = (TextView) convertView.findViewById(R.id.project_record_item_state);
			holder.project_item_touzi_money = (TextView) convertView.findViewById(R.id.project_item_touzi_money);
			holder.project_record_item_qixian = (TextView) convertView.findViewById(R.id.project_record_item_qixian);
			holder.project_record_item_yizr_money = (TextView) convertView.findViewById(R.id.project_record_item_yizr_money);
			holder.project_record_item_allzr_money = (TextView) convertView.findViewById(R.id.project_record_item_allzr_money);
			holder.project_record_item_creattime = (TextView) convertView.findViewById(R.id.project_record_item_creattime);
			holder.project_record_item_rate = (TextView) convertView.findViewById(R.id.project_record_item_rate);
			
			holder.project_record_item_split = convertView.findViewById(R.id.project_record_item_split);
			
			holder.project_record_item_zr_rl = (RelativeLayout) convertView.findViewById(R.id.project_record_item_zr_rl);
			holder.project_record_item_zr_sate = (TextView) convertView.findViewById(R.id.project_record_item_zr_sate);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		//分割线的显示
		if(position==mproProjectRecordInfos.size()-1)
		{
			// With 5 records, only position 4 hides the divider and positions 0 to 3 show it; both
			// branches set visibility because a recycled row keeps the value from its previous
			// position.
			holder.project_record_item_split.setVisibility(View.GONE);
		}
		else
		{
			holder.project_record_item_split.setVisibility(View.VISIBLE);
		}
		holder.project_record_item_name.setText(projectRecordInfo.getProductName());
		holder.project_record_item_state.setText(projectRecordInfo.getShowName());
		// Status 0 uses the main color resource, 1 and 3 use fixed hex colors, and any other value
		// uses black; every branch sets a color, so a recycled row never keeps the previous
		// record's color.
		if(projectRecordInfo.getStatus() == 0)
		{
			holder.project_record_item_state.setTextColor(mContext.getResources().getColor(R.color.f_maincolor));
		}
		else if(projectRecordInfo.getStatus() == 1)
		{
			holder.project_record_item_state.setTextColor(Color.parseColor("#FF9B0C"));
		}
		else if(projectRecordInfo.getStatus() == 3)
		{
			holder.project_record_item_state.setTextColor(Color.parseColor("#53df63"));
		}
		else
		{
			holder.project_record_item_state.setTextColor(mContext.getResources().getColor(R.color.f_black));
		}
		holder.project_item_touzi_money.setText(projectRecordInfo.getAmount());
		holder.project_record_item_qixian.setText(projectRecordInfo.getPeriodMonths());
		// The join time is shown after a fixed label.
		holder.project_record_item_creattime.setText("加入时间："+projectRecordInfo.getBuyTime());
		holder.project_record_item_rate.setText(projectRecordInfo.getBuyRate());	

			// The zr_rl block is hidden on every row, whatever the record holds.
			holder.project_record_item_zr_rl.setVisibility(View.GONE);


		return convertView;
	}

	/**
	 * Holds one row's child views so findViewById runs only when a row is first inflated.
	 */
	class ViewHolder {
		TextView project_record_item_name;
		TextView project_record_item_state;
		TextView project_item_touzi_money;
		TextView project_record_item_qixian;
		TextView project_record_item_yizr_money;
		TextView project_record_item_allzr_money;
		TextView project_record_item_creattime;
		TextView project_record_item_rate;
		View project_record_item_split;
		RelativeLayout project_record_item_zr_rl;
		TextView project_record_item_zr_sate;
	}


	public void setOnItemClickListener(OnItemClickListener onItemClickListener)
	{
		this.monItemClickListener = onItemClickListener;
	}
	/**
	 * Callback that receives the record for the clicked row.
	 */
	public interface OnItemClickListener
	{
		void onClick(PlanRecordInfo mPlanRecordInfoinfo);
	}

}
