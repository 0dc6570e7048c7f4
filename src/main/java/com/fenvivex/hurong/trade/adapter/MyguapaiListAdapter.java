/*
 * Backs the list of a user's transfers. Callers replace or append MyguapaiListInfo rows and then
 * notify the list. getView binds each row to a recycled detail_item view showing the borrow code,
 * publish time, amounts, a computed total and a status label. Status 2 shows the
 * detail_item_chexiao_btn view, while 3 and 4 hide it. Pressing that view forwards the row's bid,
 * transfer borrow id and title to the OnItemCLickListener. Each row takes a third of the screen
 * height.
 */
package com.fenvivex.hurong.trade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.bean.MyguapaiListInfo;
import com.fenvivex.hurong.tools.FlippingLoadingDialog;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.ToolUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * 转让中的适配器
 */
public class MyguapaiListAdapter extends BaseAdapter {

    /**
     * Rows in display order, filled only through addItemTop and addItemLast.
     */
    private LinkedList<MyguapaiListInfo> mMyglInfos = new LinkedList<>();
    private Context mContext;
    private int touzi_id;
    private int zhuanrang_id;
    private String zr_zonge;
    private String fuwufei;
    private String zr_benjin;
    private String cx_benjin;
    private FlippingLoadingDialog mdialog ;
    private OnItemCLickListener clickListener ;
    public MyguapaiListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return mMyglInfos.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the row's data.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Appends without notifying; the caller must call notifyDataSetChanged.
     */
    public void addItemLast(List<MyguapaiListInfo> MyglInfos) {
        mMyglInfos.addAll(MyglInfos);
    }

    /**
     * Clears and then copies the elements, so the adapter keeps its own list of the caller's row
     * objects.
     */
    public void addItemTop(List<MyguapaiListInfo> MyglInfos) {
        mMyglInfos.clear();
        mMyglInfos.addAll(MyglInfos);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        mdialog = new FlippingLoadingDialog(mContext, "请稍后");
        ViewHolder holder;
        // Captured as final so the touch listener below reports this row's ids and title.
        final MyguapaiListInfo myInfo = mMyglInfos.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.detail_item, null);
            holder.detail_item_title_tv = (TextView) convertView
                    .findViewById(R.id.detail_item_title_tv);
            holder.detail_item_day_tv = (TextView) convertView
                    .findViewById(R.id.detail_item_day_tv);
            holder.detail_item_principal_tv = (TextView) convertView
                    .findViewById(R.id.detail_item_principal_tv);
            holder.detail_item_hike_tv = (TextView) convertView
                    .findViewById(R.id.detail_item_hike_tv);
            holder.  detail_item_zhuan_principal_tv = (TextView) convertView
                    .findViewById(R.id.  detail_item_zhuan_principal_tv);
            holder.detail_item_amount = (TextView) convertView
                    .findViewById(R.id.detail_item_amount);
            holder.detail_item_zhuarang_tv = (TextView) convertView
                    .findViewById(R.id.detail_item_zhuarang_tv);
            holder.detail_item_chexiao_btn = (TextView) convertView
                    .findViewById(R.id.detail_item_chexiao_btn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.detail_item_title_tv.setText(myInfo.getBorrowCode());
        holder.detail_item_day_tv.setText(myInfo.getPublishTime());
        holder.detail_item_principal_tv.setText(myInfo.getAmount()+"");
        // The total is amount plus transferAddAmount as doubles, shown in Double's text form:
        // "1000" and "50" give "1050.0". A non-numeric value throws NumberFormatException.
        String zongjia =  (Double.parseDouble(myInfo.getAmount()) + Double.parseDouble(myInfo.getTransferAddAmount()))+"";
      holder.detail_item_hike_tv.setText(zongjia);
        holder.detail_item_amount.setText(myInfo.getBidTotalAmount());
        holder.  detail_item_zhuan_principal_tv.setText(myInfo.getBidAmount()+"");
        // touzi_id and zhuanrang_id hold the ids of the most recently bound row only;
        // Integer.parseInt throws on non-numeric ids.
        touzi_id = Integer.parseInt(myInfo.getBid());
        LogUtils.i("SSY","touzi_id"+touzi_id);
        zhuanrang_id = Integer.parseInt(myInfo.getTransferBorrowId());
        int mtransferStatus = Integer.parseInt(myInfo.getTransferStatus());
        // A status other than 2, 3 or 4 sets neither the label nor the button, so a recycled view
        // keeps what its previous row showed.
        switch (mtransferStatus){
            case 2:
                holder.detail_item_zhuarang_tv.setText("转让中");
                holder.detail_item_chexiao_btn.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.detail_item_zhuarang_tv.setText("已完成");
                holder.detail_item_chexiao_btn.setVisibility(View.GONE);
                break;
            case 4:
                holder.detail_item_zhuarang_tv.setText("已撤销");
                holder.detail_item_chexiao_btn.setVisibility(View.GONE);
                break;
        }


        // The action fires on ACTION_DOWN, so it runs on press rather than on release. Returning
        // true consumes every touch event on the view.
        holder.detail_item_chexiao_btn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction()==MotionEvent.ACTION_DOWN){
                    // Presses are ignored until setOnItemClickListener has been called.
                    if (clickListener!=null){
                        clickListener.click(myInfo.getBid(),myInfo.getTransferBorrowId(),myInfo.getTitle());
                    }
                }
                return true;
            }
        });

        // Row height is screen height divided by 3, for example 1920 / 3 = 640 pixels.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ToolUtils.getScreenHeight(mContext) / 3);
        convertView.setLayoutParams(params);

        return convertView;
    }

    public void setOnItemClickListener(OnItemCLickListener listener) {

        this.clickListener = listener;
    }


    /**
     * Receives the row's bid, its transfer borrow id and its title, all as the strings stored in
     * MyguapaiListInfo.
     */
    public interface OnItemCLickListener{
       void click(String bib,String zhuanranbid,String title);
    }



    class ViewHolder {
        TextView detail_item_title_tv, detail_item_day_tv,
                detail_item_principal_tv, detail_item_hike_tv,
                 detail_item_zhuan_principal_tv, detail_item_amount,
                detail_item_zhuarang_tv;
        TextView detail_item_chexiao_btn;
    }
}
