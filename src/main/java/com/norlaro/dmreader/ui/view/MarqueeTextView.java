/*
 * Shows announcement lines in a ViewFlipper. Each call to the setter rebuilds one single-line,
 * ellipsized TextView per Announce. The flipper then swaps them every 3 seconds, the new line
 * sliding up from below while the old one leaves upward, both over 500 ms.
 */
package com.norlaro.dmreader.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.norlaro.dmreader.model.Announce;
import com.norlaro.dmreader.ui.view.screcyclerview.SCOnItemClickListener;

import java.util.List;

/**
 * One-line announcements that scroll up one after another every 3 seconds.
 */
public class MarqueeTextView extends ViewFlipper {

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        // Offsets are in multiples of the view's own height: in from one height below to its
        // place, out from its place to one height above.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    // listener may be null: the lines are then not clickable
    public void setTextArraysAndClickListener(final List<Announce> announces, int color, int gravity, final SCOnItemClickListener<Announce> listener) {
        // Stopping and clearing first lets the method be called again with a new list without
        // stacking old lines or leaving an old flip loop running.
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < announces.size(); i++) {
            TextView textView = new TextView(getContext());
            textView.setText(announces.get(i).content);
            textView.setTextColor(color);
            textView.setGravity(gravity);
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            if (listener != null) {
                // The index is captured in a final local because the click runs later and reports
                // it along with the announcement at that index.
                final int position = i;
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.OnItemClickListener(position, 0, announces.get(position));
                    }
                });
            }
            addView(textView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // With one line or none there is nothing to flip to, so that line stays still.
        if (announces.size() > 1) {
            startFlipping();
        }
    }

    private Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }
}
