package com.norlaro.dmreader.ui.utils;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

import com.norlaro.dmreader.base.BWNApplication;

/**
 * Screen brightness on the 0-255 scale of the system setting.
 */
public class BrightnessUtil {

    /**
     * Brightness used in night mode.
     */
    public static int DefNightBrightness = 40;

    /**
     * The system brightness setting.
     */
    public static int getScreenBrightness() {
        return Settings.System.getInt(BWNApplication.applicationContext.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, 125);
    }

    /**
     * Sets the activity window's brightness; -1 follows the system again.
     */
    public static void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = brightness == -1 ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE : brightness / 255f;
        activity.getWindow().setAttributes(lp);
    }
}
