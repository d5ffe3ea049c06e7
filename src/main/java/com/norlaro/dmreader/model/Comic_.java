/*
 * Describes the Comic entity to ObjectBox: its names, entity id 1, class, cursor factory, id
 * getter and fifteen Property fields, one for each stored field of Comic. Each Property has an
 * ordinal, a property id, a Java type and a name. The EntityInfo methods return these same static
 * objects, queries refer to fields such as Comic_.is_collect, and ComicCursor reads each
 * Property's id when it writes.
 */
package com.norlaro.dmreader.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "Comic".
 */
public final class Comic_ implements EntityInfo<Comic> {
    public static final String __ENTITY_NAME = "Comic";
    /**
     * Entity id 1; ids and uids must stay in step with MyObjectBox.
     */
    public static final int __ENTITY_ID = 1;
    public static final Class<Comic> __ENTITY_CLASS = Comic.class;
    /**
     * Same as the entity name, so the store keeps the table under Comic.
     */
    public static final String __DB_NAME = "Comic";
    public static final CursorFactory<Comic> __CURSOR_FACTORY = new ComicCursor.Factory();
    @Internal
    static final ComicIdGetter __ID_GETTER = new ComicIdGetter();
    /**
     * Declared before the Property fields, so by static order it is already set when they are
     * built with it.
     */
    public static final Comic_ __INSTANCE = new Comic_();

    public final static Property<Comic>[] __ALL_PROPERTIES;
    /**
     * Ordinal 0 and property id 1; the true marks it as the id property, the same one that
     * __ID_PROPERTY holds.
     */
    public final static Property<Comic> comic_id = new Property<>(__INSTANCE, 0, 1, long.class, "comic_id", true, "comic_id");
    public final static Property<Comic> name = new Property<>(__INSTANCE, 1, 2, String.class, "name");
    public final static Property<Comic> author = new Property<>(__INSTANCE, 2, 3, String.class, "author");
    public final static Property<Comic> description = new Property<>(__INSTANCE, 3, 4, String.class, "description");
    public final static Property<Comic> flag = new Property<>(__INSTANCE, 4, 5, String.class, "flag");
    public final static Property<Comic> vertical_cover = new Property<>(__INSTANCE, 5, 6, String.class, "vertical_cover");
    public final static Property<Comic> horizontal_cover = new Property<>(__INSTANCE, 6, 7, String.class, "horizontal_cover");
    /**
     * Ordinals run from 0 to 14 and each property id is the ordinal plus one, so total_chapters is
     * ordinal 7 with id 8.
     */
    public final static Property<Comic> total_chapters = new Property<>(__INSTANCE, 7, 8, int.class, "total_chapters");
    /**
     * Typed long.class, matching the long field that ComicCursor writes into a long slot.
     */
    public final static Property<Comic> current_chapter_id = new Property<>(__INSTANCE, 8, 9, long.class, "current_chapter_id");
    public final static Property<Comic> current_display_order = new Property<>(__INSTANCE, 9, 10, int.class, "current_display_order");
    public final static Property<Comic> current_chapter_name = new Property<>(__INSTANCE, 10, 11, String.class, "current_chapter_name");
    public final static Property<Comic> chapter_text = new Property<>(__INSTANCE, 11, 12, String.class, "chapter_text");
    public final static Property<Comic> down_chapters = new Property<>(__INSTANCE, 12, 13, int.class, "down_chapters");
    public final static Property<Comic> is_read = new Property<>(__INSTANCE, 13, 14, int.class, "is_read");
    /**
     * Ordinal 14 is the last one, and __ALL_PROPERTIES lists all fifteen in the same order.
     */
    public final static Property<Comic> is_collect = new Property<>(__INSTANCE, 14, 15, int.class, "is_collect");
    public final static Property<Comic> __ID_PROPERTY = comic_id;

    static {
        // Order matches each Property's ordinal.
        __ALL_PROPERTIES = new Property[]{
                comic_id,
                name,
                author,
                description,
                flag,
                vertical_cover,
                horizontal_cover,
                total_chapters,
                current_chapter_id,
                current_display_order,
                current_chapter_name,
                chapter_text,
                down_chapters,
                is_read,
                is_collect
        };
    }

    @Override
    public Property<Comic>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Comic> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<Comic> getEntityClass() {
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
    public CursorFactory<Comic> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<Comic> getIdGetter() {
        return __ID_GETTER;
    }

    @Internal
    static final class ComicIdGetter implements IdGetter<Comic> {
        @Override
        public long getId(Comic object) {
            // Returns the assignable key exactly as set on the object.
            return object.comic_id;
        }
    }
}
