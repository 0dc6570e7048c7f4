/*
 * Refreshable list that, after the normal drawing pass, draws the header of the section at the top
 * over its rows. The pinned header is a view obtained from the SectionedBaseAdapter, measured and
 * laid out by hand but never added as a child, and drawn straight onto the canvas. When the next
 * section's header row reaches the pinned one, the pinned header is shifted up by the overlap.
 */
package com.fenvivex.hurong.myview.PinnedHeaderListView;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.fenvivex.hurong.myview.Refresh.XListView;

/**
 * 带下拉刷新、加载更多 (XListView) 的分组列表, 当前组的组头固定在顶部;
 * 下一组的组头顶上来时把它推上去。适配器是 SectionedBaseAdapter。
 */
public class UpLoadPinnedHeaderListView extends XListView {

    private SectionedBaseAdapter mAdapter;
    /**
     * Passed back as convertView on each draw, so the adapter can rebind the same header view
     * instead of building a new one.
     */
    private View mCurrentHeader;

    public UpLoadPinnedHeaderListView(Context context) {
        super(context);
    }

    public UpLoadPinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Any other adapter type turns pinning off; dropping the old header view keeps a view from
        // the previous adapter from being passed as convertView.
        mAdapter = adapter instanceof SectionedBaseAdapter ? (SectionedBaseAdapter) adapter : null;
        mCurrentHeader = null;
        super.setAdapter(adapter);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Converts the first visible row to an adapter position by skipping the list's own header
        // views.
        int position = getFirstVisiblePosition() - getHeaderViewsCount();
        // 刷新头部还在最上面时, 第一组的组头就在它原来的位置, 不用固定
        if (mAdapter == null || position < 0 || position >= mAdapter.getCount() || getChildCount() == 0) {
            return;
        }
        int section = mAdapter.getSectionForPosition(position);
        mCurrentHeader = mAdapter.getSectionHeaderView(section, mCurrentHeader, this);
        measureHeader(mCurrentHeader);
        int headerHeight = mCurrentHeader.getMeasuredHeight();
        // A header of height 0 or 1 px is treated as empty and is not pinned.
        if (headerHeight <= 1) {
            return;
        }
        int offset = 0;
        // 下一组的组头顶到了固定的组头, 把固定的组头往上推
        for (int i = 1; i < getChildCount(); i++) {
            int next = position + i;
            if (next >= mAdapter.getCount()) {
                break;
            }
            // Child i shows adapter position position + i, with its top taken relative to the top
            // padding; for a 40 px header and a next section header at 25 px, offset is 25 - 40 =
            // -15, so the pinned header slides up by 15 px.
            int top = getChildAt(i).getTop() - getPaddingTop();
            if (top >= headerHeight) {
                break;
            }
            if (mAdapter.isSectionHeader(next)) {
                offset = top - headerHeight;
                break;
            }
        }
        int save = canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop() + offset);
        // Translating to the padding corner and clipping to the header bounds keeps the drawn
        // header from spilling over the rows around it.
        canvas.clipRect(0, 0, mCurrentHeader.getMeasuredWidth(), headerHeight);
        mCurrentHeader.draw(canvas);
        canvas.restoreToCount(save);
    }

    /**
     * Uses explicit layout-param sizes when given, otherwise the list's inner width and an
     * unconstrained height; laying out at (0, 0) gives the view bounds so it can draw without a
     * parent.
     */
    private void measureHeader(View header) {
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int widthSpec = MeasureSpec.makeMeasureSpec(lp != null && lp.width >= 0 ? lp.width : width, MeasureSpec.EXACTLY);
        int heightSpec = lp != null && lp.height >= 0
                ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        header.measure(widthSpec, heightSpec);
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
    }
}
