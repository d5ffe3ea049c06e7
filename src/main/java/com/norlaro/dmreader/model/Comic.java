/*
 * Holds a comic's device record for ObjectBox. comic_id is the key and is assignable, so the id
 * already set on the object is the one used when it is put. Comic_ describes each field as a
 * property, and ComicCursor writes them, reading the private fields through the getters and the
 * public ones directly. Being Serializable, a Comic can travel as an Intent extra between screens.
 */
package com.norlaro.dmreader.model;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.io.Serializable;

/**
 * A comic kept on the device: shelf state, reading position and download count. Also parsed
 * from the server's shelf list and passed between screens as the extra "baseComic".
 */
@Entity
public class Comic implements Serializable {
    @Id(assignable = true)
    public long comic_id;// the comic id is the key
    /**
     * Nullable like the other strings here; ComicCursor.put leaves a null string unwritten.
     */
    private String name;
    private String author;
    private String description;
    private String flag;
    private String vertical_cover;
    private String horizontal_cover;
    private int total_chapters;
    /**
     * Public, and written by ComicCursor into a long slot together with is_read and is_collect.
     */
    public long current_chapter_id;
    private int current_display_order;
    private String current_chapter_name;
    private String chapter_text;
    /**
     * Public, yet also reached through getDown_chapters and setDown_chapters; both read and write
     * this same field.
     */
    public int down_chapters;
    public int is_read;// 1 = read before
    public int is_collect;// 1 = on the shelf

    public long getComic_id() {
        return comic_id;
    }

    /**
     * Since the key is assignable, changing it before the next put writes the record under the new
     * key instead of the old one.
     */
    public void setComic_id(long comic_id) {
        this.comic_id = comic_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getVertical_cover() {
        return vertical_cover;
    }

    public void setVertical_cover(String vertical_cover) {
        this.vertical_cover = vertical_cover;
    }

    public String getHorizontal_cover() {
        return horizontal_cover;
    }

    public void setHorizontal_cover(String horizontal_cover) {
        this.horizontal_cover = horizontal_cover;
    }

    public int getTotal_chapters() {
        return total_chapters;
    }

    public void setTotal_chapters(int total_chapters) {
        this.total_chapters = total_chapters;
    }

    public long getCurrent_chapter_id() {
        return current_chapter_id;
    }

    public void setCurrent_chapter_id(long current_chapter_id) {
        this.current_chapter_id = current_chapter_id;
    }

    public int getCurrent_display_order() {
        return current_display_order;
    }

    public void setCurrent_display_order(int current_display_order) {
        this.current_display_order = current_display_order;
    }

    public String getCurrent_chapter_name() {
        return current_chapter_name;
    }

    public void setCurrent_chapter_name(String current_chapter_name) {
        this.current_chapter_name = current_chapter_name;
    }

    public String getChapter_text() {
        return chapter_text;
    }

    public void setChapter_text(String chapter_text) {
        this.chapter_text = chapter_text;
    }

    public int getDown_chapters() {
        return down_chapters;
    }

    public void setDown_chapters(int down_chapters) {
        this.down_chapters = down_chapters;
    }
}
