package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The account (login, profile, account safety, level, messages, feedback); paths after the net
 * layer's logins (UserApi). Chosen here, no path in the code:
 * /user/set-avatar       {avatar: data URI}  the cropped avatar (MyOpenCameraAlbum)
 * /user/check-safe-code  {safe_code}         the security-code check (CheckSecurityCodeDialogFragment)
 * /user/cancel-account                       account cancellation (UserOutActivity)
 * /user/about                                about-us rows (UserInfoItem.list)
 * /feedback/help                             questions and answers (TitleContent list)
 * /feedback/post         {content, images (base64, comma separated), mobile}
 * /feedback/list         {page_num}          {list: content, reply, time; current_page, total_page}
 * One-click, QQ and WeChat logins need the operator's or Tencent's servers, which are not rebuilt:
 * those paths answer with an error. Level tasks (seed: key mobile / avatar / safe_code) give their
 * exp once, when the account is first seen to meet them.
 */
public class AccountApi {

    private static final int PAGE_SIZE = 10;

    /** Per-user state the account screens keep beside Db.User. */
    static class Account {
        String gender = "";
        String safeCode = "";
        String alipayName = "";
        String alipayAccount = "";
        boolean systemRead;
        final List<JsonObject> inbox = new ArrayList<>();
        final List<JsonObject> feedback = new ArrayList<>();
        final Set<String> awarded = new HashSet<>();
    }

    private final Db db;
    private final Map<Long, Account> accounts = new HashMap<>();

    public AccountApi(Db db) {
        this.db = db;
    }

    public void register(StubServer s) {
        s.route("/user/auth-mobile-login", this::notRebuilt);
        s.route("/user/qq-login", this::notRebuilt);
        s.route("/user/bind-qq", this::notRebuilt);
        s.route("/user/app-login-wechat", this::notRebuilt);
        s.route("/user/app-bind-wechat", this::notRebuilt);
        s.route("/message/check", this::checkCode);
        s.route("/user/bind-mobile", this::bindMobile);
        s.route("/user/nickname-index", this::nicknameIndex);
        s.route("/user/set-nickname", this::setNickname);
        s.route("/user/set-gender", this::setGender);
        s.route("/user/set-avatar", this::setAvatar);
        s.route("/user/data", this::data);
        s.route("/user/account-safe", this::accountSafe);
        s.route("/user/auto-sub", this::autoSub);
        s.route("/user/set-safe-code", this::setSafeCode);
        s.route("/user/check-safe-code", this::checkSafeCode);
        s.route("/user-info/complement-index", this::complementIndex);
        s.route("/user-info/complement-info", this::complementInfo);
        s.route("/user/set-alipay-info", this::setAlipayInfo);
        s.route("/user/message", this::message);
        s.route("/user/clear-message", this::clearMessage);
        s.route("/level/index", this::levelIndex);
        s.route("/level/desc", this::levelDesc);
        s.route("/user/cancel-account", this::cancelAccount);
        s.route("/user/about", this::about);
        s.route("/feedback/help", this::feedbackHelp);
        s.route("/feedback/post", this::feedbackPost);
        s.route("/feedback/list", this::feedbackList);
    }

    private JsonObject seed() {
        return db.seed.getAsJsonObject("account");
    }

    /** The account state of u; other APIs read the payout account and security code here. */
    Account account(Db.User u) {
        return accounts.computeIfAbsent(u.uid, k -> new Account());
    }

    public Object notRebuilt(Call c) {
        throw new ApiError("第三方授权服务不可用");
    }

    /** Uses up the code /message/send printed for this phone; a wrong code is an error. */
    private void useCode(String mobile, String code) {
        if (code.isEmpty() || !code.equals(db.smsCodes.get(mobile))) {
            throw new ApiError("验证码错误");
        }
        db.smsCodes.remove(mobile);
    }

    public Object checkCode(Call c) {
        useCode(c.str("mobile"), c.str("code"));
        return null;
    }

    public Object bindMobile(Call c) {
        Db.User u = c.login();
        String mobile = c.str("mobile");
        Db.User owner = db.byMobile(mobile);
        if (owner != null && owner != u) {
            throw new ApiError("该手机号已绑定其他账号");
        }
        useCode(mobile, c.str("code"));
        setMobile(u, mobile);
        return null;
    }

    private void setMobile(Db.User u, String mobile) {
        u.mobile = mobile;
        checkTasks(u);
        inbox(u, "手机号绑定成功", "你的账号已绑定手机号 " + mask(mobile) + "。");
    }

