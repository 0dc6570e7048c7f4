/*
 * Binds a list of UseRateInfo records to rows inflated from item_jiaxi, and reuses row views
 * through a ViewHolder kept in each view's tag. Two pieces of state drive each bind. The
 * isSelected map is keyed by position and seeded with false by setdata; it decides whether the
 * check image shows. currentItem holds the single expanded position, or -1 for none. Tapping a row
 * passes its position to the listener set through setOnItemClickListener, while tapping the
 * conditions area toggles currentItem and redraws the list. Callers change selection by writing
 * into the map from getIsSelected, and the change shows on the next getView pass.
 */
package com.fenvivex.hurong.invest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.bean.UseRateInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UseRateAdapter extends BaseAdapter {

    /**
     * Selection flag per position. getView unboxes the entry for its position, so every index of
     * the current list needs an entry, which initData supplies.
     */
    private HashMap<Integer, Boolean> isSelected;
    private Context mContext; // 上下文
    private List<UseRateInfo> museRateInfos;
    /**
     * Position whose range section is expanded, or -1 when none is; holding a single int means at
     * most one row is open at a time.
     */
    private int currentItem = -1;
    private ItemClickListener clickListener;

    public UseRateAdapter(Context context) {
        mContext = context;
        museRateInfos = new ArrayList<>();
        isSelected = new HashMap<Integer, Boolean>();
    }


    /**
     * Keeps the given list itself rather than a copy, then seeds flags. The adapter does not
     * redraw here, so the list changes on screen only after notifyDataSetChanged.
     */
    public void setdata(List<UseRateInfo> useRateInfos) {
        museRateInfos = useRateInfos;
        initData();
    }

    /**
     * Writes false for indexes 0..size-1 and clears any earlier selection in that range; keys past
     * a shorter new list stay in the map.
     */
    private void initData() {
        for (int i = 0; i < museRateInfos.size(); i++) {
            isSelected.put(i, false);
        }
    }


    @Override
    public int getCount() {
        return museRateInfos.size();
    }

    /**
     * Returns the live map, so a caller's put changes what getView draws.
     */
    public HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        final UseRateInfo useRateInfo = museRateInfos.get(position); // 根据位置得到对象
        ViewHolder holder = null;
        if (null == convertView) { // 判空优化（如果有就从集合中去获取，不必要每次都重新创建Holder和View）
            holder = new ViewHolder(); // 创建一个Holder对象
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_jiaxi, null);// 把xml布局通过代码的形式加载到View中
            holder.jiaxi_rate = (TextView) convertView.findViewById(R.id.jiaxi_rate);
            holder.jiaxi_title = (TextView) convertView.findViewById(R.id.jiaxi_title);
            holder.jiaxi_ticketNumber = (TextView) convertView.findViewById(R.id.jiaxi_ticketNumber);
            holder.jiaxi_shiyongfanwei_txt = (TextView) convertView.findViewById(R.id.jiaxi_shiyongfanwei_txt);
            holder.jiaxi_endtime = (TextView) convertView.findViewById(R.id.jiaxi_endtime);
            holder.jiaxi_shiyongtishi_tv = (TextView) convertView.findViewById(R.id.jiaxi_shiyongtishi_tv);

            holder.jiaxi_shiyongtime_txt = (TextView) convertView.findViewById(R.id.jiaxi_shiyongtime_txt);
            holder.jiaxi_shiyongxiangmu_txt = (TextView) convertView.findViewById(R.id.jiaxi_shiyongxiangmu_txt);
            holder.jiaxi_shiyongtouzijine_txt = (TextView) convertView.findViewById(R.id.jiaxi_shiyongtouzijine_txt);
            holder.jiaxi_shiyongtouzirate_txt = (TextView) convertView.findViewById(R.id.jiaxi_shiyongtouzirate_txt);
            holder.jiaxi_shiyongtouzidate_txt = (TextView) convertView.findViewById(R.id.jiaxi_shiyongtouzidate_txt);

            holder.conditions_ll = (LinearLayout) convertView.findViewById(R.id.conditions_ll);
            holder.item_jiaxi_rl = (LinearLayout) convertView.findViewById(R.id.item_jiaxi_rl);
            holder.jiaxi_shiyongpro_ll = (LinearLayout) convertView.findViewById(R.id.jiaxi_shiyongpro_ll);
            holder.jiaxi_shiyongfanwei = (RelativeLayout) convertView.findViewById(R.id.jiaxi_shiyongfanwei);

            holder.jiaxi_tuzhang = (ImageView) convertView.findViewById(R.id.jiaxi_tuzhang);
            holder.jiaxi_shiyongjiantou_iv = (ImageView) convertView.findViewById(R.id.jiaxi_shiyongjiantou_iv);
            holder.jiaxi_use_check = (ImageView) convertView.findViewById(R.id.jiaxi_use_check);

            convertView.setTag(holder);// 把holder设置到类上便于重复利用
        } else {
            holder = (ViewHolder) convertView.getTag(); // 从复用集合中获取holder
        }
        // The rate is concatenated as is, so a rate of 3.5 shows as "+3.5%".
        holder.jiaxi_rate.setText("+" + useRateInfo.getRate() + "%");
        holder.jiaxi_title.setText(useRateInfo.getActionName());
        holder.jiaxi_endtime.setText(useRateInfo.getEndDate());
        holder.jiaxi_shiyongfanwei_txt.setText("使用范围:" + useRateInfo.getRangeValue());
        holder.jiaxi_ticketNumber.setText(useRateInfo.getTicketNumber());

        // Every optional part is reset on each bind, because a recycled view can still carry the
        // visibility set for another position.
        holder.jiaxi_tuzhang.setVisibility(View.GONE);
        holder.jiaxi_shiyongfanwei_txt.setVisibility(View.VISIBLE);
        holder.jiaxi_shiyongtime_txt.setVisibility(View.GONE);
        holder.jiaxi_shiyongxiangmu_txt.setVisibility(View.GONE);
        holder.jiaxi_shiyongtouzijine_txt.setVisibility(View.GONE);
        holder.jiaxi_shiyongtouzirate_txt.setVisibility(View.GONE);
        holder.jiaxi_shiyongtouzidate_txt.setVisibility(View.GONE);
        holder.jiaxi_shiyongpro_ll.setVisibility(View.GONE);

        // A position with no map entry makes the unboxing throw NullPointerException.
        if (getIsSelected().get(position)) {
            holder.jiaxi_use_check.setVisibility(View.VISIBLE);
        } else {
            holder.jiaxi_use_check.setVisibility(View.GONE);
        }

        // A fresh listener on each bind captures this bind's position, so a recycled view reports
        // the row it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.click(position);
            }
        });

        // With currentItem 2, row 2 shows the range block and the up arrow, and every other row is
        // collapsed with the down arrow.
        if (currentItem == position) {
            holder.jiaxi_shiyongfanwei.setVisibility(View.VISIBLE);
            holder.jiaxi_shiyongjiantou_iv.setImageResource(R.mipmap.xialajiantou_up);
        } else {
            holder.jiaxi_shiyongfanwei.setVisibility(View.GONE);
            holder.jiaxi_shiyongjiantou_iv.setImageResource(R.mipmap.xialajiantou);
            holder.jiaxi_shiyongjiantou_iv.setImageResource(R.mipmap.xialajiantou);
        }

        holder.conditions_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read from the tag set below. Tapping the open row sets -1 and
                // closes it, and tapping another row opens that row and closes the previous one.
                int tag = (int) v.getTag();
                if (tag == currentItem) {
                    currentItem = -1;
                } else {
                    currentItem = tag;
                }
                //刷新适配器
                notifyDataSetChanged();
            }
        });
        // Set on every bind so a recycled view carries its current position; the click handler
        // casts this tag to int.
        holder.conditions_ll.setTag(position);
        return convertView;
    }

    class ViewHolder {
        TextView jiaxi_rate;// +3.5%
        TextView jiaxi_ticketNumber;//0.50元
        TextView jiaxi_title;//加息名称
        TextView jiaxi_shiyongfanwei_txt;// 使用范围
        TextView jiaxi_endtime;
        TextView jiaxi_shiyongtishi_tv;//提示使用

        TextView jiaxi_shiyongtime_txt;// 使用时间
        TextView jiaxi_shiyongxiangmu_txt;// 指定投资项目
        TextView jiaxi_shiyongtouzijine_txt;// 投资金额 低于...
        TextView jiaxi_shiyongtouzirate_txt;// 投资年化利率 不低于...
        TextView jiaxi_shiyongtouzidate_txt;// 项目时限 不低于...达到
        LinearLayout jiaxi_shiyongpro_ll;// 指定投资项目布局

        LinearLayout item_jiaxi_rl;
        LinearLayout conditions_ll;
        RelativeLayout jiaxi_shiyongfanwei;
        ImageView jiaxi_tuzhang;
        ImageView jiaxi_shiyongjiantou_iv;
        ImageView jiaxi_use_check;
    }


    public void setOnItemClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface ItemClickListener {

        void click(int position);
    }

}
