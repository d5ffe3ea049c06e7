/*
 * Builds the JSON body of a request. generateParamsJson merges the common fields with the values
 * added through putExtraParams and serializes them with the shared Gson. Extras go in last, so an
 * extra key equal to a common one replaces it. destroy empties the extras and releases the
 * context.
 */
package com.norlaro.dmreader.net;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.norlaro.dmreader.utils.SharedUtils;
import com.norlaro.dmreader.utils.UserUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

// Request params; the JSON also carries the common fields token, udid, channel, version, time
public class ReaderParams {

    private Context context;
    /**
     * Values keep their JSON type: ints and longs serialize as numbers, strings as strings.
     */
    private Map<String, Object> extraParams = new HashMap<>();

    public ReaderParams(Context context) {
        this.context = context;
    }

    public void putExtraParams(String key, String value) {
        extraParams.put(key, value);
    }

    public void putExtraParams(String key, int value) {
        extraParams.put(key, value);
    }

    public void putExtraParams(String key, long value) {
        extraParams.put(key, value);
    }

    public String generateParamsJson() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserUtils.getToken(context));
        params.put("udid", getUdid(context));
        params.put("channel", UserUtils.getChannelName(context));
        params.put("version", getVersionName(context));
        // Whole seconds, truncated; for example 12345678 ms becomes 12345.
        params.put("time", System.currentTimeMillis() / 1000);
        // Added after the common fields, so a duplicate key takes the extra value.
        params.putAll(extraParams);
        return HttpUtils.getGson().toJson(params);
    }

    public void destroy() {
        extraParams.clear();
        context = null;
    }

    // The device id, made and stored on first use
    private static String getUdid(Context context) {
        String udid = SharedUtils.getString(context, "udid", "");
        // An empty stored value counts as none, so the first call stores a random UUID and every
        // later call returns that same one.
        if (TextUtils.isEmpty(udid)) {
            udid = UUID.randomUUID().toString();
            SharedUtils.putString(context, "udid", udid);
        }
        return udid;
    }

    private static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Missing package info gives an empty version instead of failing the request.
            return "";
        }
    }
}
