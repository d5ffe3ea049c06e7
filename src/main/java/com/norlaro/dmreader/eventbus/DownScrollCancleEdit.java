/*
 * Identifies an item by product type code and id.
 */
package com.norlaro.dmreader.eventbus;

public class DownScrollCancleEdit {
    public DownScrollCancleEdit(int productType, long id) {
        this.productType = productType;
        this.id = id;
    }

    public int productType;
    public long id;

}
