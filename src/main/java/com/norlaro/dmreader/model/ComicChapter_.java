/*
 * Describes the ComicChapter entity to ObjectBox: its names, entity id, class, cursor factory, id
 * getter and its two stored properties. Each of these is held in a static field and also returned
 * by the matching EntityInfo method, so both ways give the same shared objects. Queries use the
 * Property fields, such as ComicChapter_.is_preview, and ComicChapterCursor reads their ids when
 * it writes.
 */
package com.norlaro.dmreader.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "ComicChapter".
 */
public final class ComicChapter_ implements EntityInfo<ComicChapter> {
    public static final String __ENTITY_NAME = "ComicChapter";
    /**
     * Entity id 2; ids and uids must stay in step with MyObjectBox.
     */
    public static final int __ENTITY_ID = 2;
    public static final Class<ComicChapter> __ENTITY_CLASS = ComicChapter.class;
    public static final String __DB_NAME = "ComicChapter";
    public static final CursorFactory<ComicChapter> __CURSOR_FACTORY = new ComicChapterCursor.Factory();
    @Internal
    static final ComicChapterIdGetter __ID_GETTER = new ComicChapterIdGetter();
    /**
     * Declared before the Property fields, so by static order it is already set when they are
     * built with it.
     */
    public static final ComicChapter_ __INSTANCE = new ComicChapter_();

    public final static Property<ComicChapter>[] __ALL_PROPERTIES;
    /**
     * The arguments are ordinal 0, property id 1, the Java type, the name, true for the id
     * property, and the database name.
     */
    public final static Property<ComicChapter> chapter_id = new Property<>(__INSTANCE, 0, 1, long.class, "chapter_id", true, "chapter_id");
    /**
     * Ordinal 1 and property id 2; chapter_title and display_order have no Property because they
     * are transient.
     */
    public final static Property<ComicChapter> is_preview = new Property<>(__INSTANCE, 1, 2, int.class, "is_preview");
    public final static Property<ComicChapter> __ID_PROPERTY = chapter_id;

    static {
        // Order matches each Property's ordinal.
        __ALL_PROPERTIES = new Property[]{
                chapter_id,
                is_preview
        };
    }

    @Override
    public Property<ComicChapter>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ComicChapter> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<ComicChapter> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public CursorFactory<ComicChapter> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<ComicChapter> getIdGetter() {
        return __ID_GETTER;
    }

    @Internal
    static final class ComicChapterIdGetter implements IdGetter<ComicChapter> {
        @Override
        public long getId(ComicChapter object) {
            // Returns the assignable key exactly as set on the object.
            return object.chapter_id;
        }
    }
}
