/*
 * Changes the account's mobile number in one request that carries the old number with its code,
 * the new number with its code, and the stored secretId. The reply is dispatched like the other
 * account models. Status 1 succeeds, and status 0 with code 1001 triggers onNoLogin. Any other
 * reply, and any network or parse error, goes to onFailure.
 */
package com.fenvivex.hurong.HRModel.MyCenter;

import android.content.Context;

import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.IUpdatePhoneModel;
import com.fenvivex.hurong.utils.MyPostFormBuilder;
import com.fenvivex.hurong.utils.ToolUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePhoneModel implements IUpdatePhoneModel {
    private Context mContext;
    public UpdatePhoneModel(Context context){
        mContext=context;
    }

    @Override
    public void updatePhone(String oldphone, String oldyzm, String newphone, String newyzm, final OnUpdatePhoneListener onUpdatePhoneListener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("secretId", ToolUtils.getSecretId(mContext));
        // No check is made here that the numbers differ or that any of the four values is
        // non-empty.
        params.put("oldMobile", oldphone);
        params.put("oldMobileCode", oldyzm);
        params.put("newMobile", newphone);
        params.put("newMobileCode", newyzm);

        new MyPostFormBuilder(mContext).params(params).url(ToolUtils.getFullApiUrl(mContext, "Users/UpdateMobile")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onUpdatePhoneListener.onFailure("接口异常Users/UpdateMobile",e);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    int status=jsonObject.getInt("status");
                    String detail=jsonObject.getString("detail");
                    // code is required in every reply; without it even a status-1 reply is treated
                    // as a parse failure.
                    int  code=jsonObject.getInt("code");
                    if(status==1){
                        // Success passes fixed text instead of the server's detail, so callers
                        // show the same message whatever the server returns.
                        onUpdatePhoneListener.onSuccess("修改成功");
                    }else if(status==0){
                        if(code==1001){
                            onUpdatePhoneListener.onNoLogin();

                        }else{
                            onUpdatePhoneListener.onFailure(detail,null);
                        }
                    }else{
                        onUpdatePhoneListener.onFailure(detail,null);
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                    onUpdatePhoneListener.onFailure("解析异常Users/UpdateMobile",e);
                }
            }
        });
    }

    /**
     * onSuccess's argument is that fixed text, and onFailure's exception is null when the server
     * refused.
     */
    public interface OnUpdatePhoneListener{
        void onSuccess(String remark);
        void onFailure(String msg,Exception e);
        void onNoLogin();
    }
}
