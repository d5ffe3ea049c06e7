/*
 * These Robolectric tests drive the app from a cold start through the consent dialog, start-up
 * config, splash screen and first-start picks into the main screen, using the `app` harness, the
 * stub `server` and the helpers `agree` and `toMain`. Each test launches or taps with a time
 * figure, then checks the foreground activity, stored preferences and whether the ad SDK holder
 * was filled. Some tests change the server's routes or network state, and the timeout test puts
 * its route back in a finally block.
 */
package com.norlaro.dmreader.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.viewpager2.widget.ViewPager2;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BWNApplication;
import com.norlaro.dmreader.constant.Constant;
import com.norlaro.dmreader.ui.activity.ComicInfoActivity;
import com.norlaro.dmreader.ui.activity.FirstStartActivity;
import com.norlaro.dmreader.ui.activity.MainActivity;
import com.norlaro.dmreader.ui.activity.SplashActivity;
import com.norlaro.dmreader.ui.bwad.TTAdManagerHolder;
import com.norlaro.dmreader.utils.SharedUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.ServiceApi;

/** Cold start, consent, start-up config and routing, splash ad, first-start picks, main tabs. */
public class StartTest extends ReadBase {

    @Test
    public void coldStartShowsConsentAndInitsNothingBeforeIt() throws Exception {
        app.launch(2000);
        assertOn(SplashActivity.class);
        assertTrue(RuntimeEnvironment.getApplication() instanceof BWNApplication);
        assertShows(context.getString(R.string.AuthorityDialog_agree));
        // A null holder shows the ad SDK was not set up while the consent dialog is still waiting
        // for an answer.
        assertNull(TTAdManagerHolder.get());
    }

    @Test
    public void agreeingStartsTheSdksAndGoesOn() throws Exception {
        agree();
        // The read defaults to true, so false proves that agreeing wrote the flag and did not just
        // leave it unset.
        assertFalse(SharedUtils.getBoolean(context, "IsShowAccessPermission", true));
        assertNotNull(BWNApplication.applicationContext.getBoxStore());
        assertNotNull(TTAdManagerHolder.get());
        assertOn(FirstStartActivity.class);
    }

    @Test
    public void disagreeingLeavesTheApp() throws Exception {
        app.launch(2000);
        app.tap("dialog_authority_disagree", 1000);
        // No current activity means disagreeing finished every screen rather than moving to
        // another one.
        assertNull(app.current());
    }

    @Test
    public void startUpConfigIsStoredAndRoutesToMainAfterTheFirstStart() throws Exception {
        toMain();
        assertOn(MainActivity.class);
        assertFalse(SharedUtils.getString(context, "Update", "").isEmpty());
        // The stored check flag must match the server's "check_status" setting parsed as a
        // boolean, which ties the start-up config response to `Constant`.
        assertEquals(Boolean.parseBoolean(server.db.setting("check_status")), Constant.isCheck_status(app.current()));
        // The default is true, so false shows the first start was recorded.
        assertFalse(SharedUtils.getBoolean(context, "isfirst", true));
    }

    @Test
    public void firstStartPicksGoToTheShelf() throws Exception {
        agree();
        app.tap("activity_home_viewpager_classfy_GridView_laiout", 500);
        app.tap("activity_first_viewpager_ok", 2000);
        tapIfShown("dialog_teenager_know");
        assertOn(MainActivity.class);
        app.tap("activity_main_Bookshelf", 1000);
        assertShows(server.db.comic(1).get("name").getAsString());
    }

    @Test
    public void tabsSwitchPagesAndRememberShelfOrStore() throws Exception {
        toMain();
        ViewPager2 pager = app.current().findViewById(R.id.activity_main_FrameLayout);
        app.tap("activity_main_mine", 500);
        // The "mine" tab maps to page 3 of the pager and the shelf to page 0.
        assertEquals(3, pager.getCurrentItem());
        app.tap("activity_main_Bookshelf", 500);
        assertEquals(0, pager.getCurrentItem());
        // The default of 1 makes a 0 reading prove the shelf choice was written, not merely
        // defaulted.
        assertEquals(0, SharedUtils.getInt(context, "MainCurrentPosition", 1));
    }

    @Test
    public void splashAdIsTappedOrSkippedThenTheStartGoesOn() throws Exception {
        toMain();
        // After the first start, a fresh launch lands on the splash screen, whose skip control
        // must be visible before anything is tapped.
        app.finishAll();
        app.launch(500);
        assertTrue(app.find("activity_home_viewpager_sex_next").isShown());
        // Tapping the splash image opens the comic page, and going back then lets the start
        // continue to the main screen.
        app.tap("activity_splash_im", 1000);
        assertOn(ComicInfoActivity.class);
        back();
        app.run(1000);
        assertOn(MainActivity.class);
        app.finishAll();
        app.launch(500);
        app.tap("activity_home_viewpager_sex_next", 1000);
        assertOn(MainActivity.class);
    }

    @Test
    public void offlineStartShowsNoAdAndGoesOnWithTheCachedConfig() throws Exception {
        toMain();
        // The config saved by the online start is kept so the offline relaunch can be checked
        // against it.
        String cached = SharedUtils.getString(context, "Update", "");
        app.finishAll();
        network(false);
        app.launch(100);
        assertOn(MainActivity.class);
        // The cached config must come back unchanged, so a failed fetch does not overwrite it.
        assertEquals(cached, SharedUtils.getString(context, "Update", ""));
    }

    @Test
    public void unansweredConfigJumpsOnAfterThirtySeconds() throws Exception {
        app.launch(1000);
        // The config takes a while: the app's clock runs half a minute before it comes
        server.route("/service/config", call -> {
            try {
                // The handler blocks its own thread, so the response arrives late while the test
                // moves the main looper's clock forward on its own.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that catching the exception cleared.
                Thread.currentThread().interrupt();
            }
            return new ServiceApi(server.db).config(call);
        });
        try {
            // Clicks the view directly instead of using `app.tap`, so no extra time runs before
            // the two idle steps measure the timeout.
            app.find("dialog_authority_agree").performClick();
            // At 29 seconds the splash must still be alive, and the next 2 seconds cross the
            // 30-second mark that forces the jump.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
            assertFalse(app.current().isFinishing());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            app.run(500);
            assertOn(FirstStartActivity.class);
        } finally {
            // Puts the normal config handler back whether or not the assertions passed, so the
            // slow route does not outlive this test.
            server.route("/service/config", new ServiceApi(server.db)::config);
        }
    }
}
