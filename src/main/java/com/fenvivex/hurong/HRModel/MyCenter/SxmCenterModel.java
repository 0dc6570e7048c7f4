/*
 * Fetches the user's summary from FreeBuy/MyNewFreeBuyDetail and maps the JSON reply to a
 * MyCenterSxmInfo with Gson. The request carries only the stored secretId. A reply with status 1
 * is parsed into the bean and sent to onSuccess. Status 0 with code 1001 goes to onNoLogin. Every
 * other reply goes to onFailure with the server's detail text.
 */
package com.fenvivex.hurong.HRModel.MyCenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.ISxmCenterModel;
import com.fenvivex.hurong.bean.MyCenterSxmInfo;
import com.fenvivex.hurong.utils.MyPostFormBuilder;
import com.fenvivex.hurong.utils.ToolUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SxmCenterModel implements ISxmCenterModel
{
    private Context mContext;
    public SxmCenterModel(Context context) {
        mContext=context;
    }
    /**
     * Three outcomes of the summary request. onNoLogin is separate from onFailure so the caller
     * can react to a lost session differently from other errors.
     */
    public interface OnLoadSxmCenterModel{
        void onSuccess(MyCenterSxmInfo myCenterSxmInfo);
        void onNoLogin();
        void onFailure(String msg, Exception e);
    }
    @Override
    public void getMyNewFreeBuyDetail(final OnLoadSxmCenterModel onLoadSxmCenterModel)
    {
        // The only parameter is the stored secretId; nothing else identifies the user.
        Map<String, String> params = new HashMap<>();
        params.put("secretId", ToolUtils.getSecretId(mContext));

        MyPostFormBuilder myPostFormBuilder = new MyPostFormBuilder(mContext);
        myPostFormBuilder
                .url(ToolUtils.getFullApiUrl(mContext,"FreeBuy/MyNewFreeBuyDetail"))
                .params(params)

                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        onLoadSxmCenterModel.onFailure("接口异常",e);
                    }

                    @Override
                    public void onResponse(String response, int id)
                    {
                        Gson gson =new Gson();
                        try
                        {
                            // status, detail and code are all read before branching, so a reply
                            // without code throws even when status is 1. For example,
                            // {"status":1,"detail":"ok","code":0,"data":{...}} reaches onSuccess.
                            JSONObject json= new JSONObject(response);
                            int status=json.getInt("status");
                            String detail=json.getString("detail");
                            int code=json.getInt("code");
                            if(status==1)
                            {
                                JSONObject data=json.getJSONObject("data");
                                // The data object is turned back into a string and handed to Gson.
                                // Only JSONException is caught in this method, so Gson's own
                                // runtime exceptions are not converted into onFailure here.
                                MyCenterSxmInfo myCenterSxmInfo=gson.fromJson(data.toString(),new TypeToken<MyCenterSxmInfo>(){}.getType());
                                            onLoadSxmCenterModel.onSuccess(myCenterSxmInfo);
                            }else if(status==0)
                            {
                                // A not-logged-in reply needs both status 0 and code 1001. For
                                // example, status 0 with code 1002 goes to onFailure(detail, null)
                                // instead.
                                if(code==1001)
                                {
                                    onLoadSxmCenterModel.onNoLogin();
                                }else
                                {
                                    onLoadSxmCenterModel.onFailure(detail,null);

                                }
                            }else
                            {
                                // Status values other than 0 or 1 are treated as plain failures,
                                // with the server's detail text.
                                onLoadSxmCenterModel.onFailure(detail,null);

                            }

                        } catch (JSONException e)
                        {
                            e.printStackTrace();
                            onLoadSxmCenterModel.onFailure("解析异常",e);
                        }

                    }
                });
    }
}
