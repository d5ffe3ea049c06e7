/*
 * One reward record with title, detail, description and date strings, shaped exactly like
 * InviteReward but kept as a separate type.
 */
package com.norlaro.dmreader.model;

/**
 * 一条打赏记录
 */
public class PayGoldDetail {
    private String title;
    private String detail;
    private String desc;
    private String date;

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public String getDesc() {
        return desc;
    }

    public String getDate() {
        return date;
    }
}
