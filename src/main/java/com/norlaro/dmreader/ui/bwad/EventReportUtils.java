package com.norlaro.dmreader.ui.bwad;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Analytics events, sent through Umeng. Nothing is sent before EventReportInit, which runs once
 * the SDKs are set up after the user's consent.
 */
public class EventReportUtils {

    private static boolean isInit;

    public static void EventReportInit(Context context) {
        isInit = true;
    }

    public static void EventReport(Context context, String event) {
        if (isInit) {
            MobclickAgent.onEvent(context, event);
        }
    }

    public static void EventReport(Context context, String event, Map<String, Object> params) {
        if (isInit) {
            MobclickAgent.onEventObject(context, event, params);
        }
    }

    /**
     * 广告展示; adKind is the ad form ("信息流", "激励视频", "插屏", "BANNER", "开屏").
     */
    public static void adShow(Context context, String adKind, String extra) {
        adEvent(context, "ad_show", adKind, extra);
    }

    /**
     * 广告点击
     */
    public static void adButtonClick(Context context, String adKind, String extra) {
        adEvent(context, "ad_click", adKind, extra);
    }

    /**
     * 广告关闭
     */
    public static void adShowEnd(Context context, String adKind, String extra) {
        adEvent(context, "ad_show_end", adKind, extra);
    }

    private static void adEvent(Context context, String event, String adKind, String extra) {
        Map<String, Object> params = new HashMap<>();
        params.put("ad_kind", adKind);
        if (!TextUtils.isEmpty(extra)) {
            params.put("extra", extra);
        }
        EventReport(context, event, params);
    }
}
