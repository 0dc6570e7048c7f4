/*
 * Backs a RecyclerView of image-only rows built from IndexBannerInfo entries, loading each entry's
 * CPic image with Glide. setData swaps in the caller's list directly. The first row hides its
 * divider view while later rows show it. An optional listener set through setOnItemClickLitener
 * receives the clicked row view and its position.
 */
package com.fenvivex.hurong.HRPresenter.Index;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.ViewTarget;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.bean.IndexBannerInfo;

import java.util.LinkedList;
import java.util.List;

public class IndexReadTxtAdapter extends RecyclerView.Adapter<IndexReadTxtAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    /**
     * Starts empty. After setData it is the caller's list itself, so changes to that list show on
     * the next bind.
     */
    private List<IndexBannerInfo> mDatas;
    private Context mContext;

    public IndexReadTxtAdapter(Context mContext) {
        mInflater = LayoutInflater.from(mContext);
        mDatas = new LinkedList<>();
        this.mContext = mContext;
    }

    /**
     * Does not notify the RecyclerView, so the caller must refresh. A null list makes getItemCount
     * throw.
     */
    public void setData(List<IndexBannerInfo> indexBannerInfos) {
        mDatas = indexBannerInfos;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params without adding it to the parent.
        View view = mInflater.inflate(R.layout.item_homepro,parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.mImg = (ImageView) view.findViewById(R.id.index_item_redtxt);
        viewHolder.index_item_redtxt_split = view.findViewById(R.id.index_item_redtxt_split);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Only position 0 hides the split view. The visibility is set in both branches because
        // holders move between positions when recycled.
        if (position <= 0) {
            holder.index_item_redtxt_split.setVisibility(View.GONE);
        } else {
            holder.index_item_redtxt_split.setVisibility(View.VISIBLE);
        }

        // Requires an Activity context, and the image load is skipped once that activity is
        // finishing.
        if (!((Activity)mContext).isFinishing()){
            Glide.with(mContext).load(mDatas.get(position).getCPic()).into(new ViewTarget<ImageView, GlideDrawable>(holder.mImg) {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    holder.mImg.setImageDrawable(resource);
                }
            });
        }

        // The listener must be set before rows bind, because rows bound earlier get no click
        // handler. The reported position is the one captured at bind time.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mImg;
        View index_item_redtxt_split;

        public ViewHolder(View view) {
            super(view);
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
