package com.norlaro.dmreader.eventbus;

/**
 * Go to a main tab: 0 shelf, 3 welfare, others the store. -1 only hides (SHELF_DELETE_OPEN) or
 * shows the tab bar while the shelf is in delete mode.
 */
public class ToStore {
    public int PRODUCT;
    public boolean SHELF_DELETE_OPEN;

    public ToStore(int product) {
        this.PRODUCT = product;
    }
}
