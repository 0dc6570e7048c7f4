/*
 * Builds list rows for rate history, each showing a period, a value and a horizontal bar whose
 * width places the value between a minimum and a maximum. setData replaces the list and stores the
 * bounds and the mode. getView then shows either the seven-day annualised rate with a percent sign
 * or the per-ten-thousand profit to four decimals, and sizes the bar through getItemWidth.
 */
package com.fenvivex.hurong.HRPresenter.TouZi;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.bean.RateInfo;
import com.fenvivex.hurong.utils.ToolUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.LinkedList;
import java.util.List;

public class SxmChangeAdapter extends BaseAdapter {
    private Context mContext;
    private LinkedList<RateInfo.RateListBean> mrateListBeens;
    /**
     * The bounds are kept as strings and parsed with Double.valueOf on every getView call. A
     * non-numeric value throws NumberFormatException while a row is drawn.
     */
    private String mMax;
    private String mMin;
    private int mType;//1 代表七日年化  其他代表万份收益

    public SxmChangeAdapter(Context context) {
        mContext = context;
        mrateListBeens = new LinkedList<>();
    }

    /**
     * Clears the list and then copies the given entries, so later changes to the caller's list are
     * not seen. It does not notify the list, so rows redraw only once something calls
     * notifyDataSetChanged.
     */
    public void setData(String max, String min, List<RateInfo.RateListBean> rateListBeen, int Type) {
        mMax = max;
        mMin = min;
        mType = Type;
        mrateListBeens.clear();
        mrateListBeens.addAll(rateListBeen);
    }

    @Override
    public int getCount() {
        return mrateListBeens.size();
    }

    /**
     * getItem returns null and getItemId returns 0 for every position, so lookups through the
     * adapter carry no data.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RateInfo.RateListBean rateListBean = mrateListBeens.get(position);
        ViewHolder holder = null;
        // A recycled row reuses the holder stored in its tag, so findViewById runs only once per
        // row view.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.f_qrnh_h_item, null);
            holder.qrnh_hor_date = (TextView) convertView.findViewById(R.id.qrnh_hor_date);
            holder.qrnh_hor_rate = (TextView) convertView.findViewById(R.id.qrnh_hor_rate);
            holder.qrnh_hor_rl = (RelativeLayout) convertView.findViewById(R.id.qrnh_hor_rl);
            holder.sxm_change_split = convertView.findViewById(R.id.sxm_change_split);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.qrnh_hor_date.setText(rateListBean.getPeriod());
        
        int mylenth = 0;
        if (mType==1){
            holder.qrnh_hor_rate.setText(rateListBean.getSDayRate() + "%");
            // Mode 1 parses the rate string for the bar width; it must be numeric or
            // Double.valueOf throws.
            mylenth =getItemWidth(Double.valueOf(rateListBean.getSDayRate()),Double.valueOf(mMin),Double.valueOf(mMax));
        }else {
            // The pattern "#0.0000" always keeps an integer digit and exactly four decimals. For
            // example, "1.2" becomes "1.2000" and "0.56789" rounds to "0.5679".
            DecimalFormat df = new DecimalFormat("#0.0000");
            BigDecimal bigDecimal = new BigDecimal(rateListBean.getTenThousandProfit());
            String mynum = df.format(bigDecimal);

            holder.qrnh_hor_rate.setText(  mynum);
            mylenth =getItemWidth(Double.valueOf(rateListBean.getTenThousandProfit()),Double.valueOf(mMin),Double.valueOf(mMax));
        }

        // The bar is 33dp high with 15dp left and right margins. Those 30dp match the 30dp
        // subtracted in getItemWidth, so at the maximum the bar fills the space between the
        // margins.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mylenth, ToolUtils.dipToPx(mContext, 33));
        params.topMargin = ToolUtils.dipToPx(mContext, 10);
        params.leftMargin = ToolUtils.dipToPx(mContext, 15);
        params.rightMargin = ToolUtils.dipToPx(mContext, 15);
        holder.qrnh_hor_rl.setLayoutParams(params);

        // The first row gets the drawable background and every other row a flat grey.
        if (position==0){
            holder.qrnh_hor_rl.setBackgroundResource(R.drawable.f_pro_top_bg);
        }else {
            holder.qrnh_hor_rl.setBackgroundColor(Color.parseColor("#cccccc"));
        }

        // Only the last row shows the split view.
        if (position==(mrateListBeens.size()-1)){
            holder.sxm_change_split.setVisibility(View.VISIBLE);
        }else {
            holder.sxm_change_split.setVisibility(View.GONE );

        }



        return convertView;
    }

    class ViewHolder {
        TextView qrnh_hor_date;
        TextView qrnh_hor_rate;
        RelativeLayout qrnh_hor_rl;
        View sxm_change_split;
    }

    // Bar width scales linearly from half the available width (min) to the full width (max)
    private int getItemWidth(double nowRate, double minRate, double maxRate){
        // Example: with a usable width of 990 px, min 3.0, max 4.0 and value 3.5, the ratio is 0.5
        // and the width is (990 × 1.5) / 2 = 742.5, truncated to 742. When max equals min, the
        // ratio is 0 and every bar is half width.
        int lenth = ToolUtils.getScreenWidthPixels(mContext)-ToolUtils.dipToPx(mContext,30);
        double ratio = maxRate == minRate ? 0 : (nowRate-minRate)/(maxRate-minRate);
        int nowLength = (int) ((lenth*(1+ratio))/2);
        return nowLength;

    }
}
