/*
 * Extends ListView with a pull-down refresh header at position 0 and a load-more footer appended
 * in setAdapter. onTouchEvent turns finger travel into header height or footer bottom margin,
 * scaled by OFFSET_RADIO. On release it decides whether to call startRefresh or startLoadMore,
 * which set mPullRefreshing or mPullLoading and notify IXListViewListener. The caller ends each
 * operation with stopRefresh or stopLoadMore, which reset the state so the next pull can start.
 * Separately, onScroll tracks whether the last row is visible and reports each change to
 * XListViewPostionListener.
 */
package com.fenvivex.hurong.myview.Refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenvivex.hurong.R;

/**
 * 下拉刷新、上拉加载更多的 ListView。
 * 位置 0 是刷新头部 (所以条目点击的 position 要减 1); 加载更多的底部在 setAdapter 时加到最后,
 * 点击它、或者在底部继续上拉松手都会加载更多。
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Every 1.8 px of finger travel grows the header or footer by 1 px; for example, a 90 px drag
     * exposes 50 px.
     */
    private final static float OFFSET_RADIO = 1.8f; // 拉动距离和头部露出高度之比

    /**
     * Footer states; setFooterState maps each one to a hint text and shows the progress bar only
     * for FOOTER_LOADING.
     */
    private final static int FOOTER_NORMAL = 0;
    private final static int FOOTER_READY = 1;
    private final static int FOOTER_LOADING = 2;

    /**
     * -1 means no touch is tracked; onTouchEvent then takes the current raw Y as the baseline, so
     * the first MOVE adds no jump.
     */
    private float mLastY = -1;
    private IXListViewListener mListViewListener;
    private XListViewPostionListener mPostionListener;
    /**
     * Last known at-bottom state; onScroll fires callbacks only when the newly computed value
     * differs from this.
     */
    private boolean mIsEnd;

    private XListViewHeader mHeaderView;
    private boolean mEnablePullRefresh = true;
    /**
     * True from startRefresh until stopRefresh. While set, pulling leaves the header state alone
     * and footer drags are ignored.
     */
    private boolean mPullRefreshing = false;

    private View mFooterView;
    private View mFooterContent;
    private TextView mFooterHint;
    private ProgressBar mFooterProgress;
    private boolean mEnablePullLoad = false;
    /**
     * True from startLoadMore until stopLoadMore or setPullLoadEnable(true). While set, header
     * drags are ignored and repeat load triggers are dropped.
     */
    private boolean mPullLoading = false;
    /**
     * Makes setAdapter add the footer only once, even when the adapter is replaced.
     */
    private boolean mIsFooterReady = false;
    /**
     * Footer bottom margin in px past which releasing loads more: 50 dp, for example 150 px at
     * density 3.
     */
    private int mPullLoadDelta;

    public XListView(Context context) {
        super(context);
        initWithContext(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    private void initWithContext(Context context) {
        // The list reports scrolling to this object's onScroll. ListView keeps a single scroll
        // listener, so one set later replaces it.
        super.setOnScrollListener(this);
        // Turns off the platform over-scroll effect, so the header and footer are the only
        // over-pull feedback.
        setOverScrollMode(OVER_SCROLL_NEVER);
        mPullLoadDelta = (int) (50 * context.getResources().getDisplayMetrics().density);

        mHeaderView = new XListViewHeader(context);
        mHeaderView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        // Added as not selectable and before any adapter, so it is always position 0 and adapter
        // rows start at position 1.
        addHeaderView(mHeaderView, null, false);

        mFooterView = View.inflate(context, R.layout.xlistview_footer, null);
        mFooterView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        mFooterContent = mFooterView.findViewById(R.id.xlistview_footer_content);
        mFooterHint = (TextView) mFooterView.findViewById(R.id.xlistview_footer_hint_textview);
        mFooterProgress = (ProgressBar) mFooterView.findViewById(R.id.xlistview_footer_progressbar);
        // The footer row always exists, but its content stays hidden until
        // setPullLoadEnable(true).
        mFooterContent.setVisibility(View.GONE);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // 底部只加一次, 放在调用者此前加的 footer 之后
        if (!mIsFooterReady) {
            mIsFooterReady = true;
            addFooterView(mFooterView, null, false);
        }
        super.setAdapter(adapter);
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        // INVISIBLE keeps the header's space; the header row itself stays in the list.
        mHeaderView.setContentVisible(enable);
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        if (!enable) {
            mFooterContent.setVisibility(View.GONE);
            mFooterView.setOnClickListener(null);
        } else {
            // Clears any unfinished load so the footer starts idle.
            mPullLoading = false;
            setFooterState(FOOTER_NORMAL);
            mFooterContent.setVisibility(View.VISIBLE);
            // Tapping the footer goes through startLoadMore, which applies the same guards as a
            // release past mPullLoadDelta.
            mFooterView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startLoadMore();
                }
            });
        }
    }

    public void stopRefresh() {
        // Does nothing unless a refresh is running, so extra calls have no effect.
        if (mPullRefreshing) {
            mPullRefreshing = false;
            mHeaderView.setState(XListViewHeader.STATE_NORMAL);
            // Collapses the header completely, however far it was pulled.
            mHeaderView.setVisibleHeight(0);
        }
    }

    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            setFooterState(FOOTER_NORMAL);
        }
    }

    public void setRefreshTime(String time) {
        mHeaderView.setTime(time);
    }

    /** 不用手拉, 直接显示刷新头部并回调 onRefresh */
    public void autoRefresh() {
        if (!mEnablePullRefresh || mPullRefreshing) {
            return;
        }
        // Jumps to the top so the expanded header is on screen.
        if (getFirstVisiblePosition() > 0) {
            setSelection(0);
        }
        startRefresh();
    }

    public void setXListViewListener(IXListViewListener l) {
        mListViewListener = l;
    }

    /**
     * @param atEnd 列表此刻是否已在底部; 之后到达底部回调 onEnd, 离开底部回调 onLeavedEnd
     */
    public void setOnXLixtViewScrollListener(XListViewPostionListener l, boolean atEnd) {
        mPostionListener = l;
        mIsEnd = atEnd;
    }

    private void startRefresh() {
        mPullRefreshing = true;
        mHeaderView.setState(XListViewHeader.STATE_REFRESHING);
        // Shows exactly the content height, trimming anything pulled beyond it.
        mHeaderView.setVisibleHeight(mHeaderView.getContentHeight());
        if (mListViewListener != null) {
            mListViewListener.onRefresh();
        }
    }

    private void startLoadMore() {
        // Drops repeat triggers while loading or when load-more is off.
        if (mPullLoading || !mEnablePullLoad) {
            return;
        }
        mPullLoading = true;
        setFooterState(FOOTER_LOADING);
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    private void setFooterState(int state) {
        mFooterProgress.setVisibility(state == FOOTER_LOADING ? View.VISIBLE : View.GONE);
        if (state == FOOTER_READY) {
            mFooterHint.setText("松开载入更多");
        } else if (state == FOOTER_LOADING) {
            mFooterHint.setText("正在加载...");
        } else {
            mFooterHint.setText("查看更多");
        }
    }

    private int getFooterBottomMargin() {
        // The footer's drag distance is kept in its content's bottom margin; the cast requires
        // that content to sit in a LinearLayout.
        return ((LinearLayout.LayoutParams) mFooterContent.getLayoutParams()).bottomMargin;
    }

    private void setFooterBottomMargin(int margin) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mFooterContent.getLayoutParams();
        // Clamps at 0, so pushing back past the resting position leaves no negative margin.
        lp.bottomMargin = margin < 0 ? 0 : margin;
        mFooterContent.setLayoutParams(lp);
    }

    private void updateHeaderHeight(float delta) {
        // XListViewHeader clamps the result at 0, so shrinking past the top just collapses it.
        mHeaderView.setVisibleHeight((int) delta + mHeaderView.getVisibleHeight());
        if (!mPullRefreshing) {
            // Becomes READY once the exposed height exceeds the content height, for example 181 px
            // over a 180 px header; during a refresh the state is not touched.
            mHeaderView.setState(mHeaderView.getVisibleHeight() > mHeaderView.getContentHeight()
                    ? XListViewHeader.STATE_READY : XListViewHeader.STATE_NORMAL);
        }
    }

    private void updateFooterHeight(float delta) {
        setFooterBottomMargin(getFooterBottomMargin() + (int) delta);
        if (!mPullLoading) {
            // READY above mPullLoadDelta and NORMAL at or below it; during a load the LOADING text
            // is kept.
            setFooterState(getFooterBottomMargin() > mPullLoadDelta ? FOOTER_READY : FOOTER_NORMAL);
        }
    }

    private boolean isAtLastRow() {
        // getCount includes the header and footer, so this is true only when the footer row itself
        // is visible.
        return getLastVisiblePosition() == getCount() - 1;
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
                // Positive when the finger moved down since the previous event.
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // The header takes the move when the list is at the top and the finger is either
                // pulling down or the header is already partly shown, so pushing up can shrink it
                // back.
                if (mEnablePullRefresh && !mPullLoading && getFirstVisiblePosition() == 0
                        && (mHeaderView.getVisibleHeight() > 0 || deltaY > 0)) {
                    updateHeaderHeight(deltaY / OFFSET_RADIO);
                } else if (mEnablePullLoad && !mPullRefreshing && isAtLastRow()
                        && (getFooterBottomMargin() > 0 || deltaY < 0)) {
                    // Moving up gives a negative delta, which is negated so the margin grows; for
                    // example, a -36 px move adds 20 px.
                    updateFooterHeight(-deltaY / OFFSET_RADIO);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 松手: 拉过头部全高就刷新, 底部拉够就加载更多; 多拉出来的部分收回
                mLastY = -1;
                int height = mHeaderView.getVisibleHeight();
                int full = mHeaderView.getContentHeight();
                if (mEnablePullRefresh && !mPullRefreshing && height > full) {
                    startRefresh();
                } else {
                    // While refreshing, keeps at most the full height (pulled 80 with full 60
                    // gives 60); otherwise collapses to 0.
                    mHeaderView.setVisibleHeight(mPullRefreshing ? Math.min(height, full) : 0);
                }
                // After load-more is decided, the footer margin always springs back to 0.
                if (getFooterBottomMargin() > 0) {
                    if (getFooterBottomMargin() > mPullLoadDelta) {
                        startLoadMore();
                    }
                    setFooterBottomMargin(0);
                }
                break;
        }
        // Always hands the event to ListView, so normal scrolling and item clicks still work.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mPostionListener == null) {
            return;
        }
        // The visible range reaches the total count, which includes the header and footer; an
        // empty list never counts as at the end.
        boolean end = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
        if (end && !mIsEnd) {
            mPostionListener.onEnd();
        } else if (!end && mIsEnd) {
            mPostionListener.onLeavedEnd();
        }
        mIsEnd = end;
    }

    /** 刷新和加载更多的回调 */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /** 到达底部、离开底部的回调 */
    public interface XListViewPostionListener {
        void onEnd();

        void onLeavedEnd();
    }
}
