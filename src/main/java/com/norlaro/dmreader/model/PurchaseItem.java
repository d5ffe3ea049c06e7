/*
 * One buy choice, read-only through getters. Each price comes twice, as a long (total_price,
 * original_price) and as a text label, and discount is text too, so nothing here computes one
 * value from another.
 */
package com.norlaro.dmreader.model;

/**
 * 一个购买选项，如购买本章或后续 N 章
 */
public class PurchaseItem {
    private String label;
    private String discount;
    private String price_label;
    private String original_price_label;
    private long total_price;
    private long original_price;
    private int buy_num;

    public String getLabel() {
        return label;
    }

    public String getDiscount() {
        return discount;
    }

    public String getPrice_label() {
        return price_label;
    }

    public String getOriginal_price_label() {
        return original_price_label;
    }

    public long getTotal_price() {
        return total_price;
    }

    public long getOriginal_price() {
        return original_price;
    }

    public int getBuy_num() {
        return buy_num;
    }
}
