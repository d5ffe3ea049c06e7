/*
 * All state lives in in-memory maps on this instance, keyed by uid, comic id, chapter id or month
 * string. Whether a chapter is locked always comes from locked(): it is paid, and the user is
 * absent, or is not VIP and has not bought it. Purchases go through pay(), which checks the
 * balance, deducts it, then unlocks. The images route can auto-buy a chapter, and it only logs
 * chapters that end up unlocked. Ticket keys use YearMonth.now(), so counts start over each month.
 * Routes that count comments or favourites need both linked APIs set first.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Reading: comic details, chapters, buying and unlocking, gifts, monthly tickets, sharing, danmaku.
 * /comic/info, /comic/urge-update, /comic-chapter/buy-index, /comic-chapter/down-index,
 * /comic-chapter/buy, /comic-chapter/down-buy, /novel/error-list, /novel/post-error,
 * /reward/gift-option, /reward/gift-send, /user/share-reward: paths of the code.
 * Chosen here, no path in the code:
 * /comic/catalog              {comic_id} the chapters (model ComicChapter) with is_preview 1 while locked for the user
 * /comic-chapter/images       {comic_id, chapter_id; 0 = first} one chapter for the reader (ComicLookActivity.ChapterItem);
 *                             a locked chapter gives only its preview pages, or is bought at once when the user's auto_sub
 *                             is on and the balance covers it; records the reading log
 * /comic/end-recommend        {comic_id} the next comics for the chapter-end "change" (BaseBookComic rows)
 * /comic-chapter/danmu-list   {comic_id, chapter_id} the chapter's bullet comments (array of texts)
 * /comic-chapter/danmu-send   {comic_id, chapter_id, content}
 * /ticket/index               {book_id} monthly tickets: texts (with em marks), options, the user's tickets, rules
 * /ticket/vote                {book_id, num}
 * /share/info                 {flag 1 comic / 2 chapter / 3 app, comic_id, chapter_id} model ShareBean
 * /comic/read-reward          {comic_id} gold for a reading cycle (setting continue_time seconds)
 * Bought chapters are kept per user; a VIP user reads every chapter.
 */
public class ReadApi {

    private final Db db;
    private final ComicApi comics;
    private final JsonObject read;
    /** Chapters each user bought, by uid. */
    private final Map<Long, Set<Long>> unlocked = new HashMap<>();
    /** Comics each user asked to update, by uid. */
    private final Map<Long, Set<Long>> urged = new HashMap<>();
    /** Reading log: by uid, comic id to the last chapter read (model BaseReadHistory), oldest first. */
    public final Map<Long, LinkedHashMap<Long, JsonObject>> readLog = new HashMap<>();
    /** Chapter views and gifts, by comic id. */
    private final Map<Long, Integer> views = new HashMap<>();
    private final Map<Long, Integer> rewards = new HashMap<>();
    /** Gift messages, by comic id. */
    private final Map<Long, List<String>> broadcasts = new HashMap<>();
    /** Tickets a comic got, key month + ":" + comic id; tickets left, key month + ":" + uid. */
    private final Map<String, Integer> monthTickets = new HashMap<>();
    private final Map<String, Integer> userTickets = new HashMap<>();
    /** Bullet comments, by chapter id (seeded from read.danmu). */
    private final Map<Long, List<String>> danmu = new HashMap<>();
    /** Content error reports as posted. */
    public final List<JsonObject> errorReports = new ArrayList<>();
    /** Day of the last share reward and second of the last reading reward, by uid. */
    private final Map<Long, LocalDate> shareDay = new HashMap<>();
    private final Map<Long, Long> readRewardAt = new HashMap<>();
    /** How far each user turned the chapter-end recommendations, by uid. */
    private final Map<Long, Integer> recommendTurn = new HashMap<>();

    /** The comments and shelves the details page counts (set by StubServer once all exist). */
    CommentApi comments;
    ShelfApi shelves;

