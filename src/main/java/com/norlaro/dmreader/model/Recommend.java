/*
 * Groups recommended entries into three public lists: comics, books and audio.
 */
package com.norlaro.dmreader.model;

import java.util.List;

public class Recommend {
    public List<RecommendProduc> comic;
    public List<RecommendProduc> book;
    public List<RecommendProduc> audio;

    /**
     * As a non-static inner class, each instance needs an enclosing Recommend instance to be
     * created.
     */
    public class RecommendProduc {
        public long comic_id;
        public long book_id;
        public long audio_id;
        public String name;
        public String author;
        public String cover;
        public int total_chapter;
        public String description;
        public ComicMake mark;
        public boolean isChoose;
    }
}
