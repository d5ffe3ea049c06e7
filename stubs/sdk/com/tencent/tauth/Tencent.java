// Stand-in for QQ Connect SDK's Tencent. QQ is not installed on this host, so login always reports
// an error and never signs anyone in.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class Tencent {

    /** Error code for "QQ app not installed". */
    private static final int ERROR_QQ_NOT_INSTALLED = -1;
    /** The request code of QQ's login screen. */
    private static final int REQUEST_LOGIN = 11101;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /**
     * Hands a login answer from QQ to the listener. QQ never runs here, so no login answer
     * arrives; any other result is not QQ's and is left alone.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN) {
            return false;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
        } else {
            listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ is not installed", "no login answer"));
        }
        return true;
    }

    /** The error is posted to the listener, as QQ's answer would arrive later. */
    public void login(Activity activity, String scope, final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ is not installed", "appId " + appId));
            }
        });
    }
}
