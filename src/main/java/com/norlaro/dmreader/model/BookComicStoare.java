package com.norlaro.dmreader.model;

import java.util.List;

/**
 * A store page: its banner and its sections.
 */
public class BookComicStoare {
    public List<BaseBookComic> banner;
    public List<BaseLabelBean> label;
}
