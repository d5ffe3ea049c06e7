package com.norlaro.dmreader.ui.bwad;

import com.qq.e.comm.pi.IBidding;

/**
 * Client-side bidding reports to GDT. The app asks no other network for the same slot, so a
 * loaded GDT ad always wins at its own price.
 */
public class DemoBiddingC2SUtils {

    public static void reportBiddingWinLoss(IBidding ad) {
        if (ad != null) {
            ad.sendWinNotification(ad.getECPM());
        }
    }

    public static void reportBiddingNoAd(IBidding ad) {
        if (ad != null) {
            ad.sendLossNotification(0, IBidding.LOSS_REASON_NO_AD, null);
        }
    }
}
