/*
 * Extends ActionSkipModel with a type, push flag, description, value, button text, color and
 * actionBanner; each of these fields is public and also has a plain getter and setter.
 */
package com.norlaro.dmreader.model;

public class PublicIntent extends ActionSkipModel{
    public int type;
    public boolean isPush;
    public String desc;
    public String value;
    public  String button;
    public int actionBanner;

    public void setActionBanner(int actionBanner) {
        this.actionBanner = actionBanner;
    }

    public int getActionBanner() {
        return actionBanner;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String color;


    /**
     * Bean-style naming makes this boolean property push, not isPush, so tools that map properties
     * by accessor name see push while the field keeps the name isPush.
     */
    public void setPush(boolean push) {
        isPush = push;
    }

    public boolean isPush() {
        return isPush;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public String getButton() {
        return button;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getColor() {
        return color;
    }
}
