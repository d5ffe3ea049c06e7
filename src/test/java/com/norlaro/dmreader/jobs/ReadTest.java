/*
 * Each test walks one reading job from the main screen through the real activities under
 * Robolectric, using ReadBase's helpers. It then checks the screen, the stub server and the device
 * store. The Db.User that login and user() return is the server's own record: tests set remain or
 * is_vip on it before acting, and read remain, auto_sub and gold from it afterwards, as the app's
 * requests change them. Comics are picked by id from the stub database and chapters by their
 * titles. The chapter ids checked on the device, such as 101 to 103 for comic 1, follow from those
 * choices.
 */
package com.norlaro.dmreader.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;
import com.norlaro.dmreader.R;
import com.norlaro.dmreader.constant.Constant;
import com.norlaro.dmreader.ui.activity.ComicDownActivity;
import com.norlaro.dmreader.ui.activity.ComicInfoActivity;
import com.norlaro.dmreader.ui.activity.ComicLookActivity;
import com.norlaro.dmreader.ui.activity.MainActivity;
import com.norlaro.dmreader.utils.ObjectBoxUtils;
import com.norlaro.dmreader.utils.SharedUtils;
import com.suke.widget.SwitchButton;

import java.util.Arrays;

import org.junit.Test;

import stubserver.Db;

/** Comic details, the reader, catalog, buying, downloads, sharing, gifts and tickets. */
public class ReadTest extends ReadBase {

    @Test
    public void seeTwoComicsDetails() throws Exception {
        toMain();
        openDetails(1);
        assertShows(server.db.comic(1).get("author").getAsString());
        assertShows("第2话 星港");
        assertShows("Chapters: 3");
        // the second comic from the first one's recommendations
        app.tapText(name(2), 1500);
        // Comic 2 is reached from comic 1's recommendations, and each details page shows its own
        // author and chapter count.
        assertShows(server.db.comic(2).get("author").getAsString());
        assertShows("Chapters: 2");
    }

    @Test
    public void addTwoComicsToTheShelfAndRemoveOne() throws Exception {
        toMain();
        login("13800000201");
        openDetails(1);
        // The collect button toggles. The first tap adds the comic, and the same tap on comic 1
        // later removes it, which resets its label and device flag and leaves only comic 5 on the
        // server's shelf.
        app.tap("fragment_comic_info_shouCan_lay", 500);
        assertShows(context.getString(R.string.BookInfoActivity_collection));
        app.tap("titlebar_back", 500);
        openDetails(5);
        app.tap("fragment_comic_info_shouCan_lay", 500);
        app.tap("titlebar_back", 500);
        assertEquals(2, api("/user/comic-shelf", user().token).getAsJsonArray("list").size());
        openDetails(1);
        app.tap("fragment_comic_info_shouCan_lay", 500);
        assertShows(context.getString(R.string.fragment_comic_info_shoucang));
        assertEquals(0, ObjectBoxUtils.getComic(1).is_collect);
        app.tap("titlebar_back", 500);
        app.tap("activity_main_Bookshelf", 1000);
        assertShows(name(5));
        assertEquals(1, api("/user/comic-shelf", user().token).getAsJsonArray("list").size());
    }

    @Test
    public void urgeTwoComicsOnce() throws Exception {
        toMain();
        login("13800000203");
        openDetails(1);
        app.tap("activity_book_info_content_cuiGen_img", 1000);
        assertShows("催更成功");
        app.tap("titlebar_back", 500);
        openDetails(4);
        app.tap("activity_book_info_content_cuiGen_img", 1000);
        assertShows("催更成功");
        // After one urge from this user, the server reads 2 for either comic.
        assertEquals(2, api("/comic/info", user().token, "comic_id", "1").getAsJsonObject("comic").get("urge_update").getAsInt());
        assertEquals(2, api("/comic/info", user().token, "comic_id", "4").getAsJsonObject("comic").get("urge_update").getAsInt());
    }

