/*
 * A single message row with title, body and time, all private and read through getters only.
 */
package com.norlaro.dmreader.model;

/**
 * 一条消息
 */
public class MessageListBean {
    private String title;
    private String content;
    private String time;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
