// Stands in for the GDT ad SDK's IBidding: client-side bidding on a loaded ad.
package com.qq.e.comm.pi;

public interface IBidding {
    /**
     * Loss reason: the request brought no ad.
     */
    int LOSS_REASON_NO_AD = 2;

    /**
     * The ad's price, -1 when it has none.
     */
    int getECPM();

    void setBidECPM(int price);

    void sendWinNotification(int price);

    void sendLossNotification(int price, int reason, String adnId);
}
