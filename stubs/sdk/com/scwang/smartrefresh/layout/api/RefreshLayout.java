// Stand-in for SmartRefreshLayout v1's RefreshLayout (the layout as its listeners see it).
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Ends the running refresh and hides the header. */
    void finishRefresh();
}
