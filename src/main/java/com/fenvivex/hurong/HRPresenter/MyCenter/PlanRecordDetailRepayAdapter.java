/*
 * Fills a ListView with a plan's repayment rows. setData copies the given list into an internal
 * LinkedList, and getView binds one row per entry through a cached ViewHolder. For each row it
 * splits the repayment time into a year part and the rest, hides connector lines at the ends of
 * the list, and styles the row by status. Recycled row views keep their previous state, so each
 * visibility and colour is set in both branches on every bind.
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
import com.fenvivex.hurong.bean.PlanRecordDetailInfo;
import com.fenvivex.hurong.myview.MoneyTextView;
import com.fenvivex.hurong.utils.ToolUtils;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

/**
 * 计划记录详情 回款记录 Adapter
 */

public class PlanRecordDetailRepayAdapter extends BaseAdapter {
    private Context mContext;
    //回款记录
    private LinkedList<PlanRecordDetailInfo.NewProductRepayBean> mrepayBeens;


    public PlanRecordDetailRepayAdapter(Context context) {
        this.mContext = context;
        mrepayBeens = new LinkedList<PlanRecordDetailInfo.NewProductRepayBean>();
    }

    /**
     * @param info 数据list
     */
    public void setData(List<PlanRecordDetailInfo.NewProductRepayBean> info) {
        // setData replaces the rows rather than appending them. It does not call
        // notifyDataSetChanged, so the caller must do that before the list redraws, and a null
        // list makes addAll throw NullPointerException.
        mrepayBeens.clear();
        mrepayBeens.addAll(info);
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder = null;
        PlanRecordDetailInfo.NewProductRepayBean nprb = mrepayBeens.get(position);
        // A new row is inflated, and its views are looked up once and stored as the tag; recycled
        // rows reuse the tag instead of calling findViewById again.
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.f_pro_details_sjz_item, null);
            mViewHolder.item_year = (TextView) convertView.findViewById(R.id.item_year);
            mViewHolder.item_date = (TextView) convertView.findViewById(R.id.item_date);
            mViewHolder.item_money = (MoneyTextView) convertView.findViewById(R.id.item_money);
            mViewHolder.item_des = (TextView) convertView.findViewById(R.id.item_des);
            mViewHolder.item_state = (TextView) convertView.findViewById(R.id.item_state);
            mViewHolder.item_top_spilt = (View) convertView.findViewById(R.id.item_top_spilt);
            mViewHolder.item_split_bot2 = (View) convertView.findViewById(R.id.item_split_bot2);
            mViewHolder.item_split_bot1 = (View) convertView.findViewById(R.id.item_split_bot1);
            mViewHolder.item_spilt_top2 = (View) convertView.findViewById(R.id.item_spilt_top2);
            mViewHolder.item_spilt_top3 = (View) convertView.findViewById(R.id.item_spilt_top3);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        String reptime = nprb.getRepayTime();
        Calendar now = Calendar.getInstance();
        // The current calendar year as text, compared below with the year part of reptime.
        String nowyear = now.get(Calendar.YEAR) + "";
        // The first row has no line above it; the else branch restores the line on a recycled view
        // that was last used as row 0.
        if (position == 0) {
            mViewHolder.item_top_spilt.setVisibility(View.GONE);
        } else {
            mViewHolder.item_top_spilt.setVisibility(View.VISIBLE);
        }

        // On the last row the connector lines are made INVISIBLE rather than GONE, so they keep
        // their space and the row layout does not shift.
        if (position == mrepayBeens.size() - 1) {
            mViewHolder.item_split_bot2.setVisibility(View.INVISIBLE);
            mViewHolder.item_split_bot1.setVisibility(View.INVISIBLE);
            mViewHolder.item_spilt_top2.setVisibility(View.INVISIBLE);
            mViewHolder.item_spilt_top3.setVisibility(View.INVISIBLE);
        } else {
            mViewHolder.item_split_bot2.setVisibility(View.VISIBLE);
            mViewHolder.item_split_bot1.setVisibility(View.VISIBLE);
            mViewHolder.item_spilt_top2.setVisibility(View.VISIBLE);
            mViewHolder.item_spilt_top3.setVisibility(View.VISIBLE);
        }
        try {
            // The year is the text before the first hyphen. If the hyphen is at index 4, item_year
            // gets characters 0 to 3 and item_date gets everything from index 5 on.
            mViewHolder.item_year.setText(reptime.substring(0, reptime.indexOf("-")));
            // The year label shows only when it differs from the current year, so rows in the
            // current year show just the remainder.
            if (!nowyear.equals(reptime.substring(0, reptime.indexOf("-")))) {
                mViewHolder.item_year.setVisibility(View.VISIBLE);

            } else {
                mViewHolder.item_year.setVisibility(View.GONE);
            }

            mViewHolder.item_date.setText(reptime.substring(reptime.indexOf("-") + 1));

        } catch (Exception mEx) {
            // If reptime has no hyphen, indexOf returns -1 and substring throws, so the whole text
            // goes into item_date and item_year keeps whatever text and visibility it had before.
            mViewHolder.item_date.setText(reptime);
        }
        // The amount passes through ToolUtils.SetMoneyType before it is displayed.
        mViewHolder.item_money.setText(ToolUtils.SetMoneyType(nprb.getAmount()));
        mViewHolder.item_des.setText(nprb.getAmountRemark());

        //setText 状态 并设置背景和颜色


        mViewHolder.item_state.setText(nprb.getStatusName());
        // Status 1 greys every text and uses the grey state background. Any other status uses
        // black text, a fixed hex colour for the state label, the main colour for the amount and
        // the yellow state background.
        if (nprb.getStatus() == 1) {
            mViewHolder.item_year.setTextColor(mContext.getResources().getColor(R.color.f_gray));
            mViewHolder.item_date.setTextColor(mContext.getResources().getColor(R.color.f_gray));
            mViewHolder.item_state.setTextColor(mContext.getResources().getColor(R.color.f_gray));
            mViewHolder.item_state.setBackgroundResource(R.drawable.f_yish_gray_btn);
            mViewHolder.item_money.setTextColor(mContext.getResources().getColor(R.color.f_gray));
            mViewHolder.item_des.setTextColor(mContext.getResources().getColor(R.color.f_gray));
        } else {
            mViewHolder.item_year.setTextColor(mContext.getResources().getColor(R.color.f_black));
            mViewHolder.item_date.setTextColor(mContext.getResources().getColor(R.color.f_black));
            mViewHolder.item_state.setTextColor(Color.parseColor("#ff9b0c"));
            mViewHolder.item_state.setBackgroundResource(R.drawable.f_yishi_yellow_btn);
            mViewHolder.item_money.setTextColor(mContext.getResources().getColor(R.color.f_maincolor));
            mViewHolder.item_des.setTextColor(mContext.getResources().getColor(R.color.f_black));
        }
        return convertView;
    }

    /**
     * Per-row cache of child views, kept as the row view's tag.
     */
    class ViewHolder {
        TextView item_year;
        TextView item_date;
        MoneyTextView item_money;
        TextView item_des;
        TextView item_state;
        View item_top_spilt;
        View item_split_bot2;
        View item_split_bot1;
        View item_spilt_top2;
        View item_spilt_top3;

    }
}
