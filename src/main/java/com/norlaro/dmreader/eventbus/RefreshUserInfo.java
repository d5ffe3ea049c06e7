package com.norlaro.dmreader.eventbus;

public class RefreshUserInfo {
   public boolean isRefresh;

    /**
     * The Boolean is unboxed here, so passing null throws NullPointerException.
     */
    public RefreshUserInfo(Boolean isRefresh) {
        this.isRefresh = isRefresh;

    }
}
