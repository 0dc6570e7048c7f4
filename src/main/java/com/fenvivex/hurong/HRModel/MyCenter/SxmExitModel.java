/*
 * Handles the exit from the FreeBuy product with two independent calls. getData loads the exit
 * details from FreeBuy/FreeBuyExitDetail into an SxmExitInfo. exitDo submits an exit amount to
 * FreeBuy/NewFreeBuyExitByUser. Both post the stored secretId and read the reply with the same
 * rules: status 1 is success, status 0 with code 1001 means not logged in, and everything else is
 * a failure carrying the server's detail. Both end with one listener callback. Nothing in the
 * model requires getData to run before exitDo.
 */
package com.fenvivex.hurong.HRModel.MyCenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.ISxmExitModel;
import com.fenvivex.hurong.bean.SxmExitInfo;
import com.fenvivex.hurong.utils.MyPostFormBuilder;
import com.fenvivex.hurong.utils.ToolUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SxmExitModel implements ISxmExitModel
{
    /**
     * Context used for the secretId lookup, the request builder and the URL; it is shared by both
     * calls.
     */
    private Context mContext;
    public SxmExitModel(Context context) {
        mContext=context;
    }
    /**
     * Results of getData; on success the listener receives the parsed exit details.
     */
    public interface OnloadDataListener{
        void onSuccess(SxmExitInfo sxmExitInfo);
        void onNoLogin();
        void onFailure(String msg, Exception e);
    }
    /**
     * Results of exitDo; success carries no data, because the reply's data field is never read on
     * that path.
     */
    public interface OnExitDoListener{
        void onSuccess();
        void onNoLogin();
        void onFailure(String msg, Exception e);
    }
    @Override
    public void getData(final OnloadDataListener onloadDataListener)
    {
        Map<String, String > params = new HashMap<>();
        // The session id is the only parameter sent when loading the details.
        params.put("secretId", ToolUtils.getSecretId(mContext));

        MyPostFormBuilder myPostFormBuilder = new MyPostFormBuilder(mContext);

        myPostFormBuilder
                .params(params)
                .url(ToolUtils.getFullApiUrl(mContext,"FreeBuy/FreeBuyExitDetail"))

                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                       // The endpoint name is appended to each fixed message so the caller can
                       // tell which of the two requests failed.
                       onloadDataListener.onFailure("接口异常FreeBuy/FreeBuyExitDetail",e);
                    }

                    @Override
                    public void onResponse(String response, int id)
                    {
                        Gson gson=new Gson();
                        try
                        {
                            JSONObject jsonObject =new JSONObject(response);
                            int status=jsonObject.getInt("status");
                            String detail=jsonObject.getString("detail");
                            // code is read unconditionally, so it must be present in every reply,
                            // including successful ones.
                            int code=jsonObject.getInt("code");
                            if(status==1)
                            {
                                JSONObject data=jsonObject.getJSONObject("data");
                                // The nested data object is serialised again and parsed by Gson
                                // into the bean. A missing data key throws JSONException and goes
                                // to the catch.
                                SxmExitInfo sxmExitInfo=gson.fromJson(data.toString(),new TypeToken<SxmExitInfo>(){}.getType());
                                onloadDataListener.onSuccess(sxmExitInfo);
                            }else if(status==0)
                            {
                                // status 0 with code 1001 signals an expired or absent session;
                                // any other code with status 0 is a plain failure.
                                if (code==1001)
                                {
                                    onloadDataListener.onNoLogin();
                                }else
                                {
                                   onloadDataListener.onFailure(detail,null);
                                }
                            }else
                            {
                                // Any status that is neither 0 nor 1 is treated as a failure.
                                onloadDataListener.onFailure(detail,null);
                            }

                        } catch (JSONException e)
                        {
                            e.printStackTrace();
                            // Parse failures keep the exception and carry the endpoint name, as
                            // transport failures do.
                            onloadDataListener.onFailure("解析异常FreeBuy/FreeBuyExitDetail",e);
                        }
                    }
                });
    }

    @Override
    public void exitDo(String exitnum,final OnExitDoListener onExitDoListener)
    {
        Map<String, String> params = new HashMap<>();
        params.put("secretId", ToolUtils.getSecretId(mContext));
        // The exit amount is sent exactly as the caller supplied it; this method does no format or
        // range check.
        params.put("exitAmount",exitnum);
        MyPostFormBuilder myPostFormBuilder = new MyPostFormBuilder(mContext);
        myPostFormBuilder
                .params(params)
                .url(ToolUtils.getFullApiUrl(mContext,"FreeBuy/NewFreeBuyExitByUser"))
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        onExitDoListener.onFailure("接口异常FreeBuy/NewFreeBuyExitByUser",e);
                    }

                    @Override
                    public void onResponse(String response, int id)
                    {
                        try
                        {
                            JSONObject jsonObject=new JSONObject(response);
                            int status=jsonObject.getInt("status");
                            String detail=jsonObject.getString("detail");
                            int code=jsonObject.getInt("code");
                            // Success is decided only by status 1; the detail text is read but not
                            // passed to onSuccess.
                            if(status==1)
                            {
                                onExitDoListener.onSuccess();
                            }else if(status==0)
                            {
                                // The same not-logged-in rule as getData applies: status 0
                                // together with code 1001.
                                if(code==1001)
                                {
                                   onExitDoListener.onNoLogin();
                                }else
                                {
                                    onExitDoListener.onFailure(detail,null);

                                }
                            }else
                            {
                                // Unknown status values still end in a single onFailure call.
                                onExitDoListener.onFailure(detail,null);

                            }

                        } catch (JSONException e)
                        {
                            e.printStackTrace();
                            // A reply that is not valid JSON, or that lacks status, detail or
                            // code, reaches this point.
                            onExitDoListener.onFailure("解析异常FreeBuy/NewFreeBuyExitByUser",e);
                        }

                    }
                });
    }
}
