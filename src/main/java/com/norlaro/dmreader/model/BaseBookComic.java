package com.norlaro.dmreader.model;

import com.norlaro.dmreader.ui.bwad.BaseAd;

import java.util.List;

/**
 * A comic as the server lists it (store, ranking, banners, details). An ad slot in such a list
 * comes as the same item with ad_type set, so it extends BaseAd.
 */
public class BaseBookComic extends BaseAd {
    public long comic_id;
    public String name;
    public String author;
    public String description;
    public String cover;
    public String vertical_cover;
    public String horizontal_cover;
    public String flag;// serial status text
    public String finished;
    public String sorts_name;
    public String[] sorts_title;
    public List<BaseTag> tag;
    public ComicMake mark;
    public String heat_number;
    public String hot_num;
    public String total_favors;
    public int total_comment;
    public int total_chapters;
    public int urge_update;// 0 no urge button, 1 can urge, 2 urged
}
