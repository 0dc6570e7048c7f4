/*
 * Fetches the user's base info by posting a secretId to Users/GetUserBaseInfo and parsing the JSON
 * reply into a BaseUserInfo. The result goes to the caller's listener, which has three callbacks:
 * onSuccess with the parsed object, onNoLogin for the server's not-logged-in code, and onFailure
 * with a message plus the exception when one exists.
 */
package com.fenvivex.hurong.HRModel.User;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvivex.hurong.HRModel.User.UserInterFace.IUserInfoModel;
import com.fenvivex.hurong.bean.BaseUserInfo;
import com.fenvivex.hurong.utils.MyPostFormBuilder;
import com.fenvivex.hurong.utils.ToolUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoModel implements IUserInfoModel {
    /**
     * Used to read the secretId, to build the full API url and to construct the form request.
     */
    private Context mContext;

    public UserInfoModel(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 获取用户基本信息的数据
     */
    public void getBaseUserInfoData(final OnLoadBaseUserInfoListener onLoadBaseUserInfoListener) {
        Map<String, String> params = new HashMap<>();
        // The secretId from ToolUtils is the only form field sent.
        params.put("secretId", ToolUtils.getSecretId(mContext));

        new MyPostFormBuilder(mContext).params(params).url(ToolUtils.getFullApiUrl(mContext, "Users/GetUserBaseInfo"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Request-level failures are passed on with the exception attached and a
                        // message naming the endpoint.
                        onLoadBaseUserInfoListener.onFailure("接口异常Users/GetUserBaseInfo", e);
                    }

                    @Override
                    public void onResponse(String s, int id) {
                        Gson gson = new Gson();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // status, detail and code are all read before status is checked, and
                            // getInt/getString throw JSONException when a key is absent. A reply
                            // missing any of them is therefore reported as a parse failure, even
                            // when status is 1.
                            int status = jsonObject.getInt("status");
                            String detail = jsonObject.getString("detail");
                            int code = jsonObject.getInt("code");
                            // status 1 is success. "data" must be a JSON object, and it is parsed
                            // through its string form into BaseUserInfo.
                            if (status == 1) {
                                JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                                BaseUserInfo baseUserInfo = gson.fromJson(jsonObjectData.toString(), new TypeToken<BaseUserInfo>() {}.getType());
                                onLoadBaseUserInfoListener.onSuccess(baseUserInfo);
                            } else if (status == 0) {
                                // With status 0, code 1001 goes to onNoLogin instead of onFailure,
                                // so the caller can handle it separately. Any other code passes
                                // the server's detail text as the message, with a null exception.
                                if (code == 1001) {
                                    onLoadBaseUserInfoListener.onNoLogin();
                                } else {
                                    onLoadBaseUserInfoListener.onFailure(detail, null);
                                }
                            } else {
                                // A status other than 0 or 1 is also treated as a failure carrying
                                // the detail text.
                                onLoadBaseUserInfoListener.onFailure(detail, null);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A malformed reply has its stack trace printed and is then reported
                            // through onFailure with the JSONException.
                            onLoadBaseUserInfoListener.onFailure("解析异常Users/GetUserBaseInfo", e);
                        }
                    }
                });
    }

    /**
     * Callbacks for getBaseUserInfoData. onFailure receives a null exception when the server
     * itself reported the error.
     */
    public interface OnLoadBaseUserInfoListener {

        void onSuccess(BaseUserInfo baseUserInfo);

        void onFailure(String msg, Exception e);

        void onNoLogin();
    }
}
