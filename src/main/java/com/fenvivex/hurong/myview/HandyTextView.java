/*
 * Text view subclass with only the two standard constructors, so it behaves exactly like a plain
 * TextView.
 */
package com.fenvivex.hurong.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 提示框 (common_midtoast) 里的文字控件
 */
public class HandyTextView extends TextView {

    public HandyTextView(Context context) {
        super(context);
    }

    public HandyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
