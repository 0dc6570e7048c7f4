/*
 * Fills rows of the f_item_mycenter_mid layout with a title and a value from NewFrameInfo entries,
 * and can mask every value at once. setIsShowMonry switches the flag and calls
 * notifyDataSetChanged, so all visible rows are rebound with or without the real values. Row views
 * are reused through a ViewHolder kept in the view tag.
 */
package com.fenvivex.hurong.HRPresenter.MyCenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.NewFrameInfo;
import com.fenvivex.hurong.utils.Constants;
import com.fenvivex.hurong.utils.ToolUtils;

import java.util.LinkedList;
import java.util.List;

public class MyCenterMidAdapter extends BaseAdapter {
    private LinkedList<NewFrameInfo> mframeInfos;
    private Context mContext;

    /**
     * Stays true until setIsShowMonry changes it; while it is false, every value is shown as
     * "****".
     */
    private boolean misShowMoney = true;

    public MyCenterMidAdapter(Context context) {

        this.mContext = context;
        mframeInfos = new LinkedList<NewFrameInfo>();

    }

    /**
     * Replaces the entries without notifying the list, so the rows update only after
     * notifyDataSetChanged.
     */
    public void setData(
            List<NewFrameInfo> frameInfos)// 设置数据

    {

        mframeInfos.clear();
        mframeInfos.addAll(frameInfos);
    }

    public void setIsShowMonry(boolean isShowMonry) {
        this.misShowMoney = isShowMonry;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        return mframeInfos.size();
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
    public View getView(int postion, View convertView, ViewGroup parent) {
        NewFrameInfo Info = mframeInfos.get(postion);
        View view = convertView;
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(
                    R.layout.f_item_mycenter_mid, null);
            holder.item_mycenter_title = (TextView) view.findViewById(R.id.item_mycenter_title);
            holder.item_mycenter_content = (TextView) view.findViewById(R.id.item_mycenter_content);


            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.item_mycenter_title.setText(Info.getName());
        if (misShowMoney) {

            // A description that passes ToolUtils.validate with Constants.IS_MONEY is reformatted
            // by ToolUtils.SetDoubleMoneyType; any other text is shown unchanged.
            boolean ismoney = ToolUtils.validate(Constants.IS_MONEY,
                    Info.getDes());
            if (ismoney) {
                holder.item_mycenter_content.setText(ToolUtils
                        .SetDoubleMoneyType(Info.getDes()));
            } else {
                holder.item_mycenter_content.setText(Info.getDes());
            }
        } else {
            holder.item_mycenter_content.setText("****");
        }
        // An isdefaultshow of "0" gives the row zero width and height, which keeps it in the count
        // but leaves no visible space; other rows get MATCH_PARENT in both directions. Both
        // branches set the params because a recycled row carries the previous ones.
        if (Info.getIsdefaultshow().equals("0")) {
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(0, 0);
            view.setLayoutParams(params);
        } else {
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT, 16);
            view.setLayoutParams(params);
        }

        return view;

    }

    class ViewHolder {
        TextView item_mycenter_title;
        TextView item_mycenter_content;

    }

}
