/*
 * Loads sell details for one bid from Transfer/SellProduct and submits a sale to
 * Transfer/SellProductDo, reporting through two listener interfaces. Each method fills a String
 * parameter map, posts it with MyPostFormBuilder and parses the JSON reply in a StringCallback. A
 * status of 1 yields parsed data. In getData, status 0 with code 1001 goes to onNoLogin. Every
 * other non-1 status, network error or JSONException reaches onFailure. The held Context is the
 * only state the two calls share.
 */
package com.fenvivex.hurong.HRModel.MyCenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.IZRSaleModel;
import com.fenvivex.hurong.bean.ZRSealInfo;
import com.fenvivex.hurong.utils.Constants;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.MyPostFormBuilder;
import com.fenvivex.hurong.utils.ToolUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 转让出售
 */

public class ZRSaleModel implements IZRSaleModel {
    /**
     * Used for request building, the secret-id lookup and both API URL helpers.
     */
    private Context mContext;

    public ZRSaleModel(Context context) {
        this.mContext = context;
    }

    /**
     * Builds its URL with getFullApiUrl, while SaleDo appends its path to getApiUrl; both name the
     * endpoint path as text.
     */
    @Override
    public void getData(String bidId, final OnLoadDataListener onLoadDataListener) {
        Map<String,String> params = new HashMap<>();
        params.put("secretId", ToolUtils.getSecretId(mContext));
        // The "" concatenation sends a null bidId as the text "null".
        params.put("bid",""+bidId);
        new MyPostFormBuilder(mContext).url(ToolUtils.getFullApiUrl(mContext,"Transfer/SellProduct"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        // The endpoint name goes into the message, and the transport exception is
                        // passed through.
                        onLoadDataListener.onFailure("接口异常Transfer/SellProduct",e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String detail = jsonObject.getString("detail");
                            // Because code is read before status is tested, a successful reply
                            // without a code key is still reported through the catch block.
                            int code = jsonObject.getInt("code");
                            if (status==1) {
                                JSONObject data = jsonObject.getJSONObject("data");

                                // The data object is re-serialised and parsed by Gson into one
                                // ZRSealInfo; fields absent from the JSON are not set from it.
                                ZRSealInfo zrSealInfo = gson.fromJson(data.toString(), new TypeToken<ZRSealInfo>() {
                                }.getType());

                                onLoadDataListener.onSuccess(zrSealInfo);

                            } else if (status==0) {
                                // The same 1001 rule as the listing model: status 0 with this code
                                // is reported as not logged in.
                                if (code==1001) {
                                    onLoadDataListener.onNoLogin();
                                } else {
                                    onLoadDataListener.onFailure(detail,null);
                                }
                            } else {onLoadDataListener.onFailure(detail,null);}
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Parse failures carry the exception, while server rejections above
                            // pass null.
                            onLoadDataListener.onFailure("Transfer/SellProduct解析异常",e);
                        }
                    }
                });
    }

    /**
     * Sends amount and totalAmount exactly as the caller gives them, with no local validation. The
     * server's status decides the result.
     */
    @Override
    public void SaleDo(String bidId, String Amount, String totalAmount, final OnSaleListener onSaleListener) {
        Map<String,String> params = new HashMap<>();
        // Reads the secret id from stored config, falling back to an empty string when none is
        // saved.
        params.put("secretId",ToolUtils.ReadConfigStringData(mContext, Constants.SERCETID,""));
        params.put("bid",""+bidId);
        params.put("amount", Amount);
        params.put("totalAmount",totalAmount);
        new MyPostFormBuilder(mContext).url(ToolUtils.getApiUrl(mContext)+"Transfer/SellProductDo")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        onSaleListener.onFailure("Transfer/SellProductDo接口异常",e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Logs the raw reply before parsing, so the server text is visible even
                        // when parsing then fails.
                        LogUtils.i("SaleDo"+response);
                        try {
                            JSONObject json=new JSONObject(response);
                            int status=json.getInt("status");
                            String detail=json.getString("detail");
                            if (status==1){
                                JSONObject data=json.getJSONObject("data");
                                // On success, hands back resultUrl and the bid from the reply; if
                                // either key is missing, the reply counts as a parse failure.
                                String url=data.getString("resultUrl");
                                String bid=data.getString("bid");
                                onSaleListener.onSuccess(url,bid);

                            }else{
                                // Any non-1 status, including a logged-out one, reaches onFailure,
                                // because OnSaleListener has no onNoLogin.
                                onSaleListener.onFailure(detail,null);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onSaleListener.onFailure("Transfer/SellProductDo解析异常",e);
                        }
                    }
                });
    }

    /**
     * Callbacks for getData. onFailure gets null for e on a server rejection and the exception on
     * transport or parse failure.
     */
    public interface OnLoadDataListener{
        void onSuccess(ZRSealInfo zrSealInfo);
        void onFailure(String msg, Exception e);
        void onNoLogin();
    }

    /**
     * Callbacks for SaleDo; url and bid are the strings taken from the reply's data object.
     */
    public interface OnSaleListener{
        void onSuccess(String url, String bid);
        void onFailure(String msg, Exception e);
    }
}
