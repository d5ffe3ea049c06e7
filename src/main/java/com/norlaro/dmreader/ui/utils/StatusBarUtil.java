package com.norlaro.dmreader.ui.utils;

import android.app.Activity;

import androidx.core.content.ContextCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.norlaro.dmreader.R;
import com.norlaro.dmreader.utils.SystemUtil;

/**
 * Status and navigation bar styling through ImmersionBar.
 */
public class StatusBarUtil {

    /**
     * Content below the status bar, which takes the page colour; darkFont picks dark icons.
     */
    public static void setFitsSystemWindows(Activity activity, boolean darkFont) {
        ImmersionBar.with(activity)
                .fitsSystemWindows(true)
                .statusBarColorInt(ColorsUtil.getAppBgWhiteOrBlackColor(activity))
                .statusBarDarkFont(darkFont)
                .init();
    }

    /**
     * Content drawn under the status bar, which gets the given colour (0 = transparent).
     */
    public static void setFullScreen(Activity activity, int color) {
        ImmersionBar.with(activity)
                .fitsSystemWindows(false)
                .statusBarColorInt(color)
                .init();
    }

    /**
     * Light status bar icons.
     */
    public static void setWhiteStatus(Activity activity) {
        ImmersionBar.with(activity).statusBarDarkFont(false).init();
    }

    /**
     * Status bar icons that suit the app theme.
     */
    public static void setStatusWithTheme(Activity activity) {
        ImmersionBar.with(activity).statusBarDarkFont(!SystemUtil.isAppDarkMode(activity)).init();
    }

    /**
     * Icons for a page whose own top is dark (light icons) or light (dark icons).
     */
    public static void setStatusStoreColor(Activity activity, boolean isDark) {
        ImmersionBar.with(activity).statusBarDarkFont(!isDark).init();
    }

    public static void setNavigationBar(Activity activity, boolean isDark) {
        ImmersionBar.with(activity)
                .navigationBarColorInt(isDark ? ContextCompat.getColor(activity, R.color.black_bg) : ColorsUtil.getAppBackGroundColor(activity))
                .navigationBarDarkIcon(!isDark)
                .init();
    }
}
