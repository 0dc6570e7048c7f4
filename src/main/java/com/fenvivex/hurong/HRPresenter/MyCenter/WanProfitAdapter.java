/*
 * Supplies a list widget with per-period profit rows. setData replaces the whole held list.
 * getView shows each row's period, and the value of getTenThousandProfit formatted to four
 * decimals with a currency suffix. Inflated rows are reused through a ViewHolder stored as each
 * view's tag.
 */
package com.fenvivex.hurong.HRPresenter.MyCenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.bean.MyCenterSxmInfo;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.LinkedList;
import java.util.List;

public class WanProfitAdapter extends BaseAdapter {
    private Context mContext;
    private LinkedList<MyCenterSxmInfo.ProfitDataBean> mprofitDataBeens;

    public WanProfitAdapter(Context mContext) {
        this.mContext = mContext;
        mprofitDataBeens = new LinkedList<>();
    }

    /**
     * The list is cleared before refilling, so earlier rows are dropped; a null argument would
     * throw from addAll after the clear.
     */
    public void setData(List<MyCenterSxmInfo.ProfitDataBean> profitDataBeens) {
        mprofitDataBeens.clear();
        mprofitDataBeens.addAll(profitDataBeens);
    }

    @Override
    public int getCount() {
        return mprofitDataBeens.size();
    }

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
        MyCenterSxmInfo.ProfitDataBean profitDataBean = mprofitDataBeens.get(position);
        ViewHolder holder = null;
        // A null convertView means there is no recycled row, so one is inflated and its two
        // TextViews are cached in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.f_wyuanshouyi_normal_view, null);
            holder.item_mycenter_title = (TextView) convertView.findViewById(R.id.wanyuanshouyi_title);
            holder.item_mycenter_content = (TextView) convertView.findViewById(R.id.wanyuanshouyi_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.item_mycenter_title.setText(profitDataBean.getPeriod());
        // The pattern keeps at least one integer digit and exactly four decimals. So 1.2 becomes
        // 1.2000, 0.5 becomes 0.5000, and 1.23456 becomes 1.2346 under DecimalFormat's default
        // half-even rounding.
        DecimalFormat df = new DecimalFormat("#0.0000");
        BigDecimal bigDecimal = new BigDecimal(profitDataBean.getTenThousandProfit());
        String mynum = df.format(bigDecimal);
        holder.item_mycenter_content.setText(mynum + "元");
        return convertView;
    }

    /**
     * Cached child views of one row, kept as the row's tag so findViewById runs only when a row is
     * first inflated.
     */
    class ViewHolder {
        TextView item_mycenter_title;
        TextView item_mycenter_content;
    }
}
