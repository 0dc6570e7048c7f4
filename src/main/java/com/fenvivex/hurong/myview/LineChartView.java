/*
 * Custom view that draws an income trend line: horizontal grid lines labelled with the y ticks,
 * evenly spaced x labels, a path through one point per x label, and a larger highlighted point
 * with its value above it. setValue and setSelectIndex only store data and request a redraw; all
 * positions are computed in onDraw from the current size, padding and text metrics. Values are
 * looked up in the map by each x label string, so every x label needs an entry.
 */
package com.fenvivex.hurong.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.fenvivex.hurong.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 收益走势折线图
 * 横轴：xValue 的各个标签，等距排开；纵轴：yValue 的刻度，从下到上等距排开，刻度值按万分位显示成百分数 (525 -> 5.25%)。
 * 点的高度 = value / 最大刻度 * 图表高度，所以 value 为 0 落在第一条刻度线上，等于最大刻度时落在最后一条上。
 * 选中的点 (setSelectIndex，从 1 开始) 画大一圈并在上方标出数值。
 */
public class LineChartView extends View {

    /**
     * Keyed by x label; each label's value sets the height of its point.
     */
    private Map<String, Integer> value = new HashMap<String, Integer>();
    private List<String> xValue = new ArrayList<String>();
    private List<Integer> yValue = new ArrayList<Integer>();
    /**
     * One-based; 0 or any value outside 1 to xValue.size() highlights nothing.
     */
    private int selectIndex;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path linePath = new Path();
    private final float density;

    public LineChartView(Context context) {
        this(context, null);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        int lineColor = getResources().getColor(R.color.f_maincolor);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        linePaint.setColor(lineColor);
        gridPaint.setStrokeWidth(1);
        gridPaint.setColor(getResources().getColor(R.color.chart_grid));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        textPaint.setColor(getResources().getColor(R.color.f_gray));
        pointPaint.setColor(lineColor);
    }

    /**
     * @param value  每个横轴标签对应的值
     * @param xValue 横轴标签
     * @param yValue 纵轴刻度 (从小到大)
     */
    public void setValue(Map<String, Integer> value, List<String> xValue, List<Integer> yValue) {
        this.value = value;
        this.xValue = xValue;
        this.yValue = yValue;
        invalidate();
    }

    /**
     * @param selectIndex 选中第几个点，从 1 开始
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        invalidate();
    }

    /**
     * 刻度上的数显示成百分数：525 -> 5.25%
     */
    private String formatRate(float tickValue) {
        // Locale.US keeps a dot as the decimal separator, and %% prints a literal percent sign.
        return String.format(Locale.US, "%.2f%%", tickValue / 100f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until both axes have entries, which also keeps the index lookups below
        // in range.
        if (xValue.isEmpty() || yValue.isEmpty()) {
            return;
        }
        float textHeight = textPaint.descent() - textPaint.ascent();
        float gap = 6 * density;
        float labelWidth = 0;
        for (Integer y : yValue) {
            labelWidth = Math.max(labelWidth, textPaint.measureText(formatRate(y)));
        }
        // The plot starts right of the widest y label plus a gap, ends 16 dp short of the right
        // padding, and leaves room for one line of x labels below and for the selected value's tip
        // above.
        float xOri = getPaddingLeft() + labelWidth + gap;
        float xEnd = getWidth() - getPaddingRight() - 16 * density;
        float yOri = getHeight() - getPaddingBottom() - textHeight - gap;
        float yTop = getPaddingTop() + textHeight + 2 * gap;
        float chartHeight = yOri - yTop;

        // 纵轴刻度和横向网格线
        int yCount = yValue.size();
        textPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < yCount; i++) {
            // Ticks are spaced evenly from bottom to top: with 5 ticks and a 400 px chart, tick 2
            // sits 200 px above the origin; a single tick is drawn on the origin line.
            float y = yCount > 1 ? yOri - chartHeight * i / (yCount - 1) : yOri;
            canvas.drawLine(xOri, y, xEnd, y, gridPaint);
            // Subtracting half of ascent plus descent centres the text vertically on the grid
            // line, and right alignment ends it one gap left of the plot.
            canvas.drawText(formatRate(yValue.get(i)), xOri - gap, y - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        }

        // 横轴标签：放不下时隔几个画一个
        int xCount = xValue.size();
        float xStep = xCount > 1 ? (xEnd - xOri) / (xCount - 1) : 0;
        float maxXLabel = 0;
        for (String x : xValue) {
            maxXLabel = Math.max(maxXLabel, textPaint.measureText(x));
        }
        // Label stride so labels do not overlap: with xStep 30 px, widest label 50 px and a gap of
        // 18 px, ceil(68 / 30) = 3, so every third label is drawn; with one label the step is 0
        // and the stride is 1.
        int labelStep = xStep > 0 ? (int) Math.ceil((maxXLabel + gap) / xStep) : 1;
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < xCount; i += Math.max(1, labelStep)) {
            canvas.drawText(xValue.get(i), xOri + xStep * i, yOri + gap - textPaint.ascent(), textPaint);
        }

        // 折线和点
        int top = yValue.get(yCount - 1);
        int first = yValue.get(0);
        float[] px = new float[xCount];
        float[] py = new float[xCount];
        linePath.reset();
        // Point positions are kept in arrays so the dots and the highlight can reuse them after
        // the path is drawn.
        for (int i = 0; i < xCount; i++) {
            px[i] = xOri + xStep * i;
            py[i] = yOri - chartHeight * value.get(xValue.get(i)) / top;
            if (i == 0) {
                linePath.moveTo(px[i], py[i]);
            } else {
                linePath.lineTo(px[i], py[i]);
            }
        }
        canvas.drawPath(linePath, linePaint);
        for (int i = 0; i < xCount; i++) {
            canvas.drawCircle(px[i], py[i], 2.5f * density, pointPaint);
        }

        // 选中的点
        int s = selectIndex - 1;
        if (s >= 0 && s < xCount) {
            canvas.drawCircle(px[s], py[s], 5 * density, pointPaint);
            // 值换算成刻度上的数：第一条刻度 + (最大刻度 - 第一条刻度) * 值 / 最大刻度
            float tick = first + (top - first) * (float) value.get(xValue.get(s)) / top;
            String tip = formatRate(tick);
            float tipWidth = textPaint.measureText(tip);
            // The tip is centred over the point but clamped so it never extends left of the plot
            // origin or past the right padding.
            float tipX = Math.min(Math.max(px[s], xOri + tipWidth / 2), getWidth() - getPaddingRight() - tipWidth / 2);
            // The shared text paint takes the line colour for the tip and is set back to gray
            // afterwards, since the next draw reuses it for the axis labels.
            textPaint.setColor(pointPaint.getColor());
            canvas.drawText(tip, tipX, py[s] - gap - textPaint.descent(), textPaint);
            textPaint.setColor(getResources().getColor(R.color.f_gray));
        }
    }
}
