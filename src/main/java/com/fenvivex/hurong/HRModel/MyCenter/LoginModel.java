/*
 * Handles the account side of the user centre: reading the cached login identity, logging in by
 * password or by SMS code, checking for a password or a gesture password, resetting the password
 * and sending SMS codes. Each network method builds a form map, posts it through MyPostFormBuilder
 * to the caller's URL, and parses the JSON reply in the asynchronous StringCallback. The reply's
 * "status" field chooses between the listener's onSuccess and onFailure. Rejected requests pass
 * the server's "detail" text, while transport and parse errors pass a fixed message plus the
 * exception. Successful logins store the secret id and account, and the gesture check stores its
 * flag, in app config that getLoginUserInfo reads back later.
 */
package com.fenvivex.hurong.HRModel.MyCenter;

import android.content.Context;

import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.ILoginModel;
import com.fenvivex.hurong.bean.LoginUserInfo;
import com.fenvivex.hurong.utils.Constants;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.MyPostFormBuilder;
import com.fenvivex.hurong.utils.ToolUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginModel implements ILoginModel {
    /**
     * Used for config reads and writes, analytics events and building each request.
     */
    private Context mContext;
    public LoginModel(Context context){
        this.mContext=context;
    }
    /**
     * Builds the object from stored config only, with no network call. Each missing key falls back
     * to "" or false, so before any login the account and secret id are empty. The face URL and
     * nickname come from MyCenterModel.loadUsetData.
     */
    @Override
    public LoginUserInfo getLoginUserInfo() {
        LoginUserInfo userInfo=new LoginUserInfo();
        userInfo.setSercrtid(ToolUtils.ReadConfigStringData(mContext, Constants.SERCETID,""));
        userInfo.setUserAccount(ToolUtils.ReadConfigStringData(mContext, Constants.PHONECODE,""));
        userInfo.setSetShoushi(ToolUtils.ReadConfigBooleanData(mContext,Constants.ISGESTUREPWD,false));
        userInfo.setUserFaceUrl(ToolUtils.ReadConfigStringData(mContext,Constants.USERIMGURL,""));
        userInfo.setUsername(ToolUtils.ReadConfigStringData(mContext,Constants.USERNICHENG,""));
        return userInfo;
    }

    /**
     * Posts username, password and device IP. One analytics event is sent on every attempt and a
     * second one only when status is 1.
     */
    @Override
    public void AccountLogin(final String url, final String account, String pwd, final onLoginListener onLoginListener) {
        MobclickAgent.onEvent(mContext, "7001");
        Map<String,String> params=new HashMap<>();
        params.put("username",account);
        params.put("password",pwd);
        params.put("ip",ToolUtils.getPhoneIp());
        new MyPostFormBuilder(mContext)
                .url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onLoginListener.onFailure("接口异常",e);
            }

            @Override
            public void onResponse(String response, int id) {
                    LogUtils.i("LOGIN"+url);
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    int state=jsonObject.getInt("status");
                    // "detail" is read before status is checked, so a reply without it takes the
                    // parse-failure path even when status is 1.
                    String details=jsonObject.getString("detail");
                    if(state==1){
                        LoginUserInfo loginUserInfo=new LoginUserInfo();
                        MobclickAgent.onEvent(mContext, "7002");
                        // The secret id is nested under data.sercrtId, while redirect is top
                        // level. If either is missing, the catch runs before anything is written
                        // to config.
                        String sercrtid=jsonObject.getJSONObject("data").getString("sercrtId");
                        String redirect=jsonObject.getString("redirect");
                        loginUserInfo.setSercrtid(sercrtid);
                        loginUserInfo.setUserAccount(account);
                        loginUserInfo.setRedirect(redirect);
                        //保存sercertid 和手机号
                        ToolUtils.WriteConfigData(mContext, Constants.SERCETID,sercrtid);
                        ToolUtils.WriteConfigData(mContext, Constants.PHONECODE,account);
                        // The listener runs before syncCookie, so work done inside onSuccess
                        // happens before the cookie sync.
                        onLoginListener.onSuccess(loginUserInfo);
                        ToolUtils.syncCookie(mContext);
                    }else{
                        onLoginListener.onFailure(details,null);
                    }

                } catch (JSONException e) {
                    onLoginListener.onFailure("数据解析异常",e);
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Sends only the phone number. Status 1 gives a payload-free onSuccess, and any other status
     * passes the server's detail text.
     */
    @Override
    public void CheckUserHavePwd(String url, String account, final onCheckHavePwdListener onCheckHavePwdListener) {
        Map<String,String> params=new HashMap<>();
        params.put("phone",account);
        new MyPostFormBuilder(mContext)
                .url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onCheckHavePwdListener.onFailure("接口异常",e);
            }
            @Override
            public void onResponse(String response, int id) {

                try {
                    JSONObject jsonObject=new JSONObject(response);
                    int status=jsonObject.getInt("status");
                    String details=jsonObject.getString("detail");
                    if(status==1){
                        onCheckHavePwdListener.onSuccess();
                    }else{
                        onCheckHavePwdListener.onFailure(details,null);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    onCheckHavePwdListener.onFailure("数据解析异常",e);
                }

            }
        });
    }

    /**
     * Logs in with a verification code instead of a password. On success it also sets the gesture
     * flag to false, both in the returned object and in config, so getLoginUserInfo reports no
     * gesture password until CheckHavShoushi runs again.
     */
    @Override
    public void YzmLogin(String url, final String account, String pwd, String yzm, final onLoginListener onLoginListener) {
        Map<String,String> params=new HashMap<>();
        params.put("username",account);
        params.put("verifyCode",yzm);
        params.put("ip",ToolUtils.getPhoneIp());
        new MyPostFormBuilder(mContext)
                .url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onLoginListener.onFailure("接口异常 YzmLogin",e);
            }
            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    int status=jsonObject.getInt("status");
                    String details=jsonObject.getString("detail");
                    if(status==1){
                        String Secretid =jsonObject.getJSONObject("data").getString("sercrtId");
                        LoginUserInfo loginUserInfo=new LoginUserInfo();
                        loginUserInfo.setUserAccount(account);
                        loginUserInfo.setSercrtid(Secretid);
                        loginUserInfo.setSetShoushi(false);

                        ToolUtils.WriteConfigData(mContext, Constants.SERCETID,Secretid);
                        ToolUtils.WriteConfigData(mContext, Constants.PHONECODE,account);
                        ToolUtils.WriteConfigData(mContext, Constants.ISGESTUREPWD,false);
                        onLoginListener.onSuccess(loginUserInfo);

                    }else{
                        onLoginListener.onFailure(details,null);
                    }

                } catch (JSONException e) {
                    onLoginListener.onFailure("数据解析失败 YzmLogin",e);
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Sends type "Pwd" together with the code and the new password. On success the listener
     * receives the server's redirect value.
     */
    @Override
    public void updatepwd(String url, String yzm, String account, String newpwd, final onUpdatePwdListener onUpdatePwdListener) {
        Map<String,String> params=new HashMap<>();
        params.put("username",account);
        params.put("verifyCode",yzm);
        params.put("type","Pwd");
        params.put("newPwd",newpwd);
        params.put("ip",ToolUtils.getPhoneIp());
        new MyPostFormBuilder(mContext)
                .url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onUpdatePwdListener.onFailure("接口异常 updatepwd",e);
            }
            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    int state=jsonObject.getInt("status");
                    String detail=jsonObject.getString("detail");
                    // redirect is read before status is checked, so a reply without it reaches
                    // onFailure through the parse-error path even when status is 1.
                    String redirect=jsonObject.getString("redirect");
                    if(state==1){
                        onUpdatePwdListener.onSuccess(redirect);
                    }else{
                        onUpdatePwdListener.onFailure(detail,null);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    onUpdatePwdListener.onFailure("数据解析异常 updatepwd",e);
                }

            }
        });
    }

    /**
     * Asks with type "SSPwd" whether this secret id has a gesture password. It stores true in
     * config when status is 1 and false otherwise, then calls onSuccess with the redirect the
     * caller passed in. The caller learns the answer only from the stored ISGESTUREPWD flag.
     */
    @Override
    public void CheckHavShoushi(final String url, final String redrect, String secretId, final onCheckHavShoushiListener onCheckHavShoushiListener) {
        Map<String,String> params=new HashMap<>();
        params.put("secretId",secretId);
        params.put("type","SSPwd");
        new MyPostFormBuilder(mContext).url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onCheckHavShoushiListener.onFailure("接口异常",e);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    int state=jsonObject.getInt("status");

                    if(state==1){
                        ToolUtils.WriteConfigData(mContext,Constants.ISGESTUREPWD,true);
                    }else{
                        ToolUtils.WriteConfigData(mContext,Constants.ISGESTUREPWD,false);
                    }
                    onCheckHavShoushiListener.onSuccess(redrect);
                } catch (Exception e) {
                    e.printStackTrace();
                    onCheckHavShoushiListener.onFailure("",e);
                }

            }
        });
    }
    /**
     * msg carries either the server's detail or a fixed message, and e is null when the server
     * rejected the request.
     */
    public interface onLoginListener {
        void onSuccess(LoginUserInfo loginUserInfo);
        void onFailure(String msg,Exception e);
    }
    public interface onCheckHavePwdListener {
        void onSuccess();
        void onFailure(String msg,Exception e);
    }
    public interface onUpdatePwdListener{
        void onSuccess(String redirect);
        void onFailure(String msg,Exception e);
    }
    public interface onCheckHavShoushiListener {
        void onSuccess(String redrect);
        void onFailure(String msg,Exception e);
    }
    public interface onCheckSsPwdListener {
        void onSuccess();
        void onFailure(String msg,Exception e);
    }
    /**
     * Posts phone, type, card number, SMS token, VoiceType and IP. Concatenating the IP with ""
     * turns a null IP into the text "null" instead of a null map value.
     */
    @Override
    public void SendSMSCode(String url, String phone, String type, String smstoken, String caedNo,String VoiceType,final onSendSMSCodeListener onSendSMSCodeListener) {
        Map<String,String> params=new HashMap<>();
        params.put("phone",phone);
        params.put("type",type);
        params.put("cardNo",caedNo);
        params.put("ip",""+ToolUtils.getPhoneIp());
        params.put("smstoken",smstoken);
        params.put("VoiceType",VoiceType);
        new MyPostFormBuilder(mContext).url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onSendSMSCodeListener.onFailure("接口异常",e);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // Prefixing "" turns a null response into the text "null", which is not a JSON
                    // object, so it ends in the catch branch.
                    JSONObject jsonObject=new JSONObject(""+response);
                    String state=jsonObject.getString("status");
                    String detail=jsonObject.getString("detail");
                    // Status is compared as text and only "-1" counts as failure. For example, "0"
                    // and "1" both reach onSuccess with the server's detail.
                    if(!state.equals("-1")){
                        onSendSMSCodeListener.onSuccess(detail);
                    }else{
                        onSendSMSCodeListener.onFailure(detail,null);
                    }
                } catch (JSONException e) {
                   e.printStackTrace();
                    onSendSMSCodeListener.onFailure("服务器异常",e);
                }

            }
        });
    }
    public interface onSendSMSCodeListener {
        void onSuccess(String detail);
        void onFailure(String msg,Exception e);
    }
}