    public Object nicknameIndex(Call c) {
        Db.User u = c.login();
        JsonObject reply = new JsonObject();
        reply.addProperty("tips", seed().get("nickname_tips").getAsString());
        reply.addProperty("nickname", u.nickname.isEmpty() ? "漫友" + u.uid : u.nickname);
        reply.add("banner", new ComicApi(db).summaries(seed().getAsJsonArray("nickname_banner")));
        return reply;
    }

    public Object setNickname(Call c) {
        Db.User u = c.login();
        String nickname = c.str("nickname").trim();
        if (nickname.isEmpty() || nickname.length() > 12) {
            throw new ApiError("昵称长度为1-12个字符");
        }
        u.nickname = nickname;
        return null;
    }

    /** "2" boy, "1" girl. */
    public Object setGender(Call c) {
        Db.User u = c.login();
        String gender = c.str("gender");
        if (!gender.equals("1") && !gender.equals("2")) {
            throw new ApiError("性别无效");
        }
        account(u).gender = gender;
        return null;
    }

    public Object setAvatar(Call c) {
        Db.User u = c.login();
        String avatar = c.str("avatar");
        if (!avatar.startsWith("data:image/")) {
            throw new ApiError("头像无效");
        }
        u.avatar = avatar;
        checkTasks(u);
        return null;
    }

    /** The profile (UserInfoItem.list): the avatar first, then the rows. */
    public Object data(Call c) {
        Db.User u = c.login();
        Account a = account(u);
        JsonArray list = new JsonArray();
        list.add(row("头像", "avatar", u.avatar, 0, 0, ""));
        list.add(row("昵称", "nickname", u.nickname, 1, 31, u.nickname));
        list.add(row("性别", "gender", a.gender.equals("2") ? "男" : a.gender.equals("1") ? "女" : "未设置", 1, 32, ""));
        list.add(row("用户ID", "uid", String.valueOf(u.uid), 0, 0, ""));
        list.add(row("手机号", "mobile", u.mobile.isEmpty() ? "未绑定" : mask(u.mobile), u.mobile.isEmpty() ? 1 : 0, 33, ""));
        list.add(row("微信", "wechat", "未绑定", 1, 34, ""));
        list.add(row("QQ", "qq", "未绑定", 1, 35, ""));
        list.add(row("注销账号", "cancel_account", "", 1, 36, ""));
        JsonObject reply = new JsonObject();
        reply.add("list", list);
        return reply;
    }

    /** Account safety (UserInfoItem.panel_list): bindings, security code and payout, cancellation. */
    public Object accountSafe(Call c) {
        Db.User u = c.login();
        Account a = account(u);
        JsonArray bindings = new JsonArray();
        bindings.add(row("手机号", "mobile", u.mobile.isEmpty() ? "未绑定" : mask(u.mobile), u.mobile.isEmpty() ? 1 : 0, 0, ""));
        bindings.add(row("微信", "wechat", "未绑定", 1, 0, ""));
        bindings.add(row("QQ", "qq", "未绑定", 1, 0, ""));
        JsonArray money = new JsonArray();
        money.add(a.safeCode.isEmpty() ? row("设置安全密码", "set_code", "未设置", 1, 0, "") : row("修改安全密码", "modify_code", "", 1, 0, ""));
        money.add(row("提现信息", "complement_index", a.alipayAccount.isEmpty() ? "未完善" : "已完善", 1, 0, ""));
        money.add(row("支付宝账号", "alipay", a.alipayAccount.isEmpty() ? "未绑定" : a.alipayAccount, 1, 0, ""));
        JsonArray cancel = new JsonArray();
        cancel.add(row("注销账号", "cancel_account", "", 1, 0, ""));
        JsonArray panels = new JsonArray();
        panels.add(bindings);
        panels.add(money);
        panels.add(cancel);
        JsonObject reply = new JsonObject();
        reply.add("panel_list", panels);
        return reply;
    }

    /** One MineModel row; skip_type 0 when the row is handled by its action. */
    private JsonObject row(String title, String action, String desc, int isClick, int skipType, String skipContent) {
        JsonObject row = new JsonObject();
        row.addProperty("title", title);
        row.addProperty("action", action);
        row.addProperty("desc", desc);
        row.addProperty("icon", db.img("icon_" + action + "_48x48"));
        row.addProperty("is_click", isClick);
        row.addProperty("skip_type", skipType);
        row.addProperty("skip_content", skipContent);
        return row;
    }