    @Test
    public void readTwoChaptersAndLeave() throws Exception {
        toMain();
        openDetails(1);
        startReading();
        assertShows("第1话 出发");
        tapPages();
        // the comment count, as the details page counts it
        assertEquals(api("/comic/info", null, "comic_id", "1").getAsJsonObject("comic").get("total_comment").getAsString(),
                ((TextView) app.find("activity_comiclook_pinglunshu")).getText().toString());
        // Next chapter is taken from the reader's menu. Leaving by the head back then records
        // chapter 102, the second one, as the place to go on reading.
        app.tap("activity_comiclook_xiayihua_layout", 1500);
        assertShows("第2话 星港");
        app.tap("activity_comiclook_head_back", 1000);
        assertOn(ComicInfoActivity.class);
        assertShows(context.getString(R.string.ReadHistoryFragment_goon_read));
        assertEquals(102, ObjectBoxUtils.getComic(1).current_chapter_id);
    }

    @Test
    public void jumpToAChapterFromTheCatalog() throws Exception {
        toMain();
        openDetails(1);
        app.tap("fragment_comic_info_catalog_", 1500);
        app.tapText("第2话 星港", 1500);
        assertOn(ComicLookActivity.class);
        assertShows("第2话 星港");
        tapPages();
        // The reader's own chapter list jumps back to chapter 1.
        app.tap("activity_comiclook_quanji", 1500);
        app.tapText("第1话 出发", 1500);
        assertShows("第1话 出发");
    }

    @Test
    public void buyALockedChapterInEachPanel() throws Exception {
        toMain();
        login("13800000206");
        // Setting remain on the server record gives the new user 100 coins to buy with.
        user().remain = 100;
        // 山城食堂's chapter 2 has no preview: the full-screen panel, auto-buy switched off
        openDetails(2);
        app.tapText("第2话 火锅", 2000);
        assertShows("20书币");
        ((SwitchButton) app.find("dialog_purchase_some_auto_buy")).setChecked(false);
        app.run(500);
        app.tap("dialog_purchase_some_buy", 1000);
        assertShows(context.getString(R.string.ReadActivity_buysuccess));
        assertEquals(80, user().remain);
        assertEquals(0, user().auto_sub);
        assertEquals(5, pageRows());
        back();
        // the bought chapter is kept unlocked on the device and loses its lock in the details' strip
        assertEquals(0, ObjectBoxUtils.getComicChapter(202).is_preview);
        assertFalse(app.find("item_comic_chapter_catalog_lock").isShown());
        app.tap("titlebar_back", 500);
        // 星海旅人's chapter 3, after reading chapter 1, shows a preview page and the bottom panel
        openDetails(1);
        startReading();
        back();
        app.tapText("第3话 追兵", 2000);
        // One row: only the preview page shows until the chapter is bought.
        assertEquals(1, pageRows());
        app.tap("dialog_purchase_some_try_look_buy", 2000);
        // This buy costs 80 - 50 = 30 coins, and with the switch left as it was, auto_sub becomes
        // 1.
        assertEquals(50, user().remain);
        assertEquals(1, user().auto_sub);
        assertEquals(7, pageRows());
        back();
        // Reading chapter 1 first put its row in the device store.
        assertNotNull(ObjectBoxUtils.getComicChapter(101));
        assertEquals(0, ObjectBoxUtils.getComicChapter(103).is_preview);
        assertFalse(app.find("item_comic_chapter_catalog_lock").isShown());
    }

