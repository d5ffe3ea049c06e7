/*
 * Ad load callback whose methods are all no-ops, so a subclass overrides only the outcomes its ad
 * kind produces; the onRenderSuccess overloads differ only by argument types.
 */
package com.norlaro.dmreader.ui.bwad;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.nativ.NativeExpressADView;

public abstract class SdkAdLoadResult {
    public void onError(int errCode, String errMsg) {

    }

    public void onRenderSuccess(View view, TTFeedAd ttFeedAd) {

    }

    public void onRenderSuccess(View view, TTNativeExpressAd ttNativeExpressAd) {

    }

    /**
     * GdtSdkAd's splash calls this with a null view, code -1 when the ad is shown and 0 when it is
     * dismissed.
     */
    public void onRenderSuccess(View view, int code, int j) {

    }

    public void onRenderSuccess(UnifiedBannerView unifiedBannerView) {
    }

    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
    }
}
