// Part of the GDT ad SDK stand-in (no such class in the SDK): main-thread callbacks and the plain placeholder shown in place of an ad creative.
package com.qq.e.comm.util;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class PlaceholderAds {
    /**
     * Error for a request without a position id.
     */
    public static final int ERROR_NO_POS_ID = 4001;
    public static final String ERROR_NO_POS_ID_MSG = "position id is empty";

    public static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * A coloured box reading "Ad" (width and height in px or layout constants), with a close mark
     * at the top right when onClose is given.
     */
    public static View view(Context context, int width, int height, View.OnClickListener onClick,
                            View.OnClickListener onClose) {
        FrameLayout box = new FrameLayout(context);
        box.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        box.setBackgroundColor(0xFFDDE3EA);
        TextView label = new TextView(context);
        label.setText("Ad");
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.DKGRAY);
        box.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        box.setOnClickListener(onClick);
        if (onClose != null) {
            int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
            TextView close = new TextView(context);
            close.setText("×");
            close.setPadding(padding, 0, padding, 0);
            close.setOnClickListener(onClose);
            box.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        return box;
    }
}
