/*
 * Drives recharge, VIP and pay flows against the stub server. MoneyBase sets up a logged-in user.
 * Tests edit the shared Db.User (remain, gold, is_vip), then check the screens, and read orders
 * and records back through api calls. Which pay channels work depends on the packages the shadow
 * package manager reports. Alipay is the only package installed here, so a WeChat payment shows
 * its missing-app message. Feature switches and review mode are set through SharedUtils before a
 * screen opens. A WeChat result is delivered the way its SDK does it: as a message to the pay
 * entry activity.
 */
package com.norlaro.dmreader.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonArray;
import com.norlaro.dmreader.constant.Constant;
import com.norlaro.dmreader.eventbus.GetComicBuyData;
import com.norlaro.dmreader.model.PayBeen;
import com.norlaro.dmreader.model.PurchaseDialogBean;
import com.norlaro.dmreader.net.HttpUtils;
import com.norlaro.dmreader.ui.activity.ComicLookActivity;
import com.norlaro.dmreader.ui.activity.AnnounceActivity;
import com.norlaro.dmreader.ui.activity.BaseOptionActivity;
import com.norlaro.dmreader.ui.activity.LoginActivity;
import com.norlaro.dmreader.ui.activity.MainActivity;
import com.norlaro.dmreader.ui.activity.RechargeActivity;
import com.norlaro.dmreader.ui.activity.WebViewActivity;
import com.norlaro.dmreader.ui.dialog.FirstRechargeDialog;
import com.norlaro.dmreader.ui.utils.IntentClickSkipUtils;
import com.norlaro.dmreader.utils.SharedUtils;
import com.norlaro.dmreader.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.List;

import stubserver.Db;

/** Recharge, VIP, the pay dialog and its channels, results, records, wallet, exchange, offers. */
public class PayTest extends MoneyBase {

    /**
     * Application context from Robolectric; preferences, the package manager and the WeChat send
     * all use it.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** The phone has Alipay (WeChat and QQ stay missing). */
    private void installAlipay() {
        // A PackageInfo with only the package name set is enough for the tests below to pay
        // through Alipay.
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(context.getPackageManager()).installPackage(alipay);
    }

    /** Main → Me → the coin asset (server link 16). */
    private void toRecharge() {
        app.tap("activity_main_mine", 1000);
        app.tapText("书币", 1000);
        assertOn(RechargeActivity.class);
    }

    private JsonArray records(String path, Db.User u) throws Exception {
        // Records are the list array of the stub server's reply, fetched with the user's own
        // token.
        return api(path, u.token).getAsJsonArray("list");
    }

    @Test
    public void rechargePageShowsBalanceAndPackages() throws Exception {
        Db.User u = toMainAs("13700000201");
        // The balance is changed on the server before the page opens, so the 250 shown proves the
        // page reads it on open.
        u.remain = 250;
        toRecharge();
        assertShows("250");
        assertShows("600书币");
        app.tapText("3000书币", 1000);
        assertShows("¥30.00");
        // Each package tap opens the pay dialog with its price; the dialog is closed before the
        // next package is tapped.
        app.tap("dialog_pay_style_close", 500);
        app.tapText("6800书币", 1000);
        assertShows("¥68.00");
    }

    @Test
    public void rechargeLoggedOutShowsNoBalanceAndPayNeedsLogin() throws Exception {
        toMain();
        // A coin link while logged out (e.g. a store banner)
        app.start(IntentClickSkipUtils.BannerPushSkip(app.current(), IntentClickSkipUtils.ACTION_RECHARGE, "", 1, null), 1000);
        // The balance field shows "- -" when no one is logged in.
        assertShows("- -");
        app.tapText("600书币", 1000);
        assertOn(LoginActivity.class);
    }

    @Test
    public void rechargeSwitchedOffOpensNothing() throws Exception {
        toMainAs("13700000212");
        // With both switches off, neither the coin row nor the VIP header opens a screen, so Main
        // stays current.
        SharedUtils.putBoolean(context, "USE_Recharge", false);
        SharedUtils.putBoolean(context, "USE_VIP", false);
        app.tap("activity_main_mine", 1000);
        app.tapText("书币", 1000);
        app.tap("fragment_mine_head_vip_layout", 1000);
        assertOn(MainActivity.class);
    }

