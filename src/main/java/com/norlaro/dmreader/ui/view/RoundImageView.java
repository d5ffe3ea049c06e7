/*
 * Clips the drawn image to a rounded rectangle the size of the view before the image itself draws.
 * A radius of zero or less skips the clip, so the image draws square.
 */
package com.norlaro.dmreader.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView with rounded corners (10dp unless setRadius says otherwise; 0 = square).
 */
public class RoundImageView extends AppCompatImageView {
    private final Path path = new Path();
    private int radius;

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default of 10dp converted to pixels, e.g. 20px at density 2.
        radius = (int) (10 * getResources().getDisplayMetrics().density);
    }

    // radius in px
    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (radius > 0) {
            // The path is rebuilt on every draw from the current size, so a resize needs no extra
            // step. Clipping before super.onDraw keeps the image inside the corners.
            path.reset();
            path.addRoundRect(0, 0, getWidth(), getHeight(), radius, radius, Path.Direction.CW);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }
}
