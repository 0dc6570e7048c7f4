/*
 * Sends a password-reset request to the server and reports the outcome through a listener. The
 * caller builds the model with a Context, then calls restPwd with the account, verification code
 * and new password. These are posted as a form to Users/FindPwdDo, and the integer status in the
 * JSON reply chooses between the listener's success and failure callbacks. Network errors and
 * replies that cannot be parsed both end in onFailure, with a fixed message and the exception.
 */
package com.fenvivex.hurong.HRModel.MyCenter;

import android.content.Context;

import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.IRestPwdModel;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.MyPostFormBuilder;
import com.fenvivex.hurong.utils.ToolUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class RestPwdModel implements IRestPwdModel
{
    /**
     * Context used to build each request and to resolve the full API URL; it is held for the
     * lifetime of the model.
     */
    private Context mContext;
    public RestPwdModel(Context context) {
        mContext=context
        ;
    }
    /**
     * Results of restPwd. On success the server's detail text is passed along; on failure the
     * message comes from the server or is a fixed local one, and the exception is null when the
     * server itself refused.
     */
    public interface OnRestPwdListener{
        void onSuccess(String detail);
        void onFailure(String msg, Exception e);
    }
    @Override
    public void restPwd(String phonecode, String yzm, String type,String newPwd,final OnRestPwdListener onRestPwdListener)
    {
        Map<String, String> params = new HashMap<>();

        params.put("username", phonecode);
        params.put("verifyCode",yzm);
        params.put("type","Pwd");
        params.put("newPwd",newPwd);
        // The device's current address is read through ToolUtils at call time and sent with every
        // request.
        params.put("ip", ToolUtils.getPhoneIp());

        LogUtils.i("RESTssspone="+phonecode+"  type="+type+"   mContext"+mContext);
        MyPostFormBuilder myPostFormBuilder = new MyPostFormBuilder(mContext);

        myPostFormBuilder
                .url(ToolUtils.getFullApiUrl(mContext,"Users/FindPwdDo"))
                .params(params)
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        // Transport-level failure, such as no connection or a bad HTTP exchange;
                        // the exception is passed through unchanged.
                        onRestPwdListener.onFailure("接口异常",e);
                    }

                    @Override
                    public void onResponse(String response, int id)
                    {
                        try
                        {
                            // The reply must be a JSON object with an integer status and a string
                            // detail. A missing key throws JSONException, which the catch below
                            // turns into onFailure.
                            JSONObject jsonObject = new JSONObject(response);
                            int state=jsonObject.getInt("status");
                            String detail =jsonObject.getString("detail");
                            // Only status 1 counts as success. Any other value, for example 0,
                            // hands the server's detail text to onFailure with a null exception.
                            if(state ==1)
                            {
                                onRestPwdListener.onSuccess(detail);
                            }else
                            {
                                onRestPwdListener.onFailure(detail,null);

                            }

                        } catch (JSONException e)
                        {
                            onRestPwdListener.onFailure("解析异常",e);

                        }
                    }
                });
    }




}
