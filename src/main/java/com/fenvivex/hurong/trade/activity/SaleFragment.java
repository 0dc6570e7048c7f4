/*
 * Hosts a ViewPager and slides an indicator image beneath it. When a page is selected, the
 * listener moves the indicator from the old page's x position to the new one and resets both radio
 * buttons' text colours. InitImageView measures the indicator bitmap and the screen width to set
 * the starting offset, and the listener derives its per-page step from that offset and width.
 */
package com.fenvivex.hurong.trade.activity;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseFragment;
import com.fenvivex.hurong.trade.adapter.SaleViewpageAdapter;

import java.util.List;

public class SaleFragment extends BaseFragment{
	private ViewPager sale_pager;
	private SaleViewpageAdapter saleViewpageAdapter;
	private ImageView sale_imgview;
	private int offset = 0;// 动画图片偏移量
	private int currIndex = 0;// 当前页卡编号
	private int bmpW;// 动画图片宽度
	private List<View> pages;// viewpager 中的页面集合
	private RadioGroup salegroup;
	private RadioButton sale_rb,property_rb;
	
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_sale;
	}

	@Override
	protected void initValues() {
	}

	@Override
	protected void initListener() {
		sale_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			// One step is the indicator width plus its margin on both sides, a quarter of the
			// screen: with screenW 1080 and bmpW 60, offset is 105 and one is 270. These values
			// are read once, when the listener is built, so offset and bmpW must already be set by
			// then.
			int one = offset * 2 + bmpW;
			int two = one * 2;

			@Override
			public void onPageSelected(int position) {
				switch (position) {
				case 0:
					sale_rb.setTextColor(Color.parseColor("#FFFFFF"));
					property_rb.setTextColor(Color.WHITE);
					break;
				case 1:
					sale_rb.setTextColor(Color.parseColor("#FFFFFF"));
					property_rb.setTextColor(Color.WHITE);
					break;

				default:
					break;
				}
				// The animation runs from the previous page's x position to the new one, and
				// currIndex is then updated so the next selection starts from here; going from
				// page 0 to page 1 with one = 270 slides from 0 to 270.
				Animation anim = new TranslateAnimation(one * currIndex,
						one * position, 0, 0);
				currIndex = position;
				anim.setFillAfter(true);// true表示图片停在动画结束位置
				anim.setDuration(300); // 设置动画时间
				sale_imgview.startAnimation(anim);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
									   int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}
	private void InitImageView() {

		bmpW = BitmapFactory.decodeResource(getResources(), R.drawable.lin)
				.getWidth();// 获取图片宽度
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;// 获取分辨率宽度
		// Centres the indicator within a quarter of the screen; a bitmap wider than a quarter
		// makes offset negative.
		offset = (screenW / 4 - bmpW) / 2;// 计算偏移量
		Matrix matrix = new Matrix() ;
		matrix.postTranslate(offset, 0) ;
		sale_imgview.setImageMatrix(matrix);// 设置动画初始位置
	}
	
	@Override
	protected void initData() {
		sale_pager.setAdapter(saleViewpageAdapter);
	}

	@Override
	public void click(View v) {
		
	}

}