    public ReadApi(Db db) {
        this.db = db;
        this.comics = new ComicApi(db);
        this.read = db.seed.getAsJsonObject("read");
        for (Map.Entry<String, JsonElement> e : read.getAsJsonObject("danmu").entrySet()) {
            List<String> list = new ArrayList<>();
            e.getValue().getAsJsonArray().forEach(t -> list.add(t.getAsString()));
            danmu.put(Long.parseLong(e.getKey()), list);
        }
    }

    public void register(StubServer s) {
        s.route("/comic/info", this::info);
        s.route("/comic/urge-update", this::urgeUpdate);
        s.route("/comic/catalog", this::catalog);
        s.route("/comic-chapter/images", this::images);
        s.route("/comic-chapter/buy-index", this::buyIndex);
        s.route("/comic-chapter/down-index", this::downIndex);
        s.route("/comic-chapter/buy", this::buy);
        s.route("/comic-chapter/down-buy", this::downBuy);
        s.route("/comic/end-recommend", this::endRecommend);
        s.route("/comic-chapter/danmu-list", this::danmuList);
        s.route("/comic-chapter/danmu-send", this::danmuSend);
        s.route("/novel/error-list", c -> read.get("error_types"));
        s.route("/novel/post-error", this::postError);
        s.route("/reward/gift-option", this::giftOption);
        s.route("/reward/gift-send", this::giftSend);
        s.route("/ticket/index", this::ticketIndex);
        s.route("/ticket/vote", this::ticketVote);
        s.route("/share/info", this::shareInfo);
        s.route("/user/share-reward", this::shareReward);
        s.route("/comic/read-reward", this::readReward);
    }

    /** The details page (model ComicInfo). */
    public Object info(Call c) {
        JsonObject comic = comic(c.num("comic_id"));
        long id = comic.get("comic_id").getAsLong();
        JsonObject book = one(id);
        boolean finished = comic.get("finished").getAsInt() == 1;
        book.addProperty("flag", finished ? "已完结" : "连载中");
        List<String> sorts = new ArrayList<>();
        comic.getAsJsonArray("sorts_title").forEach(t -> sorts.add(t.getAsString()));
        book.addProperty("sorts_name", String.join(" | ", sorts));
        book.addProperty("hot_num", String.valueOf(views.getOrDefault(id, 0)));
        book.addProperty("total_favors", String.valueOf(shelves.favors(id)));
        book.addProperty("total_comment", comments.count(id));
        book.addProperty("urge_update", finished ? 0 : isUrged(c.user, id) ? 2 : 1);
        JsonObject reply = new JsonObject();
        reply.add("comic", book);
        reply.add("catalog", catalogOf(c.user, comic));
        JsonArray list = new JsonArray();
        comments.comicComments(c.user, id, 3).forEach(list::add);
        reply.add("comment", list);
        JsonObject label = new JsonObject();
        label.addProperty("label", "猜你喜欢");
        label.addProperty("style", 1);
        label.add("list", others(id, 3, 0));
        JsonArray labels = new JsonArray();
        labels.add(label);
        reply.add("label", labels);
        reply.add("advert", db.ad(read.get("info_advert_id").getAsString()));
        reply.add("vip_info", db.seed.getAsJsonObject("mine").get("vip_info"));
        return reply;
    }

    public Object urgeUpdate(Call c) {
        Db.User u = c.login();
        JsonObject comic = comic(c.num("comic_id"));
        if (comic.get("finished").getAsInt() == 1) {
            throw new ApiError("本作已完结");
        }
        urged.computeIfAbsent(u.uid, k -> new HashSet<>()).add(comic.get("comic_id").getAsLong());
        JsonObject reply = new JsonObject();
        reply.addProperty("tips", "催更成功，作者会尽快更新");
        return reply;
    }

    public Object catalog(Call c) {
        return catalogOf(c.user, comic(c.num("comic_id")));
    }

