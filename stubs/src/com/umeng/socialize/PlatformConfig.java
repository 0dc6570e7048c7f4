// A plain stand-in for the UMeng share service: the platform keys are taken and not used.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String id, String key) {
    }

    public static void setQQZone(String id, String key) {
    }
}