    @Test
    public void vipPageShowsStatusPrivilegesPackagesAndNotes() throws Exception {
        Db.User u = toMainAs("13700000202");
        u.gold = 1000;
        // The exchange goes through the API, not the UI, so the VIP page shows server state; the
        // expected expiry is today plus six days.
        api("/withdraw/exchange", u.token);
        app.tap("activity_main_mine", 1000);
        app.tap("fragment_mine_head_vip_layout", 1000);
        assertOn(RechargeActivity.class);
        assertShows("会员到期：" + LocalDate.now().plusDays(6));
        // The static flag must be set once the page has loaded the VIP status, and it outlives the
        // screen.
        assertTrue(Constant.USER_IS_VIP);
        app.scrollTo("免广告");
        assertShows("专属标识");
        app.tapText("3个月", 1000);
        assertShows("¥45.00");
        app.tap("dialog_pay_style_close", 500);
        app.tapText("12个月", 1000);
        assertShows("¥158.00");
        app.tap("dialog_pay_style_close", 500);
        app.tap("activity_recharge_right_layout", 1000);
        assertOn(AnnounceActivity.class);
        assertShows("会员到期后不自动续费");
    }

    @Test
    public void payByChannelsLeavesOrdersUnpaid() throws Exception {
        Db.User u = toMainAs("13700000203");
        installAlipay();
        toRecharge();
        app.tapText("3000书币", 1000);
        // Pay with the preselected channel; no WeChat package is installed, so the missing-app
        // toast appears.
        app.tap("activity_pay_tv", 300);
        assertShows("WeChat is not installed");
        // The pay dialog closes 1.5 s after Pay
        app.run(1500);
        app.tapText("3000书币", 1000);
        app.tapText("支付宝", 300);
        app.tap("activity_pay_tv", 2000);
        app.tapText("6800书币", 1000);
        app.tapText("网页支付", 300);
        app.tap("activity_pay_tv", 2000);
        assertOn(WebViewActivity.class);
        // Web pay opens an in-app page whose url extra carries the token and the goods id g6800 of
        // the 6800 package.
        assertTrue(app.current().getIntent().getStringExtra("url").endsWith("/h5/pay.html?token=" + u.token + "&goods_id=g6800"));
        JsonArray orders = records("/pay/recharge-log", u);
        // One order, for 3000, so neither the failed WeChat try nor the web page added one to the
        // log.
        assertEquals(1, orders.size());
        assertEquals("3000书币", orders.get(0).getAsJsonObject().get("title").getAsString());
        // No channel credits coins by itself; remain stays 0.
        assertEquals(0, u.remain);
    }

    @Test
    public void payInReviewModeNeedsTheAgreementTicked() throws Exception {
        toMainAs("13700000204");
        // With check_status true, the pay dialog requires the agreement box to be ticked before
        // Pay goes on.
        SharedUtils.putBoolean(context, "check_status", true);
        toRecharge();
        app.tapText("600书币", 1000);
        app.tap("activity_pay_tv", 300);
        assertShows("Please agree to the User Agreement and Privacy Policy first");
        // Ticking the agreement lets Pay continue to the usual channel check.
        app.tap("activity_login_authority_layout", 300);
        app.tap("activity_pay_tv", 300);
        assertShows("WeChat is not installed");
    }

    @Test
    public void payResultsReloadTheRechargePage() throws Exception {
        Db.User u = toMainAs("13700000205");
        installAlipay();
        toRecharge();
        app.tapText("600书币", 1000);
        app.tapText("支付宝", 300);
        app.tap("activity_pay_tv", 2000);
        assertEquals(0, u.remain);
        // The server credits a paid order itself; here WeChat only reports the payment
        u.remain = 600;
        PayResp paid = new PayResp();
        paid.errCode = PayResp.ErrCode.ERR_OK;
        // WeChat opens the pay entry screen with the result, through its SDK's channel
        MMessageActV2.Args wechat = new MMessageActV2.Args();
        wechat.targetPkgName = context.getPackageName();
        wechat.targetClassName = WXPayEntryActivity.class.getName();
        wechat.bundle = new Bundle();
        paid.toBundle(wechat.bundle);
        wechat.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // send opens WXPayEntryActivity with the ERR_OK bundle; the toast and the new 600 balance
        // then show that the recharge page reloaded.
        MMessageActV2.send(context, wechat);
        app.run(1000);
        assertShows("Payment successful");
        assertShows("600");
    }

