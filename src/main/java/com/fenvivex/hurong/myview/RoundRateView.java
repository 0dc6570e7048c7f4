/*
 * Draws a ring of six colored arcs laid end to end, clockwise from the top, and can animate them
 * growing one after another. setPercent stores each segment's full sweep in degrees. onDraw sets
 * each arc's start from the sum of the full sweeps before it but draws only that segment's
 * animated counter. statrAmin posts a Runnable that raises one counter at a time by 10 degrees
 * every 3 ms, invalidating after each step, until all counters reach their targets. The ring's
 * size comes from the radius and stroke width attributes, not from the measured size.
 */
package com.fenvivex.hurong.myview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.utils.ToolUtils;

public class RoundRateView extends View {
    private Paint mPaint;
    private int mWidth;
    private int mHeight;
    //圆圈默认半径
    private float mRadius;
    //圆圈默认宽度
    private float mCircleWidth;
    //进度总值
    private static int MAX_PROGRESS = 100;
    //当前进度
    private int mProgress = 0;

    /**
     * 负债
     */
    //负债 扫过角度
    private float mfuzhaiSweep = 0.0f;
    /**
     * The animated sweep counters start at 0 and only ever increase, so the ring starts empty and
     * a later animation run continues from the current counters.
     */
    private int fuzhairadius = 0;
    /**
     * 冻结
     */
    //冻结金额
    private float mdongjieSweep = 0.0f;
    private int dongjieradius = 0;
    /**
     * 可用余额
     */
    //可用余额 扫过角度
    private float mussAmountSweep = 0.0f;
    private int useamoutradius = 0;
    /**
     * 授信额度
     */
    //授信额度
    private float msxmSweep = 0.0f;
    private int sxmradius = 0;
    /**
     * 项目额度
     */
    //项目额度
    private float mprogectSweep = 0.0f;
    private int proradius = 0;
    /**
     * 计划额度
     */
    //计划额度
    private float mplanSweepAngle = 0.0f;
    private int planradius = 0;

