/*
 * Lists the matched loan entries supplied at construction, each row showing a title and a matching
 * amount. Pressing a row's contract text posts the entry's bid id with Code "loan" to
 * Trade/GetContractUrlAndTitle. On a status of 1 the response opens WebViewActivity at the
 * returned url. Rows are a twentieth of the screen height.
 */
package com.fenvivex.hurong.personal.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.WebViewActivity;
import com.fenvivex.hurong.bean.GetFreeBuyMatchListInfo;
import com.fenvivex.hurong.utils.ToolUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class PiPeiAdapter extends BaseAdapter {

    private Context mContext;
    private List<GetFreeBuyMatchListInfo> mgfmlInfos;
    /**
     * Reassigned to each row's bid id during getView, so it holds the last bound row's value. The
     * touch handler reads the id from its own captured entry instead.
     */
    private String id;

    /**
     * Keeps the caller's list reference. getCount reads its size directly, so a non-null list must
     * be passed.
     */
    public PiPeiAdapter(Context context, List<GetFreeBuyMatchListInfo> gfmlInfos) {
        mgfmlInfos = gfmlInfos;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mgfmlInfos.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        final GetFreeBuyMatchListInfo Info = mgfmlInfos.get(i);
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(
                    R.layout.planlist_item, null);
            holder.planlist_item_name_tv = (TextView) view
                    .findViewById(R.id.planlist_item_name_tv);
            holder.planlist_item_chiyouNumber_tv = (TextView) view
                    .findViewById(R.id.planlist_item_chiyouNumber_tv);
            // The contract text is found under the pipei_hetong id.
            holder.planlist_item_bargain_tv = (TextView) view.findViewById(R.id.pipei_hetong);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.planlist_item_name_tv.setText(Info.getTitle());
        holder.planlist_item_chiyouNumber_tv.setText(Info.getMatchingAmount() + "");
        id = Info.getBidID();
        // The request fires on ACTION_DOWN, as soon as the finger touches. Returning true consumes
        // every event of the gesture, so the request goes out once per press and the text's own
        // click handling never runs.
        holder.planlist_item_bargain_tv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    gethetong(Info.getBidID());
                }
                return true;
            }
        });
        // Row height is a twentieth of ToolUtils.getScreenHeight. For a value of 1920, each row is
        // 96 tall.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                ToolUtils.getScreenHeight(mContext) / 20);
        view.setLayoutParams(params);
        return view;
    }

    /**
     * Builds the same request and opens the same page as MyZhuanRangAdapter.gethetong. Here the
     * bid id is already a String and Code is "loan".
     */
    private void gethetong(String bidId) {
        Map<String, String> params = new HashMap<>();
        params.put("bid", bidId);
        params.put("Code", "loan");
        params.put("fromplat", "android");
        params.put("skno", "android");
        OkHttpUtils.post()
                .url(ToolUtils.getApiUrl(mContext) + "Trade/GetContractUrlAndTitle")
                .params(params)
                .build().execute(new StringCallback() {
            // A failed request is dropped, and the user sees nothing.
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Any status other than 1 ends without opening a page. If a key is missing,
                    // the JSONException is printed and nothing opens.
                    if (jsonObject.getInt("status") == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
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

    class ViewHolder {
        TextView planlist_item_name_tv, planlist_item_chiyouNumber_tv, planlist_item_bargain_tv;
    }
}
