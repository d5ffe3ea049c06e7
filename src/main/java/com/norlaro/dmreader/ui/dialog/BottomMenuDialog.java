/*
 * Builds a plain Dialog and inflates one row per entry in items into the item layout. Rows and
 * background are tinted with the theme colours. The window is stretched to full width and placed
 * at the bottom of the screen. Each row tap closes the dialog before calling the listener, and the
 * cancel row only closes it.
 */
package com.norlaro.dmreader.ui.dialog;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.view.screcyclerview.SCOnItemClickListener;

/**
 * Bottom menu: one row per item and a cancel row. A row tap dismisses the menu and reports the
 * row index as the second argument, with the item text as the data.
 */
public class BottomMenuDialog {

    public void showBottomMenuDialog(FragmentActivity activity, String[] items, SCOnItemClickListener listener) {
        Dialog dialog = new Dialog(activity, R.style.BottomDialog);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.dialog_bottom_menu, null);
        view.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        LinearLayout itemLayout = view.findViewById(R.id.dialog_bottom_menu_items);
        for (int i = 0; i < items.length; i++) {
            // Copied into a final local, because the lambda cannot capture the changing loop
            // variable i and needs this row's own index.
            final int position = i;
            TextView row = (TextView) inflater.inflate(R.layout.item_bottom_menu, itemLayout, false);
            row.setText(items[i]);
            row.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
            row.setOnClickListener(v -> {
                dialog.dismiss();
                // The first argument is always 0; with items {"Copy", "Delete"}, tapping Delete
                // sends (0, 1, "Delete").
                listener.OnItemClickListener(0, position, items[position]);
            });
            itemLayout.addView(row);
        }
        // Cancel closes the menu without calling the listener.
        view.findViewById(R.id.dialog_bottom_menu_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // getWindow can return null, and the width and gravity are then left as the style sets
        // them.
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.setGravity(Gravity.BOTTOM);
        }
        dialog.show();
    }
}
