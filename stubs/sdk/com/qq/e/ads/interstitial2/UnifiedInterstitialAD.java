// Stands in for the GDT ad SDK's UnifiedInterstitialAD: when shown it opens and closes at once.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.PlaceholderAds;

public class UnifiedInterstitialAD {
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private boolean loaded;
    private boolean shown;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        PlaceholderAds.onMain(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(posId)) {
                    listener.onNoAD(new AdError(PlaceholderAds.ERROR_NO_POS_ID, PlaceholderAds.ERROR_NO_POS_ID_MSG));
                    return;
                }
                loaded = true;
                listener.onADReceive();
                listener.onRenderSuccess();
            }
        });
    }

    /**
     * Loaded and not shown yet.
     */
    public boolean isValid() {
        return loaded && !shown;
    }

    /**
     * Events fire even if nothing was loaded or it was already shown; the activity is ignored and
     * nothing appears on screen.
     */
    public void show() {
        shown = true;
        PlaceholderAds.onMain(new Runnable() {
            @Override
            public void run() {
                listener.onADOpened();
                listener.onADExposure();
                listener.onADClosed();
            }
        });
    }
}
