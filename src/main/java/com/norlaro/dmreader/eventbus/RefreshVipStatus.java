/*
 * Carries one public isVip flag.
 */
package com.norlaro.dmreader.eventbus;

public class RefreshVipStatus {
    public RefreshVipStatus(boolean isVip) {
        this.isVip = isVip;
    }

    public boolean isVip;
}
