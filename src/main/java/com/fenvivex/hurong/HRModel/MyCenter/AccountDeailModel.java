/*
 * Changes the avatar in two network steps. savePicLoad uploads the image file as multipart form
 * data and reports the stored image path. updateUserHead then posts that path to the user API so
 * the account refers to the new picture. The caller must run the upload first and pass the picUrl
 * from OnUpLoadPicListener.onSuccess into updateUserHead. Both requests are asynchronous and
 * report only through their listeners.
 */
package com.fenvivex.hurong.HRModel.MyCenter;

import android.content.Context;

import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.IAccountDetailModel;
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

public class AccountDeailModel implements IAccountDetailModel {
    private Context mContext;

    public AccountDeailModel(Context mContext) {
        this.mContext = mContext;
    }

    /*跟新头像*/
    @Override
    public void savePicLoad(File file, final OnUpLoadPicListener onUpLoadPicListener) {
        Map<String, String> params = new HashMap<>();
        // This fixed project tag goes with every upload.
        params.put("projectName", "HurClubApp");
        String url = "";
        // In debug builds the upload goes to a fixed test endpoint. Otherwise it goes to the value
        // stored under Constants.G_IMGURL, and an empty stored value leaves the URL empty.
        if (Constants.IS_DEBUG) {
            url = "http://img-test.example:8087/tools/SaveDocument.ashx";
        } else {
            url = ToolUtils.ReadConfigStringData(mContext, Constants.G_IMGURL, "");
        }

        // Copied into a final local so the anonymous callback can append it to its failure
        // messages.
        final String finalUrl = url;
        MyPostFormBuilder myPostFormBuilder = new MyPostFormBuilder(mContext);
        // The file is always sent under form field "Filedata" with the name "head.jpg", whatever
        // its real file name.
        PostFormBuilder postFormBuilder = myPostFormBuilder.addFile("Filedata", "head.jpg", file);
        postFormBuilder.url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                onUpLoadPicListener.onFailure("接口异常" + finalUrl, e);
            }

            @Override
            public void onResponse(String s, int i) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // A successful upload response must contain "imgPath"; that string is what
                    // updateUserHead later receives as imgUrl.
                    String imgpath = jsonObject.getString("imgPath");
                    onUpLoadPicListener.onSuccess(imgpath);
                } catch (JSONException e) {
                    onUpLoadPicListener.onFailure("解析异常" + finalUrl, e);
                    e.printStackTrace();
                }
            }
        });
    }

    public interface OnUpLoadPicListener {
        void onSuccess(String picUrl);

        void onFailure(String msg, Exception e);
    }

    @Override
    public void updateUserHead(String imgUrl, final OnUpDateUserPicListener onUpDateUserPicListener) {
        Map<String, String> params = new HashMap<>();
        params.put("secretId", ToolUtils.getSecretId(mContext));
        params.put("faceUrl", imgUrl);
        MyPostFormBuilder myPostFormBuilder = new MyPostFormBuilder(mContext);
        // The request URL is the configured API base with the endpoint path appended.
        PostFormBuilder postFormBuilder = myPostFormBuilder.url(ToolUtils.getApiUrl(mContext) + "Users/UpdateFaceUrl");
        postFormBuilder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                onUpDateUserPicListener.onFailure("接口异常Users/UpdateFaceUrl", e);
            }

            @Override
            public void onResponse(String s, int i) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int status = jsonObject.getInt("status");
                    String detail = jsonObject.getString("detail");
                    // Only status 1 counts as success; any other status passes the server's detail
                    // text to onFailure with a null exception.
                    if (status == 1) {
                        onUpDateUserPicListener.onSuccess("上传头像成功");
                    } else {
                        onUpDateUserPicListener.onFailure(detail, null);
                    }
                } catch (JSONException e) {
                    onUpDateUserPicListener.onFailure("解析异常Users/UpdateFaceUrl", null);
                    e.printStackTrace();
                }
            }
        });
    }

    public interface OnUpDateUserPicListener {
        void onSuccess(String msg);

        void onFailure(String msg, Exception e);
    }
}
