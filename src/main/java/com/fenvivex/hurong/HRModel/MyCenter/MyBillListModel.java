/*
 * Loads one page of the user's trade records for a money type and passes it to an
 * OnloadDataListener. getData posts the stored secret id, the money type, the page index and a
 * fixed page size, then parses the reply. Status 1 yields the Gson-decoded MyBillInfo list and the
 * total page count, and status 0 with code 1001 means the user is not logged in. Every other
 * outcome is a failure.
 */
package com.fenvivex.hurong.HRModel.MyCenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.IMyBillListModel;
import com.fenvivex.hurong.bean.MyBillInfo;
import com.fenvivex.hurong.utils.LogUtils;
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

public class MyBillListModel implements IMyBillListModel {
    private Context mContext;
    public MyBillListModel(Context context){
        this.mContext=context;
    }
    /**
     * moneyType and pageIndex are sent as decimal text, and the listener is called from the
     * asynchronous StringCallback.
     */
    @Override
    public void getData(int moneyType, int pageIndex, final OnloadDataListener onloadDataListener) {
        Map<String,String> params=new HashMap<>();
        params.put("secretId",ToolUtils.getSecretId(mContext));
        params.put("moneyType",""+moneyType);
        params.put("pageIndex",""+pageIndex);
        // Page size is fixed at 20, so the totalpage value in the reply counts pages of 20
        // records.
        params.put("pageSize","20");
        new MyPostFormBuilder(mContext).params(params)
                .url(ToolUtils.getFullApiUrl(mContext, "Trade/GetTradeRecord")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onloadDataListener.onFailure("接口异常Trade/GetTradeRecord",e);
                LogUtils.e("BILLL   "+"接口异常Trade/GetTradeRecord",e);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("BILLL   "+response);
                Gson gson = new Gson();
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    int status=jsonObject.getInt("status");
                    String detail=jsonObject.getString("detail");
                    // "code" is read on every reply, so a reply missing it goes to the
                    // parse-failure branch even when status is 1.
                    int code=jsonObject.getInt("code");
                    if(status==1){
                        JSONArray data=jsonObject.getJSONArray("data");
                        // The data array is turned back into text so Gson can map it to
                        // List<MyBillInfo> through the TypeToken.
                        List<MyBillInfo> myBillInfos = gson.fromJson(data.toString(),
                                new TypeToken<List<MyBillInfo>>() {
                                }.getType());
                        JSONObject jsonObject1=jsonObject.getJSONObject("page");
                        int totalpage=jsonObject1.getInt("totpage");
                        onloadDataListener.onSuccess(myBillInfos,totalpage);
                    }else if(status==0){
                        if(code==1001){
                            onloadDataListener.onNoLogin();
                        }else{
                            onloadDataListener.onFailure(detail,null);
                        }

                    }else{
                        onloadDataListener.onFailure(detail,null);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    onloadDataListener.onFailure("解析异常Trade/GetTradeRecord",e);
                }

            }
        });
    }


    /**
     * onNoLogin keeps an expired session (status 0, code 1001) apart from other failures, and msg
     * carries the server detail or a fixed text.
     */
    public interface OnloadDataListener {
            void onSuccess(List<MyBillInfo> myBillInfos, int totalpage);
            void onFailure(String msg,Exception e);
            void onNoLogin();
    }
}
