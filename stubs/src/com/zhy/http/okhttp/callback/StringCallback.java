// A working replacement of okhttputils' StringCallback: the body as a String. The app overrides
// either the forms with a request id (onError(Call, Exception, int) / onResponse(String, int))
// or the older forms without it; the id forms hand on to the older ones unless overridden.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {

    /**
     * This hands on to the older form here, while in okhttputils the id forms are abstract and
     * must be overridden.
     */
    public void onError(Call call, Exception e, int id) {
        onError(call, e);
    }

    public void onResponse(String response, int id) {
        onResponse(response);
    }

    public void onError(Call call, Exception e) {
    }

    public void onResponse(String response) {
    }
}
