// A working replacement of okhttputils' PostFormBuilder: a POST of the params as a form,
// multipart when files are added, with the given headers. Subclasses (utils/MyPostFormBuilder)
// override headers(Map)/params(Map); the maps they hand to super are the ones sent.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Only the URL, headers, params and files are kept here, while okhttputils' builder also takes an
 * id and a tag.
 */
public class PostFormBuilder {

    private String url;
    private Map<String, String> headers;
    private Map<String, String> params;
    private final List<String[]> fileNames = new ArrayList<>();
    private final List<File> files = new ArrayList<>();

    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostFormBuilder headers(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public PostFormBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    /**
     * Adds a file part: key is the form field, name the file name sent.
     */
    public PostFormBuilder addFile(String key, String name, File file) {
        fileNames.add(new String[]{key, name});
        files.add(file);
        return this;
    }

    public RequestCall build() {
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                builder.addHeader(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return new RequestCall(builder.post(body()).build());
    }

    private RequestBody body() {
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    form.add(e.getKey(), String.valueOf(e.getValue()));
                }
            }
            return form.build();
        }
        MultipartBody.Builder multi = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                multi.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        for (int i = 0; i < files.size(); i++) {
            String name = fileNames.get(i)[1];
            String type = URLConnection.guessContentTypeFromName(name);
            MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
            multi.addFormDataPart(fileNames.get(i)[0], name, RequestBody.create(mediaType, files.get(i)));
        }
        return multi.build();
    }
}
