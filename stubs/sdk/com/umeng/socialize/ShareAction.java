// Stand-in for Umeng share SDK's ShareAction. No target app (WeChat, QQ) is installed on this host,
// so every share ends in onError.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity activity;
    private UMShareListener callback;
    private SHARE_MEDIA platform;
    private Object media;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        media = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        media = image;
        return this;
    }

    /**
     * Reports the result on the main thread, after the caller's click handler has returned, as a
     * share that went out to another app would.
     */
    public void share() {
        if (callback == null) {
            return;
        }
        final Throwable error;
        if (platform == null || media == null) {
            error = new IllegalStateException("share needs a platform and media");
        } else if (!PlatformConfig.appIds.containsKey(platform)) {
            error = new IllegalStateException(platform + " is not configured");
        } else {
            error = new IllegalStateException(platform + " app is not installed");
        }
        final UMShareListener listener = callback;
        final SHARE_MEDIA target = platform;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                listener.onStart(target);
                listener.onError(target, error);
            }
        });
    }
}
