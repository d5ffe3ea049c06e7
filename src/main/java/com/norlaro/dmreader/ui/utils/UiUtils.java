package com.norlaro.dmreader.ui.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norlaro.dmreader.R;

public class UiUtils {

    /**
     * Main-colour gradient button background; radius in dp.
     */
    public static void setMainDrawable(View view, int radius) {
        Context context = view.getContext();
        view.setBackground(MyShape.setGradient(ContextCompat.getColor(context, R.color.main_color_start),
                ContextCompat.getColor(context, R.color.main_color_end), ImageUtil.dp2px(context, radius), 0));
    }

    /**
     * Shows the text, or hides the view when it is empty. Returns whether it is shown.
     */
    public static boolean setTextVisibility(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
            return false;
        }
        textView.setText(text);
        textView.setVisibility(View.VISIBLE);
        return true;
    }

    /**
     * A short zoom in and out, as feedback on a tap.
     */
    public static void setClickZoomEffect(View view) {
        view.animate().scaleX(1.2f).scaleY(1.2f).setDuration(150).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.animate().scaleX(1f).scaleY(1f).setDuration(150).start();
            }
        }).start();
    }

    /**
     * Connector lines of an item in a row of columns: none left of the first column and none
     * right of the last.
     */
    public static void setCenterVisibility(View first, View second, int columns, int position) {
        int column = position % columns;
        first.setVisibility(column == 0 ? View.INVISIBLE : View.VISIBLE);
        second.setVisibility(column == columns - 1 ? View.INVISIBLE : View.VISIBLE);
    }
}