    /** One chapter for the reader; a locked one shows only its preview pages. */
    public Object images(Call c) {
        JsonObject comic = comic(c.num("comic_id"));
        long comicId = comic.get("comic_id").getAsLong();
        List<JsonObject> chapters = chapters(comic);
        int index = c.num("chapter_id") == 0 ? 0 : indexOf(chapters, c.num("chapter_id"));
        JsonObject chapter = chapters.get(index);
        long chapterId = chapter.get("chapter_id").getAsLong();
        Db.User u = c.user;
        if (u != null && locked(u, chapter) && u.auto_sub == 1 && u.remain >= price(chapter)) {
            u.remain -= price(chapter);
            unlocked(u).add(chapterId);
        }
        boolean locked = locked(u, chapter);
        JsonObject item = row(u, chapter, index);
        item.addProperty("last_chapter", index > 0 ? chapters.get(index - 1).get("chapter_id").getAsLong() : 0);
        item.addProperty("next_chapter", index + 1 < chapters.size() ? chapters.get(index + 1).get("chapter_id").getAsLong() : 0);
        item.addProperty("total_comment", comments.count(comicId));
        item.addProperty("ad_free_read_num", read.get("ad_free_read_num").getAsInt());
        int pages = locked ? (chapter.has("preview_pages") ? chapter.get("preview_pages").getAsInt() : 0) : chapter.get("pages").getAsInt();
        JsonArray images = new JsonArray();
        for (int i = 1; i <= pages; i++) {
            JsonObject image = new JsonObject();
            image.addProperty("image_id", chapterId * 100 + i);
            image.addProperty("image", db.img("page" + chapterId + "_" + i + "_720x1080"));
            image.addProperty("width", 720);
            image.addProperty("height", 1080);
            images.add(image);
        }
        item.add("image_list", images);
        JsonObject recommend = new JsonObject();
        JsonArray labels = new JsonArray();
        JsonObject own = new JsonObject();
        own.add("label", comic.get("name"));
        own.add("list", new JsonArray());
        labels.add(own);
        JsonObject more = new JsonObject();
        more.addProperty("label", "看了本作的人还在看");
        more.addProperty("can_refresh", true);
        more.add("list", others(comicId, 3, 0));
        labels.add(more);
        recommend.add("label", labels);
        boolean finished = comic.get("finished").getAsInt() == 1;
        recommend.addProperty("urge_update", finished || isUrged(u, comicId) ? 0 : 1);
        item.add("recommend", recommend);
        views.merge(comicId, 1, Integer::sum);
        if (u != null && !locked) {
            log(u, comic, chapterId, index);
        }
        return item;
    }

    /** Options for buying from a chapter on: this chapter, or every locked one from it at 10% off. */
    public Object buyIndex(Call c) {
        JsonObject comic = comic(c.num("comic_id"));
        List<JsonObject> from = lockedFrom(c.user, comic, c.num("chapter_id"));
        JsonArray options = new JsonArray();
        if (!from.isEmpty()) {
            long price = price(from.get(0));
            options.add(option("本话", price, price, -1));
            if (from.size() > 1) {
                long sum = sum(from);
                options.add(option("后" + from.size() + "话", sum * 9 / 10, sum, from.size()));
            }
        }
        return purchase(c.user, options, 0);
    }

    /** One option for the chosen chapters (chapter_id "101,102"): the price of the locked ones. */
    public Object downIndex(Call c) {
        JsonObject comic = comic(c.num("comic_id"));
        List<JsonObject> chosen = chosen(comic, c.str("chapter_id"));
        List<JsonObject> locked = new ArrayList<>();
        for (JsonObject chapter : chosen) {
            if (locked(c.user, chapter)) {
                locked.add(chapter);
            }
        }
        long sum = sum(locked);
        JsonArray options = new JsonArray();
        JsonObject option = option("已选" + chosen.size() + "话", sum, sum, chosen.size());
        option.addProperty("price_label", sum == 0 ? "免费" : sum + unit());
        option.remove("original_price_label");
        options.add(option);
        long remain = c.user == null ? 0 : c.user.remain;
        return purchase(c.user, options, remain >= sum ? 0 : 1);
    }

