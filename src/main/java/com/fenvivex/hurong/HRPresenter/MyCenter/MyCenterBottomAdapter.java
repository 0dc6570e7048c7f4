/*
 * Fills rows of the f_item_mycenter_bot layout from NewFrameInfo entries, each with a title, a
 * description and an icon, plus a second image for the "invite" entry. Entries whose isdefaultshow
 * is "0" stay in the count, but their row shrinks to 1 by 1 pixel; the others get full width and a
 * fixed height. Row views are reused through a ViewHolder kept in the view tag, so every bind
 * resets visibility and layout params.
 */
package com.fenvivex.hurong.HRPresenter.MyCenter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.NewFrameInfo;
import com.fenvivex.hurong.bean.FrameInfo;
import com.fenvivex.hurong.utils.ToolUtils;

import java.util.LinkedList;
import java.util.List;

public class MyCenterBottomAdapter extends BaseAdapter {
	private LinkedList<NewFrameInfo> mframeInfos;
	private Context mContext;

	public MyCenterBottomAdapter(Context context) {

		this.mContext = context;
		mframeInfos = new LinkedList<NewFrameInfo>();

	}

	/**
	 * Replaces the entries without notifying the list, so the rows update only after
	 * notifyDataSetChanged.
	 */
	public void setData(
			List<NewFrameInfo> frameInfos)// 设置数据

	{

		mframeInfos.clear();
		mframeInfos.addAll(frameInfos);
	}

	@Override
	public int getCount() {

		return mframeInfos.size();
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
	public View getView(int postion, View convertView, ViewGroup parent) {
		FrameInfo Info = mframeInfos.get(postion);
		View view = convertView;
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(
					R.layout.f_item_mycenter_bot, null);
			holder.item_mycenter_bot_icon = (ImageView) view
					.findViewById(R.id.item_mycenter_bot_icon);
			holder.item_mycenter_bot_title = (TextView) view
					.findViewById(R.id.item_mycenter_bot_title);
			holder.item_mycenter_bot_content = (TextView) view
					.findViewById(R.id.item_mycenter_bot_content);
			holder.item_sub_iv = (ImageView) view.findViewById(R.id.item_sub_iv);
			holder.item_bot_split = view.findViewById(R.id.item_bot_split);

			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		// The divider is hidden only on the last row: with three entries, position 2 hides it and
		// positions 0 and 1 show it.
		if (postion == mframeInfos.size() - 1) {
			holder.item_bot_split.setVisibility(View.GONE);
		} else {
			holder.item_bot_split.setVisibility(View.VISIBLE);
		}


		// A collapsed row keeps the texts and images of whatever entry the recycled view last
		// held; only its size changes.
		if (Info.getIsdefaultshow().equals("0")) {
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(1, 1);
			view.setLayoutParams(params);
		} else {
			holder.item_mycenter_bot_title.setText(Info.getName());
			holder.item_mycenter_bot_content.setText(Info.getDes());
			// Image loads require the context to be an Activity and are skipped while it is
			// finishing.
			if (!((Activity) mContext).isFinishing()) {

				Glide.with(mContext).load(Info.getImgurl()).into(new ViewTarget<ImageView, GlideDrawable>(holder.item_mycenter_bot_icon) {
					@Override
					public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
						holder.item_mycenter_bot_icon.setImageDrawable(resource);
					}
				});
			}
			if (Info.getKj_id().equals("invite")) {
				if (!((Activity) mContext).isFinishing()) {

					Glide.with(mContext).load(Info.getSubimgurl()).into(new ViewTarget<ImageView, GlideDrawable>(holder.item_sub_iv) {
						@Override
						public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
							holder.item_sub_iv.setImageDrawable(resource);
						}
					});
				}
				holder.item_sub_iv.setVisibility(View.VISIBLE);
			} else {
				holder.item_sub_iv.setVisibility(View.GONE);
			}
			// Layout params are set in both branches, because a recycled row that was collapsed
			// would otherwise stay 1 by 1 pixel. The height is 50 converted by ToolUtils.dipToPx.
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ToolUtils.dipToPx(mContext, 50));
			view.setLayoutParams(params);
		}

		return view;

	}

	class ViewHolder {
		ImageView item_mycenter_bot_icon;
		TextView item_mycenter_bot_title;
		TextView item_mycenter_bot_content;
		ImageView item_sub_iv;
		View item_bot_split;

	}

}
