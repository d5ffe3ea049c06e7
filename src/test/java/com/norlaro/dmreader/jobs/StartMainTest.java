/*
 * Tests start-up and main-screen behaviour through the app's UI: push intents routed through the
 * splash screen, syncing the push id at login, update prompts, the notification permission
 * request, teenager mode, offer dialogs and floats, tab jumps from the reader and from server
 * links, the campaign picture dialog and toasts. serverSets edits the server's seeded JSON before
 * the app reads it, and records how to undo each edit. clockAt moves the default time zone to fake
 * the hour of day. reset runs after each test and restores both the server data and the time zone,
 * so one test's changes do not reach the next.
 */
package com.norlaro.dmreader.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.norlaro.dmreader.AppTest;
import com.norlaro.dmreader.R;
import com.norlaro.dmreader.model.PublicIntent;
import com.norlaro.dmreader.ui.activity.ComicInfoActivity;
import com.norlaro.dmreader.ui.activity.LoginActivity;
import com.norlaro.dmreader.ui.activity.MainActivity;
import com.norlaro.dmreader.ui.activity.MyAndroidPopupActivity;
import com.norlaro.dmreader.ui.activity.RechargeActivity;
import com.norlaro.dmreader.ui.activity.SplashActivity;
import com.norlaro.dmreader.ui.activity.TeenagerModelListActivity;
import com.norlaro.dmreader.ui.activity.TeenagerModelPassWordActivity;
import com.norlaro.dmreader.ui.activity.TeenagerModelRuleActivity;
import com.norlaro.dmreader.ui.dialog.NewActivityDialog;
import com.norlaro.dmreader.ui.utils.DateUtils;
import com.norlaro.dmreader.ui.utils.MyToast;
import com.norlaro.dmreader.ui.view.FloatDragView;
import com.norlaro.dmreader.utils.SharedUtils;

import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Push, start-up prompts and offers on the main screen, teenager mode, tab jumps, toasts. */
public class StartMainTest extends AppTest {

    /**
     * Robolectric's application is the context used for resource strings and shared preferences.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit 4 creates a new instance for each test, so this captures the default time zone as it
     * was when the test began.
     */
    private final TimeZone zone = TimeZone.getDefault();

    /**
     * Undo actions added by serverSets; reset runs them in the order they were added.
     */
    private final List<Runnable> undo = new ArrayList<>();

    @After
    public void reset() {
        // The time zone is restored first, then every server edit this test made is undone.
        TimeZone.setDefault(zone);
        undo.forEach(Runnable::run);
    }

    // Sets a value of the server's data for this test only
    private void serverSets(JsonObject o, String key, JsonElement value) {
        // The old value is read before the change so the undo can put it back.
        JsonElement old = o.get(key);
        undo.add(() -> o.add(key, old));  // every key changed here exists in the seed
        // A null value removes the key, as when the "official" channel offer is taken out.
        if (value == null) {
            o.remove(key);
        } else {
            o.add(key, value);
        }
    }

    // The device's clock shows this hour now (its time zone is moved)
    private void clockAt(int hour) {
        // The current UTC hour is what the device's hour is measured from.
        int now = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // The offset is the hour difference wrapped into -12..+11. Example: at 03 UTC, clockAt(12)
        // gives floorMod(21, 24) - 12 = +9, so UTC+9 reads 12. At 20 UTC it gives floorMod(4, 24)
        // - 12 = -8, so UTC-8 reads 12. Minutes stay as they are.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(Math.floorMod(hour - now + 12, 24) - 12)));
    }

    private MainActivity main() {
        // The cast fails unless the main screen is on top.
        return (MainActivity) app.current();
    }

    private void tapFloat(FloatDragView floatView) {
        ((View) floatView.activityMainRechargeIcon.getParent()).performClick();
        app.run(1000);
    }

    private boolean shown(FloatDragView floatView) {
        View icon = floatView == null ? null : floatView.activityMainRechargeIcon;
        // isShown also needs every ancestor to be visible, so a float that is hidden or detached
        // counts as not shown.
        return icon != null && icon.getParent() != null && ((View) icon.getParent()).isShown();
    }

