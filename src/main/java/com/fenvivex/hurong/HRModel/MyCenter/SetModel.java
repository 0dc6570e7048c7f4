/*
 * Logs the user out by posting the stored secretId to Users/LogOut. When any reply arrives, the
 * stored secretId is blanked, cookies are synced, and the listener is notified in that order. The
 * reply body is never parsed, so any response that arrives counts as success. Only a transport
 * error reaches onFailure.
 */
package com.fenvivex.hurong.HRModel.MyCenter;

import android.content.Context;

import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.ISetModel;
import com.fenvivex.hurong.utils.Constants;
import com.fenvivex.hurong.utils.MyPostFormBuilder;
import com.fenvivex.hurong.utils.ToolUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class SetModel implements  ISetModel
{
    private Context mContext;
    public SetModel(Context context) {
        mContext=context;
    }
    public interface OnLoginOutListener{
        void onSuccess();
        void onFailure(String msg, Exception e);
    }

    @Override
    public void loginOut(String loginOutUrl,final OnLoginOutListener onLoginOutListener)
    {
        Map<String, String> params = new HashMap<>();
        // The secretId kept in local config identifies the session that the server should end.
        params.put("secretId", ToolUtils.getSecretId(mContext));

        MyPostFormBuilder myPostFormBuilder = new MyPostFormBuilder(mContext);
        myPostFormBuilder
                .url(ToolUtils.getApiUrl(mContext)+"Users/LogOut")
                .params(params)
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        // Only this path leaves the stored secretId untouched.
                        onLoginOutListener.onFailure("接口异常",e);
                    }

                    @Override
                    public void onResponse(String response, int id)
                    {
                        // The local id is cleared and cookies are synced before onSuccess runs, so
                        // the listener already sees the logged-out state. This happens whatever
                        // status the server returned.
                        ToolUtils.WriteConfigData(mContext,Constants.SERCETID,"");
                        ToolUtils.syncCookie(mContext);
                        onLoginOutListener.onSuccess();
                    }
                });
    }

    @Override
    public void clearCache() {

    }

    @Override
    public void closePush() {

    }

}
