/*
 * Posts bank-card binding details and fetches an agreement URL for the signed-in user, each
 * through MyPostFormBuilder with the secretId from ToolUtils. bindBankCard reads the
 * status/detail/code envelope, returns the data.formstr string on success and reports code 1001 as
 * not logged in. getXieyi checks only status and hands back data.url, with no not-logged-in path.
 */
package com.fenvivex.hurong.HRModel.MyCenter;

import android.content.Context;

import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.IOpenXWCGModel;
import com.fenvivex.hurong.utils.MyPostFormBuilder;
import com.fenvivex.hurong.utils.ToolUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenXWCGModel implements IOpenXWCGModel {
    private Context mContext;

    public OpenXWCGModel(Context context) {
        this.mContext = context;
    }

    @Override
    public void bindBankCard(String userName, String userCardId, String bankCardNo, String userBankPhone, final OnOpenXWCGListener onOpenXWCGListener) {
        Map<String, String> params = new HashMap<>();
        params.put("secretId", ToolUtils.getSecretId(mContext));
        params.put("bankUserName", userName);
        params.put("bankCardNo", bankCardNo);
        params.put("pid", userCardId);
        params.put("telphone", userBankPhone);
        new MyPostFormBuilder(mContext).params(params).url(ToolUtils.getFullApiUrl(mContext, "Users/BindBankCard")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onOpenXWCGListener.onFailure("接口异常Users/BindBankCard", e);
            }

            @Override
            public void onResponse(String response, int id) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    String detail = jsonObject.getString("detail");
                    int code = jsonObject.getInt("code");
                    if (status == 1) {
                        // The result is the formstr string inside data, passed on as is; the
                        // listener decides what to do with it.
                        String formdata = jsonObject.getJSONObject("data").getString("formstr");
                        onOpenXWCGListener.onSuccess(formdata);
                    } else if (status == 0) {
                        if (code == 1001) {
                            onOpenXWCGListener.onNoLogin();
                        } else {
                            onOpenXWCGListener.onFailure(detail, null);
                        }
                    } else {
                        onOpenXWCGListener.onFailure(detail, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onOpenXWCGListener.onFailure("解析异常Users/BindBankCard", e);
                }
            }
        });
    }

    /**
     * onFailure receives null as the exception when the server rejected the request, and the
     * caught exception for transport or parse errors.
     */
    public interface OnOpenXWCGListener {
        void onSuccess(String formdata);

        void onNoLogin();

        void onFailure(String msg, Exception e);
    }

    @Override
    public void getXieyi(String code, final OnGetCGXieYiListener onGetCGXieYiListener) {
        Map<String, String> params = new HashMap<>();
        // code is the caller's value, sent unchanged; it is separate from the code field of the
        // reply envelope.
        params.put("code", code);
        params.put("secretId", ToolUtils.getSecretId(mContext));
        new MyPostFormBuilder(mContext).params(params).url(ToolUtils.getFullApiUrl(mContext, "Trade/GetDetailContractUrlAndTitle")).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onGetCGXieYiListener.onFailure("接口异常Trade/GetDetailContractUrlAndTitle", e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            // Unlike bindBankCard, the envelope's code is never read here, so a
                            // not-logged-in reply also lands in onFailure.
                            if (status == 1) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                onGetCGXieYiListener.onSuccess(data.getString("url"));
                            } else {
                                // optString returns an empty string instead of throwing when
                                // detail is absent, so a failure reply without detail still
                                // reaches onFailure instead of the parse-error path.
                                onGetCGXieYiListener.onFailure(jsonObject.optString("detail"), null);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onGetCGXieYiListener.onFailure("解析异常", e);
                        }

                    }
                });
    }

    /**
     * Has no onNoLogin, matching getXieyi's two outcomes of success or failure.
     */
    public interface OnGetCGXieYiListener {
        void onSuccess(String url);

        void onFailure(String msg, Exception e);
    }
}
