/*
 * Vertical picker that draws an off-screen LinearLayout of adapter items, shifted so the row at
 * scrollPos lands between two center lines. Drags change scrollPos directly. On release, a fling
 * or snap runs in the Scroller, and computeScroll feeds each step to setScrollPos until settle
 * finds the position aligned. setScrollPos alone clamps the position and maps it to currentItem,
 * so onChanged fires as each item is passed; onScrollingStarted and onScrollingFinished bracket a
 * drag. buildItems lazily creates the items from onMeasure or onDraw and gives every row the
 * tallest item's height.
 */
package com.fenvivex.hurong.myview.TimeWheelView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.myview.TimeWheelViewAdapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚轮选择器。各项由 WheelViewAdapter 生成, 排在一个竖直的 LinearLayout 里 (不挂到窗口上,
 * 由本 View 画出来), 当前项停在中间两条线之间。拖动、甩动后停在最近的一项上;
 * 当前项变化回调 OnWheelChangedListener, 开始/结束滚动回调 OnWheelScrollListener。
 */
public class WheelView extends View {

    /**
     * Length in ms of the snap to the nearest row.
     */
    private static final int SETTLE_DURATION = 200;

    private WheelViewAdapter viewAdapter;
    private LinearLayout itemsLayout;
    private int visibleItems = 5;
    /**
     * Uniform row height. It stays 0 until buildItems measures, and touch handling is off while it
     * is 0.
     */
    private int itemHeight = 0;
    private int currentItem = 0;
    /** 当前项中心相对第 0 项中心的距离 (像素), 滚动时连续变化 */
    private int scrollPos = 0;

    private Scroller scroller;
    private VelocityTracker velocityTracker;
    private float lastY;
    private float downY;
    /**
     * Set once a drag passes touch slop; only settle clears it, once aligned, so it spans the drag
     * plus any fling or snap.
     */
    private boolean isScrollingPerformed;
    private int touchSlop;
    private int minFlingVelocity;
    private Paint linePaint;

