/*
 * Describes the on-device database schema for three entities and returns a store builder bound to
 * it. builder() first asks getModel() for the encoded model, which runs one build method per
 * entity against a shared ModelBuilder, and then registers each entity's generated info class.
 * Each build method declares the entity and its properties with fixed ids, then closes it with
 * entityDone before the next entity starts.
 */
package com.norlaro.dmreader.model;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.ModelBuilder.EntityBuilder;
import io.objectbox.model.PropertyFlags;
import io.objectbox.model.PropertyType;

/**
 * Starting point for the ObjectBox store: the builder knows every entity and the store model.
 * Entity and property ids/uids must match the entities' "_" classes; SearchHis keeps id 11.
 */
public class MyObjectBox {

    /**
     * The three entity() calls correspond one to one with the three entities declared in
     * getModel(), so adding an entity means touching both places.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(Comic_.__INSTANCE);
        builder.entity(ComicChapter_.__INSTANCE);
        builder.entity(SearchHis_.__INSTANCE);
        return builder;
    }

    /**
     * Returns the model as the bytes produced by ModelBuilder.build(); the last-id markers record
     * the highest entity, index and relation ids in use, which ObjectBox uses to keep new ids from
     * colliding with old ones.
     */
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // Id 11 with this uid is the SearchHis entity below, the highest entity id; ids 3 to 10
        // are not declared in this model.
        modelBuilder.lastEntityId(11, 3213672806955107832L);
        // Zero id and uid here and on the next line mean the model defines no property index and
        // no relation.
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);

        buildEntityComic(modelBuilder);
        buildEntityComicChapter(modelBuilder);
        buildEntitySearchHis(modelBuilder);

        return modelBuilder.build();
    }

    private static void buildEntityComic(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("Comic");
        // lastPropertyId repeats the id and uid of is_collect, property 15, the highest property
        // id of Comic; a new property would take id 16 and this marker would move with it.
        entityBuilder.id(1, 7653507098585928485L).lastPropertyId(15, 130674546162070198L);
        // USE_NO_ARG_CONSTRUCTOR makes ObjectBox create each Comic through its no-argument
        // constructor and then fill the fields, so that constructor has to exist.
        entityBuilder.flags(io.objectbox.model.EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        // comic_id is the key; ID_SELF_ASSIGNABLE lets an object put with a nonzero id keep that
        // id instead of having one assigned.
        entityBuilder.property("comic_id", PropertyType.Long).id(1, 7559671235719589202L)
                .flags(PropertyFlags.ID | PropertyFlags.ID_SELF_ASSIGNABLE);
        entityBuilder.property("name", PropertyType.String).id(2, 3471902816696921513L);
        entityBuilder.property("author", PropertyType.String).id(3, 7083885102923041804L);
        entityBuilder.property("description", PropertyType.String).id(4, 3501630693605827405L);
        entityBuilder.property("flag", PropertyType.String).id(5, 258092847045414605L);
        entityBuilder.property("vertical_cover", PropertyType.String).id(6, 6565640547167649506L);
        entityBuilder.property("horizontal_cover", PropertyType.String).id(7, 2906351219169253942L);
        // NOT_NULL marks columns that never store null; every numeric column except the key
        // carries it, while the string columns have no flag and may be null.
        entityBuilder.property("total_chapters", PropertyType.Int).id(8, 5581407794407684823L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("current_chapter_id", PropertyType.Long).id(9, 8073436077787560320L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("current_display_order", PropertyType.Int).id(10, 3854352684560854801L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("current_chapter_name", PropertyType.String).id(11, 7007145164057095462L);
        entityBuilder.property("chapter_text", PropertyType.String).id(12, 6398369571487776706L);
        entityBuilder.property("down_chapters", PropertyType.Int).id(13, 876448854689784673L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("is_read", PropertyType.Int).id(14, 1250839691789098209L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("is_collect", PropertyType.Int).id(15, 130674546162070198L)
                .flags(PropertyFlags.NOT_NULL);

        entityBuilder.entityDone();
    }

    private static void buildEntityComicChapter(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("ComicChapter");
        // ComicChapter has only two properties, so its last-property marker is is_preview, id 2.
        entityBuilder.id(2, 2865670983550582840L).lastPropertyId(2, 3794891758723939577L);
        entityBuilder.flags(io.objectbox.model.EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        // chapter_id is a self-assignable key, set up like comic_id.
        entityBuilder.property("chapter_id", PropertyType.Long).id(1, 7708922436063776538L)
                .flags(PropertyFlags.ID | PropertyFlags.ID_SELF_ASSIGNABLE);
        entityBuilder.property("is_preview", PropertyType.Int).id(2, 3794891758723939577L)
                .flags(PropertyFlags.NOT_NULL);

        entityBuilder.entityDone();
    }

    private static void buildEntitySearchHis(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("SearchHis");
        // This id and uid are the same pair passed to lastEntityId in getModel(), so changing one
        // means changing both.
        entityBuilder.id(11, 3213672806955107832L).lastPropertyId(2, 4363862597268821456L);
        entityBuilder.flags(io.objectbox.model.EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        // time_id is the key and, being self-assignable, may be supplied by the caller when
        // saving.
        entityBuilder.property("time_id", PropertyType.Long).id(1, 7646942363919820996L)
                .flags(PropertyFlags.ID | PropertyFlags.ID_SELF_ASSIGNABLE);
        // SearchText is the only data column and has no NOT_NULL flag, so it may be null.
        entityBuilder.property("SearchText", PropertyType.String).id(2, 4363862597268821456L);

        entityBuilder.entityDone();
    }
}
