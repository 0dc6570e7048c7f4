/*
 * Posts a phone number and the SMS code the user typed as a form to the CheckPhoneCode endpoint.
 * It then turns the JSON reply into exactly one listener call. The call is onSuccess with the
 * server's detail text, or onFailure with a message and, for network or parsing errors only, the
 * exception.
 */
package com.fenvivex.hurong.HRModel.MyCenter;

import android.content.Context;

import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.ICheckYzmModel;
import com.fenvivex.hurong.utils.MyPostFormBuilder;
import com.fenvivex.hurong.utils.ToolUtils;
import com.fenvivex.hurong.utils.UrlUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 校验手机验证码（SMS/CheckPhoneCode）
 */
public class CheckYzmModel implements ICheckYzmModel {
    /**
     * Context handed to both the request builder and the URL lookup; it is held for the model's
     * lifetime.
     */
    private Context mContext;

    public CheckYzmModel(Context context) {
        mContext = context;
    }

    @Override
    public void checkYzmCode(String phone, String yzmcode, final onCheckYzmCodeListener onCheckYzmCodeListener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        params.put("verifyCode", yzmcode);

        new MyPostFormBuilder(mContext).params(params).url(ToolUtils.getFullApiUrl(mContext, UrlUtils.CheckPhoneCode_URL)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onCheckYzmCodeListener.onFailure("接口异常SMS/CheckPhoneCode", e);
            }

            @Override
            public void onResponse(String response, int id) {
                // The reply must be a JSON object with an int status and a string detail. Status 1
                // means the code matched. Any other status is a server rejection, passed on with
                // detail and a null exception. A missing key or a non-JSON body lands in the catch
                // below.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    String detail = jsonObject.getString("detail");
                    if (status == 1) {
                        onCheckYzmCodeListener.onSuccess(detail);
                    } else {
                        onCheckYzmCodeListener.onFailure(detail, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onCheckYzmCodeListener.onFailure("解析异常SMS/CheckPhoneCode", e);
                }
            }
        });
    }

    /**
     * One method is called per request; a null exception in onFailure means the server answered
     * but refused the code.
     */
    public interface onCheckYzmCodeListener {
        void onSuccess(String detail);

        void onFailure(String msg, Exception e);
    }
}
