/*
 * Grid adapter for the header cells of a record detail screen: each cell shows one head-list
 * bean's value above its name. Data enters only through setData, which replaces the whole list
 * without redrawing. getView then binds each bean to a recycled cell through the ViewHolder kept
 * on the view's tag.
 */
package com.fenvivex.hurong.HRPresenter.MyCenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.bean.PlanRecordDetailInfo;

import java.util.LinkedList;
import java.util.List;

/**
 * 记录详情 顶部格子 Adapter: 每项是 HeadList 的一条 (项目记录的 InnerDic 同形), 上面显示值 (原样显示), 下面显示名称
 */
public class PlanRecordDetailTopAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Adapter-owned list: setData copies the references in, so later changes to the caller's list
     * do not reach the grid.
     */
    private LinkedList<PlanRecordDetailInfo.HeadListBean> mHeadBeans;

    public PlanRecordDetailTopAdapter(Context context) {
        this.mContext = context;
        mHeadBeans = new LinkedList<PlanRecordDetailInfo.HeadListBean>();
    }

    /**
     * 整体替换数据, 不刷新, 调用者随后 notifyDataSetChanged
     */
    public void setData(List<? extends PlanRecordDetailInfo.HeadListBean> headBeans) {
        // Clearing first makes the call a full replace, so calling it twice with the same beans
        // shows them once, not twice.
        mHeadBeans.clear();
        mHeadBeans.addAll(headBeans);
    }

    @Override
    public int getCount() {
        return mHeadBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return mHeadBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so the same id can name a different bean after each setData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        PlanRecordDetailInfo.HeadListBean bean = mHeadBeans.get(position);
        // Inflated against the parent without attaching it, so the grid's layout params apply and
        // the AdapterView adds the view itself.
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_record_detail_top_item, parent, false);
            mViewHolder.top_value = (TextView) convertView.findViewById(R.id.record_detail_top_value);
            mViewHolder.top_name = (TextView) convertView.findViewById(R.id.record_detail_top_name);
            // The holder rides on the view's tag, so a recycled cell skips both findViewById
            // calls.
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        mViewHolder.top_value.setText(bean.getValue());
        mViewHolder.top_name.setText(bean.getName());
        return convertView;
    }

    class ViewHolder {
        TextView top_value;
        TextView top_name;
    }
}
