/*
 * Turns a list of event entries (date, amount, name, description, status) into timeline rows for a
 * list widget. setData replaces the whole backing list. getView then binds each position, reusing
 * inflated rows through a ViewHolder kept as the row's tag. Connector views are hidden on the
 * first and last rows. The year label appears only when it differs from the current year. Status
 * "1" greys the row, while any other status uses black text, an orange state label and the main
 * color for the amount.
 */
package com.fenvivex.hurong.HRPresenter.MyCenter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.bean.ProjectRecordDetailInfo;
import com.fenvivex.hurong.myview.MoneyTextView;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

/**
 * 项目详情投资记录
 */
public class ProjectRecordDetailRepayAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The adapter's own copy of the items; getCount and getView read only from this list.
     */
    private LinkedList<ProjectRecordDetailInfo.InnerlistBean> mrepayBeens;

    public ProjectRecordDetailRepayAdapter(Context context) {
        mContext = context;
        mrepayBeens = new LinkedList<ProjectRecordDetailInfo.InnerlistBean>();
    }

    /**
     * Clears the list and copies the given items in, so later changes to the caller's list do not
     * reach the rows. It does not call notifyDataSetChanged, so the caller has to refresh the
     * widget. A null argument makes addAll throw after the old items are already cleared.
     */
    public void setData(List<ProjectRecordDetailInfo.InnerlistBean> repayBeens) {
        mrepayBeens.clear();
        mrepayBeens.addAll(repayBeens);
    }

    @Override
    public int getCount() {
        return mrepayBeens.size();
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
     * Holds the row's child views so a recycled row is rebound without new findViewById lookups;
     * the five plain View fields are the connector pieces toggled at the ends of the list.
     */
    class ViewHolder {
        public View item_split_bot2;
        public View item_split_bot1;
        public View item_top_spilt;
        public View item_spilt_top2;
        public View item_spilt_top3;
        TextView item_year;
        TextView item_date;
        MoneyTextView item_money;
        TextView item_des;
        TextView item_state;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        // Read before the recycle check, so position must lie within the current list size.
        ProjectRecordDetailInfo.InnerlistBean repayBean = mrepayBeens.get(position);
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.f_pro_details_sjz_item, null);
            mHolder.item_year = (TextView) convertView.findViewById(R.id.item_year);
            mHolder.item_date = (TextView) convertView.findViewById(R.id.item_date);
            mHolder.item_money = (MoneyTextView) convertView.findViewById(R.id.item_money);
            mHolder.item_des = (TextView) convertView.findViewById(R.id.item_des);
            mHolder.item_state = (TextView) convertView.findViewById(R.id.item_state);
            mHolder.item_top_spilt = convertView.findViewById(R.id.item_top_spilt);
            mHolder.item_split_bot2 = convertView.findViewById(R.id.item_split_bot2);
            mHolder.item_split_bot1 = convertView.findViewById(R.id.item_split_bot1);
            mHolder.item_spilt_top2 = convertView.findViewById(R.id.item_spilt_top2);
            mHolder.item_spilt_top3 = convertView.findViewById(R.id.item_spilt_top3);
            // Storing the holder as the tag is what lets the else branch recover it when the row
            // comes back recycled.
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        String reptime = repayBean.getEventDate();
        Calendar now = Calendar.getInstance();
        // The current year becomes its decimal text, so it can be compared as a string with the
        // year part of the event date.
        String nowyear = now.get(Calendar.YEAR) + "";
        // Rows are recycled, so every visibility is set in both branches: the first row hides its
        // top connector and every other row shows it.
        if (position == 0) {
            mHolder.item_top_spilt.setVisibility(View.GONE);
        } else {
            mHolder.item_top_spilt.setVisibility(View.VISIBLE);
        }
        // On the last row the bottom connectors and the second and third top connectors become
        // INVISIBLE, which keeps their space in the layout; every other row shows them.
        if (position == mrepayBeens.size() - 1) {
            mHolder.item_split_bot2.setVisibility(View.INVISIBLE);
            mHolder.item_split_bot1.setVisibility(View.INVISIBLE);
            mHolder.item_spilt_top2.setVisibility(View.INVISIBLE);
            mHolder.item_spilt_top3.setVisibility(View.INVISIBLE);
        } else {
            mHolder.item_split_bot2.setVisibility(View.VISIBLE);
            mHolder.item_split_bot1.setVisibility(View.VISIBLE);
            mHolder.item_spilt_top2.setVisibility(View.VISIBLE);
            mHolder.item_spilt_top3.setVisibility(View.VISIBLE);
        }
        // The event date is expected as year, dash, rest. The year text is everything before the
        // first dash, and the date text is everything after it. Without a dash, indexOf returns -1
        // and substring(0, -1) throws. A null date throws on indexOf. Either way the catch shows
        // the raw value as the date.
        try {
            mHolder.item_year.setText(reptime.substring(0, reptime.indexOf("-")));
            // The year label is visible only when the event's year text differs from the current
            // year's text, for example an event in an earlier year.
            if (!nowyear.equals(reptime.substring(0, reptime.indexOf("-")))) {
                mHolder.item_year.setVisibility(View.VISIBLE);
            } else {
                mHolder.item_year.setVisibility(View.GONE);
            }
            mHolder.item_date.setText(reptime.substring(reptime.indexOf("-") + 1));
        } catch (Exception e) {
            mHolder.item_date.setText(reptime);
        }
        mHolder.item_money.setText(repayBean.getEventAmount());
        mHolder.item_des.setText(repayBean.getEventName());
        mHolder.item_state.setText(repayBean.getEventDes());
        // Status "1" draws every text grey with the grey state background; any other value uses
        // black text, the orange state color on the yellow background and the main color for the
        // amount. getEventStatus must not return null here.
        if (repayBean.getEventStatus().equals("1")) {
            mHolder.item_year.setTextColor(mContext.getResources().getColor(R.color.f_gray));
            mHolder.item_date.setTextColor(mContext.getResources().getColor(R.color.f_gray));
            mHolder.item_state.setTextColor(mContext.getResources().getColor(R.color.f_gray));
            mHolder.item_state.setBackgroundResource(R.drawable.f_yish_gray_btn);
            mHolder.item_money.setTextColor(mContext.getResources().getColor(R.color.f_gray));
            mHolder.item_des.setTextColor(mContext.getResources().getColor(R.color.f_gray));
        } else {
            mHolder.item_year.setTextColor(mContext.getResources().getColor(R.color.f_black));
            mHolder.item_date.setTextColor(mContext.getResources().getColor(R.color.f_black));
            mHolder.item_state.setTextColor(Color.parseColor("#ff9b0c"));
            mHolder.item_state.setBackgroundResource(R.drawable.f_yishi_yellow_btn);
            mHolder.item_money.setTextColor(mContext.getResources().getColor(R.color.f_maincolor));
            mHolder.item_des.setTextColor(mContext.getResources().getColor(R.color.f_black));
        }
        return convertView;
    }
}
