/*
 * Comic shelf data: the shelf's Comic list plus announcement and recommendation lists, the latter
 * two also reachable through getters and setters.
 */
package com.norlaro.dmreader.model;

import java.util.List;

public class ShelfComicBeen {


    public List<Comic> list;

    @Override
    public String toString() {
        // Reads announcement and recommend_list, which are declared further down; field order does
        // not matter inside a method body.
        return "ShelfComicBeen{" +
                "list=" + list +
                ", announcement=" + announcement +
                ", recommend_list=" + recommend_list +
                '}';
    }

    /**
     * 公告
     */
    public List<Announce> announcement;
    /**
     * 推荐数据
     */
    public List<BaseBookComic> recommend_list;

    public List<Announce> getAnnouncement() {
        return announcement;
    }

    public List<BaseBookComic> getRecommend_list() {
        return recommend_list;
    }

    public void setAnnouncement(List<Announce> announcement) {
        this.announcement = announcement;
    }

    public void setRecommend_list(List<BaseBookComic> recommend_list) {
        this.recommend_list = recommend_list;
    }
}
