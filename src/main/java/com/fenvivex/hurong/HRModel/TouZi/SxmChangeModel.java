/*
 * Fetches rate data from the FreeBuy/GetNewFreeBuyChange endpoint and hands it to an
 * OnLoadSxmChangeListener. getData posts an empty form asynchronously. Transport errors go to
 * onFailure with the exception. A reply is accepted only when its integer "status" is 1, and then
 * its "data" object is mapped by Gson onto a RateInfo.
 */
package com.fenvivex.hurong.HRModel.TouZi;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvivex.hurong.HRModel.TouZi.ModelInterFace.ISxmChangeModel;
import com.fenvivex.hurong.bean.RateInfo;
import com.fenvivex.hurong.utils.MyPostFormBuilder;
import com.fenvivex.hurong.utils.ToolUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SxmChangeModel implements ISxmChangeModel {

    /**
     * Context used by the request builder and the URL helper; it is held for the whole life of the
     * model.
     */
    private Context mContext;

    public SxmChangeModel(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void getData(final OnLoadSxmChangeListener onLoadSxmChangeListener) {
        // This endpoint takes no form fields, so the map stays empty.
        Map<String, String> params = new HashMap<>();

        new MyPostFormBuilder(mContext).params(params).url(ToolUtils.getFullApiUrl(mContext, "FreeBuy/GetNewFreeBuyChange")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onLoadSxmChangeListener.onFailure("接口异常FreeBuy/GetNewFreeBuyChange", e);
            }

            @Override
            public void onResponse(String response, int id) {
                final Gson gson = new Gson();
                JSONObject json;
                try {
                    json = new JSONObject(response);
                    // "status" and "detail" are both read before the branch. A reply that lacks
                    // either one throws JSONException and is reported as a parse failure, even if
                    // "data" is present.
                    int status = json.getInt("status");
                    String detail = json.getString("detail");
                    if (status == 1) {
                        JSONObject data = json.getJSONObject("data");
                        RateInfo rateInfo = gson.fromJson(data.toString(), new TypeToken<RateInfo>() {
                        }.getType());
                        onLoadSxmChangeListener.onSuccess(rateInfo);
                    } else {
                        // Any status other than 1 passes the server's "detail" text on with a null
                        // exception.
                        onLoadSxmChangeListener.onFailure(detail, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onLoadSxmChangeListener.onFailure("解析异常FreeBuy/GetNewFreeBuyChange", e);
                }
            }
        });
    }

    public interface OnLoadSxmChangeListener {
        void onSuccess(RateInfo rateInfo);

        void onFailure(String msg, Exception e);
    }
}
