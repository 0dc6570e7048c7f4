/*
 * Loads the data behind the investment list screens: a plan list, a paged product list, a single
 * index object, a paged transfer list, and a bottom banner list taken from cached configuration.
 * The four network methods post a form through MyPostFormBuilder and parse the same envelope, in
 * which integer "status" 1 means success and "detail" carries the server message. Each maps "data"
 * with Gson onto its own bean type and reports through its own listener interface. The paged
 * loaders send pageIndex with a fixed pageSize of 20 and also return "page.totpage". loadPlanBot
 * does no network work and calls its listener synchronously.
 */
package com.fenvivex.hurong.HRModel.TouZi;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvivex.hurong.HRModel.TouZi.ModelInterFace.ITouziListModel;
import com.fenvivex.hurong.base.NewFrameInfo;
import com.fenvivex.hurong.bean.FPlanInfo;
import com.fenvivex.hurong.bean.FProListInfo;
import com.fenvivex.hurong.bean.SxmIndexInfo;
import com.fenvivex.hurong.bean.ZRListInfo;
import com.fenvivex.hurong.utils.Constants;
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

public class TouZiListModel implements ITouziListModel {

    private Context mContext;

    public TouZiListModel(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void loadPlanList(final OnLoadPlanListListener onLoadPlanList) {
        Map<String, String> params = new HashMap<>();
        // This request, like loadProList and loadsxmIndex, includes the secretId; loadzrList does
        // not.
        params.put("secretId", ToolUtils.getSecretId(mContext));
        new MyPostFormBuilder(mContext).params(params).url(ToolUtils.getFullApiUrl(mContext, "AssetProduct/GetNewProductListView")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onLoadPlanList.onFailure("接口异常", e);
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                JSONObject json;
                try {
                    json = new JSONObject(response);
                    int state = json.getInt("status");
                    String detail = json.getString("detail");
                    if (state == 1) {
                        // Both start as null so that a failure in the inner catch leaves a null
                        // list instead of aborting the outer parse.
                        JSONArray data = null;
                        List<FPlanInfo> fPlanInfos = null;
                        try {
                            data = json.getJSONArray("data");
                            fPlanInfos = gson.fromJson(data.toString(), new TypeToken<List<FPlanInfo>>() {
                            }.getType());
                        } catch (Exception e) {
                            // missing or malformed data is reported as a null list
                        }
                        // This runs for status 1 whether or not the list parsed, so onSuccess can
                        // receive null and callers must check for it.
                        onLoadPlanList.onSuccess(fPlanInfos);
                    } else {
                        onLoadPlanList.onFailure(detail, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // This parse failure passes a null exception, while the other network loaders
                    // here pass the JSONException on.
                    onLoadPlanList.onFailure("解析失败", null);
                }

            }
        });
    }

    @Override
    public void loadProList(String url, final int pageIndex, final OnLoadProListListener onLoadProListListener) {
        Map<String, String> params = new HashMap<>();

        params.put("secretId", ToolUtils.getSecretId(mContext));
        // pageIndex is sent as its decimal string (3 becomes "3") next to a fixed page size of 20.
        // The caller moves pageIndex forward itself.
        params.put("pageIndex", pageIndex + "");
        params.put("pageSize", "20");
        new MyPostFormBuilder(mContext).params(params).url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onLoadProListListener.onFailure("接口异常", e);
            }

            @Override
            public void onResponse(String response, int id) {
                // The whole raw response is logged before it is parsed.
                LogUtils.i("ProList=" + response);
                try {
                    Gson gson = new Gson();
                    JSONObject json = new JSONObject(response);
                    int status = json.getInt("status");
                    String detail = json.getString("detail");
                    if (status == 1) {
                        JSONArray data = json.getJSONArray("data");
                        List<FProListInfo> fProInfos = gson.fromJson(data.toString(), new TypeToken<List<FProListInfo>>() {
                        }.getType());

                        // The "page" object is required on success. If it or its "totpage" field
                        // is missing, the JSONException path reports a parse failure even though
                        // the list itself was parsed.
                        JSONObject page = json.getJSONObject("page");
                        int totpage = page.getInt("totpage");
                        onLoadProListListener.onSuccess(fProInfos, totpage);
                    } else {
                        onLoadProListListener.onFailure(detail, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onLoadProListListener.onFailure("解析异常", e);
                }
            }
        });
    }

    /**
     * Fetches one SxmIndexInfo from the caller's URL. Unlike the list loaders, here "data" must be
     * a JSON object, not an array.
     */
    @Override
    public void loadsxmIndex(String url, final OnLoadSxmIndexListener onLoadSxmIndexListener) {
        Map<String, String> params = new HashMap<>();

        params.put("secretId", ToolUtils.getSecretId(mContext));
        new MyPostFormBuilder(mContext).params(params).url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onLoadSxmIndexListener.onFailure("接口异常", e);
            }

