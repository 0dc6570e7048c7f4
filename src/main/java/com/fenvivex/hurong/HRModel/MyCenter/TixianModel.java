/*
 * Fetches the data a withdrawal screen needs and submits the withdrawal, each as one form POST
 * whose JSON reply becomes a listener callback. Each method builds a parameter map and posts it
 * with MyPostFormBuilder against the configured API base. In the reply it treats status 1 as
 * success and any other status as a failure carrying the server's detail text. Network errors and
 * unparseable replies both reach onFailure with the exception, under different message prefixes.
 * The three calls are independent and share only the constructor's Context.
 */
package com.fenvivex.hurong.HRModel.MyCenter;

import android.content.Context;

import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.ITixianModel;
import com.fenvivex.hurong.utils.MyPostFormBuilder;
import com.fenvivex.hurong.utils.ToolUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class TixianModel implements  ITixianModel{

    /**
     * Used to look up the secret id and API base and to build every request.
     */
    private Context mContext;
    public TixianModel(Context context){
        mContext=context;
    }

    @Override
    public void getmyassetData(final onLoadMyassetListener onLoadMyassetListener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("secretId", ToolUtils.getSecretId(mContext));

        ((PostFormBuilder) new MyPostFormBuilder(mContext).url(ToolUtils.getApiUrl(mContext) + "Trade/GetMyAsset")).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onLoadMyassetListener.onFailure("接口异常Trade/GetMyAsset", e);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int state = jsonObject.getInt("status");
                    String detail = jsonObject.getString("detail");
                    if (state == 1) {
                        // Only the first element of the data array is read. An empty or missing
                        // array throws JSONException and is reported as a parse failure.
                        // usableAmount goes on as raw text, e.g. "1200.50", with no numeric
                        // conversion.
                        String maxtixianmoney = jsonObject.getJSONArray("data").getJSONObject(0).getString("usableAmount");
                        onLoadMyassetListener.onSuccess(maxtixianmoney);
                    } else {
                        // A non-1 status passes detail with a null exception, so callers can tell
                        // a server refusal from a transport or parse error.
                        onLoadMyassetListener.onFailure(detail, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onLoadMyassetListener.onFailure("解析异常Trade/GetMyAsset", e);
                }
            }
        });


    }

    @Override
    public void getwenzhangData(final onLoadWenZhangListener onLoadWenZhangListener) {
        Map<String, String> params = new HashMap<String, String>();
        // The fixed code "withdraw" selects the dictionary entry, and no secretId is sent, so this
        // lookup does not depend on the signed-in user.
        params.put("code", "withdraw");
        ((PostFormBuilder) new MyPostFormBuilder(mContext).url(ToolUtils.getApiUrl(mContext) + "Dictionary/GetDictionaryByCode")).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onLoadWenZhangListener.onFailure("接口异常Dictionary/GetDictionaryByCode", e);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    int state=jsonObject.getInt("status");
                    String detail=jsonObject.getString("detail");
                    if(state==1){
                        // Here data is an object, not an array as in the asset query.
                        String linkurl=jsonObject.getJSONObject("data").getString("Value");
                        onLoadWenZhangListener.onSuccess(linkurl);
                    }else{
                        onLoadWenZhangListener.onFailure(detail,null);
                    }

                }catch (Exception e){
                    // Unlike the other two methods this catches every Exception, so an exception
                    // thrown inside onSuccess is also caught and followed by an onFailure call.
                    e.printStackTrace();
                    onLoadWenZhangListener.onFailure("解析异常Dictionary/GetDictionaryByCode",e);
                }
            }
        });
    }

    @Override
    public void tixianApplyDo(String bankId, String money, final onTiXianApplyListener onTiXianApplyListener) {
        Map<String, String> params = new HashMap<String, String>();
        // bankId and money are sent exactly as given, with no format or range check here.
        params.put("secretId", ToolUtils.getSecretId(mContext));
        params.put("bankId", bankId);
        params.put("money", money);

        new MyPostFormBuilder(mContext).params(params).url(ToolUtils.getFullApiUrl(mContext, "Trade/Withdraw")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onTiXianApplyListener.onFailure("接口异常Trade/Withdraw", e);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    String detail = jsonObject.getString("detail");
                    if (status == 1) {
                        // formstr is passed through unchanged for the caller to use.
                        String formstr = jsonObject.getJSONObject("data").getString("formstr");
                        onTiXianApplyListener.onSuccess(formstr);
                    } else {
                        onTiXianApplyListener.onFailure(detail, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onTiXianApplyListener.onFailure("解析异常Trade/Withdraw", e);
                }
            }
        });
    }

 /**
  * Listener callbacks get a message and either the exception or null on failure; onSuccess gets
  * the single extracted string.
  */
 public    interface onLoadWenZhangListener{
     void onSuccess(String linkurl);
     void onFailure(String msg,Exception e);
 }
    public interface onLoadMyassetListener{
        void onSuccess(String maxtixianmoney);
        void onFailure(String msg,Exception e);
    }
    public interface onTiXianApplyListener{
        void onSuccess(String forminfo);
        void onFailure(String msg,Exception e);
    }
}