    @Test
    public void rechargeRecordsListMyOrders() throws Exception {
        Db.User u = toMainAs("13700000206");
        installAlipay();
        toRecharge();
        // Two Alipay orders, 600 and 3000, each left unpaid, fill the recharge history.
        for (String item : new String[]{"600书币", "3000书币"}) {
            app.tapText(item, 1000);
            app.tapText("支付宝", 300);
            app.tap("activity_pay_tv", 2000);
        }
        // On the recharge page, the right header link opens the history list in
        // BaseOptionActivity.
        app.tap("activity_recharge_right_layout", 1000);
        assertOn(BaseOptionActivity.class);
        assertShows("Recharge history");
        assertShows("600书币");
        assertShows("3000书币");
        assertShows("¥30.00");
    }

    @Test
    public void coinAndMoneyDetailsListTheirRecords() throws Exception {
        Db.User u = toMainAs("13700000207");
        // Four reward sources each leave a record: sign-in and share through the API, a video
        // watched from the Welfare tab, and a friend binding the invite code from another device.
        api("/welfare/sign", u.token);
        app.tap("activity_main_Welfare", 1000);
        app.scrollTo("去观看");
        app.tapText("去观看", 2000);
        friendBinds(u, "p-dev-a");
        api("/user/share-reward", u.token);
        app.tap("activity_main_mine", 1000);
        app.tapText("金币", 1000);
        assertOn(BaseOptionActivity.class);
        assertShows("分享奖励");
        assertShows("签到奖励");
        assertShows("看视频奖励");
        assertShows("+20金币");
        // finish returns to the Me tab so that the money-detail link can be tapped.
        app.current().finish();
        app.run(500);
        app.tapText("零钱明细", 1000);
        assertShows("邀请好友奖励");
        // The friend's invite is the cash record, shown as +1.00元.
        assertShows("+1.00元");
    }

    @Test
    public void tipHistoryListsMyTips() throws Exception {
        Db.User u = toMainAs("13700000208");
        u.remain = 100;
        // Tips are sent through the API, so the history lists what the server holds.
        api("/reward/gift-send", u.token, "book_id", "1", "gift_id", "2");
        api("/reward/gift-send", u.token, "book_id", "2", "gift_id", "1");
        app.tap("activity_main_mine", 1000);
        app.tapText("打赏记录", 1000);
        assertShows("打赏《星海旅人》");
        assertShows("打赏《山城食堂》");
        assertShows("-50书币");
    }

    @Test
    public void tipHistoryLoggedOutOffersLogin() throws Exception {
        toMain();
        app.tap("activity_main_mine", 1000);
        app.tapText("打赏记录", 1000);
        // When logged out, the tip history shows a no-result page whose try button leads to login.
        assertShows("Log in to see your records");
        app.tap("fragment_option_noresult_try", 1000);
        assertOn(LoginActivity.class);
    }

    @Test
    public void monthlyTicketsListMyVotesNewestFirst() throws Exception {
        Db.User u = toMainAs("13700000218");
        Thread.sleep(750); // the links are debounced by the wall clock
        app.start(IntentClickSkipUtils.BannerPushSkip(app.current(), IntentClickSkipUtils.ACTION_MONTHLY_TICKET, "", 1, null), 1000);
        assertShows("No records yet");
        app.current().finish();
        // A second wait, so that the same debounce does not drop the next link.
        Thread.sleep(750);
        api("/ticket/vote", u.token, "book_id", "1", "num", "1");
        api("/ticket/vote", u.token, "book_id", "2", "num", "2");
        app.start(IntentClickSkipUtils.BannerPushSkip(app.current(), IntentClickSkipUtils.ACTION_MONTHLY_TICKET, "", 1, null), 1000);
        List<String> texts = app.texts();
        // Book 2 was voted last, so its row must come first; indexOf gives -1 for a missing row,
        // hence the >= 0 check.
        assertTrue(texts.indexOf("投月票《山城食堂》") >= 0 && texts.indexOf("投月票《山城食堂》") < texts.indexOf("投月票《星海旅人》"));
        // 2张 is the two tickets of the newest vote.
        assertShows("2张");
    }

    @Test
    public void walletExchangesCoinsForVip() throws Exception {
        Db.User u = toMainAs("13700000209");
        api("/welfare/sign", u.token);
        // Gold is set after sign-in, so the wallet shows exactly 1200 whatever sign-in added.
        u.gold = 1200;
        app.tap("activity_main_mine", 1000);
        app.tapText("我的钱包", 1000);
        assertShows("1200金币");
        assertShows("签到奖励");
        app.tap("fragment_wallet_exchange", 1000);
        assertShows("使用1000金币兑换7天VIP会员？");
        app.tap("dialog_my_coins_vip_ok", 1000);
        assertShows("兑换成功");
        // 1200 minus the 1000-gold price leaves 200.
        assertShows("200金币");
        assertShows("兑换VIP会员7天");
        assertEquals(1, u.is_vip);
    }