            @Override
            public void onResponse(String response, int id) {
                JSONObject jsonObject;
                final Gson gson = new Gson();
                try {
                    jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    String detail = jsonObject.getString("detail");
                    if (status == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        SxmIndexInfo sxmInfo = gson.fromJson(data.toString(), new TypeToken<SxmIndexInfo>() {
                        }.getType());
                        onLoadSxmIndexListener.onSuccess(sxmInfo);
                    } else {
                        onLoadSxmIndexListener.onFailure(detail, null);
                    }
                } catch (JSONException e) {
                    onLoadSxmIndexListener.onFailure("解析失败", e);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts to Transfer/GetTransferBorrowInfoList with only the two paging fields and no secretId.
     * It returns the ZRListInfo page together with the total page count.
     */
    @Override
    public void loadzrList(String url, final int pageIndex, final OnLoadZrListListener onLoadZrListListener) {
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", pageIndex + "");
        params.put("pageSize", "20");
        ((PostFormBuilder) new MyPostFormBuilder(mContext).url(ToolUtils.getFullApiUrl(mContext, "Transfer/GetTransferBorrowInfoList"))).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onLoadZrListListener.onFailure("接口异常", e);
            }

            @Override
            public void onResponse(String response, int id) {
                final Gson gson = new Gson();
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response);
                    int state = jsonObject.getInt("status");
                    String detail = jsonObject.getString("detail");

                    if (state == 1) {
                        JSONArray data = jsonObject.getJSONArray("data");
                        List<ZRListInfo> proInfos = gson.fromJson(data.toString(), new TypeToken<List<ZRListInfo>>() {
                        }.getType());
                        // As in loadProList, totpage is read from the nested "page" object, and a
                        // missing one turns the reply into a parse failure.
                        JSONObject page = jsonObject.getJSONObject("page");
                        int totpage = page.getInt("totpage");
                        onLoadZrListListener.onSuccess(proInfos, totpage);
                    } else {
                        onLoadZrListListener.onFailure(detail, null);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    onLoadZrListListener.onFailure("解析异常", e);
                }
            }
        });
    }

    /**
     * Builds the bottom banner frames from the JSON cached under Constants.LISTCONFIG. If the
     * stored string equals the empty default, onFailure is called with a null exception.
     */
    @Override
    public void loadPlanBot(final OnLoadPlanBotListener onLoadPlanBotListener) {
        String locajson = ToolUtils.ReadConfigStringData(mContext, Constants.LISTCONFIG, "");
        final Gson gson = new Gson();
        JSONObject jsonObject;
        if (!locajson.equals("")) {
            try {
                jsonObject = new JSONObject(locajson);
                // The cached config must contain an "android" object. If it does not, the outer
                // catch reports "缓存框架数据解析失败" with the exception.
                JSONObject jsonObject1 = jsonObject.getJSONObject("android");
                List<NewFrameInfo> bot_ad_frameInfos = null;
                try {
                    // The inner catch takes any Exception, so a Gson mapping error here also ends
                    // in onSuccess with a null list rather than in onFailure.
                    JSONArray bot_ad = jsonObject1.getJSONArray("trade_bottom");
                    bot_ad_frameInfos = gson.fromJson(bot_ad.toString(), new TypeToken<List<NewFrameInfo>>() {
                    }.getType());
                } catch (Exception e) {
                    // a missing "trade_bottom" entry is reported as a null list
                }
                onLoadPlanBotListener.onSuccess(bot_ad_frameInfos);
            } catch (Exception e) {
                onLoadPlanBotListener.onFailure("缓存框架数据解析失败", e);
                e.printStackTrace();
            }

        } else {
            onLoadPlanBotListener.onFailure("获取缓存框架数据失败", null);
        }
    }


    /**
     * Listener for loadPlanBot; its onSuccess may receive null.
     */
    public interface OnLoadPlanBotListener {
        void onSuccess(List<NewFrameInfo> frameInfos);

        void onFailure(String msg, Exception e);
    }


    public interface OnLoadPlanListListener {
        void onSuccess(List<FPlanInfo> fPlanInfos);

        void onFailure(String msg, Exception e);
    }

    /**
     * totpage is the server's total page count for the fixed page size of 20.
     */
    public interface OnLoadProListListener {
        void onSuccess(List<FProListInfo> fProInfos, int totpage);

        void onFailure(String msg, Exception e);
    }

    public interface OnLoadSxmIndexListener {
        void onSuccess(SxmIndexInfo sxmInfo);

        void onFailure(String msg, Exception e);
    }


    public interface OnLoadZrListListener {
        void onSuccess(List<ZRListInfo> proInfos, int totpage);

        void onFailure(String msg, Exception e);
    }

}