    /** Buys one chapter, or num locked chapters from it at 10% off; auto_sub stays as the user's choice. */
    public Object buy(Call c) {
        Db.User u = c.login();
        JsonObject comic = comic(c.num("comic_id"));
        List<JsonObject> from = lockedFrom(u, comic, c.num("chapter_id"));
        int num = (int) Math.max(1, Math.min(c.num("num"), from.size()));
        List<JsonObject> bought = from.subList(0, Math.min(num, from.size()));
        long sum = sum(bought);
        pay(u, bought.size() > 1 ? sum * 9 / 10 : sum, bought);
        u.auto_sub = c.str("auto_sub").equals("1") ? 1 : 0;
        return chapterIds(bought);
    }

    /** Buys the locked chapters among the chosen ones; replies with every chosen chapter. */
    public Object downBuy(Call c) {
        Db.User u = c.login();
        List<JsonObject> chosen = chosen(comic(c.num("comic_id")), c.str("chapter_id"));
        List<JsonObject> locked = new ArrayList<>();
        for (JsonObject chapter : chosen) {
            if (locked(u, chapter)) {
                locked.add(chapter);
            }
        }
        pay(u, sum(locked), locked);
        return chapterIds(chosen);
    }

    /** The next three other comics, a new set each time. */
    public Object endRecommend(Call c) {
        long comicId = comic(c.num("comic_id")).get("comic_id").getAsLong();
        long key = c.user == null ? 0 : c.user.uid;
        int turn = recommendTurn.merge(key, 1, Integer::sum);
        return others(comicId, 3, turn * 3);
    }

    public Object danmuList(Call c) {
        JsonArray list = new JsonArray();
        danmu.getOrDefault(c.num("chapter_id"), new ArrayList<>()).forEach(list::add);
        return list;
    }

    public Object danmuSend(Call c) {
        c.login();
        String content = c.str("content").trim();
        if (content.isEmpty()) {
            throw new ApiError("弹幕不能为空");
        }
        danmu.computeIfAbsent(c.num("chapter_id"), k -> new ArrayList<>()).add(content);
        return null;
    }

    public Object postError(Call c) {
        if (c.str("type").isEmpty()) {
            throw new ApiError("请选择错误类型");
        }
        JsonObject report = new JsonObject();
        report.addProperty("uid", c.user == null ? 0 : c.user.uid);
        report.addProperty("comic_id", c.num("comic_id"));
        report.addProperty("chapter_id", c.num("chapter_id"));
        report.addProperty("type", c.str("type"));
        report.addProperty("reason", c.str("reason"));
        errorReports.add(report);
        JsonObject reply = new JsonObject();
        reply.addProperty("tips", "感谢反馈，我们会尽快处理");
        return reply;
    }

    /** Gifts (model RewardDateBean) with the comic's latest gift messages and the user's balance. */
    public Object giftOption(Call c) {
        long comicId = comic(c.num("book_id")).get("comic_id").getAsLong();
        JsonArray gifts = new JsonArray();
        for (JsonElement e : read.getAsJsonArray("gifts")) {
            JsonObject gift = e.getAsJsonObject().deepCopy();
            gift.addProperty("price", gift.get("price").getAsLong() + unit());
            gifts.add(gift);
        }
        JsonObject reply = new JsonObject();
        reply.add("gift_option", gifts);
        JsonArray list = new JsonArray();
        broadcasts.getOrDefault(comicId, new ArrayList<>()).forEach(list::add);
        reply.add("broadcast_list", list);
        JsonObject user = new JsonObject();
        user.addProperty("remain", String.valueOf(c.user == null ? 0 : c.user.remain));
        reply.add("user", user);
        return reply;
    }

    public Object giftSend(Call c) {
        Db.User u = c.login();
        long comicId = comic(c.num("book_id")).get("comic_id").getAsLong();
        JsonObject gift = null;
        for (JsonElement e : read.getAsJsonArray("gifts")) {
            if (e.getAsJsonObject().get("gift_id").getAsLong() == c.num("gift_id")) {
                gift = e.getAsJsonObject();
            }
        }
        if (gift == null) {
            throw new ApiError("礼物不存在");
        }
        long price = gift.get("price").getAsLong();
        if (u.remain < price) {
            throw new ApiError(ApiError.BALANCE, "余额不足");
        }
        u.remain -= price;
        rewards.merge(comicId, 1, Integer::sum);
        broadcasts.computeIfAbsent(comicId, k -> new ArrayList<>()).add(0, u.nickname + " 打赏了 " + gift.get("title").getAsString());
        JsonObject reply = new JsonObject();
        reply.addProperty("reward_num", String.valueOf(rewards.get(comicId)));
        reply.addProperty("ticket_num", String.valueOf(monthTickets.getOrDefault(YearMonth.now() + ":" + comicId, 0)));
        return reply;
    }

