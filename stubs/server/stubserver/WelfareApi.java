package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Welfare: sign-in days and rewards, make-up signs, tasks, the quiz, the store-review reward,
 * invites and invite codes, invite cash and its cash-out (seed "welfare"). Gold and cash moves
 * are recorded in the Ledger. Chosen here, no path in the code:
 * /welfare/task-center                      the welfare centre (WelfareBean)
 * /welfare/rating-post  {market, image}     review proof; the review then waits for an operator
 * /withdraw/index                           cash-out page: balance, list (CashBean), pay_info, about
 * /withdraw/apply       {name}              cash out the option of that name (after the security code)
 * /withdraw/money-log   {page_num}          cash records (PayGoldDetail page)
 * /user/gold-log        {page_num}          gold records (PayGoldDetail page)
 * It also wraps the net layer's /advert/callback: daily videos (position 5) stop at the seed's
 * video_limit, and every credited video is recorded and counted for the video task; and ReadApi's
 * /comic/read-reward and /user/share-reward, whose gold is recorded too.
 */
public class WelfareApi {

    /** Per-user welfare state beside Db.User. */
    static class Welfare {
        final Set<LocalDate> signed = new HashSet<>();
        LocalDate videoDay, answerDay;
        int videos;
        Db.User inviter;
        final List<JsonObject> invitees = new ArrayList<>();
        long cash, historyCash;   // invite cash in fen
        int ratingStatus;          // 0 none, 1 in review, 2 claimed, 3 rejected
        final Set<String> readAwards = new HashSet<>();
    }

    private final Db db;
    private final AdApi ad;
    private final AccountApi account;
    private final ReadApi read;
    private final Ledger ledger;
    private final Map<Long, Welfare> welfares = new HashMap<>();
    private final List<String> announce = new ArrayList<>();

    public WelfareApi(Db db, AdApi ad, AccountApi account, ReadApi read, Ledger ledger) {
        this.db = db;
        this.ad = ad;
        this.account = account;
        this.read = read;
        this.ledger = ledger;
    }

    public void register(StubServer s) {
        s.route("/welfare/task-center", this::taskCenter);
        s.route("/welfare/sign-center", this::signCenter);
        s.route("/welfare/sign", this::sign);
        s.route("/advert/callback", this::videoCallback);
        s.route("/comic/read-reward", c -> goldRecorded(c, read::readReward, "阅读奖励"));
        s.route("/user/share-reward", c -> goldRecorded(c, read::shareReward, "分享奖励"));
        s.route("/answer/faq", c -> seed().get("answer_faq"));
        s.route("/answer/paper", c -> seed().get("answer_paper"));
        s.route("/answer/award", this::answerAward);
        s.route("/welfare/rating-index", this::ratingIndex);
        s.route("/welfare/rating-post", this::ratingPost);
        s.route("/welfare/invite-data-v2", this::inviteData);
        s.route("/welfare/invite-friend", this::inviteFriend);
        s.route("/welfare/invite-code", c -> seed().getAsJsonObject("invite").get("code_page"));
        s.route("/user/bind-invite-code", this::bindInviteCode);
        s.route("/withdraw/my-cash", this::myCash);
        s.route("/withdraw/index", this::cashOutIndex);
        s.route("/withdraw/apply", this::cashOut);
        s.route("/withdraw/money-log", c -> ledger.page(c.login(), Ledger.MONEY, c.num("page_num")));
        s.route("/user/gold-log", c -> ledger.page(c.login(), Ledger.GOLD, c.num("page_num")));
    }

    private JsonObject seed() {
        return db.seed.getAsJsonObject("welfare");
    }

    Welfare welfare(Db.User u) {
        return welfares.computeIfAbsent(u.uid, k -> new Welfare());
    }

    private String gold() {
        return db.setting("goldUnit");
    }

    private static String yuan(long fen) {
        return (fen < 0 ? "-" : "") + String.format("%d.%02d", Math.abs(fen) / 100, Math.abs(fen) % 100);
    }

    void addGold(Db.User u, long gold, String title) {
        u.gold += gold;
        ledger.add(u, Ledger.GOLD, title, (gold > 0 ? "+" : "") + gold + gold(), "余额 " + u.gold + gold());
    }

    // ---- sign-in ----

    /** Consecutive signed days up to today, or up to yesterday while today is not signed yet. */
    private int streak(Welfare w) {
        LocalDate day = LocalDate.now();
        if (!w.signed.contains(day)) {
            day = day.minusDays(1);
        }
        int n = 0;
        while (w.signed.contains(day)) {
            n++;
            day = day.minusDays(1);
        }
        return n;
    }

