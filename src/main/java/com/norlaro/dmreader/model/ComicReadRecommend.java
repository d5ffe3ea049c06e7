package com.norlaro.dmreader.model;

import java.util.List;

/**
 * Chapter-end data of the reader: recommendation labels (the list at index 1 is shown) and the
 * urge state (1 = can urge, 0 = urged).
 */
public class ComicReadRecommend {
    public List<BaseLabelBean> label;
    public int urge_update;
}
