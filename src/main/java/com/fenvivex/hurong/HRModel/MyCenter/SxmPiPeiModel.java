/*
 * Loads one page of the user's FreeBuy match list from FreeBuy/GetMyNewFreeBuyMatchList. Each
 * request posts the stored secretId, a page size of 20 and the requested page number. On status 1
 * the data array is mapped to SXMPiPieInfo items, and the total page count is read from
 * page.totpage. Status 0 with code 1001 goes to onNoLogin. All other outcomes, including transport
 * and JSON errors, go to onFailure.
 */
package com.fenvivex.hurong.HRModel.MyCenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.ISxmPiPeiModel;
import com.fenvivex.hurong.bean.SXMPiPieInfo;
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

public class SxmPiPeiModel implements ISxmPiPeiModel
{
    /**
     * Context used for the session lookup, the URL and the request builder.
     */
    private Context mContext;
    public SxmPiPeiModel(Context context) {
        mContext=context;
    }
    /**
     * The listener receives either a page of matches with the total page count, a not-logged-in
     * signal, or a failure.
     */
    public interface OnloadDataListener{
        void onSuccess(List<SXMPiPieInfo> sxmPiPieInfos,int pagemax);
        void onNoLogin();
        void onFailure(String msg, Exception e);
    }

    @Override
    public void getData(int pagenum, final OnloadDataListener onloadDataListener)
    {
        Map<String, String > params = new HashMap<>();
        params.put("secretId", ToolUtils.getSecretId(mContext));
        // 20 items per page are requested. The int page number is turned into a string, so 1
        // becomes "1".
        params.put("pageSize","20");
        params.put("pageIndex",pagenum+"");
        MyPostFormBuilder myPostFormBuilder = new MyPostFormBuilder(mContext);
        myPostFormBuilder
                .url(ToolUtils.getFullApiUrl(mContext,"FreeBuy/GetMyNewFreeBuyMatchList"))
                .params(params)
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        // On this endpoint the name comes before the fixed message, the reverse of
                        // the order used in the sibling models.
                        onloadDataListener.onFailure("FreeBuy/GetMyNewFreeBuyMatchList接口异常",e);
                    }

                    @Override
                    public void onResponse(String response, int id)
                    {
                        Gson gson = new Gson();
                        try
                        {
                            JSONObject jsonObject=new JSONObject(response);
                            int status=jsonObject.getInt("status");
                            String detail=jsonObject.getString("detail");
                            // code must exist in every reply, because it is read before the status
                            // check.
                            int code=jsonObject.getInt("code");
                            if(status==1)
                            {
                                JSONArray data=jsonObject.getJSONArray("data");
                                // The data array is serialised again and parsed as a List through
                                // a TypeToken, so each element becomes an SXMPiPieInfo.
                                List<SXMPiPieInfo> sxmPiPieInfos= gson.fromJson(data.toString(),new TypeToken<List<SXMPiPieInfo>>(){}.getType());
                                // The total page count is read in one chained call. A missing page
                                // object or totpage key throws JSONException, and no onSuccess is
                                // made.
                                int pagemax=jsonObject.getJSONObject("page").getInt("totpage");
                                onloadDataListener.onSuccess(sxmPiPieInfos,pagemax);
                            }else if(status==0)
                            {
                                // status 0 with code 1001 means the session is gone; status 0 with
                                // another code falls through to onFailure.
                                if(code==1001)
                                {
                                    onloadDataListener.onNoLogin();
                                }else{
                                    onloadDataListener.onFailure(detail,null);
                                }
                            }else
                            {
                                // Any status other than 0 or 1 is a failure, with the server's
                                // detail text.
                                onloadDataListener.onFailure(detail,null);
                            }

                        } catch (JSONException e)
                        {
                            e.printStackTrace();
                            // Parse errors report the endpoint name with the exception.
                            onloadDataListener.onFailure("FreeBuy/GetMyNewFreeBuyMatchList解析异常",e);
                        }
                    }
                });
    }
}
