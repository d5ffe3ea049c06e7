package com.norlaro.dmreader.model;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Transient;

/**
 * A chapter kept on the device; is_preview 1 means only the preview is unlocked.
 */
@Entity
public class ComicChapter {
    @Id(assignable = true)
    public long chapter_id;// the chapter id is the key
    public int is_preview;
    // Filled from the server's chapter list; not stored on the device
    @Transient
    public String chapter_title;
    @Transient
    public int display_order;

    public ComicChapter() {

    }

    public ComicChapter(long chapter_id) {
        this.chapter_id = chapter_id;
    }
}
