/*
 * One topic entry; topic_id is kept as a string, not a number, and all four fields are read-only
 * through getters.
 */
package com.norlaro.dmreader.model;

/**
 * 一个专题
 */
public class SpecialModel {
    private String topic_id;
    private String title;
    private String image;
    private String time;

    public String getTopic_id() {
        return topic_id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getTime() {
        return time;
    }
}
