/*
 * Loads the signed-in user's purchase-record list, its summary totals and a recommendation for a
 * product type. Each method posts the secretId from ToolUtils plus its own fields through
 * MyPostFormBuilder and returns the result through one of the listeners nested here. The methods
 * differ in how much of the reply envelope they read. GetPlanRecord and GetPlanRecordHead check
 * only status, so any status other than 1 goes to onFailure. getXinShouTuijian also reads code and
 * routes status 0 with code 1001 to onNoLogin.
 */
package com.fenvivex.hurong.HRModel.MyCenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.IPlanRecordModel;
import com.fenvivex.hurong.bean.PlanRecordInfo;
import com.fenvivex.hurong.bean.XinshouTuiJianInfo;
import com.fenvivex.hurong.utils.MyPostFormBuilder;
import com.fenvivex.hurong.utils.ToolUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlanRecordModel implements IPlanRecordModel {
    /**
     * Read at each call to get the secretId and the full API URL for the request.
     */
    private Context mContext;

    public PlanRecordModel(Context context) {
        this.mContext = context;
    }

    @Override
    public void GetPlanRecord(int pageIndex, int investType, final OnPlantRecordListener onPlantRecordListener) {
        // investType is sent under the key type, and paging uses a fixed page size of 20.
        Map<String, String> prams = new HashMap<>();
        prams.put("secretId", ToolUtils.getSecretId(mContext));
        prams.put("type", investType + "");
        prams.put("pageSize", "20");
        prams.put("pageIndex", pageIndex + "");
        new MyPostFormBuilder(mContext).url(ToolUtils.getFullApiUrl(mContext, "AssetProduct/GetMyNewProductList")).params(prams).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Transport errors get a fixed message without the endpoint name, unlike the other
                // models.
                onPlantRecordListener.onFailure("接口异常", e);
            }

            @Override
            public void onResponse(String response, int id) {
                // Starts as an empty list but is replaced by Gson's result before onSuccess; on
                // every failure path it is never handed out.
                List<PlanRecordInfo> planRecordInfos = new ArrayList<>();
                Gson gson = new Gson();
                try {
                    JSONObject json = new JSONObject(response);
                    int status = json.getInt("status");
                    // code is not read, so a not-logged-in reply reaches onFailure, and this
                    // method never calls the listener's onNoLogin.
                    String detail = json.getString("detail");
                    if (status == 1) {
                        JSONArray data = json.getJSONArray("data");
                        planRecordInfos = gson.fromJson(data.toString(), new TypeToken<List<PlanRecordInfo>>() {
                        }.getType());
                        // totpage is read from the page object after the list is parsed; a missing
                        // page object turns the whole call into a parse failure.
                        int totpage = json.getJSONObject("page").getInt("totpage");
                        onPlantRecordListener.onSuccess(planRecordInfos, totpage);
                    } else {
                        onPlantRecordListener.onFailure(detail, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onPlantRecordListener.onFailure("解析异常", e);
                }
            }
        });
    }


    @Override
    public void GetPlanRecordHead(final OnPlanRecordHeadListener onPlanRecordHeadListener) {
        Map<String, String> params = new HashMap<>();
        params.put("secretId", ToolUtils.getSecretId(mContext));
        // Only secretId is sent, with no paging, type or product filter.
        new MyPostFormBuilder(mContext).url(ToolUtils.getFullApiUrl(mContext, "AssetProduct/GetMyNewProductTotal")).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onPlanRecordHeadListener.onFailure("接口异常", e);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    int status=jsonObject.getInt("status");
                    String detail=jsonObject.getString("detail");
                    if(status==1){
                        JSONObject data=jsonObject.getJSONObject("data");
                        // The three values are kept as strings exactly as the server sent them,
                        // with no numeric conversion; a missing key fails the parse.
                        String DSZE=data.getString("DSZE");
                        String DSBJ=data.getString("DSBJ");
                        String DSLX=data.getString("DSLX");
                        // The argument order is DSZE, DSLX, DSBJ, which matches the listener's
                        // (dsze, dslx, dsbj) but not the order the fields are read above; swapping
                        // them here would mix up the values.
                        onPlanRecordHeadListener.onSuccess(DSZE,DSLX,DSBJ);
                    }else {
                        onPlanRecordHeadListener.onFailure(detail,null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onPlanRecordHeadListener.onFailure("解析失败",e);
                }
            }
        });
    }

    @Override
    public void getXinShouTuijian(String productType, final OnplanRecordXinshouListener onplanRecordXinshouListener) {
        Map<String, String> params = new HashMap<>();
        params.put("secretId", ToolUtils.getSecretId(mContext));
        // productType is forwarded as given; the reply is one object, not a list, so there is no
        // paging.
        params.put("productType", productType);
        new MyPostFormBuilder(mContext).url(ToolUtils.getFullApiUrl(mContext, "Activity/XinShouTuiJian")).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onplanRecordXinshouListener.onFailure("接口异常", e);
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                try {
                    JSONObject json = new JSONObject(response);
                    int status = json.getInt("status");
                    String detail = json.getString("detail");
                    int code = json.getInt("code");
                    // data is a single object mapped to one XinshouTuiJianInfo; a missing data key
                    // lands in the parse-failure branch.
                    if (status == 1) {
                        JSONObject data = json.getJSONObject("data");
                        XinshouTuiJianInfo xinshouTuiJianInfo = gson.fromJson(data.toString(), new TypeToken<XinshouTuiJianInfo>() {
                        }.getType());
                        onplanRecordXinshouListener.onSuccess(xinshouTuiJianInfo);
                    } else if (status == 0) {
                        // Code 1001 under status 0 is the not-logged-in signal; for example status
                        // 0 with code 2000 goes to onFailure with the server's detail.
                        if (code == 1001) {
                            onplanRecordXinshouListener.onNoLogin();
                        } else {
                            onplanRecordXinshouListener.onFailure(detail, null);
                        }
                    } else {
                        onplanRecordXinshouListener.onFailure(detail, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onplanRecordXinshouListener.onFailure("解析失败", e);
                }
            }
        });
    }

    public interface OnplanRecordXinshouListener {
        void onSuccess(XinshouTuiJianInfo xinshouTuiJianInfo);

        void onNoLogin();

        void onFailure(String msg,Exception e);
    }

    /**
     * onNoLogin is part of this contract, but GetPlanRecord never calls it; implementers still
     * have to provide it.
     */
    public interface OnPlantRecordListener {
        void onSuccess(List<PlanRecordInfo> planRecordInfos, int totalpage);

        void onNoLogin();

        void onFailure(String msg, Exception e);
    }

    /**
     * Only success and failure, because GetPlanRecordHead has no not-logged-in path.
     */
    public interface OnPlanRecordHeadListener{
        void onSuccess(String dsze,String dslx,String dsbj);
        void onFailure(String msg,Exception e);

    }
}
