// Stands in for the CSJ ad SDK's TTNativeExpressAd: a banner ad whose view is a plain placeholder.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class TTNativeExpressAd {
    /**
     * The placeholder is a landing-page ad, not an app download.
     */
    private static final int INTERACTION_TYPE_BROWSER = 2;

    private final Context context;
    private final AdSlot adSlot;
    private View adView;
    private ExpressAdInteractionListener interactionListener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;

    TTNativeExpressAd(Context context, AdSlot adSlot) {
        this.context = context;
        this.adSlot = adSlot;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public View getExpressAdView() {
        if (adView == null) {
            adView = PlaceholderAds.view(context, adSlot.expressWidth, adSlot.expressHeight, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (interactionListener != null) {
                        interactionListener.onAdClicked(v, INTERACTION_TYPE_BROWSER);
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

    public void setExpressInteractionListener(ExpressAdInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    /**
     * The activity is ignored; the SDK uses it to show its dislike dialog.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback dislikeCallback) {
        this.dislikeCallback = dislikeCallback;
    }

    public int getInteractionType() {
        return INTERACTION_TYPE_BROWSER;
    }

    /**
     * Nothing is ever downloaded, so the listener only hears that the download is idle.
     */
    public void setDownloadListener(TTAppDownloadListener downloadListener) {
        downloadListener.onIdle();
    }

    /**
     * Render never fails here, and onAdShow fires right after it instead of when the view is
     * actually on screen as in the SDK.
     */
    public void render() {
        TTAdSdk.onMain(new Runnable() {
            @Override
            public void run() {
                if (interactionListener != null) {
                    View view = getExpressAdView();
                    interactionListener.onRenderSuccess(view, adSlot.expressWidth, adSlot.expressHeight);
                    interactionListener.onAdShow(view, INTERACTION_TYPE_BROWSER);
                }
            }
        });
    }

    public void destroy() {
        interactionListener = null;
        dislikeCallback = null;
    }
}
