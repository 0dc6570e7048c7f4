/*
 * Submits a recharge request for a chosen bank card and amount, and returns the form string the
 * server builds. ChongZhiApply posts secretId, bankCardID and money to Trade/RechargeNew. The
 * reply's status and code decide whether the listener gets onSuccess with data.formstr, onNoLogin,
 * or onFailure.
 */
package com.fenvivex.hurong.HRModel.MyCenter;

import android.content.Context;

import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.IChongZhiModel;
import com.fenvivex.hurong.utils.MyPostFormBuilder;
import com.fenvivex.hurong.utils.ToolUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ChongZhiModel implements IChongZhiModel {
	
	private Context mContext;


	public ChongZhiModel(Context mContext) {
		super();
		this.mContext = mContext;
	}
	
	public interface onChongZhiListener{
		
		public void onSuccess(String formStr);
		
		public void onFailure(String details, Exception e);
		
		public void onNoLogin();
		
	}


	@Override
	public void ChongZhiApply(String bankId, String money,
			final onChongZhiListener onChongZhiListener) {
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("secretId", ToolUtils.getSecretId(mContext));
		params.put("bankCardID", bankId);
		// money is forwarded as the caller's text without any check here, so formatting and range
		// checks must happen before this call.
		params.put("money", money);

		new MyPostFormBuilder(mContext).params(params).url(ToolUtils.getFullApiUrl(mContext,"Trade/RechargeNew")).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				onChongZhiListener.onFailure("接口异常"+"Trade/RechargeNew", e);
			}

			@Override
			public void onResponse(String response, int id) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					int status = jsonObject.getInt("status");
					// code is required in every reply; a reply without it fails parsing even when
					// status is 1.
					int code = jsonObject.getInt("code");
					String detail = jsonObject.getString("detail");
					if (status == 1) {
						String formstr;
						JSONObject jsonObject1 = jsonObject.getJSONObject("data");
						// formstr is passed on unchanged; this class neither parses nor displays
						// it.
						formstr = jsonObject1.getString("formstr");
						onChongZhiListener.onSuccess(formstr);
					} else if (status == 0) {
						// Only status 0 together with code 1001 reaches onNoLogin; every other
						// status other than 1 reports detail with a null exception.
						if (code == 1001) {
							onChongZhiListener.onNoLogin();
						} else {
							onChongZhiListener.onFailure(detail, null);
						}
					} else {
						onChongZhiListener.onFailure(detail, null);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					onChongZhiListener.onFailure("解析异常"+"Trade/RechargeNew", e);
				}
			}
		});
		
	}

}
