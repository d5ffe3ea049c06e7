package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Money records of each user, newest first, by kind: gold (金币 changes), money (invite cash),
 * recharge (orders), reward (tips sent), ticket (monthly tickets voted). Rows are the app's
 * PayGoldDetail: title, detail (the amount), desc, date. WelfareApi and PayApi share one.
 */
public class Ledger {

    static final String GOLD = "gold", MONEY = "money", RECHARGE = "recharge", REWARD = "reward", TICKET = "ticket";
    private static final int PAGE_SIZE = 10;

    private final Map<String, List<JsonObject>> rows = new HashMap<>();

    public void add(Db.User u, String kind, String title, String detail, String desc) {
        list(u, kind).add(0, row(title, detail, desc));
    }

    /** A record dated now. */
    JsonObject row(String title, String detail, String desc) {
        JsonObject row = new JsonObject();
        row.addProperty("title", title);
        row.addProperty("detail", detail);
        row.addProperty("desc", desc);
        row.addProperty("date", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        return row;
    }

    List<JsonObject> list(Db.User u, String kind) {
        return rows.computeIfAbsent(u.uid + kind, k -> new ArrayList<>());
    }

    /** One page (from 1) of list: list, current_page, total_page, total_count. */
    static JsonObject page(List<JsonObject> list, long pageNum) {
        int page = (int) Math.max(1, pageNum);
        int total = Math.max(1, (list.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(list.size(), page * PAGE_SIZE); i++) {
            items.add(list.get(i));
        }
        JsonObject reply = new JsonObject();
        reply.add("list", items);
        reply.addProperty("current_page", page);
        reply.addProperty("total_page", total);
        reply.addProperty("total_count", list.size());
        return reply;
    }

    JsonObject page(Db.User u, String kind, long pageNum) {
        return page(list(u, kind), pageNum);
    }
}
