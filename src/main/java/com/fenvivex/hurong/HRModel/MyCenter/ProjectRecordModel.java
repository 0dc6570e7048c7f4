/*
 * Serves three requests for the investment-record screen: a paged list of invested bids, a summary
 * of outstanding repayment amounts, and a beginner-recommendation record. Each method posts form
 * fields, starting with the stored secretId, to its own endpoint, then parses the JSON envelope in
 * the HTTP callback. Status 1 carries the data; anything else reports the server's detail text.
 * Only the recommendation call treats code 1001 as a login prompt; the list and summary calls send
 * every non-1 status to onFailure. The methods share only the Context and need no particular call
 * order.
 */
package com.fenvivex.hurong.HRModel.MyCenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.IProjectRecordModel;
import com.fenvivex.hurong.bean.ProjectRecordInfo;
import com.fenvivex.hurong.bean.XinshouTuiJianInfo;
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

public class ProjectRecordModel implements IProjectRecordModel {
    private Context mContext;

    public ProjectRecordModel(Context context) {
        this.mContext = context;
    }

    /*
   *获取投资记录-投资标列表
   * */
    @Override
    public void GetNormalInvestRecord(int pageIndex, int investType, final OnProjectRecordListener onProjectRecordListener) {
        Map<String,String> params=new HashMap<>();
        params.put("secretId", ToolUtils.getSecretId(mContext));
        params.put("pageIndex", ""+pageIndex);
        // The page size is fixed at 20, and pageIndex and investType are sent as decimal strings.
        // For example, pageIndex 2 with investType 1 posts pageIndex="2", pageSize="20",
        // investType="1".
        params.put("pageSize", "20");
        params.put("investType",""+investType);
        MyPostFormBuilder builder = new MyPostFormBuilder(mContext);
        PostFormBuilder request = (PostFormBuilder) builder.url(ToolUtils.getFullApiUrl(mContext,"Trade/GetNormalInvestRecord"));
        request.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onProjectRecordListener.onFailure("接口异常",e);
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // No code field is read here, so a status-0 login failure arrives as an
                    // ordinary onFailure carrying the server's detail.
                    int status = jsonObject.getInt("status");
                    String detail = jsonObject.getString("detail");
                    if(status==1)
                    {
                        JSONArray dataArray = jsonObject.getJSONArray("data");
                        // The whole data array is mapped into a list of ProjectRecordInfo. An
                        // empty array gives an empty list, which still goes to onSuccess.
                        List<ProjectRecordInfo> mProjectRecordInfos=gson.fromJson(dataArray.toString(), new TypeToken<List<ProjectRecordInfo>>() {
                        }.getType());
                        // totpage comes from a sibling page object, not from data. If page or
                        // totpage is absent, the JSONException path reports a parse failure even
                        // though the list itself parsed.
                        int totpage = jsonObject.getJSONObject("page").getInt("totpage");
                        onProjectRecordListener.onSuccess(mProjectRecordInfos,totpage);
                    }
                    else
                    {
                        onProjectRecordListener.onFailure(detail,null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onProjectRecordListener.onFailure("解析异常",e);
                }
            }
        });
    }

    /*
       *获取投资统计数据
       * */
    @Override
    public void GetNormalInvestRecordHead(final OnProjectRecordHeadListener onProjectRecordHeadListener) {
        Map<String,String> params=new HashMap<>();
        // This request carries only the secretId, with no paging or type fields.
        params.put("secretId", ToolUtils.getSecretId(mContext));
        MyPostFormBuilder builder = new MyPostFormBuilder(mContext);
        PostFormBuilder request = (PostFormBuilder) builder.url(ToolUtils.getFullApiUrl(mContext,"Trade/GetNormalInvestAmountData"));
        request.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onProjectRecordHeadListener.onFailure("接口异常",e);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    String detail = jsonObject.getString("detail");
                    if (status == 1) {
                        JSONObject dataObj = jsonObject.getJSONObject("data");
                        // The three amounts are passed on as the text the server sent, with no
                        // formatting; getString turns numeric JSON values into their string form.
                        String unrepayAmount =dataObj.getString("unrepayAmount");
                        String unrepayInterestAmount  = dataObj.getString("unrepayInterestAmount");
                        String unrepayBJAmount  = dataObj.getString("unrepayBJAmount");
                        onProjectRecordHeadListener.onSuccess(unrepayAmount,unrepayInterestAmount,unrepayBJAmount);

                    } else {
                        onProjectRecordHeadListener.onFailure(detail,null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onProjectRecordHeadListener.onFailure("解析失败",e);
                }
            }
        });
    }

    /*
   *获取新手推荐数据
   * */
    @Override
    public void getXinShouTuijian(String productType, final OnProjectRecordXinshouListener onProjectRecordXinshouListener) {
        Map<String,String> params=new HashMap<>();
        params.put("secretId", ToolUtils.getSecretId(mContext));
        // productType is passed through unchanged as a string, unlike the int parameters of the
        // list call, which are converted.
        params.put("productType", productType);
        MyPostFormBuilder builder = new MyPostFormBuilder(mContext);
        PostFormBuilder request = (PostFormBuilder) builder.url(ToolUtils.getFullApiUrl(mContext,"Activity/XinShouTuiJian"));
        request.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onProjectRecordXinshouListener.onFailure("接口异常",e);
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    String detail = jsonObject.getString("detail");
                    // code is read before status is checked, so a response without it fails
                    // parsing even on success.
                    int code = jsonObject.getInt("code");
                    if(status==1)
                    {
                        JSONObject dataObject = jsonObject.getJSONObject("data");//data
                        XinshouTuiJianInfo xinshouTuiJianInfo=gson.fromJson(dataObject.toString(), new TypeToken<XinshouTuiJianInfo>() {
                        }.getType());
                        onProjectRecordXinshouListener.onSuccess(xinshouTuiJianInfo);
                    }
                    else if(status==0){
                        // Status 0 together with code 1001 is the only route to onNoLogin in this
                        // file.
                        if (code == 1001){
                            onProjectRecordXinshouListener.onNoLogin();
                        }else{
                            onProjectRecordXinshouListener.onFailure(detail,null);
                        }
                    }else
                    {
                        onProjectRecordXinshouListener.onFailure(detail,null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onProjectRecordXinshouListener.onFailure("解析失败",e);
                }
            }
        });
    }

    /**
     * Summary results have no login branch. Every error arrives through onFailure, with a null
     * exception when the server reported it.
     */
    public interface OnProjectRecordHeadListener {
        void onSuccess(String unrepayAmount, String unrepayInterestAmount, String unrepayBJAmount);
        void onFailure(String errorMsg, Exception e);
    }
    public interface OnProjectRecordListener {
        /**
         * totalPage is the server's page.totpage value, passed through unchanged.
         */
        void onSuccess(List<ProjectRecordInfo> mProjectRecordInfo, int totalPage);
        void onFailure(String errorMsg, Exception e);
        void onNoLogin();
    }
    /**
     * Unlike the other two listeners, this one's onNoLogin is reached from its request, for status
     * 0 with code 1001.
     */
    public interface OnProjectRecordXinshouListener {
        void onSuccess(XinshouTuiJianInfo xinshouTuiJianInfo);
        void onFailure(String errorMsg, Exception e);
        void onNoLogin();
    }

}
