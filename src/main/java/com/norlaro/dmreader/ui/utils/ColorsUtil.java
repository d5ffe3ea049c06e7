/*
 * Resolves theme colours: each getter passes a day and a night colour resource to color(), which
 * picks one by SystemUtil.isAppDarkMode and returns the resolved ARGB int. The mode is read on
 * every call, so after a theme switch callers get the new colour the next time they call.
 * setTintColor applies a colour that has already been resolved.
 */
package com.norlaro.dmreader.ui.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.utils.SystemUtil;

/**
 * Theme colours: each getter returns the day or the night colour.
 */
public class ColorsUtil {

    /**
     * dayColor and nightColor are resource ids, not colour ints. The return value is the resolved
     * colour int.
     */
    private static int color(Context context, int dayColor, int nightColor) {
        return ContextCompat.getColor(context, SystemUtil.isAppDarkMode(context) ? nightColor : dayColor);
    }

    /**
     * Black text by day, white by night, for text laid on the app background.
     */
    public static int getFontWhiteOrBlackColor(Context context) {
        return color(context, R.color.black, R.color.white);
    }

    public static int getFontWhiteOrBlackColor22(Context context) {
        return color(context, R.color.black_26, R.color.white);
    }

    public static int getFontWhiteOrBlackColor33(Context context) {
        return color(context, R.color.black_333333, R.color.white);
    }

    public static int getFontWhiteOrBlackColor66(Context context) {
        return color(context, R.color.black_6, R.color.white);
    }

    /**
     * Returns the darker black_333333 by day and the lighter gray_9 by night.
     */
    public static int getFont99OrBlackColor(Context context) {
        return color(context, R.color.black_333333, R.color.gray_9);
    }

    public static int getAppBgWhiteOrBlackColor(Context context) {
        return color(context, R.color.white, R.color.black_1b);
    }

    /**
     * The page background used by screens such as the welfare centre.
     */
    public static int getAppBackGroundColor(Context context) {
        return color(context, R.color.F6F6F6, R.color.black_bg);
    }

    public static int getAppLineBgColor(Context context) {
        return color(context, R.color.EEEEEE, R.color.black_26);
    }

    public static int getAppBgWhiteOr2AColor(Context context) {
        return color(context, R.color.white, R.color.C2A2A2A);
    }

    public static int getAppBgWhiteOr24(Context context) {
        return color(context, R.color.white, R.color.black_26);
    }

    public static int getChangeBgColor(Context context) {
        return color(context, R.color.F6F6F6, R.color.C2A2A2A);
    }

    public static int getLoginBgColor(Context context) {
        return color(context, R.color.EEEEEE, R.color.C2A2A2A);
    }

    public static int getPayBgColor(Context context) {
        return color(context, R.color.white, R.color.black_26);
    }

    public static int getInviteCarouselColor(Context context) {
        return color(context, R.color.FCF7EB, R.color.C2A2A2A);
    }

    public static int getComfitBgColor(Context context) {
        return color(context, R.color.gray_d, R.color.C2A2A2A);
    }

    public static int getComfitTextBgColor(Context context) {
        return color(context, R.color.white, R.color.gray_9);
    }

    /**
     * color must already be a resolved colour int, for example from a getter above, not a resource
     * id. The same tint applies to every view state.
     */
    public static void setTintColor(ImageView imageView, int color) {
        imageView.setImageTintList(ColorStateList.valueOf(color));
    }
}
