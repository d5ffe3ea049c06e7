/*
 * These Robolectric tests cover the welfare features, reached from a logged-in main screen through
 * the helpers `toWelfare` and `toInvite`. The `Db.User` returned by `toMainAs` is the stub
 * server's own record, so a test can change `gold` or `remain` and read them back after app
 * actions. `api` calls server endpoints directly to set up state or to check cash balances, and
 * `friendBinds` makes another device use a user's invite code. When server data changes under an
 * open screen, the tests cycle the first activity's lifecycle or fake a pull gesture so the page
 * reloads before they check it.
 */
package com.norlaro.dmreader.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlaro.dmreader.model.WatchVideoButton;
import com.norlaro.dmreader.ui.activity.AnnounceActivity;
import com.norlaro.dmreader.ui.activity.AnswerFaqActivity;
import com.norlaro.dmreader.ui.activity.AnswerPagerActivity;
import com.norlaro.dmreader.ui.activity.BaseOptionActivity;
import com.norlaro.dmreader.ui.activity.CommentRewardActivity;
import com.norlaro.dmreader.ui.activity.CommentRewardPostActivity;
import com.norlaro.dmreader.ui.activity.FaceToFaceActivity;
import com.norlaro.dmreader.ui.activity.InviteRewardActivity;
import com.norlaro.dmreader.ui.activity.LoginActivity;
import com.norlaro.dmreader.ui.activity.MainActivity;
import com.norlaro.dmreader.ui.activity.PublicFragmentActivity;
import com.norlaro.dmreader.ui.activity.SignCenterActivity;
import com.norlaro.dmreader.ui.activity.WelfareInputCodeActivity;
import com.norlaro.dmreader.ui.activity.WelfareInviteActivity;
import com.norlaro.dmreader.ui.adapter.WatchVideoButtonAdapter;
import com.norlaro.dmreader.ui.dialog.InviteFriendsDialog;
import com.norlaro.dmreader.ui.dialog.TaskCenterSignDialogFragment;
import com.norlaro.dmreader.utils.ObjectBoxUtils;
import com.norlaro.dmreader.utils.SharedUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import stubserver.Db;

/** Welfare centre, sign-in and make-up days, video rewards, invites and codes, quiz, review reward, cash-out. */
public class WelfareTest extends MoneyBase {

    /** Main (logged in with a new phone) → Welfare tab. */
    private Db.User toWelfare(String mobile) throws Exception {
        Db.User u = toMainAs(mobile);
        app.tap("activity_main_Welfare", 1000);
        return u;
    }

    /** Welfare → Invite friends (server link 24). */
    private Db.User toInvite(String mobile) throws Exception {
        Db.User u = toWelfare(mobile);
        // The invite entry can sit below the fold, so the list is scrolled before the text tap.
        app.scrollTo("去邀请");
        app.tapText("去邀请", 1000);
        assertOn(WelfareInviteActivity.class);
        return u;
    }

