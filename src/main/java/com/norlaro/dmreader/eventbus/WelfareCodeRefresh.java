package com.norlaro.dmreader.eventbus;

/**
 * An invite code was bound; tips is the reward text to show.
 */
public class WelfareCodeRefresh {
    public String tips;

    public WelfareCodeRefresh(String tips) {
        this.tips = tips;
    }
}
