// Stands in for the GDT (Tencent Youlianghui) ad SDK entry point, com.qq.e.comm.managers.GDTAdSdk; no ad service is reached.
package com.qq.e.comm.managers;

import android.content.Context;
import android.text.TextUtils;

import com.qq.e.comm.util.PlaceholderAds;

public class GDTAdSdk {
    private static String appId;

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    public static void initWithoutStart(Context context, String id) {
        appId = id;
    }

    /**
     * Answers on the main thread; starting needs initWithoutStart with an app id first.
     */
    public static void start(final OnStartListener listener) {
        PlaceholderAds.onMain(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(appId)) {
                    listener.onStartFailed(new IllegalStateException("app id is empty"));
                } else {
                    listener.onStartSuccess();
                }
            }
        });
    }
}
