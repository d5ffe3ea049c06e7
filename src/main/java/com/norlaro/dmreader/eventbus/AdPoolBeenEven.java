/*
 * Pairs a FrameLayout container with a flag telling whether it belongs to a page view.
 */
package com.norlaro.dmreader.eventbus;

import android.widget.FrameLayout;

public  class  AdPoolBeenEven {
    public AdPoolBeenEven(boolean isPageView, FrameLayout frameLayout) {
        this.frameLayout = frameLayout;
        this.isPageView = isPageView;
    }

    public FrameLayout frameLayout;
    public  boolean isPageView;
}
