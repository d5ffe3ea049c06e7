package com.norlaro.dmreader.model;

/**
 * 我的页面和账号页面的一个入口；title、skip_type 和跳转来自 ActionSkipModel
 */
public class MineModel extends ActionSkipModel {
    private String icon;
    /**
     * Public as well, so adapters can copy it directly.
     */
    public String desc;
    /**
     * 1 makes the row clickable.
     */
    private int is_click;
    public String action;
    /**
     * Set locally for the last row of each panel.
     */
    private boolean bottomLine;

    public String getIcon() {
        return icon;
    }

    public String getDesc() {
        return desc;
    }

    public int getIs_click() {
        return is_click;
    }

    public String getAction() {
        return action;
    }

    public void setBottomLine(boolean bottomLine) {
        this.bottomLine = bottomLine;
    }
}
