/*
 * Implements a native ad interaction listener that only logs clicks, creative clicks and
 * impressions under the "setTouch" tag. Subclasses supply onDislikeSelected, which BaseAd uses to
 * clear and hide the container.
 */
package com.norlaro.dmreader.ui.bwad;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.norlaro.dmreader.ui.utils.MyToast;

public abstract class CSJAdInteractionListener implements TTNativeAd.AdInteractionListener {
    @Override
    public void onAdClicked(View view, TTNativeAd ad) {
        MyToast.Log("setTouch", "onAdClicked");
    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd ad) {
        MyToast.Log("setTouch", "onAdCreativeClick");
    }

    @Override
    public void onAdShow(TTNativeAd ad) {
        MyToast.Log("setTouch", "onAdShow");
    }

    abstract void onDislikeSelected();

}
