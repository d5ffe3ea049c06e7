// Stands in for the CSJ (Pangle) ad SDK entry point, com.bytedance.sdk.openadsdk.TTAdSdk; no ad service is reached.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class TTAdSdk {
    private static TTAdConfig config;
    private static TTAdManager adManager;

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
        if (adManager == null) {
            adManager = new TTAdManager();
        }
    }

    /**
     * Answers on the main thread, as the SDK does. Starting needs init with an app id first.
     */
    public static void start(final Callback callback) {
        onMain(new Runnable() {
            @Override
            public void run() {
                if (config == null || TextUtils.isEmpty(config.appId)) {
                    callback.fail(4000, "app id is empty");
                } else {
                    callback.success();
                }
            }
        });
    }

    /**
     * Null until init has run.
     */
    public static TTAdManager getAdManager() {
        return adManager;
    }

    static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
