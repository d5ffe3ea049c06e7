/*
 * Date helpers: today's date as text, and a check that teenager mode is on and the clock is inside
 * its rest hours.
 */
package com.norlaro.dmreader.ui.utils;

import com.norlaro.dmreader.base.BWNApplication;
import com.norlaro.dmreader.utils.SharedUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Today's date, e.g. "2024-05-31".
     */
    public static String TodayData() {
        // Locale.US keeps the digits ASCII whatever the device locale is. The date follows the
        // device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /**
     * True in teenager mode during the rest hours 22:00-06:00.
     */
    public static boolean isTeenagerModelTime() {
        if (!SharedUtils.getBoolean(BWNApplication.applicationContext, "ShowingTeenagerModel", false)) {
            return false;
        }
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // The window spans midnight, so both ends are tested: 23 gives true, 5 gives true, 6 and
        // 21 give false.
        return hour >= 22 || hour < 6;
    }
}
