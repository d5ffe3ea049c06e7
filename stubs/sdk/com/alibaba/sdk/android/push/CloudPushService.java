// Stand-in for Alibaba Cloud push SDK's CloudPushService. Registering gives a device id made on the
// device (kept in SharedPreferences); no push server is reached and no messages arrive.
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class CloudPushService {

    private static final String PREFS = "alicloud_push";
    private static final String KEY_DEVICE_ID = "device_id";

    private String deviceId;

    public void register(Context context, CommonCallback callback) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_DEVICE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        deviceId = id;
        callback.onSuccess("success");
    }

    /** The id given by register, or "" before it. */
    public String getDeviceId() {
        return deviceId == null ? "" : deviceId;
    }
}
