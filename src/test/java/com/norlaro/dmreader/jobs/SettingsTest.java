/*
 * Drives the settings screen through its real views and checks what each row changes. Every test
 * first calls toSettings, which walks from Me to the settings screen and can log in a fresh phone
 * account. The assertions then read the result from several places: the test server's user record,
 * shared preferences, window brightness, theme colours, intents that leave the app, cache files
 * and the app's locale. Switch rows are driven by touch, which sends real DOWN and UP events;
 * other rows are driven by plain taps.
 */
package com.norlaro.dmreader.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BWNApplication;
import com.norlaro.dmreader.constant.Constant;
import com.norlaro.dmreader.ui.activity.AccountSafeActivity;
import com.norlaro.dmreader.ui.activity.DarkModeActivity;
import com.norlaro.dmreader.ui.activity.MainActivity;
import com.norlaro.dmreader.ui.activity.NotifyManagerActivity;
import com.norlaro.dmreader.ui.activity.SettingActivity;
import com.norlaro.dmreader.utils.SharedUtils;
import com.norlaro.dmreader.utils.SystemUtil;
import com.norlaro.dmreader.utils.UserUtils;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubserver.Db;

/** Auto-buy, recommendations, night mode, dark mode, notifications, cache, rating, logout, language. */
public class SettingsTest extends AccountBase {

    /** Me (a new phone account when login) → Settings. */
    private Db.User toSettings(boolean login) throws Exception {
        toMine();
        // A new phone account is created only when login is true, so a logged-out call returns
        // null and its callers ignore the result.
        Db.User u = login ? newPhoneUser() : null;
        // The Me screen must already be on top, which toMine ensures, so that its "设置" row can be
        // tapped.
        app.tapText("设置", 1000);
        assertOn(SettingActivity.class);
        return u;
    }

    /** A finger's tap: the switches answer touches only. */
    private void touch(String id) {
        View v = app.find(id);
        long t = SystemClock.uptimeMillis();
        // Both events land at the view's centre, so the view's own bounds check accepts them as a
        // press inside it.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        // The UP is stamped 80 ms after the DOWN, far short of a long-press delay, so the pair
        // reads as one short tap.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        // The wait lets the request or preference write that the switch starts finish before the
        // test reads any state.
        app.run(1000);
    }

    private float brightness() {
        // screenBrightness is a 0..1 fraction set on the top window, or BRIGHTNESS_OVERRIDE_NONE
        // (-1) when the window follows the system level.
        return app.current().getWindow().getAttributes().screenBrightness;
    }

    /** Settings in dark mode: its title and a row's title are light, the row dark. */
    private void assertDarkSettings() {
        // Luminance runs from 0 (black) to 1 (white), so a value over 0.5 marks light text.
        assertTrue(Color.luminance(((TextView) app.find("public_sns_topbar_title")).getCurrentTextColor()) > 0.5f);
        assertTrue(Color.luminance(((TextView) app.find("activity_settings_account_safe_title")).getCurrentTextColor()) > 0.5f);
        // The cast needs the row's background to be a plain ColorDrawable; a luminance under 0.5
        // marks it as dark.
        assertTrue(Color.luminance(((ColorDrawable) app.find("activity_settings_account_safe_layout").getBackground()).getColor()) < 0.5f);
    }

    @Test
    public void autoBuyIsTurnedOverOnTheServer() throws Exception {
        Db.User u = toSettings(true);
        // The default passed is the opposite of the expected value, so false here proves that
        // false is stored rather than that the key is missing.
        assertFalse(SharedUtils.getSetBoolean(context, "AUTOBUY", true));
        touch("activity_settings_auto");
        // The server's record of this user flips to 1 on the first touch and back to 0 on the
        // second, with the preference following each time.
        assertEquals(1, u.auto_sub);
        assertTrue(SharedUtils.getSetBoolean(context, "AUTOBUY", false));
        touch("activity_settings_auto");
        assertEquals(0, u.auto_sub);
        assertFalse(SharedUtils.getSetBoolean(context, "AUTOBUY", true));
    }

    @Test
    public void autoBuyRowIsHiddenWhenLoggedOut() throws Exception {
        toSettings(false);
        // The auto-buy and logout rows are hidden when no one is logged in.
        assertFalse(showing("activity_settings_auto"));
        assertFalse(showing("activity_settings_logout"));
        // The language row is never shown, so its job cannot be reached
        assertFalse(showing("activity_settings_language_layout"));
    }

    @Test
    public void recommendationsSwitchIsRemembered() throws Exception {
        toSettings(false);
        // Recommendations start on; each touch flips the stored value, so two touches restore it.
        assertTrue(Constant.getRecommend());
        touch("activity_settings_recommend");
        assertFalse(Constant.getRecommend());
        touch("activity_settings_recommend");
        assertTrue(Constant.getRecommend());
    }

