// Stands in for the GDT ad SDK's SplashAD: a full-screen placeholder that shows and closes.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.PlaceholderAds;

public class SplashAD {
    /**
     * A fetched splash stays valid this long.
     */
    private static final long VALID_MILLIS = 30 * 60 * 1000;

    private final Context context;
    private final String posId;
    private final SplashADListener listener;
    private int developerLogo;
    private LoadAdParams loadAdParams;

    /**
     * fetchDelay is ignored; the SDK uses it as the fetch timeout.
     */
    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Drawn at the bottom of the splash; 0 = no logo.
     */
    public void setDeveloperLogo(int developerLogo) {
        this.developerLogo = developerLogo;
    }

    public void setLoadAdParams(LoadAdParams loadAdParams) {
        this.loadAdParams = loadAdParams;
    }

    /**
     * Only fetches; showFullScreenAd shows it.
     */
    public void fetchFullScreenAdOnly() {
        PlaceholderAds.onMain(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(posId)) {
                    listener.onNoAD(new AdError(PlaceholderAds.ERROR_NO_POS_ID, PlaceholderAds.ERROR_NO_POS_ID_MSG));
                } else {
                    listener.onADLoaded(SystemClock.elapsedRealtime() + VALID_MILLIS);
                }
            }
        });
    }

    /**
     * Puts the placeholder in the container; it shows, counts down at once and is dismissed.
     */
    public void showFullScreenAd(ViewGroup container) {
        FrameLayout splash = new FrameLayout(context);
        splash.addView(PlaceholderAds.view(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onADClicked();
                    }
                }, null));
        if (developerLogo != 0) {
            ImageView logo = new ImageView(context);
            logo.setImageResource(developerLogo);
            splash.addView(logo, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        }
        container.addView(splash, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Present, exposure, one tick of 0 and dismissal all fire in a single main-thread pass,
        // even with no prior fetch, where the SDK counts down over several seconds.
        PlaceholderAds.onMain(new Runnable() {
            @Override
            public void run() {
                listener.onADPresent();
                listener.onADExposure();
                listener.onADTick(0);
                listener.onADDismissed();
            }
        });
    }
}
