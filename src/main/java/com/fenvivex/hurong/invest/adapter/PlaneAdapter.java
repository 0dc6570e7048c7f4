/*
 * Binds a list of BidPlaneInfo objects to ListView rows inflated from item_jihua_list, reusing
 * recycled rows through a ViewHolder kept in each row's tag. setData hands the list in whole,
 * getCount reads its size, and getView fills the title, total amount, rate, period and up to three
 * tag icons for the row at a position. Each row is sized to a sixth of the screen height, and a
 * tap forwards the plan's fields as strings to the listener set with setOnItemClickListener.
 */
package com.fenvivex.hurong.invest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.bean.BidPlaneInfo;
import com.fenvivex.hurong.utils.ToolUtils;

import java.util.List;

public class PlaneAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Holds the caller's list by reference; it stays null until setData runs, and getCount treats
     * that as an empty list.
     */
    private List<BidPlaneInfo> mbiBidPlaneInfos;
    /**
     * The row click handler calls this with no null check, so setOnItemClickListener must run
     * before any row can be tapped.
     */
    private ItemClickListener clickListener;

    public PlaneAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces the whole list but does not refresh the view; the caller must call
     * notifyDataSetChanged afterwards.
     */
    public void setData(List<BidPlaneInfo> bidPlaneInfos){
        this.mbiBidPlaneInfos = bidPlaneInfos;
    }

    @Override
    public int getCount() {
        return mbiBidPlaneInfos == null ? 0 : mbiBidPlaneInfos.size();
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
        ViewHolder holder;
        final BidPlaneInfo bidPlaneInfo = mbiBidPlaneInfos.get(position);
        // With no recycled row, inflate one and cache its child views in a ViewHolder stored as
        // the tag, so reuse skips the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_jihua_list, null);
            holder = new ViewHolder();
            holder.item_plane_title = (TextView) convertView.findViewById(R.id.item_plane_title);
            holder.item_jihua_peoplenums = (TextView) convertView.findViewById(R.id.item_jihua_peoplenums);
            holder.item_jihua_yuqishouyi = (TextView) convertView.findViewById(R.id.item_jihua_yuqishouyi);
            holder.item_jihua_chiyouqixian = (TextView) convertView.findViewById(R.id.item_jihua_chiyouqixian);
            holder.item_jihua_one_icon = (ImageView) convertView.findViewById(R.id.item_jihua_one_icon);
            holder.item_jihua_two_icon = (ImageView) convertView.findViewById(R.id.item_jihua_two_icon);
            holder.item_jihua_thr_icon = (ImageView) convertView.findViewById(R.id.item_jihua_thr_icon);
            holder.item_jihua_alljinedanwei = (TextView) convertView.findViewById(R.id.item_jihua_alljinedanwei);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bidPlaneInfo.getPlanId();
        holder.item_plane_title.setText(bidPlaneInfo.getBTitle());
        double needAmoun = Double.valueOf(bidPlaneInfo.getTotalAmount());
        // Amounts of 10000 or more are shown in ten-thousands with the label for 万元. For example,
        // 125000 formats as "12.50" and trims to "12.5", and 120000 goes "12.00", then "12.", then
        // "12". Amounts such as 9999 are shown unchanged with the 元 label.
        if (needAmoun >= 10000) {
            String needamount = String.format("%.2f", needAmoun / 10000);
            // Trimming runs only when the formatted text contains a '.', so integer digits are
            // never stripped.
            if (needamount.indexOf(".") > 0) {
                needamount = needamount.replaceAll("0+?$", "");//去掉多余的0
                needamount = needamount.replaceAll("[.]$", "");//如最后一位是.则去掉
            }
            holder.item_jihua_peoplenums.setText(needamount);
            holder.item_jihua_alljinedanwei.setText("总预约金额(万元)");
        } else {
            holder.item_jihua_peoplenums.setText(bidPlaneInfo.getTotalAmount() + "");
            holder.item_jihua_alljinedanwei.setText("总预约金额(元)");
        }
        holder.item_jihua_yuqishouyi.setText(bidPlaneInfo.getAnnualRate() + "%");
        holder.item_jihua_chiyouqixian.setText(bidPlaneInfo.getBPeriod() + "");
        bidPlaneInfo.getTagList();
        // All three icons are hidden first because a recycled row may still show an earlier plan's
        // icons; the loop then reveals one per tag.
        holder.item_jihua_one_icon.setVisibility(View.GONE);
        holder.item_jihua_two_icon.setVisibility(View.GONE);
        holder.item_jihua_thr_icon.setVisibility(View.GONE);
        // Only the first three tags get an icon; any further tags are skipped.
        for (int j = 0; j < bidPlaneInfo.getTagList().size(); j++) {
            if (j == 0) {
                Glide.with(mContext).load(bidPlaneInfo.getTagList().get(j)).into(holder.item_jihua_one_icon);
                holder.item_jihua_one_icon.setVisibility(View.VISIBLE);
            } else if (j == 1) {
                Glide.with(mContext).load(bidPlaneInfo.getTagList().get(j)).into(holder.item_jihua_two_icon);
                holder.item_jihua_two_icon.setVisibility(View.VISIBLE);
            } else if (j == 2) {
                Glide.with(mContext).load(bidPlaneInfo.getTagList().get(j)).into(holder.item_jihua_thr_icon);
                holder.item_jihua_thr_icon.setVisibility(View.VISIBLE);
            }
        }
        /**
         * 给listview单条item设置宽高
         */
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ToolUtils.getScreenHeight(mContext) / 6);
        // Each bind sets the row height to one sixth of the screen height from ToolUtils,
        // replacing the inflated view's params.
        convertView.setLayoutParams(params);


        // A fresh listener is set on each bind, so a recycled row reports the plan now bound to
        // it.
        convertView.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View v) {
                                               // The fourth argument, needAmount, is the fixed
                                               // literal shown rather than a value read from the
                                               // plan.
                                               clickListener.click(bidPlaneInfo.getBTitle() + "", bidPlaneInfo.getPlanId() + "", bidPlaneInfo.getUrl() + "", 100000000 + "", bidPlaneInfo.getAnnualRate() + "", bidPlaneInfo.getBPeriod() + "", bidPlaneInfo.getBorrow_product() + "", bidPlaneInfo.getBStatus() + "");
                                           }
                                       }
        );
        return convertView;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.clickListener = listener;
    }

    public interface ItemClickListener {
        public void click(String title, String Id, String url, String needAmount, String borrowRate, String borrowPeriod, String borrow_product, String status);
    }


    class ViewHolder {
        TextView item_plane_title;
        TextView item_jihua_peoplenums;
        TextView item_jihua_yuqishouyi;
        TextView item_jihua_chiyouqixian;
        ImageView item_jihua_one_icon;
        ImageView item_jihua_two_icon;
        ImageView item_jihua_thr_icon;
        TextView item_jihua_alljinedanwei;
    }
}
