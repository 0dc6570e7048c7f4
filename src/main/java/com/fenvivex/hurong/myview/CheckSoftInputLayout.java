/*
 * Relative layout that forwards every size change to one registered listener, passing the new and
 * the previous width and height, so a screen can react when the window is resized, for example
 * when the soft keyboard is shown or hidden.
 */
package com.fenvivex.hurong.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 根布局：软键盘弹出或收起时窗口被调整大小，把新旧宽高告诉监听者
 */
public class CheckSoftInputLayout extends RelativeLayout {

    private OnResizeListener mListener;

    public CheckSoftInputLayout(Context context) {
        super(context);
    }

    public CheckSoftInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnResizeListener(OnResizeListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Without a listener the resize is only handled by the layout itself; a later
        // setOnResizeListener call replaces the earlier listener.
        if (mListener != null) {
            mListener.onResize(w, h, oldw, oldh);
        }
    }

    public interface OnResizeListener {
        void onResize(int w, int h, int oldw, int oldh);
    }
}
