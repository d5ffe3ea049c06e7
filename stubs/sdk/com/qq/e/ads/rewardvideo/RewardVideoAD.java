// Stands in for the GDT ad SDK's RewardVideoAD: the video plays through at once, the reward is given, then it closes.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.text.TextUtils;

import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.PlaceholderAds;

import java.util.HashMap;

public class RewardVideoAD implements IBidding {
    private final String posId;
    private final RewardVideoADListener listener;
    private LoadAdParams loadAdParams;
    private boolean loaded;
    private boolean shown;
    private int bidECPM = -1;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setLoadAdParams(LoadAdParams loadAdParams) {
        this.loadAdParams = loadAdParams;
    }

    public void loadAD() {
        PlaceholderAds.onMain(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(posId)) {
                    listener.onError(new AdError(PlaceholderAds.ERROR_NO_POS_ID, PlaceholderAds.ERROR_NO_POS_ID_MSG));
                    return;
                }
                loaded = true;
                listener.onADLoad();
                listener.onVideoCached();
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
     * Shown, reward given, played to the end, then closed.
     */
    public void showAD() {
        shown = true;
        PlaceholderAds.onMain(new Runnable() {
            @Override
            public void run() {
                listener.onADShow();
                listener.onADExpose();
                listener.onReward(new HashMap<String, Object>());
                listener.onVideoComplete();
                listener.onADClose();
            }
        });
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
