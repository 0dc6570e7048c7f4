/*
 * Changes the user's password. It first records an analytics event, then posts the old and new
 * passwords with the stored secretId, a fixed type of Pwd and the device IP. The reply is routed
 * like the other account models. Status 1 goes to onSuccess with detail, status 0 with code 1001
 * goes to onNoLogin, and everything else goes to onFailure.
 */
package com.fenvivex.hurong.HRModel.MyCenter;

import android.content.Context;

import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.IUpdatePwdModel;
import com.fenvivex.hurong.utils.MyPostFormBuilder;
import com.fenvivex.hurong.utils.ToolUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePwdModel implements  IUpdatePwdModel {
    private Context mContext;
    public UpdatePwdModel(Context context){
        mContext=context;
    }

    @Override
    public void updatePwd(String oldpwd, String newpwd,final OnUpdatePwdListener onUpdatePwdListener) {
        // The Umeng event is logged before the request is sent, so it counts attempts, including
        // ones that later fail.
        MobclickAgent.onEvent(mContext, "5072");

        Map<String, String> params = new HashMap<String, String>();
        params.put("secretId", ToolUtils.getSecretId(mContext));
        params.put("oldPwd", oldpwd);
        params.put("newPwd", newpwd);

        // type is fixed to Pwd; ip is read from ToolUtils.getPhoneIp at call time.
        params.put("type","Pwd");
        params.put("ip", ToolUtils.getPhoneIp());



        ((PostFormBuilder) new MyPostFormBuilder(mContext).url(ToolUtils.getFullApiUrl(mContext, "Users/UpdatePwd"))).params(params).build().execute
                (new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The error and parse messages here do not include the endpoint name, unlike the
                // other models' messages.
                onUpdatePwdListener.onFailure("接口异常",e);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    int state=jsonObject.getInt("status");
                    String detail=jsonObject.getString("detail");
                    int code=jsonObject.getInt("code");
                    if(state==1){
                        onUpdatePwdListener.onSuccess(detail);
                    }  else if (state == 0) {
                        if (code == 1001) {
                            onUpdatePwdListener.onNoLogin();
                        } else {
                            onUpdatePwdListener.onFailure(detail,null);
                        }
                    } else {
                        onUpdatePwdListener.onFailure(detail,null);
                    }
                }catch (JSONException e){
                    // No stack trace is printed; the JSONException is only handed to the listener.
                    onUpdatePwdListener.onFailure("解析异常",e);
                }
            }
        });
    }

    /**
     * onNoLogin is called only for status 0 with code 1001, and onSuccess gets the server's
     * detail.
     */
    public interface OnUpdatePwdListener{
        void onSuccess(String remark);
        void onFailure(String msg,Exception e);
        void onNoLogin();
    }
}
