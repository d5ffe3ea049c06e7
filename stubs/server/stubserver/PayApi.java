package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Pay: the coin and VIP pay centres (seed "pay"), orders, the wallet and the coin-to-VIP exchange.
 * Billing is not rebuilt: an order is recorded and stays unpaid, and nothing is credited for it.
 * Chosen here, no path in the code (records are PayGoldDetail pages, param page_num):
 * /pay/wxpay  {goods_id}  WeChat order: appid, partnerid, prepayid, package, noncestr, timestamp, sign
 * /pay/alipay {goods_id}  Alipay order: order_info
 * /pay/recharge-log       my orders
 * /reward/history         tips I sent (recorded by wrapping ReadApi's /reward/gift-send)
 * /ticket/history         monthly tickets I voted (recorded by wrapping ReadApi's /ticket/vote)
 * /user/wallet            gold records + remain, unit, confirm_tips (model CoinBean)
 */
public class PayApi {

    private final Db db;
    private final ReadApi read;
    private final WelfareApi welfare;
    private final Ledger ledger;
    /** Last VIP day, by uid. */
    private final Map<Long, LocalDate> vipUntil = new HashMap<>();

    public PayApi(Db db, ReadApi read, WelfareApi welfare, Ledger ledger) {
        this.db = db;
        this.read = read;
        this.welfare = welfare;
        this.ledger = ledger;
    }

    public void register(StubServer s) {
        s.route("/pay/center", this::center);
        s.route("/pay/baoyue-center", this::vipCenter);
        s.route("/pay/wxpay", this::wxOrder);
        s.route("/pay/alipay", this::aliOrder);
        s.route("/pay/recharge-log", c -> ledger.page(c.login(), Ledger.RECHARGE, c.num("page_num")));
        s.route("/reward/history", c -> ledger.page(c.login(), Ledger.REWARD, c.num("page_num")));
        s.route("/reward/gift-send", this::giftSend);
        s.route("/ticket/history", c -> ledger.page(c.login(), Ledger.TICKET, c.num("page_num")));
        s.route("/ticket/vote", this::ticketVote);
        s.route("/user/wallet", this::wallet);
        s.route("/withdraw/exchange", this::exchange);
    }

    private JsonObject seed() {
        return db.seed.getAsJsonObject("pay");
    }

    /** Coin packages with their channels (model PayBeen). */
    public Object center(Call c) {
        JsonObject reply = new JsonObject();
        JsonObject unit = new JsonObject();
        unit.addProperty("currencyUnit", db.setting("currencyUnit"));
        reply.add("unit_tag", unit);
        reply.addProperty("totalRemain", String.valueOf(c.user == null ? 0 : c.user.remain));
        reply.add("items", withChannels("items"));
        reply.add("about", seed().get("about"));
        reply.addProperty("preferential_pop", 0);
        reply.addProperty("expire_time", 0);
        reply.addProperty("label", "");
        return reply;
    }

    private JsonElement withChannels(String key) {
        JsonElement items = seed().get(key).deepCopy();
        for (JsonElement item : items.getAsJsonArray()) {
            item.getAsJsonObject().add("pal_channel", seed().get("channels"));
        }
        return items;
    }

    /** The VIP state of u, dropping a VIP that has run out. */
    private LocalDate vip(Db.User u) {
        LocalDate until = vipUntil.get(u.uid);
        if (until != null && until.isBefore(LocalDate.now())) {
            vipUntil.remove(u.uid);
            u.is_vip = 0;
            until = null;
        }
        return until;
    }

    /** VIP status, privileges and packages (model VipPayBeen). */
    public Object vipCenter(Call c) {
        LocalDate until = c.user == null ? null : vip(c.user);
        JsonObject user = new JsonObject();
        user.addProperty("vip_desc", c.user == null ? "登录后开通会员" : c.user.nickname.isEmpty() ? "用户" + c.user.uid : c.user.nickname);
        user.addProperty("display_date", until == null ? "开通会员，付费章节免费看" : "会员到期：" + until);
        user.addProperty("baoyue_status", until == null ? 0 : 1);
        JsonObject reply = new JsonObject();
        reply.add("user", user);
        reply.add("privilege", seed().get("privilege"));
        reply.add("list", withChannels("vip_items"));
        reply.add("tips", seed().get("vip_tips"));
        reply.add("about", seed().get("about"));
        reply.addProperty("expire_time", 0);
        reply.addProperty("label", "");
        return reply;
    }

    /** Records an unpaid order of goods_id: its id (out_trade_no) and price. */
    private JsonObject order(Call c) {
        Db.User u = c.login();
        // The pay centres' items and the offers of the main screen (first recharge, gift bag, channel)
        JsonArray all = new JsonArray();
        all.addAll(seed().getAsJsonArray("items"));
        all.addAll(seed().getAsJsonArray("vip_items"));
        JsonObject offers = db.seed.getAsJsonObject("preferential");
        all.add(offers.get("popup"));
        all.add(offers.get("gift_bag"));
        offers.getAsJsonObject("channel").entrySet().forEach(e -> all.add(e.getValue()));
        JsonObject goods = null;
        for (JsonElement e : all) {
            if (e.getAsJsonObject().get("goods_id").getAsString().equals(c.str("goods_id"))) {
                goods = e.getAsJsonObject();
            }
        }
        if (goods == null) {
            throw new ApiError("商品不存在");
        }
        String orderId = UUID.randomUUID().toString().replace("-", "").substring(0, 20);
        ledger.add(u, Ledger.RECHARGE, goods.get("title").getAsString(), "¥" + goods.get("price").getAsString(), "未支付 " + orderId);
        JsonObject order = new JsonObject();
        order.addProperty("id", orderId);
        order.add("price", goods.get("price"));
        return order;
    }

    public Object wxOrder(Call c) {
        String orderId = order(c).get("id").getAsString();
        JsonObject reply = new JsonObject();
        reply.addProperty("appid", seed().get("wx_appid").getAsString());
        reply.addProperty("partnerid", "1900000000");
        reply.addProperty("prepayid", "wx" + orderId);
        reply.addProperty("package", "Sign=WXPay");
        reply.addProperty("noncestr", orderId);
        reply.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        reply.addProperty("sign", Integer.toHexString(orderId.hashCode()));
        return reply;
    }

    public Object aliOrder(Call c) {
        JsonObject order = order(c);
        JsonObject reply = new JsonObject();
        reply.addProperty("order_info", "out_trade_no=" + order.get("id").getAsString() + "&total_amount=" + order.get("price").getAsString());
        return reply;
    }

    /** ReadApi's gift send, recorded in the sender's tip history when it succeeds. */
    public Object giftSend(Call c) {
        Object reply = read.giftSend(c);
        JsonObject comic = db.comic(c.num("book_id"));
        for (JsonElement e : db.seed.getAsJsonObject("read").getAsJsonArray("gifts")) {
            JsonObject gift = e.getAsJsonObject();
            if (gift.get("gift_id").getAsLong() == c.num("gift_id")) {
                ledger.add(c.user, Ledger.REWARD, "打赏《" + comic.get("name").getAsString() + "》",
                        "-" + gift.get("price").getAsLong() + db.setting("currencyUnit"), gift.get("title").getAsString());
            }
        }
        return reply;
    }

    /** ReadApi's vote, recorded in the voter's ticket history when it succeeds. */
    public Object ticketVote(Call c) {
        Object reply = read.ticketVote(c);
        ledger.add(c.user, Ledger.TICKET, "投月票《" + db.comic(c.num("book_id")).get("name").getAsString() + "》", c.num("num") + "张", "");
        return reply;
    }

    /** Gold records with the balance and the exchange offer. */
    public Object wallet(Call c) {
        Db.User u = c.login();
        JsonObject reply = ledger.page(u, Ledger.GOLD, c.num("page_num"));
        reply.addProperty("remain", String.valueOf(u.gold));
        reply.addProperty("unit", db.setting("goldUnit"));
        reply.addProperty("confirm_tips", "使用" + seed().get("exchange_gold").getAsLong() + db.setting("goldUnit")
                + "兑换" + seed().get("exchange_days").getAsLong() + "天VIP会员？");
        return reply;
    }

    /** Spends exchange_gold gold for exchange_days more days of VIP. */
    public Object exchange(Call c) {
        Db.User u = c.login();
        long cost = seed().get("exchange_gold").getAsLong();
        long days = seed().get("exchange_days").getAsLong();
        if (u.gold < cost) {
            throw new ApiError(db.setting("goldUnit") + "不足，无法兑换");
        }
        LocalDate until = vip(u);
        LocalDate from = until == null ? LocalDate.now().minusDays(1) : until;
        vipUntil.put(u.uid, from.plusDays(days));
        u.is_vip = 1;
        welfare.addGold(u, -cost, "兑换VIP会员" + days + "天");
        return null;
    }
}
