/*
 * Pairs a product type code with a Comic in public fields.
 */
package com.norlaro.dmreader.eventbus;

import com.norlaro.dmreader.model.Comic;

public class RefreshShelfCurrent {
    public RefreshShelfCurrent(int productType, Comic comic) {
        this.productType = productType;
        this.comic = comic;
    }

    public int productType;
    public Comic comic;

}
