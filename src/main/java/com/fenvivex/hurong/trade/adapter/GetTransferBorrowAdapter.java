/*
 * Backs a list of transfer-borrow products. Callers fill it with addItemTop to replace rows or
 * addItemLast to append them, and then notify it. getView binds each GetTransferBorrowInfo to a
 * recycled buy_item row, loads two icons with Glide and sets the title, rate, holding days and
 * amount. Each row is sized to a sixth of the screen height. A tap forwards eight of the row's
 * fields to the listener set with setOnItemClickListener.
 */
package com.fenvivex.hurong.trade.adapter;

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
import com.fenvivex.hurong.bean.GetTransferBorrowInfo;
import com.fenvivex.hurong.utils.ToolUtils;

import java.util.LinkedList;
import java.util.List;

public class GetTransferBorrowAdapter extends BaseAdapter {

    /**
     * Rows in display order; getView reads them by position with get, which walks the linked list.
     */
    private LinkedList<GetTransferBorrowInfo> mgtbInfos = new LinkedList<>();
    private Context mContext;
    private ItemClickListener clickListener ;
    public GetTransferBorrowAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return mgtbInfos.size();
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
     * Appends a page without notifying the list, so the caller must call notifyDataSetChanged
     * afterwards.
     */
    public void addItemLast(List<GetTransferBorrowInfo> gtbInfos) {
        mgtbInfos.addAll(gtbInfos);
    }

    /**
     * Clears and then copies the elements into the adapter's own list, so later changes to the
     * caller's list do not alter the rows.
     */
    public void addItemTop(List<GetTransferBorrowInfo> gtbInfos) {
        mgtbInfos.clear();
        mgtbInfos.addAll(gtbInfos);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The row's data is captured as final so the click listener created below reports this
        // position's item.
        final GetTransferBorrowInfo gtfbinfo = mgtbInfos.get(position);
        // A new row is inflated only when there is no view to recycle; its child views are cached
        // in a ViewHolder stored as the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the row's size comes only from the layout params set
            // further down.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.buy_item, null);
            holder.buy_item_biao_ioc_img = (ImageView) convertView.findViewById(R.id.buy_item_biao_ioc_img);
            holder.buy_item_liebie_ioc_img = (ImageView) convertView.findViewById(R.id.buy_item_liebie_ioc_img);
            holder.buy_item_jiaxi_ioc_img = (ImageView) convertView.findViewById(R.id.buy_item_jiaxi_ioc_img);
            holder.buy_item_fanxian_ioc_img = (ImageView) convertView.findViewById(R.id.buy_item_fanxian_ioc_img);
            holder.buy_item_diyong_ioc_img = (ImageView) convertView.findViewById(R.id.buy_item_diyong_ioc_img);

            holder.buy_item_name_tv = (TextView) convertView.findViewById(R.id.buy_item_name_tv);
            holder.buy_item_Principal_tv = (TextView) convertView.findViewById(R.id.buy_item_Principal_tv);
            holder.buy_item_yield_tv = (TextView) convertView.findViewById(R.id.buy_item_yield_tv);
            holder.buy_item_deadline_tv = (TextView) convertView.findViewById(R.id.buy_item_deadline_tv);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both images are loaded on every bind, so a recycled row never keeps the previous item's
        // icons.
        Glide.with(mContext).load(gtfbinfo.getRiskRatingImg()).into(holder.buy_item_biao_ioc_img);
        Glide.with(mContext).load(gtfbinfo.getBorrowTypeImg()).into(holder.buy_item_liebie_ioc_img);

        holder.buy_item_name_tv.setText(gtfbinfo.getTitle());
        // The rate gets a "%" suffix, and the numeric fields are turned into text by concatenating
        // with "".
        holder.buy_item_yield_tv.setText(gtfbinfo.getBorrowRate()+"%");
        holder.buy_item_deadline_tv.setText(gtfbinfo.getHoldingDays()+"");
        holder.buy_item_Principal_tv.setText(gtfbinfo.getAmount()+"");

        // Row height is screen height divided by 6, for example 1920 / 6 = 320 pixels.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ToolUtils.getScreenHeight(mContext)/6);
        convertView.setLayoutParams(params);

        // The listener is replaced on every bind, so a recycled view reports its current item.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOnItemClickListener must have been called before any row is tapped, because
                // clickListener is used here without a check.
                clickListener.click(gtfbinfo.getTitle(),gtfbinfo.getBorrowId(),gtfbinfo.getDetailURL(),gtfbinfo.getAmount(),gtfbinfo.getBorrow_amount(),gtfbinfo.getBorrowPeriod(),gtfbinfo.getDiyaShortName(),gtfbinfo.getBidAmount());
            }
        });

        return convertView;
    }

    /**
     * 点击item事件
     * @param listener
     */
    public void setOnItemClickListener(ItemClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Receives the tapped row's fields as strings, in the order of the parameters below.
     */
    public interface  ItemClickListener{
        /**
         * 条目的点击事件
         * @param title 产品标题
         * @param borrowId  产品id
         * @param detail   产品描述
         * @param amount   待购金额
         * @param borrow_amount  产品总金额
         * @param period   产品期数
         * @param diyaShortName 产品抵押物
         * @param bidamount 转让总额
         */
        void click(String title, String borrowId, String detail, String amount,String borrow_amount,String period,String diyaShortName,String bidamount);
    }

    class ViewHolder {
        ImageView buy_item_biao_ioc_img, buy_item_liebie_ioc_img,
                buy_item_jiaxi_ioc_img, buy_item_fanxian_ioc_img,
                buy_item_diyong_ioc_img;
        TextView buy_item_name_tv, buy_item_Principal_tv, buy_item_yield_tv,
                buy_item_deadline_tv;

    }


}
