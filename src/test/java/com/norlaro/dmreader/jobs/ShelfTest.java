/*
 * Checks the bookshelf, reading history, shelf backup and sync, and download records through the
 * app's UI against the test server. Test accounts are created straight in the server's database
 * and given shelves and reading logs through its API, so their data looks as if another device
 * left it there. The test then logs in as that account and compares what the screen shows with the
 * server's shelf and log and with the local comic records from ObjectBoxUtils. The fixed 360x640
 * dp screen keeps enough shelf cells laid out for cells() to see them.
 */
package com.norlaro.dmreader.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonElement;
import com.norlaro.dmreader.AppTest;
import com.norlaro.dmreader.R;
import com.norlaro.dmreader.ui.activity.BackupActivity;
import com.norlaro.dmreader.ui.activity.BaseOptionActivity;
import com.norlaro.dmreader.ui.activity.ComicInfoActivity;
import com.norlaro.dmreader.ui.activity.ComicLookActivity;
import com.norlaro.dmreader.ui.activity.LoginActivity;
import com.norlaro.dmreader.utils.ObjectBoxUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.Db;

/** The shelf, the reading history, backup and sync of the shelf. */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShelfTest extends AppTest {

    // The stand-in lives as long as the JVM: each test's account has a number of its own
    private static int mobiles;

    /**
     * Robolectric's application is used for resource strings and is the context passed to
     * ObjectBox lookups.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** An account on the stand-in whose shelf holds these comics ("3,4"), as another device left it. */
    private Db.User account(String comicIds) throws Exception {
        // A static counter is needed because the server's database lasts for the whole JVM:
        // without it, two tests would create accounts with the same mobile number.
        Db.User u = server.db.newUser();
        // The pre-increment makes the first account 13900002001 and the second 13900002002, so no
        // two accounts share a number and the base number itself is never used.
        u.mobile = String.valueOf(13900002000L + ++mobiles);
        u.nickname = "reader" + u.uid;
        // The shelf is filled through the same API the client uses, signed with the account's
        // token.
        api("/user/add-comic-shelf", u.token, "comic_ids", comicIds);
        return u;
    }

    /** The account read these chapters (comic id, chapter id, …) on another device. */
    private void read(Db.User u, long... comicChapter) throws Exception {
        // Arguments come in pairs: read(u, 4, 401, 3, 302) loads comic 4 chapter 401 and then
        // comic 3 chapter 302, so the later pair is the newest read.
        for (int i = 0; i < comicChapter.length; i += 2) {
            // Loading a chapter's images is the request the tests rely on to put an entry in the
            // account's read log.
            api("/comic-chapter/images", u.token, "comic_id", "" + comicChapter[i], "chapter_id", "" + comicChapter[i + 1]);
        }
    }

    private List<Long> serverShelf(Db.User u) throws Exception {
        List<Long> ids = new ArrayList<>();
        // Ids are kept in the order the server lists them, so tests can assert that order.
        for (JsonElement e : api("/user/comic-shelf", u.token).getAsJsonArray("list")) {
            ids.add(e.getAsJsonObject().get("comic_id").getAsLong());
        }
        return ids;
    }

    private int serverLogSize(Db.User u) throws Exception {
        // The server's total_count is read instead of counting the entries of one page.
        return api("/user/comic-read-log", u.token).get("total_count").getAsInt();
    }

    private String name(long comicId) {
        // Comic names come from the server's data, so assertions match what the server sends.
        return server.db.comic(comicId).get("name").getAsString();
    }

    /** Opens a comic's details page as the shelf and the store do, taps "add to shelf" (or "in shelf"), goes back. */
    private void toggleShelfOnDetails(long comicId) throws Exception {
        // The comic_id extra is the only input the details page needs; 1500 ms lets its data load.
        app.start(new Intent(context, ComicInfoActivity.class).putExtra("comic_id", comicId), 1500);
        // This row toggles: on a comic not yet on the shelf it adds it, and on one already shelved
        // it removes it.
        app.tap("fragment_comic_info_shouCan_lay", 500);
        app.current().finish();
        app.run(500);
    }

    private void toHistory() {
        app.tap("activity_main_Bookshelf", 500);
        // The history tab is found by its localised title, inside the bookshelf page.
        app.tapText(context.getString(R.string.noverfragment_yuedulishi), 1000);
    }

    /** The shelf's cells (the banner over them aside). */
    private List<View> cells() {
        List<View> cells = new ArrayList<>();
        ViewGroup list = (ViewGroup) app.find("shelf_recyclerView");
        // Only the rows the RecyclerView has laid out are its children, so cells that are off
        // screen are not counted.
        for (int i = 0; i < list.getChildCount(); i++) {
            // The banner and other rows have no name view; the "add" placeholder cell does have
            // one, so it is counted too.
            if (list.getChildAt(i).findViewById(R.id.item_shelf_comic_name) != null) {
                cells.add(list.getChildAt(i));
            }
        }
        return cells;
    }

    /** The names in the shelf's cells. */
    private List<String> shelf() {
        List<String> names = new ArrayList<>();
        for (View cell : cells()) {
            names.add(((TextView) cell.findViewById(R.id.item_shelf_comic_name)).getText().toString());
        }
        return names;
    }

    private boolean tabBarShown() {
        return app.find("activity_main_RadioGroup").isShown();
    }

    /** A finger holds down on the comic's cell. */
    private void longPress(String name) {
        // shelf() and cells() walk the same children in the same order, so a name's index in one
        // is its cell's index in the other; a name that is not shown gives -1 and the get fails.
        cells().get(shelf().indexOf(name)).performLongClick();
        app.run(500);
    }

    /** A finger on the shelf's first cell pulls the list down and lets go. */
    private void pullShelf() {
        View list = app.find("shelf_recyclerView");
        View cell = cells().get(0);
        long t = SystemClock.uptimeMillis();
        // Y offsets from the top of the first cell, in pixels: the press starts at 0, the finger
        // drags down to 800, and the release repeats 800 so it lets go where it stopped.
        float[] ys = {0, 50, 200, 400, 600, 800, 800};
        for (int i = 0; i < ys.length; i++) {
            // The first point is the DOWN, the last is the UP, and every point in between is a
            // MOVE.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Events are 20 ms apart at x = 50 and share the DOWN's time, as one gesture needs.
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, action, 50, cell.getTop() + ys[i], 0);
            list.dispatchTouchEvent(e);
            e.recycle();
        }
        // The wait gives the refresh request time to answer and the list time to redraw.
        app.run(1000);
    }

    @Test
    public void seeMyBookshelfAndPullInWhatAnotherDeviceAdded() throws Exception {
        Db.User u = account("3");
        toMain();
        loginByPhone(u.mobile);
        app.tap("activity_main_Bookshelf", 1000);
        assertTrue(shelf().contains(name(3)));
        // Comic 4 is added on the server after the shelf has loaded, so only the pull-to-refresh
        // can bring it in.
        api("/user/add-comic-shelf", u.token, "comic_ids", "4");
        pullShelf();
        assertTrue(shelf().contains(name(4)));
        app.tapText(name(4), 1500);
        assertOn(ComicInfoActivity.class);
        // Tapping the new cell opens its details page, which shows the author from the server's
        // data.
        assertShows(server.db.comic(4).get("author").getAsString());
    }

    @Test
    public void emptyShelfLeadsToTheStore() throws Exception {
        toMain();
        app.tap("activity_main_Bookshelf", 1000);
        app.tapText(context.getString(R.string.ShelfFragment_add), 1000);
        // Page 1 of the main pager holds the store, so the empty shelf's "add" cell switches tabs
        // instead of opening a new screen.
        assertEquals(1, ((ViewPager2) app.current().findViewById(R.id.activity_main_FrameLayout)).getCurrentItem());
    }

    @Test
    public void removeTwoComicsFromTheShelf() throws Exception {
        Db.User u = account("5,6");
        toMain();
        loginByPhone(u.mobile);
        app.tap("activity_main_Bookshelf", 1000);
        // The long press starts edit mode, which hides the tab bar and selects comic 5; tapping
        // comic 6 adds it to the selection.
        longPress(name(5));
        assertFalse(tabBarShown());
        app.tapText(name(6), 500);
        app.tap("shelf_Book_delete_del", 1000);
        assertShows(context.getString(R.string.local_delete_Success));
        // Once both comics are gone, only the "add" placeholder cell is left.
        assertEquals(List.of(context.getString(R.string.ShelfFragment_add)), shelf());
        assertTrue(tabBarShown());
        assertTrue(serverShelf(u).isEmpty());
        // The local record of comic 6 is no longer marked as collected.
        assertEquals(0, ObjectBoxUtils.getComic(6).is_collect);
    }

    @Test
    public void deleteWithNothingSelectedDoesNothingAndSwitchingTabEndsEditing() throws Exception {
        Db.User u = account("5");
        toMain();
        loginByPhone(u.mobile);
        app.tap("activity_main_Bookshelf", 1000);
        longPress(name(5));
        // Comic 5 was selected by the long press, so tapping it again clears the selection and the
        // delete has nothing to remove.
        app.tapText(name(5), 500);
        app.tap("shelf_Book_delete_del", 1000);
        // The delete bar stays open and the server's shelf is unchanged.
        assertTrue(app.find("shelf_Book_delete_btn").isShown());
        assertEquals(List.of(5L), serverShelf(u));
        // Moving to the history tab ends edit mode: the delete bar hides and the tab bar comes
        // back.
        app.tapText(context.getString(R.string.noverfragment_yuedulishi), 1000);
        assertFalse(app.find("shelf_Book_delete_btn").isShown());
        assertTrue(tabBarShown());
    }

    @Test
    public void seeTheTwoComicsIReadNewestFirst() throws Exception {
        Db.User u = account("");
        toMain();
        loginByPhone(u.mobile);
        // Comic 3 is read first and comic 4 second, so comic 4 is the newest entry.
        for (long comicId : new long[]{3, 4}) {
            app.start(new Intent(context, ComicInfoActivity.class).putExtra("comic_id", comicId), 1500);
            // Continue-reading opens the reader; the back button and finish then return to the
            // app's screens before the next comic.
            app.tap("fragment_comicinfo_current_goonread", 1500);
            app.tap("activity_comiclook_head_back", 500);
            app.current().finish();
            app.run(500);
        }
        toHistory();
        List<String> texts = app.texts();
        // Both names must appear, with comic 4's before comic 3's, which means newest first.
        assertTrue(texts.indexOf(name(4)) >= 0 && texts.indexOf(name(4)) < texts.indexOf(name(3)));
        // The formatted "read to" text must match R.string.ReadHistoryFragment_read_to with 1 and
        // "2".
        assertShows(context.getString(R.string.ReadHistoryFragment_read_to, 1, "2"));
        // The same history behind Me's "阅读历史" row (server link 26)
        app.tap("activity_main_mine", 1000);
        app.tapText("阅读历史", 1000);
        // Me's "阅读历史" row opens a BaseOptionActivity that lists the same two comics.
        assertOn(BaseOptionActivity.class);
        assertShows(name(3));
        assertShows(name(4));
    }

    @Test
    public void loggedOutHistoryAsksToLogInAndEmptyHistorySaysSo() throws Exception {
        toMain();
        toHistory();
        assertShows(context.getString(R.string.app_history_no_login));
        // Logged out, the history page offers a button that opens the login screen.
        app.tap("fragment_option_noresult_try", 1000);
        assertOn(LoginActivity.class);
        app.current().finish();
        app.run(500);
        // After logging in with a fresh account that has an empty log, the history page shows its
        // "no result" text.
        loginByPhone(account("").mobile);
        toHistory();
        assertShows(context.getString(R.string.app_history_no_result));
    }

    @Test
    public void continueReadingFromHistory() throws Exception {
        Db.User u = account("");
        // Comic 3 chapter 302 is read last, so its entry comes first and its continue button is
        // the one tapped.
        read(u, 4, 401, 3, 302);
        toMain();
        loginByPhone(u.mobile);
        toHistory();
        app.tap("item_read_history_goon", 1500);
        assertOn(ComicLookActivity.class);
        assertShows("第2话");
        // Continuing also writes the chapter into the local comic record.
        assertEquals(302, ObjectBoxUtils.getComic(3).current_chapter_id);
    }

    @Test
    public void deleteOneHistoryEntry() throws Exception {
        Db.User u = account("");
        // Comic 3 is the newest entry, so the first delete button removes it and leaves comic 4.
        read(u, 4, 401, 3, 301);
        toMain();
        loginByPhone(u.mobile);
        toHistory();
        app.tap("item_read_history_delete", 1000);
        assertShows(context.getString(R.string.local_delete_Success));
        assertFalse(app.texts().contains(name(3)));
        assertShows(name(4));
        // The server's log drops from 2 entries to 1.
        assertEquals(1, serverLogSize(u));
    }

    @Test
    public void clearAllHistoryOnlyAfterConfirming() throws Exception {
        Db.User u = account("");
        read(u, 4, 401, 3, 301);
        toMain();
        loginByPhone(u.mobile);
        app.tap("activity_main_mine", 1000);
        app.tapText("阅读历史", 1000);
        // The top bar's right button asks for confirmation before clearing the whole history.
        app.tap("public_sns_topbar_right_other", 300);
        app.tap("dialog_public_cancel", 500);
        assertShows(name(3));
        // After cancelling, both entries are still there, on screen and on the server.
        assertEquals(2, serverLogSize(u));
        app.tap("public_sns_topbar_right_other", 300);
        assertShows(context.getString(R.string.ReadHistoryFragment_is_clean));
        app.tap("dialog_public_confirm", 1000);
        assertShows(context.getString(R.string.app_history_no_result));
        // After confirming, the history is empty both on screen and on the server.
        assertEquals(0, serverLogSize(u));
    }

    /** Logged out, comics 1 and 2 go on the device shelf; the account's shelf holds 3: logging in opens the backup page. */
    private Db.User loginWithShelvesApart() throws Exception {
        // The account's shelf holds comic 3, while comics 1 and 2 are added on the device before
        // login, so the two shelves differ.
        Db.User u = account("3");
        toMain();
        toggleShelfOnDetails(1);
        toggleShelfOnDetails(2);
        loginByPhone(u.mobile);
        // Logging in with shelves that differ opens the backup page instead of returning to the
        // main screen.
        assertOn(BackupActivity.class);
        return u;
    }

    @Test
    public void backUpTheDeviceShelfAfterCancellingOnce() throws Exception {
        Db.User u = loginWithShelvesApart();
        app.tap("activity_backup_backups_layout", 500);
        app.tap("dialog_shelf_backup_cancel", 500);
        // Cancelling the backup dialog leaves the server's shelf at just comic 3.
        assertEquals(List.of(3L), serverShelf(u));
        app.tap("activity_backup_backups_layout", 500);
        app.tap("dialog_shelf_backup_comfit", 300);
        assertShows(context.getString(R.string.BackupActivity_backups_success));
        // The confirmed backup merges the device's comics into the account, giving 1, 2 and 3 in
        // that order.
        assertEquals(List.of(1L, 2L, 3L), serverShelf(u));
    }

    @Test
    public void syncTheAccountShelfOntoTheDevice() throws Exception {
        Db.User u = loginWithShelvesApart();
        // Without "replace this device's shelf" the device keeps its own comics
        app.tap("activity_backup_synchronization_layout", 500);
        // Tapping the check row turns "replace this device's shelf" off for this sync only.
        app.tap("dialog_shelf_backup_check_layout", 100);
        app.tap("dialog_shelf_backup_comfit", 300);
        assertShows(context.getString(R.string.BackupActivity_synchronization_success));
        // With the option off, comic 1 stays collected on the device.
        assertEquals(1, ObjectBoxUtils.getComic(1).is_collect);
        app.tap("activity_backup_synchronization_layout", 500);
        app.tap("dialog_shelf_backup_comfit", 300);
        // A new dialog starts with the option on again, so this sync replaces the device shelf and
        // comic 1 is no longer collected.
        assertEquals(0, ObjectBoxUtils.getComic(1).is_collect);
        app.current().finish();
        app.run(500);
        app.tap("activity_main_Bookshelf", 1000);
        // The device shelf now shows only the account's comic 3, followed by the "add" cell.
        assertEquals(List.of(name(3), context.getString(R.string.ShelfFragment_add)), shelf());
        // Syncing copies from the account to the device and never changes the server's shelf.
        assertEquals(List.of(3L), serverShelf(u));
    }

    @Test
    public void syncWithoutAnAccountFails() throws Exception {
        toMain();
        toggleShelfOnDetails(1);
        app.start(new Intent(context, BackupActivity.class), 500);
        app.tap("activity_backup_synchronization_layout", 500);
        app.tap("dialog_shelf_backup_comfit", 300);
        // Logged out there is no account shelf to sync from, so the sync fails and the device's
        // comic 1 stays collected.
        assertShows(context.getString(R.string.BackupActivity_synchronization_fail));
        assertEquals(1, ObjectBoxUtils.getComic(1).is_collect);
    }

    @Test
    public void addingAndRemovingOnDetailsReachesTheAccountShelf() throws Exception {
        Db.User u = account("");
        toMain();
        loginByPhone(u.mobile);
        toggleShelfOnDetails(7);
        toggleShelfOnDetails(8);
        // The server lists the newest addition first, so comic 8 comes before comic 7.
        assertEquals(List.of(8L, 7L), serverShelf(u));
        // A second toggle of comic 7 removes it both on the server and in the local record.
        toggleShelfOnDetails(7);
        assertEquals(List.of(8L), serverShelf(u));
        assertEquals(0, ObjectBoxUtils.getComic(7).is_collect);
    }

    @Test
    public void downloadRecordsListTheComicsWithDownloadedChapters() throws Exception {
        toMain();
        loginByPhone("13900003001");
        // A new account may be shown the avatar and name prompt; it is closed only if it appears.
        tapIfShown("activity_set_avatar_name_cancel");
        app.tap("activity_main_Bookstore", 500);
        app.tapText(name(1), 1500);
        app.tap("activity_comic_info_topbar_downlayout", 1500);
        // Two chapters of comic 1 are chosen by their titles before the download starts.
        app.tapText("第1话 出发", 500);
        app.tapText("第2话 星港", 500);
        app.tap("activity_comicdown_down", 1000);
        app.tap("confirm", 1000);
        // Two back presses leave the download page and the details page and return to the main
        // screen.
        app.current().onBackPressed();
        app.run(500);
        app.current().onBackPressed();
        app.run(500);
        app.tap("activity_main_mine", 1000);
        app.tapText("下载记录", 1500);
        assertTrue(app.current() instanceof BaseOptionActivity);
        assertShows(name(1));
        // Only comics with downloaded chapters are listed, so comic 2 must be absent.
        assertFalse(app.texts().contains(name(2)));
    }
}