    /** Turns auto-buy over (the app sends no position) and answers the new value. */
    public Object autoSub(Call c) {
        Db.User u = c.login();
        u.auto_sub = u.auto_sub == 1 ? 0 : 1;
        JsonObject reply = new JsonObject();
        reply.addProperty("auto_sub", u.auto_sub);
        return reply;
    }

    public Object setSafeCode(Call c) {
        Db.User u = c.login();
        String code = c.str("safe_code");
        if (!code.matches("\\d{6}")) {
            throw new ApiError("安全密码为6位数字");
        }
        Account a = account(u);
        inbox(u, a.safeCode.isEmpty() ? "安全密码已设置" : "安全密码已修改", "提现前需要输入安全密码，请妥善保管。");
        a.safeCode = code;
        checkTasks(u);
        return null;
    }

    public Object checkSafeCode(Call c) {
        Account a = account(c.login());
        if (a.safeCode.isEmpty()) {
            throw new ApiError("请先设置安全密码");
        }
        if (!a.safeCode.equals(c.str("safe_code"))) {
            throw new ApiError("安全密码错误");
        }
        return null;
    }

    /** The payout details (ComplementIndex). */
    public Object complementIndex(Call c) {
        Db.User u = c.login();
        Account a = account(u);
        JsonObject reply = new JsonObject();
        reply.addProperty("alipay_name", a.alipayName);
        reply.addProperty("alipay_account", a.alipayAccount);
        reply.addProperty("mobile", u.mobile);
        reply.addProperty("code_is_set", a.safeCode.isEmpty() ? 0 : 1);
        reply.add("about", seed().getAsJsonArray("cash_about"));
        return reply;
    }

    /** Saves the payout details; a new phone needs its SMS code, a missing security code is set here. */
    public Object complementInfo(Call c) {
        Db.User u = c.login();
        Account a = account(u);
        String mobile = c.str("mobile");
        if (!mobile.isEmpty() && !mobile.equals(u.mobile)) {
            Db.User owner = db.byMobile(mobile);
            if (owner != null && owner != u) {
                throw new ApiError("该手机号已绑定其他账号");
            }
            useCode(mobile, c.str("code"));
            setMobile(u, mobile);
        }
        String safeCode = c.str("safe_code");
        if (a.safeCode.isEmpty()) {
            if (!safeCode.matches("\\d{6}")) {
                throw new ApiError("请先设置安全密码");
            }
            a.safeCode = safeCode;
            checkTasks(u);
        }
        if (c.str("name").isEmpty() || c.str("account").isEmpty()) {
            throw new ApiError("请填写支付宝账号和姓名");
        }
        a.alipayName = c.str("name");
        a.alipayAccount = c.str("account");
        return null;
    }

    /** Changes the payout account; an empty field keeps its old value. */
    public Object setAlipayInfo(Call c) {
        Account a = account(c.login());
        if (!c.str("account").isEmpty()) {
            a.alipayAccount = c.str("account");
        }
        if (!c.str("name").isEmpty()) {
            a.alipayName = c.str("name");
        }
        return null;
    }

    /** Group "1" system notices (seed), else the user's inbox, newest first (MessageBean). */
    public Object message(Call c) {
        Db.User u = c.login();
        Account a = account(u);
        List<JsonObject> list = new ArrayList<>();
        if (c.str("group").equals("1")) {
            for (JsonElement e : seed().getAsJsonArray("system_messages")) {
                list.add(e.getAsJsonObject());
            }
        } else {
            list.addAll(a.inbox);
        }
        JsonObject reply = page(list, c.num("page_num"));
        reply.addProperty("new_system_msg", !a.systemRead && seed().getAsJsonArray("system_messages").size() > 0);
        return reply;
    }

    public Object clearMessage(Call c) {
        account(c.login()).systemRead = true;
        return null;
    }

    private void inbox(Db.User u, String title, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("title", title);
        m.addProperty("content", content);
        m.addProperty("time", now());
        account(u).inbox.add(0, m);
    }

