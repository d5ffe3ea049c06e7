/*
 * Holds one cached Resources built for the saved language tag and reuses it until the tag changes.
 * reFreshLanguage saves a new tag, changes the app's resources and restarts the screen.
 */
package com.norlaro.dmreader.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Strings in the language the user picked in Settings (pref "language"); the system language
 * when none was picked.
 */
public class LanguageUtil {

    private static String resourcesTag;
    private static Resources languageResources;

    public static String getString(Context context, int resId) {
        String tag = SharedUtils.getString(context, "language", "");
        // With no saved tag, the context's own resources decide the language.
        if (TextUtils.isEmpty(tag)) {
            return context.getString(resId);
        }
        // The cache is rebuilt only when the saved tag differs from the one it was made for.
        if (!tag.equals(resourcesTag)) {
            // A copy is used, so the context's own configuration is left as it is.
            Configuration configuration = new Configuration(context.getResources().getConfiguration());
            configuration.setLocale(Locale.forLanguageTag(tag));
            // Built from the application context so the cache does not hold an activity.
            languageResources = context.getApplicationContext().createConfigurationContext(configuration).getResources();
            resourcesTag = tag;
        }
        return languageResources.getString(resId);
    }

    /**
     * Stores the locale, applies it to the app resources and reopens restartClass in place of
     * the activity.
     */
    @SuppressWarnings("deprecation")
    public static void reFreshLanguage(Locale locale, Activity activity, Class<?> restartClass) {
        // The tag is saved first, so getString switches to it on its next call.
        SharedUtils.putString(activity, "language", locale.toLanguageTag());
        Resources resources = activity.getApplicationContext().getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        Intent intent = new Intent(activity, restartClass);
        activity.startActivity(intent);
        activity.finish();
        // Called after finish so the swap shows no animation.
        activity.overridePendingTransition(0, 0);
    }
}
