/*
 * Feeds BidProgectInfo items from an internal LinkedList into ListView rows inflated from
 * item_bid_list, reusing recycled rows through a ViewHolder kept in each row's tag. addItemLast
 * appends items, addItemTop replaces all of them, and getView draws the row at a position. Each
 * row shows a status stamp or tag icons, the risk and borrow-type images, and the title, amount,
 * rate, period and short name. Rows are sized to an eighth of the screen height, and a tap
 * forwards the item's fields to the listener set with setOnItemClickListener.
 */
package com.fenvivex.hurong.invest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.bean.BidProgectInfo;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.ToolUtils;

import java.util.LinkedList;
import java.util.List;

public class ProgectAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Created empty in the constructor and never reassigned, so getCount is 0 until items are
     * added and never sees null.
     */
    private LinkedList<BidProgectInfo> mbidInfos;
    private ItemClickListener clickListener;

    public ProgectAdapter(Context context) {
        mbidInfos = new LinkedList<BidProgectInfo>();
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mbidInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Appends after the existing items; the view is not refreshed here, so callers must call
     * notifyDataSetChanged.
     */
    public void addItemLast(List<BidProgectInfo> lists) {
        mbidInfos.addAll(lists);
    }

    /**
     * Clears and then adds, so the list ends up holding only the given items; notifyDataSetChanged
     * is again left to the caller.
     */
    public void addItemTop(List<BidProgectInfo> lists) {
        mbidInfos.clear();
        mbidInfos.addAll(lists);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final BidProgectInfo bidProgectInfo = mbidInfos.get(position);
        // With no recycled row, inflate one and cache its child views in a ViewHolder stored as
        // the tag, so reuse skips the lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_bid_list, null);
            holder.title_iv = (ImageView) convertView.findViewById(R.id.item_title_iv);
            holder.item_bid_type_icon = (ImageView) convertView.findViewById(R.id.item_bid_type_icon);
            holder.item_bid_one_icon = (ImageView) convertView.findViewById(R.id.item_bid_one_icon);
            holder.item_bid_two_icon = (ImageView) convertView.findViewById(R.id.item_bid_two_icon);
            holder.item_bid_thr_icon = (ImageView) convertView.findViewById(R.id.item_bid_thr_icon);
            holder.item_tuzhang = (ImageView) convertView.findViewById(R.id.item_tuzhang);
            holder.title_tv = (TextView) convertView.findViewById(R.id.item_title_tv);
            holder.item_bid_ketou_money_tv = (TextView) convertView.findViewById(R.id.item_bid_ketou_money_tv);
            holder.item_bid_ketou_danwei_tv = (TextView) convertView.findViewById(R.id.item_bid_ketou_danwei_tv);
            holder.item_bid_rate_tv = (TextView) convertView.findViewById(R.id.item_bid_rate_tv);
            holder.item_bid_time_tv = (TextView) convertView.findViewById(R.id.item_bid_time_tv);
            holder.item_bid_company_tv = (TextView) convertView.findViewById(R.id.item_bid_company_tv);
            holder.item_bid_company_line = (LinearLayout) convertView.findViewById(R.id.item_bid_company_line);
            holder.item_bid_msg = (RelativeLayout) convertView.findViewById(R.id.item_bid_msg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
//        2已满标，3还款中，5已结束
        if (mbidInfos.get(position).getStatus().equals("2")) {
            // For status 2, 3 or 5, the stamp image replaces all tag icons. The status must be
            // non-null, since equals is called on it.
            holder.item_tuzhang.setVisibility(View.VISIBLE);
            holder.item_tuzhang.setImageResource(R.mipmap.yimanbiao);
            holder.item_bid_one_icon.setVisibility(View.GONE);
            holder.item_bid_two_icon.setVisibility(View.GONE);
            holder.item_bid_thr_icon.setVisibility(View.GONE);
        } else if (mbidInfos.get(position).getStatus().equals("3")) {
            holder.item_tuzhang.setVisibility(View.VISIBLE);
            holder.item_tuzhang.setImageResource(R.mipmap.huankuanzhong);
            holder.item_bid_one_icon.setVisibility(View.GONE);
            holder.item_bid_two_icon.setVisibility(View.GONE);
            holder.item_bid_thr_icon.setVisibility(View.GONE);
        } else if (mbidInfos.get(position).getStatus().equals("5")) {
            holder.item_tuzhang.setVisibility(View.VISIBLE);
            holder.item_tuzhang.setImageResource(R.mipmap.yijiesu);
            holder.item_bid_one_icon.setVisibility(View.GONE);
            holder.item_bid_two_icon.setVisibility(View.GONE);
            holder.item_bid_thr_icon.setVisibility(View.GONE);
        } else {
            // Any other status hides the stamp and shows one icon slot per tag, up to three; for
            // example, two tags show the first two slots and hide the third. Setting every slot
            // explicitly keeps a recycled row from showing an earlier item's icons.
            holder.item_tuzhang.setVisibility(View.GONE);
            int tagCount = bidProgectInfo.getTagList().size();
            holder.item_bid_one_icon.setVisibility(tagCount > 0 ? View.VISIBLE : View.GONE);
            holder.item_bid_two_icon.setVisibility(tagCount > 1 ? View.VISIBLE : View.GONE);
            holder.item_bid_thr_icon.setVisibility(tagCount > 2 ? View.VISIBLE : View.GONE);
        }
        // Tag images go into the first three slots whatever the status, even when the branch above
        // has hidden those views; tags past the third are ignored.
        for (int j = 0; j < bidProgectInfo.getTagList().size(); j++) {
            if (j == 0) {
                Glide.with(mContext).load(bidProgectInfo.getTagList().get(j)).into(holder.item_bid_one_icon);
            } else if (j == 1) {
                Glide.with(mContext).load(bidProgectInfo.getTagList().get(j)).into(holder.item_bid_two_icon);
            } else if (j == 2) {
                Glide.with(mContext).load(bidProgectInfo.getTagList().get(j)).into(holder.item_bid_thr_icon);
            }
        }
        // Glide loads the risk-rating and borrow-type images into the row's views without blocking
        // getView.
        Glide.with(mContext).load(bidProgectInfo.getRiskRatingImg()).into(holder.title_iv);
        Glide.with(mContext).load(bidProgectInfo.getBorrowTypeImg()).into(holder.item_bid_type_icon);

        holder.title_tv.setText(bidProgectInfo.getTitle());
        // Amounts of 10000 or more are shown in ten-thousands with the 万元 label. For example,
        // 35000 formats as "3.50" and trims to "3.5". Smaller amounts, such as 8000, are shown
        // unchanged with 元.
        double needAmoun = Double.valueOf(bidProgectInfo.getNeedAmount());
        LogUtils.i("MONEY111", bidProgectInfo.getNeedAmount() + "sss");
        if (needAmoun >= 10000) {
            String needamount = String.format("%.2f", needAmoun / 10000);
            // The first pass drops trailing zeros and the second drops a dangling point, so "3.00"
            // becomes "3." and then "3"; this runs only when the text contains a '.'.
            if (needamount.indexOf(".") > 0) {
                needamount = needamount.replaceAll("0+?$", "");//去掉多余的0
                needamount = needamount.replaceAll("[.]$", "");//如最后一位是.则去掉
            }
            holder.item_bid_ketou_money_tv.setText(needamount);
            holder.item_bid_ketou_danwei_tv.setText("万元");
        } else {
            holder.item_bid_ketou_money_tv.setText(bidProgectInfo.getNeedAmount() + "");
            holder.item_bid_ketou_danwei_tv.setText("元");
        }
        holder.item_bid_rate_tv.setText(bidProgectInfo.getBorrowRate() + "%");
        // The period is shown with 月 appended, and the rate line above with %.
        holder.item_bid_time_tv.setText(bidProgectInfo.getBorrowPeriod() + "月");
        holder.item_bid_company_tv.setText(bidProgectInfo.getShortName());
        /**
         * 给listview单条item设置高度
         */
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ToolUtils.getScreenHeight(mContext) / 8);
        // Each bind sets the row height to one eighth of the screen height from ToolUtils,
        // overriding the inflated layout's params.
        convertView.setLayoutParams(params);

        // A fresh listener on each bind captures the item now at this position. The click listener
        // must be set first, since it is called without a null check.
        convertView.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View v) {
                                               // All eight arguments come from the item, passed in
                                               // the order the interface declares.
                                               clickListener.click(bidProgectInfo.getTitle(), bidProgectInfo.getBorrowId(), bidProgectInfo.getDetailUrl(), bidProgectInfo.getNeedAmount(), bidProgectInfo.getBorrowRate(), bidProgectInfo.getBorrowPeriod(), bidProgectInfo.getBorrow_product(), bidProgectInfo.getStatus());
                                           }
                                       }
        );
        return convertView;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Receives the tapped item's title, borrow id, detail url, needed amount, rate, period,
     * product and status as strings.
     */
    public interface ItemClickListener {
        public void click(String title, String Id, String url, String needAmount, String borrowRate, String borrowPeriod, String borrow_product, String status);
    }


    /**
     * Caches a row's child views so a recycled row is rebound without new findViewById calls.
     */
    class ViewHolder {
        ImageView title_iv;
        ImageView item_bid_type_icon;
        ImageView item_bid_one_icon;
        ImageView item_bid_two_icon;
        ImageView item_bid_thr_icon;
        ImageView item_tuzhang;
        TextView title_tv;
        TextView item_bid_ketou_money_tv;
        TextView item_bid_ketou_danwei_tv;
        TextView item_bid_rate_tv;
        TextView item_bid_time_tv;
        LinearLayout item_bid_company_line;
        TextView item_bid_company_tv;
        RelativeLayout item_bid_msg;
    }
}
