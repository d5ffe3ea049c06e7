package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Start and main screen (the start-up config itself is ServiceApi's /service/config):
 * /preferential/popup            first-recharge offer (model PayBeen.ItemsBean)
 * /preferential/channel-discount {preferential_info}: pop_type 2 recharge gift bag, 1 the offer of the app's channel
 * /stat/popup-click              counts the taps on those pop-ups by pop_type
 * /adole-model/list              teenager-mode comics (BaseBookComic rows)
 * /start/recommend               chosen here, no path in the code: first-start picks (model Recommend)
 * Timed offers run from the first time a user (or, logged out, a device) asked for them.
 */
public class StartApi {

    private final Db db;
    private final ComicApi comics;
    /** When an offer was first asked for, in seconds: key offer + ":" + user or device. */
    private final Map<String, Long> offerStart = new HashMap<>();
    /** Taps on the pop-ups, by pop_type. */
    public final Map<Long, Integer> popupClicks = new HashMap<>();

    public StartApi(Db db) {
        this.db = db;
        this.comics = new ComicApi(db);
    }

    public void register(StubServer s) {
        s.route("/preferential/popup", this::popup);
        s.route("/preferential/channel-discount", this::channelDiscount);
        s.route("/stat/popup-click", this::popupClick);
        s.route("/adole-model/list", this::adoleList);
        s.route("/start/recommend", this::recommend);
    }

    /** The first-recharge offer with its seconds left in limit_time; none once they are used up. */
    public Object popup(Call c) {
        return timed(preferential().getAsJsonObject("popup"), "popup:" + who(c), "limit_time");
    }

    public Object channelDiscount(Call c) {
        JsonObject item;
        if (c.num("pop_type") == 1) {
            JsonObject channels = preferential().getAsJsonObject("channel");
            item = channels.has(c.str("channel")) ? channels.getAsJsonObject(c.str("channel")) : null;
        } else {
            item = timed(preferential().getAsJsonObject("gift_bag"), "gift_bag:" + who(c), "valid_time");
        }
        JsonObject reply = new JsonObject();
        if (item != null) {
            reply.add("preferential_info", item);
        }
        return reply;
    }

    public Object popupClick(Call c) {
        popupClicks.merge(c.num("pop_type"), 1, Integer::sum);
        return null;
    }

    public Object adoleList(Call c) {
        return comics.summaries(db.seed.getAsJsonArray("adole_model"));
    }

    public Object recommend(Call c) {
        JsonArray list = new JsonArray();
        for (JsonElement id : db.seed.getAsJsonArray("first_recommend")) {
            JsonObject comic = db.comic(id.getAsLong());
            JsonObject item = new JsonObject();
            item.addProperty("comic_id", id.getAsLong());
            item.add("name", comic.get("name"));
            item.add("author", comic.get("author"));
            item.add("cover", comic.get("vertical_cover"));
            item.add("description", comic.get("description"));
            item.addProperty("total_chapter", comic.getAsJsonArray("chapters").size());
            list.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.add("comic", list);
        return reply;
    }

    private JsonObject preferential() {
        return db.seed.getAsJsonObject("preferential");
    }

    private static String who(Call c) {
        return c.user != null ? "user" + c.user.uid : "device" + c.str("udid");
    }

    /** The offer with field set to its seconds left (the seed gives its length); null when over. */
    private JsonObject timed(JsonObject offer, String key, String field) {
        long now = System.currentTimeMillis() / 1000;
        long left = offer.get(field).getAsLong() - (now - offerStart.computeIfAbsent(key, k -> now));
        if (left <= 0) {
            return null;
        }
        JsonObject item = offer.deepCopy();
        item.addProperty(field, left);
        return item;
    }
}
