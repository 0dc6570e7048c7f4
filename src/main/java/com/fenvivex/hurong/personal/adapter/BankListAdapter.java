/*
 * Lists banks, each row showing the bank name, its logo loaded through Glide and the text 本次最多可充值
 * followed by the bank's maximum. setData swaps in the caller's list by reference rather than
 * copying it, so the caller's later edits show once notifyDataSetChanged runs. Rows are recycled
 * through a ViewHolder stored as the view's tag.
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

import com.bumptech.glide.Glide;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.bean.BankNameListInfo;

import java.util.List;

public class BankListAdapter extends BaseAdapter {
	private Context mContext;
	private List<BankNameListInfo> mbnInfos;

	public BankListAdapter(Context context) {
		mContext = context;
	}

	@Override
	public int getCount() {
		// Until setData supplies a list the count is 0, so getView is never asked for a row while
		// mbnInfos is null.
		return mbnInfos == null ? 0 : mbnInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public void setData(List<BankNameListInfo> BNLInfos) {
		this.mbnInfos = BNLInfos;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		BankNameListInfo Info = mbnInfos.get(position);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.banklist_item, null);
			holder.banklist_item_ico_img = (ImageView) convertView
					.findViewById(R.id.banklist_item_ico_img);

			holder.banklist_item_name_tv = (TextView) convertView
					.findViewById(R.id.banklist_item_name_tv);

			holder.banklist_item_max_tv = (TextView) convertView
					.findViewById(R.id.banklist_item_max_tv);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.banklist_item_name_tv.setText(Info.getBank_name());
		// Glide loads the logo asynchronously into the recycled image view, replacing any request
		// still pending for a previous row on that view.
		Glide.with(mContext).load(Info.getLogoimg())
				.into(holder.banklist_item_ico_img);
		holder.banklist_item_max_tv.setText("本次最多可充值"+Info.getMaxtimesMoney());
		// The row is inflated without a parent, so these params make it match the list's width and
		// stand a fixed 240 pixels tall.
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.FILL_PARENT, 240);
		convertView.setLayoutParams(params);

		return convertView;
	}

	class ViewHolder {
		ImageView banklist_item_ico_img;
		TextView banklist_item_name_tv;
		TextView banklist_item_max_tv;

	}
}
