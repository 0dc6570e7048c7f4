/*
 * Backs a list of SxmShouYiInfo rows, each showing a period date and an earnings amount from the
 * f_sxm_shouyi_item layout. addItemTop replaces the whole list and addItemLast appends a page.
 * Neither notifies the list view, so the caller has to call notifyDataSetChanged. getView reuses
 * inflated rows through a ViewHolder stored in each view's tag.
 */
package com.fenvivex.hurong.HRPresenter.MyCenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.bean.SxmShouYiInfo;
import com.fenvivex.hurong.myview.MoneyTextView;

import java.util.LinkedList;
import java.util.List;

public class SxmShouYiAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The adapter owns this list. An empty list from addItemTop leaves getCount at 0, and a null
     * argument makes addAll throw.
     */
    private List<SxmShouYiInfo> msxmShouYiInfos = new LinkedList<>();

    public SxmShouYiAdapter(Context context) {
        mContext = context;
    }

    public void addItemLast(List<SxmShouYiInfo> sxmShouYiInfos) {
        msxmShouYiInfos.addAll(sxmShouYiInfos);
    }

    public void addItemTop(List<SxmShouYiInfo> sxmShouYiInfos) {
        msxmShouYiInfos.clear();
        msxmShouYiInfos.addAll(sxmShouYiInfos);
    }

    @Override
    public int getCount() {
        return msxmShouYiInfos.size();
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
        final SxmShouYiInfo sxmShouYiInfo = msxmShouYiInfos.get(position);
        ViewHolder holder;
        // A fresh row is inflated and its two views are found once. A recycled row reads them back
        // from the tag, so both texts below are set on every call.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.f_sxm_shouyi_item, null);
            //时间
            holder.item_shouyi_time = (TextView) convertView.findViewById(R.id.item_shouyi_time);
            //金额
            holder.item_shouyi_money = (MoneyTextView) convertView.findViewById(R.id.item_shouyi_money);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.item_shouyi_time.setText(sxmShouYiInfo.getPeriodDate());
        //金额
        holder.item_shouyi_money.setMoneytext(sxmShouYiInfo.getEarningsAmount() + "");
        return convertView;
    }

    class ViewHolder {
        //时间
        TextView item_shouyi_time;
        //金额
        MoneyTextView item_shouyi_money;
    }
}
