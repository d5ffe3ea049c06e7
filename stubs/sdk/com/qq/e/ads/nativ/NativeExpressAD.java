// Stands in for the GDT ad SDK's NativeExpressAD: a load answers with placeholder ad views.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.text.TextUtils;

import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.PlaceholderAds;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAD {
    private final Context context;
    private final ADSize adSize;
    private final String posId;
    private final NativeExpressADListener listener;

    public NativeExpressAD(Context context, ADSize adSize, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.adSize = adSize;
        this.posId = posId;
        this.listener = listener;
    }

    public interface NativeExpressADListener {
        void onADLoaded(List<NativeExpressADView> list);

        void onRenderFail(NativeExpressADView view);

        void onRenderSuccess(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);

        void onNoAD(AdError adError);
    }

    /**
     * Answers with count ad views, each still to be rendered.
     */
    public void loadAD(final int count, LoadAdParams loadAdParams) {
        PlaceholderAds.onMain(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(posId)) {
                    listener.onNoAD(new AdError(PlaceholderAds.ERROR_NO_POS_ID, PlaceholderAds.ERROR_NO_POS_ID_MSG));
                    return;
                }
                List<NativeExpressADView> views = new ArrayList<>();
                // Nothing is fetched and loadAdParams is ignored; any non-empty posId gets exactly
                // max(1, count) views, so count 0 gives one, where the SDK may return fewer ads
                // than asked.
                for (int i = 0; i < Math.max(1, count); i++) {
                    views.add(new NativeExpressADView(context, adSize, listener));
                }
                listener.onADLoaded(views);
            }
        });
    }
}
