/*
 * Sends a new nickname for the user identified by the stored secretId and reports the outcome
 * through a three-way listener. The JSON reply is split by status. Status 1 succeeds with the
 * server's detail text, and status 0 with code 1001 means the user is not logged in. Everything
 * else, including transport and parse errors, becomes onFailure.
 */
package com.fenvivex.hurong.HRModel.MyCenter;

import android.content.Context;

import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.IUpdateNickNameModel;
import com.fenvivex.hurong.utils.MyPostFormBuilder;
import com.fenvivex.hurong.utils.ToolUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateNickNameModel implements IUpdateNickNameModel {

    private Context mContext;

    public UpdateNickNameModel(Context context) {
        mContext = context;
    }

    @Override
    public void updateDo(String nickname, final OnUpdateNickNameListener onUpdateNickNameListener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("secretId", ToolUtils.getSecretId(mContext));
        // The nickname is sent unvalidated; an empty or over-long value is left for the server to
        // reject.
        params.put("nickName",nickname);

        new MyPostFormBuilder(mContext).params(params).url(ToolUtils.getFullApiUrl(mContext, "Users/UpdateNickName")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onUpdateNickNameListener.onFailure("接口异常Users/UpdateNickName",e);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    int status=jsonObject.getInt("status");
                    // code and detail must both be present; a missing key sends even a successful
                    // reply to the parse-failure branch.
                    int code=jsonObject.getInt("code");
                    String detail=jsonObject.getString("detail");
                    if(status==1){
                        // onSuccess receives detail, the server's message, not the nickname that
                        // was sent.
                        onUpdateNickNameListener.onSuccess(detail);

                    }else if(status==0){
                        if(code==1001){
                            onUpdateNickNameListener.onNoLogin();
                        }else{
                            onUpdateNickNameListener.onFailure(detail,null);
                        }
                    }else{
                        onUpdateNickNameListener.onFailure(detail,null);
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                    onUpdateNickNameListener.onFailure("解析异常Users/UpdateNickName",e);
                }
            }
        });
    }

    /**
     * onFailure's exception is null when the server itself refused the change.
     */
    public interface OnUpdateNickNameListener{
        void onSuccess(String nickname);
        void onFailure(String msg,Exception e);
        void onNoLogin();
    }

}
