package com.norlaro.dmreader.net;

// A listener for callers that only handle success
public abstract class ResponseListenerSuccess implements HttpUtils.ResponseListener {

    @Override
    public void onErrorResponse(String error) {
    }
}
