package com.norlaro.dmreader.model;

/**
 * Called once a dialog has been dismissed, so the caller can open the next one.
 */
public interface DialogDismissInterface {
    void dialogDismiss();
}
