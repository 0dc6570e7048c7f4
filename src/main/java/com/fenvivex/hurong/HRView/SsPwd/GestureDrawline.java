/*
 * Draws and records a gesture over a grid of GesturePoint cells supplied by the caller. Touch
 * events pick points in order, switch each point's image and append its number to the code. onDraw
 * joins the picked points with lines, plus a trailing line to the finger while drawing. On finger
 * up the code is either handed to the callback or compared with the stored password, and a
 * mismatch freezes the view in red before clearing. Every clear path ends in reset(), which
 * restores all shared state.
 */
package com.fenvivex.hurong.HRView.SsPwd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.fenvivex.hurong.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码的连线层：手指经过的点依次选中并连线，抬起时得到点编号组成的密码 (如 "1235")。
 * 设置模式把密码交给 onGestureCodeInput；验证模式和传入的密码比较，回调 checkedSuccess / checkedFail。
 * 画好的图案保留到 clearDrawlineState 清除为止。
 */
public class GestureDrawline extends View {

    /**
     * Grid cells owned by the caller; the view only changes their displayed state.
     */
    private final List<GesturePoint> list;
    /**
     * Points in the order they were picked; code holds their numbers in the same order, so reset
     * clears both together.
     */
    private final List<GesturePoint> selected = new ArrayList<GesturePoint>();
    private final StringBuilder code = new StringBuilder();
    private final boolean isVerify;
    private final String passWord;
    private final GestureCallBack callBack;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // 手指是否正在画，画的时候最后一个点和手指之间也连线
    private boolean isDrawing;
    // 显示错误状态期间不接受触摸
    private boolean isDrawEnable = true;
    private float moveX;
    private float moveY;

    private final Runnable clearTask = new Runnable() {
        @Override
        public void run() {
            reset();
        }
    };

    public GestureDrawline(Context context, List<GesturePoint> list, boolean isVerify, String passWord, GestureCallBack callBack) {
        super(context);
        this.list = list;
        this.isVerify = isVerify;
        this.passWord = passWord;
        this.callBack = callBack;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The stroke is 6dp wide, which is 18px on a density-3 screen.
        paint.setStrokeWidth(6 * context.getResources().getDisplayMetrics().density);
        paint.setColor(getResources().getColor(R.color.gesture_line));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Lines connect consecutive picks, so 3 picked points give 2 segments.
        for (int i = 1; i < selected.size(); i++) {
            GesturePoint a = selected.get(i - 1);
            GesturePoint b = selected.get(i);
            canvas.drawLine(a.getCenterX(), a.getCenterY(), b.getCenterX(), b.getCenterY(), paint);
        }
        if (isDrawing && !selected.isEmpty()) {
            GesturePoint last = selected.get(selected.size() - 1);
            canvas.drawLine(last.getCenterX(), last.getCenterY(), moveX, moveY, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Still returns true so the touch stream stays with this view while input is blocked.
        if (!isDrawEnable) {
            return true;
        }
        moveX = event.getX();
        moveY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 新的一次绘制，清掉还显示着的上一次
                removeCallbacks(clearTask);
                reset();
                selectPointAt(moveX, moveY);
                break;
            case MotionEvent.ACTION_MOVE:
                selectPointAt(moveX, moveY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isDrawing = false;
                invalidate();
                // A cancelled gesture, or one that touched no point, fires no callback; the drawn
                // pattern then stays until the next touch down.
                if (event.getAction() == MotionEvent.ACTION_UP && !selected.isEmpty()) {
                    if (isVerify) {
                        // Codes are compared as strings of point numbers, so order matters: a
                        // password 1235 is not matched by the same points drawn as 5321.
                        if (passWord.equals(code.toString())) {
                            // The pattern is cleared before the callback runs, so the callback
                            // sees a blank view.
                            clearDrawlineState(0L);
                            callBack.checkedSuccess();
                        } else {
                            // The wrong pattern stays red and touches are ignored for 1300 ms,
                            // after which clearTask resets it.
                            clearDrawlineState(1300L);
                            callBack.checkedFail();
                        }
                    } else {
                        callBack.onGestureCodeInput(code.toString());
                    }
                }
                return true;
        }
        invalidate();
        return true;
    }

    /**
     * 手指下的点还没选过就选中它
     */
    private void selectPointAt(float x, float y) {
        // Cells are tested in list order and the first hit wins. Any hit, even on an
        // already-picked point, turns on the trailing line.
        for (GesturePoint point : list) {
            if (point.contains(x, y)) {
                // A point can be picked once per gesture, so crossing it again adds nothing to
                // code.
                if (!selected.contains(point)) {
                    point.setPointState(GesturePoint.STATE_CHECK);
                    selected.add(point);
                    code.append(point.getNum());
                }
                isDrawing = true;
                return;
            }
        }
    }

    /**
     * 清除画好的图案
     *
     * @param delayTime 大于 0 时先把图案显示成错误状态 (红色)，过这么久再清除，期间不能画
     */
    public void clearDrawlineState(long delayTime) {
        // Drops any pending delayed clear, so only the latest request decides when the reset
        // happens.
        removeCallbacks(clearTask);
        if (delayTime > 0) {
            isDrawEnable = false;
            isDrawing = false;
            paint.setColor(getResources().getColor(R.color.gesture_line_wrong));
            for (GesturePoint point : selected) {
                point.setPointState(GesturePoint.STATE_WRONG);
            }
            invalidate();
            postDelayed(clearTask, delayTime);
        } else {
            reset();
        }
    }

    /**
     * Returns every picked point to normal, empties the code, re-enables touch and restores the
     * normal line colour.
     */
    private void reset() {
        for (GesturePoint point : selected) {
            point.setPointState(GesturePoint.STATE_NORMAL);
        }
        selected.clear();
        code.setLength(0);
        isDrawing = false;
        isDrawEnable = true;
        paint.setColor(getResources().getColor(R.color.gesture_line));
        invalidate();
    }

    public interface GestureCallBack {

        /**
         * 设置模式：画完一次，inputCode 是依次经过的点的编号
         */
        void onGestureCodeInput(String inputCode);

        /**
         * 验证模式：和传入的密码一致
         */
        void checkedSuccess();

        /**
         * 验证模式：和传入的密码不一致
         */
        void checkedFail();
    }
}
