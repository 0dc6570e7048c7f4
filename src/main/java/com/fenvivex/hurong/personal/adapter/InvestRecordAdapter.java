/*
 * Binds investment records (InvestRecordInfo) into list rows, each filled from one record and
 * sized to a quarter of the screen height. Records are appended with addItemLast or replaced with
 * addItemTop, and neither method refreshes the view, so the caller must call notifyDataSetChanged
 * afterwards. Tapping a row passes the record's bid id to the listener set through setOnItemClick.
 * Tapping the contract text posts that bid id to Trade/GetContractUrlAndTitle and, when the reply
 * has status 1, opens WebViewActivity with the returned title and url.
 */
package com.fenvivex.hurong.personal.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.WebViewActivity;
import com.fenvivex.hurong.bean.InvestRecordInfo;
import com.fenvivex.hurong.utils.ToolUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class InvestRecordAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Backing list: its order is the row order and its size is what getCount reports.
     */
    private LinkedList<InvestRecordInfo> mirInfos = new LinkedList<>();
    private int id;

    /**
     * Optional; while it is null, row taps do nothing.
     */
    private OnItemCLick clicklistener;

    public InvestRecordAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return mirInfos.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; getView reads mirInfos directly by position, so binding
        // does not depend on this method.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Appends after the existing rows, for example for a further page; the list view only shows
     * them after notifyDataSetChanged.
     */
    public void addItemLast(List<InvestRecordInfo> irInfos) {
        mirInfos.addAll(irInfos);
    }

    /**
     * Despite the name, this replaces the contents: it clears first, so rows loaded earlier are
     * dropped.
     */
    public void addItemTop(List<InvestRecordInfo> irInfos) {
        mirInfos.clear();
        mirInfos.addAll(irInfos);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // position must lie in 0..getCount()-1. LinkedList.get walks the nodes, so the lookup
        // costs more for higher positions.
        final InvestRecordInfo InvestRecord = mirInfos.get(position);
        InvestRecordAdapter.ViewHolder holder;
        // Views are looked up only when a row is newly inflated; a recycled row brings its holder
        // back through its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            // With a null parent the layout root's own size is not applied, which is why the row
            // params are set explicitly further down.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.plan_item, null);
            holder.plan_item_name_tv = (TextView) convertView.findViewById(R.id.plan_item_name_tv);
            holder.plan_item_nianhualv_tv = (TextView) convertView.findViewById(R.id.plan_item_nianhualv_tv);
            holder.plan_item_chiyou_tv = (TextView) convertView.findViewById(R.id.plan_item_chiyou_tv);
            holder.plan_item_chiyouNumber_tv = (TextView) convertView.findViewById(R.id.plan_item_chiyouNumber_tv);
            holder.plan_item_starttime_tv = (TextView) convertView.findViewById(R.id.plan_item_starttime_tv);
            holder.suixinmai_item_contract_tv = (TextView) convertView.findViewById(R.id.suixinmai_item_contract_tv);
            holder.plan_item_bidamount_tv = (TextView) convertView.findViewById(R.id.plan_item_bidamount_tv);
            holder.plan_item_ingamount_tv = (TextView) convertView.findViewById(R.id.plan_item_ingamount_tv);
            holder.plan_item_zhuangtai_tv = (TextView) convertView.findViewById(R.id.plan_item_zhuangtai_tv);
            holder.plan_item_endtime_tv = (TextView) convertView.findViewById(R.id.plan_item_endtime_tv);
            convertView.setTag(holder);
        } else {
            holder = (InvestRecordAdapter.ViewHolder) convertView.getTag();
        }

        // Every visible field is set on each bind, because a recycled view still shows the
        // previous record's values.
        holder.plan_item_name_tv.setText(InvestRecord.getTitle());
        // For example, a rate of 8.5 is shown as "8.5%".
        holder.plan_item_nianhualv_tv.setText(InvestRecord.getBorrowRate() + "%");
        holder.plan_item_chiyouNumber_tv.setText(InvestRecord.getAmount() + "");
        holder.plan_item_starttime_tv.setText(InvestRecord.getCreateTime() + "加入");

        // Html.fromHtml gives the label, slash and unit one colour and the two amounts another.
        // For example, bid 100 and ing 50 show the label, then "100/50", then the unit.
        holder.plan_item_bidamount_tv.setText(Html.fromHtml("<font color=\"#999999\">转让:</font><font color=\"#fb2021\">" + InvestRecord.getTransferBidAmount() + "</font><font color=\"#999999\">/</font><font color=\"#fb2021\">" + InvestRecord.getTransferIngAmount() + "</font><font color=\"#999999\">元</font>"));
        holder.plan_item_zhuangtai_tv.setText(InvestRecord.getProductStatusDes());
        // An empty end time clears the text explicitly so a recycled row does not keep another
        // record's date. Any other value is shown with a fixed suffix.
        if (InvestRecord.getEndTime().equals("")) {
            holder.plan_item_endtime_tv.setText("");
        } else {
            holder.plan_item_endtime_tv.setText(InvestRecord.getEndTime() + "到期");
        }
        // A fresh listener is attached on every bind so that it captures this position's record,
        // not the record the recycled view first showed.
        holder.suixinmai_item_contract_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gethetong(InvestRecord.getBidId());
            }
        });

        // The height uses integer division: a 1920 px screen gives rows of 480 px.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ToolUtils.getScreenHeight(mContext) / 4);
        convertView.setLayoutParams(params);
        // Replaced on every bind for the same reason as the contract listener. The null check runs
        // at tap time, so a listener set later still takes effect.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (clicklistener != null){
                   clicklistener.click(InvestRecord.getBidId());
               }

            }
        });
        return convertView;
    }

    /**
     * Sends the bid id with fixed Code, fromplat and skno values. The reply is handled
     * asynchronously in the callback below.
     */
    private void gethetong(int bid) {
        Map<String, String> params = new HashMap<>();
        params.put("bid", bid+"");
        params.put("Code", "loan");
        params.put("fromplat", "android");
        params.put("skno", "android");
        OkHttpUtils
                .post()
                .url(ToolUtils.getApiUrl(mContext) + "Trade/GetContractUrlAndTitle")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    // On a failed request nothing is shown and no page is opened.
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only status 1 leads to navigation. Another status ends with no
                            // effect, and a reply missing status, data, title or url ends in the
                            // JSONException branch.
                            int status = jsonObject.getInt("status");
                            if (status == 1) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                Intent intent = new Intent(mContext, WebViewActivity.class);
                                // Only the title and url carry data. The other keys are sent as
                                // empty strings, with PAGETYPE set to a fixed value.
                                Bundle b = new Bundle();
                                b.putString("WEB_TITLE", data.getString("title"));
                                b.putString("WEB_PRONAME", "");
                                b.putString("WEB_BORROWID", "");
                                b.putString("WEB_DETAILSURL", data.getString("url"));
                                b.putString("NEEDAMOUNT", "");
                                b.putString("WEB_RATE", "");
                                b.putString("WEB_DATE", "");
                                b.putString("WEB_PROTYPE", "");
                                b.putString("WEB_PROSTATE", "");
                                b.putString("PAGETYPE", "discover");
                                intent.putExtras(b);
                                mContext.startActivity(intent);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Caches one row's views; it is stored as the row view's tag.
     */
    class ViewHolder {
        TextView plan_item_name_tv;
        TextView plan_item_nianhualv_tv;
        TextView plan_item_chiyou_tv;
        TextView plan_item_chiyouNumber_tv;
        TextView plan_item_starttime_tv;
        TextView suixinmai_item_contract_tv;
        TextView plan_item_bidamount_tv;
        TextView plan_item_ingamount_tv;
        TextView plan_item_zhuangtai_tv;
        TextView plan_item_endtime_tv;
    }

    public void setOnItemClick(OnItemCLick c){
        this.clicklistener = c;
    }

    /**
     * Receives the bid id of the tapped row.
     */
    public interface OnItemCLick{
        void click(int bidid);
    }
}
