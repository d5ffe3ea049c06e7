package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/** Users: tourist and phone-code login, device sync, the "mine" page. */
public class UserApi {

    private static final long PACKAGE_DAYS = 7;

    private final Db db;
    private final Random random = new Random();
    // When each account was made (ms), for the new-user package
    private final Map<Long, Long> created = new HashMap<>();

    public UserApi(Db db) {
        this.db = db;
    }

    /** Tourist login: one account per device id. */
    public Object deviceLogin(Call c) {
        String udid = c.str("udid");
        if (udid.isEmpty()) {
            throw new ApiError("缺少设备号");
        }
        Db.User u = db.byUdid(udid);
        if (u == null) {
            u = db.newUser();
            u.udid = udid;
            u.nickname = "游客" + u.uid;
            created.put(u.uid, System.currentTimeMillis());
        }
        return loginReply(u);
    }

    /** A login code for a phone; SMS is not rebuilt, so it is printed here. */
    public Object sendCode(Call c) {
        String mobile = c.str("mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw new ApiError("手机号格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        db.smsCodes.put(mobile, code);
        System.out.println("[stub sms] code for " + mobile + ": " + code);
        return null;
    }

    /** Phone login with the code from /message/send; a new phone makes a new account. */
    public Object mobileLogin(Call c) {
        String mobile = c.str("mobile");
        if (!c.str("code").equals(db.smsCodes.get(mobile))) {
            throw new ApiError("验证码错误");
        }
        db.smsCodes.remove(mobile);
        Db.User u = db.byMobile(mobile);
        if (u == null) {
            u = db.newUser();
            u.udid = c.str("udid");
            u.mobile = mobile;
            created.put(u.uid, System.currentTimeMillis());
        }
        return loginReply(u);
    }

    /** Stores the push device id of the signed-in user. */
    public Object syncDevice(Call c) {
        if (c.user != null) {
            c.user.push_id = c.str("device_id");
        }
        return null;
    }

    /** The "mine" page (model UserInfoItem); without a user, the logged-out page. */
    public Object index(Call c) {
        JsonObject mine = db.seed.getAsJsonObject("mine").deepCopy();
        Db.User u = c.user;
        String unit = db.setting("currencyUnit");
        String coinUnit = db.setting("goldUnit");
        mine.addProperty("unit", unit);
        mine.addProperty("coinUnit", coinUnit);
        JsonArray assets = new JsonArray();
        assets.add(asset(unit, u == null ? 0 : u.remain, 16));
        assets.add(asset(coinUnit, u == null ? 0 : u.gold, 45));
        mine.add("asset_items", assets);
        if (u == null) {
            mine.addProperty("user_token", "");
            mine.addProperty("uid", "");
            return mine;
        }
        mine.addProperty("user_token", u.token);
        mine.addProperty("uid", String.valueOf(u.uid));
        mine.addProperty("nickname", u.nickname);
        mine.addProperty("avatar", u.avatar);
        mine.addProperty("is_vip", u.is_vip);
        mine.addProperty("vip_icon", db.img("vip_icon_48x48"));
        mine.addProperty("auto_sub", u.auto_sub);
        // 100 exp a level
        long level = u.exp / 100 + 1;
        mine.addProperty("level_icon", db.img("level" + level + "_60x30"));
        mine.addProperty("current_exp", u.exp);
        mine.addProperty("promotion_exp", level * 100);
        return mine;
    }

    private static JsonObject asset(String title, long value, int skipType) {
        JsonObject a = new JsonObject();
        a.addProperty("title", title);
        a.addProperty("value", String.valueOf(value));
        a.addProperty("skip_type", skipType);
        return a;
    }

    /**
     * The login reply (model LoginUserModel), with the offers shown after login: the red packet
     * when the config pops it, and the new-user package during an account's first 7 days.
     */
    private JsonObject loginReply(Db.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("user_token", u.token);
        o.addProperty("uid", String.valueOf(u.uid));
        o.addProperty("mobile", u.mobile);
        o.addProperty("nickname", u.nickname);
        o.addProperty("avatar", u.avatar);
        o.addProperty("is_vip", u.is_vip);
        o.addProperty("auto_sub", u.auto_sub);
        o.addProperty("set_nickname", u.nickname.isEmpty() ? 1 : 0);
        o.add("red_packet", db.seed.getAsJsonObject("config").get("red_packet"));
        long left = created.getOrDefault(u.uid, 0L) + PACKAGE_DAYS * 86400000 - System.currentTimeMillis();
        if (left > 0) {
            JsonObject offer = db.seed.getAsJsonObject("account").getAsJsonObject("new_user_package").deepCopy();
            offer.addProperty("valid_time", left / 1000);
            o.add("preferential_package", offer);
        }
        return o;
    }
}
