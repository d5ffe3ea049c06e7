/*
 * Keyboard helper reached through a lazily created single instance or through static methods.
 * Visibility is inferred from how much of the decor view the visible display frame leaves out.
 * Showing and hiding go through InputMethodManager. The dialog variant first asks the dialog's
 * window to keep the keyboard visible, then focuses the field.
 */
package com.norlaro.dmreader.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

/**
 * Shows and hides the soft keyboard.
 */
public class Input {
    private static Input input;

    public static Input getInstance() {
        if (input == null) {
            input = new Input();
        }
        return input;
    }

    // The keyboard covers more than a quarter of the window
    public boolean isKeyboardVisible(Activity activity) {
        View root = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        // Example: a 2000 px root whose visible frame ends at 1400 has 600 px hidden, more than
        // the 500 px quarter, so the keyboard counts as visible. A small gap such as a navigation
        // bar stays under the quarter.
        return root.getHeight() - visible.bottom > root.getHeight() / 4;
    }

    public void hindInput(EditText editText, Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard attached to the field's window; flag 0 adds no extra hide condition.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void showInputMethod(Activity activity, EditText editText) {
        // Focus comes first, since showSoftInput acts on the view that is the current input
        // target.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    // In a dialog the keyboard is asked for through the dialog's window
    public static void showInputMethodDialog(EditText editText, DialogFragment dialogFragment) {
        if (dialogFragment.getDialog() != null && dialogFragment.getDialog().getWindow() != null) {
            dialogFragment.getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        editText.requestFocus();
        // No activity is passed here, so the manager comes from the field's own context.
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
