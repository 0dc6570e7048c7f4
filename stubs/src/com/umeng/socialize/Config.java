// A plain stand-in for the UMeng share service's settings the app sets (tip toast, waiting dialog).
package com.umeng.socialize;

import android.app.Dialog;

public class Config {

    public static boolean IsToastTip = true;

    /**
     * Only held; this stub never shows it.
     */
    public static Dialog dialog;
}