    /** One page of list (page numbers from 1) with current_page and total_page. */
    private static JsonObject page(List<JsonObject> list, long pageNum) {
        int page = (int) Math.max(1, pageNum);
        int total = Math.max(1, (list.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(list.size(), page * PAGE_SIZE); i++) {
            rows.add(list.get(i));
        }
        JsonObject reply = new JsonObject();
        reply.add("list", rows);
        reply.addProperty("current_page", page);
        reply.addProperty("total_page", total);
        reply.addProperty("total_count", list.size());
        return reply;
    }

    /** 100 exp a level, as on the mine page. */
    public Object levelIndex(Call c) {
        Db.User u = c.login();
        checkTasks(u);
        long level = u.exp / 100 + 1;
        JsonObject user = new JsonObject();
        user.addProperty("avatar", u.avatar);
        user.addProperty("nickname", u.nickname);
        user.addProperty("level_icon", db.img("level" + level + "_60x30"));
        JsonObject exp = new JsonObject();
        exp.addProperty("title", "Lv." + level);
        exp.addProperty("desc", "再获得" + (level * 100 - u.exp) + "经验升级到Lv." + (level + 1));
        exp.addProperty("min", "Lv." + level);
        exp.addProperty("max", "Lv." + (level + 1));
        exp.addProperty("percent", u.exp % 100);
        JsonArray tasks = new JsonArray();
        for (JsonElement e : seed().getAsJsonArray("level_tasks")) {
            JsonObject task = e.getAsJsonObject().deepCopy();
            boolean done = account(u).awarded.contains(task.remove("key").getAsString());
            task.addProperty("completed", done ? 1 : 0);
            task.addProperty("button", done ? "已完成" : task.get("button").getAsString());
            tasks.add(task);
        }
        tasks.add(levelRoad(u));
        JsonObject reply = new JsonObject();
        reply.add("user", user);
        reply.add("exp", exp);
        reply.add("vip", db.seed.getAsJsonObject("mine").get("vip_info"));
        reply.add("tasks", tasks);
        return reply;
    }

    /** The milestone task: levels reached by exp, on a bar of the exp needed for the last one. */
    private JsonObject levelRoad(Db.User u) {
        JsonObject road = seed().getAsJsonObject("level_road").deepCopy();
        JsonArray detail = new JsonArray();
        long last = 0;
        for (JsonElement e : road.remove("milestones").getAsJsonArray()) {
            long need = e.getAsLong();
            JsonObject m = new JsonObject();
            m.addProperty("title", "Lv." + (need / 100 + 1));
            m.addProperty("award", need + "经验");
            m.addProperty("is_achieve", u.exp >= need ? 1 : 0);
            detail.add(m);
            last = need;
        }
        road.add("detail", detail);
        road.addProperty("percent", Math.min(100, u.exp * 100 / last));
        road.addProperty("completed", u.exp >= last ? 1 : 0);
        return road;
    }

    /** Gives each level task's exp the first time the account is seen to meet it. */
    private void checkTasks(Db.User u) {
        Account a = account(u);
        for (JsonElement e : seed().getAsJsonArray("level_tasks")) {
            JsonObject task = e.getAsJsonObject();
            String key = task.get("key").getAsString();
            boolean met = key.equals("mobile") ? !u.mobile.isEmpty()
                    : key.equals("avatar") ? !u.avatar.isEmpty() : !a.safeCode.isEmpty();
            if (met && a.awarded.add(key)) {
                u.exp += task.get("exp").getAsLong();
            }
        }
    }

    public Object levelDesc(Call c) {
        JsonObject reply = new JsonObject();
        reply.add("rules", seed().getAsJsonArray("level_rules"));
        return reply;
    }

    /** Deletes the account: its token stops working and its state is gone. */
    public Object cancelAccount(Call c) {
        Db.User u = c.login();
        db.users.remove(u.uid);
        db.tokens.remove(u.token);
        accounts.remove(u.uid);
        return null;
    }

    public Object about(Call c) {
        JsonObject reply = new JsonObject();
        reply.add("list", seed().getAsJsonArray("about"));
        return reply;
    }

    public Object feedbackHelp(Call c) {
        return seed().getAsJsonArray("faq");
    }

    public Object feedbackPost(Call c) {
        Db.User u = c.login();
        String content = c.str("content").trim();
        if (content.isEmpty()) {
            throw new ApiError("请描述遇到的问题");
        }
        JsonObject f = new JsonObject();
        f.addProperty("content", content);
        f.addProperty("reply", "");
        f.addProperty("time", now());
        f.addProperty("images", c.str("images").isEmpty() ? 0 : c.str("images").split(",").length);
        f.addProperty("mobile", c.str("mobile"));
        account(u).feedback.add(0, f);
        inbox(u, "反馈已收到", "感谢你的反馈，我们会尽快处理。");
        return null;
    }

    public Object feedbackList(Call c) {
        return page(account(c.login()).feedback, c.num("page_num"));
    }

    private static String mask(String mobile) {
        return mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
