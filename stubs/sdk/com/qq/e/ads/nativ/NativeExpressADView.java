// Stands in for the GDT ad SDK's NativeExpressADView: a native ad view that renders a plain placeholder.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.PlaceholderAds;

public class NativeExpressADView extends FrameLayout implements IBidding {
    private final ADSize adSize;
    private NativeExpressAD.NativeExpressADListener listener;
    private int bidECPM = -1;

    NativeExpressADView(Context context, ADSize adSize, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.adSize = adSize;
        this.listener = listener;
    }

    /**
     * The placeholder is an image ad.
     */
    public AdData getBoundData() {
        return new AdData() {
            @Override
            public int getAdPatternType() {
                return 1;
            }
        };
    }

    /**
     * Only video ads have material to preload; the placeholder has none.
     */
    public void preloadVideo() {
    }

    /**
     * Draws the placeholder (an automatic height is half the width); a tap reports a click, the
     * close mark removes the ad.
     */
    public void render() {
        PlaceholderAds.onMain(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                float density = getResources().getDisplayMetrics().density;
                int width = adSize.width == ADSize.FULL_WIDTH ? ViewGroup.LayoutParams.MATCH_PARENT : (int) (adSize.width * density);
                int height = adSize.height != ADSize.AUTO_HEIGHT ? (int) (adSize.height * density)
                        : (width > 0 ? width : getResources().getDisplayMetrics().widthPixels) / 2;
                removeAllViews();
                addView(PlaceholderAds.view(getContext(), width, height, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onADClicked(NativeExpressADView.this);
                    }
                }, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removeAllViews();
                        listener.onADClosed(NativeExpressADView.this);
                    }
                }));
                listener.onRenderSuccess(NativeExpressADView.this);
                listener.onADExposure(NativeExpressADView.this);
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

    @Override
    public int getECPM() {
        return bidECPM;
    }

    @Override
    public void setBidECPM(int price) {
        bidECPM = price;
    }

    /**
     * There is no ad server to tell the outcome to.
     */
    @Override
    public void sendWinNotification(int price) {
    }

    @Override
    public void sendLossNotification(int price, int reason, String adnId) {
    }
}
