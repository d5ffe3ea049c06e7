/*
 * Optionally carries a string; the no-argument constructor leaves it null.
 */
package com.norlaro.dmreader.eventbus;

public class RefreshMineListItem {
    public String mCutUri;
    public RefreshMineListItem(String mCutUri) {
        this.mCutUri = mCutUri;
    }
    public RefreshMineListItem() {
    }
}
