/*
 * Identifies a chapter by id; the one-argument constructor leaves chapter_name null.
 */
package com.norlaro.dmreader.eventbus;

public class OpenComicChapter {
    public OpenComicChapter(long chapter_id, String chapter_name) {
        this.chapter_id = chapter_id;
        this.chapter_name = chapter_name;
    }

    public OpenComicChapter(long chapter_id) {
        this.chapter_id = chapter_id;
    }
    public long chapter_id;
    public String chapter_name;
}
