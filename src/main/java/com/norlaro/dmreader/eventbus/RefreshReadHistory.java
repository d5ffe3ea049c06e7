package com.norlaro.dmreader.eventbus;

/**
 * The reading history of a product type is out of date.
 */
public class RefreshReadHistory {
    private final int productType;

    public RefreshReadHistory(int productType) {
        this.productType = productType;
    }

    public int getProductType() {
        return productType;
    }
}
