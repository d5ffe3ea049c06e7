/*
 * Shelf data holding announcement and recommendation lists; the getters and setters expose the
 * announce and recommend fields under the names ShelfComicBeen uses.
 */
package com.norlaro.dmreader.model;

import java.util.List;

/**
 * DESC： 书架有声数据
 */
public class ShelfAudioBeen
{
    // 公告
    public List<Announce> announce;
    /**
     * 推荐数据
     */
    public List<BaseBookComic> recommend;

    public List<Announce> getAnnouncement() {
        return announce;
    }

    public List<BaseBookComic> getRecommend_list() {
        return recommend;
    }

    public void setAnnouncement(List<Announce> announcement) {
        this.announce = announcement;
    }

    public void setRecommend_list(List<BaseBookComic> recommend_list) {
        this.recommend = recommend_list;
    }

    @Override
    public String toString() {
        // Prints both lists under the announcement and recommend_list labels rather than the field
        // names.
        return "ShelfComicBeen{" +
                ", announcement=" + announce +
                ", recommend_list=" + recommend +
                '}';
    }
}
