/*
 * Reads the user's usable balance and places a purchase on the FreeBuy endpoint. Each method posts
 * the secretId and its parameters through MyPostFormBuilder to a path resolved by
 * ToolUtils.getFullApiUrl. For a purchase, status 1 yields resultUrl and bid and any other status
 * yields the server detail. Transport errors and JSONException become onFailure with a fixed
 * message.
 */
package com.fenvivex.hurong.HRModel.TouZi;

import android.content.Context;

import com.fenvivex.hurong.HRModel.TouZi.ModelInterFace.ISxmBuyModel;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.MyPostFormBuilder;
import com.fenvivex.hurong.utils.ToolUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SxmBuyModel implements ISxmBuyModel {
    /**
     * Context from the constructor, used for the secretId and for endpoint resolution.
     */
    private Context mContext;

    public SxmBuyModel(Context context) {
        mContext = context;
    }

    @Override
    public void getUserAmount(final OnUserAmountLoadListener onUserAmountLoadListener) {
        Map<String, String> params = new HashMap<>();
        params.put("secretId", ToolUtils.getSecretId(mContext));
        new MyPostFormBuilder(mContext).url(ToolUtils.getFullApiUrl(mContext, "Trade/GetMyAsset"))
                .params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onUserAmountLoadListener.onFailure("接口异常", e);
            }

            @Override
            public void onResponse(String response, int id) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    int state = jsonObject.getInt("status");
                    if (state == 1) {
                        JSONArray data = jsonObject.getJSONArray("data");
                        if (data.length() > 0) {
                            JSONObject userasset = data.getJSONObject(0);
                            // getString turns a numeric balance into text, so 2000 arrives as
                            // "2000".
                            String usableAmount = userasset.getString("xwusableAmount") + "";
                            onUserAmountLoadListener.onSuccess(usableAmount);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onUserAmountLoadListener.onFailure("解析异常", e);
                }
            }
        });
    }

    @Override
    public void buySxm(String money, String rateID, String prizeID, final OnSxmBuyLoadListener onSxmBuyLoadListener) {
        Map<String, String> params = new HashMap<>();
        params.put("secretId", ToolUtils.getSecretId(mContext));
        params.put("amount", money);
        params.put("rateID", rateID);
        params.put("prizeID", prizeID);
        new MyPostFormBuilder(mContext).url(ToolUtils.getFullApiUrl(mContext, "FreeBuy/FreeBuyDo"))
                .params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onSxmBuyLoadListener.onFailure("接口异常", e);
            }

            @Override
            public void onResponse(String response, int id) {
                JSONObject json = null;
                try {
                    json = new JSONObject(response);
                    int status = json.getInt("status");
                    // detail is required even on success, so a status 1 reply without it becomes a
                    // parse failure.
                    String detail = json.getString("detail");
                    if (status == 1) {
                        JSONObject data = json.getJSONObject("data");
                        String url = data.getString("resultUrl");
                        String bid = data.getString("bid");
                        // Logs the returned resultUrl before handing it and bid to the listener.
                        LogUtils.i("buySxm" + url);
                        onSxmBuyLoadListener.onSuccess(url, bid);
                    } else {
                        onSxmBuyLoadListener.onFailure(detail, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onSxmBuyLoadListener.onFailure("解析失败", e);
                }
            }
        });
    }

    /**
     * onFailure gets a null Exception for a server refusal, and the caught exception for transport
     * or parse errors.
     */
    public interface OnSxmBuyLoadListener {
        void onSuccess(String url, String bid);

        void onFailure(String detail, Exception e);
    }

    /**
     * Carries one balance string and has no not-logged-in callback, unlike
     * PropertyBuyModel.OnLoadUserAmount.
     */
    public interface OnUserAmountLoadListener {
        void onSuccess(String usableAmount);

        void onFailure(String detail, Exception e);
    }
}
