/*
 * Binds JiaXiInfo coupon records into list rows, using one of two layouts chosen once by the
 * constructor flag misguoqi. At most one row's detail panel is open at a time: currentItem holds
 * that row's position, tapping a row's conditions area toggles it, and notifyDataSetChanged
 * redraws every row so the previously open one collapses. Each row's use status chooses between a
 * used view showing the investment details, an expired stamp, or the plain conditions text. Data
 * arrives through addItemLast (append) or addItemTop (replace), and neither refreshes the view.
 */
package com.fenvivex.hurong.personal.adapter;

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
import com.fenvivex.hurong.bean.JiaXiInfo;
import com.fenvivex.hurong.tools.ConditionsPop;

import java.util.LinkedList;
import java.util.List;

public class JiaXiAdapter extends BaseAdapter {
    private Context mContext;
    ConditionsPop pop;
    LinkedList<JiaXiInfo> mjiaXiInfos = new LinkedList<>();
    /**
     * Position of the expanded row, or -1 when none is expanded. One value is shared by all rows,
     * which is what limits expansion to a single row.
     */
    private int currentItem = -1;
    /**
     * Fixed for the adapter's lifetime. It chooses the layout, the arrow icon variant and the
     * default stamp visibility.
     */
    private boolean misguoqi;

    public JiaXiAdapter(Context context,boolean isguoqi) {
        mContext = context;
        pop = new ConditionsPop(mContext);
        misguoqi = isguoqi;
    }

    /**
     * Appends without refreshing; call notifyDataSetChanged afterwards.
     */
    public void addItemLast(List<JiaXiInfo> jiaXiInfos) {
        mjiaXiInfos.addAll(jiaXiInfos);
    }

    /**
     * Clears before adding, so this replaces the list. currentItem is not reset, so if position 2
     * was open, the new row 2 opens expanded.
     */
    public void addItemTop(List<JiaXiInfo> jiaXiInfos) {
        mjiaXiInfos.clear();
        mjiaXiInfos.addAll(jiaXiInfos);
    }

