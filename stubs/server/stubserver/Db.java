package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** The server's state in memory, started from seed.json (on the class path beside this class). */
public class Db {

    static final Gson GSON = new Gson();

    public static class User {
        public long uid;
        public String token = UUID.randomUUID().toString().replace("-", "");
        public String udid = "";
        public String mobile = "";
        public String nickname = "";
        public String avatar = "";
        public String push_id = "";
        public int is_vip;
        public int auto_sub;
        public long remain;   // currency (书币)
        public long gold;     // gold (金币)
        public long exp;
    }

    /** Server address, e.g. http://127.0.0.1:18321; seed URLs starting with / are made absolute with it. */
    public final String base;
    public final JsonObject seed;
    public final Map<String, String> pages = new HashMap<>();
    public final Map<Long, User> users = new HashMap<>();
    public final Map<String, User> tokens = new HashMap<>();
    public final Map<String, String> smsCodes = new HashMap<>();
    private long nextUid = 10001;

    private Db(String base, JsonObject seed) {
        this.base = base;
        this.seed = seed;
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("pages").entrySet()) {
            pages.put(e.getKey(), e.getValue().getAsString());
        }
    }

    static Db load(String base) {
        try (InputStream in = Db.class.getResourceAsStream("seed.json")) {
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            return new Db(base, absolute(seed, base).getAsJsonObject());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static JsonElement absolute(JsonElement e, String base) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                o.add(f.getKey(), absolute(f.getValue(), base));
            }
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            e.getAsJsonArray().forEach(x -> a.add(absolute(x, base)));
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()
                && (e.getAsString().startsWith("/img/") || e.getAsString().startsWith("/h5/"))) {
            return new JsonPrimitive(base + e.getAsString());
        }
        return e;
    }

    public User newUser() {
        User u = new User();
        u.uid = nextUid++;
        users.put(u.uid, u);
        tokens.put(u.token, u);
        return u;
    }

    public User byUdid(String udid) {
        return users.values().stream().filter(u -> u.udid.equals(udid) && u.mobile.isEmpty()).findFirst().orElse(null);
    }

    public User byMobile(String mobile) {
        return users.values().stream().filter(u -> u.mobile.equals(mobile)).findFirst().orElse(null);
    }

    /** The URL of a placeholder image served by this server. */
    public String img(String name) {
        return base + "/img/" + name + ".png";
    }

    public String setting(String key) {
        return seed.getAsJsonObject("config").getAsJsonObject("setting").get(key).getAsString();
    }

    public JsonObject comic(long id) {
        for (JsonElement c : seed.getAsJsonArray("comics")) {
            if (c.getAsJsonObject().get("comic_id").getAsLong() == id) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    public JsonObject ad(String advertId) {
        for (JsonElement a : seed.getAsJsonArray("ads")) {
            if (a.getAsJsonObject().get("advert_id").getAsString().equals(advertId)) {
                return a.getAsJsonObject();
            }
        }
        return null;
    }
}
