// A working replacement of okhttputils' RequestCall: runs the built request on the client of
// OkHttpUtils and hands the outcome to the callback on the Android main thread.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    public void execute(final StringCallback callback) {
        // No onBefore or onAfter calls are made here, while okhttputils makes them around each
        // request.
        OkHttpUtils.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                error(callback, call, e);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    // a response outside 2xx counts as an error, as the callers expect
                    if (!response.isSuccessful()) {
                        error(callback, call, new IOException("HTTP " + response.code() + " from " + request.url()));
                        return;
                    }
                    final String body = response.body().string();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // The id is always 0 here, while okhttputils passes the id set on the
                            // builder.
                            callback.onResponse(body, 0);
                        }
                    });
                } catch (IOException e) {
                    error(callback, call, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void error(final StringCallback callback, final Call call, final Exception e) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, 0);
            }
        });
    }
}
