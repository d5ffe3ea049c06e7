package com.norlaro.dmreader.model;

/**
 * One line of a scrolling notice (shelf announcements, reward broadcasts).
 */
public class Announce {
    public String content;

    public Announce(String content) {
        this.content = content;
    }
}
