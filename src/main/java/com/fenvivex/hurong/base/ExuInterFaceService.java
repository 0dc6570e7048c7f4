/*
 * Started service that makes one ToolUtils.exuInterface call per start, using the intent's
 * Interfaceparam extra, and then stops itself.
 */
package com.fenvivex.hurong.base;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.fenvivex.hurong.utils.ToolUtils;

/**
 * 分享成功后，按网页给的 Interfaceparam 调用一次对应的接口（ToolUtils.exuInterface）
 */
public class ExuInterFaceService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            ToolUtils.exuInterface(this, intent.getStringExtra("Interfaceparam"));
        }
        // stopSelf(startId) only stops the service once this is the latest start. START_NOT_STICKY
        // keeps a killed service from being restarted with a null intent.
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
