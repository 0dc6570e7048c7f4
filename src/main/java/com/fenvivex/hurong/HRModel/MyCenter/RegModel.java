/*
 * Serves the registration screen with four posts to URLs supplied by the caller: the registration
 * banner, the title and link of the registration agreement, the registration itself, and sending
 * an SMS verification code. The banner and agreement calls report only success; transport errors,
 * a non-1 status and parse errors end without a callback. A successful reg stores the returned
 * secretId, the phone number, an empty user-image URL and a false gesture-password flag in local
 * config, then syncs cookies, and only then calls onSuccess. The SMS call counts every status
 * except "-1" as sent.
 */
package com.fenvivex.hurong.HRModel.MyCenter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.IRegModel;
import com.fenvivex.hurong.bean.IndexBannerInfo;
import com.fenvivex.hurong.bean.RegInfo;
import com.fenvivex.hurong.utils.Constants;
import com.fenvivex.hurong.utils.MyPostFormBuilder;
import com.fenvivex.hurong.utils.ToolUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe:注册界面的modle
 */
public class RegModel implements IRegModel {
    /**
     * Used to build requests, read and write local config, read the package metadata for the
     * channel, and record analytics events.
     */
    private Context mContext;

    public RegModel(Context context) {
        this.mContext = context;
    }

