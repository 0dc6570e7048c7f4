/*
 * Shows a popup holding one wheel of string choices and reports the chosen string when the confirm
 * text is tapped. The constructor inflates the layout and seeds selecttxt with a default picked by
 * type. It then binds a CalendarTextAdapter over the caller's list and attaches the wheel
 * listeners. Each wheel change copies the current item's text into selecttxt and calls
 * setTextviewSize, which enlarges the matching row and shrinks the others; scroll start and finish
 * only resize. The confirm tap passes selecttxt to the registered PopSelectorClickListener and
 * then dismisses.
 */
package com.fenvivex.hurong.tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.myview.TimeWheelView.OnWheelChangedListener;
import com.fenvivex.hurong.myview.TimeWheelView.OnWheelScrollListener;
import com.fenvivex.hurong.myview.TimeWheelView.WheelView;
import com.fenvivex.hurong.myview.TimeWheelViewAdapter.AbstractWheelTextAdapter;

import java.util.ArrayList;

/**
 * 
 * 描述:选择器
 */
public class SelectorPop extends PopupWindow {
	private Context mContext;
	// 数据源
	private ArrayList<String> mdatas;
	// 当前显示的View
	private View mMenuView;
	// 文字大小
	private int maxTextSize = 24;
	/**
	 * Both sizes go to TextView.setTextSize(float), so they are read as sp: the selected row is
	 * drawn at 24 and every other row at 14.
	 */
	private int minTextSize = 14;
	private WheelView wheelViewsex;

	private CalendarTextAdapter adapter;

	/**
	 * Value handed out on confirm; it keeps the type default until the first wheel change, so
	 * confirming without scrolling returns that default.
	 */
	private String selecttxt = "";
	private TextView popselector_queding;
	/**
	 * Optional; when it is never set, confirm still dismisses but reports nothing.
	 */
	private PopSelectorClickListener clickListener;

	public interface PopSelectorClickListener {
		public void click(String text);
	}

	public void setOnPopSelectorItemCLick(PopSelectorClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@SuppressLint("InflateParams")
	public SelectorPop(Context context, ArrayList<String> datas, int type) {
		this.mContext = context;
		this.mdatas = datas;
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.pop_sex_selector, null);
		wheelViewsex = (WheelView) mMenuView.findViewById(R.id.pop_sex_wlv);
		popselector_queding = (TextView) mMenuView.findViewById(R.id.popselector_queding);
		popselector_queding.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (clickListener != null) {
					clickListener.click(selecttxt);
				}
				dismiss();
			}
		});
		// Any type other than 0 to 3 leaves selecttxt as the empty string until the wheel is
		// moved.
		switch (type) {
		case 0:
			selecttxt = "男";
			break;
		case 1:
			selecttxt = "小学";
			break;
		case 2:
			selecttxt = "未婚";
			break;
		case 3:
			selecttxt = "房产";
			break;
		}
		// The adapter starts at item 0 and keeps the caller's list itself, so getItemsCount
		// follows later changes to that list.
		adapter = new CalendarTextAdapter(mContext, mdatas, 0, maxTextSize, minTextSize);
		wheelViewsex.setVisibleItems(5);
		wheelViewsex.setViewAdapter(adapter);
		// 设置SelectPicPopupWindow的View
		this.setContentView(mMenuView);
		// 设置widthWindow弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置heightWindow弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置SelectPicPopupWindow弹出窗体可点击
		this.setFocusable(true);
		// 设置SelectPicPopupWindow弹出窗体动画效果
		this.setAnimationStyle(R.style.ppw_anim);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xB0000000);
		// 设置SelectPicPopupWindow弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// 滑动监听
		wheelViewsex.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Reads the item from wheel.getCurrentItem() instead of newValue, so the stored
				// text always matches what the wheel reports as current.
				String currentText = (String) adapter.getItemText(wheel.getCurrentItem());
				selecttxt = currentText;
				setTextviewSize(currentText, adapter);
			}
		});
		// 滑动滚动监听
		wheelViewsex.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {
				String currentText = (String) adapter.getItemText(wheel.getCurrentItem());
				setTextviewSize(currentText, adapter);
			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				String currentText = (String) adapter.getItemText(wheel.getCurrentItem());
				setTextviewSize(currentText, adapter);
			}
		});

	}

	/**
	 * 设置字体大小
	 * 
	 * @param curriteItemText
	 * @param adapter
	 */
	public void setTextviewSize(String curriteItemText, CalendarTextAdapter adapter) {
		// Rows are matched by their text, not by position, so if the data holds duplicates, every
		// row with the current text is enlarged; for example, with ["a","b","a"] and current "a",
		// both "a" rows get 24 and "b" gets 14.
		ArrayList<View> arrayList = adapter.getTestViews();
		int size = arrayList.size();
		String currentText;
		for (int i = 0; i < size; i++) {
			TextView textvew = (TextView) arrayList.get(i);
			currentText = textvew.getText().toString();
			if (curriteItemText.equals(currentText)) {
				textvew.setTextSize(maxTextSize);
			} else {
				textvew.setTextSize(minTextSize);
			}
		}
	}

	/**
	 * 
	 * 描述:滚轮文字适配器
	 */
	private class CalendarTextAdapter extends AbstractWheelTextAdapter {
		ArrayList<String> list;

		/**
		 * Rows are built from item_birth_year, and setItemTextResource points the item text at the
		 * tempValue view inside it.
		 */
		protected CalendarTextAdapter(Context context, ArrayList<String> list, int currentItem, int maxsize, int minsize) {
			super(context, R.layout.item_birth_year, 0, currentItem, maxsize, minsize);
			this.list = list;
			setItemTextResource(R.id.tempValue);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			View view = super.getItem(index, cachedView, parent);
			return view;
		}

		@Override
		public int getItemsCount() {
			return list.size();
		}

		@Override
		protected CharSequence getItemText(int index) {
			// Concatenating with "" turns a null entry into the text "null"; an index outside the
			// list throws IndexOutOfBoundsException.
			return list.get(index) + "";
		}
	}

}
