/*
 * Feeds a ListView with product rows built from FProListInfo items. addTop replaces the items and
 * addLast appends a further batch to them. getView reuses rows through a tagged ViewHolder and
 * chooses the header by the string flag from getIs_Activity. It formats rate, period and amount,
 * styles the commit button from a string status, and shows up to three coloured labels from the
 * tag list. Row clicks are forwarded to the registered listener.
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
import com.fenvivex.hurong.bean.FProListInfo;
import com.fenvivex.hurong.myview.RateView;
import com.fenvivex.hurong.myview.TabHDTextView;
import com.fenvivex.hurong.utils.ToolUtils;

import java.util.LinkedList;
import java.util.List;

public class ProListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Indexed access on a LinkedList walks the nodes, so get(position) costs time linear in the
     * position.
     */
    private LinkedList<FProListInfo> fPlanInfos;

    public ProListAdapter(Context mContext) {
        this.mContext = mContext;
        this.fPlanInfos = new LinkedList<>();
    }
    public void addTop(List<FProListInfo> messageInfos) {
        // The old items are cleared first, so this call replaces the list; neither add method
        // notifies the list view.
        fPlanInfos.clear();
        fPlanInfos.addAll(messageInfos);
    }
    public void addLast(List<FProListInfo> messageInfos) {
        // Appends after the items already held, so the earlier rows keep their positions.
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
        final FProListInfo Info = fPlanInfos.get(position);
        // A new row is inflated only when no recycled view is offered, and its holder is stored as
        // the tag; a recycled view gets its holder back from that tag.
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

        // The flag is compared as the string 1 by calling equals on it, so getIs_Activity must not
        // return null; any other value takes the product-icon branch.
        if(Info.getIs_Activity().equals("1")){
            holder.item_left_huodong_icon.setVisibility(View.VISIBLE);
            holder.item_protype_icon.setVisibility(View.GONE);
            holder.item_pro_name.setVisibility(View.GONE);
            // The context is cast to Activity, so it must be one; the activity image load is
            // skipped while that Activity is finishing.
            if (!((Activity)mContext).isFinishing())
            Glide.with(mContext).
                    load(Info.getActivityImg()).into(new ViewTarget<ImageView, GlideDrawable>(holder.item_left_huodong_icon) {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    holder.item_left_huodong_icon.setImageDrawable(resource);
                }
            });
        }else {
            // Both branches set all three visibilities, because a recycled row may still carry the
            // state of the other branch.
            holder.item_left_huodong_icon.setVisibility(View.GONE);
            holder.item_protype_icon.setVisibility(View.VISIBLE);
            holder.item_pro_name.setVisibility(View.VISIBLE);

            // The ViewTarget is bound to this row's type icon and sets the loaded drawable on it
            // when ready.
            Glide.with(mContext).
                    load(Info.getBorrowTypeImg()).into(new ViewTarget<ImageView, GlideDrawable>(holder.item_protype_icon) {
                @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    holder.item_protype_icon.setImageDrawable(resource);
                }
        });
        }

        // The title is set even when the activity branch has hidden the name view.
        holder.item_pro_name.setText(Info.getTitle());
        // A percent sign is appended, so a rate of 8.5 is shown as 8.5%.
        holder.item_rate.setRate(Info.getBorrowRate()+"%");
        // The period gets the suffix 个月 appended, so a period of 12 is shown as 12个月.
        holder.item_qixian.setText(Info.getBorrowPeriod()+"个月");
        // The amount is passed through ToolUtils.numToWan before it is shown.
        holder.item_needamount.setText(ToolUtils.numToWan(Info.getNeedAmount()));
        holder.item_news.setText(Info.getDiyaRemark());
        // Status is compared as the string 1: a match gives an enabled button on the normal
        // background, and any other value gives a disabled grey one. Here the 10 of bottom padding
        // is raw pixels and is not converted from dp.
        if(Info.getStatus().equals("1")){
            holder.item_commit_btn.setBackgroundResource(R.mipmap.f_mid_btn);
            holder.item_commit_btn.setEnabled(true);
            holder.item_commit_btn.setPadding(0,0,0,10);
        }else {
            holder.item_commit_btn.setBackgroundResource(R.mipmap.f_mid_gray_btn);
            holder.item_commit_btn.setEnabled(false);
            holder.item_commit_btn.setPadding(0,0,0,0);
        }
        // The button text comes from the product status description whatever the status is.
        holder. item_commit_btn.setText(Info. getProductStatusDes());

        List<FProListInfo.TagListBean> headListBeens = Info.getTagList();
        // When the tag list is null, the three labels keep the visibility and text left over from
        // the recycled row.
        if( headListBeens!=null){
            // The size picks how many labels show, filled in order: for size 1, only label 1 is
            // visible. A size above 3 matches no case and leaves the visibilities unchanged.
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
            // Only indexes 0 to 2 are written, so tags from index 3 onward are ignored.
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
        // shows.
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
         * Receives the FProListInfo of the clicked row.
         */
        public void onclick(FProListInfo proListInfo);
    }
    /**
     * Stays null until setOnItemClickListener is called, and every row click goes through it.
     */
    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener ){
        this.onItemClickListener = onItemClickListener;
    }
}
