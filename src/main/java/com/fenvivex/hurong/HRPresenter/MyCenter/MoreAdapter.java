/*
 * Lists NewFrameInfo entries as title and description rows of f_item_about. setData swaps in the
 * caller's list by reference, so later changes to that list appear on the next bind, and callers
 * must notify the adapter. Rows are recycled through a ViewHolder tag, and each bind resets the
 * divider, the texts and the height.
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
import com.fenvivex.hurong.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

public class MoreAdapter extends BaseAdapter {


    private Context mContext;
    private List<NewFrameInfo> mframeInfos;

    /**
     * Keeps the given list itself rather than a copy; a null argument makes getCount throw.
     */
    public void setData(List<NewFrameInfo> frameInfos) {
        mframeInfos = frameInfos;
    }

    public MoreAdapter(Context mContext) {
        this.mContext = mContext;
        this.mframeInfos = new ArrayList<>();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final NewFrameInfo Info = mframeInfos.get(position);
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.f_item_about, null);
            holder.aboutus_item_title = ((TextView) convertView.findViewById(R.id.aboutus_item_title));
            holder.aboutus_des = ((TextView) convertView.findViewById(R.id.aboutus_des));
            holder.aboutus_item_spilt = convertView.findViewById(R.id.aboutus_item_spilt);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The last row hides its divider; with a single item, row 0 is also the last.
        if (position == mframeInfos.size() - 1) {
            holder.aboutus_item_spilt.setVisibility(View.GONE);
        } else {
            holder.aboutus_item_spilt.setVisibility(View.VISIBLE);
        }

        holder.aboutus_item_title.setText(Info.getName());

        holder.aboutus_des.setText(Info.getDes());


        // items not shown by default collapse to zero height
        if (Info.getIsdefaultshow().equals("0")) {
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0);
            convertView.setLayoutParams(params);
        } else {
            // Shown rows get a fixed 50dp height; any isdefaultshow value other than "0" counts as
            // shown, and a null value throws on equals above.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ToolUtils.dipToPx(mContext, 50));
            convertView.setLayoutParams(params);
        }


        return convertView;
    }

    class ViewHolder {
        TextView aboutus_item_title;
        TextView aboutus_des;
        View aboutus_item_spilt;
    }
}
