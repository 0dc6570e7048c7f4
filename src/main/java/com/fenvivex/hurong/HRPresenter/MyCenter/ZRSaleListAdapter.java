/*
 * Adapter for the user's listed transfer items. addItemTop replaces the held list and addItemLast
 * appends more rows. getView fills each row with code, publish date, amounts formatted by
 * ToolUtils.SetMoneyType, and a status label. The displayed total is computed here as the amount
 * plus the transfer add-on. A withdraw control reports the row's bid id, transfer id and title to
 * the listener set with setOnItemClickListener.
 */
package com.fenvivex.hurong.HRPresenter.MyCenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.bean.MyguapaiListInfo;
import com.fenvivex.hurong.utils.ToolUtils;

import java.util.LinkedList;
import java.util.List;

public class ZRSaleListAdapter extends BaseAdapter {

	private int zhuanrang_id;
	private String zr_zonge;
	private String fuwufei;
	private String cx_benjin;
	private String zr_benjin;
	private int touzi_id;
	private Context mContext;
	private OnItemCLickListener clickListener;
	private LinkedList<MyguapaiListInfo> mMyglInfos = new LinkedList<MyguapaiListInfo>();

	public ZRSaleListAdapter(Context context) {
		mContext = context;
	}


	@Override
	public int getCount() {
		return mMyglInfos.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself as an Integer, not the row's data object.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Appends without clearing, so passing the same rows twice shows them twice.
	 */
	public void addItemLast(List<MyguapaiListInfo> MyglInfos) {
		mMyglInfos.addAll(MyglInfos);
	}

	/**
	 * Clears and then adds, so after this call only the given rows are held.
	 */
	public void addItemTop(List<MyguapaiListInfo> MyglInfos) {
		mMyglInfos.clear();
		mMyglInfos.addAll(MyglInfos);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final MyguapaiListInfo myInfo = mMyglInfos.get(position);
        ViewHolder holder;
        // A null convertView means no recycled row exists, so a new row is inflated and its eight
        // TextViews are cached in the tag.
        if (convertView==null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.f_item_zr_list, null);
            holder.detail_item_title_tv = (TextView) convertView.findViewById(R.id.detail_item_title_tv);
            holder.detail_item_day_tv = (TextView) convertView.findViewById(R.id.detail_item_day_tv);
            holder.detail_item_principal_tv = (TextView) convertView.findViewById(R.id.detail_item_principal_tv);
            holder.detail_item_hike_tv = (TextView) convertView.findViewById(R.id.detail_item_hike_tv);
            holder.detail_item_zhuan_principal_tv = (TextView) convertView.findViewById(R.id.detail_item_zhuan_principal_tv);
            holder.detail_item_amount = (TextView) convertView.findViewById(R.id.detail_item_amount);
            holder.detail_item_zhuarang_tv = (TextView) convertView.findViewById(R.id.detail_item_zhuarang_tv);
            holder.detail_item_chexiao_btn = (TextView) convertView.findViewById(R.id.detail_item_chexiao_btn);
			convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

		holder.detail_item_title_tv.setText("编号：" + myInfo.getBorrowCode());
		holder.detail_item_day_tv.setText("发布日期 " + myInfo.getPublishTime());
		holder.detail_item_principal_tv.setText(ToolUtils.SetMoneyType(myInfo.getAmount())+"元");

		// Both strings are parsed as doubles and summed, then turned back into a string. For
		// example, amount 1000 and add-on 50 give "1050.0", which SetMoneyType then formats. A
		// non-numeric value throws NumberFormatException.
		String zongjia =""+(Double.parseDouble(myInfo.getAmount()) + Double.parseDouble(myInfo.getTransferAddAmount()));
		holder.detail_item_hike_tv.setText(ToolUtils.SetMoneyType(zongjia)+"元");
		holder.detail_item_amount.setText(ToolUtils.SetMoneyType(myInfo.getBidTotalAmount())+"元");
		holder.detail_item_zhuan_principal_tv.setText(ToolUtils.SetMoneyType(myInfo.getBidAmount())+"元");
		// These fields are overwritten on every bind, so they hold the ids of whichever row was
		// bound last. parseInt throws on ids that are not integers.
		touzi_id = Integer.parseInt(myInfo.getBid());
		zhuanrang_id = Integer.parseInt(myInfo.getTransferBorrowId());
		int mtransferStatus = Integer.parseInt(myInfo.getTransferStatus());
			holder.detail_item_chexiao_btn.setPadding(0, 0, 0,10);
		// Status 2 shows the withdraw control, while 3 and 4 hide it with GONE. Any other code
		// leaves the label and visibility as the reused row last had them.
		switch (mtransferStatus) {
			case 2:
				// 转让中
				holder.detail_item_zhuarang_tv.setText("转让中");
				holder.detail_item_chexiao_btn.setVisibility(View.VISIBLE);
				break;
			case 3:
				// 转让成功
				holder.detail_item_zhuarang_tv.setText("转让成功");
				holder.detail_item_chexiao_btn.setVisibility(View.GONE);
				break;
			case 4:
				// 已撤销
				holder.detail_item_zhuarang_tv.setText("已撤销");
				holder.detail_item_chexiao_btn.setVisibility(View.GONE);
				break;
		}
		// A new listener is set on every bind, replacing the recycled row's listener, so it
		// captures this row's myInfo. It acts on ACTION_DOWN and returns true for every event, so
		// the control consumes the whole touch even when no listener is set.
		holder.detail_item_chexiao_btn.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction()== MotionEvent.ACTION_DOWN) {
					if(clickListener != null){
						clickListener.click(myInfo. getBid(),myInfo.getTransferBorrowId(),myInfo.getTitle());
					}
				}
				return true;
			}
		});

		return convertView;
	}

    class ViewHolder {
        TextView detail_item_title_tv;
		TextView detail_item_day_tv;
        TextView detail_item_principal_tv;
        TextView detail_item_hike_tv;
        TextView detail_item_zhuan_principal_tv;
        TextView detail_item_amount;
        TextView detail_item_zhuarang_tv;
        TextView detail_item_chexiao_btn;
    }

	/**
	 * Only one listener is held; a later call replaces the earlier one.
	 */
	public void setOnItemClickListener(OnItemCLickListener clickListener) {
		this.clickListener = clickListener;
	}
	
	public interface OnItemCLickListener {
		void click(String bid,String tranferId,String title);
	}
	
}
