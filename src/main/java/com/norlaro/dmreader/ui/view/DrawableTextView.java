/*
 * Shifts the canvas so that a left drawable and one line of text are centred as a group. The
 * constructor pins the content to the start, because onDraw measures the shift from that edge.
 */
package com.norlaro.dmreader.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One-line text whose left drawable is centred together with the text, as one group.
 */
public class DrawableTextView extends AppCompatTextView {

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getCompoundDrawables()[0] != null) {
            setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        if (left != null && getLineCount() == 1) {
            float body = getPaint().measureText(getText().toString()) + left.getBounds().width() + getCompoundDrawablePadding();
            // Example: an inner width of 300, text of 100, an icon of 40 and padding of 10 give a
            // body of 150, so the canvas moves 75 px. A group wider than the view is not moved.
            canvas.translate(Math.max(0, (getWidth() - getPaddingLeft() - getPaddingRight() - body) / 2), 0);
        }
        super.onDraw(canvas);
    }
}
