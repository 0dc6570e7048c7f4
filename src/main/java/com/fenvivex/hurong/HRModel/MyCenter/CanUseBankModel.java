/*
 * Loads the list of bank names the server accepts and passes it to an OnGetCanUseBankListener.
 * getCanUseBank posts an empty form to Users/BankNameList, and Gson turns the reply's data array
 * into CanUseBankInfo objects. No secretId is sent and there is no no-login branch, so every
 * status other than 1 ends in onFailure.
 */
package com.fenvivex.hurong.HRModel.MyCenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.ICanUseBankModel;
import com.fenvivex.hurong.bean.CanUseBankInfo;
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

public class CanUseBankModel implements ICanUseBankModel {
	
	private Context mContext;
	
	public interface OnGetCanUseBankListener{
		
		public void onSuccess(List<CanUseBankInfo> mList);
		
		public void onFailure(String details,Exception e);
		
	}
	

	public CanUseBankModel(Context mContext) {
		super();
		this.mContext = mContext;
	}


	@Override
	public void getCanUseBank(final OnGetCanUseBankListener onGetCanUseBankListener) {
		
		Map<String, String> params = new HashMap<String, String>();

		new MyPostFormBuilder(mContext).
				params(params).
				url(ToolUtils.getFullApiUrl(mContext,"Users/BankNameList")).build().execute(new
				StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						onGetCanUseBankListener.onFailure("接口异常"+"Users/BankNameList", e);
					}

					@Override
					public void onResponse(String response, int id) {
						Gson gson = new Gson();
						try {
							JSONObject jsonObject = new JSONObject(response);
							int status = jsonObject.getInt("status");
							// detail is read before the status check, so a reply lacking it goes
							// to the parse-failure path even on success.
							String detail = jsonObject.getString("detail");
							if (status == 1) {
								JSONArray jsonArray = jsonObject.getJSONArray("data");
								// An empty data array yields an empty list passed to onSuccess,
								// not a failure.
								List<CanUseBankInfo> mList = gson.fromJson(jsonArray.toString(), new TypeToken<List<CanUseBankInfo>>() {
								}.getType());
								onGetCanUseBankListener.onSuccess(mList);
							} else {
								onGetCanUseBankListener.onFailure(detail, null);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							// Parse failures carry the endpoint path in the message, the same text
							// onError uses apart from its prefix.
							onGetCanUseBankListener.onFailure("解析异常"+"Users/BankNameList", e);
						}
					}
				});
		
		
	}

}
