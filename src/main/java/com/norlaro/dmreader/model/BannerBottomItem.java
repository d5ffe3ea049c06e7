package com.norlaro.dmreader.model;

/**
 * A cell of a bottom grid: a label with a local icon. Action cells open skip_type/skip_content
 * through intentBannerTo; share cells carry the platform type instead.
 */
public class BannerBottomItem extends ActionSkipModel {
    private int icon;
    private String type;

    public BannerBottomItem(String title, int icon, int action, String value) {
        this.title = title;
        this.icon = icon;
        this.skip_type = action;
        this.skip_content = value;
    }

    public BannerBottomItem(String title, int icon, String type) {
        this.title = title;
        this.icon = icon;
        this.type = type;
    }

    public int getIcon() {
        return icon;
    }

    public String getType() {
        return type;
    }
}
