/*
 * Backs a list of vouchers. Each row shows the amount, title, condition and end date of one
 * DiYongInfo, and its action label depends on the status string. Rows whose status is neither "1"
 * nor "2" get a click handler that opens MainActivity with PAGECODE 10. The expired flag given to
 * the constructor picks one background for every row. Callers fill or replace the data with
 * addItemLast or addItemTop and must then refresh the list themselves, since neither method
 * notifies observers.
 */
package com.fenvivex.hurong.HRPresenter.MyCenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvivex.hurong.HRView.Main.MainActivity;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.bean.DiYongInfo;
import com.fenvivex.hurong.tools.ConditionsPop;
import com.fenvivex.hurong.utils.ToolUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * 抵用券 适配器 Presenter
 */
public class DiyongAdapter extends BaseAdapter {
    /**
     * Backing store for all rows; getCount and getView read it directly by position.
     */
    LinkedList<DiYongInfo> mdiyongInfos = new LinkedList<>();
    ConditionsPop pop;
    private Context mContext;
    /**
     * Fixed at construction, so one adapter serves either the expired list or the current list,
     * never both.
     */
    private boolean misguoqi; //是否为过期列表，如果为过期列表，背景为过期

    /**
     * 初始化，需要 Context 上下文
     *
     * @param context
     */
    public DiyongAdapter(Context context, boolean isguoqi) {
        mContext = context;
        pop = new ConditionsPop(mContext);
        misguoqi = isguoqi;
    }

    /**
     * 添加条目到末尾的方法
     *
     * @param diYongInfos 抵用券List信息
     */
    public void addItemLast(List<DiYongInfo> diYongInfos) {
        // Appends after the existing items: 10 held plus 5 new gives 15 rows. Duplicates are kept.
        mdiyongInfos.addAll(diYongInfos);
    }

    /**
     * 清空后重新添加条目的方法
     *
     * @param diYongInfos 抵用券List信息
     */
    public void addItemTop(List<DiYongInfo> diYongInfos) {
        // Clearing first makes this a full replacement: 10 held plus 5 new gives 5 rows.
        mdiyongInfos.clear();
        mdiyongInfos.addAll(diYongInfos);
    }

    @Override
    public int getCount() {
        return mdiyongInfos.size();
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

        // The item is read before any view work. A position outside the list throws
        // IndexOutOfBoundsException from LinkedList.get, which also walks the list to reach the
        // item.
        final DiYongInfo diYongInfo = mdiyongInfos.get(position);
        ViewHolder holder;
        // Rows are inflated once, and their child views are cached in a ViewHolder kept as the
        // view's tag. Recycled rows reuse that holder, so every field below must be set on every
        // call or the previous row's values would show.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.f_item_jiangli, null);
            holder.item_jiangli_bg = (ImageView) convertView.findViewById(R.id.item_jiangli_bg);
            holder.item_jiangli_danwei = (TextView) convertView.findViewById(R.id.item_jiangli_danwei);
            holder.item_jiangli_jine = (TextView) convertView.findViewById(R.id.item_jiangli_jine);
            holder.item_jiangli_tiaojian = (TextView) convertView.findViewById(R.id.item_jiangli_tiaojian);
            holder.item_jiangli_title = (TextView) convertView.findViewById(R.id.item_jiangli_title);
            holder.item_jiangli_des = (TextView) convertView.findViewById(R.id.item_jiangli_des);
            holder.item_jiangli_endtime = (TextView) convertView.findViewById(R.id.item_jiangli_endtime);
            holder.item_jiangli_shiyong_btn = (TextView) convertView.findViewById(R.id.item_jiangli_shiyong_btn);
            holder.item_jiangli_shiyong_rl = (RelativeLayout) convertView.findViewById(R.id.item_jiangli_shiyong_rl);
            holder.item_top_spilt = convertView.findViewById(R.id.item_top_spilt);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The background is chosen per adapter, not per item, so an expired-list adapter shows the
        // expired background even for a row whose status is not "2".
        if (misguoqi) { //如果是列表是已过期的
            holder.item_jiangli_bg.setBackgroundResource(R.mipmap.f_item_already_jianli);
        } else {
            holder.item_jiangli_bg.setBackgroundResource(R.mipmap.f_item_dyq_liebiao);
        }
        holder.item_jiangli_danwei.setText("￥");
        holder.item_jiangli_jine.setText(diYongInfo.getAmount());
        holder.item_jiangli_tiaojian.setText("" + diYongInfo.getSubName());
        holder.item_jiangli_title.setText("" + diYongInfo.getTitle());
        holder.item_jiangli_des.setText("" + diYongInfo.getConditions());
        holder.item_jiangli_endtime.setText("有效期至：" + diYongInfo.getEndDate());
        String usestates = diYongInfo.getStatus();

        // 复用的条目可能带有上一次设置的点击事件，先清除
        holder.item_jiangli_shiyong_rl.setOnClickListener(null);
        // Status "1" and "2" both get grey text and no click handler. Any other value is treated
        // as usable and gets blue text plus the handler below.
        if (usestates.equals("1")) {
            holder.item_jiangli_shiyong_btn.setText("已使用");
            holder.item_jiangli_shiyong_btn.setTextColor(Color.parseColor("#909090"));
        } else if (usestates.equals("2")) {
            holder.item_jiangli_shiyong_btn.setText("已过期");
            holder.item_jiangli_shiyong_btn.setTextColor(Color.parseColor("#909090"));
        } else {
            holder.item_jiangli_shiyong_btn.setText("立即使用");
            holder.item_jiangli_shiyong_btn.setTextColor(Color.parseColor("#57a6fe"));

            holder.item_jiangli_shiyong_rl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, MainActivity.class);
                    Bundle b = new Bundle();
                    b.putInt("PAGECODE", 10);
                    intent.putExtras(b);
                    mContext.startActivity(intent);
                }
            });

        }
        // Layout params are set on both branches because a recycled view may have been the first
        // row. The first row is 123 dp tall with the top splitter visible; every other row is 112
        // dp with the splitter gone.
        if (position == 0) {
            holder.item_top_spilt.setVisibility(View.VISIBLE);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ToolUtils.dipToPx(mContext, 123));
            convertView.setLayoutParams(params);
        } else {
            holder.item_top_spilt.setVisibility(View.GONE);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ToolUtils.dipToPx(mContext, 112));
            convertView.setLayoutParams(params);
        }
        return convertView;
    }

    /**
     * 抵用券 控件赋值
     */
    class ViewHolder {
        /**
         * Holds the row's child views, found once at inflation so later binds skip findViewById.
         */
        ImageView item_jiangli_bg;
        TextView item_jiangli_danwei;
        TextView item_jiangli_jine;
        TextView item_jiangli_tiaojian;
        TextView item_jiangli_title;
        TextView item_jiangli_des;
        TextView item_jiangli_endtime;
        TextView item_jiangli_shiyong_btn;
        View item_top_spilt;
        RelativeLayout item_jiangli_shiyong_rl;
    }
}
