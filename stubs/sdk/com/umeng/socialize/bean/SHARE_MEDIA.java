// Stand-in for Umeng share SDK's SHARE_MEDIA (the platforms this app shares to or signs in with).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE
}
