/*
 * Backs a list of name and content text rows built from SxmIndexInfo.FootListBean entries. setData
 * replaces the adapter's own list contents and getCount reports that size. getView inflates
 * f_sxmindex_bot_item only when no recycled row is given, and caches the row's two TextViews in a
 * ViewHolder stored as the view tag.
 */
package com.fenvivex.hurong.HRPresenter.TouZi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.bean.SxmIndexInfo;

import java.util.LinkedList;
import java.util.List;

public class SxmIndexBotAdapter extends BaseAdapter {

    /**
     * Owned by the adapter: setData copies entries in, so later changes to the caller's list do
     * not show up here.
     */
    private LinkedList<SxmIndexInfo.FootListBean> mframeInfos;
    private Context mContext;

    public SxmIndexBotAdapter(Context context) {
        this.mContext = context;
        this.mframeInfos = new LinkedList<SxmIndexInfo.FootListBean>();
    }

    /**
     * Clearing before adding makes repeated calls replace rather than append; a null argument
     * makes addAll throw NullPointerException after the list has already been emptied.
     */
    public void setData(List<SxmIndexInfo.FootListBean> frameInfos) {
        mframeInfos.clear();
        mframeInfos.addAll(frameInfos);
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final SxmIndexInfo.FootListBean Info = mframeInfos.get(position);
        ViewHolder holder = null;
        // A null convertView means there is no recycled row, so the layout is inflated and its
        // views looked up once; recycled rows reuse the holder from their tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.f_sxmindex_bot_item, null);
            holder.item_sxm_guize_lab = (TextView) convertView.findViewById(R.id.item_sxm_guize_lab);
            holder.item_sxm_guize_content = (TextView) convertView.findViewById(R.id.item_sxm_guize_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.item_sxm_guize_lab.setText(Info.getName());
        holder.item_sxm_guize_content.setText(Info.getContent());
        return convertView;
    }

    class ViewHolder {
        TextView item_sxm_guize_lab,item_sxm_guize_content;
    }

}
