/*
 * Carries a StartAutoBuy flag; the no-argument constructor leaves it false.
 */
package com.norlaro.dmreader.eventbus;

/*
 *控制广告状态和自动刷新
 * */
public class AdStatusRefresh {
   public boolean StartAutoBuy;

    public AdStatusRefresh(boolean StartAutoBuy) {
        this.StartAutoBuy = StartAutoBuy;
    }

    public AdStatusRefresh() {
    }
}
