/*
 * Posts two form requests to Transfer endpoints and turns the JSON replies into listener
 * callbacks. getData fetches one page of MyguapaiListInfo items for a bid. RevokeTransferDo sends
 * a bid and transferBorrowId and reports back four amount strings. Both build a String map, post
 * it with MyPostFormBuilder to a path on the ToolUtils API base URL, and parse the reply in a
 * StringCallback. Network errors and JSONException end in onFailure with the exception; a reply
 * whose status is not 1 ends in onFailure with the server's detail text. The exception is getData,
 * which routes status 0 with code 1001 to onNoLogin.
 */
package com.fenvivex.hurong.HRModel.MyCenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.IZRSaleListModel;
import com.fenvivex.hurong.bean.MyguapaiListInfo;
import com.fenvivex.hurong.utils.Constants;
import com.fenvivex.hurong.utils.MyPostFormBuilder;
import com.fenvivex.hurong.utils.ToolUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 转让挂牌列表及撤销转让
 */

public class ZRSaleListModel implements IZRSaleListModel {
    /**
     * Needed by every request builder and by the ToolUtils secret-id, config and URL lookups.
     */
    private Context mContext;

    public ZRSaleListModel(Context context) {
        this.mContext = context;
    }

    /**
     * Requests page pageIndex for a bid; the page size is fixed at 20 here rather than chosen by
     * the caller.
     */
    @Override
    public void getData(String bid, final int pageIndex, final OnLoadDataListener onLoadDataListener) {

        Map<String,String> params = new HashMap<>();
        params.put("secretId", ToolUtils.getSecretId(mContext));
        // The form map holds only Strings, so numbers are concatenated into text; pageIndex 3 is
        // sent as "3".
        params.put("pageIndex",""+pageIndex);
        params.put("pageSize","20");
        // Concatenating with "" turns a null bid into the text "null" instead of putting a null
        // value in the map.
        params.put("bid",""+bid);
        new MyPostFormBuilder(mContext).url(ToolUtils.getApiUrl(mContext)+"Transfer/MyguapaiList")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport failure; the endpoint name in the message tells the caller
                        // which request failed, and the exception is passed on.
                        onLoadDataListener.onFailure("Transfer/MyguapaiList接口异常",e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getInt and getString throw JSONException on a missing key. Because
                            // code is read before status is tested, a reply without a code key
                            // reaches the catch block even when status is 1.
                            int status = jsonObject.getInt("status");
                            String detil = jsonObject.getString("detail");
                            int code = jsonObject.getInt("code");
                            if (status==1) {
                                JSONArray data = jsonObject.getJSONArray("data");
                                // The TypeToken keeps the List element type so Gson can rebuild
                                // MyguapaiListInfo objects from the re-serialised array. An empty
                                // array gives an empty list, which still goes to onSuccess.
                                List<MyguapaiListInfo> myguapaiListInfos = gson.fromJson(data.toString(), new TypeToken<List<MyguapaiListInfo>>() {
                                }.getType());
                                onLoadDataListener.onSuccess(myguapaiListInfos);
                            } else if (status==0) {
                                // Status 0 with code 1001 means the session is not logged in; any
                                // other code shows the server's detail text.
                                if (code==1001) {
                                    onLoadDataListener.onNoLogin();
                                } else {
                                    onLoadDataListener.onFailure(detil,null);
                                }
                            } else {onLoadDataListener.onFailure(detil,null);}
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Parse failures pass the exception, while server rejections pass
                            // null, so the listener can tell the two apart.
                            onLoadDataListener.onFailure("Transfer/MyguapaiList解析失败",e);
                        }



                    }
                });
    }

    /**
     * Unlike getData, this reads the secret id straight from stored config and has no login-code
     * branch.
     */
    @Override
    public void RevokeTransferDo(final String bid, final String transferborrowid, final OnJixuSaleListener onJixuSaleListener) {
        Map<String,String> params = new HashMap<>();
        // The "" default means a missing stored value sends an empty secretId instead of failing
        // before the request.
        params.put("secretId",ToolUtils.ReadConfigStringData(mContext, Constants.SERCETID,""));
        params.put("bid",bid);
        params.put("transferBorrowId",transferborrowid);
        new MyPostFormBuilder(mContext).url(ToolUtils.getApiUrl(mContext)+"Transfer/RevokeTransferDo")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onJixuSaleListener.onFailure("Transfer/RevokeTransferDo接口异常",e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int state = jsonObject.getInt("status");
                            String detail = jsonObject.getString("detail");
                            // Any status other than 1, including one meaning the user is logged
                            // out, goes to onFailure with detail, because this listener has no
                            // onNoLogin.
                            if (state == 1) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                // The four amounts stay strings and are passed in the order
                                // cacleAmount, transferAmount, transferTotalAmount, feeAmount,
                                // matching onSuccess. If any key is missing, the whole reply is
                                // reported as a parse failure.
                                String cx_benjin = data.getString("cacleAmount");
                                String zr_benjin = data.getString("transferAmount");
                                String zr_zonge = data.getString("transferTotalAmount");
                                String fuwufei = data.getString("feeAmount");
                                onJixuSaleListener.onSuccess(cx_benjin, zr_benjin, zr_zonge, fuwufei);

                            } else {
                                onJixuSaleListener.onFailure(detail,null);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onJixuSaleListener.onFailure("Transfer/RevokeTransferDo解析失败",e);
                        }
                    }
                });
    }

    /**
     * Callbacks for getData. The e argument of onFailure is null for a server rejection and set
     * for a transport or parse failure.
     */
    public interface OnLoadDataListener{
        void onSuccess(List<MyguapaiListInfo> myguapaiListInfos);
        void onFailure(String msg,Exception e);
        void onNoLogin();
    }
    /**
     * Callbacks for RevokeTransferDo; the four strings are copied from the reply's data object
     * without conversion.
     */
    public interface OnJixuSaleListener{
        void onSuccess(String cancleAmount, String transferAmount, String transferTotalAmount, String feeAmount);
        void onFailure(String msg, Exception e);
    }
}
