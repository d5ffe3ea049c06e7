package com.norlaro.dmreader.ui.view;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView for server texts whose highlighted parts are marked as &lt;em&gt;…&lt;/em&gt;, e.g.
 * "Signed in &lt;em&gt;3&lt;/em&gt; days". The marks are dropped and the marked parts drawn in
 * color, sizeScale times larger and in the given Typeface style.
 */
public class SizeColorClickTextview extends AppCompatTextView {
    private static final String START = "<em>", END = "</em>";

    public SizeColorClickTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // sizeScale 0 keeps the size, color 0 (transparent) keeps the colour, style 0 keeps the typeface
    public void setMyText(Activity activity, String text, float sizeScale, int color, int style) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int from = 0;
        while (text != null && from < text.length()) {
            int start = text.indexOf(START, from);
            int end = start < 0 ? -1 : text.indexOf(END, start);
            if (end < 0) {
                builder.append(text.substring(from));
                break;
            }
            builder.append(text, from, start);
            int spanStart = builder.length();
            builder.append(text, start + START.length(), end);
            if (color != 0) {
                builder.setSpan(new ForegroundColorSpan(color), spanStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (sizeScale > 0) {
                builder.setSpan(new RelativeSizeSpan(sizeScale), spanStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (style != 0) {
                builder.setSpan(new StyleSpan(style), spanStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            from = end + END.length();
        }
        setText(builder);
    }
}
