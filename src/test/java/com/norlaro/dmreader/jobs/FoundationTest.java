/*
 * Robolectric tests that drive the app's screens against the stub server held by the base class
 * and check shared groundwork: the Me tab refreshing when the app comes back, offer pictures
 * cached as files, comics kept in the ObjectBox store, server config switches, and ad slots. Most
 * tests first reach the main screen through a MoneyBase helper, then tap views by id name or by
 * text. The test that edits the server's seed JSON puts the values back in a finally block, so
 * later tests still see the defaults.
 */
package com.norlaro.dmreader.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import com.google.gson.JsonObject;
import com.norlaro.dmreader.base.BWNApplication;
import com.norlaro.dmreader.constant.Constant;
import com.norlaro.dmreader.model.Comic;
import com.norlaro.dmreader.ui.activity.ComicInfoActivity;
import com.norlaro.dmreader.ui.activity.MainActivity;
import com.norlaro.dmreader.ui.activity.WebViewActivity;
import com.norlaro.dmreader.utils.FileManager;
import com.norlaro.dmreader.utils.ObjectBoxUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import stubserver.Db;

/** The foundations as the app's screens use them (the API call itself is in net.HttpUtilsTest). */
public class FoundationTest extends MoneyBase {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Reads a comic's display name from the stub server's data, so tapping by text follows
     * whatever title the seed holds.
     */
    private String name(long comicId) {
        return server.db.comic(comicId).get("name").getAsString();
    }

    @Test
    public void mineDataIsReloadedOnReturnToTheApp() throws Exception {
        Db.User u = toMainAs("13700000301");
        app.tap("activity_main_mine", 1000);
        // The new account starts with 0 gold on the Me tab.
        assertTrue(app.texts().contains("0"));
        // Changed on the server side only, so 20 can reach the screen only if the tab loads its
        // data again.
        u.gold = 20;
        // Home, then back to the app
        app.stack.get(0).pause().stop().restart().start().resume();
        // Gives the refresh started by the resume time to land before the texts are read.
        app.run(1000);
        assertTrue(app.texts().contains("20"));
    }

    @Test
    public void offerPicturesAreDownloadedToTheCache() throws Exception {
        toMain();
        JsonObject offer = server.db.seed.getAsJsonObject("preferential").getAsJsonObject("popup");
        // The seed's popup offer names two pictures, and each must exist as a non-empty local
        // file. File.length() returns 0 for a file that is missing, so a download that never
        // happened also fails here.
        for (String picture : new String[]{"package_img", "mini_package_img"}) {
            File file = FileManager.getLocalPathFile(offer.get(picture).getAsString());
            assertTrue(picture, file.length() > 0);
        }
    }

    @Test
    public void openedAndReadComicsAreKeptOnTheDevice() throws Exception {
        toMain();
        // Opens comic 5, then comic 1. Each goes to the info page, continues into the reader, then
        // backs out of the reader and the info page, so both get stored.
        for (long id : new long[]{5, 1}) {
            app.tapText(name(id), 1500);
            assertOn(ComicInfoActivity.class);
            app.tap("fragment_comicinfo_current_goonread", 1500);
            app.tap("activity_comiclook_head_back", 1000);
            app.tap("titlebar_back", 500);
        }
        assertEquals(name(1), ObjectBoxUtils.getComic(1).getName());
        assertEquals(name(5), ObjectBoxUtils.getComic(5).getName());
        app.tapText(name(1), 1500);
        app.tap("fragment_comicinfo_current_goonread", 1500);
        // Moves to the next chapter before leaving, so the stored record for comic 1 changes.
        app.tap("activity_comiclook_xiayihua_layout", 1500);
        app.tap("activity_comiclook_head_back", 1000);
        // Stored again under the same id
        assertEquals(102, ObjectBoxUtils.getComic(1).current_chapter_id);
        // Still only two records: reading comic 1 again updated its entry and did not add a third.
        assertEquals(2, BWNApplication.applicationContext.getBoxStore().boxFor(Comic.class).count());
    }

    @Test
    public void serverSwitchesAreAppliedAndDefaultToOn() throws Exception {
        // The app is launched without logging in, so the switches still hold the seed defaults:
        // recharge is on and the gold unit is the default one.
        app.launch(1000);
        assertTrue(Constant.USE_Recharge());
        assertEquals("金币", Constant.getGoldUnit(app.current()));
        JsonObject setting = server.db.seed.getAsJsonObject("config").getAsJsonObject("setting");
        // The seed is edited after the launch, so the new values can only reach the app through
        // the rest of start-up and the login below. The finally block restores them even if that
        // fails.
        setting.addProperty("USE_Recharge", false);
        setting.addProperty("goldUnit", "金叶");
        try {
            tapIfShown("dialog_authority_agree");
            app.runUntil(() -> !(app.current() instanceof com.norlaro.dmreader.ui.activity.SplashActivity), 10000);
            tapIfShown("activity_home_viewpager_next");
            tapIfShown("dialog_teenager_know");
            login("13700000304");
        } finally {
            setting.addProperty("USE_Recharge", true);
            setting.addProperty("goldUnit", "金币");
        }
        // The app keeps the value it loaded, even though the seed was already restored in finally.
        assertFalse(Constant.USE_Recharge());
        app.tap("activity_main_Welfare", 1000);
        assertShows("金叶");
        app.tap("activity_main_mine", 1000);
        // With recharge off, tapping the currency entry leaves the app on the main screen.
        app.tapText("书币", 1000);
        assertOn(MainActivity.class);
    }

    @Test
    public void adSlotsShowTheServersAdsAndOpenThem() throws Exception {
        toMain();
        app.tapText(name(1), 1500);
        // Ad "13" from the server data. Its title is scrolled into view on the comic page before
        // it is checked and tapped.
        JsonObject ad = server.db.ad("13");
        app.scrollTo(ad.get("ad_title").getAsString());
        assertShows(ad.get("ad_title").getAsString());
        app.tapText(ad.get("ad_title").getAsString(), 1000);
        assertOn(WebViewActivity.class);
        // Finishing the web page returns to the comic page for the reader check.
        app.current().finish();
        app.run(500);
        app.tap("fragment_comicinfo_current_goonread", 2000);
        View banner = app.find("item_comic_recyclerview_banner");
        // Inside the reader, the banner slot must exist and be visible.
        assertTrue(banner != null && banner.isShown());
    }
}
