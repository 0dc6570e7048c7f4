/*
 * Custom View that draws horizontal grid lines with percent labels, column numbers along the
 * bottom, and a line chart that grows one segment at a time. initView derives the geometry from
 * styled attributes, and the two-argument constructor fills listX and listY. drawBrokenLine resets
 * the animation counters and invalidates. Each onDraw then renders the grown part of the line and,
 * until isFinish is set, posts message 1 to the handler, which advances number and count every 80
 * ms and invalidates again. All drawing shares one Paint that is reset between uses.
 */
package com.fenvivex.hurong.myview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.utils.ToolUtils;

import java.util.ArrayList;
import java.util.Random;

public class BrokenLineChartView extends View {

    private Paint paint;
    private int UPDOWNLINES;//横坐标线数量
    private float UPDOWNSPACE;//和横线间隔

    private float LEFTDOWNY;//Y轴高度

    private int LEFTRIGHTLINES;//竖坐标线数量
    private float LEFTRIGHTSPACE;//和竖线间隔

    private float LEFTUPX;
    private int LEFTUPY;
    private float RIGHTDOWNX;

    private Context mContext;

    /**
     * One entry per column; listX.get(i) pairs with listY.get(i), and both lists stay empty unless
     * the two-argument constructor fills them.
     */
    private ArrayList<Float> listX = new ArrayList<>();
    private ArrayList<Float> listY = new ArrayList<>();

    /**
     * This constructor and the three-argument one skip initView and the point lists, so the line
     * counts stay 0, the lists stay empty, and onDraw draws no line.
     */
    public BrokenLineChartView(Context context) {
        super(context);
        mContext = context;
        drawBrokenLine();
    }

