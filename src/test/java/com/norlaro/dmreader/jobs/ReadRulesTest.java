/*
 * Each test starts on the main screen and uses ReadBase's helpers to walk the app under
 * Robolectric to a refusal or an error path. It then checks three places: what the screen shows,
 * what the stub server holds (server.db, server.read and api replies), and what the device keeps
 * in ObjectBoxUtils and SharedUtils. network(false) swaps the app's HTTP client for one whose
 * interceptor throws, and clears the active network. ReadBase's @After turns the network back on,
 * so a test may end offline. Preferences such as the teenager flag or the free-read count are
 * written before the screen that reads them opens.
 */
package com.norlaro.dmreader.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.ui.activity.ComicDownActivity;
import com.norlaro.dmreader.ui.activity.ComicInfoActivity;
import com.norlaro.dmreader.ui.activity.ComicLookActivity;
import com.norlaro.dmreader.ui.activity.LoginActivity;
import com.norlaro.dmreader.ui.activity.RechargeActivity;
import com.norlaro.dmreader.ui.dialog.PurchaseTryLookDialog;
import com.norlaro.dmreader.utils.ObjectBoxUtils;
import com.norlaro.dmreader.utils.SharedUtils;

import org.junit.Test;

/** The rules and error paths the reading jobs rest on: no network, logins, balances, empty input. */
public class ReadRulesTest extends ReadBase {

    @Test
    public void detailsNeedTheNetworkAndAnIdAndHideSharingInTeenagerMode() throws Exception {
        toMain();
        // With the network off, the details page still opens, but it shows the no-network text and
        // keeps its content layout hidden.
        network(false);
        app.tapText(name(1), 1500);
        assertOn(ComicInfoActivity.class);
        assertShows(context.getString(R.string.splashactivity_nonet));
        assertFalse(app.find("fragment_comic_info_current_layout").isShown());
        back();
        // The network is back on before the bare intent, so the empty name below comes only from
        // the missing comic id.
        network(true);
        app.start(new Intent(context, ComicInfoActivity.class), 1500);
        assertEquals("", ((TextView) app.find("activity_book_info_content_name")).getText().toString());
        back();
        // The flag is written before the page opens. In teenager mode the author still shows,
        // while comments, sharing and downloads are hidden.
        SharedUtils.putBoolean(context, "ShowingTeenagerModel", true);
        openDetails(1);
        assertShows(server.db.comic(1).get("author").getAsString());
        assertFalse(app.find("fragment_comic_info_comment_lay").isShown());
        assertFalse(app.find("activity_comic_info_topbar_sharelayout").isShown());
        assertFalse(app.find("activity_comic_info_topbar_downlayout").isShown());
    }

    @Test
    public void readerUsesTheDownloadedCopyOfflineAndOffersRetry() throws Exception {
        toMain();
        login("13800000304");
        openDetails(1);
        app.tap("activity_comic_info_topbar_downlayout", 1500);
        app.tapText("第1话 出发", 500);
        app.tap("activity_comicdown_down", 1000);
        app.tap("confirm", 1000);
        app.tap("public_sns_topbar_back", 500);
        network(false);
        app.tapText("第1话 出发", 1500);
        assertOn(ComicLookActivity.class);
        assertShows("第1话 出发");
        // Online, the same chapter gives five rows for a reader without VIP
        // (adsShowWhileReadingButNotForVip), so the offline copy has one row fewer.
        assertEquals(4, pageRows());
        tapPages();
        // Chapter 2 was not downloaded, so going on offline ends in the no-result panel; the retry
        // works once the network is on.
        app.tap("activity_comiclook_xiayihua_layout", 1500);
        assertTrue(app.find("fragment_option_noresult").isShown());
        network(true);
        app.tap("fragment_option_noresult_try", 1500);
        assertShows("第2话 星港");
        assertFalse(app.find("fragment_option_noresult").isShown());
    }

    @Test
    public void lockedChapterAsksToLogInThenToRechargeAndBackCancels() throws Exception {
        toMain();
        openDetails(1);
        app.tapText("第3话 追兵", 2000);
        app.tap("dialog_must_login_login", 1000);
        logInOnPage("13800000306");
        tapIfShown("activity_set_avatar_name_cancel");
        assertOn(ComicLookActivity.class);
        // After the login the reader opens with the purchase panel offering a recharge; the new
        // user's balance, checked below, is 0.
        assertShows(context.getString(R.string.ReadActivity_chongzhibuy));
        app.tap("dialog_purchase_some_try_look_buy", 1500);
        assertOn(RechargeActivity.class);
        // Source 2 marks the reader's purchase panel as the entry point; the download screen sends
        // 3 instead.
        assertEquals(2, app.current().getIntent().getIntExtra("source", 0));
        assertEquals(1, app.current().getIntent().getLongExtra("comic_id", 0));
        back();
        // The back key on the purchase panel cancels the buy. The cancel text shows, the panel is
        // gone, only the one preview row is left, and nothing is charged.
        backOn(PurchaseTryLookDialog.class);
        assertShows(context.getString(R.string.ComicDownActivity_cancle_buy));
        assertNull(app.find("dialog_purchase_some_try_look_buy"));
        assertEquals(1, pageRows());
        assertEquals(0, user().remain);
    }

