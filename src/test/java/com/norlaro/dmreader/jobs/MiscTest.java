/*
 * Checks the Me-tab screens outside reading and paying: an in-app web page with its JavaScript
 * bridge and Back handling, links sent to an outside browser, a text notice, and a developer store
 * list started by hand. Each test reaches the main screen with toMain, then taps views by id or
 * text and waits the given milliseconds. The web checks read page state through Robolectric's
 * ShadowWebView.
 */
package com.norlaro.dmreader.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.norlaro.dmreader.ui.activity.AnnounceActivity;
import com.norlaro.dmreader.ui.activity.MainActivity;
import com.norlaro.dmreader.ui.activity.Test;
import com.norlaro.dmreader.ui.activity.WebViewActivity;
import com.norlaro.dmreader.ui.view.ProgressWebView;
import com.norlaro.dmreader.utils.webUtils.WebJsEvent;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** Web pages in the app, the outside browser, text notices, the debug store list. */
public class MiscTest extends MoneyBase {

    /**
     * Server root from the apiUrl resource; every expected page address is this plus an /h5 path.
     */
    private final String base = RuntimeEnvironment.getApplication().getString(com.norlaro.dmreader.R.string.apiUrl);

    private void back() {
        // Only the key-down reaches the current activity's onKeyDown; the wait lets any finish or
        // page change settle.
        app.current().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        app.run(500);
    }

    @org.junit.Test
    public void webPageOpensInTheAppAndBackWalksItsHistory() throws Exception {
        toMain();
        app.tap("activity_main_mine", 1000);
        app.tapText("帮助中心", 1000);
        assertOn(WebViewActivity.class);
        assertShows("帮助中心");
        ShadowWebView web = shadowOf((ProgressWebView) app.find("activity_webview"));
        assertEquals(base + "/h5/about.html", web.getLastLoadedUrl());
        // The user follows a link (the engine keeps both pages in its history)
        web.pushEntryToHistory(base + "/h5/about.html");
        ((ProgressWebView) app.find("activity_webview")).loadUrl(base + "/h5/user.html");
        // With two history entries, Back can step back in the page instead of closing the screen.
        web.pushEntryToHistory(base + "/h5/user.html");
        // The page asks to be loaded again through its bridge
        ((WebJsEvent) web.getJavascriptInterface("android")).refresh();
        app.run(300);
        // refresh reloads the screen's first address, not the user.html loaded after it.
        assertEquals(base + "/h5/about.html", web.getLastLoadedUrl());
        back();
        // The first Back steps the page history back once and keeps the screen; the second leaves
        // it.
        assertEquals(1, web.getGoBackInvocations());
        assertOn(WebViewActivity.class);
        back();
        assertOn(MainActivity.class);
    }

    @org.junit.Test
    public void linksOpenInTheOutsideBrowser() throws Exception {
        toMain();
        app.tap("activity_main_mine", 1000);
        app.tapText("官方网站", 1000);
        assertOn(MainActivity.class);
        // app.outside holds the intents sent out of the app; the newest is the last element.
        Intent site = app.outside.get(app.outside.size() - 1);
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals(base + "/h5/share.html", site.getDataString());
        app.tapText("帮助中心", 1000);
        ShadowWebView web = shadowOf((ProgressWebView) app.find("activity_webview"));
        ((WebJsEvent) web.getJavascriptInterface("android")).openOutWeb("https://example.com/event");
        app.run(300);
        assertEquals("https://example.com/event", app.outside.get(app.outside.size() - 1).getDataString());
    }

    @org.junit.Test
    public void textNoticeShowsItsContent() throws Exception {
        toMain();
        app.tap("activity_main_mine", 1000);
        app.tapText("公告", 1000);
        assertOn(AnnounceActivity.class);
        assertShows("公告");
        assertShows("活动时间：10月1日至7日");
    }

    @org.junit.Test
    public void debugStoreListShowsTheStoreSections() throws Exception {
        toMain();
        // Nothing in the app opens it: started by hand, as a developer would
        app.start(new Intent(app.current(), Test.class), 1000);
        assertOn(Test.class);
        assertShows("热门推荐");
        // Checked against comic 5's name in the stub database, not a fixed title.
        assertTrue(app.texts().contains(server.db.comic(5).get("name").getAsString()));
    }
}
