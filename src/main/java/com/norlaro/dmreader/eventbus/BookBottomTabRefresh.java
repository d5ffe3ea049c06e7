/*
 * Carries a type code and a content string, with either a ticket string or a chapter id as an
 * optional extra. Each constructor sets type and content plus at most one extra. The fields it
 * does not set keep their defaults: null for strings, 0 for chapterId.
 */
package com.norlaro.dmreader.eventbus;

public class BookBottomTabRefresh {


    private int type;
    private String content;
    private String content_ticket;

    /**
     * Leaves content_ticket null and chapterId 0.
     */
    public BookBottomTabRefresh(int type, String content) {
        this.type = type;
        this.content = content;
    }
    private long chapterId;

    /**
     * Leaves chapterId at 0.
     */
    public BookBottomTabRefresh(int type, String content, String content_ticket) {
        this.type = type;
        this.content = content;
        this.content_ticket = content_ticket;
    }
    /**
     * Leaves content_ticket null.
     */
    public BookBottomTabRefresh(int type, String content,long chapterId) {
        this.type = type;
        this.content = content;
        this.chapterId=chapterId;

    }
    public long getChapterId() {
        return chapterId;
    }

    public void setChapterId(long chapterId) {
        this.chapterId = chapterId;
    }

    public String getContent() {
        return content;
    }


    public String getContent_ticket() {
        return content_ticket;
    }

    public void setContent_ticket(String content_ticket) {
        this.content_ticket = content_ticket;
    }

    public int getType() {
        return type;
    }


    public void setContent(String content) {
        this.content = content;
    }

    public void setType(int type) {
        this.type = type;
    }
}
