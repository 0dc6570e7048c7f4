/*
 * Backs a list of JiaXiInfo entries, one f_item_jiangli row per entry, holding a rate, names,
 * conditions, an end date and a use button. Callers fill the list with addItemTop (replace) or
 * addItemLast (append) and must notify the adapter themselves, since neither method does. getView
 * recycles rows through a ViewHolder stored as the view tag. For that reason every bind resets
 * each varying property: the background from the expired flag, the button text, colour and click
 * listener from usestatus, and the row height from position.
 */
package com.fenvivex.hurong.HRPresenter.MyCenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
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
import com.fenvivex.hurong.bean.JiaXiInfo;
import com.fenvivex.hurong.tools.ConditionsPop;
import com.fenvivex.hurong.utils.ToolUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * 功能：加息 adpter
 */
public class JiaXiAdapter extends BaseAdapter {

    private Context mContext;
    ConditionsPop pop;
    LinkedList<JiaXiInfo> mjiaXiInfos = new LinkedList<>();
    /**
     * Fixed at construction, this flag picks the background for every row, regardless of each
     * item's own usestatus.
     */
    private boolean misguoqi;

    public JiaXiAdapter(Context mContext, boolean isGuoqi) {
        this.mContext = mContext;
        pop = new ConditionsPop(mContext);
        misguoqi = isGuoqi;
    }

    /**
     * Appends after the current entries without clearing them; duplicates are kept as given.
     */
    public void addItemLast(List<JiaXiInfo> jiaXiInfos) {
        mjiaXiInfos.addAll(jiaXiInfos);
    }

    /**
     * Replaces the whole list; an empty argument empties the adapter.
     */
    public void addItemTop(List<JiaXiInfo> jiaXiInfos) {
        mjiaXiInfos.clear();
        mjiaXiInfos.addAll(jiaXiInfos);
    }

    public int getCount() {
        return mjiaXiInfos.size();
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
        // Read before any view work, so position must be below getCount.
        final JiaXiInfo jiaXiInfo = mjiaXiInfos.get(position);
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered. Its sub-views are looked up
        // once and cached via setTag, and recycled rows get the holder back through getTag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.f_item_jiangli, null);
            holder.item_jiangli_bg = ((ImageView) convertView.findViewById(R.id.item_jiangli_bg));
            holder.item_jiangli_danwei = ((TextView) convertView.findViewById(R.id.item_jiangli_danwei));
            holder.item_jiangli_jine = ((TextView) convertView.findViewById(R.id.item_jiangli_jine));
            holder.item_jiangli_tiaojian = ((TextView) convertView.findViewById(R.id.item_jiangli_tiaojian));
            holder.item_jiangli_title = ((TextView) convertView.findViewById(R.id.item_jiangli_title));
            holder.item_jiangli_des = ((TextView) convertView.findViewById(R.id.item_jiangli_des));
            holder.item_jiangli_endtime = ((TextView) convertView.findViewById(R.id.item_jiangli_endtime));

            holder.item_jiangli_shiyong_btn = ((TextView) convertView.findViewById(R.id.item_jiangli_shiyong_btn));
            holder.item_jiangli_shiyong_rl = ((RelativeLayout) convertView.findViewById(R.id.item_jiangli_shiyong_rl));
            holder.item_top_spilt = convertView.findViewById(R.id.item_top_spilt);
            convertView.setTag(holder);
        } else {
            holder = ((ViewHolder) convertView.getTag());
        }


        if (misguoqi) {
            holder.item_jiangli_bg.setBackgroundResource(R.mipmap.f_item_already_jianli);//已过期的背景
        } else {
            holder.item_jiangli_bg.setBackgroundResource(R.mipmap.f_item_jxq_liebiao);//正常的背景
        }


        holder.item_jiangli_danwei.setText("+");

        // The rate gets a literal percent sign, and the span sizes only that one character to
        // 14sp. For a rate of "8.5" the text is "8.5%" and the span covers index 3 to 4. getRate
        // must not return null, because its length is read.
        Spannable span = new SpannableString(jiaXiInfo.getRate() + "%");
        span.setSpan(new AbsoluteSizeSpan(ToolUtils.sp2px(mContext, 14)), jiaXiInfo.getRate().length(), jiaXiInfo.getRate().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.item_jiangli_jine.setText(span);
        // The "" + prefix turns a null value into the text "null" instead of throwing.
        holder.item_jiangli_tiaojian.setText("" + jiaXiInfo.getSubName());
        holder.item_jiangli_title.setText("" + jiaXiInfo.getActionName());
        holder.item_jiangli_des.setText("" + jiaXiInfo.getConditions());
        holder.item_jiangli_endtime.setText("有效期至：" + jiaXiInfo.getEndDate());

        String usestates = jiaXiInfo.getUsestatus();
        // The listener must be cleared first because rows are recycled; otherwise a used or
        // expired row could keep the click handler of an earlier unused row.
        holder.item_jiangli_shiyong_rl.setOnClickListener(null);
        // usestatus "1" and "2" get grey labels with no action, and any other value, including
        // empty, gets the red call to action. A null usestatus throws on equals.
        if (usestates.equals("1")) {
            holder.item_jiangli_shiyong_btn.setText("已使用");
            holder.item_jiangli_shiyong_btn.setTextColor(Color.parseColor("#909090"));
        } else if (usestates.equals("2")) {
            holder.item_jiangli_shiyong_btn.setText("已过期");
            holder.item_jiangli_shiyong_btn.setTextColor(Color.parseColor("#909090"));
        } else {
            holder.item_jiangli_shiyong_btn.setText("立即使用");
            holder.item_jiangli_shiyong_btn.setTextColor(Color.parseColor("#ef3232"));
            holder.item_jiangli_shiyong_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens MainActivity with PAGECODE 10 in its extras, started from the
                    // adapter's Context.
                    Intent intent = new Intent(mContext, MainActivity.class);
                    Bundle b = new Bundle();
                    b.putInt("PAGECODE", 10);
                    intent.putExtras(b);
                    mContext.startActivity(intent);
                }
            });
        }


        // The first row shows the top divider and is 123dp tall; the others hide it and are 112dp.
        // Both branches set the params explicitly so that a recycled row does not keep the other
        // height.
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

    class ViewHolder {
        TextView item_jiangli_danwei;
        TextView item_jiangli_jine;
        TextView item_jiangli_tiaojian;
        TextView item_jiangli_title;
        TextView item_jiangli_des;
        TextView item_jiangli_endtime;

        TextView item_jiangli_shiyong_btn;
        RelativeLayout item_jiangli_shiyong_rl;
        View item_top_spilt;

        ImageView item_jiangli_bg;
    }
}
