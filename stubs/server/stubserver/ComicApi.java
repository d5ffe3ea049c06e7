package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Comics. */
public class ComicApi {

    private final Db db;

    public ComicApi(Db db) {
        this.db = db;
    }

    /** The store page (model BookComicStoare): banner and labelled sections (BaseLabelBean). */
    public Object store(Call c) {
        JsonObject store = db.seed.getAsJsonObject("store");
        JsonObject reply = new JsonObject();
        reply.add("banner", summaries(store.getAsJsonArray("banner")));
        JsonArray labels = new JsonArray();
        for (JsonElement e : store.getAsJsonArray("label")) {
            JsonObject label = e.getAsJsonObject().deepCopy();
            label.add("list", summaries(label.remove("comic_ids").getAsJsonArray()));
            labels.add(label);
        }
        reply.add("label", labels);
        return reply;
    }

    /** Comics by id as list rows (BaseBookComic): no chapters; a tap opens the comic (skip_type 2). */
    JsonArray summaries(JsonArray ids) {
        JsonArray list = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject comic = db.comic(id.getAsLong());
            JsonObject row = comic.deepCopy();
            row.remove("chapters");
            row.addProperty("total_chapters", comic.getAsJsonArray("chapters").size());
            row.addProperty("image", comic.get("horizontal_cover").getAsString());
            row.addProperty("skip_type", 2);
            row.addProperty("skip_content", id.getAsString());
            list.add(row);
        }
        return list;
    }
}
