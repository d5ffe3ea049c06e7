package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Ad slots (model BaseAd) and their callbacks; a reward video credits its gold to the user. */
public class AdApi {

    private final Db db;

    public AdApi(Db db) {
        this.db = db;
    }

    /** The ad for a slot: type 1 slot ad, 2 reward video; none gives no data. */
    public Object index(Call c) {
        for (JsonElement a : db.seed.getAsJsonArray("ads")) {
            JsonObject ad = a.getAsJsonObject();
            if (ad.get("type").getAsLong() == c.num("type") && ad.get("position").getAsLong() == c.num("position")) {
                return ad;
            }
        }
        return null;
    }

    public Object callback(Call c) {
        JsonObject ad = db.ad(c.str("advert_id"));
        if (ad == null) {
            throw new ApiError("广告不存在");
        }
        if (ad.get("type").getAsInt() != 2) {
            return null;
        }
        Db.User u = c.login();
        long gold = ad.get("reward_gold").getAsLong();
        u.gold += gold;
        JsonObject reply = new JsonObject();
        reply.addProperty("title", "获得" + gold + db.setting("goldUnit"));
        reply.addProperty("gold", gold);
        return reply;
    }
}
