/*
 * Carries a product type code and a RefreshComicShelf through public fields. Both constructors set
 * only those two fields. getProductType returns the public field.
 */
package com.norlaro.dmreader.eventbus;

public class RefreshShelf {
    public RefreshShelf(int productType, RefreshComicShelf refreshComicShelf) {
        this.productType = productType;
        this.refreshComicShelf = refreshComicShelf;
    }

    public int getProductType() {
        return productType;
    }

    public RefreshShelf(int productType, Object o, RefreshComicShelf refreshComicShelf, Object o2) {
        this.productType = productType;
        this.refreshComicShelf = refreshComicShelf;
    }

    public int productType;
    public RefreshComicShelf refreshComicShelf;
}
