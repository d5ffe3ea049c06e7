package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The shelf and the reading log of the signed-in user.
 * /user/comic-read-log, /user/del-comic-read-log: paths of the code; the log itself is ReadApi's,
 * which records every chapter read.
 * Chosen here, no path in the code (ShelfFragment, ShelfOperationUtil):
 * /user/comic-shelf          {} model ShelfComicBeen: list (Comic rows, newest first, with the chapter
 *                            last read), recommend_list (comics not on the shelf); logged out: no list
 * /user/add-comic-shelf      {comic_ids "1,2"} puts the comics on the shelf
 * /user/del-comic-shelf      {comic_ids} takes them off
 * /user/backup-comic-shelf   {comic_ids} the shelf becomes exactly these comics (backup of the device)
 */
public class ShelfApi {

    static final int PAGE_SIZE = 10;

    private final Db db;
    private final ReadApi read;
    private final ComicApi comics;
    /** Comic ids on each user's shelf, by uid, newest first. */
    private final Map<Long, List<Long>> shelves = new HashMap<>();

    public ShelfApi(Db db, ReadApi read) {
        this.db = db;
        this.read = read;
        this.comics = new ComicApi(db);
    }

    public void register(StubServer s) {
        s.route("/user/comic-shelf", this::shelf);
        s.route("/user/add-comic-shelf", this::add);
        s.route("/user/del-comic-shelf", this::delete);
        s.route("/user/backup-comic-shelf", this::backup);
        s.route("/user/comic-read-log", this::readLog);
        s.route("/user/del-comic-read-log", this::deleteReadLog);
    }

    public Object shelf(Call c) {
        List<Long> shelf = c.user == null ? new ArrayList<>() : shelfOf(c.user);
        JsonArray list = new JsonArray();
        JsonArray others = new JsonArray();
        for (JsonElement e : db.seed.getAsJsonArray("comics")) {
            if (!shelf.contains(e.getAsJsonObject().get("comic_id").getAsLong())) {
                others.add(e.getAsJsonObject().get("comic_id"));
            }
        }
        for (long id : shelf) {
            JsonObject comic = db.comic(id);
            JsonObject row = new JsonObject();
            row.addProperty("comic_id", id);
            for (String key : new String[]{"name", "author", "description", "vertical_cover", "horizontal_cover"}) {
                row.add(key, comic.get(key));
            }
            row.addProperty("flag", comic.get("finished").getAsInt() == 1 ? "已完结" : "连载中");
            row.addProperty("total_chapters", comic.getAsJsonArray("chapters").size());
            JsonObject last = logOf(c.user).get(id);
            if (last != null) {
                row.add("current_chapter_id", last.get("chapter_id"));
                row.add("current_display_order", last.get("chapter_index"));
            }
            row.addProperty("is_collect", 1);
            list.add(row);
        }
        JsonObject reply = new JsonObject();
        if (c.user != null) {
            reply.add("list", list);
        }
        reply.add("recommend_list", comics.summaries(others));
        return reply;
    }

    public Object add(Call c) {
        List<Long> shelf = shelfOf(c.login());
        for (Long id : ids(c)) {
            shelf.remove(id);
            shelf.add(0, id);
        }
        return null;
    }

    public Object delete(Call c) {
        shelfOf(c.login()).removeAll(ids(c));
        return null;
    }

    public Object backup(Call c) {
        List<Long> shelf = shelfOf(c.login());
        List<Long> ids = ids(c);
        shelf.clear();
        shelf.addAll(ids);
        return null;
    }

    /** A page of the reading log (model ReadHistory), the comic read last first. */
    public Object readLog(Call c) {
        List<JsonObject> rows = new ArrayList<>(logOf(c.login()).values());
        Collections.reverse(rows);
        return page(rows, c.num("page_num"));
    }

    /** log_id is one entry's id or "all". */
    public Object deleteReadLog(Call c) {
        LinkedHashMap<Long, JsonObject> log = logOf(c.login());
        String logId = c.str("log_id");
        if (logId.equals("all")) {
            log.clear();
        } else {
            log.values().removeIf(e -> e.get("log_id").getAsString().equals(logId));
        }
        return null;
    }

    /** One page of rows as {list, current_page, total_page, total_count}; page 0 counts as 1. */
    static JsonObject page(List<JsonObject> rows, long pageNum) {
        int page = (int) Math.max(1, pageNum);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) {
            list.add(rows.get(i));
        }
        JsonObject reply = new JsonObject();
        reply.add("list", list);
        reply.addProperty("current_page", page);
        reply.addProperty("total_page", Math.max(1, (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        reply.addProperty("total_count", rows.size());
        return reply;
    }

    /** How many users keep the comic on their shelf. */
    public int favors(long comicId) {
        return (int) shelves.values().stream().filter(l -> l.contains(comicId)).count();
    }

    private List<Long> shelfOf(Db.User u) {
        return shelves.computeIfAbsent(u.uid, k -> new ArrayList<>());
    }

    private LinkedHashMap<Long, JsonObject> logOf(Db.User u) {
        return u == null ? new LinkedHashMap<>() : read.readLog.computeIfAbsent(u.uid, k -> new LinkedHashMap<>());
    }

    /** The comic ids of comic_ids ("1,2"); every one must be a comic. */
    private List<Long> ids(Call c) {
        List<Long> ids = new ArrayList<>();
        for (String id : c.str("comic_ids").split(",")) {
            if (id.isEmpty()) {
                continue;
            }
            if (db.comic(Long.parseLong(id)) == null) {
                throw new ApiError("漫画不存在");
            }
            ids.add(Long.parseLong(id));
        }
        return ids;
    }
}
