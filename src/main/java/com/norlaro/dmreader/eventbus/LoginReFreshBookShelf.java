/*
 * Optionally carries a backup result callback; the no-argument constructor leaves it null.
 */
package com.norlaro.dmreader.eventbus;

import com.norlaro.dmreader.ui.utils.ShelfOperationUtil;

public class LoginReFreshBookShelf {
    public LoginReFreshBookShelf() {
    }

    public LoginReFreshBookShelf(ShelfOperationUtil.OnBackupResult onBackupResult) {
        this.onBackupResult = onBackupResult;
    }

    public ShelfOperationUtil.OnBackupResult onBackupResult;
}
