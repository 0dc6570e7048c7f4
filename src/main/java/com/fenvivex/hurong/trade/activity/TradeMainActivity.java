/*
 * Hosts a four-tab pager with a RadioGroup whose buttons are built at runtime and an arrow cursor
 * that slides under the selected button. Tabs and pages drive each other: selecting a page clicks
 * the button at that index, and checking a button animates the cursor and moves the pager. Each
 * button's id is set to its index 0 to 3, which lets onCheckedChanged use the checked id both as a
 * child index and as a page number.
 */
package com.fenvivex.hurong.trade.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.fenvivex.hurong.R;

public class TradeMainActivity extends FragmentActivity{
	private ViewPager viewPager;
	//相关对象
	public FragmentManager fm;
	private LayoutInflater inflater; //导航栏
	//RadioButton按钮
	private RadioGroup radioGroup; // 房产，债权，汽车，其他
	private ImageView cursor;
	private TradeVPAdapter adapter;
	// 记住RadioButton位置：
	private static int currentX = 0;
	private int radioWidth;
	private int checkedid = 0;
	/**
	 * The order must match the getItem cases and getCount, and the count of 4 also sets each
	 * button to a quarter of the screen width.
	 */
	private static String[] TABS = {"房产", "车辆","债权", "其它" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trade_main);
		fm = this.getSupportFragmentManager();
		inflater = LayoutInflater.from(this);

		viewPager = (ViewPager) findViewById(R.id.trade_viewpage);
		cursor = (ImageView) findViewById(R.id.student_infomation_cursor);//指示箭头

		radioGroup = (RadioGroup) findViewById(R.id.trade_rg);

		adapter = new TradeVPAdapter(getSupportFragmentManager());
		viewPager.setAdapter(adapter);//设置適配器

		//按屏幕宽度计算每个RadioButton的宽度
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		// Example: a 1080-pixel-wide screen gives 270 pixels per button and for the cursor.
		radioWidth = outMetrics.widthPixels/4;
		//初始化radiogroup
		initRG();
		ViewGroup.LayoutParams params = cursor.getLayoutParams();//获取layout参数
		params.width = radioWidth;
		cursor.setLayoutParams(params);

		// 当页面滑动时，导航栏跟着变化
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
			@Override
			public void onPageSelected(int position) {
				// Guards against a page index with no matching button.
				if (radioGroup != null&&radioGroup.getChildCount()>position) {
					radioGroup.getChildAt(position).performClick();
				}
			}
		});
		
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			//        点击触发方法  -->点击每个RadioButton时触发的事件
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// 切换viewPger事件
				TranslateAnimation animation = new TranslateAnimation(currentX, ((RadioButton)radioGroup.getChildAt(checkedId)).getLeft(), 0f, 0f);
				animation.setDuration(200);//箭头移动时间
				// fillAfter keeps the cursor drawn at the end position, since the animation does
				// not move the view itself.
				animation.setFillAfter(true);
				cursor.startAnimation(animation);

				// Saved after the animation starts so that the next slide begins where this one
				// ends.
				currentX = ((RadioButton)radioGroup.getChildAt(checkedId)).getLeft();
				viewPager.setCurrentItem(checkedId);//显示checkedid的Fragment
				checkedid = checkedId; 
			}
		});
		
	}

	public void initRG() {
		radioGroup.removeAllViews();
		for (int i = 0; i < TABS.length; i++) {
			RadioButton rb = (RadioButton) inflater.inflate(R.layout.radiobutton, null);
			// Ids equal the child index, which onCheckedChanged relies on.
			rb.setId(i);
			rb.setText(TABS[i]);
			rb.setTextSize(18);
			rb.setLayoutParams(new ViewGroup.LayoutParams(radioWidth, ViewGroup.LayoutParams.MATCH_PARENT)); 
			radioGroup.addView(rb);
		}
		radioGroup.check(0);//默认选择

	}

	private class TradeVPAdapter extends FragmentPagerAdapter {
		public TradeVPAdapter(FragmentManager fm) {
			super(fm);
		}
		@Override
		public Fragment getItem(int position) {
			Fragment fg = null;
			Bundle data = new Bundle();
			switch (position) {
				case 0:	// 房产
					break;
				case 1: // 车辆
					break;
				case 2: // 债权
					break;
				case 3: // 其它
					break;
				default:
					break;
			}
			return fg; 
		}

		@Override
		public int getCount() {
			// Fixed at 4 to match the four entries in TABS.
			return 4;
		}

	}

}
