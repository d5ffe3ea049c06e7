package stubserver;

import com.google.gson.JsonObject;

/** Start-up config (model AppUpdate) with the feature switches under "setting" (pref key -> value). */
public class ServiceApi {

    private final Db db;

    public ServiceApi(Db db) {
        this.db = db;
    }

    public Object config(Call c) {
        JsonObject config = db.seed.getAsJsonObject("config").deepCopy();
        JsonObject update = config.getAsJsonObject("update");
        // An older app than the latest version is told to update (status 1 ask, 2 force).
        if (compare(c.str("version"), update.get("version").getAsString()) >= 0) {
            update.addProperty("status", 0);
        }
        return config;
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }
}
