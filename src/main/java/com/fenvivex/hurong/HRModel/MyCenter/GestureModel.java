/*
 * Wraps the server calls for gesture passwords: logging in with a gesture, setting, changing and
 * resetting it, checking a gesture for the current session, and checking the login password. Each
 * method builds a form and posts it to an endpoint under ToolUtils.getApiUrl. A status of 1 maps
 * to onSuccess and anything else to onFailure. Login and setting also change local config: login
 * stores the returned secret id and syncs cookies, and setting stores the gesture and a flag.
 * checkSsPwd and checkLoginPwd send whatever SERCETID holds, or empty text if nothing is stored.
 */
package com.fenvivex.hurong.HRModel.MyCenter;

import android.content.Context;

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

public class GestureModel {
	
	private Context mContext;
	
	public GestureModel(Context mContext) {
		super();
		this.mContext = mContext;
	}
	/**
	 * 用于手势密码登录
	 */
	public interface OnGestureVerifyListener{
		
		public void onSuccess();
		
		public void onFailure(String details, Exception e);
	}
	
	/**
	 * 用于设置手势密码
	 */
	public interface OnGestureEditListener{
		
		public void onSuccess();
		
		public void onFailure(String details, Exception e);
		
	}
	
	/**
	 * 用于修改手势密码
	 *
	 */
	public interface OnGestureUpdateListener{
		
		public void onSuccess();
				
		public void onFailure(String details,Exception e);
	}
	
	/**
	 * 用于重设手势密码
	 *
	 */
	public interface OnGestureRestListener{
		public void onSuccess();
		
		public void onFailure(String detail,Exception e);
	}
	/**
	 * 用于验证登录密码
	 *
	 */
	public interface OnCheckLoginPwdListener{		
		public void onSuccess();
		
		public void onFailure(String detail,Exception e);
	}
	
	/**
	 * 登录
	 * @param ssPwd 手势密码
	 */
	
	public void SsLogin(String ssPwd,final OnGestureVerifyListener onGestureVerifyListener){
		/**
		 * username 用户名
		   ssPwd	手势密码
		   ip		客户端IP
		 */
		Map<String,String> params = new HashMap<String,String>();
		// The username is the phone number saved in config under PHONECODE; if none was saved,
		// empty text is sent.
		params.put("username", ToolUtils.ReadConfigStringData(mContext, Constants.PHONECODE, ""));
		params.put("ssPwd", ssPwd);
		params.put("ip", ToolUtils.getPhoneIp()+"");

		new MyPostFormBuilder(mContext).url(ToolUtils.getApiUrl(mContext)+"Users/LoginGesture").
				params(params).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				// Network errors reach onFailure with the endpoint path appended, so the message
				// shows which call failed.
				onGestureVerifyListener.onFailure("接口异常"+"Users/LoginGesture", e);
			}

