/*
 * Loads two kinds of user coupon totals, mapped to DiYongInfo and JiaXiInfo, from Trade endpoints
 * whose URL is built by appending the path to ToolUtils.getApiUrl. Each method posts the secretId
 * and a status filter, and getDyqData also sends a type filter. The "status" and "code" fields of
 * the reply choose among three outcomes: status 1 maps the "data" array with Gson and calls
 * onSuccess, status 0 with code 1001 calls onNoLogin, and anything else passes "detail" to
 * onFailure.
 */
package com.fenvivex.hurong.HRModel.TouZi;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.fenvivex.hurong.HRModel.TouZi.ModelInterFace.IUseRateModel;
import com.fenvivex.hurong.bean.DiYongInfo;
import com.fenvivex.hurong.bean.JiaXiInfo;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.MyPostFormBuilder;
import com.fenvivex.hurong.utils.ToolUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UseRateModel implements IUseRateModel {
    private Context mContext;

    public UseRateModel(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * status and type are sent as decimal strings (status 2 and type 1 become "2" and "1") and are
     * passed on without checks.
     */
    @Override
    public void getDyqData(int status, int type, final OnLoadDyqDataListener onLoadDataListener) {
        Map<String, String> params = new HashMap<>();
        params.put("secretId", ToolUtils.getSecretId(mContext));
        params.put("status", status + "");
        params.put("type", type + "");

        ((PostFormBuilder) new MyPostFormBuilder(mContext).url(ToolUtils.getApiUrl(mContext) + "Trade/GetUserPreferentialTotal")).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onLoadDataListener.onFailure("接口异常Trade/GetUserPreferentialTotal", e);
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response);

                    // All three envelope fields are read first. A reply without "code" throws
                    // JSONException and lands in the parse-failure branch even when status is 1.
                    int state = jsonObject.getInt("status");
                    String details = jsonObject.getString("detail");
                    int code = jsonObject.getInt("code");
                    List<DiYongInfo> useDiyongInfos;
                    // Example: status 0 with code 1001 calls onNoLogin. Status 0 with code 1002,
                    // or status 2 with any code, calls onFailure with detail.
                    if (state == 1) {
                        JSONArray data = jsonObject.getJSONArray("data");
                        useDiyongInfos = gson.fromJson(data.toString(),
                                new TypeToken<List<DiYongInfo>>() {
                                }.getType());
                        onLoadDataListener.onSuccess(useDiyongInfos);
                    } else if (state == 0) {
                        // code 1001: user is not logged in
                        if (code == 1001) {
                            onLoadDataListener.onNoLogin();
                        } else {
                            onLoadDataListener.onFailure(details, null);
                        }
                    } else {
                        onLoadDataListener.onFailure(details, null);
                    }
                } catch (JSONException | JsonParseException e) {
                    e.printStackTrace();
                    onLoadDataListener.onFailure("解析处理异常Trade/GetUserPreferentialTotal", e);
                }

            }
        });
    }

    /**
     * Same flow as getDyqData, but against Trade/GetMyRateListTotal, with no type filter, and with
     * the raw response logged first.
     */
    @Override
    public void getJxqData(int status, final OnLoadJxqDataListener onLoadJxqDataListener) {
        Map<String, String> params = new HashMap<>();
        params.put("secretId", ToolUtils.getSecretId(mContext));
        params.put("status", status + "");
        ((PostFormBuilder) new MyPostFormBuilder(mContext).url(ToolUtils.getApiUrl(mContext) + "Trade/GetMyRateListTotal")).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onLoadJxqDataListener.onFailure("接口异常Trade/GetMyRateListTotal", e);
            }

            @Override
            public void onResponse(String response, int id) {

                LogUtils.i("Trade/GetMyRateListTotal   res=" + response);
                Gson gson = new Gson();
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response);

                    int state = jsonObject.getInt("status");
                    String detail = jsonObject.getString("detail");
                    int code = jsonObject.getInt("code");
                    List<JiaXiInfo> useRateInfos;
                    if (state == 1) {
                        JSONArray data = jsonObject.getJSONArray("data");
                        useRateInfos = gson.fromJson(data.toString(),
                                new TypeToken<List<JiaXiInfo>>() {
                                }.getType());
                        onLoadJxqDataListener.onSuccess(useRateInfos);
                    } else if (state == 0) {
                        if (code == 1001) {
                            onLoadJxqDataListener.onNoLogin();
                        } else {
                            onLoadJxqDataListener.onFailure(detail, null);
                        }
                    } else {
                        onLoadJxqDataListener.onFailure(detail, null);
                    }
                } catch (Exception e) {
                    // This catch takes any Exception, so a Gson mapping error is also reported as
                    // a parse failure. getDyqData catches JSONException and Gson mapping errors.
                    e.printStackTrace();
                    onLoadJxqDataListener.onFailure("解析异常Trade/GetMyRateListTotal", e);
                }
            }
        });
    }


    /**
     * onNoLogin is kept separate from onFailure, so callers can tell a not-logged-in reply apart
     * from other failures.
     */
    public interface OnLoadDyqDataListener {
        void onSuccess(List<DiYongInfo> useDiyongInfos);

        void onNoLogin();

        void onFailure(String msg, Exception e);
    }

    public interface OnLoadJxqDataListener {
        void onSuccess(List<JiaXiInfo> useRateInfos);

        void onNoLogin();

        void onFailure(String msg, Exception e);
    }
}
