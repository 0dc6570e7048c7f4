/*
 * Sends purchase-related form POSTs to the trade API and turns each JSON reply into calls on a
 * listener nested in this class. Every method puts the secretId from ToolUtils.getSecretId into a
 * HashMap, resolves a fixed endpoint path through ToolUtils.getFullApiUrl, and executes it through
 * MyPostFormBuilder with a StringCallback. Replies are judged by an integer status field: 1 yields
 * the success payload, and other values yield a failure carrying the server's detail text.
 * Transport errors and JSONException each map to onFailure with a fixed message and the exception.
 */
package com.fenvivex.hurong.HRModel.TouZi;

import android.content.Context;

import com.fenvivex.hurong.HRModel.TouZi.ModelInterFace.IPropertyBuyModel;
import com.fenvivex.hurong.utils.MyPostFormBuilder;
import com.fenvivex.hurong.utils.ToolUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only the Context passed to the constructor, which every request uses both to read the
 * secretId and to build the endpoint URL.
 */
public class PropertyBuyModel implements IPropertyBuyModel {
    private Context mContext;
    public PropertyBuyModel(Context context) {
        mContext = context;
    }

    @Override
    public void getXieYi(String url,String borrowid,String code,final OnLoadXiYiListener onLoadXiYiListener) {
        Map<String,String> params=new HashMap<>();
        params.put("secretId",ToolUtils.getSecretId(mContext));
        params.put("borrowId",borrowid);
        params.put("code",code);
        new MyPostFormBuilder(mContext).url(ToolUtils.getFullApiUrl(mContext,"Trade/GetDetailContractUrlAndTitle"))
                .params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onLoadXiYiListener.onFailure("接口异常",e);
            }
            @Override
            public void onResponse(String response, int id) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    // getInt throws JSONException when status is absent or not numeric, so such a
                    // reply lands in the catch below as a parse failure.
                    int state=jsonObject.getInt("status");
                    if(state==1){
                        JSONObject data = jsonObject.getJSONObject("data");
                        String title = data.getString("title");
                        String url = data.getString("url");
                        onLoadXiYiListener.onSuccess(title,url);
                    }else{
                        // optString gives an empty string instead of throwing when detail is
                        // missing, so a non-1 status without detail still reaches onFailure, with
                        // empty text.
                        onLoadXiYiListener.onFailure(jsonObject.optString("detail"),null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onLoadXiYiListener.onFailure("解析异常",e);
                }
            }
        });
    }

    public interface OnLoadXiYiListener{
       void onSuccess(String title,String url);
        void onFailure(String detail,Exception e);
    }
    @Override
    public void getUserAmount(String url,final OnLoadUserAmount onLoadUserAmount) {
        Map<String,String> params=new HashMap<>();
        params.put("secretId",ToolUtils.getSecretId(mContext));
        new MyPostFormBuilder(mContext).url(ToolUtils.getFullApiUrl(mContext,"Trade/GetMyAsset"))
                .params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onLoadUserAmount.onFailure("接口异常",e);
            }
            @Override
            public void onResponse(String response, int id) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    int state=jsonObject.getInt("status");
                    // code and detail are read with getInt and getString before the status check,
                    // so a reply lacking either one is a parse failure even when status is 1.
                    int code=jsonObject.getInt("code");
                    String detail=jsonObject.getString("detail");
                    // For example, status 0 with code 1001 calls onNoLogin, while status 0 with
                    // code 5 and status 2 both call onFailure with the server detail.
                    if(state==1){
                        JSONArray data = jsonObject.getJSONArray("data");
                        // With status 1 and an empty data array, no listener method is called, so
                        // the caller gets neither success nor failure.
                        if(data.length()>0){
                            JSONObject userasset= data.getJSONObject(0);
                            // getString turns a numeric field into text, so a balance of 100.5
                            // arrives as "100.5".
                            String xwusableAmount = userasset.getString("xwusableAmount")+"";
                            String hurusableAmount = userasset.getString("hurusableAmount")+"";
                            onLoadUserAmount.onSuccess(xwusableAmount,hurusableAmount);
                        }
                    }else if(state==0){
                        // 1001: not logged in
                        if(code== 1001){
                            onLoadUserAmount.onNoLogin();
                        }else {
                            onLoadUserAmount.onFailure(detail,null);
                        }
                    }else{
                        onLoadUserAmount.onFailure(detail,null);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    onLoadUserAmount.onFailure("解析异常",e);
                }
            }
        });
    }


    /**
     * Receives the two balances in the order xwusableAmount then hurusableAmount, a separate
     * not-logged-in signal, or a failure whose Exception is null for a server refusal and set for
     * transport or parse errors.
     */
    public interface OnLoadUserAmount{
        void onSuccess(String xwusableAmount, String hurusableAmount);
        void onNoLogin();
        void onFailure(String detail,Exception e);
    }

    @Override
    public void buyPlan(String url, String borrowid, String money, String jiaxiId, String diyongId, final OnBuyPlanListener onBuyPlanListener) {
        MobclickAgent.onEvent(mContext,"2015");
        Map<String,String> params=new HashMap<>();
        params.put("secretId",ToolUtils.getSecretId(mContext));
        params.put("NewProductId",borrowid);
        params.put("RateUserId",jiaxiId);
        params.put("ReferentialUserId",diyongId);
        params.put("Amount",money);
        new MyPostFormBuilder(mContext)
                .url(ToolUtils.getFullApiUrl(mContext,"AssetProduct/BuyNewProduct"))
                .params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onBuyPlanListener.onFailure("接口异常",e);
            }
            @Override
            public void onResponse(String response, int id) {
                JSONObject json=null;
                try {
                    json=new JSONObject(response);
                    int status=json.getInt("status");
                    // detail is read with getString before the branch, so a success reply missing
                    // detail becomes a parse failure instead of reaching onSuccess.
                    String detail=json.getString("detail");
                    if(status==1){
                        JSONObject data = json.getJSONObject("data");
                        String url=data.getString("resultUrl");
                        String bid=data.getString("bid");
                        onBuyPlanListener.onSuccess(url,bid);
                    }else {
                        onBuyPlanListener.onFailure(detail,null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onBuyPlanListener.onFailure("解析失败",e);
                }
            }
        });
    }

    public interface OnBuyPlanListener{
        void onSuccess(String url,String bid);
        void onFailure(String detail, Exception e);
    }
    @Override
    public void buyProject(String url, String borrowid, String money, String jiaxiId, String diyongId, final OnBuyProjectListener onBuyProjectListener) {
        Map<String,String> params=new HashMap<>();
        params.put("secretId",ToolUtils.getSecretId(mContext));
        params.put("borrowId",borrowid);
        params.put("rateUserInfoID",jiaxiId);
        params.put("prizeUserID",diyongId);
        params.put("money",money);
        new MyPostFormBuilder(mContext).url(ToolUtils.getFullApiUrl(mContext,"Trade/BuyProduct"))
                .params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onBuyProjectListener.onFailure("接口异常",e);
            }
            @Override
            public void onResponse(String response, int id) {
                JSONObject json=null;
                try {
                    json=new JSONObject(response);
                    int status=json.getInt("status");
                    String detail=json.getString("detail");
                    if(status==1){
                        JSONObject data = json.getJSONObject("data");
                        String url=data.getString("resultUrl");
                        String bid=data.getString("bid");
                        onBuyProjectListener.onSuccess(url,bid);
                    }else {
                        onBuyProjectListener.onFailure(detail,null);
                    }
                } catch (JSONException e) {
                    // This catch does not print the stack trace; the exception is only passed to
                    // the listener.
                    onBuyProjectListener.onFailure("解析异常",e);
                }
            }
        });
    }

    public interface OnBuyProjectListener{
        void onSuccess(String url,String bid);
        void onFailure(String detail,Exception ezz);
    }
}