    private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        linePaint = new Paint();
        linePaint.setColor(context.getResources().getColor(R.color.wheel_center_line));
        // The center lines are 1 dp wide.
        linePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        // onMeasure asks for itemHeight × visibleItems, so the height must be recomputed.
        requestLayout();
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        viewAdapter = adapter;
        // Dropping the layout makes the next buildItems recreate the items and remeasure
        // itemHeight.
        itemsLayout = null;
        // 新数据比当前项少时停在最后一项
        currentItem = Math.max(0, Math.min(currentItem, getItemsCount() - 1));
        // Uses the previous itemHeight; buildItems sets scrollPos again once the new items are
        // measured.
        scrollPos = currentItem * itemHeight;
        requestLayout();
        invalidate();
    }

    /** 直接选中第 index 项 (超出范围取最近的), 变了就回调 onChanged */
    public void setCurrentItem(int index) {
        if (getItemsCount() == 0) {
            return;
        }
        // Stops a running fling so it cannot move the wheel away from the new item.
        scroller.forceFinished(true);
        index = Math.max(0, Math.min(index, getItemsCount() - 1));
        // Jumps straight to the aligned position, with no animation.
        scrollPos = index * itemHeight;
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
        }
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    /** 生成各项并按统一的行高 (各项中最高的) 排好 */
    private void buildItems(int width) {
        if (itemsLayout == null) {
            itemsLayout = new LinearLayout(getContext());
            itemsLayout.setOrientation(LinearLayout.VERTICAL);
            for (int i = 0; i < getItemsCount(); i++) {
                View item = viewAdapter.getItem(i, null, itemsLayout);
                itemsLayout.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // Forces the row-height measurement below for the new items.
            itemHeight = 0;
        }
        // With no known width, items measure to their natural width.
        int widthSpec = width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (itemHeight == 0) {
            itemsLayout.measure(widthSpec, heightSpec);
            for (int i = 0; i < itemsLayout.getChildCount(); i++) {
                // Tallest item wins; for example, heights 40, 48 and 44 give 48.
                itemHeight = Math.max(itemHeight, itemsLayout.getChildAt(i).getMeasuredHeight());
            }
            for (int i = 0; i < itemsLayout.getChildCount(); i++) {
                // Every row gets the same height, so scrollPos / itemHeight maps directly to an
                // index.
                itemsLayout.getChildAt(i).getLayoutParams().height = itemHeight;
            }
            scrollPos = currentItem * itemHeight;
        }
        // Measures again so the forced row heights take effect.
        itemsLayout.measure(widthSpec, heightSpec);
        // Laid out at the origin and never attached; onDraw positions it by translating the
        // canvas.
        itemsLayout.layout(0, 0, itemsLayout.getMeasuredWidth(), itemsLayout.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (viewAdapter != null) {
            // Passes the content width only when the width is exact; otherwise 0 lets items choose
            // their width, which then sizes this view.
            buildItems(widthMode == MeasureSpec.EXACTLY ? width - getPaddingLeft() - getPaddingRight() : 0);
            if (widthMode != MeasureSpec.EXACTLY) {
                width = resolveSize(itemsLayout.getMeasuredWidth() + getPaddingLeft() + getPaddingRight(),
                        widthMeasureSpec);
            }
        }
        // Wants visibleItems rows; for example, 5 × 48 = 240 px plus padding.
        int height = resolveSize(itemHeight * visibleItems + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewAdapter == null || getItemsCount() == 0) {
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Rebuilds when the items are missing, when the width changed, or when an item asked for a
        // new layout.
        if (itemsLayout == null || itemsLayout.isLayoutRequested() || itemsLayout.getWidth() != width) {
            // 各项改了字号等会要求重新排版
            buildItems(width);
        }
        // Top of the center row; for example, height 240 and itemHeight 48 with no padding give
        // (240 − 48) / 2 = 96.
        int centerTop = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - itemHeight) / 2;
        canvas.save();
        // Shifting by −scrollPos puts the top of item currentItem at centerTop when aligned.
        canvas.translate(getPaddingLeft(), centerTop - scrollPos);
        itemsLayout.draw(canvas);
        canvas.restore();
        // The two lines frame the selected row.
        canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
        canvas.drawLine(0, centerTop + itemHeight, getWidth(), centerTop + itemHeight, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Not consuming DOWN here means the rest of that gesture goes elsewhere.
        if (!isEnabled() || viewAdapter == null || itemHeight == 0 || getItemsCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps parent scroll views from taking the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                // A touch stops a fling where it is.
                scroller.forceFinished(true);
                lastY = event.getY();
                downY = lastY;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isScrollingPerformed && Math.abs(event.getY() - downY) > touchSlop) {
                    startScrolling();
                }
                if (isScrollingPerformed) {
                    // Moving the finger down lowers scrollPos and shows earlier items.
                    setScrollPos(scrollPos - (int) (event.getY() - lastY));
                    lastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in pixels per second.
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                // 轻点 (没有拖动) 不滚动
                if (isScrollingPerformed) {
                    // Flings only above the platform's minimum speed; slower releases just snap to
                    // the nearest row.
                    if (Math.abs(velocity) > minFlingVelocity) {
                        int max = (getItemsCount() - 1) * itemHeight;
                        // Velocity is negated because scrollPos moves opposite to the finger; the
                        // fling is bounded to 0..max.
                        scroller.fling(0, scrollPos, 0, -velocity, 0, 0, 0, max);
                        // Rounds the landing point to a whole row; for example, 130 with
                        // itemHeight 48 becomes 3 × 48 = 144.
                        scroller.setFinalY(Math.round(scroller.getFinalY() / (float) itemHeight) * itemHeight);
                        invalidate();
                    } else {
                        settle();
                    }
                }
                break;
        }
        return true;
    }

    private void startScrolling() {
        isScrollingPerformed = true;
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingStarted(this);
        }
    }

    /** 滚到最近的一项, 已经对齐就结束滚动 */
    private void settle() {
        // Nearest row; for example, scrollPos 70 with itemHeight 48 gives round(1.46) = 1, a
        // target of 48.
        int target = Math.round(scrollPos / (float) itemHeight) * itemHeight;
        if (target != scrollPos) {
            // Animates the gap; computeScroll calls settle again when the animation ends, and that
            // call finishes the scroll.
            scroller.startScroll(0, scrollPos, 0, target - scrollPos, SETTLE_DURATION);
            invalidate();
        } else if (isScrollingPerformed) {
            isScrollingPerformed = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
            invalidate();
        }
    }

    private void setScrollPos(int pos) {
        // Limits the position to the span from the first row to the last row.
        int max = (getItemsCount() - 1) * itemHeight;
        scrollPos = Math.max(0, Math.min(pos, max));
        // Picks the item whose center is nearest; for example, 70 / 48 = 1.46 gives item 1.
        int item = Math.round(scrollPos / (float) itemHeight);
        if (item != currentItem) {
            int old = currentItem;
            currentItem = item;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
        }
        invalidate();
    }

    @Override
    public void computeScroll() {
        // True while a fling or snap is still producing positions.
        if (scroller.computeScrollOffset()) {
            setScrollPos(scroller.getCurrY());
            if (scroller.isFinished()) {
                // A fling ends on a row boundary because of setFinalY, so this settle normally
                // just finishes the scroll.
                settle();
            }
        } else if (isScrollingPerformed && velocityTracker == null) {
            settle();
        }
    }
}
