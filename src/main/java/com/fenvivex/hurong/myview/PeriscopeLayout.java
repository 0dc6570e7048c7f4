/*
 * Layout that shows floating bubbles: each addHeart call creates a text bubble at the bottom
 * centre and animates it along a Bezier path with two random control points to a random spot on
 * the top edge while it fades, then removes it. The layout must already have a size, since the
 * start, end and control points all come from its current width and height.
 */
package com.fenvivex.hurong.myview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.utils.ToolUtils;

import java.util.Random;

/**
 * 首页飘气泡：每个气泡显示一笔购买金额，从底部中间出发沿贝塞尔曲线飘到顶部并渐隐，结束后移除
 */
public class PeriscopeLayout extends RelativeLayout {

    private static final long FLOAT_DURATION = 3000;
    private final Random mRandom = new Random();

    public PeriscopeLayout(Context context) {
        super(context);
    }

    public PeriscopeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 添加一个气泡
     *
     * @param text 气泡上的文字 (购买金额)
     */
    public void addHeart(String text) {
        final TextView bubble = new TextView(getContext());
        bubble.setText(text);
        bubble.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        bubble.setTextColor(getResources().getColor(R.color.white));
        bubble.setGravity(Gravity.CENTER);
        bubble.setBackgroundResource(R.drawable.bubble_bg);
        int padH = ToolUtils.dipToPx(getContext(), 8);
        int padV = ToolUtils.dipToPx(getContext(), 2);
        bubble.setPadding(padH, padV, padH, padV);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(bubble, lp);
        // 先量出气泡大小，算出起点和终点
        bubble.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        int bw = bubble.getMeasuredWidth();
        int bh = bubble.getMeasuredHeight();
        int w = getWidth();
        int h = getHeight();
        // The start centres the bubble on the bottom edge; the end x is random in [0, width minus
        // bubble width), and is 0 when the bubble is wider than the layout or the layout has no
        // width yet.
        PointF start = new PointF((w - bw) / 2f, h - bh);
        PointF end = new PointF(mRandom.nextInt(Math.max(1, w - bw)), 0);
        bubble.setX(start.x);
        bubble.setY(start.y);

        // The first control point passed lies in the lower half and the second in the upper half,
        // each at a random x.
        ValueAnimator bezier = ValueAnimator.ofObject(new BezierEvaluator(getControlPoint(1), getControlPoint(2)), start, end);
        bezier.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF p = (PointF) animation.getAnimatedValue();
                bubble.setX(p.x);
                bubble.setY(p.y);
            }
        });
        bezier.setInterpolator(new AccelerateDecelerateInterpolator());
        // The fade stops at 0.1 alpha; the bubble is removed at the end regardless.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(bubble, View.ALPHA, 1f, 0.1f);
        alpha.setInterpolator(new LinearInterpolator());
        AnimatorSet set = new AnimatorSet();
        set.playTogether(bezier, alpha);
        // The duration set on the whole set applies to both the path and the fade, so they finish
        // together after 3 seconds.
        set.setDuration(FLOAT_DURATION);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing each finished bubble keeps them from piling up as children of the
                // layout.
                removeView(bubble);
            }
        });
        set.start();
    }

    /**
     * 曲线的控制点：第一个在下半部分，第二个在上半部分，横向随机
     */
    private PointF getControlPoint(int index) {
        // Width and height are floored at 1 and 2 so nextInt always gets a positive bound before
        // layout; for a height of 600, index 1 gives y in [300, 600) and index 2 gives y in [0,
        // 300).
        int w = Math.max(1, getWidth());
        int h = Math.max(2, getHeight());
        PointF point = new PointF();
        point.x = mRandom.nextInt(w);
        point.y = mRandom.nextInt(h / 2) + (index == 1 ? h / 2 : 0);
        return point;
    }
}
