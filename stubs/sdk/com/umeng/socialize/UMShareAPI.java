// Stand-in for Umeng share SDK's UMShareAPI. Authorization needs the platform's app, which is not
// installed on this host, so it never signs anyone in.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    /** Action code passed to UMAuthListener for deleteOauth. */
    public static final int ACTION_DELETE = 1;

    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(platform, ACTION_DELETE, new IllegalStateException(platform + " app is not installed"));
            }
        });
    }

    /**
     * Hands a platform app's answer to the pending share or authorization. No flow here ever opens
     * another app, so there is never an answer to hand on.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
