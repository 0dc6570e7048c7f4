/*
 * Binds a list of MyProperMsg entries to rows of adapter_myproper_msg_item, with one name text and
 * one value text per row. The list starts empty, so getCount is 0 until setData supplies one.
 * getView reads the entry at the row's position and reuses recycled rows through a ViewHolder kept
 * in the view's tag.
 */
package com.fenvivex.hurong.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.bean.MyProperMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * 资产详情的信息行: 左边名称, 右边值
 */
public class MyProperMsgAdapter extends BaseAdapter {
	private Context mContext;
	private List<MyProperMsg> mMsgs = new ArrayList<>();

	public MyProperMsgAdapter(Context context) {
		mContext = context;
	}

	/**
	 * Keeps the caller's list itself and does not refresh the view; the caller calls
	 * notifyDataSetChanged.
	 */
	public void setData(List<MyProperMsg> msgs) {
		this.mMsgs = msgs;
	}

	@Override
	public int getCount() {
		return mMsgs.size();
	}

	@Override
	public Object getItem(int position) {
		return mMsgs.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id follows the row, not the entry, when the list
		// changes order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		MyProperMsg msg = mMsgs.get(position);
		// A null convertView means there is no recycled row: inflate one with attachToRoot false
		// and cache its two TextViews in the tag. Otherwise the tag already holds them.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_myproper_msg_item, parent, false);
			holder.myproper_msg_name = (TextView) convertView.findViewById(R.id.myproper_msg_name);
			holder.myproper_msg_value = (TextView) convertView.findViewById(R.id.myproper_msg_value);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.myproper_msg_name.setText(msg.getName());
		holder.myproper_msg_value.setText(msg.getValue());
		return convertView;
	}

	class ViewHolder {
		TextView myproper_msg_name, myproper_msg_value;
	}
}
