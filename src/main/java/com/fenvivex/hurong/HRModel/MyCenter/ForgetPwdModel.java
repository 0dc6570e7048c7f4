/*
 * Backs the forgotten-password flow with two requests: sending an SMS code and checking a code the
 * user entered. SendSMSCode posts the phone number, type, card number, client IP, an SMS token and
 * a voice type to a url the caller chooses. CheckYzm posts the phone and code to
 * SMS/CheckPhoneCode. Each request reports through its own listener, and CheckYzm passes the phone
 * and code back on success, so the caller receives them together with the result.
 */
package com.fenvivex.hurong.HRModel.MyCenter;

import android.content.Context;

import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.IForgetPwdModel;
import com.fenvivex.hurong.utils.MyPostFormBuilder;
import com.fenvivex.hurong.utils.ToolUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPwdModel implements IForgetPwdModel {
	
	private Context mContext;
	
	public interface OnCheckYzmListener{
		public void onSuccess(String phone,String yzm);
		public void onFailure(String details,Exception e);
	}
	
	public interface OnSendSMSCodeListener{
		public void onSuccess(String detail);
		public void onFailure(String details,Exception e);
	}
	
	
	/**
	 * The Context is used only to build requests and to resolve the API url.
	 */
	public ForgetPwdModel(Context mContext) {
		this.mContext = mContext;
	}
	@Override
	public void CheckYzm(final String phone, final String yzm,final OnCheckYzmListener onCheckYzmListener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("phone", phone);
		params.put("verifyCode", yzm);

		new MyPostFormBuilder(mContext).url(ToolUtils.getFullApiUrl(mContext,"SMS/CheckPhoneCode")).
				params(params).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				onCheckYzmListener.onFailure("接口异常", e);
			}

			@Override
			public void onResponse(String response, int id) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					// status is read with getInt here, while SendSMSCode reads it as a string;
					// only status 1 counts as a valid code.
					String deital = jsonObject.getString("detail");
					int code = jsonObject.getInt("status");
					if (code == 1) {
						// The phone and code returned are the ones captured from the arguments,
						// not values taken from the reply.
						onCheckYzmListener.onSuccess(phone, yzm);
					} else {
						onCheckYzmListener.onFailure(deital, null);
					}
				} catch (JSONException e) {
					onCheckYzmListener.onFailure("解析异常", e);
				}
			}
		});
	}
	
	@Override
	public void SendSMSCode(final String url,String phone, String type, String smstoken, String caedNo, String VoiceType,final OnSendSMSCodeListener onSendSMSCodeListener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("phone", phone);  
		params.put("type", type);  
		params.put("cardNo", caedNo);
		// getPhoneIp's result is joined with an empty string, so a null IP is sent as the text
		// "null".
		params.put("ip", ToolUtils.getPhoneIp()+"");
		params.put("smstoken",smstoken); 
		params.put("VoiceType",VoiceType); 
		new MyPostFormBuilder(mContext).
				url(url).
				params(params).
				build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				onSendSMSCodeListener.onFailure("接口异常", e);
			}

			@Override
			public void onResponse(String response, int id) {
				try {
					// Appending "" turns a null response into the text "null", which fails JSON
					// object parsing and reaches the catch block below.
					JSONObject jsonObject = new JSONObject(response+"");
					String state = jsonObject.getString("status");
					String detail = jsonObject.getString("detail");
					// Any status other than "-1" counts as sent: "0" and "1" both call onSuccess
					// with the server's detail. A numeric status is also accepted, because
					// getString converts it to text.
					if (!state.equals("-1")){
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
	

}
