/*
 * Renders DiYongInfo entries as selectable rows, where the first mCanUseSize positions are shown
 * as usable and the rest greyed out. setdata stores the list, the usable count and a default id,
 * then builds the position-to-selected map that getView reads to show or hide each row's check
 * mark. Row clicks are not acted on here: each one goes to the registered ItemClickListener with
 * its position and whether it falls in the usable range, and callers can change selection through
 * the live map from getIsSelected.
 */
package com.fenvivex.hurong.HRPresenter.TouZi;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.bean.DiYongInfo;
import com.fenvivex.hurong.utils.ToolUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UseDiYongAdapter extends BaseAdapter {

    private List<DiYongInfo> museDiyongInfo;
    private Context mContext;
    /**
     * Id to preselect, kept as text and parsed in initData.
     */
    private String mDefCheck;
    /**
     * Keyed by list position, not by item id; getView reads one entry for each position it binds.
     */
    private HashMap<Integer, Boolean> isSelected;
    private int currentItem = -1;
    /**
     * Count of leading positions treated as usable; for example 3 makes positions 0 to 2 usable
     * and every later position unusable.
     */
    private int mCanUseSize;
    private ItemClickListener clickListener;

    public UseDiYongAdapter(Context context) {
        this.mContext = context;
        museDiyongInfo = new ArrayList<>();
        isSelected = new HashMap<Integer, Boolean>();
    }

    /**
     * The list reference itself is kept, not copied, and initData must run after mDefCheck is set
     * because it reads that field.
     */
    public void setdata(List<DiYongInfo> useDiyongInfo, int canUseSize, String defcheck) {
        this.museDiyongInfo = useDiyongInfo;
        this.mCanUseSize = canUseSize;
        this.mDefCheck = defcheck;
        initData();
    }

    // 初始化isSelected的数据
    private void initData() {
        // Every index of the current list gets a true or false entry, so getView finds a value for
        // each position after this call.
        for (int i = 0; i < museDiyongInfo.size(); i++) {
            int mdefcheck = 0;
            // A null or non-numeric default id leaves mdefcheck at 0, so any item whose id is 0 is
            // then preselected.
            try {
                mdefcheck = Integer.parseInt(mDefCheck);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Every position whose id equals the parsed default is selected, so duplicate ids
            // would all show as selected.
            if (museDiyongInfo.get(i).getId() == mdefcheck) {
                isSelected.put(i, true);
            } else {
                isSelected.put(i, false);
            }
        }
    }

    @Override
    public int getCount() {
        return museDiyongInfo.size();
    }

    /**
     * Returns the live map, so changes made by a caller show on the next getView for that
     * position.
     */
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
        final DiYongInfo useRateInfo = museDiyongInfo.get(position);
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
        // position > mCanUseSize - 1 is the same as position >= mCanUseSize; with mCanUseSize 0
        // every row takes the grey branch.
        if (position > mCanUseSize - 1) {
            holder.item_bg.setBackgroundResource(R.mipmap.f_shiyong_gray_bg);
            holder.item_shiyongfanwei.setText(Html.fromHtml(useRateInfo.getConditions()));
            // Listeners are replaced on every bind because recycled views move between positions,
            // and a stale listener would report the old position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.click(position, false);
                }
            });
            holder.item_check_tag.setVisibility(View.GONE);
        } else {
            holder.item_bg.setBackgroundResource(R.mipmap.f_item_dyq_use);
            holder.item_shiyongfanwei.setText(Html.fromHtml(useRateInfo.getConditions()));
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.click(position, true);
                }
            });
            holder.item_check_tag.setVisibility(View.VISIBLE);
        }
        holder.item_jiangli_danwei.setText("￥");
        holder.item_jiangli_jine.setText(useRateInfo.getAmount());
        holder.item_des.setText(useRateInfo.getSubName() + "");
        holder.item_jiangli_title.setText(useRateInfo.getTitle());
        holder.item_youxiaoqi.setText("有效期至：" + useRateInfo.getEndDate());
        // This selection check runs last, so it alone decides whether the check mark ends up
        // visible, overriding what the usable branch set.
        if (getIsSelected().get(position)) {
            holder.item_check_tag.setVisibility(View.VISIBLE);
        } else {
            holder.item_check_tag.setVisibility(View.GONE);
        }
        //第一个item显示顶部间隔，并且高度更大
        if (position == 0) {
            holder.item_top_spilt.setVisibility(View.VISIBLE);
            // Layout params are set on every bind, not only at inflation, because a recycled row
            // can move between position 0 and later positions and needs its height reset.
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
     * Both click branches call this listener without a check, so it has to be set before any row
     * can be clicked.
     */
    public void setOnItemClickListener(ItemClickListener clickListener1) {
        this.clickListener = clickListener1;
    }

    /**
     * canUse is true only for positions below mCanUseSize.
     */
    public interface ItemClickListener {
        void click(int position, boolean canUse);
    }
}
