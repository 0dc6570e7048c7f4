// A plain stand-in for the UMeng push service: no push server here, so the device is never
// registered and no message arrives (the register callback is not called).
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static PushAgent sInstance;

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent();
        }
        return sInstance;
    }

    public void register(IUmengRegisterCallback callback) {
    }

    /**
     * Empty; in UMeng this turns push reception on.
     */
    public void enable() {
    }
}
