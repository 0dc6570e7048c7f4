/*
 * Loads detail records for three kinds of product and delivers them to listener types nested here.
 * Each method posts a form through MyPostFormBuilder, parses the reply with org.json, and on
 * status 1 maps the data node into a bean with Gson: PlanDetailInfo and ProjectDetailInfo from an
 * object, ZRDetailInfo as the first element of an array. Status 0 with code 1001 goes to
 * onNoLogin, and any other non-success status goes to onFailure with the server detail. Transport
 * errors and JSONException go to onFailure with a fixed message and the exception.
 */
package com.fenvivex.hurong.HRModel.TouZi;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvivex.hurong.HRModel.TouZi.ModelInterFace.IPropertyDetailModel;
import com.fenvivex.hurong.bean.PlanDetailInfo;
import com.fenvivex.hurong.bean.ProjectDetailInfo;
import com.fenvivex.hurong.bean.ZRDetailInfo;
import com.fenvivex.hurong.utils.LogUtils;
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

public class PropertyDetailModel implements IPropertyDetailModel {
    /**
     * Context from the constructor, used to read the secretId and to resolve endpoints.
     */
    private Context mContext;

    public PropertyDetailModel(Context context) {
        mContext = context;
    }

    @Override
    public void GetPlanDetail(String url, String NewProductId, final OnGetNewProductDetailListener onGetNewProductDetailListener) {
        Map<String, String> params = new HashMap<>();
        params.put("secretId", ToolUtils.getSecretId(mContext));
        params.put("NewProductId", NewProductId);
        new MyPostFormBuilder(mContext)
                .url(url)
                .params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onGetNewProductDetailListener.onFailure("接口异常",e);
            }

            @Override
            public void onResponse(String response, int id) {
                // Logs the raw reply through LogUtils before any parsing, so malformed replies are
                // recorded too.
                LogUtils.e("GetNewProductDetail" + response);
                Gson gson = new Gson();
                try {
                    JSONObject json = new JSONObject(response);
                    int status = json.getInt("status");
                    String detail = json.getString("detail");
                    // code is read with getInt for every reply, so a reply lacking code goes to
                    // the catch as a parse failure even when status is 1.
                    int code = json.getInt("code");
                    if (status == 1) {
                        JSONObject data = json.getJSONObject("data");
                        // The anonymous TypeToken subclass captures PlanDetailInfo as the target
                        // type, and Gson fills the bean's fields from the matching keys of data.
                        PlanDetailInfo planDetailInfo = gson.fromJson(data.toString(), new TypeToken<PlanDetailInfo>() {
                        }.getType());
                        onGetNewProductDetailListener.onSuccess(planDetailInfo);
                    } else if (status == 0) {
                        // 1001: not logged in
                        if (code == 1001) {
                            onGetNewProductDetailListener.onNoLogin();
                        } else {
                            onGetNewProductDetailListener.onFailure(detail,null);
                        }
                    } else {
                        onGetNewProductDetailListener.onFailure(detail,null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onGetNewProductDetailListener.onFailure("解析失败",e);
                }
            }
        });
    }

    /**
     * onFailure receives a null Exception when the server refused the request, and the caught
     * exception for transport or parse errors.
     */
    public interface OnGetNewProductDetailListener{
        void onSuccess(PlanDetailInfo planDetailInfo);
        void onNoLogin();
        void onFailure(String detail,Exception e);
    }

    @Override
    public void GetProDetail(String borrowid, final OnGetProDetailListener OnGetProDetailListener) {
        Map<String,String> params=new HashMap<>();
        params.put("secretId",ToolUtils.getSecretId(mContext));
        params.put("id",borrowid);
        new MyPostFormBuilder(mContext).url(ToolUtils.getFullApiUrl(mContext,"Trade/GetBorrowDetail"))
                .params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                OnGetProDetailListener.onFailure("接口异常",e);
            }
            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                JSONObject json=null;
                try {
                    json = new JSONObject(response);
                    int state=json.getInt("status");
                    String detail=json.getString("detail");
                    int code=json.getInt("code");
                    // For example, {status:0, code:1001} calls onNoLogin, while {status:0, code:5}
                    // and {status:2} call onFailure with detail.
                    if(state==1){
                        JSONObject data = json.getJSONObject("data");
                        ProjectDetailInfo projectDetailInfo = gson.fromJson(data.toString(), new TypeToken<ProjectDetailInfo>() {
                        }.getType());
                        OnGetProDetailListener.onSuccess(projectDetailInfo);
                    }else if(state==0){
                        if (code == 1001) {
                            OnGetProDetailListener.onNoLogin();
                        } else {
                            OnGetProDetailListener.onFailure(detail,null);
                        }
                    }else{
                        OnGetProDetailListener.onFailure(detail,null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    OnGetProDetailListener.onFailure("解析失败",e);
                }
            }
        });
    }

    public interface OnGetProDetailListener{
        void onSuccess(ProjectDetailInfo projectDetailInfo);
        void onNoLogin();
        void onFailure(String detail,Exception e);
    }

    @Override
    public void GetZrDetail(String borrowid, final OnGeZrDetailListener onGeZrDetailListener) {
        Map<String, String> params = new HashMap<>();
        params.put("transferBorrowId", borrowid);
        new MyPostFormBuilder(mContext)
                .url(ToolUtils.getApiUrl(mContext) + "Transfer/GetBuyPayDetail")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onGeZrDetailListener.onFailure("接口异常", e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        ZRDetailInfo zrDetailInfo;
                        Gson gson = new Gson();
                        try {
                            JSONObject json = new JSONObject(response);
                            int status = json.getInt("status");
                            String detail = json.getString("detail");
                            int code = json.getInt("code");
                            if (status == 1) {
                                // Starts as null so the check below can tell whether Gson produced
                                // a list.
                                List<ZRDetailInfo> zrDetailInfos = null;
                                // A data node that is not an array is caught here and reported
                                // without the exception, and zrDetailInfos stays null.
                                try {
                                    JSONArray data = json.getJSONArray("data");
                                    zrDetailInfos = gson.fromJson(data.toString(), new TypeToken<List<ZRDetailInfo>>() {
                                    }.getType());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    onGeZrDetailListener.onFailure("解析异常",null);
                                }
                                // A null list and an empty list are reported as failures with
                                // different fixed messages. Only the first element of a non-empty
                                // list is passed to onSuccess; any further elements are ignored.
                                if (zrDetailInfos == null) {
                                    onGeZrDetailListener.onFailure("数据格式错误", null);
                                } else {
                                    if (zrDetailInfos.size() > 0) {
                                        zrDetailInfo = zrDetailInfos.get(0);
                                        onGeZrDetailListener.onSuccess(zrDetailInfo);
                                    } else {
                                        onGeZrDetailListener.onFailure("没有数据", null);
                                    }
                                }
                            } else if (status == 0) {
                                if (code == 1001) {
                                    onGeZrDetailListener.onNoLogin();
                                } else {
                                    onGeZrDetailListener.onFailure(detail,null);
                                }
                            } else {
                                onGeZrDetailListener.onFailure(detail,null);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onGeZrDetailListener.onFailure("解析异常", e);
                        }
                    }
                });
    }

    public interface OnGeZrDetailListener{
        void onSuccess(ZRDetailInfo zrDetailInfo);
        void onNoLogin();
        void onFailure(String detail,Exception e);
    }
}
