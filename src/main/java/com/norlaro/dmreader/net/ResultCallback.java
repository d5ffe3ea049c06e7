package com.norlaro.dmreader.net;

import okhttp3.Request;

// Callback of OkHttp3, called on the main thread
public interface ResultCallback {
    // the raw reply body
    void onResponse(String data);

    void onFailure(Request request, Exception e);
}