    @Test
    public void exchangeTakesOneTapUntilItsReplyComes() throws Exception {
        Db.User u = toMainAs("13700000229");
        u.gold = 2500;
        app.tap("activity_main_mine", 1000);
        app.tapText("我的钱包", 1000);
        app.tap("fragment_wallet_exchange", 1000);
        View ok = app.find("dialog_my_coins_vip_ok");
        // performClick with no wait: the OK button must be disabled at once, before the reply
        // arrives.
        ok.performClick();
        assertFalse(ok.isEnabled());
        app.run(1000);
        // Only one price was taken: 2500 minus 1000 gives 1500.
        assertEquals(1500, u.gold);
    }

    @Test
    public void exchangeWithTooFewCoinsClosesTheDialog() throws Exception {
        Db.User u = toMainAs("13700000210");
        u.gold = 300;
        app.tap("activity_main_mine", 1000);
        app.tapText("我的钱包", 1000);
        app.tap("fragment_wallet_exchange", 1000);
        app.tap("dialog_my_coins_vip_ok", 1000);
        // The dialog may be gone from the tree or only hidden; either counts as closed.
        assertTrue(app.find("dialog_my_coins_vip_ok") == null || !app.find("dialog_my_coins_vip_ok").isShown());
        // 300 is below the 1000 price, so gold and VIP stay as they were.
        assertEquals(300, u.gold);
        assertEquals(0, u.is_vip);
    }

    @Test
    public void sevenDayPackageAfterLoginGoesToPay() throws Exception {
        toMain();
        installAlipay();
        // Logging in without MoneyBase.login leaves the seven-day offer open instead of closing
        // it.
        Db.User u = loginByPhone("13700000211");
        tapIfShown("activity_set_avatar_name_cancel");
        assertShows("新人7天专享");
        app.tap("dialog_seven_day_buy", 1000);
        app.tapText("支付宝", 300);
        app.tap("activity_pay_tv", 2000);
        // Buying the seven-day package records a 600书币 order on the stub server.
        assertEquals("600书币", records("/pay/recharge-log", u).get(0).getAsJsonObject().get("title").getAsString());
        assertTrue(app.find("dialog_seven_day_buy") == null || !app.find("dialog_seven_day_buy").isShown());
    }

    @Test
    public void firstRechargeOfferInTheReaderPaysOrShowsTheBuyPanel() throws Exception {
        Db.User u = toMainAs("13700000213");
        app.tap("activity_main_Bookstore", 1000);
        app.tapText(server.db.comic(2).get("name").getAsString(), 1500);
        app.tapText("第2话 火锅", 2000);
        ComicLookActivity reader = (ComicLookActivity) app.current();
        // Keeps the buy panel the chapter opened, to tell it apart from the one shown after the
        // offer closes.
        android.app.Dialog panel = panel();
        // The reader's own steps before a buy panel: the chapter's buy data, then the offer
        PayBeen.ItemsBean offer = HttpUtils.getGson().fromJson(api("/preferential/popup", u.token), PayBeen.ItemsBean.class);
        PurchaseDialogBean[] buyData = new PurchaseDialogBean[1];
        // The callback stores the bean in a one-element array because a lambda may only capture
        // effectively final locals; the run lets the request finish before the bean is used.
        GetComicBuyData.getComicBuyData(reader, 2, "202", false, bean -> buyData[0] = bean);
        app.run(500);
        // Shown by hand with the popup offer and that buy data, the same inputs the reader passes.
        new FirstRechargeDialog(reader, offer, buyData[0]).show(reader.getSupportFragmentManager(), "first");
        app.run(500);
        app.tap("first_recharge_buy", 1000);
        assertShows("Get VIP now");
        assertShows("6元");
        app.tap("dialog_pay_style_close", 500);
        app.tap("first_recharge_close", 1000);
        // The reader's buy panel, shown anew
        assertTrue(panel() != null && panel() != panel);
    }

    /** The chapter buy panel on screen, if any. */
    private android.app.Dialog panel() {
        // Scans the dialogs on screen for one that holds the dialog_purchase_some_buy view;
        // returns null when none is up.
        for (android.app.Dialog d : app.showingDialogs()) {
            if (d.findViewById(com.norlaro.dmreader.R.id.dialog_purchase_some_buy) != null) {
                return d;
            }
        }
        return null;
    }
}