    @Test
    public void usedUpFreeReadsNeedALoginForTheVideoAndCloseLeaves() throws Exception {
        toMain();
        // Five free reads is what the server allows, so the video dialog comes up as soon as
        // reading starts.
        SharedUtils.putInt(context, "ad_free_read_numTemp", 5);
        openDetails(4);
        startReading();
        // Nobody is logged in, so the video tip leads to the login screen, and backing out of it
        // returns to the reader.
        app.tap("dialog_watch_video_tips", 1000);
        assertOn(LoginActivity.class);
        back();
        assertOn(ComicLookActivity.class);
        app.tap("dialog_watch_video_close", 1000);
        assertOn(ComicInfoActivity.class);
        // Closing the video dialog leaves the reader, yet the comic is still marked read on the
        // device, at the chapter Start reading opened.
        assertEquals(1, ObjectBoxUtils.getComic(4).is_read);
        assertEquals(401, ObjectBoxUtils.getComic(4).current_chapter_id);
    }

    @Test
    public void downloadNeedsAChoiceALoginAndEnoughBalance() throws Exception {
        toMain();
        openDetails(1);
        app.tap("activity_comic_info_topbar_downlayout", 1500);
        app.tap("activity_comicdown_down", 750);
        assertShows(context.getString(R.string.ComicDownActivity_no_choose));
        app.tapText("第3话 追兵", 500);
        // Downloading the locked chapter 3 asks for a login. After it the download screen is back,
        // and with no balance the buy goes on to recharge with source 3.
        app.tap("activity_comicdown_down", 1000);
        assertOn(LoginActivity.class);
        logInOnPage("13800000308");
        tapIfShown("activity_set_avatar_name_cancel");
        assertOn(ComicDownActivity.class);
        app.tap("activity_comicdown_down", 1500);
        app.tap("dialog_purchase_some_buy", 1500);
        assertOn(RechargeActivity.class);
        assertEquals(3, app.current().getIntent().getIntExtra("source", 0));
        assertEquals(1, app.current().getIntent().getLongExtra("comic_id", 0));
    }

    @Test
    public void tipsAndVotesNeedALoginBalanceAndTickets() throws Exception {
        toMain();
        openDetails(1);
        app.tap("fragment_comic_info_reward_lay", 1500);
        // Before login the reward button leads to the login screen; after it, the same button
        // leads to recharge.
        app.tap("dialog_month_ticket_btn", 1000);
        assertOn(LoginActivity.class);
        logInOnPage("13800000310");
        tapIfShown("activity_set_avatar_name_cancel");
        assertOn(ComicInfoActivity.class);
        app.tap("dialog_month_ticket_btn", 1500);
        assertOn(RechargeActivity.class);
        back();
        // The ticket tab takes a vote of three. Reopened, a second vote is refused with 月票不足 and
        // the dialog stays, while the server shows no tickets left for this user on comic 1.
        app.tap("dialog_book_read_ticket", 1500);
        app.tapText(String.format(context.getString(R.string.MonthTicketFragment_num), 3), 500);
        app.tap("dialog_month_ticket_btn", 1500);
        app.tap("fragment_comic_info_reward_lay", 1500);
        app.tap("dialog_book_read_ticket", 1500);
        app.tap("dialog_month_ticket_btn", 1000);
        assertShows("月票不足");
        assertNotNull(app.find("dialog_month_ticket_btn"));
        assertEquals(0, api("/ticket/index", user().token, "book_id", "1").get("ticket").getAsInt());
    }

    @Test
    public void emptyBulletsAndUntickedReportsAreRefused() throws Exception {
        toMain();
        openDetails(1);
        startReading();
        tapPages();
        app.tap("activity_comiclook_danmu_layout", 500);
        app.tap("activity_comiclook_danmu_fashe", 750);
        assertShows(context.getString(R.string.ComicLookActivity_danmu_empty));
        // The report count is taken first, so a submit with no type ticked can be shown to add
        // nothing on the server.
        int reports = server.read.errorReports.size();
        app.tap("activity_comiclook_error", 1000);
        app.tap("dialog_error_commit", 750);
        assertShows(context.getString(R.string.CorrectionErrorDialog5));
        assertEquals(reports, server.read.errorReports.size());
    }

    @Test
    public void urgingAtTheChapterEndMarksTheDetailsAndIsNotRepeated() throws Exception {
        toMain();
        login("13800000303");
        openDetails(1);
        startReading();
        toChapterEnd();
        app.tap("activity_comiclook_foot_urge_update", 1000);
        assertShows("催更成功");
        // The wait lets the first success toast go, so the next check sees only what the repeated
        // taps bring.
        app.run(2500);
        app.tap("activity_comiclook_foot_urge_update", 1000);
        assertFalse(app.texts().stream().anyMatch(t -> t.startsWith("催更成功")));
        back();
        app.run(2000);
        app.tap("activity_book_info_content_cuiGen_img", 1000);
        assertFalse(app.texts().stream().anyMatch(t -> t.startsWith("催更成功")));
        // urgeTwoComicsOnce reads the same 2 after a single urge, so the repeated taps in the
        // reader and on the details page added nothing.
        assertEquals(2, api("/comic/info", user().token, "comic_id", "1").getAsJsonObject("comic").get("urge_update").getAsInt());
    }
}
