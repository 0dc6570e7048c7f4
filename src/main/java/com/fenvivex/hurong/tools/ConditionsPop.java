/*
 * Popup that shows one line of text, set through setJiaxi_conditions, on an inflated layout sized
 * to its content's width and a fixed height.
 */
package com.fenvivex.hurong.tools;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvivex.hurong.R;

public class ConditionsPop extends PopupWindow {
	// 组装
	private View mMenuView;
	private TextView jiaxi_conditions;

	public ConditionsPop(Context context) {
		// Inflating with a null root ignores the layout root's own size attributes, which is why
		// width and height are set explicitly below.
		mMenuView = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.pop_conditions, null);
		// 绑定布局
		jiaxi_conditions = (TextView) mMenuView
				.findViewById(R.id.jiaxi_conditions);
		// 对组装数据及部件进行装载
		this.setContentView(mMenuView);
		// 这两行就是从新设置popwindow的宽高
		this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		// setHeight takes pixels, so the popup is 150 px tall on every screen density while the
		// width follows the content.
		this.setHeight(150);
		// 设置弹出窗体可点击
		this.setFocusable(true);

		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// 设置弹出动画
		this.setAnimationStyle(R.style.aplppw_anim);

	}

	public void setJiaxi_conditions(String s) {
		jiaxi_conditions.setText(s);
	}

}