    public BrokenLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(context, attrs);
        int yminNum = 200;
        int ymaxNum = 300;
        Random random = new Random();
        for (int i = 0; i < LEFTRIGHTLINES; i++) {
            float x = (i + 1) * LEFTRIGHTSPACE;
            // nextInt(300) gives 0..299, the modulo by 101 folds that to 0..100, and adding 200
            // yields heights 200..300; for example, 250 becomes 48 and then 248.
            float y = random.nextInt(ymaxNum) % (ymaxNum - yminNum + 1) + yminNum;
            listX.add(x);
            listY.add(y);
        }
        drawBrokenLine();
    }

    public BrokenLineChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        drawBrokenLine();
    }

    private void initView(Context context, AttributeSet attrs) {
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.BrokenLineChartView);
        // Attributes are read by index, with defaults of 250 for the baseline, 7 columns and 5
        // grid lines; the counts are read before RIGHTDOWNX and the spacings because those divide
        // by them.
        LEFTDOWNY = mTypedArray.getDimension(1, 250);
        LEFTRIGHTLINES = (int) mTypedArray.getDimension(4, 7);
        UPDOWNLINES = (int) mTypedArray.getDimension(5, 5);
        RIGHTDOWNX = mTypedArray.getDimension(0, ToolUtils.getScreenWidthPixels(context) - ToolUtils.getScreenWidthPixels(context) / (LEFTRIGHTLINES * 2));
        UPDOWNSPACE = LEFTDOWNY / UPDOWNLINES - ToolUtils.px2dip(context, 60);
        LEFTUPX = UPDOWNSPACE;
        LEFTRIGHTSPACE = RIGHTDOWNX / LEFTRIGHTLINES;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        getPaint().reset();
        float[] pts2 = new float[(UPDOWNLINES + LEFTRIGHTLINES) * 4];
        // Labels are indexed by grid line from the bottom up, so an UPDOWNLINES above 5 would run
        // past this array.
        String[] yzhi = new String[]{"5.00%", "5.25%", "5.50%", "5.75%", "6.00%"};
        for (int i = 0; i < UPDOWNLINES; i++) {
            float x1 = LEFTUPX + 40;
            float y1 = LEFTDOWNY - UPDOWNSPACE * (i + 1);
            float x2 = RIGHTDOWNX;
            float y2 = LEFTDOWNY - UPDOWNSPACE * (i + 1);
            pts2[i * 4 + 0] = x1;
            pts2[i * 4 + 1] = y1;
            pts2[i * 4 + 2] = x2;
            pts2[i * 4 + 3] = y2;
            getPaint().setColor(Color.parseColor("#909090"));
            getPaint().setTextSize(22);
            canvas.drawText(String.valueOf(yzhi[i]), x1-80, y1+10, getPaint());
        }
        for (int i = 0; i < LEFTRIGHTLINES; i++) {
            float x = (i + 1) * LEFTRIGHTSPACE;
            float x2 = (i + 1) * LEFTRIGHTSPACE;
            float y2 = LEFTDOWNY - 50;

            canvas.drawText(String.valueOf(i), x2, y2+50, getPaint());
        }
        getPaint().setColor(Color.parseColor("#E0E0E0"));
        getPaint().setStrokeWidth(1);
        canvas.drawLines(pts2, getPaint());
        Path path;
        // the line needs at least count + 1 nodes
        if (isOne && listX.size() > count) {
            // With points (100, 250) and (200, 200), count 1 and number 25, the tip is drawn at
            // (150, 225), halfway along the segment.
            path = new Path();
            for (int i = 0; i < count; i++) {//count是当前画的节点数量
                if (i == 0) {
                    path.moveTo(listX.get(i), listY.get(i));
                } else {
                    path.lineTo(listX.get(i), listY.get(i));
                }
            }
            //差值乘以(number/50f)形成线条增长效果
            path.lineTo(listX.get(count - 1) + ((listX.get(count) - listX.get(count - 1)) / 50f) * number, listY.get(count - 1) + ((listY.get(count) - listY.get(count - 1)) / 50f) * number);
            getPaint().setColor(Color.parseColor("#FF7A00"));
            getPaint().setStrokeWidth(3);
            getPaint().setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, getPaint());

            // The same path is then closed down to the baseline and back to the first point, so
            // the area under the drawn part can be filled with the gradient.
            path.lineTo(listX.get(count - 1) + ((listX.get(count) - listX.get(count - 1)) / 50f) * number, LEFTDOWNY);
            path.lineTo(listX.get(0), LEFTDOWNY);
            path.lineTo(listX.get(0), listY.get(0));
            getPaint().setStyle(Paint.Style.FILL);
            canvas.drawPath(path, getShadeColorPaint());
            // The reset clears the shader and stroke width left by the fill; otherwise the node
            // circles would be tinted by the gradient.
            getPaint().reset();
            // An orange radius-7 disc under a white radius-4 disc leaves a ring; while the line
            // grows, only the first count nodes get one, and the target node gets one only once
            // isFinish is set.
            for (int i = 0; i < count; i++) {//画节点
                getPaint().setColor(Color.parseColor("#FF7A00"));
                getPaint().setStyle(Paint.Style.FILL);
                canvas.drawCircle(listX.get(i), listY.get(i), 7, getPaint());
                getPaint().setColor(Color.WHITE);
                getPaint().setStyle(Paint.Style.FILL);
                canvas.drawCircle(listX.get(i), listY.get(i), 4, getPaint());
            }


            if (isFinish) {//最后的结束节点的圆点
                getPaint().setColor(Color.parseColor("#FF7A00"));
                getPaint().setStyle(Paint.Style.FILL);
                canvas.drawCircle(listX.get(count), listY.get(count), 7, getPaint());
                getPaint().setColor(Color.WHITE);
                getPaint().setStyle(Paint.Style.FILL);
                canvas.drawCircle(listX.get(count), listY.get(count), 4, getPaint());
            }
            // onDraw runs on every invalidate, so the hasMessages check keeps a single timer chain
            // alive instead of starting one per frame.
            if (!isFinish && !handler.hasMessages(1)) {
                handler.sendEmptyMessage(1);//handler定时画线
            }
        }
    }

    public void drawBrokenLine() {
        isOne = true;
        number = 1;
        count = 1;
        isFinish = false;
        invalidate();
    }

    private int count = 1;//绘制节点
    private int number = 1;//每个节点绘制中，分50次绘制。达到线条增长效果

    private boolean isFinish;//线条绘制完成标志符

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each tick adds 1/50 of a segment and reposts after 80 ms, about 4 s per segment;
            // count stops at LEFTRIGHTLINES - 1, so listX.get(count) ends on the last point, index
            // 6 with the default 7 columns.
            if (number < 50) {
                number++;
                invalidate();
                handler.sendEmptyMessageDelayed(1, 80);
            } else {
                if (count < LEFTRIGHTLINES - 1) {
                    number = 1;
                    count++;
                    invalidate();
                    handler.sendEmptyMessageDelayed(1, 80);
                } else {
                    isFinish = true;
                    invalidate();
                }
            }
        }
    };

    /**
     * Anti-aliasing is set on every call because reset() clears it.
     */
    private Paint getPaint() {
        if (paint == null) {
            paint = new Paint();
        }
        paint.setAntiAlias(true);
        return paint;
    }

    private boolean isOne;

    private Paint getShadeColorPaint() {
        // The gradient runs vertically between fixed y values 100 and 300, not the chart bounds,
        // fading from the first colour to transparent; CLAMP holds the end colours beyond that
        // range.
        Shader mShader = new LinearGradient(300, 100, 300, 300,
                new int[]{Color.parseColor("#55ef3232"), Color.TRANSPARENT}, null, Shader.TileMode.CLAMP);
        getPaint().setShader(mShader);
        return getPaint();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        System.out.println("=========="+event.getX()+"==="+event.getY());
        return super.onTouchEvent(event);
    }
}
