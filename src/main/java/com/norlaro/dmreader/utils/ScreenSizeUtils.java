/*
 * A single shared instance returns the screen width and height in pixels from the current display
 * metrics, and puts text on the clipboard. Each getInstance call swaps in the application context
 * of the caller, so the instance never keeps an activity.
 */
package com.norlaro.dmreader.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.ui.utils.MyToast;

/**
 * Screen size in px, and the clipboard.
 */
public class ScreenSizeUtils {

    private static ScreenSizeUtils instance;
    /**
     * Always an application context, replaced on every getInstance call.
     */
    private Context context;

    public static ScreenSizeUtils getInstance(Context context) {
        if (instance == null) {
            instance = new ScreenSizeUtils();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    public int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return getScreenHeight(context);
    }

    /**
     * Static variant, for callers that have a context but no instance.
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Puts text on the clipboard, with a toast when showToast is set.
     */
    public void copy(Activity activity, String text, boolean showToast) {
        ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(ClipData.newPlainText("text", text));
        if (showToast) {
            // A toast shows only when showToast is set; the copy happens either way.
            MyToast.ToastSuccess(activity, R.string.app_copy_success);
        }
    }
}
