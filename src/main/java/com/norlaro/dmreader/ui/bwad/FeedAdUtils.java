package com.norlaro.dmreader.ui.bwad;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTFeedAd;

/**
 * Self-rendered CSJ feed ads: the ad's view reports its show and taps to the app's listener
 * instead of an express render listener.
 */
public class FeedAdUtils {

    /**
     * dislikeCallback may be null when the caller sets the dislike handling itself.
     */
    public static View getFeedAdFromFeedInfo(final TTFeedAd ad, Activity activity, TTAdDislike.DislikeInteractionCallback dislikeCallback,
                                             final CSJAdInteractionListener listener) {
        final View adView = ad.getAdView();
        if (dislikeCallback != null) {
            ad.setDislikeCallback(activity, dislikeCallback);
        }
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked(v, ad);
            }
        });
        adView.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(ad);
            }
        });
        return adView;
    }
}
