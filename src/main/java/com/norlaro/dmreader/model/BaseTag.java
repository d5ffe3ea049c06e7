package com.norlaro.dmreader.model;

/**
 * A coloured tag chip; colors are "#rrggbb" strings.
 */
public class BaseTag {
    private String tab;
    private String color;
    private String bg_color;

    public String getTab() {
        return tab;
    }

    public String getColor() {
        return color;
    }

    public String getBg_color() {
        return bg_color;
    }
}
