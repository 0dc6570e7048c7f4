/*
 * Backs a list of SXMPiPieInfo rows, each with a remote icon, a title, an amount and a tappable
 * view that passes the item's match url to ToolUtils.loadWeb. Rows come in through addItemTop,
 * which replaces the list, and addItemLast, which appends a page. getView recycles inflated rows
 * through a ViewHolder kept in the tag. The Context must be an Activity, because getView casts it
 * to check whether the screen is finishing.
 */
package com.fenvivex.hurong.HRPresenter.MyCenter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.bean.SXMPiPieInfo;
import com.fenvivex.hurong.myview.MoneyTextView;
import com.fenvivex.hurong.utils.ToolUtils;

import java.util.LinkedList;
import java.util.List;

public class SxmPiPeiAdapter extends BaseAdapter {
    private List<SXMPiPieInfo> msxmPiPieInfos = new LinkedList<>();
    private Context mContext;

    public SxmPiPeiAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Neither add method notifies the list view, so the caller has to call notifyDataSetChanged
     * after either one.
     */
    public void addItemLast(List<SXMPiPieInfo> sxmPiPieInfos) {
        msxmPiPieInfos.addAll(sxmPiPieInfos);
    }

    public void addItemTop(List<SXMPiPieInfo> sxmPiPieInfos) {
        msxmPiPieInfos.clear();
        msxmPiPieInfos.addAll(sxmPiPieInfos);
    }

    @Override
    public int getCount() {
        return msxmPiPieInfos.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        final SXMPiPieInfo sxmPiPieInfo = msxmPiPieInfos.get(position);
        // The holder is final so that the Glide target and the click listener below can capture
        // it.
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.f_sxm_touzi_pro_item, null);
            holder.item_pipei_icon = (ImageView) convertView.findViewById(R.id.item_pipei_icon);
            holder.item_pipei_title = (TextView) convertView.findViewById(R.id.item_pipei_title);
            holder.item_pipei_hetong = (TextView) convertView.findViewById(R.id.item_pipei_hetong);
            holder.item_pipei_money = (MoneyTextView) convertView.findViewById(R.id.item_pipei_money);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // While the Activity is finishing, no image request is made and the icon keeps whatever
        // drawable the row already had.
        if (!((Activity) mContext).isFinishing()) {
            // The custom ViewTarget puts the loaded drawable on this row's icon in
            // onResourceReady.
            Glide.with(mContext).load(sxmPiPieInfo.getTitleImage()).into(new ViewTarget<ImageView, GlideDrawable>(holder.item_pipei_icon) {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    holder.item_pipei_icon.setImageDrawable(resource);
                }
            });
        }
        holder.item_pipei_title.setText(sxmPiPieInfo.getTitle());
        //金额
        holder.item_pipei_money.setMoneytext(sxmPiPieInfo.getMatchingAmount() + "");
        // A new listener replaces the old one on each call, so a recycled row opens the url of the
        // item now at this position.
        holder.item_pipei_hetong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToolUtils.loadWeb(mContext, sxmPiPieInfo.getMatchurl());
            }
        });
        return convertView;
    }

    class ViewHolder {
        //图标
        ImageView item_pipei_icon;
        //标题
        TextView item_pipei_title;
        //查看合同
        TextView item_pipei_hetong;
        //金额
        MoneyTextView item_pipei_money;
    }
}
