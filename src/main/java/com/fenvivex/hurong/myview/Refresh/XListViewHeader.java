/*
 * Pull-to-refresh header used by both XListView and XScrollView. An inner container's layout
 * height is the exposed height. The inflated content is fixed at 60 dp and bottom-aligned inside
 * it, so a partial pull reveals its lower part first. Owners drive the header with
 * setVisibleHeight and setState, and compare getVisibleHeight with getContentHeight to decide
 * readiness.
 */
package com.fenvivex.hurong.myview.Refresh;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenvivex.hurong.R;

/**
 * 下拉刷新的头部 (XListView 和 XScrollView 共用)。
 * 里面容器的高度就是露出来的高度, 内容 (xlistview_header) 在容器里贴底, 拉得越多露得越多。
 */
public class XListViewHeader extends LinearLayout {

    public final static int STATE_NORMAL = 0;
    public final static int STATE_READY = 1;
    public final static int STATE_REFRESHING = 2;

    private LinearLayout mContainer;
    private View mContent;
    private ProgressBar mProgressBar;
    private TextView mHintTextView;
    private View mTimeRow;
    private TextView mTimeTextView;
    /**
     * Starts as NORMAL, so an early setState(STATE_NORMAL) returns without touching the hint or
     * progress bar.
     */
    private int mState = STATE_NORMAL;

    public XListViewHeader(Context context) {
        super(context);
        mContainer = new LinearLayout(context);
        mContainer.setGravity(Gravity.BOTTOM);
        // The container starts at height 0, so the header is collapsed until pulled.
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        mContent = View.inflate(context, R.layout.xlistview_header, null);
        // Fixed at 60 dp, for example 180 px at density 3; getContentHeight returns this layout
        // value, not a measured one.
        mContainer.addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) (60 * context.getResources().getDisplayMetrics().density)));
        mProgressBar = (ProgressBar) mContent.findViewById(R.id.xlistview_header_progressbar);
        mHintTextView = (TextView) mContent.findViewById(R.id.xlistview_header_hint_textview);
        mTimeRow = mContent.findViewById(R.id.xlistview_header_time_row);
        mTimeTextView = (TextView) mContent.findViewById(R.id.xlistview_header_time);
    }

    public void setState(int state) {
        // Owners call this on every move event, so an unchanged state returns early.
        if (state == mState) {
            return;
        }
        mProgressBar.setVisibility(state == STATE_REFRESHING ? View.VISIBLE : View.GONE);
        switch (state) {
            case STATE_READY:
                mHintTextView.setText("松开刷新数据");
                break;
            case STATE_REFRESHING:
                mHintTextView.setText("正在加载...");
                break;
            default:
                mHintTextView.setText("下拉刷新");
                break;
        }
        mState = state;
    }

    /** 内容的完整高度, 拉过它松手就刷新 */
    public int getContentHeight() {
        return mContent.getLayoutParams().height;
    }

    public void setVisibleHeight(int height) {
        if (height < 0) {
            height = 0;
        }
        ViewGroup.LayoutParams lp = mContainer.getLayoutParams();
        // Relayouts only when the height actually changes.
        if (lp.height != height) {
            lp.height = height;
            mContainer.setLayoutParams(lp);
        }
    }

    public int getVisibleHeight() {
        return mContainer.getLayoutParams().height;
    }

    public void setContentVisible(boolean visible) {
        // INVISIBLE rather than GONE, so the pulled space stays the same size.
        mContent.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /** 上次更新时间, 设置过才显示这一行 */
    public void setTime(String time) {
        mTimeTextView.setText(time);
        // Nothing here hides the row again once it is shown.
        mTimeRow.setVisibility(View.VISIBLE);
    }
}
