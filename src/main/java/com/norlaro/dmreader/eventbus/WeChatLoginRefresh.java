package com.norlaro.dmreader.eventbus;

/**
 * WeChat sign-in answered with an auth code.
 */
public class WeChatLoginRefresh {
    public String code;

    public WeChatLoginRefresh(String code) {
        this.code = code;
    }
}
