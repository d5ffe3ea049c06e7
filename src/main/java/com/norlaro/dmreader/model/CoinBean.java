package com.norlaro.dmreader.model;

/**
 * Coin wallet data; confirm_tips is the text of the exchange-for-VIP confirmation.
 */
public class CoinBean {
    public String confirm_tips;
}
