/*
 * Holds the user-center reply shared by several screens. Identity and balance fields are private
 * with getters, while the lists that build the screens (asset_items, frequently_services, list,
 * panel_list) and the level fields are public. The row lists reuse MineModel, and vip_info and
 * asset_items reuse PublicIntent.
 */
package com.norlaro.dmreader.model;

import java.util.List;

/**
 * 用户中心数据，用于我的页面、个人资料、账号安全和等级页
 */
public class UserInfoItem {
    private String user_token;
    private String uid;
    private String login_word;
    private String avatar;
    private String nickname;
    private int is_vip;
    /**
     * vip_icon has no getter, unlike level_icon, so callers read the field directly.
     */
    public String vip_icon;
    public String level_icon;
    public int current_exp;
    /**
     * Experience needed for the next level; 0 hides the progress bar.
     */
    public int promotion_exp;
    private String unit;
    private String coinUnit;
    private int auto_sub;
    /**
     * The balance is a string, not a number, so it is shown as given rather than calculated with.
     */
    private String remain;
    public PublicIntent vip_info;
    public List<PublicIntent> asset_items;
    /**
     * frequently_services and list are both MineModel rows, but only list has a getter.
     */
    public List<MineModel> frequently_services;
    public List<MineModel> list;
    /**
     * Account-safety rows, one inner list per panel.
     */
    public List<List<MineModel>> panel_list;

    public String getUser_token() {
        return user_token;
    }

    public String getUid() {
        return uid;
    }

    public String getLogin_word() {
        return login_word;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public String getLevel_icon() {
        return level_icon;
    }

    public String getUnit() {
        return unit;
    }

    public String getCoinUnit() {
        return coinUnit;
    }

    public int getAuto_sub() {
        return auto_sub;
    }

    public String getRemain() {
        return remain;
    }

    public List<MineModel> getList() {
        return list;
    }
}