    /** This month's tickets and rank of the comic, the vote options and the user's tickets. */
    public Object ticketIndex(Call c) {
        JsonObject comic = comic(c.num("book_id"));
        long comicId = comic.get("comic_id").getAsLong();
        String month = YearMonth.now().toString();
        int count = monthTickets.getOrDefault(month + ":" + comicId, 0);
        int rank = 1;
        int above = Integer.MAX_VALUE;
        for (JsonElement e : db.seed.getAsJsonArray("comics")) {
            int other = monthTickets.getOrDefault(month + ":" + e.getAsJsonObject().get("comic_id").getAsLong(), 0);
            if (other > count) {
                rank++;
                above = Math.min(above, other);
            }
        }
        JsonObject reply = tickets(c.user);
        reply.add("name", comic.get("name"));
        reply.add("cover", comic.get("vertical_cover"));
        reply.addProperty("month_text", "本月月票 <em>" + count + "</em> 张");
        reply.addProperty("rank_text", "月票榜第 <em>" + rank + "</em> 名");
        reply.addProperty("ranking_text", rank == 1 ? "本月月票第一" : "距上一名还差 <em>" + (above - count) + "</em> 张");
        reply.addProperty("tips", "每月可得 <em>" + read.get("month_ticket").getAsInt() + "</em> 张免费月票");
        reply.add("options", read.get("ticket_options"));
        reply.add("rules", read.get("ticket_rules"));
        return reply;
    }

    public Object ticketVote(Call c) {
        Db.User u = c.login();
        long comicId = comic(c.num("book_id")).get("comic_id").getAsLong();
        int num = (int) c.num("num");
        String key = YearMonth.now() + ":" + u.uid;
        int left = userTickets.getOrDefault(key, read.get("month_ticket").getAsInt());
        if (num <= 0 || num > left) {
            throw new ApiError("月票不足");
        }
        userTickets.put(key, left - num);
        int total = monthTickets.merge(YearMonth.now() + ":" + comicId, num, Integer::sum);
        JsonObject reply = tickets(u);
        reply.addProperty("tip", "投出 " + num + " 张月票");
        reply.addProperty("reward_num", String.valueOf(rewards.getOrDefault(comicId, 0)));
        reply.addProperty("ticket_num", String.valueOf(total));
        return reply;
    }

    /** What a share shows (model ShareBean): a comic, one of its chapters, or the app. */
    public Object shareInfo(Call c) {
        JsonObject bean = new JsonObject();
        bean.addProperty("link", db.base + "/h5/share.html");
        if (c.num("flag") == 3) {
            bean.addProperty("title", "DM Reader");
            bean.addProperty("desc", "好看的漫画都在这里");
            bean.addProperty("imgUrl", db.img("app_icon_120x120"));
            return bean;
        }
        JsonObject comic = comic(c.num("comic_id"));
        String title = comic.get("name").getAsString();
        if (c.num("flag") == 2 && c.num("chapter_id") != 0) {
            List<JsonObject> chapters = chapters(comic);
            title += " " + chapters.get(indexOf(chapters, c.num("chapter_id"))).get("chapter_title").getAsString();
        }
        bean.addProperty("title", title);
        bean.add("desc", comic.get("description"));
        bean.add("imgUrl", comic.get("vertical_cover"));
        return bean;
    }

    /** Gold for the first share of the day. */
    public Object shareReward(Call c) {
        Db.User u = c.login();
        JsonObject reply = new JsonObject();
        if (LocalDate.now().equals(shareDay.put(u.uid, LocalDate.now()))) {
            reply.addProperty("tip", "分享成功");
            return reply;
        }
        long gold = read.get("share_reward_gold").getAsLong();
        u.gold += gold;
        reply.addProperty("tip", "分享成功，获得" + gold + db.setting("goldUnit"));
        return reply;
    }

