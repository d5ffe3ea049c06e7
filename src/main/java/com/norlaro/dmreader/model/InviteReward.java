package com.norlaro.dmreader.model;

/**
 * One row of the invite list or of the cash records.
 */
public class InviteReward {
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
