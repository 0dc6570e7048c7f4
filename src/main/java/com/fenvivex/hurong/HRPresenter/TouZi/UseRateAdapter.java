/*
 * Renders JiaXiInfo entries as selectable rows in the same layout as the DiYong list, with the
 * first mCanUseSize positions shown as usable and the rest greyed out. setdata stores the list and
 * the usable count and rebuilds the position-to-selected map from a default id. getView reads that
 * map for each row's check mark and shows the rate with a smaller percent sign. Clicks go to the
 * registered ItemClickListener with the position and whether it lies in the usable range.
 */
package com.fenvivex.hurong.HRPresenter.TouZi;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.bean.JiaXiInfo;
import com.fenvivex.hurong.utils.ToolUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UseRateAdapter extends BaseAdapter {

    private List<JiaXiInfo> museRateInfos;
    private Context mContext;
    private String mDefCheck;
    /**
     * Keyed by list position; getIsSelected hands callers the live map.
     */
    private HashMap<Integer, Boolean> isSelected;
    private int currentItem = -1;
    /**
     * Positions below this count are usable; for example 2 makes positions 0 and 1 usable.
     */
    private int mCanUseSize;
    private ItemClickListener clickListener;

    public UseRateAdapter(Context context) {
        this.mContext = context;
        museRateInfos = new ArrayList<>();
        isSelected = new HashMap<Integer, Boolean>();
    }

    /**
     * The default id goes straight to initData instead of being kept in mDefCheck, and the list
     * reference is stored, not copied.
     */
    public void setdata(List<JiaXiInfo> useRateInfos, int canUseSize, String defcheck) {
        this.museRateInfos = useRateInfos;
        this.mCanUseSize = canUseSize;
        initData(defcheck);
    }

    // 初始化isSelected的数据
    private void initData(String defcheck) {
        // Writes an entry for every index of the current list; a null or non-numeric default id
        // falls back to 0, so an item with id 0 would be preselected.
        for (int i = 0; i < museRateInfos.size(); i++) {
            int mdefcheck = 0;
            try {
                mdefcheck = Integer.parseInt(defcheck);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (museRateInfos.get(i).getId() == mdefcheck) {
                isSelected.put(i, true);
            } else {
                isSelected.put(i, false);
            }
        }
    }

    @Override
    public int getCount() {
        return museRateInfos.size();
    }

    public HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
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
        final JiaXiInfo useRateInfo = museRateInfos.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.f_item_use_jiangli, null);
            holder.item_jiangli_danwei = (TextView) convertView.findViewById(R.id.item_jiangli_danwei);
            holder.item_jiangli_jine = (TextView) convertView.findViewById(R.id.item_jiangli_jine);
            holder.item_des = (TextView) convertView.findViewById(R.id.item_des);
            holder.item_jiangli_title = (TextView) convertView.findViewById(R.id.item_jiangli_title);
            holder.item_shiyongfanwei = (TextView) convertView.findViewById(R.id.item_shiyongfanwei);
            holder.item_youxiaoqi = (TextView) convertView.findViewById(R.id.item_youxiaoqi);
            holder.item_bg = (ImageView) convertView.findViewById(R.id.item_bg);
            holder.item_check_tag = (ImageView) convertView.findViewById(R.id.item_check_tag);
            holder.item_top_spilt = convertView.findViewById(R.id.item_top_spilt);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Equivalent to position >= mCanUseSize; the grey branch reports canUse false to the
        // listener and the other branch reports true.
        if (position > mCanUseSize - 1) {
            holder.item_bg.setBackgroundResource(R.mipmap.f_shiyong_gray_bg);
            holder.item_shiyongfanwei.setText(Html.fromHtml(useRateInfo.getConditions()));
            // Replaced on every bind so the captured position matches the row a recycled view now
            // shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.click(position, false);
                }
            });
            holder.item_check_tag.setVisibility(View.GONE);
        } else {
            holder.item_bg.setBackgroundResource(R.mipmap.f_jxq_shiyong);
            holder.item_shiyongfanwei.setText(Html.fromHtml(useRateInfo.getConditions()));
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.click(position, true);
                }
            });
            holder.item_check_tag.setVisibility(View.VISIBLE);
        }
        holder.item_jiangli_danwei.setText("+");
        // The percent sign is appended after the rate and only that one character gets the 14sp
        // size: for rate "8.5" the text is "8.5%" and the span runs from index 3 to 4. getRate
        // must be non-null, since its length is taken directly.
        Spannable span = new SpannableString(useRateInfo.getRate()+"%");
        span.setSpan(new AbsoluteSizeSpan(ToolUtils.sp2px(mContext, 14)), useRateInfo.getRate().length(), useRateInfo.getRate().length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.item_jiangli_jine.setText(span);
        holder.item_des.setText(useRateInfo.getSubName() + "");
        holder.item_jiangli_title.setText(useRateInfo.getActionName());
        holder.item_youxiaoqi.setText("有效期至：" + useRateInfo.getEndDate());
        // Runs after the usable branch, so selection alone decides whether the check mark ends up
        // visible.
        if (getIsSelected().get(position)) {
            holder.item_check_tag.setVisibility(View.VISIBLE);
        } else {
            holder.item_check_tag.setVisibility(View.GONE);
        }
        //第一个item显示顶部间隔，并且高度更大
        if (position == 0) {
            holder.item_top_spilt.setVisibility(View.VISIBLE);
            // Heights are reapplied on each bind because a recycled row may move to or from
            // position 0: 123dp for the first row, 112dp for the others.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ToolUtils.dipToPx(mContext, 123));
            convertView.setLayoutParams(params);
        } else {
            holder.item_top_spilt.setVisibility(View.GONE);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ToolUtils.dipToPx(mContext, 112));
            convertView.setLayoutParams(params);
        }
        return convertView;
    }

    class ViewHolder {
        TextView item_jiangli_danwei, item_jiangli_jine, item_jiangli_title, item_shiyongfanwei,
                item_youxiaoqi, item_des;
        ImageView item_check_tag, item_bg;
        View item_top_spilt;
    }

    /**
     * Both click branches call the listener directly, so it has to be set before any row can be
     * clicked.
     */
    public void setOnItemClickListener(ItemClickListener clickListener1) {
        this.clickListener = clickListener1;
    }

    public interface ItemClickListener {
        void click(int position, boolean canUse);
    }
}