    // Log in on the log-in page that is open
    private void logInHere(String mobile) {
        type("activity_login_phone_username", mobile);
        app.tap("activity_bind_phone_get_message_btn", 1000);
        // The code typed is the one the server stored for this number when the message was
        // requested.
        type("activity_login_phone_message", server.db.smsCodes.get(mobile));
        // The agreement row must be ticked before the login button accepts the code.
        app.tap("activity_login_authority_layout", 100);
        app.tap("activity_login_phone_btn", 2000);
    }

    private JsonObject config() {
        // The seed's config object drives the update, red packet and recharge settings the server
        // sends.
        return server.db.seed.getAsJsonObject("config");
    }

    private JsonObject offers() {
        // The seed's offer data covers the channel, first-recharge popup and gift-bag offers.
        return server.db.seed.getAsJsonObject("preferential");
    }

    @Test
    public void pushNotificationOpensItsPage() throws Exception {
        // A push with skip_type "2" and skip_content "5" should end on comic 5's details page.
        app.start(new Intent(context, MyAndroidPopupActivity.class).putExtra("title", "新章节")
                .putExtra("summary", "机甲少女更新了").putExtra("skip_type", "2").putExtra("skip_content", "5"), 1000);
        // On a first start the privacy dialog may appear, and the splash screen does not move on
        // until it is agreed.
        tapIfShown("dialog_authority_agree");
        // The splash screen routes after a delay, so the test waits up to 10 s for it to leave.
        app.runUntil(() -> !(app.current() instanceof SplashActivity), 10000);
        tapIfShown("activity_home_viewpager_next");
        assertOn(ComicInfoActivity.class);
        assertShows(server.db.comic(5).get("name").getAsString());
        // All screens are closed so the second push starts the app from nothing.
        app.finishAll();
        // A notice without skip_type just opens the app
        app.start(new Intent(context, MyAndroidPopupActivity.class).putExtra("title", "你好"), 1000);
        app.runUntil(() -> !(app.current() instanceof SplashActivity), 10000);
        assertOn(MainActivity.class);
    }

    @Test
    public void pushDeviceIdIsSyncedAfterLogin() throws Exception {
        toMain();
        String deviceId = SharedUtils.getString(context, "PUSH_TOKEN", "");
        assertFalse(deviceId.isEmpty());
        // loginByPhone returns the server's user record, whose push_id must equal the token the
        // device stored at start.
        assertEquals(deviceId, loginByPhone("13800000007").push_id);
    }

    @Test
    public void emptyPushIdIsNotSent() throws Exception {
        toMain();
        // Blanking the stored token before login means the server's push_id stays empty.
        SharedUtils.putString(context, "PUSH_TOKEN", "");
        assertTrue(loginByPhone("13800000008").push_id.isEmpty());
    }

    @Test
    public void updatePromptOpensTheDownload() throws Exception {
        // The server advertises version 1.1.0, which makes the app show its update message at
        // start.
        serverSets(config().getAsJsonObject("update"), "version", new JsonPrimitive("1.1.0"));
        toMain();
        assertShows(config().getAsJsonObject("update").get("msg").getAsString());
        app.tap("dialog_public_confirm", 500);
        // Confirming sends a VIEW intent outside the app while the main screen stays open.
        assertEquals(Intent.ACTION_VIEW, app.outside.get(app.outside.size() - 1).getAction());
        assertOn(MainActivity.class);
    }

    @Test
    public void forcedUpdateRefusedClosesTheApp() throws Exception {
        serverSets(config().getAsJsonObject("update"), "version", new JsonPrimitive("1.1.0"));
        // Status 2 makes the update forced, so refusing it closes every screen and leaves none on
        // top.
        serverSets(config().getAsJsonObject("update"), "status", new JsonPrimitive(2));
        toMain();
        app.tap("dialog_public_cancel", 500);
        assertNull(app.current());
    }

