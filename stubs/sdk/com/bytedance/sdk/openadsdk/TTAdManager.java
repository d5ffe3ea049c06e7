// Stands in for the CSJ ad SDK's TTAdManager: hands out ad loaders.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    /**
     * 1 = night theme; placeholders are drawn dark then.
     */
    int themeStatus;

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    public void setThemeStatus(int themeStatus) {
        this.themeStatus = themeStatus;
    }
}
