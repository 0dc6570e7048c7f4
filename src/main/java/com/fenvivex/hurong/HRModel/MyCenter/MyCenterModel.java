/*
 * Backs the user-centre screen: checking login state, downloading the profile summary, building
 * the entry lists from a cached configuration, and saving the show-amount toggle. Network calls
 * post the stored secret id and read status and code from the JSON reply, with status 0 plus code
 * 1001 reported as not logged in. loadUsetData stores the face URL and nickname in config and
 * passes the optional innerData object on. getFrameData uses that object to fill and filter the
 * lists from the cached LISTCONFIG JSON, and returns the full lists when given null.
 */
package com.fenvivex.hurong.HRModel.MyCenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.IMyCenterModel;
import com.fenvivex.hurong.base.NewFrameInfo;
import com.fenvivex.hurong.bean.FUserCenterInfo;
import com.fenvivex.hurong.utils.Constants;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.MyPostFormBuilder;
import com.fenvivex.hurong.utils.ToolUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCenterModel implements IMyCenterModel {
    private Context mContext;
    private final String TAG=MyCenterModel.class.getSimpleName();
    public MyCenterModel(Context context){
        this.mContext=context;
    }
    /**
     * Turns the boolean from ToolUtils.CheckLogin into onSuccess or onFailure.
     */
    @Override
    public void checkLogin(final OnCheckLoginListener onCheckLoginListener) {
        ToolUtils.CheckLogin(mContext, new ToolUtils.CheckLoginListener() {
            @Override
            public void loginstate(boolean islogin) {
                if(islogin){
                    onCheckLoginListener.onSuccess();
                }else{
                    onCheckLoginListener.onFailure();
                }
            }
        });
    }

    @Override
    public void loadUsetData(final OnLoadUserDataListListener onLoadUserMsgListListener) {
        Map<String,String> params=new HashMap<>();
        // The secret id comes straight from config and is "" before any login.
        params.put("secretId", ToolUtils.ReadConfigStringData(mContext, Constants.SERCETID,""));
        new MyPostFormBuilder(mContext).url(ToolUtils.getFullApiUrl(mContext,"Trade/GetUserCenterIndex")).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onLoadUserMsgListListener.onFailure("接口异常",e);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("loadUsetData"+response);
                try {
                    Gson gson = new Gson();
                    JSONObject jsonObject =new JSONObject(response);
                    String detail=jsonObject.getString("detail");
                    int status=jsonObject.getInt("status");
                    int code=jsonObject.getInt("code");
                    if(status==1){
                        JSONObject jsondata=jsonObject.getJSONObject("data") ;//FUserCenterInfo
                        JSONObject listinnerdata = null;
                        // innerData is optional. Any exception here leaves listinnerdata null,
                        // which getFrameData treats as "show the full lists".
                        try {
                            listinnerdata=jsondata.getJSONObject("innerData") ; //用户缓存数据
                        }catch (Exception e){

                        }

                        FUserCenterInfo userInfos = gson.fromJson(jsondata.toString(), new TypeToken<FUserCenterInfo>() {
                        }.getType());
                        // The profile values are stored before onSuccess, so
                        // LoginModel.getLoginUserInfo already sees them while the listener runs.
                        ToolUtils.WriteConfigData(mContext, Constants.USERIMGURL,userInfos.getFaceUrl());
                        ToolUtils.WriteConfigData(mContext, Constants.USERNICHENG,userInfos.getNickName());
                        onLoadUserMsgListListener.onSuccess(userInfos,listinnerdata);
                    }else if(status==0){
                        if(code==1001){
                            onLoadUserMsgListListener.onNoLogin();
                        }else{
                            onLoadUserMsgListListener.onFailure(detail,null);
                        }
                    }else{
                        onLoadUserMsgListListener.onFailure(detail,null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onLoadUserMsgListListener.onFailure("数据json解析异常",e);
                }
            }
        });
    }

    /**
     * Runs synchronously with no network call, so the listener fires on the caller's thread before
     * this method returns.
     */
    @Override
    public void getFrameData(JSONObject InnerData, OnLoadtDataListener onLoadDataListener) {
        String locajson = ToolUtils.ReadConfigStringData(mContext, Constants.LISTCONFIG, "");
        Gson gson = new Gson();
        // An empty cache goes straight to onFailure with a null exception.
        if (!locajson.equals("")){
            try {
                List<NewFrameInfo> bot_frameInfos_a = new ArrayList<NewFrameInfo>();//最终列表
                List<NewFrameInfo> mid_frameInfos_a = new ArrayList<NewFrameInfo>();//最终列表
                // Expects an "android" object holding a "usercenter1" array (middle list) and a
                // "usercenter2" array (bottom list). A missing key lands in the catch-all below.
                JSONObject jsondata = new JSONObject(locajson).getJSONObject("android");
                JSONArray mid_datas = jsondata.getJSONArray("usercenter1");
                JSONArray bot_datas = jsondata.getJSONArray("usercenter2");
                List<NewFrameInfo> mid_frameInfos = gson.fromJson(mid_datas.toString(),
                        new TypeToken<List<NewFrameInfo>>(){}.getType());
                List<NewFrameInfo> bot_frameInfos = gson.fromJson(bot_datas.toString(),
                        new TypeToken<List<NewFrameInfo>>(){}.getType());
                if (InnerData==null){
                    onLoadDataListener.onSuccess(mid_frameInfos,bot_frameInfos);
                }else{
                    // Keeps only entries whose kj_id is a key of InnerData, replaces their des
                    // with that value and marks them "1". For example, with bottom ids "a" and "b"
                    // and InnerData {"a":"x"}, the result holds only "a" with des "x".
                    for (int k=0;k<bot_frameInfos.size();k++){
                        NewFrameInfo newFrameInfo = bot_frameInfos.get(k);
                        if (InnerData.has(bot_frameInfos.get(k).getKj_id())){
                            newFrameInfo.setDes(InnerData.getString(bot_frameInfos.get(k).getKj_id()));
                            newFrameInfo.setIsdefaultshow("1");
                            bot_frameInfos_a.add(newFrameInfo);
                        }else {
                            // Unmatched entries are marked "0" but are never added to the result
                            // list, so they drop out.
                            newFrameInfo.setIsdefaultshow("0");
                            newFrameInfo.setDes(bot_frameInfos.get(k).getDes());
                        }
                    }
                    for (int k=0;k<mid_frameInfos.size();k++){
                        NewFrameInfo newFrameInfo = mid_frameInfos.get(k);
                        if (InnerData.has(mid_frameInfos.get(k).getKj_id())){
                            newFrameInfo.setDes(InnerData.getString(mid_frameInfos.get(k).getKj_id()));
                            newFrameInfo.setIsdefaultshow("1");
                            mid_frameInfos_a.add(newFrameInfo);
                        }else {
                            newFrameInfo.setIsdefaultshow("0");
                            newFrameInfo.setDes(mid_frameInfos.get(k).getDes());
                        }
                    }
                    // Only the filtered lists are returned. If InnerData holds none of the ids,
                    // both lists are empty.
                    onLoadDataListener.onSuccess(mid_frameInfos_a,bot_frameInfos_a);
                }

            }catch (Exception e){
                onLoadDataListener.onFailure("缓存框架数据解析失败",e);
                e.printStackTrace();
            }

        }else{
            onLoadDataListener.onFailure("获取缓存框架数据失败",null);
        }
    }

    /**
     * Fire-and-forget with no callback, so failures are only logged. The URL is built by appending
     * the path to getApiUrl, and the status is sent as decimal text.
     */
    @Override
    public void SetUserShowAmountStatus(int eyestatus) {
        Map<String,String> params=new HashMap<>();
        params.put("secretId",ToolUtils.ReadConfigStringData(mContext,Constants.SERCETID,""));
        params.put("status",""+eyestatus);
        new MyPostFormBuilder(mContext).url(ToolUtils.getApiUrl(mContext)+"Users/SetUserShowAmountStatus").params(params).build()
                .execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e("眼睛状态设置失败Users/SetUserShowAmountStatus",e);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject=new JSONObject(response);

                    int state=jsonObject.getInt("status");
                    String details=jsonObject.getString("detail");
                    if(state!=1){
                        LogUtils.e("眼睛状态设置失败"+details);
                    }
                } catch (JSONException e) {
                   e.printStackTrace();
                    LogUtils.e("眼睛状态设置失败Users/SetUserShowAmountStatus",e);

                }

            }
        });
    }

    public interface OnCheckLoginListener {
        void onSuccess();
        void onFailure();
    }
    /**
     * The JSONObject argument is the innerData from the reply and may be null.
     */
    public interface OnLoadUserDataListListener {
        void onSuccess(FUserCenterInfo userCenterInfo, JSONObject listconfigsinner);
        void onFailure(String msg,Exception e);
        void onNoLogin();
    }
    public interface OnLoadtDataListener {
        void onSuccess(List<NewFrameInfo> mid_frameInfos,List<NewFrameInfo> bot_frameInfos);
        void onFailure(String msg,Exception e);
    }
}
