/*
 * Shows a vertical timeline of events, with each row showing a description, a date, an event name
 * and an icon loaded through ImageLoaderHelper. Connector images above and below each icon are
 * hidden at the ends, so the line starts at the first row and stops at the last. Every row is
 * forced to one seventh of the screen height. setData swaps in the caller's list, and the caller
 * then has to trigger a redraw.
 */
package com.fenvivex.hurong.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.bean.TimeLinInfo;
import com.fenvivex.hurong.utils.ImageLoaderHelper;
import com.fenvivex.hurong.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

public class TimeLinAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Starts empty, so getCount returns 0 until setData is called.
	 */
	private List<TimeLinInfo> mtimeInfos = new ArrayList<>();

	public TimeLinAdapter(Context context) {
		mContext = context;
	}

	@Override
	public int getCount() {

		return mtimeInfos.size();
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}
	
	/**
	 * Keeps the caller's list reference rather than a copy and does not call notifyDataSetChanged.
	 */
	public void setData(List<TimeLinInfo> mtimeInfos) {
		this.mtimeInfos = mtimeInfos;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		TimeLinInfo timeLinInfo = mtimeInfos.get(position);
		if(convertView == null){
			holder = new ViewHolder();
			convertView =  LayoutInflater.from(mContext).inflate(R.layout.timeline_item, null);
			holder.timeline_item_title_tv=(TextView) convertView.findViewById(R.id.timeline_item_title_tv);
			holder.timeline_item_time_tv=(TextView) convertView.findViewById(R.id.timeline_item_time_tv);
			holder.timeline_item_money=(TextView) convertView.findViewById(R.id.timeline_item_money);
			holder.timeline_item_tubiao=(ImageView) convertView.findViewById(R.id.timeline_item_tubiao);
			holder.timeline_item_xian1=(ImageView) convertView.findViewById(R.id.timeline_item_xian1);
			holder.timeline_item_xian2=(ImageView) convertView.findViewById(R.id.timeline_item_xian2);
			holder.timeline_item_bottom_line=convertView.findViewById(R.id.timeline_item_bottom_line);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		// With one event no connector is drawn; with three events, row 0 hides the upper line, row
		// 2 hides the lower line and bottom divider, and row 1 shows all three.
		if (mtimeInfos.size() == 1) {//只有一条数据
			holder.timeline_item_xian1.setVisibility(View.GONE);
			holder.timeline_item_xian2.setVisibility(View.GONE);
			holder.timeline_item_bottom_line.setVisibility(View.GONE);
		}else {
			if (position == 0) {//第一条记录
				holder.timeline_item_xian1.setVisibility(View.GONE);
				holder.timeline_item_xian2.setVisibility(View.VISIBLE);
				holder.timeline_item_bottom_line.setVisibility(View.VISIBLE);
			}else if ((position+1)==mtimeInfos.size()) {//最后一条记录
				holder.timeline_item_xian1.setVisibility(View.VISIBLE);
				holder.timeline_item_xian2.setVisibility(View.GONE);
				holder.timeline_item_bottom_line.setVisibility(View.GONE);
			}else {
				holder.timeline_item_xian1.setVisibility(View.VISIBLE);
				holder.timeline_item_xian2.setVisibility(View.VISIBLE);
				holder.timeline_item_bottom_line.setVisibility(View.VISIBLE);
			}
		}
		
		holder.timeline_item_title_tv.setText(timeLinInfo.getEventDes());
		holder.timeline_item_time_tv.setText(timeLinInfo.getEventDate());
		holder.timeline_item_money.setText(timeLinInfo.getEventName());
		// The icon is requested on every bind, so a recycled ImageView is given this row's
		// picture.
		ImageLoaderHelper.getInstance().loadImage(timeLinInfo.getEventNodePic(), holder.timeline_item_tubiao);
		// Integer division sets the row height; for example, a 1920-pixel-high screen gives 1920 /
		// 7 = 274 pixels. It is applied on each bind because the row was inflated without a parent
		// and so has no list layout params of its own.
		AbsListView.LayoutParams param = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,  ToolUtils.getScreenHeight(mContext) / 7);
		convertView.setLayoutParams(param);
		return convertView;
	}
	
	/**
	 * Caches the child views of one timeline row so that findViewById runs only when the row is
	 * inflated.
	 */
	class ViewHolder{
		TextView  timeline_item_title_tv,timeline_item_time_tv,timeline_item_money;
		ImageView timeline_item_tubiao,timeline_item_xian1,timeline_item_xian2;
		View timeline_item_bottom_line;
	}

}