    /** The gold of the n-th day of a streak; the seed's awards repeat every 7 days. */
    private long signAward(int n) {
        JsonArray awards = seed().getAsJsonArray("sign_awards");
        return awards.get((n - 1) % awards.size()).getAsLong();
    }

    private JsonObject signWord(Welfare w) {
        int streak = streak(w);
        boolean today = w.signed.contains(LocalDate.now());
        JsonObject sign = new JsonObject();
        sign.addProperty("sign_status", today ? 1 : 0);
        sign.addProperty("sign_word", "已连续签到<em>" + streak + "</em>天");
        sign.addProperty("sign_tips", (today ? "明日签到可得<em>" + signAward(streak + 1) : "今日签到可得<em>" + signAward(streak + 1)) + "</em>" + gold());
        sign.addProperty("s_title", today ? "已签到" : "立即签到");
        sign.addProperty("sign_extra_tips", seed().get("sign_extra_tips").getAsString());
        return sign;
    }

    /** The extra awards of the 7-day cycle (model SignExtraAwardBean). */
    private JsonObject extraAward(int streak) {
        int inCycle = streak == 0 ? 0 : (streak - 1) % 7 + 1;
        JsonArray items = new JsonArray();
        for (JsonElement e : seed().getAsJsonArray("sign_extra")) {
            JsonObject step = e.getAsJsonObject();
            int days = step.get("days").getAsInt();
            JsonObject item = new JsonObject();
            item.addProperty("days", "连签" + days + "天");
            item.addProperty("award", "+" + step.get("award").getAsLong() + gold());
            item.addProperty("receive_status", inCycle >= days ? 1 : 0);
            item.addProperty("sign_tips", inCycle >= days ? "" : "还差" + (days - inCycle) + "天");
            item.addProperty("icon_type", step.get("icon_type").getAsInt());
            items.add(item);
        }
        JsonObject award = new JsonObject();
        award.addProperty("desc", "连续签到额外奖励，已连签<em>" + streak + "</em>天");
        award.add("items", items);
        return award;
    }

    /** The sign reward pop-up (model SignPopBean) for a streak of n days. */
    private JsonObject signPop(int needPop, int n, long award) {
        int inCycle = (n - 1) % 7 + 1;
        JsonArray items = new JsonArray();
        for (int i = 1; i <= 7; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("days", "第" + i + "天");
            item.addProperty("award", "+" + signAward(i));
            item.addProperty("sign_tips", i == inCycle ? "今天" : "");
            item.addProperty("receive_status", i <= inCycle ? 1 : 0);
            item.addProperty("icon_type", i == 7 ? 1 : 2);
            items.add(item);
        }
        JsonObject extra = new JsonObject();
        extra.addProperty("desc", "");
        extra.add("items", items);
        JsonObject pop = new JsonObject();
        pop.addProperty("need_pop", needPop);
        pop.addProperty("sign_str", "签到成功 +" + award + gold());
        pop.addProperty("end_tips", "明天签到可得" + signAward(n + 1) + gold());
        pop.addProperty("sign_word", "已连续签到<em>" + n + "</em>天");
        pop.addProperty("sign_tips", "漏签可在签到日历里补签");
        pop.add("sign_extra_award", extra);
        return pop;
    }

    /** The sign-in centre (model SignBean): the calendar of the 3 days before today to 3 days on. */
    public Object signCenter(Call c) {
        Db.User u = c.login();
        Welfare w = welfare(u);
        LocalDate today = LocalDate.now();
        JsonArray calendar = new JsonArray();
        LocalDate day = today.minusDays(3);
        // The streak a day from today on would reach if every day is signed
        int next = streak(w) + (w.signed.contains(today) ? 0 : 1);
        for (int i = 0; i < 7; i++, day = day.plusDays(1)) {
            JsonObject cell = new JsonObject();
            int status = w.signed.contains(day) ? 1 : day.isBefore(today) ? 2 : 0;
            cell.addProperty("date", day.toString());
            cell.addProperty("days", day.equals(today) ? "今天" : day.getMonthValue() + "." + day.getDayOfMonth());
            cell.addProperty("award", status == 1 ? "已签" : status == 2 ? "补签" : "+" + signAward(next + (int) (day.toEpochDay() - today.toEpochDay())));
            cell.addProperty("sign_status", status);
            cell.addProperty("repair_sign_title", "补签 " + day.getMonthValue() + "月" + day.getDayOfMonth() + "日");
            calendar.add(cell);
        }
        JsonObject repair = new JsonObject();
        repair.addProperty("desc", "补签后连续签到天数不中断");
        JsonArray ways = new JsonArray();
        JsonObject byAd = new JsonObject();
        byAd.addProperty("repair_way", "ad");
        byAd.addProperty("title", "看视频补签");
        ways.add(byAd);
        JsonObject byGold = new JsonObject();
        byGold.addProperty("repair_way", "gold");
        byGold.addProperty("title", "花费" + seed().get("repair_gold").getAsLong() + gold() + "补签");
        ways.add(byGold);
        repair.add("items", ways);
        JsonObject reply = new JsonObject();
        reply.add("sign", signWord(w));
        reply.add("repair_info", repair);
        reply.add("sign_rule", seed().get("sign_rule"));
        reply.add("sign_calendar", calendar);
        reply.add("sign_extra_award", extraAward(streak(w)));
        reply.add("sign_pop", signPop(0, Math.max(1, streak(w)), 0));
        return reply;
    }

