/*
 * Holds a ranking entry's id, title, description, rank type string and list of icon strings, with
 * public fields and getters and setters that pass values through unchanged.
 */
package com.norlaro.dmreader.model;

import java.util.List;

public class RankItem {
    public int id ;

    public String desc;

    /**
     * setIcon stores the caller's list reference, so later changes to that list show up here; the
     * field stays null until it is set.
     */
    public List<String> icon ;

    public String rank_type;

    public String title;

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public void setIcon(List<String> icon) {
        this.icon = icon;
    }

    public List<String> getIcon() {
        return icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setRank_type(String rank_type) {
        this.rank_type = rank_type;
    }

    public String getRank_type() {
        return rank_type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

}