    @Test
    public void nightModeDimsEveryScreen() throws Exception {
        toSettings(false);
        touch("activity_settings_night_mode_SwitchButton");
        assertTrue(BWNApplication.applicationContext.isUseNightMode());
        // Night mode fixes the brightness at 40/255, about 0.157; the 0.001 tolerance absorbs
        // float rounding.
        assertEquals(40 / 255f, brightness(), 0.001);
        // The bottom entry of the app's activity stack is dimmed too, so the change reaches
        // screens under the one that was switched.
        assertEquals(40 / 255f, app.stack.get(0).get().getWindow().getAttributes().screenBrightness, 0.001);
        // A screen opened now is dimmed from the start
        app.tap("activity_settings_account_safe_layout", 1000);
        assertEquals(40 / 255f, brightness(), 0.001);
        // Closing the account screen returns to settings, where the switch is touched again to
        // turn night mode off.
        app.current().finish();
        app.run(500);
        touch("activity_settings_night_mode_SwitchButton");
        assertFalse(BWNApplication.applicationContext.isUseNightMode());
        // With night mode off the window goes back to BRIGHTNESS_OVERRIDE_NONE instead of a fixed
        // level.
        assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE, brightness(), 0.001);
    }

    @Test
    public void darkModeIsChosenAndShownInSettings() throws Exception {
        toSettings(false);
        // Before any choice the dark-mode row reads "with system".
        assertShows(text(R.string.DarkModeActivity_with_system));
        app.tap("activity_settings_dark_mode_layout", 1000);
        assertOn(DarkModeActivity.class);
        app.tap("activity_dark_mode_open", 1000);
        // Choosing "open" stores 2 under dark_mode, and choosing "close" later stores 1; the
        // default of 0 is never returned while the key exists.
        assertEquals(2, SharedUtils.getInt(context, "dark_mode", 0));
        assertTrue(SystemUtil.isAppDarkMode(app.current()));
        // Settings, switched while open, then opened anew from Me
        app.current().finish();
        app.run(500);
        // The settings screen that was already open under the chooser must have switched its
        // colours as well.
        assertDarkSettings();
        app.current().finish();
        app.run(500);
        app.tapText("设置", 1000);
        // After the app leaves settings for Me and opens it again with "设置", the new settings
        // screen starts dark.
        assertDarkSettings();
        app.tap("activity_settings_dark_mode_layout", 1000);
        app.tap("activity_dark_mode_close", 1000);
        assertEquals(1, SharedUtils.getInt(context, "dark_mode", 0));
        assertFalse(SystemUtil.isAppDarkMode(app.current()));
        app.current().finish();
        app.run(500);
        // Back on settings, the row's label names the choice that was made.
        assertShows(text(R.string.DarkModeActivity_drak_mode_close));
    }

    @Test
    public void notificationsShowTheirStateAndOpenTheSystemSettings() throws Exception {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Robolectric's shadow makes the system report notifications as turned off, so the
        // notification screen must show its "closed" label.
        shadowOf(nm).setNotificationsEnabled(false);
        toSettings(false);
        app.tap("activity_settings_switch_notify_layout", 1000);
        assertOn(NotifyManagerActivity.class);
        assertEquals(text(R.string.SettingsActivity_notify_set_close), textOf("activity_notify_auto"));
        app.tap("activity_switch_container_layout", 500);
        // app.outside collects intents sent outside the app, and the last entry is the most recent
        // one.
        Intent settings = app.outside.get(app.outside.size() - 1);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        // The system settings page needs the package name to open this app's own notification
        // page.
        assertEquals(context.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void cacheIsClearedAfterConfirming() throws Exception {
        File one = new File(context.getCacheDir(), "page1.jpg");
        // One file sits in a subdirectory, so clearing the cache has to reach nested folders as
        // well as top-level files.
        File two = new File(context.getCacheDir(), "covers/cover2.jpg");
        two.getParentFile().mkdirs();
        // createNewFile returns true only for a file that did not exist yet, so both files are
        // known to be new.
        assertTrue(one.createNewFile() && two.createNewFile());
        toSettings(false);
        app.tap("activity_settings_clear_cache_layout", 500);
        app.tap("dialog_public_cancel", 500);
        // Cancelling the dialog must leave both files in place.
        assertTrue(one.exists() && two.exists());
        app.tap("activity_settings_clear_cache_layout", 500);
        app.tap("dialog_public_confirm", 500);
        assertFalse(one.exists() || two.exists());
        assertShows(text(R.string.SettingsActivity_clearSeccess));
    }

    @Test
    public void ratingOpensTheStoreOrSaysThereIsNone() throws Exception {
        toSettings(false);
        app.tap("activity_settings_support_layout", 500);
        assertEquals("market://details?id=" + context.getPackageName(), app.outside.get(app.outside.size() - 1).getDataString());
        // A device without an app store
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        app.tap("activity_settings_support_layout", 500);
        assertShows(text(R.string.SettingsActivity_nomark));
    }

    @Test
    public void logoutClearsTheLoginAndMeShowsLoggedOut() throws Exception {
        toSettings(true);
        app.tap("activity_settings_logout", 1500);
        // Logout clears the stored login, returns to the main screen, and the Me tab shows its
        // logged-out layout.
        assertFalse(UserUtils.isLogin(context));
        assertOn(MainActivity.class);
        assertTrue(showing("mine_un_login_LinearLayout"));
    }

    @Test
    public void languageRowRestartsSettingsInTheChosenLanguage() throws Exception {
        toSettings(false);
        // The current screen is kept so the test can check that it was finished when settings
        // restarted in the new language.
        android.app.Activity before = app.current();
        // The row is never shown: its click is run as the screen would run it
        app.tap("activity_settings_language_layout", 1000);
        app.tapText("Orang indonesia", 1000);
        // The stored tag is compared with this Locale's own toLanguageTag, so the check follows
        // Java's tag conversion instead of a literal string.
        java.util.Locale indonesian = new java.util.Locale("in", "in");
        assertEquals(indonesian.toLanguageTag(), SharedUtils.getString(context, "language", ""));
        // The app's resources must now use this locale first.
        assertEquals(indonesian, context.getResources().getConfiguration().getLocales().get(0));
        assertOn(SettingActivity.class);
        // A new settings screen is on top and the old one is finishing, which shows the screen was
        // recreated rather than reused.
        assertTrue(before.isFinishing());
    }
}
