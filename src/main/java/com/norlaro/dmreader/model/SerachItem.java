/*
 * Search payload pairing hot word strings with a BaseBookComic list.
 */
package com.norlaro.dmreader.model;

import java.util.List;

public class SerachItem {
    public List<String> hot_word;
    public List<BaseBookComic> list;

}
