/*
 * Writes Comic objects into the ObjectBox store through three collect calls on one native cursor.
 * The first call, flagged PUT_FLAG_FIRST, carries name, author, description and flag. The second
 * carries the two covers, current_chapter_name and chapter_text. The last, flagged
 * PUT_FLAG_COMPLETE, carries the numbers together with comic_id and ends the write, so the calls
 * must stay in this order. Property ids come from Comic_ and are cached in static fields, and
 * Factory lets the store make a cursor for each transaction.
 */
package com.norlaro.dmreader.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "Comic".
 */
public final class ComicCursor extends Cursor<Comic> {

    /**
     * Reads comic_id, the same field that put passes as the key.
     */
    private final static Comic_.ComicIdGetter ID_GETTER = Comic_.__ID_GETTER;
    private final static int __ID_name = Comic_.name.id;
    private final static int __ID_author = Comic_.author.id;
    private final static int __ID_description = Comic_.description.id;
    private final static int __ID_flag = Comic_.flag.id;
    private final static int __ID_vertical_cover = Comic_.vertical_cover.id;
    private final static int __ID_horizontal_cover = Comic_.horizontal_cover.id;
    private final static int __ID_total_chapters = Comic_.total_chapters.id;
    private final static int __ID_current_chapter_id = Comic_.current_chapter_id.id;
    private final static int __ID_current_display_order = Comic_.current_display_order.id;
    private final static int __ID_current_chapter_name = Comic_.current_chapter_name.id;
    private final static int __ID_chapter_text = Comic_.chapter_text.id;
    private final static int __ID_down_chapters = Comic_.down_chapters.id;
    private final static int __ID_is_read = Comic_.is_read.id;
    private final static int __ID_is_collect = Comic_.is_collect.id;

    /**
     * Built by Factory; tx and cursor are handles passed in by the store.
     */
    public ComicCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Comic_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Comic entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(Comic entity) {
        // A null string is passed with property id 0, so no value is written for it.
        String name = entity.getName();
        // Example: a Comic with name null gets __id2 0, so its name slot carries nothing and no
        // name is stored.
        int __id2 = name != null ? __ID_name : 0;
        String author = entity.getAuthor();
        int __id3 = author != null ? __ID_author : 0;
        String description = entity.getDescription();
        int __id4 = description != null ? __ID_description : 0;
        String flag = entity.getFlag();
        int __id5 = flag != null ? __ID_flag : 0;

        // The key is 0 here because the id is sent only with the last call; PUT_FLAG_FIRST opens
        // the write.
        Cursor.collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id2, name, __id3, author,
                __id4, description, __id5, flag);

        String vertical_cover = entity.getVertical_cover();
        int __id6 = vertical_cover != null ? __ID_vertical_cover : 0;
        String horizontal_cover = entity.getHorizontal_cover();
        int __id7 = horizontal_cover != null ? __ID_horizontal_cover : 0;
        String current_chapter_name = entity.getCurrent_chapter_name();
        int __id11 = current_chapter_name != null ? __ID_current_chapter_name : 0;
        String chapter_text = entity.getChapter_text();
        int __id12 = chapter_text != null ? __ID_chapter_text : 0;

        // Flag 0 marks a middle call that neither opens nor ends the write.
        Cursor.collect400000(cursor, 0, 0,
                __id6, vertical_cover, __id7, horizontal_cover,
                __id11, current_chapter_name, __id12, chapter_text);

        // The last call carries the numbers and the id; is_read and is_collect use long slots.
        long collect313311 = Cursor.collect313311(cursor, entity.comic_id, PUT_FLAG_COMPLETE,
                0, null, 0, null, 0, null,
                0, null,
                __ID_current_chapter_id, entity.current_chapter_id,
                __ID_is_read, entity.is_read,
                __ID_is_collect, entity.is_collect,
                __ID_total_chapters, entity.getTotal_chapters(), __ID_current_display_order, entity.getCurrent_display_order(),
                __ID_down_chapters, entity.down_chapters,
                0, 0,
                0, 0);
        // Write the returned id back so the entity holds its stored id after put.
        entity.comic_id = collect313311;

        // The caller gets the same id that comic_id now holds.
        return collect313311;
    }


    @Internal
    static final class Factory implements CursorFactory<Comic> {
        @Override
        public Cursor<Comic> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ComicCursor(tx, cursor, boxStore);
        }
    }
}
