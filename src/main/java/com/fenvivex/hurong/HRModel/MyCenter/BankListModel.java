/*
 * Manages the user's bound bank cards through four asynchronous calls to the user API: list the
 * cards, delete one by id, re-sign the card phone, and bind an existing card. Each call posts the
 * stored secret id, plus a card id where needed, parses the JSON envelope of status and detail,
 * and reports through its own listener. Only getData also reads code and separates the
 * not-logged-in response. The re-sign and bind calls return the server's data.formstr string on
 * success instead of parsed objects. The calls keep no state between them beyond the context, so
 * they can run in any order.
 */
package com.fenvivex.hurong.HRModel.MyCenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.IMyBankListModel;
import com.fenvivex.hurong.bean.BankInfo;
import com.fenvivex.hurong.utils.LogUtils;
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

public class BankListModel implements IMyBankListModel {

    private Context mContext;

    public BankListModel(Context mContext) {
        this.mContext = mContext;
    }

    /*初始化加载数据*/
    @Override
    public void getData(final OnLoadDataListener onLoadDataListener) {
        Map<String, String> params = new HashMap<>();
        params.put("secretId", ToolUtils.getSecretId(mContext));
        MyPostFormBuilder myPostFormBuilder = new MyPostFormBuilder(mContext);
        PostFormBuilder postFormBuilder = myPostFormBuilder.params(params);
        postFormBuilder.url(ToolUtils.getFullApiUrl(mContext, "Users/MyBankList")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                onLoadDataListener.onFailure("接口异常Users/MyBankList", e);
            }

            @Override
            public void onResponse(String s, int i) {
                // The raw response is logged before parsing, so a malformed body still shows up in
                // the log.
                LogUtils.i("MYBANK" + s);
                Gson gson = new Gson();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int status = jsonObject.getInt("status");
                    String detail = jsonObject.getString("detail");
                    // code is read before the status check, so it must be present even on success;
                    // without it the JSONException branch reports a parse failure.
                    int code = jsonObject.getInt("code");
                    if (status == 1) {
                        JSONArray data = jsonObject.getJSONArray("data");
                        // Gson maps each array element to a BankInfo; an empty array produces an
                        // empty list that still goes to onSuccess.
                        List<BankInfo> bankInfos = gson.fromJson(data.toString(), new TypeToken<List<BankInfo>>() {
                        }.getType());
                        LogUtils.i("sdasda" + bankInfos);
                        onLoadDataListener.onSuccess(bankInfos);
                    } else if (status == 0) {
                        // Status 0 with code 1001 fires onNoLogin. Status 0 with any other code,
                        // or any status other than 0 and 1, passes detail to onFailure.
                        if (code == 1001) {
                            onLoadDataListener.onNoLogin();
                        } else {
                            onLoadDataListener.onFailure(detail, null);
                        }
                    } else {
                        onLoadDataListener.onFailure(detail, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onLoadDataListener.onFailure("解析异常Users/MyBankList", e);
                }

            }
        });
    }

    /**
     * onNoLogin is called only by getData, in its status 0 / code 1001 branch.
     */
    public interface OnLoadDataListener {
        void onSuccess(List<BankInfo> bankInfoList);

        void onFailure(String msg, Exception e);

        void onNoLogin();
    }

    /*删除银行*/
    @Override
    public void delBank(String cardId, final OnDelBankListener onDelBankListener) {
        Map<String, String> params = new HashMap<>();
        params.put("secretId", ToolUtils.getSecretId(mContext));
        // The card is sent under the form field "cardId", unlike bindOldBankCard, which sends its
        // id as "bankID".
        params.put("cardId", cardId);
        MyPostFormBuilder myPostFormBuilder = new MyPostFormBuilder(mContext);
        PostFormBuilder postFormBuilder = myPostFormBuilder.params(params);
        postFormBuilder.url(ToolUtils.getFullApiUrl(mContext, "Users/DelBank")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                onDelBankListener.onFailure("接口异常Users/DelBank", e);
            }

            @Override
            public void onResponse(String s, int i) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int status = jsonObject.getInt("status");
                    String details = jsonObject.getString("detail");
                    // The success text is fixed on the client; the server's detail is used only
                    // when status is not 1.
                    if (status == 1) {
                        onDelBankListener.onSuccess("删除成功");
                    } else {
                        onDelBankListener.onFailure(details, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onDelBankListener.onFailure("解析异常Users/DelBank", e);
                }
            }
        });
    }

    public interface OnDelBankListener {
        void onSuccess(String msg);

        void onFailure(String msg, Exception e);
    }

    /*银行卡重新签约*/
    @Override
    public void updateBankPhone(final OnUpdataBankPhoneListener onUpdataBankPhoneListener) {
        Map<String, String> params = new HashMap<>();
        // The secret id is the only parameter; no card id or phone number is sent with this
        // request.
        params.put("secretId", ToolUtils.getSecretId(mContext));
        MyPostFormBuilder myPostFormBuilder = new MyPostFormBuilder(mContext);
        PostFormBuilder postFormBuilder = myPostFormBuilder.params(params);
        postFormBuilder.url(ToolUtils.getFullApiUrl(mContext, "Users/EditBankPhone")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                onUpdataBankPhoneListener.onFailure("接口异常Users/EditBankPhone", e);
            }

            @Override
            public void onResponse(String s, int i) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int status = jsonObject.getInt("status");
                    String detail = jsonObject.getString("detail");
                    if (status == 1) {
                        // A successful re-sign response must carry data.formstr; if the data
                        // object or the key is missing, the parse-failure path runs instead of
                        // onSuccess.
                        String formstr = jsonObject.getJSONObject("data").getString("formstr");
                        onUpdataBankPhoneListener.onSuccess(formstr);
                    } else {
                        onUpdataBankPhoneListener.onFailure(detail, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onUpdataBankPhoneListener.onFailure("解析异常Users/EditBankPhone", e);
                }
            }
        });
    }

    /**
     * onSuccess receives the formstr string, which the parameter name calls alertStr.
     */
    public interface OnUpdataBankPhoneListener {
        void onSuccess(String alertStr);

        void onFailure(String msg, Exception e);
    }

    /*绑定老卡*/
    @Override
    public void bindOldBankCard(String cardId, final OnbindOldBankCardListener onbindOldBankCardListener) {
        Map<String, String> params = new HashMap<>();
        params.put("secretId", ToolUtils.getSecretId(mContext));
        params.put("bankID", cardId);
        // Logs the card id before the request is sent, so the id is recorded even if the call
        // fails.
        LogUtils.i("OLDBANK   "+"bankID="+cardId);
        MyPostFormBuilder myPostFormBuilder = new MyPostFormBuilder(mContext);
        PostFormBuilder postFormBuilder = myPostFormBuilder.params(params);
        // This request uses the same envelope as updateBankPhone: status 1 yields data.formstr,
        // and any other status yields the server's detail.
        postFormBuilder.url(ToolUtils.getFullApiUrl(mContext, "Users/BindOldBankCard")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                onbindOldBankCardListener.onFailure("接口异常Users/BindOldBankCard", e);
            }

            @Override
            public void onResponse(String s, int i) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int status = jsonObject.getInt("status");
                    String detail = jsonObject.getString("detail");
                    if (status == 1) {
                        // The formstr string reaches onSuccess unchanged.
                        String formstr = jsonObject.getJSONObject("data").getString("formstr");
                        onbindOldBankCardListener.onSuccess(formstr);
                    } else {
                        onbindOldBankCardListener.onFailure(detail, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed body or a missing formstr both end here with the parse exception
                    // attached.
                    onbindOldBankCardListener.onFailure("解析异常Users/BindOldBankCard", e);

                }
            }
        });
    }

    public interface OnbindOldBankCardListener {
        void onSuccess(String formstr);

        void onFailure(String msg, Exception e);
    }
}
