/*
 * Reads the locally stored JSON configuration and turns its "android" → "usercenter_more" array
 * into a list of NewFrameInfo items, which it hands to the supplied listener. No network is
 * involved, so when a callback fires, it does so before getBottomData returns.
 */
package com.fenvivex.hurong.HRModel.MyCenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.IAboutUsModel;
import com.fenvivex.hurong.base.NewFrameInfo;
import com.fenvivex.hurong.utils.Constants;
import com.fenvivex.hurong.utils.ToolUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AboutUsModel implements IAboutUsModel {

    private Context mContext;

    public AboutUsModel(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void getBottomData(OnGetBottomDataListener onGetBottomDataListener) {
        // An empty default means nothing is stored, and then the method returns without calling
        // either listener method.
        String locajson = ToolUtils.ReadConfigStringData(mContext, Constants.LISTCONFIG, "");

        Gson gson = new Gson();
        List<NewFrameInfo> morecontents;
        if (!locajson.equals("")) {
            //解析JSON 获取模板数据
            try {
                JSONObject alljson = new JSONObject(locajson);
                // Both keys must exist; a missing "android" object or "usercenter_more" array
                // throws JSONException and ends in onFailure.
                JSONArray more = alljson.getJSONObject("android").getJSONArray("usercenter_more");

                // The anonymous TypeToken subclass keeps the generic List<NewFrameInfo> type, so
                // Gson builds NewFrameInfo elements.
                morecontents = gson.fromJson(more.toString(), new TypeToken<List<NewFrameInfo>>() {
                }.getType());
                onGetBottomDataListener.onSuccess(morecontents);
            } catch (JSONException e) {
                e.printStackTrace();
                onGetBottomDataListener.onFailure("解析失败", e);
            }
        }
    }

    public interface OnGetBottomDataListener {
        void onSuccess(List<NewFrameInfo> data);

        void onFailure(String msg, Exception e);
    }
}
