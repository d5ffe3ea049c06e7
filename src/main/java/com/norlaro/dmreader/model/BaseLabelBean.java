/*
 * Holds one store section as parsed from the server. The public list and ad_type fields are read
 * and written directly, while the private fields are read through getters, and only can_more and
 * can_refresh can be changed after parsing.
 */
package com.norlaro.dmreader.model;

import java.util.List;

/**
 * A store section: label, display style and its comics. expire_time > 0 shows a countdown;
 * ad_type other than 0 marks an ad row.
 */
public class BaseLabelBean {
    public List<BaseBookComic> list;
    public int ad_type;
    private String label;
    private int style;
    private long recommend_id;
    /**
     * Stays 0 when the server omits it, which per the class note shows no countdown.
     */
    private int expire_time;
    private boolean can_more;
    private boolean can_refresh;

    public List<BaseBookComic> getList() {
        return list;
    }

    public String getLabel() {
        return label;
    }

    public int getStyle() {
        return style;
    }

    public long getRecommend_id() {
        return recommend_id;
    }

    public int getExpire_time() {
        return expire_time;
    }

    public boolean isCan_more() {
        return can_more;
    }

    public void setCan_more(boolean can_more) {
        this.can_more = can_more;
    }

    public boolean isCan_refresh() {
        return can_refresh;
    }

    public void setCan_refresh(boolean can_refresh) {
        this.can_refresh = can_refresh;
    }
}
