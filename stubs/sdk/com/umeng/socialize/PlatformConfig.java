// Stand-in for Umeng share SDK's PlatformConfig (the WeChat and QQ app keys the share SDK works with).
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {

    /** App id per platform; a platform without one was never configured. */
    static final Map<SHARE_MEDIA, String> appIds = new HashMap<>();
    /** FileProvider authority per platform, for handing files to the platform's app. */
    static final Map<SHARE_MEDIA, String> fileProviders = new HashMap<>();

    public static void setWeixin(String appId, String appSecret) {
        appIds.put(SHARE_MEDIA.WEIXIN, appId);
        appIds.put(SHARE_MEDIA.WEIXIN_CIRCLE, appId);
    }

    public static void setWXFileProvider(String authority) {
        fileProviders.put(SHARE_MEDIA.WEIXIN, authority);
        fileProviders.put(SHARE_MEDIA.WEIXIN_CIRCLE, authority);
    }

    public static void setQQZone(String appId, String appKey) {
        appIds.put(SHARE_MEDIA.QQ, appId);
        appIds.put(SHARE_MEDIA.QZONE, appId);
    }

    public static void setQQFileProvider(String authority) {
        fileProviders.put(SHARE_MEDIA.QQ, authority);
        fileProviders.put(SHARE_MEDIA.QZONE, authority);
    }
}
