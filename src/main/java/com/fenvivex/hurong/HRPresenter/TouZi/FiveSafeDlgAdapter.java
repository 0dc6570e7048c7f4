/*
 * Builds the pages of a ViewPager through LoopVPAdapter, one per map. Each page has a rounded
 * image loaded from the map's imgurl entry and a button that opens its linkurl entry in a web
 * page.
 */
package com.fenvivex.hurong.HRPresenter.TouZi;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.fenvivex.hurong.HRPresenter.LoopVPAdapter;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.myview.GlideRoundTransform;
import com.fenvivex.hurong.utils.ToolUtils;

import java.util.ArrayList;
import java.util.Map;

public class FiveSafeDlgAdapter extends LoopVPAdapter<Map<String,String>>{
	public FiveSafeDlgAdapter(Context context,ArrayList<Map<String,String>> datas, ViewPager viewPager) {
		super(context,datas,false,viewPager);
	}
	
	@Override
	protected View getItemView(final Map<String,String> data) {
		RelativeLayout view = (RelativeLayout) View.inflate(mContext, R.layout.f_five_safe_view, null);
		final ImageView imageView = (ImageView) view.findViewById(R.id.f_five_safe_iv);
		final TextView btn = (TextView) view.findViewById(R.id.f_five_safe_tv);
		// The context is cast to Activity, so it must be one; only the image load is skipped while
		// the Activity is finishing, and the page is still built and returned.
		if (!((Activity)mContext).isFinishing())
		Glide.with(mContext)
				.load(data.get("imgurl"))
				.transform(new GlideRoundTransform(mContext, 10))
				.into(new SimpleTarget<GlideDrawable>() {
					@Override
					public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
						imageView.setImageDrawable(resource);
					}
				});
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The map captured here belongs to this page, so each button opens its own page's
				// link.
				ToolUtils.loadWeb(mContext,data.get("linkurl"));
			}
		});
		// FIT_XY stretches the image to fill the view's bounds without keeping its aspect ratio.
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		return view;
	}
}
