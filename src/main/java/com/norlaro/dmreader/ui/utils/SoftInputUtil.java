/*
 * Gives a view focus and asks the input method to show the keyboard for it.
 */
package com.norlaro.dmreader.ui.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SoftInputUtil {

    /**
     * Focuses the view and opens the soft keyboard for it.
     */
    public static void showSoftInputFrom(View view) {
        view.setFocusable(true);
        // Without this, requestFocus fails while the device is in touch mode.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // showSoftInput acts on the focused view, so focus is requested first.
        manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
