/*
 * Loads one page of the user's FreeBuy profit entries from FreeBuy/GetMyNewFreeBuyProfitList. The
 * request carries the stored secretId, a page size of 20 and the caller's page number. A status 1
 * reply is mapped by Gson into a list of SxmShouYiInfo, which is returned with the total page
 * count from page.totpage. Status 0 with code 1001 goes to onNoLogin. Every other outcome,
 * including network and parse errors, reaches onFailure.
 */
package com.fenvivex.hurong.HRModel.MyCenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.ISxmShouyiMingXiModel;
import com.fenvivex.hurong.bean.SxmShouYiInfo;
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

public class SxmShouYiMingXiModel implements ISxmShouyiMingXiModel
{
    /**
     * Context used for the secretId lookup, the URL and the request builder.
     */
    private Context mContext;
    public SxmShouYiMingXiModel(Context context) {
        mContext=context;
    }
    /**
     * onSuccess delivers one page of profit entries and the server's total page count, which the
     * caller can use to decide whether to request the next page.
     */
    public interface OnLoadDataListener{
        void onSuccess(List<SxmShouYiInfo> sxmShouYiInfos,int pagemax);
        void onNoLogin();
        void onFailure(String msg, Exception e);
    }


   @Override
    public void getData(int pagenum, final OnLoadDataListener onLoadDataListener)
    {
        Map<String, String> params = new HashMap<>();
        params.put("secretId", ToolUtils.getSecretId(mContext));
        // The page size is fixed at 20. pageIndex carries the caller's number as a string, for
        // example 2 becomes "2".
        params.put("pageSize","20");
        params.put("pageIndex",pagenum+"");

        MyPostFormBuilder myPostFormBuilder = new MyPostFormBuilder(mContext);
        myPostFormBuilder
                .url(ToolUtils.getFullApiUrl(mContext,"FreeBuy/GetMyNewFreeBuyProfitList"))
                .params(params)
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                       // A transport failure passes the exception through, with the endpoint name
                       // after the fixed message.
                       onLoadDataListener.onFailure("接口异常FreeBuy/GetMyNewFreeBuyProfitList",e);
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
                            // status, detail and code are all required, and are read before any
                            // branching.
                            int code=json.getInt("code");
                            if(status==1)
                            {
                                JSONArray data=json.getJSONArray("data");
                                // The data array is mapped through a TypeToken over List so that
                                // Gson builds SxmShouYiInfo elements rather than generic maps.
                                List<SxmShouYiInfo> sxmShouYiInfos=gson.fromJson(data.toString(),new TypeToken<List<SxmShouYiInfo>>(){}.getType());
                                JSONObject page=json.getJSONObject("page");
                                // totpage is read from the nested page object. For example,
                                // totpage 4 means pages up to the fourth exist at 20 entries each.
                                int pagemax =page.getInt("totpage");
                                onLoadDataListener.onSuccess(sxmShouYiInfos,pagemax);
                            }else if(status==0)
                            {
                                // Only the pair status 0 and code 1001 is reported as not logged
                                // in.
                                if(code==1001)
                                {
                                    onLoadDataListener.onNoLogin();
                                }else
                                {
                                    onLoadDataListener.onFailure(detail,null);

                                }
                            }else
                            {
                                // Status values outside 0 and 1 are reported as failures, with the
                                // server's detail text.
                                onLoadDataListener.onFailure(detail,null);

                            }
                        } catch (JSONException e)
                        {
                            e.printStackTrace();
                            // Malformed JSON, or missing keys such as data, page or totpage, end
                            // here with the endpoint name in the message.
                            onLoadDataListener.onFailure("解析异常FreeBuy/GetMyNewFreeBuyProfitList",e);
                        }

                    }
                });
    }


}
