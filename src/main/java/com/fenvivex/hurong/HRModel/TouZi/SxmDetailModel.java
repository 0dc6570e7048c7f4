/*
 * Loads detail data for one item from a URL the caller supplies and delivers it as a SxmDetailInfo
 * through OnLoadSxmDetailListener. getSxmDetail posts the stored secretId as the only form field.
 * The callback then reads the JSON envelope: status 1 maps the "data" object with Gson, any other
 * status passes "detail" to onFailure, and a JSON parse error is reported as "解析异常" together with
 * the exception.
 */
package com.fenvivex.hurong.HRModel.TouZi;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvivex.hurong.HRModel.TouZi.ModelInterFace.ISxmDetailModel;
import com.fenvivex.hurong.bean.SxmDetailInfo;
import com.fenvivex.hurong.utils.MyPostFormBuilder;
import com.fenvivex.hurong.utils.ToolUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SxmDetailModel implements ISxmDetailModel {
    private Context mContext;

    public SxmDetailModel(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void getSxmDetail(String url, final OnLoadSxmDetailListener onLoadSxmDetailListener) {
        Map<String, String> param = new HashMap<>();
        // The secretId comes from ToolUtils.getSecretId and is the only parameter sent with this
        // request.
        param.put("secretId", ToolUtils.getSecretId(mContext));

        ((PostFormBuilder) new MyPostFormBuilder(mContext).url(url)).params(param).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Transport failures reach the listener with the generic text "接口异常" and the
                // original exception. The non-1 status path passes null instead.
                onLoadSxmDetailListener.onFailure("接口异常", e);
            }

            @Override
            public void onResponse(String response, int id) {
                final Gson gson = new Gson();
                JSONObject json;
                try {
                    json = new JSONObject(response);
                    int status = json.getInt("status");
                    String detail = json.getString("detail");
                    if (status == 1) {
                        JSONObject data = json.getJSONObject("data");
                        // The TypeToken tells Gson the target type. The org.json object is turned
                        // back into a string with toString because Gson cannot read an org.json
                        // tree directly.
                        SxmDetailInfo setail = gson.fromJson(data.toString(), new TypeToken<SxmDetailInfo>() {
                        }.getType());
                        onLoadSxmDetailListener.onSuccess(setail);
                    } else {
                        onLoadSxmDetailListener.onFailure(detail, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onLoadSxmDetailListener.onFailure("解析异常", e);
                }
            }
        });
    }

    public interface OnLoadSxmDetailListener {
        void onSuccess(SxmDetailInfo setail);

        void onFailure(String msg, Exception e);
    }
}
