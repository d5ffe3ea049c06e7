/*
 * Checks the active network, and shows an error toast when there is none; internett calls internet
 * with the activity as its Context.
 */
package com.norlaro.dmreader.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.ui.utils.MyToast;

public class InternetUtils {

    /**
     * True when a network connection is up.
     */
    public static boolean internet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Warns the user when there is no network.
     */
    public static void internett(Activity activity) {
        if (!internet(activity)) {
            MyToast.ToastError(activity, R.string.splashactivity_nonet);
        }
    }
}
