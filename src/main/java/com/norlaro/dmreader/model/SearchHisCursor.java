/*
 * ObjectBox cursor that writes SearchHis entities: put hands the id and text to the store in one
 * collect313311 call and copies the resulting id back onto the entity, and the nested Factory lets
 * the store build this cursor for a transaction.
 */
package com.norlaro.dmreader.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "SearchHis".
 */
public final class SearchHisCursor extends Cursor<SearchHis> {

    private final static SearchHis_.SearchHisIdGetter ID_GETTER = SearchHis_.__ID_GETTER;
    private final static int __ID_SearchText = SearchHis_.SearchText.id;

    public SearchHisCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SearchHis_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(SearchHis entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(SearchHis entity) {
        String SearchText = entity.SearchText;
        // A null SearchText is passed with property id 0, so no text property is written for that
        // entity.
        int __id2 = SearchText != null ? __ID_SearchText : 0;

        long collect313311 = Cursor.collect313311(cursor, entity.time_id, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id2, SearchText, 0, null, 0, null,
                0, null,
                0, 0,
                0, 0,
                0, 0,
                0, 0, 0, 0, 0, 0,
                0, 0, 0, 0);
        // Writing the returned id back means the entity carries the id the store saved it under.
        entity.time_id = collect313311;

        return collect313311;
    }


    @Internal
    static final class Factory implements CursorFactory<SearchHis> {
        @Override
        public Cursor<SearchHis> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SearchHisCursor(tx, cursor, boxStore);
        }
    }
}
