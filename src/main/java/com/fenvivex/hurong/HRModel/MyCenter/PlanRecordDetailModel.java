/*
 * Loads the detail of one purchase record and its paged match list for the signed-in user. Both
 * methods post secretId, BuyId and type through MyPostFormBuilder to AssetProduct endpoints and
 * parse the same reply envelope. Status 1 maps data with Gson, status 0 with code 1001 is reported
 * as not logged in, and any other reply passes the server's detail to onFailure. loadData returns
 * a single PlanRecordDetailInfo, while loadPlanMathList returns a list of SXMPiPieInfo plus the
 * page count.
 */
package com.fenvivex.hurong.HRModel.MyCenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.IPlanRecordDetailModel;
import com.fenvivex.hurong.bean.PlanRecordDetailInfo;
import com.fenvivex.hurong.bean.SXMPiPieInfo;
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

public class PlanRecordDetailModel implements IPlanRecordDetailModel {
    /**
     * Read at each call to get the secretId and the full API URL.
     */
    private Context mContext;

    public PlanRecordDetailModel(Context context) {
        this.mContext = context;
    }

    @Override
    public void loadData(String buyId, String type, final OnLoadDataListener onLoadDataListener) {
        Map<String, String> params = new HashMap<>();
        params.put("secretId", ToolUtils.getSecretId(mContext));
        // The key is BuyId with a capital B, and the form field name must match exactly.
        params.put("BuyId", buyId);
        params.put("type", type);
        new MyPostFormBuilder(mContext).url(ToolUtils.getFullApiUrl(mContext, "AssetProduct/GetMyNewProductDetail")).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onLoadDataListener.onFailure("AssetProduct/GetMyNewProductDetail  接口异常", e);
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    // detail and code are required keys: if either is missing, the reply is
                    // treated as a parse failure even when status is 1.
                    String detail = jsonObject.getString("detail");
                    int code = jsonObject.getInt("code");
                    if (status == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        // data is an object here, not an array, so it maps to one
                        // PlanRecordDetailInfo; for this non-generic class the TypeToken gives the
                        // same result as passing PlanRecordDetailInfo.class.
                        PlanRecordDetailInfo planRecordDetailInfo = gson.fromJson(data.toString(), new TypeToken<PlanRecordDetailInfo>() {
                        }.getType());
                        onLoadDataListener.onSuccess(planRecordDetailInfo);
                    } else if (status == 0) {
                        if (code == 1001) {
                            onLoadDataListener.onNoLogin();
                        } else {
                            onLoadDataListener.onFailure(detail, null);
                        }
                    } else {
                        onLoadDataListener.onFailure(detail, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onLoadDataListener.onFailure("AssetProduct/GetMyNewProductDetail解析异常", e);
                }
            }


        });
    }

    @Override
    public void loadPlanMathList(int buyId, int type, int pageIndex, final OnLoadPlanMathListListener onLoadPlanMathListListener) {
        Map<String, String> params = new HashMap<>();
        params.put("secretId", ToolUtils.getSecretId(mContext));
        params.put("BuyId", buyId + "");
        params.put("type", type + "");
        params.put("pageIndex", pageIndex + "");
        // Page size is fixed at 20; the caller supplies only pageIndex.
        params.put("pageSize", "20");
        new MyPostFormBuilder(mContext).params(params).url(ToolUtils.getFullApiUrl(mContext, "AssetProduct/GetNewProductMatchList")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onLoadPlanMathListListener.onFailure("接口异常AssetProduct/GetNewProductMatchList", e);
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    String detail = jsonObject.getString("detail");
                    int code = jsonObject.getInt("code");
                    if (status == 1) {
                        JSONArray data = jsonObject.getJSONArray("data");
                        List<SXMPiPieInfo> sxmPiPieInfos = gson.fromJson(data.toString(), new TypeToken<List<SXMPiPieInfo>>() {
                        }.getType());
                        // totpage is read from the page object next to data; if it is missing, the
                        // already parsed list is dropped and the catch block reports the failure
                        // instead.
                        int totpage = jsonObject.getJSONObject("page").getInt("totpage");
                        onLoadPlanMathListListener.onSuccess(sxmPiPieInfos, totpage);
                    } else if (status == 0) {
                        if (code == 1001) {
                            onLoadPlanMathListListener.onNoLogin();
                        } else {
                            onLoadPlanMathListListener.onFailure(detail, null);
                        }
                    } else {
                        onLoadPlanMathListListener.onFailure(detail, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onLoadPlanMathListListener.onFailure("解析异常", e);
                }
            }
        });
    }


    /**
     * onFailure gets null when the server reported the error, and the caught exception otherwise.
     */
    public interface OnLoadDataListener {
        void onSuccess(PlanRecordDetailInfo planRecordDetailInfo);

        void onNoLogin();

        void onFailure(String msg, Exception e);
    }

    /**
     * totalpage is the totpage value from the reply's page object, passed on unchanged.
     */
    public interface OnLoadPlanMathListListener {
        void onSuccess(List<SXMPiPieInfo> sxmPiPieInfos, int totalpage);

        void onNoLogin();

        void onFailure(String msg, Exception e);
    }
}
