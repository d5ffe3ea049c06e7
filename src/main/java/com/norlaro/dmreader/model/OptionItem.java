/*
 * One page of comic entries, with paging fields from PublicPage.
 */
package com.norlaro.dmreader.model;

import java.util.List;

/**
 * 一页作品列表（如排行榜）
 */
public class OptionItem extends PublicPage {
    public List<BaseBookComic> list;
}
