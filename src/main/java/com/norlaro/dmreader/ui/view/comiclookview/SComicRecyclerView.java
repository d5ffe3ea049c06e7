/*
 * Feeds every touch to a gesture detector before normal dispatch, so taps and double taps are seen
 * even over child views, while scrolling still reaches the list. The zoom state is read from the
 * view's own scale, so no other field tracks it.
 */
package com.norlaro.dmreader.ui.view.comiclookview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The reader's page list: a single tap goes to the tap listener (menus), a double tap zooms the
 * pages to twice their size around the tapped point and back.
 */
public class SComicRecyclerView extends RecyclerView {
    private static final float ZOOM = 2f;
    private final GestureDetector gestureDetector;
    private OnTapListener onTapListener;

    public interface OnTapListener {
        void onTap();
    }

    public SComicRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onTapListener != null) {
                    onTapListener.onTap();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any scale other than 1 counts as zoomed, so the next double tap resets it.
                boolean zoomIn = getScaleX() == 1f;
                // Putting the pivot at the tap point keeps that spot fixed on screen while the
                // view scales.
                setPivotX(e.getX());
                setPivotY(e.getY());
                setScaleX(zoomIn ? ZOOM : 1f);
                setScaleY(zoomIn ? ZOOM : 1f);
                return true;
            }
        });
    }

    public void setOnTapListener(OnTapListener onTapListener) {
        this.onTapListener = onTapListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector's result is ignored, so every event also goes on to the list and its pages.
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
}
