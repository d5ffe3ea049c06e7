package com.norlaro.dmreader.ui.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.constant.Constant;
import com.norlaro.dmreader.ui.dialog.ZToast;
import com.norlaro.dmreader.utils.LanguageUtil;

/**
 * Toasts through ZToast, debug logs and delayed actions on the main thread.
 */
public class MyToast {

    private static final long TOAST_TIME = 2000;
    private static final long FINISH_DELAY = 1500;

    public interface DelayedHandle {
        void handle();
    }

    public interface ToastDismissListener {
        void onDismiss();
    }

    public static void ToastError(Activity activity, String msg) {
        show(activity, msg, R.mipmap.icon_toast_error);
    }

    public static void ToastError(Activity activity, int resId) {
        ToastError(activity, LanguageUtil.getString(activity, resId));
    }

    public static void ToastSuccess(Activity activity, String msg) {
        show(activity, msg, R.mipmap.icon_toast_success);
    }

    public static void ToastSuccess(Activity activity, int resId) {
        ToastSuccess(activity, LanguageUtil.getString(activity, resId));
    }

    private static void show(Activity activity, String msg, int icon) {
        if (TextUtils.isEmpty(msg)) return;
        ZToast.getInstance().MakeText(activity, msg, TOAST_TIME, icon, null).show();
    }

    /**
     * Logs only in debug builds.
     */
    public static void Log(String tag, String msg) {
        if (Constant.isDebug()) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void setDelayedHandle(long delayMillis, DelayedHandle delayedHandle) {
        new Handler(Looper.getMainLooper()).postDelayed(delayedHandle::handle, delayMillis);
    }

    public static void setDelayedHandle(long delayMillis, Runnable runnable) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    /**
     * Closes the activity after a short delay, so a toast shown just before stays readable.
     */
    public static void setDelayedFinash(Activity activity) {
        new Handler(Looper.getMainLooper()).postDelayed(activity::finish, FINISH_DELAY);
    }

    /**
     * Shows resId as a success toast, then closes the activity after a short delay.
     */
    public static void setDelayedFinash(Activity activity, int resId) {
        ToastSuccess(activity, resId);
        setDelayedFinash(activity);
    }
}
