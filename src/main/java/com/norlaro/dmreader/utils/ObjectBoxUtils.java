package com.norlaro.dmreader.utils;

import com.norlaro.dmreader.base.BWNApplication;
import com.norlaro.dmreader.model.Comic;
import com.norlaro.dmreader.model.ComicChapter;
import com.norlaro.dmreader.model.Comic_;

import java.util.List;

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
     * The stored comics that have downloaded chapters.
     */
    public static List<Comic> getDownComics() {
        return BWNApplication.applicationContext.getBoxStore().boxFor(Comic.class).query(Comic_.down_chapters.greater(0)).build().find();
    }

    /**
     * Inserts the entity, or replaces the stored one with the same id.
     */
    public static <T> void addData(T entity, Class<T> cls) {
        BWNApplication.applicationContext.getBoxStore().boxFor(cls).put(entity);
    }
}
