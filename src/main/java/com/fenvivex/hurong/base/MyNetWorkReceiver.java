/*
 * Checks connectivity on each broadcast it receives. With no network it opens the no-network
 * screen. Otherwise it sends message 500 to an open no-network screen, and it posts arg1 7000 to
 * the main screen's handler when that screen exists and ISLOADAPPCONFIG reads false.
 */
package com.fenvivex.hurong.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.fenvivex.hurong.HRView.Main.MainActivity;
import com.fenvivex.hurong.utils.Constants;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.NetWorkUtils;
import com.fenvivex.hurong.utils.ToolUtils;

public class MyNetWorkReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NetWorkUtils mNetWorkUtils = new NetWorkUtils(context);
        mNetWorkUtils.getConnectState();
        if (mNetWorkUtils.getConnectState() == NetWorkUtils.NetWorkState.NONE) {
            LogUtils.i("NETSTATETYPe网络不可用");
            // The no-network screen closes itself once a connection is back (message 500 below).
            context.startActivity(new Intent(context, NoNetWorkActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            if (NoNetWorkActivity.instance != null)
                NoNetWorkActivity.instance.handler.sendEmptyMessage(500);
            if (MainActivity.instance != null){
                // The default is true, so if the flag was never written no message is posted.
                boolean isload=ToolUtils.ReadConfigBooleanData(context, Constants.ISLOADAPPCONFIG,true);
                if (!isload){
                    Message msg=new Message();
                    // The code travels in arg1, not in what, which stays 0.
                    msg.arg1=7000;
                    MainActivity.instance.handler.sendMessage(msg);
                }

            }
        }
    }
}
