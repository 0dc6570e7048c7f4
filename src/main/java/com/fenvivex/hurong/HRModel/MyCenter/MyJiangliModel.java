/*
 * Fetches three reward lists for the signed-in user from the server and hands each result to a
 * listener the caller supplies. Each method builds a form that includes the secretId from
 * ToolUtils, posts it through MyPostFormBuilder and parses the reply inside a StringCallback. All
 * three read the reply envelope the same way. Status 1 maps the data array to beans with Gson,
 * status 0 with code 1001 means the user is not logged in, and any other reply is a failure that
 * carries the server's detail text. The two paged queries also pass on totpage from the page
 * object.
 */
package com.fenvivex.hurong.HRModel.MyCenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.IMyJiangLiModel;
import com.fenvivex.hurong.bean.DiYongInfo;
import com.fenvivex.hurong.bean.JiaXiInfo;
import com.fenvivex.hurong.bean.TiYanJinInfo;
import com.fenvivex.hurong.utils.MyPostFormBuilder;
import com.fenvivex.hurong.utils.ToolUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyJiangliModel implements IMyJiangLiModel {
    /**
     * Kept for the model's lifetime and read at each call for both the secretId and the API base
     * URL, so those values are taken when the request is built, not when the model is created.
     */
    private Context mContext;

    public MyJiangliModel(Context context) {
        this.mContext = context;
    }

    @Override
    public void getTiYanJin(final OnLoadTiYanJinListener onLoadTiYanJinListener) {
        // No paging parameters are sent, so the whole list comes back in one reply, and the
        // listener's onSuccess takes no page count.
        Map<String, String> params = new HashMap<>();
        params.put("secretId", ToolUtils.getSecretId(mContext));
        // Transport failures arrive in onError and never reach onResponse; onError forwards the
        // exception with a fixed message naming the endpoint.
        new MyPostFormBuilder(mContext).params(params).url(ToolUtils.getFullApiUrl(mContext, "Trade/GetExperienceDetail")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onLoadTiYanJinListener.onFailure("接口异常Trade/GetExperienceDetail", e);
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // status, detail and code are all read before branching, so a reply missing
                    // any of them throws JSONException and ends in the parse-failure callback,
                    // even when status would have been 1.
                    int status = jsonObject.getInt("status");
                    String detail = jsonObject.getString("detail");
                    int code = jsonObject.getInt("code");
                    if (status == 1) {
                        JSONArray data = jsonObject.getJSONArray("data");
                        // The anonymous TypeToken subclass keeps the generic List<TiYanJinInfo>
                        // type at runtime; with plain List.class Gson would have no element type
                        // and the items would not become TiYanJinInfo objects.
                        List<TiYanJinInfo> tiYanJinInfo = gson.fromJson(data.toString(), new TypeToken<List<TiYanJinInfo>>() {
                        }.getType());
                        onLoadTiYanJinListener.onSuccess(tiYanJinInfo);
                    } else if (status == 0) {
                        // Code 1001 under status 0 is the only case routed to onNoLogin; for
                        // example status 0 with code 1002 goes to onFailure with the server's
                        // detail and a null exception.
                        if (code == 1001) {
                            onLoadTiYanJinListener.onNoLogin();
                        } else {
                            onLoadTiYanJinListener.onFailure(detail, null);
                        }
                    } else {
                        onLoadTiYanJinListener.onFailure(detail, null);
                    }
                } catch (JSONException e) {
                    // Only JSONException is caught here, so malformed JSON and a missing key both
                    // end in onFailure with a fixed message naming the endpoint.
                    e.printStackTrace();
                    onLoadTiYanJinListener.onFailure("解析异常Trade/GetExperienceDetail", e);
                }
            }
        });
    }

    @Override
    public void getJiaXiData(int status, int pageIndex, final OnLoadJxqListener onLoadJxqListener) {
        Map<String, String> params = new HashMap<>();
        params.put("secretId", ToolUtils.getSecretId(mContext));
        // The caller's filter value and pageIndex are sent as decimal text; pageIndex is passed
        // through unchanged, so its base is whatever the server expects.
        params.put("status", status + "");
        params.put("pageIndex", pageIndex + "");
        // Page size is fixed at 20, so only pageIndex changes between calls for the same filter.
        params.put("pageSize", "20");
        // Here the URL is built by appending the path to getApiUrl, not through getFullApiUrl as
        // in getTiYanJin.
        new MyPostFormBuilder(mContext).url(ToolUtils.getApiUrl(mContext) + "Trade/GetMyRateList").params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onLoadJxqListener.onFailure("接口异常Trade/GetMyRateList", e);
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Named state because the method parameter already uses the name status.
                    int state = jsonObject.getInt("status");
                    String detail = jsonObject.getString("detail");
                    int code = jsonObject.getInt("code");
                    if (state == 1) {
                        JSONArray data = jsonObject.getJSONArray("data");
                        List<JiaXiInfo> jiaXiInfos = gson.fromJson(data.toString(), new TypeToken<List<JiaXiInfo>>() {
                        }.getType());
                        // totpage comes from a sibling page object, not from inside data; if page
                        // is absent, the JSONException skips onSuccess entirely even though the
                        // list has already been parsed.
                        int totpage = jsonObject.getJSONObject("page").getInt("totpage");
                        onLoadJxqListener.onSuccess(jiaXiInfos, totpage);
                    } else if (state == 0) {
                        if (code == 1001) {
                            onLoadJxqListener.onNoLogin();
                        } else {
                            onLoadJxqListener.onFailure(detail, null);
                        }
                    } else {
                        onLoadJxqListener.onFailure(detail, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onLoadJxqListener.onFailure("解析异常Trade/GetMyRateList", e);
                }
            }
        });
    }

    @Override
    public void getDiyongData(int type, int status, int pageIndex, final OnLoadDyqListener onLoadDyqListener) {
        Map<String, String> params = new HashMap<>();
        params.put("secretId", ToolUtils.getSecretId(mContext));
        params.put("status", status + "");
        params.put("type", type + "");
        params.put("pageIndex", pageIndex + "");
        params.put("pageSize", "20");
        new MyPostFormBuilder(mContext).url(ToolUtils.getApiUrl(mContext) + "Trade/GetUserPreferential").params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onLoadDyqListener.onFailure("接口异常Trade/GetUserPreferential", e);
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // This local status shadows the status parameter inside the callback; the
                    // parameter is not read once the request has been built.
                    int status = jsonObject.getInt("status");
                    String detail = jsonObject.getString("detail");
                    int code = jsonObject.getInt("code");
                    if (status == 1) {
                        JSONArray data = jsonObject.getJSONArray("data");
                        List<DiYongInfo> diYongInfos = gson.fromJson(data.toString(), new TypeToken<List<DiYongInfo>>() {
                        }.getType());
                        int totpage = jsonObject.getJSONObject("page").getInt("totpage");
                        onLoadDyqListener.onSuccess(diYongInfos, totpage);
                    } else if (status == 0) {
                        if (code == 1001) {
                            onLoadDyqListener.onNoLogin();
                        } else {
                            onLoadDyqListener.onFailure(detail, null);
                        }
                    } else {
                        onLoadDyqListener.onFailure(detail, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onLoadDyqListener.onFailure("解析异常Trade/GetUserPreferential", e);
                }
            }
        });
    }

    /**
     * Callbacks for getTiYanJin. onFailure gets a null exception when the server itself reported
     * the error, and the caught exception for transport or parse errors.
     */
    public interface OnLoadTiYanJinListener {

        void onSuccess(List<TiYanJinInfo> tiYanJinInfos);

        void onNoLogin();

        void onFailure(String msg, Exception e);

    }

    /**
     * Same contract as OnLoadTiYanJinListener, plus totpage passed on exactly as the server
     * reported it.
     */
    public interface OnLoadJxqListener {
        void onSuccess(List<JiaXiInfo> jiaXiInfos, int totpage);

        void onNoLogin();

        void onFailure(String msg, Exception e);

    }

    /**
     * Same contract as OnLoadJxqListener, carrying DiYongInfo items instead.
     */
    public interface OnLoadDyqListener {
        void onSuccess(List<DiYongInfo> diYongInfos, int totpage);

        void onNoLogin();

        void onFailure(String msg, Exception e);
    }
}
