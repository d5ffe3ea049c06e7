/*
 * Both scroll checks return false once scrolling is off, so the list lays out its rows but never
 * scrolls itself, whatever its orientation.
 */
package com.norlaro.dmreader.ui.view.screcyclerview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * LinearLayoutManager whose scrolling can be switched off, for lists nested in another list.
 */
public class MyContentLinearLayoutManager extends LinearLayoutManager {
    /**
     * Scrolling is on by default; only the four-argument constructor can turn it off.
     */
    private boolean scrollEnabled = true;

    public MyContentLinearLayoutManager(Context context) {
        super(context);
    }

    public MyContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout, boolean scrollEnabled) {
        super(context, orientation, reverseLayout);
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollEnabled && super.canScrollHorizontally();
    }
}
