/*
 * Shows trial-fund rewards (新手体验金) as cards. Each TiYanJinInfo becomes one row, and its status
 * code decides the button text, the text colour and the background. addItemTop replaces the data
 * and addItemLast appends to it, and neither one refreshes the list, so callers call
 * notifyDataSetChanged themselves. Tapping a row passes that row's TiYanJinInfo to the listener
 * set through setOnItemClickListener. The first row is taller and shows a top divider, and every
 * other row hides it.
 */
package com.fenvivex.hurong.HRPresenter.MyCenter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.bean.TiYanJinInfo;
import com.fenvivex.hurong.tools.ConditionsPop;
import com.fenvivex.hurong.utils.ToolUtils;

import java.util.LinkedList;
import java.util.List;

public class TiyanJinAdapter extends BaseAdapter {
    /**
     * Holds the rows in display order. getCount returns its size and getView reads it by position.
     */
    LinkedList<TiYanJinInfo> mjiaXiInfos = new LinkedList<TiYanJinInfo>();
    private Context mContext;
    ConditionsPop pop;

    public TiyanJinAdapter(Context mContext) {
        this.mContext = mContext;
        pop = new ConditionsPop(mContext);
    }

    /**
     * Appends after the current rows, so passing the same page twice shows its items twice.
     */
    public void addItemLast(List<TiYanJinInfo> jiaXiInfos) {
        mjiaXiInfos.addAll(jiaXiInfos);
    }

    /**
     * Clears the list before copying, so an empty argument leaves no rows.
     */
    public void addItemTop(List<TiYanJinInfo> jiaXiInfos) {
        mjiaXiInfos.clear();
        mjiaXiInfos.addAll(jiaXiInfos);
    }

    @Override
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The row's data is read into a final local so that the click listener below can capture
        // it.
        final TiYanJinInfo jiaXiInfo = mjiaXiInfos.get(position);
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the XML root gets no layout params; they are set
            // explicitly for every row below.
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
        }else{
        holder = (ViewHolder) convertView.getTag();
        }

        // The currency sign, the two labels and the empty description are fixed for every row;
        // only the amount and the end date come from the data.
        holder.item_jiangli_danwei.setText("￥");
        holder.item_jiangli_jine.setText("" + jiaXiInfo.getExperienceAmount());
        holder.item_jiangli_tiaojian.setText("新手体验金");
        holder.item_jiangli_title.setText("新手体验金");
        holder.item_jiangli_des.setText("");
        holder.item_jiangli_endtime.setText("有效期至：" + jiaXiInfo.getEndDate());

        // Status codes map as follows: 0 and 4 show "立即使用", 3 shows "去投资", 1 shows "已使用", and 2, 5
        // and 6 show "已过期". Any other code keeps the text, colour and background the recycled view
        // already had.
        String usestates = jiaXiInfo.getStatus();
        if(usestates.equals("0") || usestates.equals("4")) {
            holder.item_jiangli_shiyong_btn.setText("立即使用");
            holder.item_jiangli_shiyong_btn.setTextColor(Color.parseColor("#fd9a4c"));
            holder.item_jiangli_bg.setBackgroundResource(R.mipmap.f_item_tiyanjin_bg);
        }else if(usestates.equals("3")){
            holder.item_jiangli_shiyong_btn.setText("去投资");
            holder.item_jiangli_shiyong_btn.setTextColor(Color.parseColor("#fd9a4c"));
            holder.item_jiangli_bg.setBackgroundResource(R.mipmap.f_item_tiyanjin_bg);
        }else if (usestates.equals("1")) {
            holder.item_jiangli_shiyong_btn.setText("已使用");
            holder.item_jiangli_shiyong_btn.setTextColor(Color.parseColor("#909090"));
            holder.item_jiangli_bg.setBackgroundResource(R.mipmap.f_item_already_jianli);
        }else if(usestates.equals("2")||usestates.equals("5")||usestates.equals("6")){
            holder.item_jiangli_shiyong_btn.setText("已过期");
            holder.item_jiangli_shiyong_btn.setTextColor(Color.parseColor("#909090"));
            holder.item_jiangli_bg.setBackgroundResource(R.mipmap.f_item_already_jianli);
        }

        // The first row is 123dp tall with the divider visible, and every other row is 112dp with
        // it gone. Both branches set both values because a recycled view keeps the state of its
        // previous row.
        if (position == 0) {
            holder.item_top_spilt.setVisibility(View.VISIBLE);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, ToolUtils.dipToPx(mContext,123));
            convertView.setLayoutParams(params);
        }else{
            holder.item_top_spilt.setVisibility(View.GONE);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, ToolUtils.dipToPx(mContext,112));
            convertView.setLayoutParams(params);
        }
        // Calls onItemClickListener once per tap on the row, so setOnItemClickListener must be
        // called before rows are tapped.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onClick(jiaXiInfo);
            }
        });
        return convertView;
    }

    /**
     * Called from every row's click handler.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the tapped row's TiYanJinInfo.
     */
    public interface OnItemClickListener {
        public void onClick(TiYanJinInfo data);
    }


    /**
     * Stored in the row's tag so that recycled rows skip the findViewById lookups.
     */
    class ViewHolder {
        ImageView item_jiangli_bg;
        TextView item_jiangli_danwei;
        TextView item_jiangli_jine;
        TextView item_jiangli_tiaojian;
        TextView item_jiangli_endtime;
        TextView item_jiangli_title;
        TextView item_jiangli_des;
        TextView item_jiangli_shiyong_btn;
        RelativeLayout item_jiangli_shiyong_rl;
        View item_top_spilt;
    }
}
