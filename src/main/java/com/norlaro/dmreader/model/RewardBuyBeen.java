/*
 * Pairs an integer status with a PurchaseOption stored in alter.
 */
package com.norlaro.dmreader.model;

public class RewardBuyBeen {
    public int status;
    public PurchaseOption alter;

}
