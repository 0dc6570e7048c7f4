/*
 * Requests the data for the invite page and delivers it as one EveryDayPicInfo object. getData
 * posts an empty form to Cms/GetInviteData. When status is 1, Gson maps the data object onto
 * EveryDayPicInfo; every other outcome reaches onFailure.
 */
package com.fenvivex.hurong.HRModel.MyCenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvivex.hurong.bean.EveryDayPicInfo;
import com.fenvivex.hurong.utils.MyPostFormBuilder;
import com.fenvivex.hurong.utils.ToolUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Unlike the other models in this package, this class implements no model interface, so callers
 * use it directly.
 */
public class EveryDayPicModel {
	
	private Context mContext;
	
	public EveryDayPicModel(Context mContext) {
		super();
		this.mContext = mContext;
	}

	/**
	 * Exactly one method fires per getData call, and there is no separate not-logged-in callback.
	 */
	public interface OnGetDataListener{
		
		public void onSuccess(EveryDayPicInfo everyDayPicInfo);
		
		public void onFailure(String details, Exception e);
		
	}
	
	public void getData(final OnGetDataListener onGetDataListener){

		Map<String, String> params = new HashMap<String, String>();
		new MyPostFormBuilder(mContext).params(params).url(ToolUtils.getFullApiUrl(mContext,"Cms/GetInviteData")).build().execute(new StringCallback
				() {
			@Override
			public void onError(Call call, Exception e, int id) {
				onGetDataListener.onFailure("接口异常"+"Cms/GetInviteData", e);
			}

			@Override
			public void onResponse(String response, int id) {
				Gson gson = new Gson();
				try {
					JSONObject jsonObject = new JSONObject(response);
					int status = jsonObject.getInt("status");
					String detail = jsonObject.getString("detail");
					if (status == 1) {
						JSONObject jsonObject1 = jsonObject.getJSONObject("data");
						// Gson ignores JSON fields that EveryDayPicInfo lacks, and fields missing
						// from the reply keep their default values.
						EveryDayPicInfo everyDayPicInfo = gson.fromJson(jsonObject1.toString(), new TypeToken<EveryDayPicInfo>() {
						}.getType());
						onGetDataListener.onSuccess(everyDayPicInfo);
					} else {
						onGetDataListener.onFailure(detail, null);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					onGetDataListener.onFailure("解析异常"+"Cms/GetInviteData", e);
				}
			}
		});
		
		
	}

}
