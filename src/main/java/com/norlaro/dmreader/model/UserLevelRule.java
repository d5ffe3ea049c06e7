/*
 * Read-only data for one rules section, with private fields and getters only; type must be checked
 * before desc is used, since desc holds either text or an image address.
 */
package com.norlaro.dmreader.model;

/**
 * 等级说明的一段：type 1 时 desc 是文字，否则 desc 是图片地址，width/height 是图片尺寸
 */
public class UserLevelRule {
    private String title;
    private int type;
    private String desc;
    private int width;
    private int height;

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
