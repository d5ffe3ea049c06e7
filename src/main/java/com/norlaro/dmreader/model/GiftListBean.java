/*
 * One gift option; gift_id has only a getter, while title, icon, price and chose are public
 * fields.
 */
package com.norlaro.dmreader.model;

/**
 * 打赏礼物选项；chose 只在本地标记当前选中的礼物
 */
public class GiftListBean {
    private int gift_id;
    public String title;
    public String icon;
    public String price;
    public boolean chose;

    public int getGift_id() {
        return gift_id;
    }
}
