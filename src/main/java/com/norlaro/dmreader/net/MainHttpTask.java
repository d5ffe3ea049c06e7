/*
 * Fetches the data behind the main tabs and keeps each reply in memory under its tab key.
 * getResultString hands back a kept reply at once unless refresh is asked for; otherwise it posts
 * to the path mapped to the key, stores the reply and then passes it on. clean drops every kept
 * reply.
 */
package com.norlaro.dmreader.net;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

// Data of the main tabs, kept by key: without refresh a kept result is returned at once
public class MainHttpTask {

    /**
     * Tab key to server path; getResultString looks up the path with the same key it caches under.
     */
    private static final Map<String, String> URLS = new HashMap<>();

    static {
        URLS.put("Mine", "/user/index");
        URLS.put("StoreComicMan", "/comic/store");
    }

    private static MainHttpTask mainHttpTask;
    private final Map<String, String> results = new HashMap<>();

    public static MainHttpTask getInstance() {
        if (mainHttpTask == null) {
            mainHttpTask = new MainHttpTask();
        }
        return mainHttpTask;
    }

    public void getResultString(Activity activity, boolean refresh, final String key, final GetHttpData getHttpData) {
        String result = results.get(key);
        // A refresh skips the kept reply and always sends a new request.
        if (!refresh && result != null) {
            getHttpData.getHttpData(result);
            return;
        }
        // Only successful replies are cached and passed on, because ResponseListenerSuccess leaves
        // onErrorResponse empty, so on an error getHttpData is not called.
        HttpUtils.getInstance().sendRequestRequestParams(activity, URLS.get(key), new ReaderParams(activity).generateParamsJson(), new ResponseListenerSuccess() {
            @Override
            public void onResponse(String response) {
                // Stored before the callback, so a caller that asks again from inside getHttpData
                // gets this reply without a second request.
                results.put(key, response);
                getHttpData.getHttpData(response);
            }
        });
    }

    // Called when the main screen closes
    public void clean() {
        results.clear();
    }

    public interface GetHttpData {
        void getHttpData(String data);
    }
}
