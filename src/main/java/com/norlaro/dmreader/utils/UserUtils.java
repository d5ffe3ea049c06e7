/*
 * Keeps the login token and uid in the SharedUtils config file, treats any non-empty token as
 * signed in, and reads the app channel from manifest meta-data, with "official" as the fallback.
 */
package com.norlaro.dmreader.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * The signed-in user's token and uid, and the app channel.
 */
public class UserUtils {

    private static final String DEFAULT_CHANNEL = "official";

    public static boolean isLogin(Context context) {
        // Both a missing token and "" count as signed out, so putToken with "" signs the user out.
        return !TextUtils.isEmpty(getToken(context));
    }

    public static String getToken(Context context) {
        return SharedUtils.getString(context, "token", "");
    }

    public static void putToken(Context context, String token) {
        SharedUtils.putString(context, "token", token);
    }

    public static void putUID(Context context, String uid) {
        SharedUtils.putString(context, "uid", uid);
    }

    /**
     * The channel comes from the manifest meta-data "UMENG_CHANNEL".
     */
    public static String getChannelName(Context context) {
        try {
            // GET_META_DATA is needed, or metaData comes back null.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // A missing or empty value falls through to the default.
            if (metaData != null && !TextUtils.isEmpty(metaData.getString("UMENG_CHANNEL"))) {
                return metaData.getString("UMENG_CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // Also reached when the package lookup throws, so the result is never null.
        return DEFAULT_CHANNEL;
    }
}
