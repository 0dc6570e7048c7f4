/*
 * Supports buying a transfer item. getUserAmount fetches the user's available balance from
 * Trade/GetMyAsset, and buyZR submits a purchase to Transfer/BuyTransferBorrowDo and returns the
 * server's result URL and bid. Both post a form and read the usual "status"/"detail" envelope.
 * getUserAmount also reads "code", so that code 1001 under status 0 is reported as onNoLogin. The
 * shown code imposes no order between the two calls.
 */
package com.fenvivex.hurong.HRModel.TouZi;

import android.content.Context;

import com.fenvivex.hurong.HRModel.TouZi.ModelInterFace.IZRBuyModel;
import com.fenvivex.hurong.utils.Constants;
import com.fenvivex.hurong.utils.MyPostFormBuilder;
import com.fenvivex.hurong.utils.ToolUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZRBuyModel implements IZRBuyModel {

    private Context mContext;

    public ZRBuyModel(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void getUserAmount(String url, final OnLoadUserAmount onLoadUserAmount) {
        Map<String, String> params = new HashMap<>();
        // The secretId is read straight from stored config under Constants.SERCETID with an empty
        // default, rather than through ToolUtils.getSecretId as buyZR does.
        params.put("secretId", ToolUtils.ReadConfigStringData(mContext, Constants.SERCETID, ""));
        ((PostFormBuilder) new MyPostFormBuilder(mContext).url(ToolUtils.getFullApiUrl(mContext, "Trade/GetMyAsset"))).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onLoadUserAmount.onFailure("接口异常", e);
            }

            @Override
            public void onResponse(String response, int id) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response);

                    int state = jsonObject.getInt("status");
                    // code is read before status is checked, so a reply without it is treated as a
                    // parse failure even on success.
                    int code = jsonObject.getInt("code");
                    String detail = jsonObject.getString("detail");
                    if (state == 1) {
                        JSONArray data = jsonObject.getJSONArray("data");
                        // Only the first asset entry is used. When "data" is an empty array, no
                        // listener method is called for this response.
                        if (data.length() > 0) {
                            JSONObject userasset = data.getJSONObject(0);
                            // org.json's getString returns the value as text, so a numeric balance
                            // such as 1500.5 arrives as "1500.5". Appending "" leaves that text
                            // unchanged.
                            String xwusableAmount = userasset.getString("xwusableAmount") + "";
                            onLoadUserAmount.onSuccess(xwusableAmount);
                        }
                    } else if (state == 0) {
                        if (code == 1001) {
                            onLoadUserAmount.onNoLogin();
                        } else {
                            onLoadUserAmount.onFailure(detail, null);
                        }
                    } else {
                        onLoadUserAmount.onFailure(detail, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onLoadUserAmount.onFailure("解析异常", e);
                }
            }
        });
    }

    /**
     * amount and totalAmount are sent exactly as the caller formatted them; this method does not
     * parse or check them.
     */
    @Override
    public void buyZR(String url, String ZRid, String money, String totalamount, final OnBuyZRListener onBuyZRListener) {
        Map<String, String> params = new HashMap<>();
        params.put("secretId", ToolUtils.getSecretId(mContext));
        params.put("transferBorrowId", ZRid);
        params.put("amount", money);
        params.put("totalAmount", totalamount);
        params.put("rateUserID", "0");
        params.put("prizeUserID", "0");

        ((PostFormBuilder) new MyPostFormBuilder(mContext).url(ToolUtils.getApiUrl(mContext) + "Transfer/BuyTransferBorrowDo")).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onBuyZRListener.onFailure("接口异常", e);
            }

            @Override
            public void onResponse(String response, int id) {
                JSONObject json;
                try {
                    json = new JSONObject(response);
                    int status = json.getInt("status");
                    String detail = json.getString("detail");
                    if (status == 1) {
                        JSONObject data = json.getJSONObject("data");
                        // This local url hides the method's url parameter, so onSuccess receives
                        // the server's "resultUrl" and not the address that was passed in.
                        String url = data.getString("resultUrl");
                        String bid = data.getString("bid");
                        onBuyZRListener.onSuccess(url, bid);
                    } else {
                        onBuyZRListener.onFailure(detail, null);
                    }
                } catch (JSONException e) {
                    // Parse failures here pass the exception on without printing a stack trace.
                    onBuyZRListener.onFailure("解析异常", e);
                }

            }
        });
    }


    /**
     * bid is passed through as the string the server returned.
     */
    public interface OnBuyZRListener {
        void onSuccess(String url, String bid);

        void onFailure(String msg, Exception e);
    }

    public interface OnLoadUserAmount {
        void onSuccess(String amount);

        void onNoLogin();

        void onFailure(String msg, Exception e);
    }

}
