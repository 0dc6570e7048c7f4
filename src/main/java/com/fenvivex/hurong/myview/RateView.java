/*
 * Shows a rate string split across two text views: one for the part before the split point and one
 * for the rest, each with its own text size. The XML constructor reads the text, color and both
 * sizes from the RateView styleable, styles both views, then calls setRate. setRate needs the
 * views that initValue looks up, so initValue must run first.
 */
package com.fenvivex.hurong.myview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvivex.hurong.R;

public class RateView extends RelativeLayout {
    private TextView zheng_tv;
    private TextView xiao_tv;
    private String ratetxt;
    //整数大小
    private float zhengsize;
    //小数大小
    private float xiaosize;
    private int txtcolor;
    private Context mContext;

    public RateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initValue(context);
        mContext = context;
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RateView);
        ratetxt = mTypedArray.getString(0);
        // getDimension returns pixels, defaulting to 60 and 30; setTextSize below takes sp and
        // receives half of each value, so the defaults give 30sp and 15sp.
        zhengsize = mTypedArray.getDimension(2, 60.0f);
        xiaosize = mTypedArray.getDimension(3, 30.0f);
        txtcolor = mTypedArray.getColor(1, Color.WHITE);
        //设置前景色
        zheng_tv.setTextColor(txtcolor);
        zheng_tv.setTextSize(zhengsize / 2);
        xiao_tv.setTextColor(txtcolor);
        xiao_tv.setTextSize(xiaosize / 2);
        setRate(ratetxt);
    }

    private void initValue(Context context) {
        View.inflate(context, R.layout.rate_view, this);
        zheng_tv = (TextView) findViewById(R.id.rateview_zheng);
        xiao_tv = (TextView) findViewById(R.id.rateview_xiao);
    }

    /**
     * 把利率文字拆成整数部分和小数部分分别显示
     *
     * @param rate 利率文字
     */
    public void setRate(String rate) {
        // rate must not be null. With both a point and a percent sign, the split falls at
        // whichever comes first, so "12.5%" shows "12" and ".5%". With only "%", "12%" shows "12"
        // and "%". Text with neither sign, or with only a point, leaves both views unchanged.
        if (rate.contains(".") && rate.contains("%")) {
            //小数点和百分号同时存在
            int first_c = rate.indexOf(".");
            int first_a = rate.indexOf("%");
            if (first_a < first_c) {
                String pathInt = rate.substring(0, rate.indexOf("%"));
                String pathDou = rate.substring(rate.indexOf("%"));
                //整数
                zheng_tv.setText(pathInt);
                //小数
                xiao_tv.setText(pathDou);
            } else {
                String pathInt = rate.substring(0, rate.indexOf("."));
                String pathDou = rate.substring(rate.indexOf("."));
                //整数
                zheng_tv.setText(pathInt);
                //小数
                xiao_tv.setText(pathDou);
            }
        } else if (rate.contains("%")) {
            String pathInt = rate.substring(0, rate.indexOf("%"));
            String pathDou = rate.substring(rate.indexOf("%"));
            //整数
            zheng_tv.setText(pathInt);
            //小数
            xiao_tv.setText(pathDou);
        }
    }
}