    @Test
    public void watchAVideoToKeepReadingFree() throws Exception {
        toMain();
        login("13800000207");
        // four free chapters were read since the last video; the server allows five
        SharedUtils.putInt(context, "ad_free_read_numTemp", 4);
        openDetails(4);
        startReading();
        // Chapter 1 still reads free. Going on to chapter 2 brings up the video dialog, and
        // watching it while logged in sets the count back to 0 and stays in the reader.
        assertNull(app.find("dialog_watch_video_tips"));
        tapPages();
        app.tap("activity_comiclook_xiayihua_layout", 1500);
        assertShows("第2话 旧信");
        app.tap("dialog_watch_video_tips", 2000);
        assertNull(app.find("dialog_watch_video_tips"));
        assertEquals(0, SharedUtils.getInt(context, "ad_free_read_numTemp", -1));
        assertOn(ComicLookActivity.class);
    }

    @Test
    public void downloadTwoFreeChaptersAndAPaidOne() throws Exception {
        toMain();
        login("13800000208");
        user().remain = 100;
        openDetails(1);
        app.tap("activity_comic_info_topbar_downlayout", 1500);
        assertOn(ComicDownActivity.class);
        app.tapText("第1话 出发", 500);
        app.tapText("第2话 星港", 500);
        assertShows(String.format(context.getString(R.string.ComicDownActivity_choose), 2));
        // The two free chapters need only a confirm. The locked chapter 3 goes through the
        // purchase panel at 30 coins, leaving 100 - 30 = 70.
        app.tap("activity_comicdown_down", 1000);
        app.tap("confirm", 1000);
        assertShows(context.getString(R.string.BookInfoActivity_down_downcomplete));
        app.tapText("第3话 追兵", 500);
        app.tap("activity_comicdown_down", 1500);
        app.tap("dialog_purchase_some_buy", 3000);
        assertEquals(70, user().remain);
        // All three chapters are counted as downloaded on the device and are labelled so on the
        // screen.
        assertEquals(3, ObjectBoxUtils.getComic(1).down_chapters);
        assertEquals(3, app.texts().stream().filter(context.getString(R.string.ComicDownActivity_downed)::equals).count());
    }

    @Test
    public void downloadTipOutlivesTheScreenBeingRecreated() throws Exception {
        toMain();
        login("13800000208");
        openDetails(1);
        app.tap("activity_comic_info_topbar_downlayout", 1500);
        app.tapText("第1话 出发", 500);
        app.tap("activity_comicdown_down", 1000);
        // The download tip is up when the activity is recreated; it is still there afterwards, and
        // its cancel closes it.
        app.current().recreate();
        app.run(1000);
        assertOn(ComicDownActivity.class);
        app.tap("cancel", 500);
        assertNull(app.find("cancel"));
    }

    @Test
    public void shareAComicAndAChapter() throws Exception {
        toMain();
        openDetails(1);
        app.tap("activity_comic_info_topbar_sharelayout", 1000);
        assertShows(context.getString(R.string.share_wecate_friend));
        // Each share choice shows the not-installed text for its app, and the share dialog stays
        // open afterwards.
        app.tapText(context.getString(R.string.share_wecate), 750);
        assertShows(context.getString(R.string.Mine_no_install_wechat));
        app.tap("dialog_share_close", 500);
        startReading();
        tapPages();
        app.tap("activity_comiclook_share", 1000);
        app.tapText(context.getString(R.string.share_qq), 750);
        assertShows(context.getString(R.string.Mine_no_install_qq));
        assertNotNull(app.find("dialog_share_close"));
    }

    @Test
    public void tipTwoGifts() throws Exception {
        toMain();
        Db.User me = login("13800000210");
        // me is the server record, so the remain set here is what the tip requests spend.
        me.remain = 100;
        openDetails(1);
        app.tap("fragment_comic_info_reward_lay", 1500);
        // 奶茶 costs 100 - 50 = 50 coins. The reopened dialog shows the 50 left, and the next tip,
        // sent without picking a gift, costs 10, leaving 40.
        app.tapText("奶茶", 500);
        app.tap("dialog_month_ticket_btn", 1500);
        assertShows(context.getString(R.string.dialog_reward_success));
        assertEquals(50, me.remain);
        app.tap("fragment_comic_info_reward_lay", 1500);
        assertShows("50书币");
        app.tap("dialog_month_ticket_btn", 1500);
        assertEquals(40, me.remain);
        app.tap("fragment_comic_info_reward_lay", 1500);
        // The third opening lists the tip under the user's nickname; trim keeps the check right
        // when the nickname is empty.
        assertShows((me.nickname + " 打赏了 小花").trim());
    }