    /** Today's sign-in, or with repair_way ("ad" after a verified video, "gold") a missed date of the last 3 days. */
    public Object sign(Call c) {
        Db.User u = c.login();
        Welfare w = welfare(u);
        LocalDate today = LocalDate.now();
        String way = c.str("repair_way");
        JsonObject reply = new JsonObject();
        if (way.isEmpty()) {
            if (w.signed.contains(today)) {
                throw new ApiError(ApiError.MESSAGE, "今天已经签到过了");
            }
            w.signed.add(today);
            int n = streak(w);
            long award = signAward(n);
            addGold(u, award, "签到奖励");
            for (JsonElement e : seed().getAsJsonArray("sign_extra")) {
                if ((n - 1) % 7 + 1 == e.getAsJsonObject().get("days").getAsInt()) {
                    addGold(u, e.getAsJsonObject().get("award").getAsLong(), "连续签到" + n + "天奖励");
                }
            }
            reply.add("sign_pop", signPop(1, n, award));
            reply.addProperty("title", "签到成功，获得");
            reply.addProperty("award", award + gold());
            return reply;
        }
        LocalDate date;
        try {
            date = LocalDate.parse(c.str("date"));
        } catch (RuntimeException e) {
            throw new ApiError(ApiError.MESSAGE, "日期不正确");
        }
        if (!date.isBefore(today) || date.isBefore(today.minusDays(3)) || w.signed.contains(date)) {
            throw new ApiError(ApiError.MESSAGE, "这一天不能补签");
        }
        if (way.equals("gold")) {
            long cost = seed().get("repair_gold").getAsLong();
            if (u.gold < cost) {
                throw new ApiError(ApiError.MESSAGE, gold() + "不足，无法补签");
            }
            addGold(u, -cost, "补签 " + date);
        } else if (!way.equals("ad")) {
            throw new ApiError(ApiError.MESSAGE, "不支持的补签方式");
        }
        w.signed.add(date);
        addGold(u, signAward(1), "补签奖励");
        reply.add("sign_pop", signPop(0, Math.max(1, streak(w)), signAward(1)));
        reply.addProperty("title", "补签成功，获得");
        reply.addProperty("award", signAward(1) + gold());
        return reply;
    }

    // ---- videos and tasks ----

    public Object videoCallback(Call c) {
        JsonObject video = db.ad(c.str("advert_id"));
        Welfare w = c.user == null ? null : welfare(c.user);
        boolean daily = video != null && video.get("type").getAsInt() == 2 && video.get("position").getAsInt() == 5;
        if (daily && w != null) {
            if (!LocalDate.now().equals(w.videoDay)) {
                w.videoDay = LocalDate.now();
                w.videos = 0;
            }
            if (w.videos >= seed().get("video_limit").getAsInt()) {
                throw new ApiError("今天的视频奖励已领完");
            }
        }
        Object reply = ad.callback(c);
        if (reply != null) {
            long gold = ((JsonObject) reply).get("gold").getAsLong();
            ledger.add(c.user, Ledger.GOLD, "看视频奖励", "+" + gold + gold(), "余额 " + c.user.gold + gold());
            if (daily) {
                w.videos++;
            }
        }
        return reply;
    }

