/*
 * Wraps one inflated TextView as a tab label whose text, text color and background fill come from
 * XML attributes or from the public setters. Both constructors inflate the layout first, because
 * every setter works on the TextView found there.
 */
package com.fenvivex.hurong.myview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvivex.hurong.R;

public class TabHDTextView extends LinearLayout {

	private TextView tab_huodong_tv;// 活动 数字 圆 数字
    private int mtextColor; //文字颜色
    private int mbackColor; //背景颜色
    private String text; //tab的 文字
    
	public TabHDTextView(Context context) {
		super(context);
		initValue(context);
	}
	
	public TabHDTextView(Context context,  @Nullable AttributeSet attrs) {
		super(context, attrs);
		initValue(context);
		TypedArray mTypedArray =context.obtainStyledAttributes(attrs, R.styleable.TabHDTextView);
		// Attributes are read by raw position in the styleable array (0 background, 1 text color,
		// 2 text), so reordering the declared attributes changes which value lands where. A
		// missing color falls back to the given default, and a missing text gives null.
		mtextColor = mTypedArray.getColor(1, Color.parseColor("#ff9b0c"));
		mbackColor = mTypedArray.getColor(0, Color.parseColor("#fff9eb"));
		text=mTypedArray.getString(2);
		setTextColor(mtextColor);
		setBackColor(mbackColor);
		setText(text);
	}
	
	private void initValue(Context context) {
		inflate(context, R.layout.tab_huodongview, this);
		tab_huodong_tv=(TextView) findViewById(R.id.tab_huodong_tv);
	}
	
	public void setTextColor(int textColor) {
		tab_huodong_tv.setTextColor(textColor);
    }
	
	 public void setBackColor(int backColor){
		 GradientDrawable myGrad = (GradientDrawable) tab_huodong_tv.getBackground();//获得背景色 
		 myGrad.setColor(backColor);
	}
	
	 public void setText(String text) {
         tab_huodong_tv.setText(text);
     }

}
