package com.norlaro.dmreader.eventbus;

/**
 * The author of a comic was urged to update.
 */
public class UrgeUpdate {
    public long comic_id;

    public UrgeUpdate(long comic_id) {
        this.comic_id = comic_id;
    }
}