    // The permissions the app asked the system for
    private List<String> permissionsAsked() {
        List<String> asked = new ArrayList<>();
        // app.outside records permission requests as intents with ACTION_REQUEST_PERMISSIONS; the
        // names of the requested permissions are in their extra.
        for (Intent intent : app.outside) {
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
                asked.addAll(Arrays.asList(intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)));
            }
        }
        return asked;
    }

    @Test
    public void notificationPermissionIsAskedOnMain() throws Exception {
        toMain();
        // The app asks for POST_NOTIFICATIONS once the main screen opens.
        assertTrue(permissionsAsked().contains("android.permission.POST_NOTIFICATIONS"));
    }

    @Test
    public void grantedNotificationsAskNothing() throws Exception {
        // With the permission already granted, the app must request no permissions at all.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        toMain();
        assertTrue(permissionsAsked().isEmpty());
    }

    @Test
    public void teenagerTipGotItIsRemembered() throws Exception {
        agree();
        tapIfShown("activity_home_viewpager_next");
        assertShows(context.getString(R.string.TeenagerModel_tips));
        app.tap("dialog_teenager_know", 500);
        // Tapping "know" stores a flag, and after a relaunch the teenager tip dialog does not come
        // back.
        assertTrue(SharedUtils.getBoolean(context, "yetShowedTeenagerModel", false));
        app.finishAll();
        relaunch();
        app.run(2500);
        assertOn(MainActivity.class);
        assertTrue(app.showingDialogs().stream().noneMatch(d -> d.findViewById(R.id.dialog_teenager_know) != null));
    }

    // The launcher again, until the splash has routed
    private void relaunch() throws Exception {
        // Launches the app as the launcher would, then waits up to 10 s for the splash screen to
        // route.
        app.launch(500);
        app.runUntil(() -> !(app.current() instanceof SplashActivity), 10000);
    }

    // Enter → rules → a password typed twice
    private void turnTeenagerModeOn() throws Exception {
        // Noon is outside the 22:00-06:00 lock window, so the mode can be entered and its list
        // opened.
        clockAt(12);
        agree();
        tapIfShown("activity_home_viewpager_next");
        app.tap("dialog_teenager_into", 500);
        assertOn(TeenagerModelRuleActivity.class);
        app.tap("activity_teenager_model_rule_open", 500);
        type("activity_teenager_model_password_input", "135790");
        // After the first entry the page asks for the same password again.
        assertShows(context.getString(R.string.TeenagerModel_set_password_again));
        type("activity_teenager_model_password_input", "135790");
        app.run(500);
    }

    @Test
    public void teenagerModeTurnsOnWithAPassword() throws Exception {
        turnTeenagerModeOn();
        assertOn(TeenagerModelListActivity.class);
        assertTrue(SharedUtils.getBoolean(context, "ShowingTeenagerModel", false));
        // Turning the mode on leaves only the teenager list on the activity stack.
        assertEquals(1, app.stack.size());
    }

    @Test
    public void teenagerPasswordsThatDifferStartOver() throws Exception {
        clockAt(12);
        toMain();
        // The password page is opened directly in its set-up mode.
        app.start(new Intent(context, TeenagerModelPassWordActivity.class).putExtra("isIntoTeenagerModel", true), 500);
        type("activity_teenager_model_password_input", "111111");
        type("activity_teenager_model_password_input", "222222");
        // Two entries that differ show an error and return to the first prompt without turning the
        // mode on.
        assertShows(context.getString(R.string.TeenagerModel_password_differ));
        assertShows(context.getString(R.string.TeenagerModel_set_password));
        assertFalse(SharedUtils.getBoolean(context, "ShowingTeenagerModel", false));
        type("activity_teenager_model_password_input", "222222");
        type("activity_teenager_model_password_input", "222222");
        assertOn(TeenagerModelListActivity.class);
    }

    @Test
    public void teenagerModeShowsItsListAndHidesSharing() throws Exception {
        turnTeenagerModeOn();
        app.finishAll();
        relaunch();
        assertOn(TeenagerModelListActivity.class);
        // The first two entries of the seed's adole_model array are the comic ids the list should
        // show.
        String first = server.db.comic(server.db.seed.getAsJsonArray("adole_model").get(0).getAsLong()).get("name").getAsString();
        String second = server.db.comic(server.db.seed.getAsJsonArray("adole_model").get(1).getAsLong()).get("name").getAsString();
        assertShows(first);
        ((RecyclerView) app.find("activity_teenager_model_list_list")).scrollToPosition(2);
        app.run(500);
        assertShows(second);
        app.tapText(second, 2000);
        assertOn(ComicInfoActivity.class);
        // Sharing and comments are hidden on the details page while teenager mode is on.
        assertFalse(app.find("activity_comic_info_topbar_sharelayout").isShown());
        assertFalse(app.find("fragment_comic_info_comment_lay").isShown());
        // Each second of use is counted for the day
        assertTrue(SharedUtils.getInt(context, DateUtils.TodayData(), 0) > 0);
    }

    @Test
    public void teenagerModeLocksAfterFortyMinutesAndAtNight() throws Exception {
        turnTeenagerModeOn();
        // 40 * 60 + 1 = 2401 seconds stored under today's key is one second past the forty-minute
        // limit.
        SharedUtils.putInt(context, DateUtils.TodayData(), 40 * 60 + 1);
        app.finishAll();
        relaunch();
        app.run(1500);
        // Over the limit, the relaunched app shows the time-lock message.
        assertShows(context.getString(R.string.TeenagerModel_lock_time));
        app.finishAll();
        // 23:00 falls inside the 22:00-06:00 window, so the night lock is shown instead.
        clockAt(23);
        relaunch();
        assertOn(TeenagerModelListActivity.class);
        assertShows("22:00-06:00");
    }

    @Test
    public void teenagerModeTurnsOffWithItsPassword() throws Exception {
        turnTeenagerModeOn();
        app.tap("activity_teenager_model_exit", 500);
        assertShows(context.getString(R.string.TeenagerModel_input_password));
        // A wrong password shows an error and keeps the password page open.
        type("activity_teenager_model_password_input", "000000");
        assertShows(context.getString(R.string.TeenagerModel_password_error));
        assertOn(TeenagerModelPassWordActivity.class);
        type("activity_teenager_model_password_input", "135790");
        app.run(1000);
        assertOn(MainActivity.class);
        // The right password returns to the main screen and clears the mode's flag.
        assertFalse(SharedUtils.getBoolean(context, "ShowingTeenagerModel", true));
        // The clock still shows noon, and the welfare centre still loads
        app.tap("activity_main_Welfare", 1000);
        // The welfare tab loads normally after the mode is off.
        assertShows("已连续签到0天");
    }

    @Test
    public void lockedTeenagerModeOpensWithThePassword() throws Exception {
        turnTeenagerModeOn();
        clockAt(23);
        app.finishAll();
        relaunch();
        // Closing the night lock dialog leads to the password page, and the right password opens
        // the main screen.
        app.tap("dialog_teenager_lock_close", 500);
        type("activity_teenager_model_password_input", "135790");
        app.run(1000);
        assertOn(MainActivity.class);
    }

    @Test
    public void newUserRedPacketLeadsToLogin() throws Exception {
        // need_pop 1 turns on the red packet, and removing the channel offer leaves the main float
        // to the packet.
        serverSets(config().getAsJsonObject("red_packet"), "need_pop", new JsonPrimitive(1));
        serverSets(offers().getAsJsonObject("channel"), "official", null);
        toMain();
        FloatDragView packet = main().floatDragView;
        assertTrue(shown(packet));
        tapFloat(packet);
        // Tapping the packet's dialog picture while logged out opens the login screen.
        app.tap("dialog_iv_background_new_activity", 1000);
        assertOn(LoginActivity.class);
        logInHere("13800000016");
        tapIfShown("activity_set_avatar_name_cancel");
        assertOn(MainActivity.class);
        // Once logged in, the red packet float is hidden.
        assertFalse(shown(packet));
    }

    @Test
    public void firstRechargeOfferOpensPaymentAndFloats() throws Exception {
        toMain();
        // With the default seed, the first-recharge dialog is shown at start.
        assertNotNull(main().firstRechargeDialog);
        app.tap("dialog_first_rechargeBg", 1000);
        // Tapping the dialog opens payment, which shows the offer's price from the seed.
        assertShows(offers().getAsJsonObject("popup").get("fat_price").getAsString());
        app.tap("dialog_pay_style_close", 500);
        app.tap("dialog_first_rechargeClose", 500);
        // Closing both dialogs leaves the recharge float visible.
        assertEquals(View.VISIBLE, main().activityMainRechargeLay.getVisibility());
        // The float asks a logged-out user to log in first
        tapFloat(main().floatDragViewRecharge);
        assertOn(LoginActivity.class);
    }

    @Test
    public void noFirstRechargeOfferShowsNothing() throws Exception {
        // limit_time 0 means no first-recharge offer, so neither the dialog nor its float appears.
        serverSets(offers().getAsJsonObject("popup"), "limit_time", new JsonPrimitive(0));
        toMain();
        assertNull(main().firstRechargeDialog);
        assertEquals(View.GONE, main().activityMainRechargeLay.getVisibility());
    }

    @Test
    public void channelOfferFloatOpensItsDialog() throws Exception {
        // The server counts clicks on each popup by id; channel offer 1 starts at 0 if it has
        // never been clicked.
        int clicks = server.start.popupClicks.getOrDefault(1L, 0);
        toMain();
        // With the default seed the main screen is in its isXiaohongshu state, and its float opens
        // the channel offer.
        assertTrue(main().isXiaohongshu);
        tapFloat(main().floatDragView);
        assertShows(context.getString(R.string.RechargeGiftBagDialog_fat_price, offers().getAsJsonObject("channel")
                .getAsJsonObject("official").get("fat_price").getAsString()));
        app.tap("dialog_xiaohongshu_buy", 1000);
        assertOn(LoginActivity.class);
        // Tapping buy while logged out opens login and records exactly one more click on popup 1.
        assertEquals(clicks + 1, (int) server.start.popupClicks.get(1L));
    }

    private String comicName(long id) {
        return server.db.comic(id).get("name").getAsString();
    }

    // Logged in without coins: a paid chapter's try-look buy goes to recharge
    private void failBuyForLackOfCoins() throws Exception {
        toMain();
        // The first-recharge dialog is closed first so later taps reach the screens under it.
        app.tap("dialog_first_rechargeClose", 500);
        loginByPhone("13800000018");
        tapIfShown("activity_set_avatar_name_cancel");
        tapIfShown("dialog_seven_day_close");
        app.tap("activity_main_Bookstore", 500);
        app.tapText(comicName(1), 2000);
        // The third chapter of comic 1 is the one tapped; a coinless account's try-look buy then
        // opens recharge.
        app.tapText(server.db.comic(1).getAsJsonArray("chapters").get(2).getAsJsonObject().get("chapter_title").getAsString(), 3000);
        app.tap("dialog_purchase_some_try_look_buy", 1000);
        assertOn(RechargeActivity.class);
    }

    private void backToMain() {
        // Screens are closed one by one until the main screen is on top.
        while (!(app.current() instanceof MainActivity)) {
            app.current().finish();
            app.run(500);
        }
    }

    private String giftPrice() {
        // The formatted price text for the gift-bag offer, built the way the dialog builds it.
        return context.getString(R.string.RechargeGiftBagDialog_fat_price, offers().getAsJsonObject("gift_bag").get("fat_price").getAsString());
    }

    @Test
    public void giftBagFollowsAFailedBuy() throws Exception {
        failBuyForLackOfCoins();
        // The gift bag appears a minute after the failed buy, so 60 s of app time pass first.
        app.run(60000);
        backToMain();
        String price = giftPrice();
        assertShows(price);
        assertTrue(shown(main().floatDragView));
        // Gift-bag popup 3's click count before the tap; the tap must add one.
        int clicks = server.start.popupClicks.getOrDefault(3L, 0);
        app.tap("recharge_gift_bag_tv", 1000);
        assertShows(context.getString(R.string.recharge_pay_channel));
        assertEquals(clicks + 1, (int) server.start.popupClicks.get(3L));
        // The float opens it again
        app.tap("dialog_pay_style_close", 500);
        tapFloat(main().floatDragView);
        assertShows(price);
    }

    @Test
    public void giftBagWaitsAMinuteAndEndsWithItsCountdown() throws Exception {
        // valid_time 90 gives the gift bag a 90 s countdown.
        serverSets(offers().getAsJsonObject("gift_bag"), "valid_time", new JsonPrimitive(90));
        failBuyForLackOfCoins();
        app.run(30000);
        backToMain();
        // 30 s after the failed buy, the offer is not shown yet.
        assertFalse(app.texts().contains(giftPrice()));
        // 30 s + 31 s = 61 s passes the one-minute wait, so the float appears.
        app.run(31000);
        FloatDragView gift = main().floatDragView;
        assertTrue(shown(gift));
        app.tap("recharge_gift_bag_close", 500);
        // After the 90 s countdown runs out, the float is gone.
        app.run(90000);
        assertFalse(shown(gift));
        // The flag is stored as 0; the default of -1 would show up only if the key were missing.
        assertEquals(0, SharedUtils.getInt(context, "isRechargeGiftBagDialog", -1));
    }

    @Test
    public void readerMenuJumpsBackToStoreAndShelf() throws Exception {
        toMain();
        app.tap("dialog_first_rechargeClose", 500);
        app.tapText(comicName(1), 2000);
        app.tap("fragment_comicinfo_current_goonread", 3000);
        app.tap("activity_comiclook_more", 500);
        // The reader menu's ComicMoreDialog3 entry goes back to the store tab and leaves only the
        // main screen on the stack.
        app.tapText(context.getString(R.string.ComicMoreDialog3), 1000);
        assertOn(MainActivity.class);
        assertEquals(1, app.stack.size());
        assertTrue(main().activity_main_Bookstore.isChecked());
        app.tapText(comicName(5), 2000);
        app.tap("fragment_comicinfo_current_goonread", 3000);
        app.tap("activity_comiclook_more", 500);
        // The ComicMoreDialog2 entry goes back to the shelf tab.
        app.tapText(context.getString(R.string.ComicMoreDialog2), 1000);
        assertOn(MainActivity.class);
        assertTrue(main().activity_main_Bookshelf.isChecked());
        app.tap("activity_main_Bookstore", 500);
        app.tapText(comicName(2), 2000);
        // A type-15 link tapped on comic 2's details page switches the main screen to the welfare
        // tab.
        welfareLink();
        assertOn(MainActivity.class);
        assertTrue(main().activity_main_Welfare.isChecked());
    }

    @Test
    public void welfareLinkDoesNothingWithRechargeAndWithdrawOff() throws Exception {
        JsonObject setting = config().getAsJsonObject("setting");
        // With both recharge and withdraw switched off, a type-15 link does nothing and the
        // details page stays on top.
        serverSets(setting, "USE_Recharge", new JsonPrimitive(false));
        serverSets(setting, "USE_WithDraw", new JsonPrimitive(false));
        toMain();
        tapIfShown("dialog_first_rechargeClose");
        app.tapText(comicName(1), 2000);
        welfareLink();
        assertOn(ComicInfoActivity.class);
    }

    // A server link of type 15 tapped on the top screen
    private void welfareLink() {
        PublicIntent link = new PublicIntent();
        link.skip_type = 15;
        // The link is opened from whatever screen is on top, as a tapped banner would be.
        link.intentBannerTo(app.current());
        app.run(1000);
    }

    @Test
    public void campaignPictureOpensItsLink() throws Exception {
        toMain();
        PublicIntent pop = new PublicIntent();
        // Skip type 2 with content "3" makes the picture open comic 3's details page.
        pop.image = server.db.img("campaign_600x700");
        pop.skip_type = 2;
        pop.skip_content = "3";
        new NewActivityDialog(main(), pop).showAllowingStateLoss();
        app.run(500);
        View picture = app.find("dialog_iv_background_new_activity");
        // The picture is two thirds of the screen width, for example 720 px on a 1080 px screen; a
        // delta of 1 allows for rounding.
        assertEquals(main().getResources().getDisplayMetrics().widthPixels * 2 / 3, picture.getLayoutParams().width, 1);
        // The served picture replaces the placeholder (it loads on threads of its own: real time)
        for (int i = 0; i < 100 && shadowOf(((ImageView) picture).getDrawable()).getCreatedFromResId() != -1; i++) {
            Thread.sleep(20);
            app.run(50);
        }
        assertEquals(-1, shadowOf(((ImageView) picture).getDrawable()).getCreatedFromResId());
        app.tap("dialog_iv_background_new_activity", 2000);
        assertOn(ComicInfoActivity.class);
        assertShows(server.db.comic(3).get("name").getAsString());
    }

    @Test
    public void toastShowsOneMessageAtATime() throws Exception {
        toMain();
        // The second toast replaces the first right away, so only the error text is on screen.
        MyToast.ToastSuccess(main(), "已加入书架");
        MyToast.ToastError(main(), "网络不好");
        app.run(100);
        assertShows("网络不好");
        assertFalse(app.texts().contains("已加入书架"));
        // After 2.5 s the toast has gone.
        app.run(2500);
        assertFalse(app.texts().contains("网络不好"));
        // Closing the main screen clears a toast still shown
        MyToast.ToastSuccess(main(), "再见");
        app.run(100);
        // A toast still showing when the main screen finishes is dismissed along with it.
        main().finish();
        app.run(100);
        assertTrue(app.showingDialogs().isEmpty());
    }
}
