package com.norlaro.dmreader.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.norlaro.dmreader.R;

import java.util.List;

public class SystemUtil {

    /**
     * Dark mode setting (pref "dark_mode"): 0 follows the system, 1 is always day, 2 always night.
     */
    public static int getDarkModeType(Context context) {
        return SharedUtils.getInt(context, "dark_mode", 0);
    }

    public static boolean isAppDarkMode(Context context) {
        int type = getDarkModeType(context);
        if (type == 0) {
            return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        }
        return type == 2;
    }

    /**
     * The day or night app theme, for setTheme.
     */
    public static int getTheme(Context context) {
        return isAppDarkMode(context) ? R.style.AppTheme_Night : R.style.AppTheme;
    }

    public static boolean checkAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * True when some activity can handle the intent.
     */
    public static boolean isValidIntent(Context context, Intent intent) {
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    /**
     * Opens a mail app with the address and subject filled in.
     */
    public static void sendEmail(Activity activity, String address, String subject) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        if (isValidIntent(activity, intent)) {
            activity.startActivity(intent);
        }
    }

    /**
     * True while this app's process is in the foreground.
     */
    public static boolean isAppForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) return false;
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(context.getPackageName())) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /**
     * True when className is the top activity of this app's task.
     */
    @SuppressWarnings("deprecation")
    public static boolean isForeground(Activity activity, String className) {
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        return tasks != null && !tasks.isEmpty() && tasks.get(0).topActivity != null
                && className.equals(tasks.get(0).topActivity.getClassName());
    }

    /**
     * Asks for READ_PHONE_STATE (used by the ad SDKs) when it is not granted yet.
     */
    public static void ApplyReadPhoneStatePermissions(Activity activity) {
        if (!XXPermissions.isGranted(activity, Manifest.permission.READ_PHONE_STATE)) {
            XXPermissions.with(activity)
                    .permission(Manifest.permission.READ_PHONE_STATE)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(@NonNull List<String> permissions, boolean allGranted) {

                        }
                    });
        }
    }
}
