/*
 * Shows a list of DiYongInfo entries, each with its amount, title, ticket number, end date and
 * conditions, plus a collapsible detail area. Rows are inflated from one of two layouts, chosen
 * once by the isguoqi flag, and are recycled through a ViewHolder kept as the view's tag. The
 * status field picks which detail lines show: status 1 shows the usage details, and any other
 * status shows the conditions text. currentItem records the one row whose detail area is open. A
 * click on a row's conditions bar updates it and calls notifyDataSetChanged, which rebinds every
 * visible row so that the arrow and detail area follow.
 */
package com.fenvivex.hurong.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.bean.DiYongInfo;
import com.fenvivex.hurong.tools.ConditionsPop;

import java.util.LinkedList;
import java.util.List;

public class DiyongAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Fixed for the adapter's life, so every recycled row was inflated from the same layout and
	 * can be reused for any position.
	 */
	private boolean misguoqi;

	public DiyongAdapter(Context context, boolean isguoqi) {
		mContext = context;
		pop = new ConditionsPop(mContext);
		misguoqi = isguoqi;
	}

	/**
	 * Position of the row whose detail area is expanded, or -1 when none is; only one row can be
	 * open at a time.
	 */
	private int currentItem = -1;
	LinkedList<DiYongInfo> mjiaXiInfos = new LinkedList<DiYongInfo>();
	ConditionsPop pop;

	/**
	 * Appends to the held entries. Like addItemTop, which clears first and so replaces them, it
	 * does not refresh the list, so the caller must call notifyDataSetChanged.
	 */
	public void addItemLast(List<DiYongInfo> jiaXiInfos) {
		mjiaXiInfos.addAll(jiaXiInfos);
	}

	public void addItemTop(List<DiYongInfo> jiaXiInfos) {
		mjiaXiInfos.clear();
		mjiaXiInfos.addAll(jiaXiInfos);
	}

	@Override
	public int getCount() {
		return mjiaXiInfos.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {

		DiYongInfo jiaXiInfo = mjiaXiInfos.get(position);
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();

			// The layout is picked only when a new row is inflated; recycled rows keep the layout
			// they were first given.
			if (!misguoqi) {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.item_jiaxi, null);
			} else {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.item_jiaxi_gray, null);
			}

			holder.jiaxi_rate = (TextView) convertView
					.findViewById(R.id.jiaxi_rate);

			holder.jiaxi_title = (TextView) convertView
					.findViewById(R.id.jiaxi_title);
			holder.jiaxi_ticketNumber = (TextView) convertView
					.findViewById(R.id.jiaxi_ticketNumber);
			holder.jiaxi_shiyongfanwei_txt = (TextView) convertView
					.findViewById(R.id.jiaxi_shiyongfanwei_txt);
			holder.jiaxi_endtime = (TextView) convertView
					.findViewById(R.id.jiaxi_endtime);
			holder.jiaxi_shiyongtishi_tv = (TextView) convertView
					.findViewById(R.id.jiaxi_shiyongtishi_tv);
			holder.jiaxi_shiyongtime_txt = (TextView) convertView
					.findViewById(R.id.jiaxi_shiyongtime_txt);
			holder.jiaxi_shiyongxiangmu_txt = (TextView) convertView
					.findViewById(R.id.jiaxi_shiyongxiangmu_txt);
			holder.jiaxi_shiyongtouzijine_txt = (TextView) convertView
					.findViewById(R.id.jiaxi_shiyongtouzijine_txt);
			holder.jiaxi_shiyongtouzirate_txt = (TextView) convertView
					.findViewById(R.id.jiaxi_shiyongtouzirate_txt);
			holder.jiaxi_shiyongtouzidate_txt = (TextView) convertView
					.findViewById(R.id.jiaxi_shiyongtouzidate_txt);
			holder.conditions_ll = (LinearLayout) convertView
					.findViewById(R.id.conditions_ll);
			holder.item_jiaxi_rl = (LinearLayout) convertView
					.findViewById(R.id.item_jiaxi_rl);
			holder.jiaxi_shiyongpro_ll = (LinearLayout) convertView
					.findViewById(R.id.jiaxi_shiyongpro_ll);
			holder.jiaxi_shiyongfanwei = (RelativeLayout) convertView
					.findViewById(R.id.jiaxi_shiyongfanwei);
			holder.jiaxi_tuzhang = (ImageView) convertView
					.findViewById(R.id.jiaxi_tuzhang);
			holder.jiaxi_shiyongjiantou_iv = (ImageView) convertView
					.findViewById(R.id.jiaxi_shiyongjiantou_iv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Each field is set on every call, because a recycled row still shows the values of the
		// position it last held.
		holder.jiaxi_rate.setText("￥" + jiaXiInfo.getAmount());
		holder.jiaxi_title.setText("" + jiaXiInfo.getTitle());
		holder.jiaxi_ticketNumber.setText("" + jiaXiInfo.getTicketNumber());
		holder.jiaxi_endtime.setText("" + jiaXiInfo.getEndDate());
		holder.jiaxi_shiyongfanwei_txt
				.setText("" + jiaXiInfo.getConditions());
		holder.jiaxi_shiyongtime_txt.setText(jiaXiInfo.getCreatetime());// 使用时间
		holder.jiaxi_shiyongxiangmu_txt.setText("投于   "
				+ jiaXiInfo.getProductName());// 使用项目
		holder.jiaxi_shiyongtouzijine_txt.setText(jiaXiInfo.getBidAmount()
				+ "元");// 投资金额 元
		holder.jiaxi_shiyongtouzirate_txt.setText(jiaXiInfo.getBorrow_rate()
				+ "%");// 利率 %
		holder.jiaxi_shiyongtouzidate_txt.setText(jiaXiInfo.getBorrow_period()
				+ "个月");// 投资期限 个月

		// Visibility and arrow are set in both branches, so a recycled row that was expanded for
		// another position closes again.
		if (currentItem == position) {
			holder.jiaxi_shiyongfanwei.setVisibility(View.VISIBLE);
			holder.jiaxi_shiyongjiantou_iv
					.setImageResource(R.mipmap.xialajiantou_up);
		} else {

			holder.jiaxi_shiyongfanwei.setVisibility(View.GONE);
			holder.jiaxi_shiyongjiantou_iv
					.setImageResource(R.mipmap.xialajiantou);
		}
		// A new listener is attached on each bind, and it reads the position from the view's tag
		// at click time rather than capturing it. Example: clicking row 3 with nothing open sets
		// currentItem to 3; clicking row 3 again sets it to -1; clicking row 5 while row 3 is open
		// sets it to 5 and closes row 3.
		holder.conditions_ll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int tag = (Integer) v.getTag();
				if (tag == currentItem) {
					currentItem = -1;
				} else {
					currentItem = tag;
				}
				// Rebinds all visible rows so the previously open row collapses and the clicked
				// row expands.
				notifyDataSetChanged();
			}
		});

		if (misguoqi) {
			holder.jiaxi_tuzhang.setVisibility(View.VISIBLE);
		} else {
			holder.jiaxi_tuzhang.setVisibility(View.GONE);
		}

		String usestates = jiaXiInfo.getStatus();

		// Must be refreshed on every bind because the view may be recycled from another position,
		// and the click listener depends on it.
		holder.conditions_ll.setTag(position);// 把点击对象的位置传递到控件，方便获取
		// A null status would throw NullPointerException here. Every branch sets the visibility of
		// every toggled view, so no value left over from a recycled row survives.
		if (usestates.equals("1")) { // 已使用
			holder.jiaxi_tuzhang.setImageResource(R.mipmap.coupon_shiyong);
			holder.jiaxi_tuzhang.setVisibility(View.VISIBLE);
			holder.jiaxi_shiyongtishi_tv.setText("使用详情");
			holder.jiaxi_shiyongfanwei_txt.setVisibility(View.GONE);
			holder.jiaxi_shiyongtime_txt.setVisibility(View.VISIBLE);// 使用时间
			holder.jiaxi_shiyongxiangmu_txt.setVisibility(View.VISIBLE);// 使用项目
			holder.jiaxi_shiyongtouzijine_txt.setVisibility(View.VISIBLE);// 投资金额
			holder.jiaxi_shiyongtouzirate_txt.setVisibility(View.VISIBLE);// 利率
			holder.jiaxi_shiyongtouzidate_txt.setVisibility(View.VISIBLE);// 投资期限
			holder.jiaxi_shiyongpro_ll.setVisibility(View.VISIBLE);
		} else if (usestates.equals("2")) { // 已过期
			holder.jiaxi_tuzhang.setImageResource(R.mipmap.coupon_guoqi);
			holder.jiaxi_tuzhang.setVisibility(View.VISIBLE);
			holder.jiaxi_shiyongtishi_tv.setText("使用条件");
			holder.jiaxi_shiyongfanwei_txt.setVisibility(View.VISIBLE);
			holder.jiaxi_shiyongtime_txt.setVisibility(View.GONE);// 使用时间
			holder.jiaxi_shiyongxiangmu_txt.setVisibility(View.GONE);// 使用项目
			holder.jiaxi_shiyongtouzijine_txt.setVisibility(View.GONE);// 投资金额
			holder.jiaxi_shiyongtouzirate_txt.setVisibility(View.GONE);// 利率
			holder.jiaxi_shiyongtouzidate_txt.setVisibility(View.GONE);// 投资期限

			holder.jiaxi_shiyongpro_ll.setVisibility(View.GONE);
		} else {// 未使用
			holder.jiaxi_tuzhang.setVisibility(View.GONE);
			holder.jiaxi_shiyongtishi_tv.setText("使用条件");
			holder.jiaxi_shiyongfanwei_txt.setVisibility(View.VISIBLE);
			holder.jiaxi_shiyongtime_txt.setVisibility(View.GONE);// 使用时间
			holder.jiaxi_shiyongxiangmu_txt.setVisibility(View.GONE);// 使用项目
			holder.jiaxi_shiyongtouzijine_txt.setVisibility(View.GONE);// 投资金额
			holder.jiaxi_shiyongtouzirate_txt.setVisibility(View.GONE);// 利率
			holder.jiaxi_shiyongtouzidate_txt.setVisibility(View.GONE);// 投资期限
			holder.jiaxi_shiyongpro_ll.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Caches the row's looked-up views so findViewById runs only when a row is first inflated.
	 */
	class ViewHolder {
		TextView jiaxi_rate;
		TextView jiaxi_title;
		TextView jiaxi_ticketNumber;
		TextView jiaxi_shiyongfanwei_txt;
		TextView jiaxi_endtime;
		TextView jiaxi_shiyongtishi_tv;
		TextView jiaxi_shiyongtime_txt;
		TextView jiaxi_shiyongxiangmu_txt;
		TextView jiaxi_shiyongtouzijine_txt;
		TextView jiaxi_shiyongtouzirate_txt;
		TextView jiaxi_shiyongtouzidate_txt;

		LinearLayout conditions_ll;
		LinearLayout item_jiaxi_rl;
		LinearLayout jiaxi_shiyongpro_ll;

		RelativeLayout jiaxi_shiyongfanwei;

		ImageView jiaxi_tuzhang;
		ImageView jiaxi_shiyongjiantou_iv;// 使用信息点击时控制箭头显示上下状态

	}
}
