/*
 * Posts JSON to the API through the shared OkHttp3 client and turns each reply into one listener
 * call. sendRequestRequestParams guards duplicates by key and posts; on reply it releases the key
 * and hands the body to handleResult, which parses the envelope and routes by code. runningKeys is
 * shared by every request made through the singleton, and onCancel clears it along with every
 * pending call.
 */
package com.norlaro.dmreader.net;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BWNApplication;
import com.norlaro.dmreader.ui.utils.MyToast;
import com.norlaro.dmreader.utils.LanguageUtil;

import java.util.HashSet;
import java.util.Set;

import okhttp3.Request;

/**
 * API requests. The server replies {"code":0,"msg":"","data":...}.
 * code 0: onResponse gets data as JSON text, or "" when there is none.
 * Other codes: msg is toasted and onErrorResponse gets msg, except 802 (balance too low), which
 * gets just "802", and 304, which gets "304"+msg untoasted (the caller shows it).
 * A failed request: the no-network text is toasted and passed to onErrorResponse.
 */
public class HttpUtils {

    private static final int CODE_SUCCESS = 0;
    private static final int CODE_MESSAGE = 304;
    private static final int CODE_BALANCE = 802;

    /**
     * Both instances are created on first use and then reused.
     */
    private static HttpUtils httpUtils;
    private static Gson gson;

    // A request with a key is not sent again until its reply is back
    private final Set<String> runningKeys = new HashSet<>();

    public static HttpUtils getInstance() {
        if (httpUtils == null) {
            httpUtils = new HttpUtils();
        }
        return httpUtils;
    }

    public static Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    /**
     * Sends without a key, so this overload never blocks a duplicate.
     */
    public void sendRequestRequestParams(Activity activity, String url, String json, ResponseListener listener) {
        sendRequestRequestParams(activity, url, json, null, listener);
    }

    public void sendRequestRequestParams(final Activity activity, String url, String json, final String key, final ResponseListener listener) {
        // Set.add returns false when the key is already present, so a second call with the same
        // key while the first is running is dropped with no listener call. A null key skips the
        // guard, so such requests can overlap.
        if (key != null && !runningKeys.add(key)) {
            return;
        }
        // The callbacks check activity.isDestroyed(), which is why an Activity and not a plain
        // Context is required.
        OkHttp3.getInstance(activity).postAsyncHttp(url, json, new ResultCallback() {
            @Override
            public void onResponse(String data) {
                // The key is released before the destroyed check, so a closed screen doesn't leave
                // it blocked; with a null key this removes nothing.
                runningKeys.remove(key);
                // A destroyed screen gets no reply
                if (activity.isDestroyed()) {
                    return;
                }
                handleResult(activity, data, listener);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                runningKeys.remove(key);
                if (activity.isDestroyed()) {
                    return;
                }
                // A network failure is reported the same way as an unreadable reply: the
                // no-network text is toasted and passed on.
                String msg = LanguageUtil.getString(activity, R.string.splashactivity_nonet);
                MyToast.ToastError(activity, msg);
                if (listener != null) {
                    listener.onErrorResponse(msg);
                }
            }
        });
    }

    private void handleResult(Activity activity, String result, ResponseListener listener) {
        JsonObject jsonObject;
        int code;
        try {
            // A parse error, a body that isn't an object, or a missing or non-numeric code all
            // land in the catch; an empty body, for example, parses to JSON null and
            // getAsJsonObject throws.
            jsonObject = JsonParser.parseString(result).getAsJsonObject();
            code = jsonObject.get("code").getAsInt();
        } catch (RuntimeException e) {
            String error = LanguageUtil.getString(activity, R.string.splashactivity_nonet);
            MyToast.ToastError(activity, error);
            if (listener != null) {
                listener.onErrorResponse(error);
            }
            return;
        }
        if (code == CODE_SUCCESS) {
            if (listener != null) {
                JsonElement data = jsonObject.get("data");
                // A missing or JSON-null data gives an empty string; otherwise data is serialized
                // again, so a string value keeps its quotes, e.g. "ok" arrives as "\"ok\"".
                listener.onResponse(data == null || data.isJsonNull() ? "" : data.toString());
            }
            return;
        }
        // msg falls back to an empty string when absent or JSON null, so the toast and the
        // listener never get null.
        String msg = jsonObject.has("msg") && !jsonObject.get("msg").isJsonNull() ? jsonObject.get("msg").getAsString() : "";
        if (code == CODE_MESSAGE) {
            if (listener != null) {
                // Code and message are joined with no separator, e.g. code 304 with msg "Sold out"
                // gives "304Sold out", so the 304 prefix is what marks this case.
                listener.onErrorResponse(code + msg);
            }
            return;
        }
        MyToast.ToastError(activity, msg);
        if (listener != null) {
            // For 802 the toast still shows msg, but the listener gets only "802"; e.g. msg
            // "Balance too low" is shown while "802" is passed on.
            listener.onErrorResponse(code == CODE_BALANCE ? String.valueOf(code) : msg);
        }
    }

    // Cancels every pending request
    public void onCancel() {
        OkHttp3.getInstance(BWNApplication.applicationContext).cancelAll();
        // Clearing runningKeys lets keyed requests be sent again at once, without waiting for the
        // cancelled calls' callbacks to release their keys.
        runningKeys.clear();
    }

    public interface ResponseListener {
        void onResponse(String response);

        void onErrorResponse(String error);
    }
}
