/*
 * Saves edited profile fields by posting the secret id, education, marital status, province,
 * address and the device IP to the user API. It then reports one of three outcomes to the
 * listener: saved, not logged in, or failed. The request is asynchronous, so results arrive only
 * through OnUpdateUserInfoListener.
 */
package com.fenvivex.hurong.HRModel.MyCenter;

import android.content.Context;

import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.IAccountDetailMoreModel;
import com.fenvivex.hurong.bean.BaseUserInfo;
import com.fenvivex.hurong.utils.MyPostFormBuilder;
import com.fenvivex.hurong.utils.ToolUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountDetailMoreModel implements IAccountDetailMoreModel {

    private Context mContext;

    public AccountDetailMoreModel(Context mContext) {
        this.mContext = mContext;
    }

    /*更新用户信息*/
    @Override
    public void updateUserInfoDo(BaseUserInfo baseUserInfo, final OnUpdateUserInfoListener onUpdateUserInfoListener) {
        // Every field is put into the form on each call, so the server receives the whole set
        // rather than only the changed values.
        Map<String, String> params = new HashMap<>();
        params.put("secretId", ToolUtils.getSecretId(mContext));
        params.put("education", baseUserInfo.getEducation());
        params.put("marrystatus", baseUserInfo.getMarryStatus());
        params.put("province", baseUserInfo.getProvince());
        params.put("address", baseUserInfo.getAddress());
        // The device IP comes from ToolUtils and is sent alongside the profile fields.
        params.put("ip", ToolUtils.getPhoneIp());
        MyPostFormBuilder myPostFormBuilder = new MyPostFormBuilder(mContext);
        PostFormBuilder postFormBuilder = myPostFormBuilder.url(ToolUtils.getApiUrl(mContext) + "Users/UpdateBaseInfo");
        postFormBuilder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                onUpdateUserInfoListener.onFailure("接口异常Users/UpdateBaseInfo", e);
            }

            @Override
            public void onResponse(String s, int i) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // status, detail and code are all read before branching, so a response missing
                    // any of them goes to the parse-failure path, even when status is 1.
                    int state = jsonObject.getInt("status");
                    String detail = jsonObject.getString("detail");
                    int code = jsonObject.getInt("code");
                    // Example: status 1 → onSuccess("保存成功"); status 0 with code 1001 → onNoLogin;
                    // status 0 with another code, or a status such as 2 → onFailure(detail, null).
                    if (state == 1) {//成功
                        onUpdateUserInfoListener.onSuccess("保存成功");
                    } else if (state == 0) {
                        if (code == 1001) {//未登录
                            onUpdateUserInfoListener.onNoLogin();
                        } else {
                            onUpdateUserInfoListener.onFailure(detail, null);
                        }
                    } else {
                        onUpdateUserInfoListener.onFailure(detail, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onUpdateUserInfoListener.onFailure("解析异常Users/UpdateBaseInfo", e);
                }
            }
        });
    }

    /**
     * Exactly one of these three methods is called per request.
     */
    public interface OnUpdateUserInfoListener {
        void onSuccess(String msg);

        void onNoLogin();

        void onFailure(String msg, Exception e);
    }


}
