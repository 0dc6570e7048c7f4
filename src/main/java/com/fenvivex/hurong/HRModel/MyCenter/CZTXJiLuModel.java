/*
 * Fetches one page of records for the logged-in user and hands them to a caller-supplied listener.
 * getData posts the stored secretId, the requested page index and a fixed page size of 20 to the
 * given url. The callback then parses the JSON reply and routes it to exactly one of onSuccess,
 * onNoLogin or onFailure. Only the Context passed to the constructor is kept between calls.
 */
package com.fenvivex.hurong.HRModel.MyCenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.ICZTXJiLuModel;
import com.fenvivex.hurong.bean.CZTXInfo;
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

public class CZTXJiLuModel implements ICZTXJiLuModel {
	
	private Context mContext;

	public CZTXJiLuModel(Context mContext) {
		super();
		this.mContext = mContext;
	}

	/**
	 * Callbacks for getData; each request fires exactly one of them, either from the HTTP error
	 * path or from the parsed reply.
	 */
	public interface onGetDataListener{
		
		public void onSuccess(List<CZTXInfo> mInfoList,int totpage);
		
		public void onFailure(String details, Exception e);
		
		public void onNoLogin();
		
	}


	@Override
	public void getData(String url,int pageIndex, final onGetDataListener onGetDataListener) {
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("secretId", ToolUtils.getSecretId(mContext));
		// The page index is sent as text, so 3 becomes "3"; the caller can compare it with the
		// totpage value returned to onSuccess.
		params.put("pageIndex", pageIndex+"");
		params.put("pageSize", "20");

		new MyPostFormBuilder(mContext).
				params(params).
				url(url).build().execute(new
				StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						onGetDataListener.onFailure("接口异常"+url, e);
					}

					@Override
					public void onResponse(String response, int id) {
						Gson gson = new Gson();

						try {
							JSONObject jsonObject = new JSONObject(response);
							// All three fields are read before branching, so a reply missing code
							// or detail goes to the parse-failure path even when status is 1.
							int status = jsonObject.getInt("status");
							String detail = jsonObject.getString("detail");
							int code = jsonObject.getInt("code");
							if (status == 1) {
								int totalpages = 0;
								JSONArray jsonArray = jsonObject.getJSONArray("data");
								List<CZTXInfo> mInfoList = gson.fromJson(jsonArray.toString(), new TypeToken<List<CZTXInfo>>() {
								}.getType());
								JSONObject jsonObject1 = jsonObject.getJSONObject("page");
								totalpages = jsonObject1.getInt("totpage");
								onGetDataListener.onSuccess(mInfoList, totalpages);
							} else if (status == 0) {
								// Status 0 with code 1001 goes to onNoLogin; status 0 with any
								// other code, or any status other than 0 and 1, goes to onFailure
								// with the server's detail and a null exception.
								if (code == 1001) {
									onGetDataListener.onNoLogin();
								} else {
									onGetDataListener.onFailure(detail, null);
								}
							} else {
								onGetDataListener.onFailure(detail, null);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							onGetDataListener.onFailure("解析异常"+url, e);
						}
					}
				});
	}

}
