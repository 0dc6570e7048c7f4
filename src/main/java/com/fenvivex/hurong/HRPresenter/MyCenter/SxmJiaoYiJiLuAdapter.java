/*
 * Backs a list of SxmJiaoYiJiLuInfo rows, each showing a title, date, sign and amount from the
 * f_sxm_jyandsy_item layout. Data enters only through addItemTop, which replaces the list, and
 * addItemLast, which appends a page. getView reads rows by position and reuses inflated rows
 * through a ViewHolder stored in each view's tag.
 */
package com.fenvivex.hurong.HRPresenter.MyCenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.bean.SxmJiaoYiJiLuInfo;
import com.fenvivex.hurong.myview.MoneyTextView;

import java.util.LinkedList;
import java.util.List;

public class SxmJiaoYiJiLuAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The adapter owns this list, and passed lists are copied into it by addAll. Removing from a
     * caller's list afterwards does not change what is shown here.
     */
    private List<SxmJiaoYiJiLuInfo> msxmJiaoYiJiLuInfos = new LinkedList<>();

    public SxmJiaoYiJiLuAdapter(Context context) {
        mContext = context;
    }

    /**
     * Neither add method calls notifyDataSetChanged, so the caller must call it after either one
     * for the list to redraw. A null argument makes addAll throw.
     */
    public void addItemLast(List<SxmJiaoYiJiLuInfo> sxmJiaoYiJiLuInfos) {
        msxmJiaoYiJiLuInfos.addAll(sxmJiaoYiJiLuInfos);
    }

    public void addItemTop(List<SxmJiaoYiJiLuInfo> sxmJiaoYiJiLuInfos) {
        msxmJiaoYiJiLuInfos.clear();
        msxmJiaoYiJiLuInfos.addAll(sxmJiaoYiJiLuInfos);
    }

    @Override
    public int getCount() {
        return msxmJiaoYiJiLuInfos.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        final SxmJiaoYiJiLuInfo sxmJiaoYiJiLuInfo = msxmJiaoYiJiLuInfos.get(position);
        ViewHolder holder;
        // A null convertView means a fresh row, so it is inflated, its four views are found once
        // and kept in the tag. A recycled row gets them back from getTag, so every field below
        // must be set again on each call.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.f_sxm_jyandsy_item, null);
            //标题
            holder.item_sxm_jiaoyijilu_title = (TextView) convertView.findViewById(R.id.item_sxm_jiaoyijilu_title);
            //时间
            holder.item_sxm_jiaoyijilu_time = (TextView) convertView.findViewById(R.id.item_sxm_jiaoyijilu_time);
            //状态
            holder.item_sxm_jiaoyijilu_state = (TextView) convertView.findViewById(R.id.item_sxm_jiaoyijilu_state);
            //金额
            holder.item_sxm_jiaoyijilu_money = (MoneyTextView) convertView.findViewById(R.id.item_sxm_jiaoyijilu_money);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.item_sxm_jiaoyijilu_title.setText(sxmJiaoYiJiLuInfo.getRecordName());//标题
        holder.item_sxm_jiaoyijilu_time.setText(sxmJiaoYiJiLuInfo.getPeriodDate());//时间
        holder.item_sxm_jiaoyijilu_money.setMoneytext(sxmJiaoYiJiLuInfo.getAmount());//金额
        //状态 1为+，其他为-
        if (sxmJiaoYiJiLuInfo.getRecordType().equals("1")) {
            holder.item_sxm_jiaoyijilu_state.setText("+");
        } else {
            holder.item_sxm_jiaoyijilu_state.setText("-");
        }
        return convertView;
    }

    class ViewHolder {
        //标题
        TextView item_sxm_jiaoyijilu_title;
        //时间
        TextView item_sxm_jiaoyijilu_time;
        //状态
        TextView item_sxm_jiaoyijilu_state;
        //金额
        MoneyTextView item_sxm_jiaoyijilu_money;
    }
}
