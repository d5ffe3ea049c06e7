/*
 * Carries one comic with an ADD value, a list of comics, or a boolean flag, depending on which
 * constructor built it.
 */
package com.norlaro.dmreader.model;

import java.util.List;

public class RefreshComic {
    /**
     * Stays -1 unless the single-comic constructor sets it.
     */
    public int ADD = -1;
    public Comic baseComic;
    public List<Comic> baseComics;
    public boolean flag;

    public RefreshComic(Comic comic,int add) {
        this.baseComic = comic;
        this.ADD = add;
    }

    public RefreshComic(List<Comic> comics) {
        this.baseComics = comics;
    }

    public RefreshComic(boolean flag) {
        this.flag = flag;
    }
}
