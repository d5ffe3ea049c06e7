package com.norlaro.dmreader.model;

/**
 * One reading-log entry: the comic and the chapter last read. ad_type other than 0 marks an ad
 * row, which has no log on the server.
 */
public class BaseReadHistory {
    public long comic_id;
    public long chapter_id;
    public int chapter_index;
    public String total_chapters;
    public String name;
    public String description;
    public String log_id;
    public int ad_type;

    public long getComic_id() {
        return comic_id;
    }
}