    //每次的走动画过程的度数
    private int speedzhi = 10;
    //每次刷新的间隔 毫秒
    private int speed = 3;
    public Handler handler = new Handler();


    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The else-if chain advances only the first unfinished segment, in drawing order, so
            // the segments fill in sequence. A counter compared with < stops at the first multiple
            // of 10 at or above its target, so a 45-degree target ends at 50.
            if (fuzhairadius < mfuzhaiSweep) {//负债
                fuzhairadius += speedzhi;
                RoundRateView.this.invalidate();
            } else if (dongjieradius < mdongjieSweep) {//冻结
                dongjieradius += speedzhi;
                RoundRateView.this.invalidate();
            } else if (useamoutradius < mussAmountSweep) {//可用余额
                useamoutradius += speedzhi;
                RoundRateView.this.invalidate();
            } else if (sxmradius <= msxmSweep) {//授信额度
                sxmradius += speedzhi;
                RoundRateView.this.invalidate();
            } else if (proradius < mprogectSweep) {//项目额度
                proradius += speedzhi;
                RoundRateView.this.invalidate();
            } else if (planradius < mplanSweepAngle) {//计划额度
                planradius += speedzhi;
                RoundRateView.this.invalidate();
            } else {//执行结束
                handler.removeCallbacks(this);
                return;
            }
            handler.postDelayed(this, speed);
        }
    };
    ///定义颜色值
    private int planCostColor = 0;
    private int progectCostColor = 0;
    private int sxmCostColor = 0;
    private int useAmountCostColor = 0;
    private int dongjieCostColor = 0;
    private int fuzaiCostColor = 0;

    public RoundRateView(Context context) {
        super(context);
        init();
    }

    public RoundRateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundRateView);
        // The indices are positions in the RoundRateView styleable array. The one-argument
        // constructor skips this, leaving the colors at 0 (transparent) and the radius and width
        // at 0.
        mRadius = mTypedArray.getDimensionPixelSize(7, ToolUtils.dipToPx(context, 20));
        mCircleWidth = mTypedArray.getDimensionPixelSize(6, ToolUtils.dipToPx(context, 20));
        planCostColor = mTypedArray.getColor(0, Color.parseColor("#fcd680"));
        progectCostColor = mTypedArray.getColor(1, Color.parseColor("#ff6d74"));
        sxmCostColor = mTypedArray.getColor(2, Color.parseColor("#91d2fc"));
        useAmountCostColor = mTypedArray.getColor(3, Color.parseColor("#f8967b"));
        dongjieCostColor = mTypedArray.getColor(4, Color.parseColor("#b884ff"));
        fuzaiCostColor = mTypedArray.getColor(5, Color.parseColor("#82dfb6"));

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //处理宽
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);
        // EXACTLY takes the given size and AT_MOST uses the ring diameter; UNSPECIFIED keeps the
        // previous value, which is 0 on the first pass. The ring itself is always drawn from the
        // top-left corner.
        if (specMode == MeasureSpec.EXACTLY) {
            // match_parent , accurate
            mWidth = specSize;
        } else {
            if (specMode == MeasureSpec.AT_MOST) {
                // wrap_content
                mWidth = (int) ((mRadius * 2));
            }
        }
        //处理高
        specMode = MeasureSpec.getMode(heightMeasureSpec);
        specSize = MeasureSpec.getSize(heightMeasureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            // match_parent , accurate
            mHeight = specSize;
        } else {
            if (specMode == MeasureSpec.AT_MOST) {
                // wrap_content
                mHeight = (int) ((mRadius * 2));
            }
        }
        //塞尺寸进去
        setMeasuredDimension(mWidth + 10, mHeight + 10);
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        // The default sweeps total 360 degrees, so the finished ring is closed. The argument order
        // is plan, project, credit, available, frozen, debt, the reverse of the drawing order.
        setPercent(30, 60, 40, 120, 50, 60);
    }

    /**
     * 开始页面动画
     */
    public void statrAmin() {
        handler.postDelayed(runnable, 500);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setStrokeWidth(mCircleWidth);
        // Drawing starts at -90 degrees, the top of the circle. The rect is inset by half the
        // stroke so the stroke fits in a 2*mRadius square: a radius of 100px and a width of 20px
        // give a rect from 10 to 190, with the stroke covering 0 to 200.
        float radius = -90;
        //区域
        RectF mRectF = new RectF(mCircleWidth / 2, mCircleWidth / 2, (mRadius * 2 - mCircleWidth / 2), (mRadius * 2 - mCircleWidth / 2));
        //负债
        mPaint.setColor(fuzaiCostColor);
        //开始角度 扫过角度 是否连接圆心 画笔
        canvas.drawArc(mRectF, radius, fuzhairadius, false, mPaint);
        // Offsets use the full target sweeps, so each arc appears at its final start angle. With
        // the defaults, frozen starts at -30, available at 20, credit at 140, project at 180 and
        // plan at 240.
        radius += mfuzhaiSweep;
        //冻结
        mPaint.setColor(dongjieCostColor);
        //开始角度 扫过角度 是否连接圆心 画笔
        canvas.drawArc(mRectF, radius, dongjieradius, false, mPaint);
        radius += mdongjieSweep;
        //可用余额
        mPaint.setColor(useAmountCostColor);
        //开始角度 扫过角度 是否连接圆心 画笔
        canvas.drawArc(mRectF, radius, useamoutradius, false, mPaint);
        radius += mussAmountSweep;
        //授信额度
        mPaint.setColor(sxmCostColor);
        //开始角度 扫过角度 是否连接圆心 画笔
        canvas.drawArc(mRectF, radius, sxmradius, false, mPaint);
        radius += msxmSweep;
        //项目额度
        mPaint.setColor(progectCostColor);
        //开始角度 扫过角度 是否连接圆心 画笔
        canvas.drawArc(mRectF, radius, proradius, false, mPaint);
        radius += mprogectSweep;
        //计划额度
        mPaint.setColor(planCostColor);
        //开始角度 扫过角度 是否连接圆心 画笔
        canvas.drawArc(mRectF, radius, planradius, false, mPaint);


    }

    /**
     * Stores the six target sweeps in degrees without invalidating or resetting the counters; the
     * runnable compares the counters with these values, so call this before statrAmin.
     */
    public void setPercent(float planSweepAngle, float progectSweep, float sxmSweep, float ussAmountSweep, float dongjieSweep, float fuzhaiSweep) {
        this.mplanSweepAngle = planSweepAngle;
        this.mprogectSweep = progectSweep;
        this.msxmSweep = sxmSweep;
        this.mussAmountSweep = ussAmountSweep;
        this.mdongjieSweep = dongjieSweep;
        this.mfuzhaiSweep = fuzhaiSweep;
    }
}
