// Part of the CSJ ad SDK stand-in (no such class in the SDK): draws the plain placeholder shown in place of an ad creative.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

class PlaceholderAds {

    /**
     * A coloured box reading "Ad", widthDp x heightDp (0 width = full width, 0 height = half the
     * width), with a close mark at the top right when onClose is given.
     */
    static View view(Context context, float widthDp, float heightDp, View.OnClickListener onClick,
                     View.OnClickListener onClose) {
        float density = context.getResources().getDisplayMetrics().density;
        int width = widthDp > 0 ? (int) (widthDp * density) : ViewGroup.LayoutParams.MATCH_PARENT;
        int height = heightDp > 0 ? (int) (heightDp * density)
                : (width > 0 ? width / 2 : context.getResources().getDisplayMetrics().widthPixels / 2);
        boolean night = TTAdSdk.getAdManager() != null && TTAdSdk.getAdManager().themeStatus == 1;
        FrameLayout box = new FrameLayout(context);
        box.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        box.setBackgroundColor(night ? 0xFF3A3A3A : 0xFFDDE3EA);
        TextView label = new TextView(context);
        label.setText("Ad");
        label.setGravity(Gravity.CENTER);
        label.setTextColor(night ? Color.LTGRAY : Color.DKGRAY);
        box.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        box.setOnClickListener(onClick);
        if (onClose != null) {
            TextView close = new TextView(context);
            close.setText("×");
            close.setPadding((int) (8 * density), 0, (int) (8 * density), 0);
            close.setOnClickListener(onClose);
            box.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        return box;
    }

    /**
     * The close mark opens the "not interested" menu; the stand-in picks its first reason at once.
     */
    static void dislike(TTAdDislike.DislikeInteractionCallback callback) {
        if (callback != null) {
            callback.onShow();
            callback.onSelected(0, "不感兴趣", false);
        }
    }
}
