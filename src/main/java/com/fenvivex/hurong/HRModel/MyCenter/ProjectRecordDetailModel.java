/*
 * Fetches the detail of one investment record for a given bid by posting the stored secretId and
 * the bidId to Trade/GetInvestDetail, then reports the outcome through OnLoadDataListener. The
 * status field of the JSON envelope picks the branch. Status 1 maps the data object onto
 * ProjectRecordDetailInfo; status 0 with code 1001 asks for a login; any other case passes the
 * server's detail text to onFailure. Transport errors and JSON parse errors also end in onFailure,
 * with the exception attached.
 */
package com.fenvivex.hurong.HRModel.MyCenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.IProjectRecordDetailModel;
import com.fenvivex.hurong.bean.ProjectRecordDetailInfo;
import com.fenvivex.hurong.utils.MyPostFormBuilder;
import com.fenvivex.hurong.utils.ToolUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ProjectRecordDetailModel implements IProjectRecordDetailModel {
    /**
     * Passed to ToolUtils and MyPostFormBuilder on each call, to read the secretId, build the full
     * API URL and create the request.
     */
    private Context mContext;

    public ProjectRecordDetailModel(Context context) {
        this.mContext = context;
    }

    /*
     *加载数据
     * */
    @Override
    public void loadData(String bidId, final OnLoadDataListener onLoadDataListener) {
        Map<String,String> params=new HashMap<>();
        params.put("secretId", ToolUtils.getSecretId(mContext));
        params.put("bidId",bidId);
        MyPostFormBuilder builder = new MyPostFormBuilder(mContext);
        // The cast lets params() be called on the value that url() returns.
        PostFormBuilder request = (PostFormBuilder) builder.url(ToolUtils.getFullApiUrl(mContext,"Trade/GetInvestDetail"));
        request.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onLoadDataListener.onFailure("Trade/GetInvestDetail接口异常",e);
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getInt and getString throw JSONException when a key is missing, so a
                    // response without detail or code goes to the parse-failure callback even when
                    // status is 1.
                    int status = jsonObject.getInt("status");
                    String detail = jsonObject.getString("detail");
                    int code = jsonObject.getInt("code");
                    if(status==1)
                    {
                        JSONObject dataArray = jsonObject.getJSONObject("data");
                        // The data object is turned back into a string and read by Gson into the
                        // bean; fields the server leaves out keep their default values.
                        ProjectRecordDetailInfo mProjectRecordDetailInfo=gson.fromJson(dataArray.toString(), new TypeToken<ProjectRecordDetailInfo>() {
                        }.getType());

                        onLoadDataListener.onSuccess(mProjectRecordDetailInfo);
                    }
                    else if(status==0){
                        // Only status 0 separates the login case. Code 1001 under any other non-1
                        // status still goes to onFailure.
                        if (code == 1001){
                            onLoadDataListener.onNoLogin();
                        }else{
                            onLoadDataListener.onFailure(detail,null);
                        }

                    }
                    else
                    {
                        onLoadDataListener.onFailure(detail,null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onLoadDataListener.onFailure("Trade/GetInvestDetail解析异常",e);
                }
            }
        });
    }

    /**
     * loadData reports each response path through one of these callbacks: the parsed record, an
     * error text with an optional exception (null when the server itself reported the error), or a
     * login prompt.
     */
    public interface OnLoadDataListener {
        void onSuccess(ProjectRecordDetailInfo mProjectRecordDetailInfo);
        void onFailure(String errorMsg, Exception e);
        void onNoLogin();
    }
}
