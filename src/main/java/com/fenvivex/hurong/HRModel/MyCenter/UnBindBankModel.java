/*
 * Uploads a picture file to an image server and submits an application to unbind a bank card
 * together with two ID-card pictures. upLoadPic returns an image path string. unBindBankApplyDo
 * takes two such strings as IDCardPic1 and IDCardPic2. The application reply follows the
 * status/code convention: 1 is success, 0 with 1001 calls onNoLogin, and anything else calls
 * onFailure. The upload reply has no status field and succeeds whenever imgPath is present.
 */
package com.fenvivex.hurong.HRModel.MyCenter;

import android.content.Context;

import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.IUnBindBankModel;
import com.fenvivex.hurong.utils.Constants;
import com.fenvivex.hurong.utils.MyPostFormBuilder;
import com.fenvivex.hurong.utils.ToolUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class UnBindBankModel implements IUnBindBankModel {
    private Context mContext;

    public UnBindBankModel(Context context) {
        mContext = context;
    }

    @Override
    public void unBindBankApplyDo(String bankId, String pic1, String pic2, final OnUnBindApplyListener onUnBindApplyListener) {
        Map<String, String> params = new HashMap<String, String>();
        // The card id goes under UserBankId here, a different key from the one used by the other
        // unbind requests.
        params.put("UserBankId", bankId);
        params.put("secretId", ToolUtils.getSecretId(mContext));
        params.put("IDCardPic1", pic1);
        params.put("IDCardPic2", pic2);
        new MyPostFormBuilder(mContext).params(params).url(ToolUtils.getFullApiUrl(mContext, "Users/UnbindApplyDo")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onUnBindApplyListener.onFailure("接口异常Users/UnbindApplyDo", e);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    String detail = jsonObject.getString("detail");
                    int code = jsonObject.getInt("code");
                    if (status == 1) {
                        // Success hands on the server's detail text, not a data field.
                        onUnBindApplyListener.onSuccess(detail);
                    } else if (status == 0) {
                        if (code == 1001) {
                            onUnBindApplyListener.onNoLogin();
                        } else {
                            onUnBindApplyListener.onFailure(detail, null);
                        }
                    } else {
                        onUnBindApplyListener.onFailure(detail, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onUnBindApplyListener.onFailure("解析异常Users/UnbindApplyDo", e);
                }
            }
        });
    }

    @Override
    public void upLoadPic(File file, final OnUpLoadPicListener onUpLoadPicListener) {
        String url;
        Map<String, String> params = new HashMap<String, String>();
        params.put("projectName", "HurClubApp");
        // Debug builds post to a fixed test image endpoint. Release builds read the image server
        // URL from the G_IMGURL config entry.
        if (Constants.IS_DEBUG) {
            url = "http://img.test.example:8087/tools/SaveDocument.ashx";
        } else {
            url = ToolUtils.ReadConfigStringData(mContext, Constants.G_IMGURL, "");
        }
        // A final copy is needed because the anonymous callback captures it for its messages. url
        // is assigned in two branches and so is not effectively final.
        final String finalUrl = url;
        ((PostFormBuilder) new MyPostFormBuilder(mContext)
                .addFile("Filedata", "head.jpg", file)
                .url(url))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onUpLoadPicListener.onFailure("接口异常" + finalUrl, e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only imgPath is read, with no status check, so any JSON reply
                            // containing that key counts as success.
                            String imgpath = jsonObject.getString("imgPath");
                            onUpLoadPicListener.onSuccess(imgpath);
                        } catch (JSONException e) {
                            onUpLoadPicListener.onFailure("解析异常" + finalUrl, e);
                            e.printStackTrace();

                        }
                    }
                });

    }

    /**
     * onSuccess receives the image path that the unbind application later sends as a picture
     * field.
     */
    public interface OnUpLoadPicListener {
        void onSuccess(String picurl);

        void onFailure(String msg, Exception e);
    }

    public interface OnUnBindApplyListener {
        void onSuccess(String remark);

        void onFailure(String msg, Exception e);

        void onNoLogin();
    }
}
