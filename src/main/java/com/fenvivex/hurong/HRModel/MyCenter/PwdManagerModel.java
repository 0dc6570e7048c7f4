/*
 * Handles three password-management queries. It asks Users/QueryUserXWCG_status and reports true
 * when the returned XWCG_status equals 1. It reads the gesture-password flag from local config
 * without any network call. It posts to Users/SetPayPwd and hands the returned data string back.
 * The two network calls post only the stored secretId and map the JSON envelope to listener
 * callbacks, treating status 0 with code 1001 as not logged in. The gesture check calls its
 * listener before returning, while the two requests answer later from the HTTP callback.
 */
package com.fenvivex.hurong.HRModel.MyCenter;

import android.content.Context;

import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.IPwdManagerModel;
import com.fenvivex.hurong.utils.Constants;
import com.fenvivex.hurong.utils.MyPostFormBuilder;
import com.fenvivex.hurong.utils.ToolUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class PwdManagerModel implements IPwdManagerModel {
    private Context mContext;

    public PwdManagerModel(Context context) {
        this.mContext = context;
    }

    /*
    *查看是否已经 设置交易密码
    * */
    @Override
    public void getSetJiaoYiState(final OnGetJiaoyiState onGetJiaoyiState) {
        Map<String,String> params=new HashMap<>();
        params.put("secretId", ToolUtils.getSecretId(mContext));
        MyPostFormBuilder builder = new MyPostFormBuilder(mContext);
        PostFormBuilder request = (PostFormBuilder) builder.url(ToolUtils.getFullApiUrl(mContext,"Users/QueryUserXWCG_status"));
        request.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onGetJiaoyiState.onFailure("接口异常",e);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    String detail = jsonObject.getString("detail");
                    // code is read for every response, so a response without it goes to the
                    // parse-failure callback even when status is 1.
                    int code = jsonObject.getInt("code");
                    if(status==1)
                    {
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        // Any XWCG_status other than 1, such as 0 or 2, is reported as
                        // onSuccess(false) rather than as a failure.
                        int XWCG_status = dataObject.getInt("XWCG_status");
                        if(XWCG_status==1)
                            onGetJiaoyiState.onSuccess(true);
                        else if(status==0){
                            if (code == 1001){
                                onGetJiaoyiState.onNoLogin();
                            }else{
                                onGetJiaoyiState.onSuccess(false);
                            }
                        }
                        else
                            onGetJiaoyiState.onSuccess(false);
                    }else if(status==0 && code==1001)
                    {
                        // The login prompt needs status 0 and code 1001 together; status 0 with
                        // another code falls through to onFailure.
                        onGetJiaoyiState.onNoLogin();
                    }else
                    {
                        // Any other non-1 status reaches onFailure here.
                        onGetJiaoyiState.onFailure(detail,null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onGetJiaoyiState.onFailure("解析失败",e);
                }
            }
        });
    }

    /*
    *获取手势密码设置状态
    *
    * */
    @Override
    public void getSetSsPwdState(final OnGetSetSsPwdStateListener onGetSetSsPwdStateListener) {
        // Reads the ISGESTUREPWD flag from local config, defaulting to false when it was never
        // written. RegModel.reg writes false to this flag after a successful registration.
        boolean isgesturepwd = ToolUtils.ReadConfigBooleanData(mContext, Constants.ISGESTUREPWD,false);
        // The listener is called on the caller's thread before this method returns, unlike the
        // asynchronous callbacks of the other two methods.
        onGetSetSsPwdStateListener.onSuccess(isgesturepwd);
    }

    /*
    *设置交易密码
    *
    * */
    @Override
    public void setJiaoyiPwd(final OnSetJiaoyiPwdListener onSetJiaoyiPwdListener) {
        Map<String,String> params=new HashMap<>();
        params.put("secretId", ToolUtils.getSecretId(mContext));
        // Only the secretId is posted; no password value goes out from the device in this request.
        new MyPostFormBuilder(mContext).params(params)
                .url(ToolUtils.getFullApiUrl(mContext,"Users/SetPayPwd")).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onSetJiaoyiPwdListener.onFailure("接口异常Users/SetPayPwd",e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status=jsonObject.getInt("status");
                            String detail =jsonObject.getString("detail");
                            int code = jsonObject.getInt("code");
                            if(status==1)
                            {
                                // data is read as a string and handed to the listener as is;
                                // getString turns a non-string JSON value into text.
                                String data = jsonObject.getString("data");
                                onSetJiaoyiPwdListener.onSuccess(data);
                            }
                            else if(status==0){
                                if (code == 1001){
                                    onSetJiaoyiPwdListener.onNoLogin();
                                }else{
                                    onSetJiaoyiPwdListener.onFailure(detail,null);
                                }

                            }
                            else
                            {
                                onSetJiaoyiPwdListener.onFailure(detail,null);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onSetJiaoyiPwdListener.onFailure("解析异常Users/SetPayPwd",e);
                        }

                    }
                });
    }

    /**
     * result is true only when status is 1 and XWCG_status is 1.
     */
    public interface OnGetJiaoyiState {
        void onSuccess(boolean result);
        void onFailure(String msg, Exception e);
        void onNoLogin();
    }
    public interface OnGetSetSsPwdStateListener {
        void onSuccess(boolean isgesturepwd);
        void onFailure();
    }
    /**
     * onSuccess receives the data field of a status-1 response; status 0 with code 1001 goes to
     * onNoLogin, and every other status goes to onFailure with the server's detail.
     */
    public interface OnSetJiaoyiPwdListener {
        void onSuccess(String data);
        void onFailure(String msg, Exception e);
        void onNoLogin();
    }
}
