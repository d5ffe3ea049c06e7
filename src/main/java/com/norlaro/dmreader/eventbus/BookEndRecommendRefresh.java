/*
 * Two public flags telling whether the reading finished and whether all of it finished.
 */
package com.norlaro.dmreader.eventbus;

public class BookEndRecommendRefresh {
    public boolean isFinish;
    public boolean isFinishAll;

    public BookEndRecommendRefresh(boolean isFinish, boolean isFinishAll) {
        this.isFinish = isFinish;
        this.isFinishAll = isFinishAll;
    }
}