    /** A ReadApi path that may pay gold, with the gold it pays recorded. */
    private Object goldRecorded(Call c, StubServer.Route route, String title) {
        long before = c.user == null ? 0 : c.user.gold;
        Object reply = route.handle(c);
        if (c.user.gold != before) {
            ledger.add(c.user, Ledger.GOLD, title, "+" + (c.user.gold - before) + gold(), "余额 " + c.user.gold + gold());
        }
        return reply;
    }

    /** Whether the task of this key is done for u today (daily tasks) or at all. */
    private boolean completed(Db.User u, Welfare w, String key) {
        switch (key) {
            case "video":
                return LocalDate.now().equals(w.videoDay) && w.videos >= seed().get("video_limit").getAsInt();
            case "answer":
                return LocalDate.now().equals(w.answerDay);
            case "invite_code":
                return w.inviter != null;
            case "rating":
                return w.ratingStatus == 2;
            default:
                return false;
        }
    }

    /** The welfare centre (model WelfareBean); reading tasks pay their gold once, when first met. */
    public Object taskCenter(Call c) {
        Db.User u = c.user;
        Welfare w = u == null ? new Welfare() : welfare(u);
        JsonObject user = new JsonObject();
        user.addProperty("remain", u == null ? "- -" : String.valueOf(u.remain));
        user.addProperty("goldRemain", u == null ? "- -" : String.valueOf(u.gold));
        user.addProperty("title", seed().get("title").getAsString());
        user.addProperty("tips", seed().get("tips").getAsString());
        int comics = u == null || !read.readLog.containsKey(u.uid) ? 0 : read.readLog.get(u.uid).size();
        JsonArray tasks = new JsonArray();
        for (JsonElement e : seed().getAsJsonArray("task_sections")) {
            JsonObject section = e.getAsJsonObject().deepCopy();
            boolean reading = section.get("type").getAsInt() == 2;
            for (JsonElement t : section.getAsJsonArray("list")) {
                JsonObject task = t.getAsJsonObject();
                boolean done;
                if (reading) {
                    int need = task.get("comics").getAsInt();
                    done = comics >= need;
                    if (done && u != null && w.readAwards.add(String.valueOf(need))) {
                        addGold(u, task.get("award").getAsLong(), task.get("title").getAsString());
                    }
                } else {
                    done = u != null && completed(u, w, task.get("key").getAsString());
                }
                task.addProperty("completed", done ? 1 : 0);
                if (done && task.has("button")) {
                    task.addProperty("button", "已完成");
                }
            }
            if (reading) {
                section.addProperty("tips", "已读<em>" + comics + "</em>部");
            }
            tasks.add(section);
        }
        JsonObject reply = new JsonObject();
        reply.add("user", user);
        reply.add("sign", u == null ? signWord(new Welfare()) : signWord(w));
        reply.add("tasks", tasks);
        return reply;
    }

    /** The quiz red packet, once a day (the app checks the answers against r_a itself). */
    public Object answerAward(Call c) {
        Db.User u = c.login();
        Welfare w = welfare(u);
        if (LocalDate.now().equals(w.answerDay)) {
            throw new ApiError("今天的答题红包已经领过了");
        }
        w.answerDay = LocalDate.now();
        long reward = seed().getAsJsonObject("answer_paper").get("reward").getAsLong();
        addGold(u, reward, "答题红包");
        JsonObject reply = new JsonObject();
        reply.addProperty("reward", String.valueOf(reward));
        reply.addProperty("unit", gold());
        return reply;
    }

    // ---- store review ----

    public Object ratingIndex(Call c) {
        JsonObject reply = seed().getAsJsonObject("rating").deepCopy();
        reply.addProperty("status", c.user == null ? 0 : welfare(c.user).ratingStatus);
        return reply;
    }

    public Object ratingPost(Call c) {
        Welfare w = welfare(c.login());
        if (w.ratingStatus == 1 || w.ratingStatus == 2) {
            throw new ApiError("好评奖励已在审核或已领取");
        }
        if (c.str("market").isEmpty() || !c.str("image").startsWith("data:image/")) {
            throw new ApiError("请选择应用市场并上传截图");
        }
        w.ratingStatus = 1;
        return null;
    }

    // ---- invites ----

    static String inviteCode(Db.User u) {
        return "DM" + u.uid;
    }

