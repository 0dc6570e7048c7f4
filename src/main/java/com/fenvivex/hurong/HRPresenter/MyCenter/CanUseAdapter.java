/*
 * List adapter for banks available for binding. Each row shows the bank's logo loaded
 * asynchronously, its name, and its per-transaction and per-day limits. Data is replaced as a
 * whole through setData. The context must be an Activity, because each row checks whether it is
 * finishing before it starts an image load.
 */
package com.fenvivex.hurong.HRPresenter.MyCenter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.bean.CanUseBankInfo;
import com.fenvivex.hurong.tools.ConditionsPop;
import com.fenvivex.hurong.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

public class CanUseAdapter extends BaseAdapter {
    /**
     * Starts empty, so getCount returns 0 until setData is called.
     */
    List<CanUseBankInfo> mCanUseBankInfos = new ArrayList<>();
    private Context mContext;
    ConditionsPop pop;

    public CanUseAdapter(Context context) {
        this.mContext = context;
        pop = new ConditionsPop(mContext);
    }

    /**
     * Keeps the caller's list reference itself, so later changes to that list show up on the next
     * refresh.
     */
    public void setData(List<CanUseBankInfo> canUseBankInfos) {
        this.mCanUseBankInfos = canUseBankInfos;
    }

    @Override
    public int getCount() {
        return mCanUseBankInfos.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    class ViewHolder {

        ImageView item_bankicon;
        TextView item_bankname;
        TextView item_bankmsg;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        final CanUseBankInfo canUseBankInfo = mCanUseBankInfos.get(i);
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.f_item_bank, null);
            holder.item_bankicon = ((ImageView) view.findViewById(R.id.item_bankicon));
            holder.item_bankname = ((TextView) view.findViewById(R.id.item_bankname));
            holder.item_bankmsg = ((TextView) view.findViewById(R.id.item_bankmsg));
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Skips the image load while the activity is finishing; the cast here assumes the context
        // is an Activity.
        if (!((Activity) mContext).isFinishing()) {
            final ViewHolder finalHolder = holder;
            // A custom ViewTarget places the loaded drawable directly on this row's icon when it
            // becomes ready.
            Glide.with(mContext).load(canUseBankInfo.getLogoimg()).into(new ViewTarget<ImageView, GlideDrawable>(finalHolder.item_bankicon) {
                @Override
                public void onResourceReady(GlideDrawable glideDrawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    finalHolder.item_bankicon.setImageDrawable(glideDrawable);
                }
            });
        }

        holder.item_bankname.setText(canUseBankInfo.getBank_name());
        // Every "元" is removed from the formatted amounts, so the row shows the figures directly
        // after the limit labels.
        String maxtimes = ToolUtils.numToWan(canUseBankInfo.getMaxtimesMoney()).replace("元", "");
        String maxday = ToolUtils.numToWan(canUseBankInfo.getMaxDayMoney()).replace("元", "");
        holder.item_bankmsg.setText("单笔限额" + maxtimes + ",单日限额" + maxday);
        //设置item高度
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ToolUtils.dipToPx(mContext, 79));
        view.setLayoutParams(params);
        return view;
    }
}
