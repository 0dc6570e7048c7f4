/*
 * Feeds a ListView with plan rows built from FPlanInfo items held in a LinkedList that setData
 * replaces wholesale. getView reuses rows through a tagged ViewHolder and picks one of two header
 * layouts by product type. It sets the commit button's look from the status and shows up to three
 * coloured labels from the head list. Row clicks are forwarded to the listener registered with
 * setOnItemClickListener.
 */
package com.fenvivex.hurong.HRPresenter.TouZi;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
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
import com.fenvivex.hurong.bean.FPlanInfo;
import com.fenvivex.hurong.myview.RateView;
import com.fenvivex.hurong.myview.TabHDTextView;
import com.fenvivex.hurong.utils.ToolUtils;

import java.util.LinkedList;
import java.util.List;

public class PlanListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Indexed access on a LinkedList walks the nodes, so get(position) in getView costs time
     * linear in the position.
     */
    private LinkedList<FPlanInfo> fPlanInfos;

    public PlanListAdapter(Context mContext) {
        this.mContext = mContext;
        this.fPlanInfos = new LinkedList<>();
    }
    /**
     * The old items are cleared before the new ones are copied in, so the list is replaced, not
     * extended; the adapter does not notify the list itself.
     */
    public void setData(List<FPlanInfo> messageInfos) {
        fPlanInfos.clear();
        fPlanInfos.addAll(messageInfos);
    }
    @Override
    public int getCount() {
        return fPlanInfos.size();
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
        ViewHolder holder;
        // Declared final so the click listener below can capture this row's item.
        final FPlanInfo Info = fPlanInfos.get(position);
        // A new row is inflated only when no recycled view is offered; its looked-up children are
        // kept in a ViewHolder stored as the view's tag, and a recycled view gets its holder back
        // from that tag.
        if(convertView==null){
            holder=new ViewHolder();
            convertView=LayoutInflater.from(mContext).inflate(R.layout.f_planelist_item,null);
            holder.item_protype_icon=(ImageView)convertView.findViewById(R.id.item_protype_icon);
            holder.item_left_huodong_icon=(ImageView)convertView.findViewById(R.id.item_left_huodong_icon);
            holder.item_rate=(RateView) convertView.findViewById(R.id.item_rate);
            holder.item_qixian=(TextView)convertView.findViewById(R.id.item_qixian);
            holder.item_needamount=(TextView)convertView.findViewById(R.id.item_needamount);
            holder.item_news=(TextView)convertView.findViewById(R.id.item_news);
            holder.item_commit_btn=(TextView)convertView.findViewById(R.id.item_commit_btn);
            holder.item_pro_name=(TextView)convertView.findViewById(R.id.item_pro_name);
            holder.item_huodong_lab3=(TabHDTextView) convertView.findViewById(R.id.item_huodong_lab3);
            holder.item_huodong_lab2=(TabHDTextView) convertView.findViewById(R.id.item_huodong_lab2);
            holder.item_huodong_lab1=(TabHDTextView) convertView.findViewById(R.id.item_huodong_lab1);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }

        // Product types 61 and 62 show the activity image in place of the type icon and name;
        // every other type shows the icon and the name.
        if(Info.getProductType()==61||Info.getProductType()==62){
            holder.item_left_huodong_icon.setVisibility(View.VISIBLE);
            holder.item_protype_icon.setVisibility(View.GONE);
            holder.item_pro_name.setVisibility(View.GONE);
            // The context is cast to Activity, so it must be one; the image load is skipped while
            // that Activity is finishing.
            if (!((Activity)mContext).isFinishing()) {
                // The ViewTarget is bound to this row's ImageView and sets the loaded drawable on
                // it when ready.
                Glide.with(mContext).load(Info.getActivityImage()).into(new ViewTarget<ImageView, GlideDrawable>(holder.item_left_huodong_icon) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        holder.item_left_huodong_icon.setImageDrawable(resource);
                    }
                });
            }
        }else {
            // Both branches set all three visibilities, because a recycled row may still carry the
            // state of the other branch.
            holder.item_left_huodong_icon.setVisibility(View.GONE);
            holder.item_protype_icon.setVisibility(View.VISIBLE);
            holder.item_pro_name.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(Info.getTitleImg()).into(new ViewTarget<ImageView, GlideDrawable>(holder.item_protype_icon) {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    holder.item_protype_icon.setImageDrawable(resource);
                }
            });
        }

        // The name text is set even when the branch above has hidden it.
        holder.item_pro_name.setText(Info.getProductName());
        holder.item_rate.setRate(Info.getAnnualRate());
        holder.item_qixian.setText(Info.getProductPreiod());
        holder.item_needamount.setText(Info.getNeedAmount());
        holder.item_news.setText(Info.getNews());

        // Status 1 gives an enabled button on the normal background with 4dp of bottom padding,
        // converted to pixels by dipToPx; any other status gives a disabled grey button with no
        // padding.
        if (Info.getStatus() == 1) {
            holder.item_commit_btn.setBackgroundResource(R.mipmap.f_mid_btn);
            holder.item_commit_btn.setEnabled(true);
            holder.item_commit_btn.setPadding(0, 0, 0, ToolUtils.dipToPx(mContext, 4));
        } else {
            holder.item_commit_btn.setBackgroundResource(R.mipmap.f_mid_gray_btn);
            holder.item_commit_btn.setEnabled(false);
            holder.item_commit_btn.setPadding(0, 0, 0, 0);
        }
        // The button text comes from the status name whatever the status is.
        holder. item_commit_btn.setText(Info.getStatusName());

        List<FPlanInfo.HeadListBean> headListBeens = Info.getHeadList();
        // When the head list is null, the three labels keep the visibility and text left over from
        // the recycled row.
        if( headListBeens!=null){
            // The size picks how many labels show, filled in order: for size 2, labels 1 and 2 are
            // visible and label 3 is gone. A size above 3 matches no case and leaves the
            // visibilities unchanged.
            switch (headListBeens.size()){
                case 0:
                    holder.item_huodong_lab1.setVisibility(View.GONE);
                    holder.item_huodong_lab2.setVisibility(View.GONE);
                    holder.item_huodong_lab3.setVisibility(View.GONE);
                    break;
                case 1:
                    holder.item_huodong_lab1.setVisibility(View.VISIBLE);
                    holder.item_huodong_lab2.setVisibility(View.GONE);
                    holder.item_huodong_lab3.setVisibility(View.GONE);
                    break;
                case 2:
                    holder.item_huodong_lab1.setVisibility(View.VISIBLE);
                    holder.item_huodong_lab2.setVisibility(View.VISIBLE);
                    holder.item_huodong_lab3.setVisibility(View.GONE);
                    break;
                case 3:
                    holder.item_huodong_lab1.setVisibility(View.VISIBLE);
                    holder.item_huodong_lab2.setVisibility(View.VISIBLE);
                    holder.item_huodong_lab3.setVisibility(View.VISIBLE);
                    break;

            }
            // Only indexes 0 to 2 are written, so entries from index 3 onward are ignored.
            for (int i = 0; i <headListBeens.size() ; i++) {
                if(i==0){
                    holder.item_huodong_lab1.setText(""+headListBeens.get(i).getText());
                    // The colour is concatenated into a string and parsed; Color.parseColor
                    // accepts forms such as #RRGGBB or #AARRGGBB and throws
                    // IllegalArgumentException on anything it cannot parse.
                    holder.item_huodong_lab1.setTextColor(Color.parseColor(""+headListBeens.get(i).getTextColor()));
                    holder.item_huodong_lab1.setBackColor(Color.parseColor(""+headListBeens.get(i).getBackColor()));
                }else if(i==1){
                    holder.item_huodong_lab2.setText(""+headListBeens.get(i).getText());
                    holder.item_huodong_lab2.setTextColor(Color.parseColor(""+headListBeens.get(i).getTextColor()));
                    holder.item_huodong_lab2.setBackColor(Color.parseColor(""+headListBeens.get(i).getBackColor()));
                }else if(i==2){
                    holder.item_huodong_lab3.setText(""+headListBeens.get(i).getText());
                    holder.item_huodong_lab3.setTextColor(Color.parseColor(""+headListBeens.get(i).getTextColor()));
                    holder.item_huodong_lab3.setBackColor(Color.parseColor(""+headListBeens.get(i).getBackColor()));
                }
            }
        }


        // The listener is set again on every bind, so a recycled row reports the item it currently
        // shows, not the one it was first built for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onclick(Info);
            }
        });
        return convertView;
    }

    /**
     * Holds the row's child views so that rebinding skips repeated findViewById lookups.
     */
    class ViewHolder{
        public ImageView item_protype_icon;
        public ImageView item_left_huodong_icon;
        public RateView item_rate;
        public TextView item_qixian;
        public TextView item_needamount;
        public TextView item_news;
        public TextView item_commit_btn;
        public TextView item_pro_name;
        public TabHDTextView item_huodong_lab1;
        public TabHDTextView item_huodong_lab2;
        public TabHDTextView item_huodong_lab3;
    }


    /**
     * item点击事件的回调接口
     */
    public interface OnItemClickListener {
        /**
         * Receives the FPlanInfo of the clicked row.
         */
        public void onclick(FPlanInfo proListInfo);
    }
    /**
     * Stays null until setOnItemClickListener is called, and every row click goes through it.
     */
    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener ){
        this.onItemClickListener = onItemClickListener;
    }
}