    @Override
    public int getCount() {
        return mjiaXiInfos.size();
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
        JiaXiInfo jiaXiInfo = mjiaXiInfos.get(position);
        ViewHolder holder;
        // The layout is chosen only when a view is inflated. Because misguoqi never changes, every
        // recycled view already has the right layout.
        if (convertView == null) {
            holder = new ViewHolder();
            if(!misguoqi) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_jiaxi, null);
            }else{
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_jiaxi_gray, null);
            }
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
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // For example, rate 2 is shown as "+2%".
        holder.jiaxi_rate.setText("+" + jiaXiInfo.getRate() + "%");
        holder.jiaxi_title.setText(jiaXiInfo.getActionName() + "");
        holder.jiaxi_ticketNumber.setText(jiaXiInfo.getTicketNumber() + "");
        holder.jiaxi_endtime.setText(jiaXiInfo.getEndDate() + "");
        holder.jiaxi_shiyongfanwei_txt.setText(jiaXiInfo.getConditions() + "");

        // The used-detail fields are filled for every row, whether or not they end up visible; the
        // use-status branch below decides their visibility.
        holder.jiaxi_shiyongtime_txt.setText(jiaXiInfo.getCreatetime());
        holder.jiaxi_shiyongxiangmu_txt.setText("投于   "+jiaXiInfo.getTitle());
        holder.jiaxi_shiyongtouzijine_txt.setText(jiaXiInfo.getAmount()+"元");
        holder.jiaxi_shiyongtouzirate_txt.setText(jiaXiInfo.getBorrow_rate()+"%");
        // Amount, rate and period each get a fixed unit suffix. For example, period 6 shows 6
        // followed by the month unit.
        holder.jiaxi_shiyongtouzidate_txt.setText(jiaXiInfo.getBorrow_period()+"个月");

        // The expanded row shows its panel and an up arrow in the gray or normal variant. Every
        // other row is collapsed here, which also closes a recycled view that had been expanded.
        if (currentItem == position){
            holder.jiaxi_shiyongfanwei.setVisibility(View.VISIBLE);
            if(misguoqi){
                holder.jiaxi_shiyongjiantou_iv.setImageResource(R.mipmap.xialajiantouhui_up);
            }else {
                holder.jiaxi_shiyongjiantou_iv.setImageResource(R.mipmap.xialajiantou_up);
            }
        }else {
            holder.jiaxi_shiyongfanwei.setVisibility(View.GONE);
            holder.jiaxi_shiyongjiantou_iv.setImageResource(R.mipmap.xialajiantou);
            if(misguoqi){
                holder.jiaxi_shiyongjiantou_iv.setImageResource(R.mipmap.xialajiantouhui);
            }else {
                holder.jiaxi_shiyongjiantou_iv.setImageResource(R.mipmap.xialajiantou);
            }
        }


        // The position is read from the view's tag at click time. That tag is rewritten on every
        // bind, so it always matches the row now shown. Tapping the open row closes it (-1);
        // tapping any other row moves the expansion there.
        holder.conditions_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unboxes the Integer position stored by setTag below.
                int tag = (int) v.getTag();
                if (tag == currentItem){
                    currentItem = -1;
                }else {
                    currentItem = tag;
                }

                notifyDataSetChanged();
            }
        });

        // This default is overridden by the use-status branch below: status "1" or "2" always
        // shows the stamp, and any other status hides it.
        if (misguoqi) {
            holder.jiaxi_tuzhang.setVisibility(View.VISIBLE);
        } else {
            holder.jiaxi_tuzhang.setVisibility(View.GONE);
        }
        holder.conditions_ll.setTag(position);
        // Compared as strings. "1" marks the coupon as used and shows the investment details. "2"
        // shows the expired stamp and the conditions text. Anything else shows the conditions text
        // with no stamp.
        String usestates = jiaXiInfo.getUsestatus();
        // Each branch sets the visibility of every view it covers, so a recycled row never keeps
        // another status's arrangement.
        if (usestates.equals("1")){
            holder.jiaxi_tuzhang.setImageResource(R.mipmap.coupon_shiyong);
            holder.jiaxi_tuzhang.setVisibility(View.VISIBLE);
            holder.jiaxi_shiyongtishi_tv.setText("使用详情");
            holder.jiaxi_shiyongfanwei_txt.setVisibility(View.GONE);
            holder.jiaxi_shiyongtime_txt.setVisibility(View.VISIBLE);
            holder.jiaxi_shiyongxiangmu_txt.setVisibility(View.VISIBLE);
            holder.jiaxi_shiyongtouzijine_txt.setVisibility(View.VISIBLE);
            holder.jiaxi_shiyongtouzirate_txt.setVisibility(View.VISIBLE);
            holder.jiaxi_shiyongtouzidate_txt.setVisibility(View.VISIBLE);
            holder.jiaxi_shiyongpro_ll.setVisibility(View.VISIBLE);
        }else if (usestates.equals("2")){
            holder.jiaxi_tuzhang.setImageResource(R.mipmap.coupon_guoqi);
            holder.jiaxi_tuzhang.setVisibility(View.VISIBLE);
            holder.jiaxi_shiyongtishi_tv.setText("使用条件");
            holder.jiaxi_shiyongfanwei_txt.setVisibility(View.VISIBLE);
            holder.jiaxi_shiyongtime_txt.setVisibility(View.GONE);
            holder.jiaxi_shiyongxiangmu_txt.setVisibility(View.GONE);
            holder.jiaxi_shiyongtouzijine_txt.setVisibility(View.GONE);
            holder.jiaxi_shiyongtouzirate_txt.setVisibility(View.GONE);
            holder.jiaxi_shiyongtouzidate_txt.setVisibility(View.GONE);
            holder.jiaxi_shiyongpro_ll.setVisibility(View.GONE);
        }else {
            holder.jiaxi_tuzhang.setVisibility(View.GONE);
            holder.jiaxi_shiyongtishi_tv.setText("使用条件");
            holder.jiaxi_shiyongfanwei_txt.setVisibility(View.VISIBLE);
            holder.jiaxi_shiyongtime_txt.setVisibility(View.GONE);
            holder.jiaxi_shiyongxiangmu_txt.setVisibility(View.GONE);
            holder.jiaxi_shiyongtouzijine_txt.setVisibility(View.GONE);
            holder.jiaxi_shiyongtouzirate_txt.setVisibility(View.GONE);
            holder.jiaxi_shiyongtouzidate_txt.setVisibility(View.GONE);
            holder.jiaxi_shiyongpro_ll.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Caches one row's views; it is stored as the row view's tag.
     */
    class ViewHolder {
        RelativeLayout jiaxi_shiyongfanwei;
        ImageView jiaxi_shiyongjiantou_iv;
        ImageView jiaxi_tuzhang;
        LinearLayout conditions_ll;
        LinearLayout item_jiaxi_rl;
        TextView jiaxi_rate;
        TextView jiaxi_title;
        TextView jiaxi_ticketNumber;
        TextView jiaxi_endtime;
        TextView jiaxi_shiyongfanwei_txt;
        LinearLayout jiaxi_shiyongpro_ll;
        TextView jiaxi_shiyongtime_txt;
        TextView jiaxi_shiyongxiangmu_txt;
        TextView jiaxi_shiyongtouzijine_txt;
        TextView jiaxi_shiyongtouzirate_txt;
        TextView jiaxi_shiyongtouzidate_txt;
        TextView jiaxi_shiyongtishi_tv;
    }
}
