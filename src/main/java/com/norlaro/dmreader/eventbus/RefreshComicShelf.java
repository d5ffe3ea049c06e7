package com.norlaro.dmreader.eventbus;

import com.norlaro.dmreader.model.Comic;

import java.util.List;

/**
 * Shelf change carried by RefreshShelf: one comic added (ADD 1) or removed (ADD -1), or a list
 * of comics added.
 */
public class RefreshComicShelf {
    public int ADD;
    public Comic baseComic;
    public List<Comic> baseComics;

    public RefreshComicShelf(Comic comic, int add) {
        this.baseComic = comic;
        this.ADD = add;
    }

    public RefreshComicShelf(List<Comic> comics) {
        this.baseComics = comics;
    }
}