    @Test
    public void voteMonthlyTicketsForTwoComics() throws Exception {
        toMain();
        login("13800000211");
        openDetails(1);
        app.tap("fragment_comic_info_reward_lay", 1500);
        app.tap("dialog_book_read_ticket", 1500);
        // Two tickets go to comic 1. The dialog for comic 5 then shows one left, and voting it
        // leaves none on the server and none in the app's stored count.
        app.tapText("Tickets: 2", 500);
        app.tap("dialog_month_ticket_btn", 1500);
        assertShows("投出 2 张月票");
        app.tap("titlebar_back", 500);
        openDetails(5);
        app.tap("fragment_comic_info_reward_lay", 1500);
        app.tap("dialog_book_read_ticket", 1500);
        assertShows("我的月票 1 张");
        app.tap("dialog_month_ticket_btn", 1500);
        assertEquals(0, api("/ticket/index", user().token, "book_id", "5").get("ticket").getAsInt());
        assertEquals(0, Constant.getMonthlyTicket(app.current()));
    }

    @Test
    public void turnThePageAnimationOff() throws Exception {
        toMain();
        openDetails(1);
        startReading();
        tapPages();
        app.tap("activity_comiclook_set", 1000);
        // The page-turn switch starts on, and turning it off stores false under fanye_ToggleButton
        // straight away.
        SwitchButton turn = (SwitchButton) app.find("dialog_lookcomicset_fanye_ToggleButton");
        assertTrue(turn.isChecked());
        turn.setChecked(false);
        app.run(500);
        assertFalse(SharedUtils.getBoolean(context, "fanye_ToggleButton", true));
        // The settings dialog is the latest dialog that is not a toast, so the back key closes it.
        backOn(Dialog.class);
        // the first chapter's fade is over
        View pages = app.find("activity_comiclook_RecyclerView");
        // Clearing the first chapter's fade means any animation found after the next chapter would
        // come from the page turn.
        pages.clearAnimation();
        app.tap("activity_comiclook_xiayihua_layout", 1500);
        assertShows("第2话 星港");
        assertNull(pages.getAnimation());
    }

    @Test
    public void hideAndShowBulletComments() throws Exception {
        toMain();
        openDetails(1);
        startReading();
        assertTrue(bullets().containsAll(Arrays.asList("开始了！", "画风好棒")));
        tapPages();
        app.tap("activity_comiclook_danmu_img2", 1000);
        // bullets() returns an empty list while the danmaku view is hidden, so turning bullets off
        // shows as an empty list.
        assertFalse(Constant.isIsComicDanmu(app.current()));
        assertTrue(bullets().isEmpty());
        // The current-chapter button turns bullets back on and plays the chapter's own comments
        // again.
        app.tap("activity_comiclook_danmu_dangqianhua", 1000);
        assertTrue(Constant.isIsComicDanmu(app.current()));
        assertTrue(bullets().containsAll(Arrays.asList("开始了！", "画风好棒")));
    }

    @Test
    public void sendTwoBulletComments() throws Exception {
        toMain();
        login("13800000214");
        openDetails(4);
        startReading();
        tapPages();
        for (String text : Arrays.asList("好看", "下一话呢")) {
            app.tap("activity_comiclook_danmu_layout", 500);
            type("activity_comiclook_danmu_edit", text);
            app.tap("activity_comiclook_danmu_fashe", 1000);
        }
        assertTrue(bullets().containsAll(Arrays.asList("好看", "下一话呢")));
        // "this chapter" plays what the server now holds
        app.tap("activity_comiclook_danmu_dangqianhua", 1000);
        assertTrue(bullets().containsAll(Arrays.asList("好看", "下一话呢")));
    }

