/*
 * Draws a ring over its child views: a faint full circle as the track, and an arc in the main
 * colour whose sweep follows progress, starting at the top and going clockwise. The ring sits in
 * the largest centred square that fits the layout.
 */
package com.norlaro.dmreader.ui.view.reward;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.norlaro.dmreader.R;

/**
 * Reading-reward badge: its content (the reward icon) inside a ring that fills as a reading cycle
 * goes on.
 */
public class RewardProgressLayout extends FrameLayout {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG), progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    // 0..100
    private int progress;

    public RewardProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        float stroke = 3 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(ContextCompat.getColor(context, R.color.black_alpha_20));
        // Stroke style and width are copied from the track paint; only the cap and the colour then
        // differ.
        progressPaint.set(trackPaint);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(ContextCompat.getColor(context, R.color.main_color));
    }

    public void setProgress(int progress) {
        // The value is clamped, e.g. 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The children draw first, so the ring lies on top of them.
        super.dispatchDraw(canvas);
        // The ring is inset by half the stroke width so the outer edge of the stroke stays inside
        // the square.
        float inset = trackPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        ring.set((getWidth() - size) / 2 + inset, (getHeight() - size) / 2 + inset, (getWidth() + size) / 2 - inset, (getHeight() + size) / 2 - inset);
        canvas.drawOval(ring, trackPaint);
        // The arc starts at -90° (12 o'clock), and its sweep is progress × 3.6, e.g. 25 gives 90°,
        // a quarter ring.
        canvas.drawArc(ring, -90, progress * 3.6f, false, progressPaint);
    }
}
