/*
 * Wraps one shared OkHttpClient for JSON POSTs and file downloads. Each call runs asynchronously
 * and its outcome reaches a ResultCallback on the main thread. Both request methods turn a non-2xx
 * status or any read or write error into onFailure. Every callback goes through post, which drops
 * it if the call was cancelled meanwhile, and cancelAll cancels the client's queued and running
 * calls.
 */
package com.norlaro.dmreader.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.norlaro.dmreader.constant.Constant;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;

// The HTTP client under HttpUtils; every callback comes on the main thread
public class OkHttp3 {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static OkHttp3 okHttp3;

    final OkHttpClient okHttpClient;
    private final Handler handler;

    /**
     * A connect that takes over 15 seconds, or a read that waits over 20, fails and reaches
     * onFailure as an IOException.
     */
    private OkHttp3() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        // Bound to the main looper, so callbacks run on the UI thread whichever OkHttp worker
        // thread finished the call.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * The context is not used. The first call creates the single instance, and synchronized keeps
     * two threads from each creating one.
     */
    public static synchronized OkHttp3 getInstance(Context context) {
        if (okHttp3 == null) {
            okHttp3 = new OkHttp3();
        }
        return okHttp3;
    }

    // POSTs json to the base url + path
    public void postAsyncHttp(String path, String json, final ResultCallback callback) {
        // The full url is the base url with path appended as given, and the body goes out as UTF-8
        // JSON.
        final Request request = new Request.Builder()
                .url(Constant.getBaseUrl() + path)
                .post(RequestBody.create(JSON, json))
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(call, () -> callback.onFailure(request, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path, including the thrown status
                // error.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // The body is read on the OkHttp worker thread; only the finished string
                    // crosses to the main thread.
                    String data = body.string();
                    post(call, () -> callback.onResponse(data));
                } catch (IOException e) {
                    // Status and read errors share the failure path, so the caller sees one
                    // onFailure for either.
                    onFailure(call, e);
                }
            }
        });
    }

    // Downloads url into file; onResponse gets the file path
    void downloadAsyncFile(String url, final File file, final ResultCallback callback) {
        final Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(call, () -> callback.onFailure(request, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // Written to a temp file and renamed when complete, so no one reads half a file
                    File temp = new File(file.getPath() + ".tmp");
                    // Creates missing parent folders. The temp file sits beside the target, so the
                    // rename stays within one directory.
                    file.getParentFile().mkdirs();
                    try (BufferedSink sink = Okio.buffer(Okio.sink(temp))) {
                        // writeAll streams the body to disk without holding the whole file in
                        // memory.
                        sink.writeAll(body.source());
                    }
                    // renameTo reports failure by returning false rather than throwing, hence the
                    // explicit IOException.
                    if (!temp.renameTo(file)) {
                        throw new IOException("rename " + temp);
                    }
                    post(call, () -> callback.onResponse(file.getAbsolutePath()));
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }
        });
    }

    // Cancels every request; a cancelled request calls nothing back
    void cancelAll() {
        okHttpClient.dispatcher().cancelAll();
    }

    /**
     * The cancel check runs on the main thread just before delivery, so a call cancelled after its
     * reply arrived but before the handler ran still stays silent.
     */
    private void post(final Call call, final Runnable runnable) {
        handler.post(() -> {
            if (!call.isCanceled()) {
                runnable.run();
            }
        });
    }
}
