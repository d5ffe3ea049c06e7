/*
 * Carries one public isFinish flag.
 */
package com.norlaro.dmreader.eventbus;

public class LoginRefreshShelf {
    public boolean isFinish;

    public LoginRefreshShelf(boolean isFinish) {
        this.isFinish = isFinish;
    }
}
