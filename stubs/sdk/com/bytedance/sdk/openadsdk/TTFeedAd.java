// Stands in for the CSJ ad SDK's TTFeedAd: a feed ad whose view is a plain placeholder.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;

public class TTFeedAd implements TTNativeAd {
    private final Context context;
    private final AdSlot adSlot;
    private View adView;
    private MediationExpressRenderListener renderListener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;

    TTFeedAd(Context context, AdSlot adSlot) {
        this.context = context;
        this.adSlot = adSlot;
    }

    /**
     * Made once; a tap reports a click, the close mark opens the dislike menu.
     */
    public View getAdView() {
        if (adView == null) {
            adView = PlaceholderAds.view(context, adSlot.expressWidth, adSlot.expressHeight, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (renderListener != null) {
                        renderListener.onAdClick();
                    }
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PlaceholderAds.dislike(dislikeCallback);
                }
            });
        }
        return adView;
    }

    public void setExpressRenderListener(MediationExpressRenderListener renderListener) {
        this.renderListener = renderListener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback dislikeCallback) {
        this.dislikeCallback = dislikeCallback;
    }

    /**
     * The placeholder needs no material, so it renders and shows at once.
     */
    public void render() {
        TTAdSdk.onMain(new Runnable() {
            @Override
            public void run() {
                if (renderListener != null) {
                    View view = getAdView();
                    renderListener.onRenderSuccess(view, adSlot.expressWidth, adSlot.expressHeight, true);
                    renderListener.onAdShow();
                }
            }
        });
    }

    /**
     * No callbacks after this.
     */
    public void destroy() {
        renderListener = null;
        dislikeCallback = null;
    }
}
