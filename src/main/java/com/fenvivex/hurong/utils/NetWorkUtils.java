/*
 * Reports the connection type of the currently active network as WIFI, MOBILE or NONE.
 */
package com.fenvivex.hurong.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetWorkUtils {

    public enum NetWorkState {
        WIFI, MOBILE, NONE
    }

    private Context mContext;

    public NetWorkUtils(Context context) {
        mContext = context;
    }

    /**
     * 当前连接状态：未连接为 NONE
     */
    public NetWorkState getConnectState() {
        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network, or one not yet connected, counts as NONE.
        if (info == null || !info.isConnected()) {
            return NetWorkState.NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetWorkState.WIFI;
        }
        // Any connected type other than WiFi, not only cellular, is reported as MOBILE.
        return NetWorkState.MOBILE;
    }
}
