// A working replacement of the OkHttpUtils entry point (com.zhy okhttputils, not served by any registry):
// only the members this app calls. Requests go out over the okhttp3 client handed to initClient.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {

    private static OkHttpClient sClient;

    /**
     * This returns nothing here, while okhttputils' initClient returns the OkHttpUtils instance.
     */
    public static void initClient(OkHttpClient client) {
        sClient = client;
    }

    /**
     * The client set by initClient, or a default one if none was set.
     */
    public static synchronized OkHttpClient getClient() {
        if (sClient == null) {
            sClient = new OkHttpClient();
        }
        return sClient;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }
}
