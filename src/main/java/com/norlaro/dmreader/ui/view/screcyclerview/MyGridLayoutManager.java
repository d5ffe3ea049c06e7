/*
 * When built with scrollEnabled false, it reports no scrolling in either direction, so the grid
 * lays out its rows but leaves every scroll to the list around it. The choice is fixed at
 * construction.
 */
package com.norlaro.dmreader.ui.view.screcyclerview;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * GridLayoutManager whose scrolling can be switched off, for grids nested in another list.
 */
public class MyGridLayoutManager extends GridLayoutManager {
    private final boolean scrollEnabled;

    public MyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout, boolean scrollEnabled) {
        super(context, spanCount, orientation, reverseLayout);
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
