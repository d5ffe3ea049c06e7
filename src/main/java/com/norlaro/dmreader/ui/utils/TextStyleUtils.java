package com.norlaro.dmreader.ui.utils;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * Builds styled text for a TextView: add spans, then setSpanner() shows it.
 */
public class TextStyleUtils {

    private final SpannableString spannableString;
    private final TextView textView;

    public TextStyleUtils(Activity activity, String text, TextView textView) {
        this.spannableString = new SpannableString(text);
        this.textView = textView;
    }

    /**
     * Colours the characters from start (inclusive) to end (exclusive).
     */
    public TextStyleUtils setColorSpan(int color, int start, int end) {
        spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public void setSpanner() {
        textView.setText(spannableString);
    }
}
