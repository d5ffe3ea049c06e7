package com.norlaro.dmreader.eventbus;

/**
 * The comments of one product (type and id) changed.
 */
public class CommentRefresh {
    public int productType;
    public long id;

    public CommentRefresh(int productType, long id) {
        this.productType = productType;
        this.id = id;
    }
}
