/*
 * List adapter for recharge or withdrawal records. It keeps records in a linked list that callers
 * replace or extend, and renders each row with a status icon and title, the amount and the
 * creation time. The type given at construction only changes the wording of row titles. Neither
 * add method calls notifyDataSetChanged itself.
 */
package com.fenvivex.hurong.HRPresenter.MyCenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.bean.CZTXInfo;
import com.fenvivex.hurong.myview.MoneyTextView;
import com.fenvivex.hurong.utils.ToolUtils;

import java.util.LinkedList;
import java.util.List;

public class CZTXjiluAdapter extends BaseAdapter {
    private Context mContext;
    private int mType = 1; //1表示充值记录  非1 表示提现记录
    private List<CZTXInfo> mcztxInfos;

    public CZTXjiluAdapter(Context mContext, int type) {
        this.mContext = mContext;
        this.mType = type;
        mcztxInfos = new LinkedList<>();
    }

    /**
     * Appends after the records already held, so pages loaded one after another accumulate in
     * order.
     */
    public void addItemLast(List<CZTXInfo> cztxInfos) {
        this.mcztxInfos.addAll(cztxInfos);

    }

    /**
     * Clears first, so afterwards the adapter holds exactly the given records.
     */
    public void addItemTop(List<CZTXInfo> cztxInfos) {
        this.mcztxInfos.clear();
        this.mcztxInfos.addAll(cztxInfos);
    }

    @Override
    public int getCount() {
        return mcztxInfos.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Caches a row's child views in the row's tag so that recycled rows skip the findViewById
     * lookups.
     */
    class ViewHolder {
        ImageView item_icon;
        TextView item_title;
        MoneyTextView item_money;
        TextView item_time;
        View item_spilt;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // i is expected to lie within getCount, since the record is read before any view work.
        final CZTXInfo cztxInfo = mcztxInfos.get(i);
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.f_item_tixiandetails, null);
            holder.item_icon = (ImageView) view.findViewById(R.id.item_icon);
            holder.item_title = (TextView) view.findViewById(R.id.item_title);
            holder.item_money = (MoneyTextView) view.findViewById(R.id.item_money);
            holder.item_time = (TextView) view.findViewById(R.id.item_time);
            holder.item_spilt = view.findViewById(R.id.item_spilt);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Status codes map as follows: 0 and 3 mean in progress, 1 means success and 2 means
        // failure. Any other code falls back to the in-progress icon and title.
        if (cztxInfo.getStatus() == 0 || cztxInfo.getStatus() == 3) {
            holder.item_icon.setImageResource(R.mipmap.f_tixian_jinxing);
            if (mType == 1) {
                holder.item_title.setText("充值进行中");
            } else {
                holder.item_title.setText("提现进行中");
            }
        } else if (cztxInfo.getStatus() == 1) {
            holder.item_icon.setImageResource(R.mipmap.f_tixian_suc);
            if (mType == 1) {
                holder.item_title.setText("充值成功");
            } else {
                holder.item_title.setText("提现成功");
            }
        } else if (cztxInfo.getStatus() == 2) {
            holder.item_icon.setImageResource(R.mipmap.f_tixian_fail);
            if (mType == 1) {
                holder.item_title.setText("充值失败");
            } else {
                holder.item_title.setText("提现失败");
            }
        } else {
            holder.item_icon.setImageResource(R.mipmap.f_tixian_jinxing);
            if (mType == 1) {
                holder.item_title.setText("充值进行中");
            } else {
                holder.item_title.setText("提现进行中");
            }
        }
        holder.item_money.setMoneytext(cztxInfo.getInOutAmount());
        holder.item_time.setText(cztxInfo.getCreateTime());
        //设置item高度
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ToolUtils.dipToPx(mContext, 71));
        view.setLayoutParams(params);
        return view;
    }
}
