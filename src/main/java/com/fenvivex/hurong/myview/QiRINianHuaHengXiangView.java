/*
 * Inflates f_qrnh_h_item into this LinearLayout as a horizontal bar row with a date label and a
 * rate label. Callers set both labels, the bar color, and how far the bar stops short of its right
 * edge; that last setting depends on the bar's laid-out width.
 */
package com.fenvivex.hurong.myview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.utils.ToolUtils;

public class QiRINianHuaHengXiangView extends LinearLayout {
    private RelativeLayout qrnh_hor_rl;
    private TextView qrnh_hor_date;
    private TextView qrnh_hor_rate;
    private Context mContext;

    public QiRINianHuaHengXiangView(Context context) {
        super(context);
        mContext=context;
        initValue(context);
    }

    public QiRINianHuaHengXiangView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        initValue(context);
    }
    private void initValue(Context context){
        View.inflate(context, R.layout.f_qrnh_h_item, this);
        qrnh_hor_rl=(RelativeLayout)findViewById(R.id.qrnh_hor_rl);
        qrnh_hor_date=(TextView)findViewById(R.id.qrnh_hor_date);
        qrnh_hor_rate=(TextView)findViewById(R.id.qrnh_hor_rate);
    }

    /**
     * 设置条状图距离右边的比例 0.0f-1.0f
     * @param bili 例子 0.2f
     */
    public void setToRight(float bili){
        // Width is 0 before layout, which gives no margin, so call this after the bar has been
        // measured. With a width of 500px and bili 0.2f the right margin is 100px. The ratio
        // applies to the current width, which already reflects any margin set by an earlier call.
        // The new params replace the old ones and fix the height at 30dp.
        int toright=(int)(qrnh_hor_rl.getWidth()*bili);
        RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, ToolUtils.dipToPx(mContext,30));
        params.rightMargin=toright;
        qrnh_hor_rl.setLayoutParams(params);
    }

    /**
     * 设置条状背景色
     * @param backColor 背景色
     */
    public void setBackColor(int backColor){
        qrnh_hor_rl.setBackgroundColor(backColor);
    }
    public void setDate(String date){
        qrnh_hor_date.setText(date);
    }
    public void setRate(String rate){
        qrnh_hor_rate.setText(rate);
    }

}
