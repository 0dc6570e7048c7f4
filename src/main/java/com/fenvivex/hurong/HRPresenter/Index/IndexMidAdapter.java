/*
 * Feeds an AbsListView from a list of NewFrameInfo entries, showing each entry's name, an optional
 * text colour and an icon loaded by Glide. setData replaces the contents, and getView reuses
 * inflated rows through a ViewHolder stored as the row's tag. Rows whose isdefaultshow is "0" stay
 * in the list but get zero size, while every other row is given a height of 13% of the screen.
 */
package com.fenvivex.hurong.HRPresenter.Index;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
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
import com.fenvivex.hurong.base.NewFrameInfo;
import com.fenvivex.hurong.utils.ToolUtils;

import java.util.LinkedList;
import java.util.List;

public class IndexMidAdapter extends BaseAdapter {

    /**
     * The adapter's own copy of the entries. setData copies into it, so later changes to the
     * caller's list are not seen.
     */
    private LinkedList<NewFrameInfo> mFrameInfos;
    private Context mContext;

    public IndexMidAdapter(Context mContext) {
        this.mContext = mContext;
        mFrameInfos = new LinkedList<>();
    }

    /**
     * Clears and refills without notifying the view, so the caller must trigger the refresh.
     * Passing null throws from addAll.
     */
    public void setData(List<NewFrameInfo> frameInfos) {
        mFrameInfos.clear();
        mFrameInfos.addAll(frameInfos);
    }

    @Override
    public int getCount() {
        return mFrameInfos.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId return placeholders, and getView reads rows straight from
        // mFrameInfos by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final NewFrameInfo frameInfo = mFrameInfos.get(position);
        final ViewHolder holder;
        // On a row's first use its child views are inflated and cached in a holder tag. Recycled
        // rows read the holder back instead of searching again.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.f_index_mid_item, null);
            holder.index_item_mid_icon = (ImageView) convertView.findViewById(R.id.index_item_mid_icon);
            holder.index_item_mid_msg = (TextView) convertView.findViewById(R.id.index_item_mid_msg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.index_item_mid_msg.setText(frameInfo.getName());
        // An empty colour string skips setTextColor, so the row keeps whatever text colour it
        // currently has.
        if (!frameInfo.getSelectedColor().equals("")) {
            // Color.parseColor throws IllegalArgumentException on an unparseable string. The catch
            // lets the row still render, with its current colour.
            try {
                holder.index_item_mid_msg.setTextColor(Color.parseColor(frameInfo.getSelectedColor()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // mContext is cast to Activity, so this adapter must be built with an Activity context.
        // Loads are skipped once that activity is finishing, so no Glide request is started for a
        // screen that is going away.
        if (!((Activity)mContext).isFinishing()){
            // The custom ViewTarget sets the drawable on the icon itself when the image is ready.
            Glide.with(mContext).load(frameInfo.getImgurl()).into(new ViewTarget<ImageView, GlideDrawable>(holder.index_item_mid_icon) {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    holder.index_item_mid_icon.setImageDrawable(resource);
                }
            });
        }

        // isdefaultshow "0" hides a row by giving it 0x0 layout params rather than removing it.
        // getCount and positions still count that entry.
        if (frameInfo.getIsdefaultshow().equals("0")) {
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(0, 0);
            convertView.setLayoutParams(params);
        } else {
            // Visible rows fill the width and take 13% of the screen height. For example, a 1920
            // px screen gives 1920*13/100 = 249 px, with integer division dropping the .6.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ToolUtils.getScreenHeight(mContext) * 13 / 100);
            convertView.setLayoutParams(params);
        }

        return convertView;
    }

    class ViewHolder {
        ImageView index_item_mid_icon;
        TextView index_item_mid_msg;
    }
}