    @Test
    public void openDetailsAndTheShelfFromTheMoreMenu() throws Exception {
        toMain();
        openDetails(5);
        startReading();
        tapPages();
        app.tap("activity_comiclook_more", 1000);
        // The more menu opens the details over the reader, and its back returns to the reader. The
        // shelf entry lands on the main screen's first page.
        app.tapText(context.getString(R.string.ComicMoreDialog1), 1500);
        assertOn(ComicInfoActivity.class);
        assertShows(server.db.comic(5).get("author").getAsString());
        app.tap("titlebar_back", 500);
        assertOn(ComicLookActivity.class);
        app.tap("activity_comiclook_more", 1000);
        app.tapText("Go to shelf", 1500);
        assertOn(MainActivity.class);
        assertEquals(0, ((ViewPager2) app.find("activity_main_FrameLayout")).getCurrentItem());
    }

    @Test
    public void reportTwoErrorTypes() throws Exception {
        toMain();
        openDetails(1);
        startReading();
        tapPages();
        app.tap("activity_comiclook_error", 1000);
        app.tapText("图片缺失", 300);
        app.tapText("内容违规", 300);
        type("dialog_error_edit", "第二页是空白");
        app.tap("dialog_error_commit", 1000);
        assertShows("感谢反馈");
        JsonObject report = server.read.errorReports.get(server.read.errorReports.size() - 1);
        // The two ticked types reach the server comma-joined as 1,3, together with the chapter
        // being read, 101, and the typed reason.
        assertEquals("1,3", report.get("type").getAsString());
        assertEquals(101, report.get("chapter_id").getAsLong());
        assertEquals("第二页是空白", report.get("reason").getAsString());
    }

    @Test
    public void changeTheChapterEndPicksAndOpenOne() throws Exception {
        toMain();
        openDetails(1);
        startReading();
        toChapterEnd();
        // The chapter end recommends comics 2 to 4; change swaps in a set that has comic 5 and not
        // comic 2.
        app.scrollTo(name(2));
        assertShows(name(3));
        assertShows(name(4));
        app.tap("activity_comiclook_foot_change", 1000);
        app.scrollTo(name(5));
        assertFalse(app.texts().contains(name(2)));
        app.tapText(name(5), 1500);
        assertOn(ComicInfoActivity.class);
        assertShows(server.db.comic(5).get("author").getAsString());
    }

    @Test
    public void adsShowWhileReadingButNotForVip() throws Exception {
        toMain();
        openDetails(1);
        startReading();
        assertTrue(app.find("item_comic_recyclerview_banner").isShown());
        // three pages, an ad after every second one, the chapter end
        assertEquals(5, pageRows());
        back();
        app.tap("titlebar_back", 500);
        // A server user with is_vip 1 is set up before logging in with its number. For this user
        // the reader shows no banner and one row fewer, four.
        Db.User vip = server.db.newUser();
        vip.mobile = "13800000218";
        vip.is_vip = 1;
        login(vip.mobile);
        openDetails(1);
        startReading();
        assertFalse(app.find("item_comic_recyclerview_banner").isShown());
        assertEquals(4, pageRows());
    }

    @Test
    public void readAFullCycleForGold() throws Exception {
        toMain();
        Db.User me = login("13800000219");
        long gold = me.gold;
        openDetails(1);
        startReading();
        assertTrue(app.find("comic_look_progressLayout").isShown());
        // runUntil waits up to 65000 ms for the gold on the server record to rise, and exactly 5
        // is then expected.
        app.runUntil(() -> me.gold > gold, 65000);
        assertEquals(gold + 5, me.gold);
        assertShows("阅读奖励 5");
    }
}
