/*
 * Shows UseDiyongInfo items as item_jiaxi rows and tracks two kinds of row state: a check flag per
 * position in isSelected, and one expanded row in currentItem. setdata swaps in a new list and
 * resets each position's flag to false. getView draws the amount, title, end date, ticket number
 * and scope, shows the check mark from the flag, and opens the details panel only for the expanded
 * row. Tapping a row's conditions area toggles which row is expanded, while tapping elsewhere
 * passes the row's position to the ItemClickListener.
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
import com.fenvivex.hurong.bean.UseDiyongInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UseDiYongAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Starts as an empty list so getCount is 0 before setdata; afterwards it holds the caller's
     * list by reference.
     */
    private List<UseDiyongInfo> museDiyongInfo;
    private ItemClickListener clickListener;
    /**
     * Maps a position to whether its check mark shows. getView unboxes the value directly, so
     * every position in the list needs an entry.
     */
    private HashMap<Integer, Boolean> isSelected;
    /**
     * Position of the single row whose details panel is open, or -1 when none is.
     */
    private int currentItem = -1;

    public UseDiYongAdapter(Context context) {
        super();
        this.mContext = context;
        museDiyongInfo = new ArrayList<UseDiyongInfo>();
        isSelected = new HashMap<Integer, Boolean>();
    }

    /**
     * The list must be non-null, since initData calls size on it. Entries left from a longer
     * earlier list stay in the map. The view is not refreshed here.
     */
    public void setdata(List<UseDiyongInfo> useDiyongInfo) {
        this.museDiyongInfo = useDiyongInfo;
        initData();
    }

    /**
     * Marks each position from 0 to size-1 as unselected; for example, a list of 3 puts false for
     * 0, 1 and 2.
     */
    private void initData() {
        for (int i = 0; i < museDiyongInfo.size(); i++) {
            isSelected.put(i, false);
        }
    }

    @Override
    public int getCount() {
        return museDiyongInfo.size();
    }

    /**
     * Returns the live map, so a caller can change a position's flag and then call
     * notifyDataSetChanged to redraw the check mark.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        UseDiyongInfo useRateInfo = museDiyongInfo.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_jiaxi, null);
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
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The amount is shown as given, with a ￥ prefix.
        holder.jiaxi_rate.setText("￥" + useRateInfo.getAmount());
        holder.jiaxi_title.setText(useRateInfo.getTitle());
        holder.jiaxi_endtime.setText(useRateInfo.getEndDate());
        holder.jiaxi_ticketNumber.setText(useRateInfo.getTicketNumber());
        holder.jiaxi_shiyongfanwei_txt.setText("使用范围：" + useRateInfo.getProductType());
        // The stamp and the extra detail lines are hidden, and the scope line shown, on every
        // bind, so a recycled row never keeps another item's visibility.
        holder.jiaxi_tuzhang.setVisibility(View.GONE);
        holder.jiaxi_shiyongfanwei_txt.setVisibility(View.VISIBLE);
        holder.jiaxi_shiyongtime_txt.setVisibility(View.GONE);
        holder.jiaxi_shiyongxiangmu_txt.setVisibility(View.GONE);
        holder.jiaxi_shiyongtouzijine_txt.setVisibility(View.GONE);
        holder.jiaxi_shiyongtouzirate_txt.setVisibility(View.GONE);
        holder.jiaxi_shiyongtouzidate_txt.setVisibility(View.GONE);
        holder.jiaxi_shiyongpro_ll.setVisibility(View.GONE);
        // Unboxing throws if the map has no entry for this position.
        if (getIsSelected().get(position)) {
            holder.jiaxi_use_check.setVisibility(View.VISIBLE);
        } else {
            holder.jiaxi_use_check.setVisibility(View.GONE);
        }
        // Only the row equal to currentItem shows its scope panel with the up arrow; every other
        // row gets the hidden panel and the down arrow.
        if (currentItem == position) {
            holder.jiaxi_shiyongfanwei.setVisibility(View.VISIBLE);
            holder.jiaxi_shiyongjiantou_iv.setImageResource(R.mipmap.xialajiantou_up);
        } else {
            holder.jiaxi_shiyongfanwei.setVisibility(View.GONE);
            holder.jiaxi_shiyongjiantou_iv.setImageResource(R.mipmap.xialajiantou);
            holder.jiaxi_shiyongjiantou_iv.setImageResource(R.mipmap.xialajiantou);
        }
        // The handler reads the position from the view's tag at click time, so the same logic
        // stays correct after the row is recycled for another position.
        holder.conditions_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tapping the expanded item collapses it, otherwise that item expands
                int tag = (int) v.getTag();
                if (tag == currentItem) {
                    currentItem = -1;
                } else {
                    currentItem = tag;
                }
                // Redraws every row, so the old expanded row closes; for example, with row 2 open,
                // tapping row 4 sets currentItem to 4 and row 2 collapses.
                notifyDataSetChanged();
            }
        });
        // Set on each bind so the tag always holds the row's current position before any tap can
        // read it.
        holder.conditions_ll.setTag(position);
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Passes the position this row was last bound for. clickListener must already be
                // set, since it is called without a null check.
                clickListener.click(position);
            }
        });
        return convertView;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.clickListener = listener;
    }

    public interface ItemClickListener {
        void click(int position);
    }

    /**
     * Holds the child views found once at inflation, reused on every later bind of the row.
     */
    class ViewHolder {
        TextView jiaxi_rate;
        TextView jiaxi_title;
        TextView jiaxi_ticketNumber;
        TextView jiaxi_shiyongfanwei_txt;
        TextView jiaxi_endtime;
        TextView jiaxi_shiyongtishi_tv;
        TextView jiaxi_shiyongtime_txt;
        TextView jiaxi_shiyongxiangmu_txt;
        TextView jiaxi_shiyongtouzijine_txt;
        TextView jiaxi_shiyongtouzirate_txt;
        TextView jiaxi_shiyongtouzidate_txt;
        LinearLayout conditions_ll;
        LinearLayout item_jiaxi_rl;
        LinearLayout jiaxi_shiyongpro_ll;
        RelativeLayout jiaxi_shiyongfanwei;
        ImageView jiaxi_tuzhang;
        ImageView jiaxi_shiyongjiantou_iv;
        ImageView jiaxi_use_check;
    }
}
