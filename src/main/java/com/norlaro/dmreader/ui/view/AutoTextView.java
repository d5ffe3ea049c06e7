package com.norlaro.dmreader.ui.view;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Description text that can be cut to a number of lines or shown whole. After layout it tells the
 * listener whether it is cut and whether the whole text needs more lines than the cut shows.
 */
public class AutoTextView extends AppCompatTextView {

    public interface SetAutoTextOver {
        void setAutoTextOver(boolean isAuto, boolean isNeedAutoTextHeight);
    }

    public AutoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Whole text
    public void setAutoText(String text, SetAutoTextOver over) {
        show(text, Integer.MAX_VALUE, over);
    }

    // Text cut to lines, ending in "…"
    public void setAutoText(String text, int lines, SetAutoTextOver over) {
        show(text, lines, over);
    }

    private void show(final String text, final int lines, final SetAutoTextOver over) {
        setMaxLines(lines);
        setEllipsize(lines == Integer.MAX_VALUE ? null : TextUtils.TruncateAt.END);
        setText(text);
        post(new Runnable() {
            @Override
            public void run() {
                int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
                int fullLines = width <= 0 || text == null ? 0
                        : new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                        getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding()).getLineCount();
                if (over != null) {
                    over.setAutoTextOver(lines != Integer.MAX_VALUE, fullLines > lines);
                }
            }
        });
    }
}
