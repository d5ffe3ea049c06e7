package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** One request: its JSON body and the user its token names (null when none). */
public class Call {

    public final JsonObject body;
    public final Db.User user;

    Call(Db db, JsonObject body) {
        this.body = body;
        this.user = db.tokens.get(str("token"));
    }

    /** The field as text, "" when absent. */
    public String str(String key) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The field as a number (the app sends some numbers as text), 0 when absent or empty. */
    public long num(String key) {
        String s = str(key);
        return s.isEmpty() ? 0 : Long.parseLong(s);
    }

    /** The signed-in user, or the "please log in" error. */
    public Db.User login() {
        if (user == null) {
            throw new ApiError("请先登录");
        }
        return user;
    }
}
