package com.norlaro.dmreader.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text in the display face used for figures (balances, counts): condensed bold.
 */
public class ArtFontsTextView extends AppCompatTextView {

    public ArtFontsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.create("sans-serif-condensed", Typeface.BOLD));
    }
}
