/*
 * Reads the state of a bank-card unbinding application and submits the unbind itself, each as a
 * form POST whose JSON reply is mapped onto one of three listener callbacks. Both methods send the
 * stored secretId with a card id, then branch on status. Status 1 is success, status 0 with code
 * 1001 goes to onNoLogin, and any other combination goes to onFailure with the server's detail.
 * Transport and JSON parse errors reach onFailure with the exception attached. The two requests
 * name the card id differently, bankID and cardId, and each key must match its own endpoint.
 */
package com.fenvivex.hurong.HRModel.MyCenter;

import android.content.Context;

import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.IUnBindBankApplyStateModel;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.MyPostFormBuilder;
import com.fenvivex.hurong.utils.ToolUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class UnBindBankApplyStateModel implements IUnBindBankApplyStateModel{

    private Context mContext;
    public UnBindBankApplyStateModel(Context context){
        mContext=context;
    }

    @Override
    public void getUnbindApplyInfo(String bankId, final OnGetUnBindBankListener onGetUnBindBankListener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("secretId", ToolUtils.getSecretId(mContext));
        // The key is bankID with this capitalisation; unBindBankDo sends the same kind of id as
        // cardId.
        params.put("bankID",bankId);

        new MyPostFormBuilder(mContext).params(params).url(ToolUtils.getFullApiUrl(mContext, "Users/UnbindApplyInfo")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onGetUnBindBankListener.onFailure("接口异常Users/UnbindApplyInfo", e);
            }

            @Override
            public void onResponse(String response, int id) {
                // The raw reply is logged before parsing, so a malformed response can still be
                // inspected.
                LogUtils.i("getUnbindApplyInfo        " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    int status = jsonObject.getInt("status");
                    String detail = jsonObject.getString("detail");
                    // code is read before status is checked, so a reply without a numeric code
                    // takes the parse-failure path even when status is 1.
                    int code = jsonObject.getInt("code");

                    if (status == 1) {
                        JSONObject data=jsonObject.getJSONObject("data");
                        // ApplyStatus and Remark must both be present; a missing key turns the
                        // success path into a parse failure.
                        String applystatus=data.getString("ApplyStatus");
                        String remark=data.getString("Remark");

                        onGetUnBindBankListener.onSuccess(applystatus,remark);

                    } else if (status == 0) {
                        // Code 1001 is the only case that yields onNoLogin; other codes with
                        // status 0 are ordinary failures.
                        if (code == 1001) {
                            onGetUnBindBankListener.onNoLogin();
                        } else {
                            onGetUnBindBankListener.onFailure(detail, null);
                        }
                    } else {
                        // Statuses other than 0 and 1 are not told apart further.
                        onGetUnBindBankListener.onFailure(detail, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onGetUnBindBankListener.onFailure("解析异常Users/UnbindApplyInfo", e);
                }
            }
        });

    }

    @Override
    public void unBindBankDo(String bankId, final OnUnBindBankDoListener onUnBindBankDoListener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("cardId",bankId);
        params.put("secretId", ToolUtils.getSecretId(mContext));
        new MyPostFormBuilder(mContext).params(params).url(ToolUtils.getFullApiUrl(mContext, "Users/UnBindBankCard")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onUnBindBankDoListener.onFailure("接口异常Users/UnBindBankCard",e);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    int status=jsonObject.getInt("status");
                    String detail=jsonObject.getString("detail");
                    int code=jsonObject.getInt("code");
                    if(status==1){
                        // A successful unbind yields formstr, which is delivered to onSuccess
                        // under the listener's remark parameter.
                        String formstr=jsonObject.getJSONObject("data").getString("formstr");
                        onUnBindBankDoListener.onSuccess(formstr);

                    }else if(status==0){
                        if(code==1001){
                            onUnBindBankDoListener.onNoLogin();
                        }else {
                            onUnBindBankDoListener.onFailure(detail,null);
                        }
                    }else{
                        onUnBindBankDoListener.onFailure(detail,null);
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                    onUnBindBankDoListener.onFailure("解析异常Users/UnBindBankCard",e);
                }
            }
        });
    }

   /**
    * onNoLogin takes no data and is called only for status 0 with code 1001.
    */
   public interface OnGetUnBindBankListener{
       void onSuccess(String state, String remark);
       void onFailure(String msg,Exception e);
       void onNoLogin();
   }
   public interface OnUnBindBankDoListener{
       void onSuccess(String remark);
       void onFailure(String msg,Exception e);
       void onNoLogin();
   }
}
