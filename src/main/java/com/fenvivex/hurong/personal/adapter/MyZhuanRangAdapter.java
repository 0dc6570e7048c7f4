/*
 * Shows a pageable list of investment records. Each row has a title, rate, amount, join date, a
 * coloured pair of transfer amounts, a status and an end date. Callers fill the LinkedList through
 * addItemTop, which replaces its contents, or addItemLast, which appends. Tapping the contract
 * text posts the record's bid id to Trade/GetContractUrlAndTitle and, on a status of 1, opens
 * WebViewActivity at the returned url. Tapping elsewhere on the row passes the bid id to the
 * listener registered through setOnItemClick.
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

public class MyZhuanRangAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Created empty and never reassigned, so getCount is 0 until data arrives, never a null
     * dereference.
     */
    private LinkedList<InvestRecordInfo> mirInfos = new LinkedList<>();
    private OnItemCLick clicklistener;

    public MyZhuanRangAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return mirInfos.size();
    }

    @Override
    public Object getItem(int i) {
        return mirInfos.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Appends the next page after the existing rows. Neither add method notifies the view, so the
     * caller has to trigger the redraw.
     */
    public void addItemLast(List<InvestRecordInfo> irInfos) {
        mirInfos.addAll(irInfos);
    }

    /**
     * Clears and refills the same list in place, so earlier pages are dropped.
     */
    public void addItemTop(List<InvestRecordInfo> irInfos) {
        mirInfos.clear();
        mirInfos.addAll(irInfos);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        final InvestRecordInfo InvestRecord = mirInfos.get(i);
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.plan_item,
                    null);
            holder.plan_item_name_tv = (TextView) view
                    .findViewById(R.id.plan_item_name_tv);
            holder.plan_item_nianhualv_tv = (TextView) view
                    .findViewById(R.id.plan_item_nianhualv_tv);
            holder.plan_item_chiyou_tv = (TextView) view
                    .findViewById(R.id.plan_item_chiyou_tv);
            holder.plan_item_chiyouNumber_tv = (TextView) view
                    .findViewById(R.id.plan_item_chiyouNumber_tv);
            holder.plan_item_starttime_tv = (TextView) view
                    .findViewById(R.id.plan_item_starttime_tv);
            holder.suixinmai_item_contract_tv = (TextView) view
                    .findViewById(R.id.suixinmai_item_contract_tv);
            holder.plan_item_bidamount_tv = (TextView) view
                    .findViewById(R.id.plan_item_bidamount_tv);
            holder.plan_item_ingamount_tv = (TextView) view
                    .findViewById(R.id.plan_item_ingamount_tv);
            holder.plan_item_zhuangtai_tv = (TextView) view
                    .findViewById(R.id.plan_item_zhuangtai_tv);
            holder.plan_item_endtime_tv = (TextView) view
                    .findViewById(R.id.plan_item_endtime_tv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.plan_item_name_tv.setText(InvestRecord.getTitle());
        holder.plan_item_nianhualv_tv.setText(InvestRecord.getBorrowRate()
                + "%");
        holder.plan_item_chiyouNumber_tv.setText(InvestRecord.getAmount() + "");
        holder.plan_item_starttime_tv.setText(InvestRecord.getCreateTime()
                + "加入");
        // Built as HTML so that the label and the amounts get different colours. For a bid amount
        // of 1000 and an ongoing amount of 500 it reads 转让:1000/500元, with the two numbers in
        // #fb2021 and the rest in #999999.
        String amount = "<font color=\"#999999\">转让:</font><font color=\"#fb2021\">"
                + InvestRecord.getTransferBidAmount()
                + "</font>"
                + "<font color=\"#999999\">/</font>"
                + "<font color=\"#fb2021\">"
                + InvestRecord.getTransferIngAmount()
                + "</font><font color=\"#999999\">元</font>";
        holder.plan_item_bidamount_tv.setText(Html.fromHtml(amount));
        holder.plan_item_zhuangtai_tv.setText(InvestRecord
                .getProductStatusDes());
        // An empty end time clears the text explicitly, because a recycled row may still hold the
        // previous record's date.
        if (InvestRecord.getEndTime().equals("")) {
            holder.plan_item_endtime_tv.setText("");
        } else {
            holder.plan_item_endtime_tv.setText(InvestRecord.getEndTime()
                    + "到期");
        }
        // Rebinding the listener on every bind ties the contract tap to this row's bid id, not to
        // the record a recycled view showed before.
        holder.suixinmai_item_contract_tv
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        gethetong(InvestRecord.getBidId());
                    }
                });
        // Row height is a quarter of ToolUtils.getScreenHeight. For a value of 1920, each row is
        // 480 tall.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                ToolUtils.getScreenHeight(mContext) / 4);
        view.setLayoutParams(params);
        // Row taps are forwarded only when a listener has been set, and the listener receives the
        // bid id.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clicklistener != null) {
                    clicklistener.click(InvestRecord.getBidId());
                }
            }
        });
        return view;
    }

    /**
     * Requests the contract for a transfer with this bid id. Code "transfer" sets it apart from
     * the "loan" code that PiPeiAdapter sends to the same endpoint.
     */
    private void gethetong(int id) {
        Map<String, String> params = new HashMap<>();
        params.put("bid", id + "");
        params.put("Code", "transfer");
        params.put("fromplat", "android");
        params.put("skno", "android");
        OkHttpUtils.post()
                .url(ToolUtils.getApiUrl(mContext) + "Trade/GetContractUrlAndTitle")
                .params(params)
                .build().execute(new StringCallback() {
            // When the request fails, nothing is shown and no page opens.
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only status 1 opens the page, and any other status ends silently. If data,
                    // title or url is missing, a JSONException is thrown and printed, and nothing
                    // opens.
                    if (jsonObject.getInt("status") == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        // WebViewActivity receives the contract title and url. The remaining
                        // extras are empty strings, and PAGETYPE is set to discover.
                        Intent intent = new Intent(mContext, WebViewActivity.class);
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

    public void setOnItemClick(OnItemCLick clicklistener) {
        this.clicklistener = clicklistener;
    }

    /**
     * Row-tap callback that receives the tapped record's bid id.
     */
    public interface OnItemCLick {
        void click(int bid);
    }


    class ViewHolder {
        TextView plan_item_name_tv, plan_item_nianhualv_tv, plan_item_chiyou_tv,
                plan_item_chiyouNumber_tv, plan_item_starttime_tv, suixinmai_item_contract_tv,
                plan_item_bidamount_tv, plan_item_ingamount_tv, plan_item_zhuangtai_tv,
                plan_item_endtime_tv;
    }
}
