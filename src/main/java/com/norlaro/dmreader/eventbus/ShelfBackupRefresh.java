/*
 * Each constructor sets one field only; the other keeps its default of false or 0.
 */
package com.norlaro.dmreader.eventbus;

public class ShelfBackupRefresh {
    public ShelfBackupRefresh(boolean isOtherSynchronization) {
        this.isOtherSynchronization = isOtherSynchronization;
    }

    public boolean isOtherSynchronization;

    public int userChooseType;

    public ShelfBackupRefresh(int userChooseType) {
        this.userChooseType = userChooseType;
    }
}
