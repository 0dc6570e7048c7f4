/*
 * Small preview of a gesture code drawn as a 3 by 3 grid of circles in the padded content area. A
 * circle is filled when its digit, 1 to 9, appears in the path string, and outlined otherwise.
 * setPath replaces the string and triggers a redraw.
 */
package com.fenvivex.hurong.HRView.SsPwd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.fenvivex.hurong.R;

/**
 * 手势密码的小九宫格预览：路径里出现的点 (编号 1-9) 画成实心，其余画成空心圆
 */
public class LockIndicator extends View {

    private String path = "";
    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LockIndicator(Context context) {
        this(context, null);
    }

    public LockIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        normalPaint.setStyle(Paint.Style.STROKE);
        // Outlines are 1dp wide.
        normalPaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        normalPaint.setColor(getResources().getColor(R.color.indicator_normal));
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setColor(getResources().getColor(R.color.indicator_selected));
    }

    /**
     * @param path 画过的点的编号，如 "1235"；空串时全部显示为未选
     */
    public void setPath(String path) {
        this.path = path;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Cells are square and sized from the shorter content side. Content of 90 by 120 gives
        // cell 30 and radius 9, with centres at 15, 45 and 75 from the padding.
        float cell = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
        float radius = cell * 0.3f;
        for (int i = 0; i < 9; i++) {
            float cx = getPaddingLeft() + cell * (i % 3) + cell / 2;
            float cy = getPaddingTop() + cell * (i / 3) + cell / 2;
            // Only membership is checked, so the order of the path does not change the drawing;
            // index 4, the centre circle, tests for digit 5.
            if (path.indexOf(String.valueOf(i + 1)) >= 0) {
                canvas.drawCircle(cx, cy, radius, selectedPaint);
            } else {
                canvas.drawCircle(cx, cy, radius, normalPaint);
            }
        }
    }
}
