/*
 * Wraps a ScrollView around a vertical LinearLayout that holds an XListViewHeader and one view
 * given to setContentView. onInterceptTouchEvent claims downward drags that begin at scroll 0.
 * onTouchEvent then grows the header by drag/OFFSET_RADIO and, on release, starts a refresh if it
 * was pulled past the content height; stopRefresh must be called to collapse it. onScrollChanged
 * reports reaching and leaving the bottom and fires onLoadMore on each arrival when enabled.
 * dispatchTouchEvent reports finger down and up to the position listener before normal handling.
 */
package com.fenvivex.hurong.myview.Refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * 下拉刷新的 ScrollView。内容由 setContentView 放进来 (布局里不要再放子 View),
 * 上面是和 XListView 一样的刷新头部。
 */
public class XScrollView extends ScrollView {

    /**
     * Same pull ratio as XListView: 1.8 px of finger travel per 1 px of header.
     */
    private final static float OFFSET_RADIO = 1.8f;

    private LinearLayout mLayout;
    private XListViewHeader mHeaderView;
    private View mContentView;
    private IXScrollViewListener mListener;
    private IXScrollPostionListener mPostionListener;
    private boolean mEnablePullLoad = false;
    private boolean mPullRefreshing = false;
    /**
     * Last at-bottom state; the end callbacks fire only when it changes.
     */
    private boolean mIsEnd = false;
    private float mLastY = -1;
    /**
     * Raw Y of the last DOWN, used to measure the downward drag against mTouchSlop.
     */
    private float mDownY;
    private int mTouchSlop;

    public XScrollView(Context context) {
        super(context);
        initWithContext(context);
    }

    public XScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    private void initWithContext(Context context) {
        setOverScrollMode(OVER_SCROLL_NEVER);
        // Short content is stretched to fill the view, so there is a child to pull against even
        // when nothing scrolls.
        setFillViewport(true);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mLayout = new LinearLayout(context);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        mHeaderView = new XListViewHeader(context);
        mLayout.addView(mHeaderView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // mLayout is the ScrollView's only direct child, which is why content must go through
        // setContentView.
        addView(mLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** 放入要滚动的内容, 替换之前放的 */
    public void setContentView(View content) {
        if (mContentView != null) {
            // Removes only the previous content; the header stays first in mLayout.
            mLayout.removeView(mContentView);
        }
        mContentView = content;
        mLayout.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** 打开时, 滚到底部就回调 onLoadMore */
    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
    }

    public void setIXScrollViewListener(IXScrollViewListener l) {
        mListener = l;
    }

    public void setIXScrollPostionListener(IXScrollPostionListener l) {
        mPostionListener = l;
    }

    public void stopRefresh() {
        if (mPullRefreshing) {
            mPullRefreshing = false;
            mHeaderView.setState(XListViewHeader.STATE_NORMAL);
            mHeaderView.setVisibleHeight(0);
        }
    }

    /** 不用手拉, 直接显示刷新头部并回调 onRefresh */
    public void autoRefresh() {
        if (mPullRefreshing) {
            return;
        }
        // Scrolls to the top so the expanded header is visible.
        scrollTo(0, 0);
        startRefresh();
    }

    private void startRefresh() {
        mPullRefreshing = true;
        mHeaderView.setState(XListViewHeader.STATE_REFRESHING);
        // Shows the full content height, trimming any extra pull.
        mHeaderView.setVisibleHeight(mHeaderView.getContentHeight());
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mPostionListener != null) {
            // Sent for every gesture before intercept or child handling, whether or not a refresh
            // follows.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                mPostionListener.scrollDidActionDown();
            } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                mPostionListener.scrollDidActionUp();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 内容不够长时 ScrollView 自己不拦截, 在顶部往下拉时这里拦下来做下拉刷新
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getRawY();
                mLastY = mDownY;
                break;
            case MotionEvent.ACTION_MOVE:
                // Intercepts only at the top, and only once the downward travel from DOWN exceeds
                // touch slop, so taps and upward swipes still reach children.
                if (getScrollY() == 0 && ev.getRawY() - mDownY > mTouchSlop) {
                    // Resets the baseline so the first MOVE seen by onTouchEvent does not add the
                    // slop distance to the header.
                    mLastY = ev.getRawY();
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // The header takes the move at the top when the finger pulls down, or when the
                // header is already shown so pushing up can shrink it.
                if (getScrollY() == 0 && (mHeaderView.getVisibleHeight() > 0 || deltaY > 0)) {
                    mHeaderView.setVisibleHeight(mHeaderView.getVisibleHeight() + (int) (deltaY / OFFSET_RADIO));
                    if (!mPullRefreshing) {
                        mHeaderView.setState(mHeaderView.getVisibleHeight() > mHeaderView.getContentHeight()
                                ? XListViewHeader.STATE_READY : XListViewHeader.STATE_NORMAL);
                    }
                    // Consumes the move so ScrollView does not also scroll while the header
                    // changes.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 松手: 拉过头部全高就刷新, 多拉出来的部分收回
                mLastY = -1;
                int height = mHeaderView.getVisibleHeight();
                int full = mHeaderView.getContentHeight();
                // Starts a refresh only if one is not already running and the header was pulled
                // past its full height.
                if (!mPullRefreshing && height > full) {
                    startRefresh();
                } else {
                    // While refreshing, keeps at most the full height; otherwise collapses to 0.
                    mHeaderView.setVisibleHeight(mPullRefreshing ? Math.min(height, full) : 0);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // At the bottom when the visible bottom edge reaches the layout height; for example, t =
        // 400 with height 600 against a 1000 px layout.
        boolean end = t + getHeight() >= mLayout.getHeight();
        if (end && !mIsEnd) {
            if (mPostionListener != null) {
                mPostionListener.onEnd();
            }
            // Nothing here tracks a load in progress, so each new arrival at the bottom triggers
            // onLoadMore again.
            if (mEnablePullLoad && mListener != null) {
                mListener.onLoadMore();
            }
        } else if (!end && mIsEnd && mPostionListener != null) {
            // Fires only on the transition out of the bottom.
            mPostionListener.onleaveend();
        }
        mIsEnd = end;
    }

    /** 刷新和加载更多的回调 */
    public interface IXScrollViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /** 滚动位置和手指按下/抬起的回调 */
    public interface IXScrollPostionListener {
        void onEnd();

        void onleaveend();

        void scrollDidActionDown();

        void scrollDidActionUp();
    }
}
