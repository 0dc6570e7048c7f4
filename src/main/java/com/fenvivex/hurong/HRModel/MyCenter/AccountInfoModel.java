/*
 * Fetches account-screen data from the user API through four independent asynchronous calls: the
 * base profile, the risk-assessment result, the bound bank cards and the activation form string.
 * Each call puts the stored secret id into a form, posts it through MyPostFormBuilder and parses a
 * JSON envelope of status and detail. Only the profile call also reads code. Each call reports to
 * its own listener interface. Only getBaseUserInfoData separates the not-logged-in case; the other
 * calls send every status other than 1 to onFailure. The calls share nothing but the context, so
 * they can be issued in any order or together.
 */
package com.fenvivex.hurong.HRModel.MyCenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.IAccountInfoModel;
import com.fenvivex.hurong.bean.BankInfo;
import com.fenvivex.hurong.bean.BaseUserInfo;
import com.fenvivex.hurong.utils.MyPostFormBuilder;
import com.fenvivex.hurong.utils.ToolUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountInfoModel implements IAccountInfoModel {

    private Context mContext;

    public AccountInfoModel(Context mContext) {
        this.mContext = mContext;
    }

    /*获取用户基本信息*/
    @Override
    public void getBaseUserInfoData(final OnLoadBaseUserInfoListener onLoadBaseUserInfoListener) {
        // secretId is the only parameter sent; it identifies the user's session to the server.
        Map<String, String> params = new HashMap<>();
        params.put("secretId", ToolUtils.getSecretId(mContext));
        MyPostFormBuilder myPostFormBuilder = new MyPostFormBuilder(mContext);
        PostFormBuilder postFormBuilder = myPostFormBuilder.params(params);
        // getFullApiUrl builds the URL from the endpoint path, while getMyBankList appends its
        // path to getApiUrl itself.
        postFormBuilder.url(ToolUtils.getFullApiUrl(mContext, "Users/GetUserBaseInfo")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                onLoadBaseUserInfoListener.onFailure("接口异常Users/GetUserBaseInfo", e);
            }

            @Override
            public void onResponse(String s, int i) {
                Gson gson = new Gson();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int status = jsonObject.getInt("status");
                    String detail = jsonObject.getString("detail");
                    // code is read whatever the status, so a successful response without it still
                    // falls into the JSONException branch and is reported as a parse failure.
                    int code = jsonObject.getInt("code");
                    if (status == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        // Gson maps the "data" object onto BaseUserInfo by field name; JSON keys
                        // that BaseUserInfo does not declare are ignored.
                        BaseUserInfo baseUserInfo = gson.fromJson(data.toString(), new TypeToken<BaseUserInfo>() {
                        }.getType());
                        onLoadBaseUserInfoListener.onSuccess(baseUserInfo);
                    } else if (status == 0) {
                        // Status 0 with code 1001 goes to onNoLogin, which keeps the not-logged-in
                        // case apart from other failures that carry the server's detail.
                        if (code == 1001) {//未登录
                            onLoadBaseUserInfoListener.onNoLogin();
                        } else {
                            onLoadBaseUserInfoListener.onFailure(detail, null);
                        }
                    } else {
                        onLoadBaseUserInfoListener.onFailure(detail, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onLoadBaseUserInfoListener.onFailure("解析异常Users/GetUserBaseInfo", e);
                }
            }
        });
    }

    /**
     * onNoLogin is reached only through the status 0 / code 1001 branch above.
     */
    public interface OnLoadBaseUserInfoListener {
        void onSuccess(BaseUserInfo userInfo);

        void onFailure(String msg, Exception e);

        void onNoLogin();
    }

    /*获取风险测评结果*/
    @Override
    public void getFengxianCeping(final OnLoadFengXianListener onLoadFengXianListener) {
        Map<String, String> params = new HashMap<>();
        params.put("secretId", ToolUtils.getSecretId(mContext));
        MyPostFormBuilder myPostFormBuilder = new MyPostFormBuilder(mContext);
        PostFormBuilder postFormBuilder = myPostFormBuilder.params(params);
        postFormBuilder.url(ToolUtils.getFullApiUrl(mContext, "Users/UserRiskAssInfo")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                onLoadFengXianListener.onFailure("接口异常Users/UserRiskAssInfo", e);
            }

            @Override
            public void onResponse(String s, int i) {

                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int status = jsonObject.getInt("status");
                    String detail = jsonObject.getString("detail");
                    // No code field is read here, so a not-logged-in reply arrives as an ordinary
                    // onFailure carrying the server's detail.
                    if (status == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        // Both "jieguo" and "url" must be present inside data; the result text and
                        // the link are returned together in one onSuccess call.
                        String result = data.getString("jieguo");
                        String linkurl = data.getString("url");
                        onLoadFengXianListener.onSuccess(result, linkurl);
                    } else {
                        onLoadFengXianListener.onFailure(detail, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onLoadFengXianListener.onFailure("解析异常Users/UserRiskAssInfo", e);
                }
            }
        });
    }

    public interface OnLoadFengXianListener {
        void onSuccess(String result, String linkurl);

        void onFailure(String msg, Exception e);
    }

    /*获取银行卡列表*/
    @Override
    public void getMyBankList(final OnLoadBankListener onLoadBankListener) {
        Map<String, String> params = new HashMap<>();
        params.put("secretId", ToolUtils.getSecretId(mContext));
        MyPostFormBuilder myPostFormBuilder = new MyPostFormBuilder(mContext);
        // This is the same endpoint that BankListModel.getData calls, but this version has no
        // separate not-logged-in branch and does not read code.
        PostFormBuilder postFormBuilder = myPostFormBuilder.url(ToolUtils.getApiUrl(mContext) + "Users/MyBankList");
        postFormBuilder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                onLoadBankListener.onFailure("接口异常Users/MyBankList", e);
            }

            @Override
            public void onResponse(String s, int i) {
                Gson gson = new Gson();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int status = jsonObject.getInt("status");
                    String detail = jsonObject.getString("detail");
                    if (status == 1) {
                        JSONArray data = jsonObject.getJSONArray("data");
                        // An empty "data" array gives an empty list, which still goes to onSuccess
                        // rather than onFailure.
                        List<BankInfo> bankInfos = gson.fromJson(data.toString(), new TypeToken<List<BankInfo>>() {
                        }.getType());
                        onLoadBankListener.onSuccess(bankInfos);
                    } else {
                        // Any status other than 1, including 0, passes detail with a null
                        // exception.
                        onLoadBankListener.onFailure(detail, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onLoadBankListener.onFailure("解析异常Users/MyBankList", e);
                }
            }
        });
    }

    public interface OnLoadBankListener {
        void onSuccess(List<BankInfo> data);

        void onFailure(String msg, Exception e);
    }

    /*启动存管*/
    @Override
    public void activeCunGuan(final OnActiveCunGuanListener onActiveCunGuanListener) {
        Map<String, String> params = new HashMap<>();
        params.put("secretId", ToolUtils.getSecretId(mContext));
        MyPostFormBuilder myPostFormBuilder = new MyPostFormBuilder(mContext);
        PostFormBuilder postFormBuilder = myPostFormBuilder.params(params);
        // The endpoint path is Users/UserActive, and the secret id is the only input.
        postFormBuilder.url(ToolUtils.getFullApiUrl(mContext, "Users/UserActive")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                onActiveCunGuanListener.onFailure("接口异常Users/UserActive", e);
            }

            @Override
            public void onResponse(String s, int i) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int status = jsonObject.getInt("status");
                    String detail = jsonObject.getString("detail");
                    if (status == 1) {
                        // On success the server's data.formstr string is passed to onSuccess
                        // unchanged; a missing data object or formstr key goes to the
                        // parse-failure path.
                        String formdata = jsonObject.getJSONObject("data").getString("formstr");
                        onActiveCunGuanListener.onSuccess(formdata);
                    } else {
                        onActiveCunGuanListener.onFailure(detail, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onActiveCunGuanListener.onFailure("解析异常Users/UserActive", e);
                }
            }
        });
    }

    /**
     * onSuccess receives the raw form string rather than a parsed object.
     */
    public interface OnActiveCunGuanListener {
        void onSuccess(String formStr);

        void onFailure(String msg, Exception e);
    }
}