    /** Gold for reading a full cycle; a second claim within the cycle is refused. */
    public Object readReward(Call c) {
        Db.User u = c.login();
        long now = System.currentTimeMillis() / 1000;
        long cycle = Long.parseLong(db.setting("continue_time"));
        Long last = readRewardAt.get(u.uid);
        if (cycle <= 0 || last != null && now - last < cycle) {
            throw new ApiError("阅读时间不足");
        }
        readRewardAt.put(u.uid, now);
        long gold = read.get("read_reward_gold").getAsLong();
        u.gold += gold;
        JsonObject reply = new JsonObject();
        reply.addProperty("gold", gold);
        reply.addProperty("tip", "阅读奖励 " + gold + db.setting("goldUnit"));
        return reply;
    }

    private JsonObject comic(long id) {
        JsonObject comic = db.comic(id);
        if (comic == null) {
            throw new ApiError("漫画不存在");
        }
        return comic;
    }

    private static List<JsonObject> chapters(JsonObject comic) {
        List<JsonObject> list = new ArrayList<>();
        comic.getAsJsonArray("chapters").forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    private static int indexOf(List<JsonObject> chapters, long chapterId) {
        for (int i = 0; i < chapters.size(); i++) {
            if (chapters.get(i).get("chapter_id").getAsLong() == chapterId) {
                return i;
            }
        }
        throw new ApiError("章节不存在");
    }

    private static long price(JsonObject chapter) {
        return chapter.get("price").getAsLong();
    }

    private static long sum(List<JsonObject> chapters) {
        long sum = 0;
        for (JsonObject chapter : chapters) {
            sum += price(chapter);
        }
        return sum;
    }

    private Set<Long> unlocked(Db.User u) {
        return unlocked.computeIfAbsent(u.uid, k -> new HashSet<>());
    }

    /** A paid chapter the user (null: nobody signed in) has not bought; VIP users read all. */
    private boolean locked(Db.User u, JsonObject chapter) {
        return price(chapter) > 0 && (u == null || u.is_vip != 1 && !unlocked(u).contains(chapter.get("chapter_id").getAsLong()));
    }

    private boolean isUrged(Db.User u, long comicId) {
        return u != null && urged.getOrDefault(u.uid, new HashSet<>()).contains(comicId);
    }

    /** A chapter as the app's ComicChapter. */
    private JsonObject row(Db.User u, JsonObject chapter, int index) {
        JsonObject row = new JsonObject();
        row.add("chapter_id", chapter.get("chapter_id"));
        row.add("chapter_title", chapter.get("chapter_title"));
        row.addProperty("display_order", index + 1);
        row.addProperty("is_preview", locked(u, chapter) ? 1 : 0);
        return row;
    }

    private JsonArray catalogOf(Db.User u, JsonObject comic) {
        JsonArray list = new JsonArray();
        List<JsonObject> chapters = chapters(comic);
        for (int i = 0; i < chapters.size(); i++) {
            list.add(row(u, chapters.get(i), i));
        }
        return list;
    }

    /** The chapters from chapter_id on that are still locked for the user; none when that one is not. */
    private List<JsonObject> lockedFrom(Db.User u, JsonObject comic, long chapterId) {
        List<JsonObject> chapters = chapters(comic);
        List<JsonObject> list = new ArrayList<>();
        int index = indexOf(chapters, chapterId);
        if (!locked(u, chapters.get(index))) {
            return list;
        }
        for (JsonObject chapter : chapters.subList(index, chapters.size())) {
            if (locked(u, chapter)) {
                list.add(chapter);
            }
        }
        return list;
    }

    private List<JsonObject> chosen(JsonObject comic, String ids) {
        List<JsonObject> chapters = chapters(comic);
        List<JsonObject> list = new ArrayList<>();
        for (String id : ids.split(",")) {
            if (!id.trim().isEmpty()) {
                list.add(chapters.get(indexOf(chapters, Long.parseLong(id.trim()))));
            }
        }
        if (list.isEmpty()) {
            throw new ApiError("请选择章节");
        }
        return list;
    }

    private void pay(Db.User u, long price, List<JsonObject> chapters) {
        if (u.remain < price) {
            throw new ApiError(ApiError.BALANCE, "余额不足");
        }
        u.remain -= price;
        for (JsonObject chapter : chapters) {
            unlocked(u).add(chapter.get("chapter_id").getAsLong());
        }
    }

    private static JsonObject chapterIds(List<JsonObject> chapters) {
        JsonArray ids = new JsonArray();
        chapters.forEach(ch -> ids.add(ch.get("chapter_id")));
        JsonObject reply = new JsonObject();
        reply.add("chapter_ids", ids);
        return reply;
    }

    private String unit() {
        return db.setting("currencyUnit");
    }

    /** A buy option (model PurchaseItem); a lower total than the original shows the discount. */
    private JsonObject option(String label, long total, long original, int buyNum) {
        JsonObject option = new JsonObject();
        option.addProperty("label", label);
        option.addProperty("total_price", total);
        option.addProperty("original_price", original);
        option.addProperty("price_label", total + unit());
        option.addProperty("original_price_label", total < original ? original + unit() : "");
        option.addProperty("discount", total < original ? "9折" : "");
        option.addProperty("buy_num", buyNum);
        return option;
    }

    /** The purchase dialog (model PurchaseDialogBean). */
    private JsonObject purchase(Db.User u, JsonArray options, int noEnoughType) {
        long remain = u == null ? 0 : u.remain;
        JsonObject base = new JsonObject();
        base.addProperty("remain", remain);
        base.addProperty("unit", unit());
        base.addProperty("auto_sub", u == null ? 0 : u.auto_sub);
        base.addProperty("remain_label", "余额：" + remain + unit());
        base.add("rules", read.get("down_rules"));
        base.addProperty("no_enough_type", noEnoughType);
        JsonObject reply = new JsonObject();
        reply.add("base_info", base);
        reply.add("buy_option", options);
        return reply;
    }

    /** The user's tickets this month (a fresh month starts with read.month_ticket). */
    private JsonObject tickets(Db.User u) {
        int left = u == null ? 0 : userTickets.getOrDefault(YearMonth.now() + ":" + u.uid, read.get("month_ticket").getAsInt());
        JsonObject reply = new JsonObject();
        reply.addProperty("ticket", left);
        reply.addProperty("ticket_text", "我的月票 <em>" + left + "</em> 张");
        return reply;
    }

    /** One comic as a list row (BaseBookComic). */
    private JsonObject one(long id) {
        JsonArray ids = new JsonArray();
        ids.add(id);
        return comics.summaries(ids).get(0).getAsJsonObject();
    }

    /** Up to count other comics, starting at offset in the turning list. */
    private JsonArray others(long comicId, int count, int offset) {
        List<Long> ids = new ArrayList<>();
        for (JsonElement e : db.seed.getAsJsonArray("comics")) {
            long id = e.getAsJsonObject().get("comic_id").getAsLong();
            if (id != comicId) {
                ids.add(id);
            }
        }
        JsonArray pick = new JsonArray();
        for (int i = 0; i < Math.min(count, ids.size()); i++) {
            pick.add(ids.get((offset + i) % ids.size()));
        }
        return comics.summaries(pick);
    }

    private void log(Db.User u, JsonObject comic, long chapterId, int index) {
        long comicId = comic.get("comic_id").getAsLong();
        LinkedHashMap<Long, JsonObject> log = readLog.computeIfAbsent(u.uid, k -> new LinkedHashMap<>());
        JsonObject entry = new JsonObject();
        entry.addProperty("log_id", u.uid + "_" + comicId);
        entry.addProperty("comic_id", comicId);
        entry.addProperty("chapter_id", chapterId);
        entry.addProperty("chapter_index", index + 1);
        entry.addProperty("total_chapters", String.valueOf(comic.getAsJsonArray("chapters").size()));
        entry.add("name", comic.get("name"));
        entry.add("description", comic.get("description"));
        log.remove(comicId);
        log.put(comicId, entry);
    }
}
