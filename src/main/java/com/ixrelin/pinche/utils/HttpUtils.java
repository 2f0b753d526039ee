/*
 * Sends HTTP requests through one OkHttpClient per instance and hands results back on the main
 * thread. Each public method builds a Request and passes it to send. send calls onStart on the
 * calling thread, enqueues the call, reads the body on OkHttp's worker thread and posts onSuccess
 * or onError through a main-looper Handler. HttpCallback shows errors as short toasts unless it
 * has no context or a subclass overrides onError.
 */
package com.ixrelin.pinche.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's HTTP client. Parameters are sent as String.valueOf(value) (null values are left
 * out); every callback runs on the main thread.
 */
public class HttpUtils {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType STREAM = MediaType.parse("application/octet-stream");
    /**
     * Connecting gives up after 15 seconds, and reading gives up after 30 seconds without data.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** WeChat's web API; the system property pinche.wechat points it elsewhere, as pinche.server does the server. */
    private static final String WECHAT = "https://api.weixin.qq.com/";

    public void get(String url, HttpCallback callback) {
        // Only URLs starting with WECHAT are rewritten: the prefix is swapped for the
        // pinche.wechat property and the rest is kept, so with the property unset the URL is
        // unchanged.
        if (url.startsWith(WECHAT)) {
            url = System.getProperty("pinche.wechat", WECHAT) + url.substring(WECHAT.length());
        }
        send(new Request.Builder().url(url).build(), callback);
    }

    public void post(String url, Map<String, Object> params, HttpCallback callback) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            // Null values are dropped rather than sent as the text null; all other values are
            // form-encoded from String.valueOf.
            if (e.getValue() != null) {
                body.add(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        send(new Request.Builder().url(url).post(body.build()).build(), callback);
    }

    public void postJson(String url, String json, HttpCallback callback) {
        // The JSON text is sent as given, unchecked, as UTF-8.
        send(new Request.Builder().url(url).post(RequestBody.create(JSON, json)).build(), callback);
    }

    public void postParametersEndFiles(String url, Map<String, Object> params, Map<String, Object> files, HttpCallback callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> e : params.entrySet()) {
            if (e.getValue() != null) {
                body.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        for (Map.Entry<String, Object> e : files.entrySet()) {
            if (e.getValue() == null) {
                continue;
            }
            // Each value is read as a file path; entries that are not an existing regular file are
            // skipped without error, and each part carries the file's own name.
            File file = new File(String.valueOf(e.getValue()));
            if (file.isFile()) {
                body.addFormDataPart(e.getKey(), file.getName(), RequestBody.create(STREAM, file));
            }
        }
        send(new Request.Builder().url(url).post(body.build()).build(), callback);
    }

    private void send(Request request, final HttpCallback callback) {
        // onStart runs before enqueueing, on whatever thread called get or post.
        callback.onStart();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(callback, "网络异常，请稍后再试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, on the worker thread, because string() blocks on I/O;
                // reading it also closes the response, even when it is then reported as an error.
                final String body = response.body() == null ? "" : response.body().string();
                if (!response.isSuccessful()) {
                    // Any non-2xx status becomes an error; for example, 404 gives the server-error
                    // text followed by 404.
                    deliverError(callback, "服务器错误" + response.code());
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(body);
                    }
                });
            }
        });
    }

    private void deliverError(final HttpCallback callback, final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(msg);
            }
        });
    }

    public static abstract class HttpCallback {
        private final Context context;

        public HttpCallback(Context context) {
            this.context = context;
        }

        public void onStart() {
        }

        public abstract void onSuccess(String data);

        public void onError(String msg) {
            if (context != null) {
                T.showShort(context, msg);
            }
        }
    }
}
