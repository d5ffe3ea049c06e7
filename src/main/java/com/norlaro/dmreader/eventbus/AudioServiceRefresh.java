/*
 * Carries a show/hide state, plus whether the hide was manual, through private fields with getters
 * and setters.
 */
package com.norlaro.dmreader.eventbus;

public class AudioServiceRefresh {

    private boolean isShow;
    /**
     * Tells a manual hide apart from a hide driven by the code.
     */
    private boolean isCancel;//是否是手动隐藏的
    public AudioServiceRefresh(boolean isShow, boolean isCancel) {
        this.isShow = isShow;
        this.isCancel = isCancel;
    }

    public boolean isCancel() {
        return isCancel;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setCancel(boolean cancel) {
        isCancel = cancel;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
}
