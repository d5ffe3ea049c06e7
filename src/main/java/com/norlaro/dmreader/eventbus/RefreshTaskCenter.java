/*
 * Carries one public isRefresh flag.
 */
package com.norlaro.dmreader.eventbus;

public class RefreshTaskCenter {
    public boolean isRefresh;

    public RefreshTaskCenter(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }
}
