package com.norlaro.dmreader.model;

import java.util.List;

/**
 * A store page: its sections.
 */
public class BookComicStoare {
    public List<BaseLabelBean> label;
}
