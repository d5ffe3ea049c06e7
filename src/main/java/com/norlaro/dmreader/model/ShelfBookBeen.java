/*
 * Book shelf data holding announcement and recommendation lists.
 */
package com.norlaro.dmreader.model;

import java.util.List;

import org.jetbrains.annotations.NotNull;

//书架数据Bean
public class ShelfBookBeen {

    //公告集合
    public List<Announce> announcement;

    //推荐列表集合
    public List<BaseBookComic> recommend_list;

    @NotNull
    @Override
    public String toString() {
        // Labels the lists announce and recommend, not by their field names.
        return "ShelfBookBeen{" +
                "announce=" + announcement +
                ", recommend=" + recommend_list +
                '}';
    }
}
