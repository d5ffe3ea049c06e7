/*
 * Counts resumed activities, records in seconds when that count falls to zero, and caps each new
 * activity's brightness while night mode is on; BWNApplication registers it in initSdk.
 * onTrimMemory logs the trim level and, for levels that reach its tail, notes when no activity is
 * resumed, while TRIM_MEMORY_UI_HIDDEN resets the counter instead.
 */
package com.norlaro.dmreader.base;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.os.Bundle;

import com.norlaro.dmreader.ui.bwad.BaseSdkAdUtils;
import com.norlaro.dmreader.ui.utils.BrightnessUtil;
import com.norlaro.dmreader.ui.utils.MyToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 移动端正在使用的activity为foreground activity，进入后台后为background activity
 */
public class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    private final int minute = 60;
    /**
     * Seconds since the epoch at the moment the resumed count last dropped to 0; stays 0 until
     * that first happens.
     */
    private long lastTime = 0;
    /**
     * Resumes minus pauses; when one activity replaces another the old one pauses before the new
     * one resumes, so the count can briefly reach 0 during a switch.
     */
    private int appCount = 0;
    public final Map<String, List<BaseSdkAdUtils>> baseSdkAdUtilsList = new HashMap<>();

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        if (BWNApplication.applicationContext.isUseNightMode()) {
            // Takes the smaller of the current screen brightness and DefNightBrightness, so night
            // mode can dim a new activity but never brighten it.
            BrightnessUtil.setBrightness(activity,
                    Math.min(BrightnessUtil.getScreenBrightness(), BrightnessUtil.DefNightBrightness));
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        appCount++;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        appCount--;
        if (appCount == 0) {
            long currentTimeMillis = System.currentTimeMillis();
            // Milliseconds divided by 1000, e.g. 5000123 ms gives 5000 s.
            lastTime = currentTimeMillis / 1000;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    public void onLowMemory() {
        MyToast.Log("app_dark_mode", "onLowMemory---应用走了finish");
    }

    public void onTrimMemory(int i) {
        // Each level falls through and also logs the levels after it
        switch (i) {
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE:
                MyToast.Log("onTrimMemory", "TRIM_MEMORY_RUNNING_MODERATE");
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW:
                MyToast.Log("onTrimMemory", "TRIM_MEMORY_RUNNING_LOW");
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL:
                MyToast.Log("onTrimMemory", "TRIM_MEMORY_RUNNING_CRITICAL");
            case ComponentCallbacks2.TRIM_MEMORY_BACKGROUND:
                MyToast.Log("onTrimMemory", "TRIM_MEMORY_BACKGROUND");
            case ComponentCallbacks2.TRIM_MEMORY_MODERATE:
                MyToast.Log("onTrimMemory", "TRIM_MEMORY_MODERATE");
            // Every level in the chain above ends at this break and continues to the tail below;
            // COMPLETE itself goes straight there.
            case ComponentCallbacks2.TRIM_MEMORY_COMPLETE:
                break;
            // Resets the counter and returns before the tail, so the finish message is not logged
            // for this level.
            case ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN:
                appCount = 0;
                MyToast.Log("onTrimMemory", "TRIM_MEMORY_UI_HIDDEN");
                return;
            default:
                return;
        }
        if (appCount == 0) {
            MyToast.Log("app_dark_mode", "应用走了finish");
        }
        MyToast.Log("onTrimMemory", "TRIM_MEMORY_COMPLETE");
    }
}
