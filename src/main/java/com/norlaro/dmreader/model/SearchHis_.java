/*
 * Describes the SearchHis entity to ObjectBox: its names, entity id, property list, id property,
 * cursor factory and id getter, all held in static constants and returned by the EntityInfo
 * methods. SearchHisCursor reads __ID_GETTER and the SearchText property id from here.
 */
package com.norlaro.dmreader.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "SearchHis".
 */
public final class SearchHis_ implements EntityInfo<SearchHis> {
    public static final String __ENTITY_NAME = "SearchHis";
    public static final int __ENTITY_ID = 11;
    public static final Class<SearchHis> __ENTITY_CLASS = SearchHis.class;
    public static final String __DB_NAME = "SearchHis";
    public static final CursorFactory<SearchHis> __CURSOR_FACTORY = new SearchHisCursor.Factory();
    @Internal
    static final SearchHisIdGetter __ID_GETTER = new SearchHisIdGetter();
    /**
     * __INSTANCE must be created before the Property fields below, since each of them is built
     * with it as its owner.
     */
    public static final SearchHis_ __INSTANCE = new SearchHis_();

    public final static Property<SearchHis>[] __ALL_PROPERTIES;
    public final static Property<SearchHis> time_id = new Property<>(__INSTANCE, 0, 1, long.class, "time_id", true, "time_id");
    /**
     * Search text.
     */
    public final static Property<SearchHis> SearchText = new Property<>(__INSTANCE, 1, 2, String.class, "SearchText");
    /**
     * Declared after time_id, so it copies an already initialised property rather than null.
     */
    public final static Property<SearchHis> __ID_PROPERTY = time_id;

    static {
        // Filled in this static block, which runs after both Property fields above are set; an
        // earlier initializer would put nulls in the array.
        __ALL_PROPERTIES = new Property[]{
                time_id,
                SearchText
        };
    }

    @Override
    public Property<SearchHis>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<SearchHis> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<SearchHis> getEntityClass() {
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
    public CursorFactory<SearchHis> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<SearchHis> getIdGetter() {
        return __ID_GETTER;
    }

    @Internal
    static final class SearchHisIdGetter implements IdGetter<SearchHis> {
        @Override
        public long getId(SearchHis object) {
            return object.time_id;
        }
    }
}
