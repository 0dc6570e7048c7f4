// A plain stand-in for the UMeng share service: no share app is opened, so no result comes back.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * onActivityResult does nothing here, unlike UMeng, which passes results to its share handlers.
 */
public class UMShareAPI {

    private static UMShareAPI sInstance;

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
