package com.norlaro.dmreader.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.MyShape;

/**
 * Confirm dialog with a message, a cancel and a confirm button.
 */
public class PublicDialog {

    public interface DialogListener {
        void result(boolean isConfirm);
    }

    /**
     * Returns the dialog already shown. Confirm reports true; cancel, back and an outside tap
     * report false. An empty title is hidden.
     */
    public static Dialog publicDialogVoid(Activity activity, String title, String content, String cancelText, String confirmText, DialogListener listener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_public, null);
        view.setBackground(MyShape.setMyShape(activity, 10, ColorsUtil.getAppBgWhiteOrBlackColor(activity)));
        TextView titleView = view.findViewById(R.id.dialog_public_title);
        TextView contentView = view.findViewById(R.id.dialog_public_content);
        TextView cancelView = view.findViewById(R.id.dialog_public_cancel);
        TextView confirmView = view.findViewById(R.id.dialog_public_confirm);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        titleView.setText(title);
        titleView.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        contentView.setText(content);
        contentView.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        cancelView.setText(cancelText);
        confirmView.setText(confirmText);

        Dialog dialog = new Dialog(activity, R.style.TranslateDialogFragment);
        dialog.setContentView(view);
        // Only the confirm button reports true; every other way out reports false once
        boolean[] confirmed = {false};
        dialog.setOnDismissListener(d -> listener.result(confirmed[0]));
        cancelView.setOnClickListener(v -> dialog.dismiss());
        confirmView.setOnClickListener(v -> {
            confirmed[0] = true;
            dialog.dismiss();
        });
        dialog.show();
        return dialog;
    }
}
