/*
 * A list of labels whose only content is the display text of each one.
 */
package com.norlaro.dmreader.model;

import java.util.List;

/**
 * 一组排序/筛选标签
 */
public class SearchBox {
    public List<SearchBoxLabe> list;

    public static class SearchBoxLabe {
        private String display;

        public String getDisplay() {
            return display;
        }
    }
}
