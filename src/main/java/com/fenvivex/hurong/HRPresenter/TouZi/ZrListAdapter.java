/*
 * Adapts a list of ZRListInfo items to rows inflated from f_planelist_item. addTop replaces the
 * list and addLast extends it; getView then binds each row through a cached ViewHolder. A row
 * shows either an activity image or a type icon with a title, followed by the rate, holding days,
 * amount and remark. It also has an action button enabled only for status 3 and up to three
 * coloured tag labels. Row clicks go to a single OnItemClickListener with the row's ZRListInfo.
 */
package com.fenvivex.hurong.HRPresenter.TouZi;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.bean.ZRListInfo;
import com.fenvivex.hurong.myview.RateView;
import com.fenvivex.hurong.myview.TabHDTextView;
import com.fenvivex.hurong.utils.ToolUtils;

import java.util.LinkedList;
import java.util.List;

public class ZrListAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Backing store for getCount and getView; it is created in the constructor and never
	 * reassigned.
	 */
	private LinkedList<ZRListInfo> fPlanInfos;
	private OnItemClickListener onItemClickListener;

	public ZrListAdapter(Context mContext) {
		this.mContext = mContext;
		fPlanInfos=new LinkedList<ZRListInfo>();
	}

	/**
	 * Replaces all rows with frameInfos. Neither this method nor addLast calls
	 * notifyDataSetChanged, so the caller must refresh the list afterwards.
	 */
	public void addTop(List<ZRListInfo> frameInfos){
		fPlanInfos.clear();
		fPlanInfos.addAll(frameInfos);
	}


	/**
	 * Appends frameInfos after the existing rows and keeps everything already loaded.
	 */
	public void addLast(List<ZRListInfo> frameInfos){
		fPlanInfos.addAll(frameInfos);
	}


	@Override
	public int getCount() {
		return fPlanInfos.size();
	}

	/**
	 * Rows are not looked up through getItem; the click listener receives the ZRListInfo directly.
	 */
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
		final ZRListInfo Info= fPlanInfos.get(position);
		final ViewHolder holder;
		// View lookups are done once, when a row is first inflated. Recycled rows reuse the holder
		// stored in the tag, so every visible field below must be set again on each bind.
		if (convertView == null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext)
					.inflate(R.layout.f_planelist_item, null);
			holder.item_protype_icon = (ImageView) convertView
					.findViewById(R.id.item_protype_icon);
			holder.item_left_huodong_icon = (ImageView) convertView
					.findViewById(R.id.item_left_huodong_icon);
			holder.item_rate = (RateView) convertView.findViewById(R.id.item_rate);
			holder.item_qixian = (TextView) convertView
					.findViewById(R.id.item_qixian);
			holder.item_needamount = (TextView) convertView
					.findViewById(R.id.item_needamount);
			holder.item_news = (TextView) convertView.findViewById(R.id.item_news);
			holder.item_commit_btn = (TextView) convertView.findViewById(R.id.item_commit_btn);
			holder.item_pro_name = (TextView) convertView
					.findViewById(R.id.item_pro_name);
			holder.item_huodong_lab3 = (TabHDTextView) convertView
					.findViewById(R.id.item_huodong_lab3);
			holder.item_huodong_lab2 = (TabHDTextView) convertView
					.findViewById(R.id.item_huodong_lab2);
			holder.item_huodong_lab1 = (TabHDTextView) convertView
					.findViewById(R.id.item_huodong_lab1);
			holder.tow_title_tv = (TextView) convertView
					.findViewById(R.id.tow_title_tv);
			holder.thr_title_tv = (TextView) convertView
					.findViewById(R.id.thr_title_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tow_title_tv.setText("\u6301\u6709\u671f\u9650");
		holder.thr_title_tv.setText("\u53ef\u4e70\u5165\u672c\u91d1");


		// Rows of this borrow type hide the type icon and title and show the activity image
		// instead.
		if (Info.getBorrow_type().equals("59")) {//借款类型为活动标
			holder.item_left_huodong_icon.setVisibility(View.VISIBLE);
			holder.item_protype_icon.setVisibility(View.GONE);
			holder.item_pro_name.setVisibility(View.GONE);
			// mContext must be an Activity for this cast; the image load is skipped while the
			// activity is finishing.
			if (!((Activity) mContext).isFinishing()) {
				// A custom ViewTarget sets the loaded drawable directly on the activity icon.
				Glide.with(mContext).load(Info.getActivityImage()).into(new ViewTarget<ImageView, GlideDrawable>(holder.item_left_huodong_icon) {
					@Override
					public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
						holder.item_left_huodong_icon.setImageDrawable(resource);
					}
				});
			}
		} else {
			holder.item_left_huodong_icon.setVisibility(View.GONE);
			holder.item_protype_icon.setVisibility(View.VISIBLE);
			holder.item_pro_name.setVisibility(View.VISIBLE);
			Glide.with(mContext).load(Info.getBorrowTypeImg()).into(new ViewTarget<ImageView, GlideDrawable>(holder.item_protype_icon) {
				@Override
				public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
					holder.item_protype_icon.setImageDrawable(resource);
				}
			});
		}

		holder.item_pro_name.setText(Info.getTitle());
		holder.item_rate.setRate(Info.getBorrowRate()+"%");//利率
		holder.item_qixian.setText(Info.getHoldingDays()+"\u5929");
		// The amount is turned into a string and formatted by ToolUtils.numToWan.
		holder.item_needamount.setText(ToolUtils.numToWan(Info.getAmount()+""));
		holder.item_news.setText(Info.getDiyaRemark());

		// Only status 3 gets the active background and an enabled button. Padding is set after the
		// background in both branches because a new background can replace the view's padding.
		if (Info.getStatus() == 3) {
			holder.item_commit_btn.setBackgroundResource(R.mipmap.f_mid_btn);
			holder.item_commit_btn.setEnabled(true);
			holder.item_commit_btn.setPadding(0, 0, 0, 10);
		} else {
			holder.item_commit_btn
					.setBackgroundResource(R.mipmap.f_mid_gray_btn);
			holder.item_commit_btn.setEnabled(false);
			holder.item_commit_btn.setPadding(0, 0, 0, 10);
		}
		holder.item_commit_btn.setText(Info.getTransferStatusDes());
		List<ZRListInfo.TagListBean> headListBeens = Info.getTagList();
		if (headListBeens != null) {
			// Shows one label slot per tag, from one to three, and hides the slots beyond the tag
			// count.
			switch (headListBeens.size()) {
				case 0:
					holder.item_huodong_lab1.setVisibility(View.GONE);
					holder.item_huodong_lab2.setVisibility(View.GONE);
					holder.item_huodong_lab3.setVisibility(View.GONE);
					break;

				case 1:
					holder.item_huodong_lab1.setVisibility(View.VISIBLE);
					holder.item_huodong_lab2.setVisibility(View.GONE);
					holder.item_huodong_lab3.setVisibility(View.GONE);
					break;

				case 2:
					holder.item_huodong_lab1.setVisibility(View.VISIBLE);
					holder.item_huodong_lab2.setVisibility(View.VISIBLE);
					holder.item_huodong_lab3.setVisibility(View.GONE);
					break;

				case 3:
					holder.item_huodong_lab1.setVisibility(View.VISIBLE);
					holder.item_huodong_lab2.setVisibility(View.VISIBLE);
					holder.item_huodong_lab3.setVisibility(View.VISIBLE);
					break;
			}
			// Color.parseColor throws IllegalArgumentException on a malformed colour string. Tags
			// after the third are not shown.
			for (int i = 0; i < headListBeens.size(); i++) {

				if (i == 0) {
					holder.item_huodong_lab1.setText(headListBeens.get(i).getText() + "");
					holder.item_huodong_lab1.setTextColor(Color.parseColor(headListBeens.get(i).getTextColor() + ""));
					holder.item_huodong_lab1.setBackColor(Color.parseColor(headListBeens.get(i).getBackColor() + ""));
				} else if (i == 1) {
					holder.item_huodong_lab2.setText(headListBeens.get(i).getText() + "");
					holder.item_huodong_lab2.setTextColor(Color.parseColor(headListBeens.get(i).getTextColor() + ""));
					holder.item_huodong_lab2.setBackColor(Color.parseColor(headListBeens.get(i).getBackColor() + ""));
				} else if (i == 2) {
					holder.item_huodong_lab3.setText(headListBeens.get(i).getText() + "");
					holder.item_huodong_lab3.setTextColor(Color.parseColor(headListBeens.get(i).getTextColor() + ""));
					holder.item_huodong_lab3.setBackColor(Color.parseColor(headListBeens.get(i).getBackColor() + ""));
				}
			}
		}

		// The listener captures this row's Info, and setOnItemClickListener must be called before
		// any row is clicked.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onItemClickListener.onclick(Info);
			}
		});
		return convertView;
	}
	
	public void setOnItemClickListener(OnItemClickListener onItemClickListener){
		this.onItemClickListener = onItemClickListener;
	}
	
	/**
	 * Receives the ZRListInfo of the clicked row.
	 */
	public interface OnItemClickListener{
		void onclick(ZRListInfo plan);
	}

	/**
	 * Holds the row's child views, found once at inflation and stored as the row's tag.
	 */
	class ViewHolder {
		TextView item_pro_name;
		TextView tow_title_tv;
		ImageView item_protype_icon;
		ImageView item_left_huodong_icon;
		TextView thr_title_tv;
		RateView item_rate;
		TextView item_qixian;
		TextView item_needamount;
		TextView item_news;
		TextView item_commit_btn;
		TabHDTextView item_huodong_lab3;
		TabHDTextView item_huodong_lab2;
		TabHDTextView item_huodong_lab1;

	}

}
