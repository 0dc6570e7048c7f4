/*
 * Loads one page of the user's FreeBuy records from FreeBuy/GetMyNewFreeBuyRecordList. Each call
 * posts the stored secretId, a fixed page size of 20 and the caller's page number. A successful
 * reply yields the list of SxmJiaoYiJiLuInfo together with the total page count from page.totpage,
 * so the caller can tell whether more pages remain. Status 0 with code 1001 is reported as not
 * logged in. Other replies, transport errors and JSON errors go to onFailure.
 */
package com.fenvivex.hurong.HRModel.MyCenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.ISxmJiaoYiJiluModel;
import com.fenvivex.hurong.bean.SxmJiaoYiJiLuInfo;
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

public class SxmJiaoYiJiluModel implements ISxmJiaoYiJiluModel
{
    private Context mContext;
    public SxmJiaoYiJiluModel(Context context) {
        mContext=context;
    }
    /**
     * onSuccess delivers one page of records plus the total number of pages the server reports.
     */
    public interface OnLoadDataListener{
        void onSuccess(List<SxmJiaoYiJiLuInfo> sxmShouYiInfos,int pagemax);
        void onNoLogin();
        void onFailure(String msg, Exception e);
    }
    @Override
    public void getData(int pagenum,final OnLoadDataListener onLoadDataListener)
    {
        Map<String, String> params = new HashMap<>();
        params.put("secretId", ToolUtils.getSecretId(mContext));
        // Page size is fixed at 20. pageIndex is the caller's int turned into a string, so 3
        // becomes "3". The numbering base is decided by the server.
        params.put("pageSize","20");
        params.put("pageIndex",pagenum+"");

        MyPostFormBuilder myPostFormBuilder = new MyPostFormBuilder(mContext);
        myPostFormBuilder
                .url(ToolUtils.getFullApiUrl(mContext,"FreeBuy/GetMyNewFreeBuyRecordList"))
                .params(params)
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                       onLoadDataListener.onFailure("接口异常FreeBuy/GetMyNewFreeBuyRecordList",e);
                    }

                    @Override
                    public void onResponse(String response, int id)
                    {
                        Gson gson = new Gson();
                        try
                        {
                            JSONObject json=new JSONObject(response);
                            int status=json.getInt("status");
                            String detail=json.getString("detail");
                            int code=json.getInt("code");
                            // Only status 1 carries a page of data; the other branches never touch
                            // data or page.
                            if(status==1)
                            {
                                // On this endpoint data must be a JSON array; an object or a
                                // missing key throws JSONException.
                                JSONArray data=json.getJSONArray("data");
                                // A TypeToken over List is needed because the element type would
                                // otherwise be lost to erasure, and Gson would not build
                                // SxmJiaoYiJiLuInfo items.
                                List<SxmJiaoYiJiLuInfo> sxmShouYiInfos=gson.fromJson(data.toString(),new TypeToken<List<SxmJiaoYiJiLuInfo>>(){}.getType());
                                JSONObject page=json.getJSONObject("page");
                                // totpage comes from the nested page object. For example, 5 pages
                                // at 20 per page means at most 100 records, and the caller stops
                                // after requesting page 5.
                                int pagemax =page.getInt("totpage");
                                onLoadDataListener.onSuccess(sxmShouYiInfos,pagemax);
                            }else if(status==0)
                            {
                                // A lost session is reported only for status 0 with code 1001.
                                if(code==1001)
                                {
                                    onLoadDataListener.onNoLogin();
                                }else
                                {
                                    onLoadDataListener.onFailure(detail,null);

                                }
                            }else
                            {
                                // Any other status value is reported as a failure with the
                                // server's detail text.
                                onLoadDataListener.onFailure(detail,null);

                            }
                        } catch (JSONException e)
                        {
                            e.printStackTrace();
                            // The fixed message includes the endpoint name to identify which list
                            // failed.
                            onLoadDataListener.onFailure("解析异常FreeBuy/GetMyNewFreeBuyRecordList",e);
                        }

                    }
                });
    }
}