    /** A finger pulls the view down and lets go. */
    private void pull(String id) {
        View v = app.find(id);
        long t = SystemClock.uptimeMillis();
        // Y positions of the finger. The loop runs one step more than the array holds: step 0 is
        // DOWN at 10, steps 1–3 are MOVE at 60, 200 and 400, and step 4 is UP, with `Math.min`
        // clamping the index so UP reuses 400.
        float[] ys = {10, 60, 200, 400};
        for (int i = 0; i <= ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Each event is 20 ms after the last, from t to t+80, at a fixed x of 50.
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, action, 50, ys[Math.min(i, ys.length - 1)], 0);
            v.dispatchTouchEvent(e);
            // Obtained events come from a shared pool and are handed back once dispatched.
            e.recycle();
        }
        // Lets the refresh that the release triggered finish before callers check the page.
        app.run(1000);
    }

    private static String day(int daysAgo) {
        LocalDate d = LocalDate.now().minusDays(daysAgo);
        // The label is month and day with no zero padding. LocalDate handles month ends, so with
        // today as 1 March, day(1) gives "2.28" or "2.29".
        return d.getMonthValue() + "." + d.getDayOfMonth();
    }

    // ---- Welfare centre and sign-in ----

    @Test
    public void welfareCentreShowsBalancesSignAndTasks() throws Exception {
        Db.User u = toWelfare("13700000101");
        assertShows("立即签到");
        // Changes the server record directly. The lifecycle cycle below then makes the page fetch
        // the new figures.
        u.gold = 35;
        u.remain = 120;
        // Home, then back to the app
        app.stack.get(0).pause().stop().restart().start().resume();
        app.run(1000);
        assertShows("35");
        assertShows("120");
        app.scrollTo("看视频领金币");
        assertShows("答题赢红包");
        app.scrollTo("读3部漫画");
        // A fresh user shows zero comics read.
        assertShows("已读0部");
    }

    @Test
    public void welfareCentreOpensFromTheDownloadBuyPanel() throws Exception {
        toMainAs("13700000123");
        // As the download page's buy panel opens it when coins are short (no_enough_type 2)
        app.start(new Intent(app.current(), PublicFragmentActivity.class).putExtra("OPTION", 15), 1000);
        // The welfare page hosted this way must support signing in just as the tab does.
        app.tap("fragment_welfare_sign_btn", 1000);
        assertShows("签到成功 +10金币");
        app.tap("sign_reward_dialog_dismiss", 500);
        assertShows("已签到");
    }

    @Test
    public void welfareTaskNeedsLoginThenOpensItsPage() throws Exception {
        toMain();
        app.tap("activity_main_Welfare", 1000);
        app.scrollTo("去填写");
        app.tapText("去填写", 1000);
        assertOn(LoginActivity.class);
        app.tap("activity_login_close", 1000);
        login("13700000102");
        app.tap("activity_main_Welfare", 1000);
        app.scrollTo("去填写");
        app.tapText("去填写", 1000);
        assertOn(WelfareInputCodeActivity.class);
        // Closing the code page returns to the welfare tab, whose quiz entry is tapped next.
        app.current().finish();
        app.run(500);
        app.tapText("去答题", 1000);
        assertOn(AnswerFaqActivity.class);
    }

    @Test
    public void signTodayShowsRewardAndOpensSignCentre() throws Exception {
        Db.User u = toWelfare("13700000103");
        app.tap("fragment_welfare_sign_btn", 1000);
        assertShows("签到成功 +10金币");
        // The server record shows the 10-coin sign reward was credited.
        assertEquals(10, u.gold);
        app.tap("dialog_center_sign_lay", 1000);
        assertOn(SignCenterActivity.class);
        assertShows("已连续签到1天");
    }

    @Test
    public void signingTwiceTheSameDayIsRefused() throws Exception {
        Db.User u = toWelfare("13700000113");
        // Signs in once through the API, so the button tap is the second sign-in of the day, and
        // the balance stays at the first reward.
        api("/welfare/sign", u.token);
        app.tap("fragment_welfare_sign_btn", 1000);
        assertShows("今天已经签到过了");
        assertEquals(10, u.gold);
    }

    @Test
    public void signCentreShowsCalendarAndRules() throws Exception {
        toWelfare("13700000104");
        app.tap("fragment_welfare_sign_center", 1000);
        assertOn(SignCenterActivity.class);
        assertShows(day(1));
        assertShows("今天");
        app.tap("public_sns_topbar_right_img", 1000);
        assertOn(AnnounceActivity.class);
        assertShows("连续签到3天、7天另有额外金币");
    }

    @Test
    public void missedDaysAreMadeUpByVideoAndByGold() throws Exception {
        Db.User u = toWelfare("13700000105");
        u.gold = 80;
        app.tap("fragment_welfare_sign_center", 1000);
        // Yesterday is made up with the free option first, then the day before with the paid
        // option.
        app.tapText(day(1), 1000);
        app.tapText("Make up for free", 2000);
        app.tapText(day(2), 1000);
        app.tapText("花费50金币补签", 2000);
        // The test expects each made-up day to credit 10 coins and the paid make-up to cost 50: 80
        // + 10 - 50 + 10 = 50.
        assertEquals(80 + 10 - 50 + 10, u.gold);
        assertShows("已连续签到2天");
    }

    @Test
    public void makeUpWithTooLittleGoldIsRefusedAndOtherDaysDoNothing() throws Exception {
        Db.User u = toWelfare("13700000115");
        app.tap("fragment_welfare_sign_center", 1000);
        app.tapText("今天", 1000);
        // Tapping today opens no make-up dialog, so the lookup for its close button returns null.
        assertNull(app.find("repair_sign_dialog_close"));
        app.tapText(day(3), 1000);
        app.tapText("花费50金币补签", 2000);
        assertShows("金币不足，无法补签");
        // A new user starts at 0 coins, and the refused make-up leaves it there.
        assertEquals(0, u.gold);
    }

    @Test
    public void videosForCoinsFromSignCentreAndDailyTask() throws Exception {
        Db.User u = toWelfare("13700000106");
        app.scrollTo("去观看");
        app.tapText("去观看", 2000);
        assertShows("获得20金币");
        app.tap("fragment_welfare_sign_center", 1000);
        app.tap("fragment_sign_calean_watchTv", 2000);
        assertShows("获得10金币");
        // 20 coins from the daily video task plus 10 from the sign centre's video make 30.
        assertEquals(30, u.gold);
    }

    @Test
    public void videoNeedsLogin() throws Exception {
        toMain();
        app.tap("activity_main_Welfare", 1000);
        app.scrollTo("去观看");
        app.tapText("去观看", 1000);
        assertOn(LoginActivity.class);
    }

    @Test
    public void watchVideoButtonsStartTheirVideo() throws Exception {
        Db.User u = toWelfare("13700000116");
        Activity main = app.current();
        List<WatchVideoButton> buttons = new ArrayList<>();
        // Two buttons are built from JSON with different `skip_type` values, so each tap takes a
        // different route through the adapter.
        for (String json : new String[]{"{\"button\":\"看视频\",\"skip_type\":61,\"enabled\":true}", "{\"button\":\"看漫画视频\",\"skip_type\":63,\"enabled\":true}"}) {
            buttons.add(new com.google.gson.Gson().fromJson(json, WatchVideoButton.class));
        }
        RecyclerView list = new RecyclerView(main);
        list.setLayoutManager(new LinearLayoutManager(main));
        list.setAdapter(new WatchVideoButtonAdapter(buttons, main));
        ((ViewGroup) main.findViewById(android.R.id.content)).addView(list);
        app.run(100);
        app.tapText("看视频", 2000);
        app.tapText("看漫画视频", 2000);
        // The two videos are expected to pay 20 and 10 coins.
        assertEquals(20 + 10, u.gold);
    }

    @Test
    public void signDialogAddsShownComicsToShelf() throws Exception {
        toWelfare("13700000107");
        MainActivity main = (MainActivity) app.current();
        // The preference is seeded with "x", so the later read, whose default is also "x",
        // returning "" proves the dialog cleared it.
        SharedUtils.putString(main, "sign_pop", "x");
        String result = "{\"award\":\"+10金币\",\"tomorrow_award\":\"明天+15金币\",\"comic\":["
                + "{\"comic_id\":1,\"name\":\"星海旅人\",\"total_chapter\":3},{\"comic_id\":2,\"name\":\"机甲少女\",\"total_chapter\":3}]}";
        new TaskCenterSignDialogFragment(main, false, result).show(main.getSupportFragmentManager(), "sign");
        app.run(500);
        assertShows("明天+15金币");
        app.tap("dialog_sign_add", 2000);
        // Both comics shown in the dialog must be stored locally as collected.
        assertTrue(ObjectBoxUtils.getComic(1).is_collect == 1 && ObjectBoxUtils.getComic(2).is_collect == 1);
        assertEquals("", SharedUtils.getString(main, "sign_pop", "x"));
        app.tap("activity_main_Bookshelf", 1000);
        assertShows("机甲少女");
    }

    @Test
    public void signDialogWithoutComicsClosesAtOnce() throws Exception {
        toMain();
        MainActivity main = (MainActivity) app.current();
        // The result has no comic array, so the dialog should close at once without its add
        // button.
        new TaskCenterSignDialogFragment(main, false, "{\"award\":\"+10\"}").show(main.getSupportFragmentManager(), "sign");
        app.run(500);
        assertNull(app.find("dialog_sign_add"));
    }

    // ---- Invites and codes ----

    @Test
    public void invitePageShowsCodeBalanceFriendsAndRules() throws Exception {
        Db.User u = toInvite("13700000108");
        // A new user has no invite cash. After two friends bind, a refresh must show 2.00 and a
        // friend count of 2.
        assertShows("0.00");
        friendBinds(u, "w-dev-a");
        friendBinds(u, "w-dev-b");
        pull("welfare_invite_smartRefresh");
        assertShows("2.00");
        assertShows("2");
        // The announcements rotate every 3 s
        String news = "用户" + u.uid + " 邀请好友获得1.00元";
        // Waits up to 60 s for the rotating announcement to reach this user's line.
        app.runUntil(() -> app.texts().contains(news), 60000);
        assertShows(news);
        app.tap("welfare_invite_activity_rules", 1000);
        assertShows("现金满1元即可提现到支付宝");
    }

    @Test
    public void inviteNeedsLogin() throws Exception {
        toMain();
        app.tap("activity_main_mine", 1000);
        app.tapText("邀请好友", 1000);
        assertOn(LoginActivity.class);
    }

    @Test
    public void invitePopupOpensInvitePage() throws Exception {
        toWelfare("13700000118");
        MainActivity main = (MainActivity) app.current();
        // Reads the server's click count for popup key 2 before the tap, with a default of 0 in
        // case the key is missing, so exactly one increment can be checked.
        int clicks = server.start.popupClicks.getOrDefault(2L, 0);
        new InviteFriendsDialog(main).show(main.getSupportFragmentManager(), "invite");
        app.run(500);
        app.tap("dialog_invite_friends_tv", 1000);
        assertOn(WelfareInviteActivity.class);
        assertEquals(clicks + 1, (int) server.start.popupClicks.get(2L));
    }

    @Test
    public void invitePosterIsSavedAndWeChatShareTellsItIsMissing() throws Exception {
        toInvite("13700000109");
        app.tap("welfare_invite_image", 1000);
        assertShows("Saved");
        app.tap("welfare_invite_bottom_weCate_layout", 1000);
        assertShows("WeChat is not installed");
    }

    @Test
    public void invitedFriendsAreListed() throws Exception {
        Db.User u = toInvite("13700000110");
        app.tap("welfare_invite_look_friends", 1000);
        assertOn(InviteRewardActivity.class);
        assertShows("No records yet");
        app.current().finish();
        app.run(500);
        friendBinds(u, "w-dev-c");
        friendBinds(u, "w-dev-d");
        app.tap("welfare_invite_look_friends", 1000);
        // Friends are listed by a guest label plus the uid the server gave each device.
        assertShows("游客" + server.db.byUdid("w-dev-c").uid);
        assertShows("游客" + server.db.byUdid("w-dev-d").uid);
    }

    @Test
    public void inviteEarningsShowCashAndRecords() throws Exception {
        Db.User u = toInvite("13700000111");
        friendBinds(u, "w-dev-e");
        friendBinds(u, "w-dev-f");
        app.tap("welfare_invite_money_balance_tv_detail", 1000);
        assertOn(InviteRewardActivity.class);
        assertShows("2.00");
        assertShows("好友 游客" + server.db.byUdid("w-dev-f").uid + " 填写了你的邀请码");
        assertShows("好友 游客" + server.db.byUdid("w-dev-e").uid + " 填写了你的邀请码");
    }

    @Test
    public void cashOutWithSecurityCode() throws Exception {
        Db.User u = toInvite("13700000112");
        friendBinds(u, "w-dev-g");
        friendBinds(u, "w-dev-h");
        // Sets the security code and payout account on the server before the cash-out flow reads
        // them.
        api("/user-info/complement-info", u.token, "safe_code", "135790", "name", "张三", "account", "zs@example.com");
        app.tap("welfare_invite_now_cash_out", 1000);
        assertOn(BaseOptionActivity.class);
        assertShows("2.00元");
        app.tapText("1元", 500);
        app.tap("fragment_cash_out_btn", 1000);
        assertShows("1元 will be paid to your account");
        assertShows("张三: zs@example.com");
        app.tap("dialog_withdrawal_pay_sure", 1000);
        type("dialog_check_security_code_input", "111111");
        assertShows("安全密码错误");
        // A wrong security code must leave the server balance at 2.00.
        assertEquals("2.00", api("/withdraw/my-cash", u.token).get("availableCash").getAsString());
        type("dialog_check_security_code_input", "135790");
        assertShows("Withdrawal requested");
        app.run(500);
        assertShows("1.00元");
        // The correct code takes 1 from the balance, leaving 1.00.
        assertEquals("1.00", api("/withdraw/my-cash", u.token).get("availableCash").getAsString());
    }

    @Test
    public void cashOutWithoutAmountOrAccount() throws Exception {
        Db.User u = toInvite("13700000122");
        friendBinds(u, "w-dev-i");
        app.tap("welfare_invite_now_cash_out", 1000);
        app.tap("fragment_cash_out_btn", 1000);
        // Submitting without choosing an amount is refused with a prompt.
        assertShows("Pick an amount first");
        app.tapText("1元", 500);
        app.tap("fragment_cash_out_btn", 1000);
        // This user never stored a payout account, so choosing an amount leads to the account
        // management screen instead of the confirm dialog.
        assertEquals("WithDrawManageActivity", app.describe());
    }

    @Test
    public void faceToFaceShowsMyCode() throws Exception {
        Db.User u = toInvite("13700000114");
        app.tap("welfare_invite_bottom_face_to_face_layout", 1000);
        assertOn(FaceToFaceActivity.class);
        // The face-to-face code is "DM" followed by the user's uid.
        assertShows("DM" + u.uid);
    }

    @Test
    public void inviteCodeIsEnteredAndRewarded() throws Exception {
        // Logs a separate device in through the API to create the inviter, whose uid is then
        // looked up from its token.
        String token = api("/user/device-login", "", "udid", "w-dev-j").get("user_token").getAsString();
        long inviterUid = server.db.tokens.get(token).uid;
        Db.User u = toWelfare("13700000117");
        app.scrollTo("去填写");
        app.tapText("去填写", 1000);
        assertShows("填写好友的邀请码，你得50金币，好友得1元现金");
        // The submit button stays disabled while the code field is empty.
        assertFalse(app.find("welfare_input_code_btn").isEnabled());
        // A code that matches no user is rejected with an error message.
        type("welfare_input_code_edit", "DM0");
        app.tap("welfare_input_code_btn", 1000);
        assertShows("邀请码不存在");
        type("welfare_input_code_edit", "DM" + inviterUid);
        app.tap("welfare_input_code_btn", 1000);
        assertOn(MainActivity.class);
        assertShows("填写成功，获得50金币");
        assertEquals(50, u.gold);
        // The inviter's cash rises to 1.00, checked through the inviter's own token.
        assertEquals("1.00", api("/withdraw/my-cash", token).get("availableCash").getAsString());
        // Home, then back: the task is done and its button does nothing
        app.stack.get(0).pause().stop().restart().start().resume();
        app.run(1000);
        // After the reload the task shows as done, and tapping it leaves the user on the main
        // screen.
        app.tapText("已完成", 1000);
        assertOn(MainActivity.class);
    }

    // ---- Quiz and review reward ----

    @Test
    public void quizFaqThenRightAnswersWinRedPacket() throws Exception {
        Db.User u = toWelfare("13700000119");
        app.tapText("去答题", 1000);
        assertShows("每天答对全部题目可领一次金币红包");
        assertShows("怎样领取红包？");
        app.tap("answer_faq_btn", 1000);
        assertOn(AnswerPagerActivity.class);
        app.tapText("失踪的父亲", 300);
        app.tapText("7天", 300);
        app.tap("answer_pager_confirm_btn", 1000);
        assertShows("30金币");
        // The quiz reward is credited as 30 coins on the server record.
        assertEquals(30, u.gold);
        app.tap("dialog_answer_red_packets_ok", 1000);
        assertOn(MainActivity.class);
    }

    @Test
    public void quizNeedsAllAnsweredAndAllRight() throws Exception {
        Db.User u = toWelfare("13700000120");
        app.tapText("去答题", 1000);
        app.tap("answer_faq_btn", 1000);
        app.tapText("走散的妹妹", 300);
        // With only one question answered, the confirm button is disabled and a hint is shown.
        assertFalse(app.find("answer_pager_confirm_btn").isEnabled());
        assertShows("Answer every question first");
        app.tapText("3天", 300);
        app.tap("answer_pager_confirm_btn", 1000);
        // A submission with a wrong answer pays nothing. The following correct pair then pays 30.
        assertEquals(0, u.gold);
        app.tapText("失踪的父亲", 300);
        app.tapText("7天", 300);
        app.tap("answer_pager_confirm_btn", 1000);
        assertEquals(30, u.gold);
    }

    @Test
    public void reviewRewardProofIsSubmitted() throws Exception {
        toWelfare("13700000121");
        app.scrollTo("去好评");
        app.tapText("去好评", 1000);
        assertOn(CommentRewardActivity.class);
        assertShows("截图评价页并上传");
        assertShows("好评奖励100金币");
        app.tap("activity_comment_reward_goComment", 1000);
        // The review button must send an external intent opening the app-store page for this
        // package, which is recorded last in `app.outside`.
        assertEquals("market://details?id=" + app.current().getPackageName(), app.outside.get(app.outside.size() - 1).getDataString());
        app.tap("activity_comment_reward_getReward", 1000);
        assertOn(CommentRewardPostActivity.class);
        app.tap("activity_comment_reward_post_submit", 1000);
        // Submitting before a store is chosen is refused.
        assertShows("Pick the store you reviewed us in");
        app.tapText("Xiaomi GetApps", 300);
        app.tap("activity_comment_reward_post_image", 500);
        File shot = new File(RuntimeEnvironment.getApplication().getCacheDir(), "review.jpg");
        // Writes a small 20×40 PNG into the cache directory to act as the review screenshot.
        try (OutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(20, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The pick result is delivered through the activity's shadow, as if the gallery had
        // returned the file.
        shadowOf(app.current()).receiveResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(shot)));
        app.tap("activity_comment_reward_post_submit", 2000);
        assertOn(MainActivity.class);
        app.tapText("去好评", 1000);
        // After submission the task shows as under review, and its reward button reopens the
        // reward page instead of the proof form.
        assertShows("审核中");
        app.tap("activity_comment_reward_getReward", 1000);
        assertOn(CommentRewardActivity.class);
    }
}
