package com.norlaro.dmreader.model;

import java.util.List;

/**
 * Receives a new batch of comics for the recommendation row at the end of a chapter.
 */
public interface LookComicPageEndRecommend {
    void getLookComicPageEndRecommend(List<BaseBookComic> lists);
}
