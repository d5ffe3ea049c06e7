package com.norlaro.dmreader.ui.bwad;

import android.content.Context;

import com.norlaro.dmreader.base.BWNApplication;
import com.norlaro.dmreader.ui.utils.MyToast;
import com.qq.e.comm.constants.LoadAdParams;

import java.util.HashMap;
import java.util.Map;

/**
 * Helpers for GDT ad requests, after the GDT demo.
 */
public class DemoUtil {

    /**
     * Request parameters that name the scene the ad is asked for ("splash", "reward_video",
     * "native_express").
     */
    public static LoadAdParams getLoadAdParams(String scene) {
        Map<String, String> devExtra = new HashMap<>();
        devExtra.put("scene", scene);
        LoadAdParams loadAdParams = new LoadAdParams();
        loadAdParams.setDevExtra(devExtra);
        return loadAdParams;
    }

    /**
     * True when the ad has loaded and is still valid; otherwise the reason is logged when
     * showLog is set.
     */
    public static boolean isAdValid(boolean loadSuccess, boolean isValid, boolean showLog) {
        if (loadSuccess && isValid) {
            return true;
        }
        if (showLog) {
            MyToast.Log("DemoUtil", loadSuccess ? "广告已过期" : "广告未加载");
        }
        return false;
    }

    /**
     * The fixed bid eCPM is a debug switch, kept in the same debug preferences as
     * GdtSdkAd.getSplashAdSettings.
     */
    public static boolean isNeedSetBidECPM() {
        return BWNApplication.applicationContext.getSharedPreferences("com.qq.e.union.demo" + ".debug", Context.MODE_PRIVATE)
                .getBoolean("needSetBidECPM", false);
    }
}
