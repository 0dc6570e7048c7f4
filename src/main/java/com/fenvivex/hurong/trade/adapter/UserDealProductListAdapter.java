/*
 * Binds a list of user deal products to Android list rows, one inflated layout per row, and
 * reports row taps to a caller-supplied listener. Callers fill the data with addItemTop, which
 * replaces the list, or addItemLast, which appends a page. Neither method refreshes the list, so
 * the caller must call notifyDataSetChanged afterwards. getView reuses recycled rows through a
 * ViewHolder stored as the view tag, loads two images with Glide, styles the row from the numeric
 * transfer status and gives every row a fixed height. A tap passes that row's bid, status and
 * title to the ItemClickListener.
 */
package com.fenvivex.hurong.trade.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.bean.UserDealProductListInfo;
import com.fenvivex.hurong.utils.ToolUtils;

import java.util.LinkedList;
import java.util.List;

public class UserDealProductListAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Rows are shown in this list's order, so position n in getView is element n here, and
	 * getCount is its size.
	 */
	private LinkedList<UserDealProductListInfo> mudplInfos = new LinkedList<UserDealProductListInfo>();
	private UserDealProductListAdapter.ItemClickListener clickListener;
	/**
	 * Overwritten on every getView call, so it holds only the status of the row bound most
	 * recently, not a per-row value.
	 */
	private int mtransferStatus;

	public UserDealProductListAdapter(Context context) {
		mContext = context;
	}

	
	/**
	 * Appends after existing items, for loading a further page; the list grows until addItemTop
	 * resets it.
	 */
	public void addItemLast(List<UserDealProductListInfo> udplInfos) {
		mudplInfos.addAll(udplInfos);
	}

	
	/**
	 * Despite its name, this discards every current item and keeps only the given ones, as a
	 * refresh would.
	 */
	public void addItemTop(List<UserDealProductListInfo> udplInfos) {
		mudplInfos.clear();
		mudplInfos.addAll(udplInfos);
	}
	@Override
	public int getCount() {
		return mudplInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final UserDealProductListInfo udplinfo = mudplInfos.get(position);
		ViewHolder viewHolder;
		// A new row is inflated and its child views looked up only when the list has no recycled
		// view to offer; otherwise the holder saved in the tag spares those lookups.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// Inflating with a null parent drops the root's XML layout params, which is why
			// explicit AbsListView.LayoutParams are set further down.
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.zhuanranging_item, null);
			viewHolder.zhuanranging_item_biao_img = (ImageView) convertView
					.findViewById(R.id.zhuanranging_item_biao_img);
			viewHolder.zhuanranging_item_liebie_ioc_img = (ImageView) convertView
					.findViewById(R.id.zhuanranging_item_liebie_ioc_img);
			viewHolder.zhuanranging_item_jiaxi_ioc_img = (ImageView) convertView
					.findViewById(R.id.zhuanranging_item_jiaxi_ioc_img);
			viewHolder.zhuanranging_item_fanxian_ioc_img = (ImageView) convertView
					.findViewById(R.id.zhuanranging_item_fanxian_ioc_img);
			viewHolder.zhuanranging_item_diyong_ioc_img = (ImageView) convertView
					.findViewById(R.id.zhuanranging_item_diyong_ioc_img);
			viewHolder.zhuanranging_item_end_img = (ImageView) convertView
					.findViewById(R.id.zhuanranging_item_end_img);
			viewHolder.zhuanranging_item_name_tv = (TextView) convertView
					.findViewById(R.id.zhuanranging_item_name_tv);
			viewHolder.zhuanranging_item_yigou_tv = (TextView) convertView
					.findViewById(R.id.zhuanranging_item_yigou_tv);
			viewHolder.zhuanranging_item_yimai_tv = (TextView) convertView
					.findViewById(R.id.zhuanranging_item_yimai_tv);
			viewHolder.zhuanranging_item_time_tv = (TextView) convertView
					.findViewById(R.id.zhuanranging_item_time_tv);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Loading on every bind, recycled or not, replaces whatever image the row showed for its
		// previous item.
		Glide.with(mContext).load(udplinfo.getRiskRatingImg())
				.into(viewHolder.zhuanranging_item_biao_img);

		Glide.with(mContext).load(udplinfo.getBorrowTypeImg())
				.into(viewHolder.zhuanranging_item_liebie_ioc_img);

		viewHolder.zhuanranging_item_name_tv.setText(udplinfo.getTitle());
		// Throws NumberFormatException if the status string is null or not a plain integer.
		mtransferStatus = Integer.parseInt(udplinfo.getTransferStatus());
		// Statuses 1 and 2 differ only in their label text. Any value other than 1, 2 or 3 changes
		// no color or visibility, so a recycled row keeps the styling of the item it showed
		// before.
		if (mtransferStatus ==1 ) {
			viewHolder.zhuanranging_item_time_tv.setText("可转让");
			viewHolder.zhuanranging_item_yimai_tv.setTextColor(Color.parseColor("#fb2021"));
			viewHolder.zhuanranging_item_yigou_tv.setTextColor(Color.parseColor("#fb2021"));
			viewHolder.zhuanranging_item_time_tv.setVisibility(View.VISIBLE);
			viewHolder.zhuanranging_item_end_img.setVisibility(View.GONE);

		}else if (mtransferStatus ==2 ) {
			viewHolder.zhuanranging_item_time_tv.setText("转让中");
			viewHolder.zhuanranging_item_yimai_tv.setTextColor(Color.parseColor("#fb2021"));
			viewHolder.zhuanranging_item_yigou_tv.setTextColor(Color.parseColor("#fb2021"));
			viewHolder.zhuanranging_item_time_tv.setVisibility(View.VISIBLE);
			viewHolder.zhuanranging_item_end_img.setVisibility(View.GONE);
			
		}else if (mtransferStatus ==3 ) {
			// Status 3 hides the status text and shows the end image instead, with grey amounts.
			viewHolder.zhuanranging_item_yimai_tv.setTextColor(Color.parseColor("#999999"));
			viewHolder.zhuanranging_item_yigou_tv.setTextColor(Color.parseColor("#999999"));
			viewHolder.zhuanranging_item_time_tv.setVisibility(View.GONE);
			viewHolder.zhuanranging_item_end_img.setVisibility(View.VISIBLE);
			
		}

		// Concatenating with an empty string turns the amount into its text form before it is
		// shown.
		viewHolder.zhuanranging_item_yigou_tv.setText(""
				+ udplinfo.getBidAmount());
		viewHolder.zhuanranging_item_yimai_tv.setText(""
				+ udplinfo.getBidAmounted());

		// each row takes a seventh of the screen height
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, ToolUtils.getScreenHeight(mContext) / 7);
		// Integer division sets the height: a 1920-pixel-tall screen gives rows of 1920 / 7 = 274
		// pixels.
		convertView.setLayoutParams(params);
		// A fresh listener is attached on each bind, capturing this position's item, so a recycled
		// view always reports the item it currently shows.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// setOnItemClickListener must have been called before any row is tapped, since the
				// listener is called here without a check.
				clickListener.click(udplinfo.getBid(),udplinfo.getTransferStatus(),udplinfo.getTitle());

			}
		});
		return convertView;
	}

	public interface ItemClickListener {
		void click(String bid,String trasferStatus,String title);
	}

	public void setOnItemClickListener(ItemClickListener clickListener) {
		this.clickListener = clickListener;
	}

	/**
	 * Caches the child views looked up once per inflated row, so rebinding a recycled row needs no
	 * further lookups.
	 */
	class ViewHolder {
		public TextView zhuanranging_item_name_tv,
		zhuanranging_item_yigou_tv, zhuanranging_item_yimai_tv,
		zhuanranging_item_time_tv;
		public ImageView zhuanranging_item_biao_img,
		zhuanranging_item_liebie_ioc_img, zhuanranging_item_jiaxi_ioc_img,
		zhuanranging_item_fanxian_ioc_img, zhuanranging_item_diyong_ioc_img,
		zhuanranging_item_end_img;

	}

}
