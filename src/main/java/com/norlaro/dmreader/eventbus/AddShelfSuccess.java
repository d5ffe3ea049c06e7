/*
 * Identifies a shelf item by its product type code and its id.
 */
package com.norlaro.dmreader.eventbus;

public class AddShelfSuccess {
    public int productType;
    public long productType_id;
    public AddShelfSuccess(int productType, long productType_id) {
        this.productType = productType;
        this.productType_id = productType_id;
    }



}
