// Stands in for the GDT ad SDK's UnifiedBannerView: a banner view that loads a plain placeholder.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.PlaceholderAds;

public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * The banner is full width at the 6.4:1 banner ratio; its close mark removes it.
     */
    public void loadAD() {
        // Nothing is fetched: any non-empty posId succeeds, and exposure is reported at once
        // whether or not the view is on screen, unlike the SDK, which reports exposure once the
        // banner is seen.
        PlaceholderAds.onMain(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (TextUtils.isEmpty(posId)) {
                    listener.onNoAD(new AdError(PlaceholderAds.ERROR_NO_POS_ID, PlaceholderAds.ERROR_NO_POS_ID_MSG));
                    return;
                }
                int height = getResources().getDisplayMetrics().widthPixels * 10 / 64;
                removeAllViews();
                addView(PlaceholderAds.view(getContext(), ViewGroup.LayoutParams.MATCH_PARENT, height, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onADClicked();
                    }
                }, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removeAllViews();
                        listener.onADClosed();
                    }
                }));
                listener.onADReceive();
                listener.onADExposure();
            }
        });
    }

    /**
     * Removes the ad; no callbacks after this.
     */
    public void destroy() {
        removeAllViews();
        listener = null;
    }
}
