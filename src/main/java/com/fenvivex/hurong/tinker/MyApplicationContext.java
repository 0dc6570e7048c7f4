/*
 * Keeps shared Application and Context references in static fields, both null until assigned.
 */
package com.fenvivex.hurong.tinker;

import android.app.Application;
import android.content.Context;

public class MyApplicationContext {
    public static Application application = null;
    public static Context context = null;

}