    /**
     * 注册广告
     */
    @Override
    public void getRegAd(String url, final onGetRegAdListener onGetRegAdListener) {
        Map<String, String> params = new HashMap<>();
        // The fixed code reg_banner is the only field sent; this request carries no secretId.
        params.put("code", "reg_banner");
        MyPostFormBuilder builder = new MyPostFormBuilder(mContext);
        PostFormBuilder request = (PostFormBuilder) builder.url(url);
        request.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    int state = jsonObject.getInt("status");

                    if (state == 1) {
                        JSONArray newslist = jsonObject.getJSONArray("data");
                        // throws when the first banner has no picture
                        newslist.getJSONObject(0).getString("cPic");
                        // The full array is mapped by Gson, but only the first banner is
                        // delivered. An empty array already throws at getJSONObject(0); the catch
                        // swallows it, so onSuccess is not called.
                        List<IndexBannerInfo> indexBannerInfo = gson.fromJson(newslist.toString(), new TypeToken<List<IndexBannerInfo>>() {
                        }.getType());
                        if (indexBannerInfo.size() > 0) {
                            onGetRegAdListener.onSuccess(indexBannerInfo.get(0));
                        }
                    }
                } catch (Exception e) {
                    // The catch covers all Exceptions, not only JSONException, so Gson mapping
                    // errors are also swallowed here without a callback.
                    e.printStackTrace();
                }
            }

        });
    }

    /*
    *
    * 获取注册协议
    * */
    @Override
    public void getRegXieyi(String url, final onGetRegXieYiListener onGetRegXieYiListener) {
        Map<String, String> params = new HashMap<>();
        // All three fields are fixed values, so every call asks the server for the same
        // registration agreement.
        params.put("secretId", "");
        params.put("Code", "registration");
        params.put("borrowId", "0");
        MyPostFormBuilder builder = new MyPostFormBuilder(mContext);
        PostFormBuilder request = (PostFormBuilder) builder.url(url);
        request.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    int state = jsonObject.getInt("status");
                    if (state == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String title = data.getString("title");
                        // This local url hides the method parameter. It holds the agreement link
                        // from the response, not the endpoint that was posted to.
                        String url = data.getString("url");

                        onGetRegXieYiListener.onSuccess(title, url);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    @Override
    public void reg(String url, final String phone, String pwd, String verifyCode, String fromCode, final onRegListener onRegListener) {
        // An analytics event is recorded on every attempt, before the request is sent; a second
        // event follows only when status is 1.
        MobclickAgent.onEvent(mContext, "9004");
        ApplicationInfo appInfo = null;
        try {
            appInfo = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The install channel from the manifest's UMENG_CHANNEL metadata becomes regStyle.
        // "official" maps to "app-android"; any other value, such as "store1", becomes
        // "act_store1".
        String msg = appInfo.metaData.getString("UMENG_CHANNEL");
        if (msg.equals("official")) {
            msg = "app-android";
        } else {
            msg = "act_" + msg;
        }
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", pwd);
        params.put("verifyCode", verifyCode);
        params.put("regStyle", msg);
        params.put("fromCode", fromCode);
        // regType is always "1", and the device IP from ToolUtils is added with the user's inputs.
        params.put("regType", "1");
        params.put("ip", ToolUtils.getPhoneIp());

        MyPostFormBuilder builder = new MyPostFormBuilder(mContext);
        PostFormBuilder request = (PostFormBuilder) builder.url(url);

        request.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onRegListener.onFailure("接口异常", e);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Here status is read as an int, unlike in SendSMSCode, and only 1 counts as
                    // success.
                    int state = jsonObject.getInt("status");
                    String detail = jsonObject.getString("detail");

                    if (state == 1) {
                        //--维护数据-------------------------------------------------------------------------
                        MobclickAgent.onEvent(mContext, "9005");
                        RegInfo regInfo = new RegInfo();
                        JSONObject data = jsonObject.getJSONObject("data");
                        // The lookup key sercrtId has to match the response exactly; if it is
                        // missing, the whole call goes to the parse-failure branch.
                        String sercrtid = data.getString("sercrtId");
                        // ThisScore and NextScore fall back to "0" when the key is missing or
                        // holds JSON null, because isNull is true in both cases. For example,
                        // {"ThisScore":null} gives "0" and {"ThisScore":15} gives "15".
                        String thisscore="0";
                        if(data.isNull("ThisScore"))//可为空
                        {
                            thisscore="0";
                        }
                        else
                        {
                            thisscore=data.getString("ThisScore");
                        }

                        String nextScore="0";
                        if(data.isNull("NextScore"))//可为空
                        {
                            nextScore="0";
                        }
                        else
                        {
                            nextScore=data.getString("NextScore");
                        }
                        String cMsg = data.getString("cMsg");

                        // redirect is read from the top-level object, not from data, and its
                        // absence also counts as a parse failure.
                        String redirect = jsonObject.getString("redirect");

                        regInfo.setSercrtid(sercrtid);
                        regInfo.setThisscore(thisscore);
                        regInfo.setNextscore(nextScore);
                        regInfo.setcMsg(cMsg);
                        regInfo.setRedirect(redirect);
                        regInfo.setDetail(detail);

                        //--存数据------------------------------------------------------------------------
                        ToolUtils.WriteConfigData(mContext,Constants.SERCETID,sercrtid);
                        // These values are written before the cookie sync and before onSuccess, so
                        // when the listener runs, local config already holds the new secretId and
                        // phone.
                        ToolUtils.WriteConfigData(mContext,Constants.PHONECODE,phone);
                        ToolUtils.WriteConfigData(mContext, Constants.USERIMGURL,"");
                        // The gesture password is reset to off for the new account;
                        // PwdManagerModel.getSetSsPwdState reads this flag.
                        ToolUtils.WriteConfigData(mContext, Constants.ISGESTUREPWD,false);
                        ToolUtils.syncCookie(mContext);
                        //------------------------------------------------------------------------
                        onRegListener.onSuccess(regInfo);
                    } else {
                        // Any status other than 1 passes the server's detail with a null
                        // exception.
                        onRegListener.onFailure(detail, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onRegListener.onFailure("解析异常", e);
                }

            }
        });
    }



    /*
*发送短信验证码
* */
    @Override
    public void SendSMSCode(String url, String phone, String type, String smstoken, String caedNo, String VoiceType,final onSendSMSCodeListener onSendSMSCodeListener) {

        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("type", type);
        // The cardNo field is filled from the caedNo parameter.
        params.put("cardNo", caedNo);
        // Appending "" forces the IP to a String; a null result becomes the text "null".
        params.put("ip", ToolUtils.getPhoneIp()+"");
        params.put("smstoken", smstoken);
        params.put("VoiceType", VoiceType);

        MyPostFormBuilder builder = new MyPostFormBuilder(mContext);
        PostFormBuilder request = (PostFormBuilder) builder.url(url);
        request.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onSendSMSCodeListener.onFailure("接口异常", e);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // Appending "" turns a null body into the text "null". That text is not a JSON
                    // object, so it throws and reports onFailure.
                    JSONObject jsonObject = new JSONObject(response+"");
                    // Status is read as a string, so numeric and quoted values compare alike. "-1"
                    // reports onFailure; every other status, 0 included, reports onSuccess with the
                    // detail.
                    String state = jsonObject.getString("status");
                    String detail = jsonObject.getString("detail");
                    if (!state.equals("-1")) {
                        onSendSMSCodeListener.onSuccess(detail);
                    } else {
                        onSendSMSCodeListener.onFailure(detail, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onSendSMSCodeListener.onFailure("服务器异常", e);
                }
            }

        });
    }
    /**
     * 注册广告回调
     */
    public interface onGetRegAdListener {
        /**
         * Receives only the first banner of the response; this interface has no failure callback.
         */
        void onSuccess(IndexBannerInfo indexBannerInfo);
    }
    /**
     * 注册协议回调
     */
    public interface onGetRegXieYiListener {
        /**
         * title and url come from the data object of a status-1 response.
         */
        void onSuccess(String title,String url);
    }
    /*
          * 注册回调
          */
    public interface onRegListener {
        /**
         * res carries sercrtid, the two scores ("0" when absent), cMsg, the top-level redirect and
         * the detail.
         */
        void onSuccess(RegInfo res);
        void onFailure(String msg, Exception e);
    }

    /**
     * When a response was parsed, msg in both callbacks is the server's detail text; otherwise it
     * is a fixed error message.
     */
    public interface onSendSMSCodeListener {
        void onSuccess(String msg);
        void onFailure(String msg, Exception e);
    }
}