			@Override
			public void onResponse(String response, int id) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					int state = jsonObject.getInt("status");
					String detail = jsonObject.getString("detail");
					if (state == 1) {
						// The analytics event is recorded before data is read. A reply missing
						// data or sercrtId therefore still logs the event, and then reports a
						// parse failure.
						MobclickAgent.onEvent(mContext, "8002");
						JSONObject jsonObject1 = jsonObject.getJSONObject("data");
						// The value under the reply key "sercrtId" is saved under SERCETID.
						// syncCookie runs after it is saved and before onSuccess, so the caller is
						// notified only once both steps are done.
						ToolUtils.WriteConfigData(mContext, Constants.SERCETID, jsonObject1.getString("sercrtId"));
						ToolUtils.syncCookie(mContext);
						onGestureVerifyListener.onSuccess();
					} else {
						onGestureVerifyListener.onFailure(detail, null);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					onGestureVerifyListener.onFailure("解析异常"+"Users/LoginGesture", e);
				}
			}
		});
		
	}
	
	/**
	 * 设置手势密码
	 * @param sspwd 手势密码
	 * @param onGestureEditListener
	 */
	public void editSsPwd(final String sspwd,final OnGestureEditListener onGestureEditListener){
		Map<String, String> params = new HashMap<String,String>();
		// getSecretId is used here, while checkSsPwd and checkLoginPwd read SERCETID from config
		// directly.
		params.put("secretId",ToolUtils.getSecretId(mContext));
		params.put("password", sspwd);
		// The type "SSPwd" marks the gesture password on this endpoint; checkLoginPwd sends "Pwd"
		// for the login password instead.
		params.put("type", "SSPwd");

		new MyPostFormBuilder(mContext).url(ToolUtils.getApiUrl(mContext)+"Users/InstallPwd").
				params(params).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				onGestureEditListener.onFailure("接口异常"+"Users/InstallPwd", e);
				LogUtils.i("EDLLLasdasd");
			}

			@Override
			public void onResponse(String response, int id) {
				// The raw reply is logged before parsing, so it appears in the log even when
				// parsing then fails.
				LogUtils.i("EDLLL"+response);
				try {
					JSONObject jsonObject = new JSONObject(response);
					int state = jsonObject.getInt("status");
					String detail = jsonObject.getString("detail");
					if (state == 1) {
						MobclickAgent.onEvent(mContext, "5078");
						// The gesture is cached and ISGESTUREPWD set to true only after the server
						// accepts it, so a failed request leaves both config values as they were.
						ToolUtils.WriteConfigData(mContext, Constants.GESTUREPWD, sspwd);
						ToolUtils.WriteConfigData(mContext, Constants.ISGESTUREPWD, true);
						onGestureEditListener.onSuccess();
					} else {
						onGestureEditListener.onFailure(detail, null);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					onGestureEditListener.onFailure("解析异常"+"Users/InstallPwd", e);
					LogUtils.i("EDLLLasdasdasdsad");
				}
			}
		});
		
	}
	
	/**
	 * 修改手势密码
	 * @param oldpwd
	 * @param sspwd
	 * @param onGestureUpdateListener
	 */
	public void updateSsPwd(String oldpwd, final String sspwd,final OnGestureUpdateListener onGestureUpdateListener){
		/**
		 * secretId	登录标识
		   oldPwd	原密码
		   newPwd 	新密码
		   type	类型 SSPwd=手势密码
		   ip	客户端IP
		 */
		Map<String,String> params = new HashMap<String, String>();
		// A successful change only calls onSuccess; unlike editSsPwd, nothing is written to config
		// here.
		params.put("secretId",ToolUtils.getSecretId(mContext));
		params.put("oldPwd", oldpwd);
		params.put("newPwd", sspwd);
		params.put("type", "SSPwd");
		params.put("ip", ToolUtils.getPhoneIp());

		new MyPostFormBuilder(mContext).url(ToolUtils.getApiUrl(mContext)+"Users/UpdatePwd").
				params(params).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				onGestureUpdateListener.onFailure("接口异常"+"Users/UpdatePwd", e);
			}

			@Override
			public void onResponse(String response, int id) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					int state = jsonObject.getInt("status");
					String detail = jsonObject.getString("detail");
					if (state == 1) {
						onGestureUpdateListener.onSuccess();
					} else {
						onGestureUpdateListener.onFailure(detail, null);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					onGestureUpdateListener.onFailure("解析异常"+"Users/UpdatePwd", e);
				}
			}
		});
		
	}
	
	/**
	 * 重设手势密码
	 * @param sspwd
	 * @param onGestureRestListener
	 */
	public void restSsPwd(String sspwd,String phonecode,String yzm,final OnGestureRestListener onGestureRestListener){
		/**
		 * newPwd	新密码
		   username	用户名
		   verifyCode	短信验证码
		   type	类型 SSPwd=手势密码
		   ip	客户端IP
		 */
		
		Map<String,String> params = new HashMap<String,String>();
		// The reset is authorized by username and SMS verification code instead of a secretId, so
		// it needs no stored session.
		params.put("newPwd", sspwd);
		params.put("username", phonecode);
		params.put("verifyCode", yzm);
		params.put("type", "SSPwd");
		params.put("ip",  ToolUtils.getPhoneIp());
		
		// With type "SSPwd" this endpoint resets the gesture password; as in updateSsPwd, local
		// config is not touched on success.
		new MyPostFormBuilder(mContext).url(ToolUtils.getApiUrl(mContext)+"Users/FindPwdDo").
				params(params).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				onGestureRestListener.onFailure("接口异常"+"Users/FindPwdDo", e);
			}

			@Override
			public void onResponse(String response, int id) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					int state = jsonObject.getInt("status");
					String details = jsonObject.getString("detail");
					if (state == 1) {
						onGestureRestListener.onSuccess();
					} else {
						onGestureRestListener.onFailure(details, null);
					}
				} catch (JSONException e) {
					onGestureRestListener.onFailure("解析异常"+"Users/FindPwdDo", e);
					e.printStackTrace();
				}
			}
		});
		
	}
	
	/**
	 * 检查用户的手势密码
	 * @param sspwd
	 * @param onGestureRestListener
	 */
	public void checkSsPwd(String sspwd,final OnGestureRestListener onGestureRestListener){
		/**
		 * secretId	登录标识
		   ssPwd	手势密码
		 */
		Map<String,String> params = new HashMap<String,String>();
		// checkSsPwd reuses OnGestureRestListener, so its callers implement the same callbacks as
		// callers of restSsPwd.
		params.put("secretId", ToolUtils.ReadConfigStringData(mContext, Constants.SERCETID, ""));
		params.put("ssPwd", sspwd);

		new MyPostFormBuilder(mContext).url(ToolUtils.getApiUrl(mContext)+"Users/CheckGesture").
				params(params).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				onGestureRestListener.onFailure("接口异常"+"Users/CheckGesture", e);
			}

			@Override
			public void onResponse(String response, int id) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					int state = jsonObject.getInt("status");
					String detail = jsonObject.getString("detail");
					// Only status 1 counts as a match. The gesture is checked against the stored
					// secret id rather than a username, so the result depends on the current
					// session.
					if (state == 1) {

						onGestureRestListener.onSuccess();
					} else {
						onGestureRestListener.onFailure(detail, null);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					onGestureRestListener.onFailure("接口异常"+"Users/CheckGesture", e);
				}
			}
		});
		
	}
	
	/**
	 * 验证登录密码
	 * @param pwd
	 * @param onCheckLoginPwdListener
	 */
	public void checkLoginPwd(String pwd,final OnCheckLoginPwdListener onCheckLoginPwdListener){
		/**
		 * secretId	登录标识
		   password	原密码
		   type	类型 Pwd=登录密码
		 */
		Map<String,String> params = new HashMap<String,String>();
		params.put("secretId", ToolUtils.ReadConfigStringData(mContext, Constants.SERCETID, ""));
		params.put("password", pwd);
		params.put("type", "Pwd");

		new MyPostFormBuilder(mContext).url(ToolUtils.getApiUrl(mContext)+"Users/CheckPwd").
				params(params).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				onCheckLoginPwdListener.onFailure("接口异常"+"Users/CheckPwd", e);
			}

			@Override
			public void onResponse(String response, int id) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					int state = jsonObject.getInt("status");
					// Only status is read. Any status other than 1 reports a fixed message instead
					// of the server's detail, and a reply without detail still parses.
					if (state == 1) {
						onCheckLoginPwdListener.onSuccess();
					} else {
						onCheckLoginPwdListener.onFailure("密码错误", null);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					onCheckLoginPwdListener.onFailure("解析异常"+"Users/CheckPwd", e);
				}
			}
		});
		
	}
	
}
