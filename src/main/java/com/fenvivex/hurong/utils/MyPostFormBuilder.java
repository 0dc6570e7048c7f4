/*
 * PostFormBuilder that adds a DeviceID header, an HRVersion header built from app and Android
 * versions, and fromplat and skno form fields to every post request it builds.
 */
package com.fenvivex.hurong.utils;

import android.content.Context;
import android.os.Build;

import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * http的post请求，附带设备及版本信息
 */
public class MyPostFormBuilder extends PostFormBuilder {

    private Context mContext;

    public MyPostFormBuilder(Context context) {
        // Must be assigned before headers() runs, because the override reads mContext.
        mContext=context;
        Map<String, String> headers = new HashMap<>();
        headers(headers);
    }

    @Override
    public PostFormBuilder headers(Map<String, String> headers) {
        headers.put("DeviceID", ToolUtils.GetPhoneIME(mContext));
        // For example, version code 12, name "1.2.0" and Android "9" give "12_1.2.0_android 9".
        headers.put("HRVersion", ToolUtils.getVersionCode(mContext) + "_" + ToolUtils.getVersionName(mContext) + "_android " + getSystemVersion());
        LogUtils.i("buuuuu" + getSystemVersion());

        return super.headers(headers);
    }

    @Override
    public PostFormBuilder params(Map<String, String> params) {
        // Writes into the caller's map, overwriting any fromplat or skno already in it.
        params.put("fromplat", "android");
        params.put("skno", "111");
        return super.params(params);
    }

    /**
     * 获得系统版本号
     *
     * @return 系统版本号
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
