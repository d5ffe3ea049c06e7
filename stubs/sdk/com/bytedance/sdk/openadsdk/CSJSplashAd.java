// Stands in for the CSJ ad SDK's CSJSplashAd: a full-screen placeholder that shows and closes.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class CSJSplashAd {
    /**
     * Close type of a splash whose countdown ran out.
     */
    private static final int CLOSE_TYPE_COUNT_DOWN_OVER = 2;

    private final View splashView;
    private SplashAdListener listener;

    CSJSplashAd(Context context) {
        splashView = PlaceholderAds.view(context, 0, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSplashAdClick(CSJSplashAd.this);
                }
            }
        }, null);
        splashView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public View getSplashView() {
        return splashView;
    }

    /**
     * The splash shows, then closes at once.
     */
    public void setSplashAdListener(final SplashAdListener listener) {
        this.listener = listener;
        TTAdSdk.onMain(new Runnable() {
            @Override
            public void run() {
                listener.onSplashAdShow(CSJSplashAd.this);
                listener.onSplashAdClose(CSJSplashAd.this, CLOSE_TYPE_COUNT_DOWN_OVER);
            }
        });
    }
}
