package com.norlaro.dmreader.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.utils.LanguageUtil;

/**
 * One global blocking wait dialog. Type 1 is the loading text, type 2 the one shown while a
 * payment starts. It cannot be cancelled by the user; the flow that showed it dismisses it.
 */
public class WaitDialogUtils {

    private static Dialog waitDialog;
    private static Activity waitActivity;

    public static void showDialog(Activity activity, int type) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // A new dialog replaces the one still showing
        dismissDialog();
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_wait, null);
        TextView textView = view.findViewById(R.id.dialog_wait_text);
        textView.setText(LanguageUtil.getString(activity, type == 2 ? R.string.WaitDialog_paying : R.string.WaitDialog_loading));
        waitDialog = new Dialog(activity, R.style.ToastDialog);
        waitDialog.setContentView(view);
        waitDialog.setCancelable(false);
        waitDialog.setCanceledOnTouchOutside(false);
        waitActivity = activity;
        waitDialog.show();
    }

    /**
     * Safe to call when nothing is showing, or after the owning screen has gone.
     */
    public static void dismissDialog() {
        if (waitDialog != null && waitDialog.isShowing() && !waitActivity.isDestroyed()) {
            waitDialog.dismiss();
        }
        waitDialog = null;
        waitActivity = null;
    }
}