    public Object inviteData(Call c) {
        Db.User u = c.login();
        Welfare w = welfare(u);
        JsonObject invite = seed().getAsJsonObject("invite");
        JsonObject reply = new JsonObject();
        JsonArray news = new JsonArray();
        announce.forEach(news::add);
        reply.add("announce", news.size() > 0 ? news : invite.get("announce"));
        reply.addProperty("cash_remain", yuan(w.cash));
        reply.addProperty("friends_num", String.valueOf(w.invitees.size()));
        reply.addProperty("activity_desc", invite.get("activity_desc").getAsString());
        reply.addProperty("valid_date", "");
        reply.add("activity_rules", invite.get("rules"));
        JsonObject flow = new JsonObject();
        flow.addProperty("my_code", inviteCode(u));
        flow.add("flow_list", invite.get("flow"));
        reply.add("invite_flow", flow);
        JsonObject info = invite.getAsJsonObject("share").deepCopy();
        info.addProperty("my_code", inviteCode(u));
        reply.add("invite_info", info);
        return reply;
    }

    public Object inviteFriend(Call c) {
        return Ledger.page(welfare(c.login()).invitees, c.num("page"));
    }

    /** Binds u to the owner of code: the inviter earns cash, u earns gold. */
    public Object bindInviteCode(Call c) {
        Db.User u = c.login();
        Welfare w = welfare(u);
        Db.User inviter = db.users.values().stream().filter(x -> inviteCode(x).equalsIgnoreCase(c.str("code").trim())).findFirst().orElse(null);
        if (inviter == null) {
            throw new ApiError("邀请码不存在");
        }
        if (inviter == u) {
            throw new ApiError("不能填写自己的邀请码");
        }
        if (w.inviter != null) {
            throw new ApiError("你已经填写过邀请码了");
        }
        JsonObject invite = seed().getAsJsonObject("invite");
        long cash = invite.get("reward_cash").getAsLong();
        long gold = invite.get("reward_gold").getAsLong();
        w.inviter = inviter;
        Welfare iw = welfare(inviter);
        JsonObject friend = ledger.row(u.nickname.isEmpty() ? "用户" + u.uid : u.nickname, "", "");
        iw.invitees.add(0, friend);
        addCash(inviter, iw, cash, "邀请好友奖励", "好友 " + friend.get("title").getAsString() + " 填写了你的邀请码");
        addGold(u, gold, "填写邀请码奖励");
        announce.add(0, "用户" + inviter.uid + " 邀请好友获得" + yuan(cash) + "元");
        JsonObject reply = new JsonObject();
        reply.addProperty("info", "填写成功，获得" + gold + gold());
        return reply;
    }

    private void addCash(Db.User u, Welfare w, long fen, String title, String desc) {
        w.cash += fen;
        if (fen > 0) {
            w.historyCash += fen;
        }
        ledger.add(u, Ledger.MONEY, title, (fen > 0 ? "+" : "") + yuan(fen) + "元", desc);
    }

    public Object myCash(Call c) {
        Welfare w = welfare(c.login());
        JsonObject reply = ledger.page(c.user, Ledger.MONEY, c.num("page"));
        reply.addProperty("availableCash", yuan(w.cash));
        reply.addProperty("historyCash", yuan(w.historyCash));
        return reply;
    }

    // ---- cash-out ----

    public Object cashOutIndex(Call c) {
        Db.User u = c.login();
        AccountApi.Account a = account.account(u);
        JsonObject reply = new JsonObject();
        reply.addProperty("balance", yuan(welfare(u).cash) + "元");
        reply.add("list", seed().get("cash_options"));
        if (!a.alipayAccount.isEmpty()) {
            JsonObject pay = new JsonObject();
            pay.addProperty("name", a.alipayName);
            pay.addProperty("account", a.alipayAccount);
            reply.add("pay_info", pay);
        }
        reply.add("about", seed().get("cash_about"));
        return reply;
    }

    /** Cashes out the option called name to the payout account; the app checked the security code first. */
    public Object cashOut(Call c) {
        Db.User u = c.login();
        Welfare w = welfare(u);
        AccountApi.Account a = account.account(u);
        if (a.alipayAccount.isEmpty() || a.safeCode.isEmpty()) {
            throw new ApiError("请先完善提现信息并设置安全码");
        }
        JsonObject option = null;
        for (JsonElement e : seed().getAsJsonArray("cash_options")) {
            if (e.getAsJsonObject().get("name").getAsString().equals(c.str("name"))) {
                option = e.getAsJsonObject();
            }
        }
        if (option == null) {
            throw new ApiError("提现金额不存在");
        }
        long fen = option.get("amount").getAsLong();
        if (w.cash < fen) {
            throw new ApiError("可提现余额不足");
        }
        addCash(u, w, -fen, "提现", "提现到支付宝 " + a.alipayAccount);
        return null;
    }
}
