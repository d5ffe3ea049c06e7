package com.norlaro.dmreader.utils;

import com.norlaro.dmreader.base.BWNApplication;
import com.norlaro.dmreader.model.Comic;
import com.norlaro.dmreader.model.ComicChapter;

/**
 * Local store of comics and chapters (ObjectBox).
 */
public class ObjectBoxUtils {

    /**
     * The stored comic, or null.
     */
    public static Comic getComic(long comicId) {
        return BWNApplication.applicationContext.getBoxStore().boxFor(Comic.class).get(comicId);
    }

    /**
     * The stored chapter, or null.
     */
    public static ComicChapter getComicChapter(long chapterId) {
        return BWNApplication.applicationContext.getBoxStore().boxFor(ComicChapter.class).get(chapterId);
    }

    /**
     * Inserts the entity, or replaces the stored one with the same id.
     */
    public static <T> void addData(T entity, Class<T> cls) {
        BWNApplication.applicationContext.getBoxStore().boxFor(cls).put(entity);
    }
}
