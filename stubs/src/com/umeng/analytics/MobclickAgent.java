// A plain stand-in for the UMeng analytics service: page and event counts are not sent anywhere.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    /**
     * Empty here; UMeng starts a session.
     */
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
    }
}
