package com.norlaro.dmreader.eventbus;

import com.norlaro.dmreader.model.PayBeen;

/**
 * The channel gift bag (/preferential/channel-discount); also posted to show its float.
 */
public class ShowSmallRedBook {
    private PayBeen.ItemsBean preferential_info;

    public PayBeen.ItemsBean getPreferential_info() {
        return preferential_info;
    }
}
