/*
 * Writes ComicChapter objects into the ObjectBox store. put sends chapter_id and is_preview to the
 * native cursor in a single collect call, and the transient chapter_title and display_order are
 * never written. Factory lets the store build this cursor for a transaction. Property ids are read
 * once from ComicChapter_, so they must match that class.
 */
package com.norlaro.dmreader.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "ComicChapter".
 */
public final class ComicChapterCursor extends Cursor<ComicChapter> {

    private final static ComicChapter_.ComicChapterIdGetter ID_GETTER = ComicChapter_.__ID_GETTER;
    /**
     * Cached once so that put does not read the Property on every call.
     */
    private final static int __ID_is_preview = ComicChapter_.is_preview.id;

    public ComicChapterCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ComicChapter_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(ComicChapter entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(ComicChapter entity) {
        // One call carries all properties; is_preview goes in the first int slot.
        long collect313311 = Cursor.collect313311(cursor, entity.chapter_id, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                0, null, 0, null, 0, null,
                0, null,
                0, 0,
                0, 0,
                0, 0,
                __ID_is_preview, entity.is_preview, 0, 0, 0, 0,
                0, 0,
                0, 0);
        // Writing back the returned id keeps the object in step with the key the store used.
        entity.chapter_id = collect313311;

        return collect313311;
    }


    @Internal
    static final class Factory implements CursorFactory<ComicChapter> {
        @Override
        public Cursor<ComicChapter> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ComicChapterCursor(tx, cursor, boxStore);
        }
    }
}
