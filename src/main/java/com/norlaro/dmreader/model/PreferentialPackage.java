/*
 * Extends PayBeen.ItemsBean with a header title, package type and packet image, and overrides the
 * price, title and validity accessors so they act on the inherited fields.
 */
package com.norlaro.dmreader.model;

public class PreferentialPackage extends PayBeen.ItemsBean{
    private String head_title;
    private int package_type;
    private String packet_img;

/**
 * No field of these names is declared here, so the overridden getters and setters read and write
 * the parent's fields and share that storage with it.
 */
@Override
    public String getFat_price() {
        return fat_price;
    }
@Override
    public String getTitle() {
        return title;
    }
@Override
    public int getValid_time() {
        return valid_time;
    }

    public String getHead_title() {
        return head_title;
    }

    public int getPackage_type() {
        return package_type;
    }

    public String getPacket_img() {
        return packet_img;
    }

@Override
    public void setFat_price(String fat_price) {
        this.fat_price = fat_price;
    }
@Override
    public void setTitle(String title) {
        this.title = title;
    }
@Override
    public void setValid_time(int valid_time) {
        this.valid_time = valid_time;
    }

    public void setHead_title(String head_title) {
        this.head_title = head_title;
    }

    public void setPackage_type(int package_type) {
        this.package_type = package_type;
    }

    public void setPacket_img(String packet_img) {
        this.packet_img = packet_img;
    }

    /**
     * Leaves out fat_price and title, so two packages that differ only in those fields print the
     * same text.
     */
    @Override
    public String toString() {
        return "PreferentialPackage{" +
                "head_title='" + head_title + '\'' +
                ", valid_time=" + valid_time +
                ", package_type=" + package_type +
                ", packet_img='" + packet_img + '\'' +
                '}';
    }
}
