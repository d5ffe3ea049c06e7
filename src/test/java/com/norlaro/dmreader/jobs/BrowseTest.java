/*
 * Drives the store side of the app through its screens: the featured page, updates, categories,
 * rankings, VIP and topic lists, search with its history, server links and the discover page.
 * Checks compare what the screen shows with the stub server's seeded data, which the tests read
 * through server.db instead of hard-coding titles. Helpers build on one another: listed scrolls
 * row by row to collect texts, assertListed checks those texts against comic names, and
 * scrollToEnd keeps scrolling until paging adds no rows. A test that changes the server's data
 * does so through serverSets, which records an undo that resetServer runs after the test.
 */
package com.norlaro.dmreader.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.norlaro.dmreader.AppTest;
import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BWNApplication;
import com.norlaro.dmreader.model.SearchHis;
import com.norlaro.dmreader.ui.activity.BaseOptionActivity;
import com.norlaro.dmreader.ui.activity.ComicInfoActivity;
import com.norlaro.dmreader.ui.activity.LoginActivity;
import com.norlaro.dmreader.ui.activity.MainActivity;
import com.norlaro.dmreader.ui.activity.PublicFragmentActivity;
import com.norlaro.dmreader.ui.activity.RechargeActivity;
import com.norlaro.dmreader.ui.activity.SearchActivity;
import com.norlaro.dmreader.ui.activity.SpecialListActivity;
import com.norlaro.dmreader.ui.fragment.MainFragment;
import com.norlaro.dmreader.ui.utils.IntentClickSkipUtils;
import com.norlaro.dmreader.ui.view.banner.AutoScrollBannerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The store's pages, lists, rankings, topics, search, server links and the discover page. */
public class BrowseTest extends AppTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Holds the restore actions that serverSets records during one test. The stub server's data
     * outlives the test, so these put it back.
     */
    private final List<Runnable> undo = new ArrayList<>();

    @After
    public void resetServer() {
        // Runs each recorded restore once the test has finished.
        undo.forEach(Runnable::run);
    }

    // Sets a value of the server's data for this test only
    private void serverSets(JsonObject o, String key, JsonElement value) {
        // Keeps the previous value before it is overwritten, so the restore lambda can put it
        // back.
        JsonElement old = o.get(key);
        undo.add(() -> o.add(key, old));
        o.add(key, value);
    }

    private String name(long id) {
        // Reads the title from the server's comic record, so the checks follow whatever the seed
        // data holds.
        return server.db.comic(id).get("name").getAsString();
    }

    private String text(int resId) {
        return context.getString(resId);
    }

    // Main with the store tab (the start tab) and its first page, the first-recharge offer closed
    private void toStore() throws Exception {
        toMain();
        tapIfShown("dialog_first_rechargeClose");
    }

    private void openComic(long id) {
        app.tapText(name(id), 2000);
        assertOn(ComicInfoActivity.class);
        assertShows(name(id));
    }

    private void back() {
        // Finishing the top activity and running 500 ms lets the screen underneath resume before
        // the next tap.
        app.current().finish();
        app.run(500);
    }

    // Scrolls the list to its end, as a person does, until no more pages come
    private void scrollToEnd(String listId) {
        RecyclerView list = (RecyclerView) app.find(listId);
        int count;
        do {
            // Re-reading the count on each pass detects a page that arrived during the wait. For
            // example, with 20 rows the list scrolls to row 19 and a page of 10 more arrives; the
            // loop runs again with 30 and stops only when a wait adds nothing.
            count = list.getAdapter().getItemCount();
            list.scrollToPosition(count - 1);
            // The 1000 ms wait gives the next page request time to come back and be bound.
            app.run(1000);
        } while (count != list.getAdapter().getItemCount());
    }

    // Every text of the list, seen while scrolling it from top to bottom (more pages load on the way)
    private List<String> listed(String listId) {
        RecyclerView list = (RecyclerView) app.find(listId);
        List<String> seen = new ArrayList<>();
        // The count is read again on every step, so rows appended by paging while scrolling are
        // visited as well.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            app.run(200);
            // Collects every text on screen, not only the list's, so texts can repeat and can
            // include texts from outside the list.
            seen.addAll(app.texts());
        }
        // Returns the list to its top so that later taps and order checks see the first rows.
        list.scrollToPosition(0);
        app.run(200);
        return seen;
    }

    // The view with this id in the row that shows the text
    private View inRowOf(String text, String idName) {
        // Resolves the id name to its numeric resource id at run time.
        int id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
        View v = app.scrollTo(text);
        // Climbs from the view that shows the text to the nearest ancestor that contains the
        // wanted id, which is that row.
        while (v.findViewById(id) == null) {
            v = (View) v.getParent();
        }
        return v.findViewById(id);
    }

    // Scrolling through the list shows the comics listed and not the other one
    private void assertListed(String listId, long notListed, long... listed) {
        List<String> seen = listed(listId);
        for (long id : listed) {
            assertTrue(name(id) + " in " + seen, seen.contains(name(id)));
        }
        // The excluded comic is checked against the same collected texts, so it must not appear
        // anywhere while scrolling.
        assertFalse(seen.contains(name(notListed)));
    }

    // The text is on screen
    private boolean shows(String text) {
        // Needs an exact text match, unlike assertShows, which accepts any text that contains the
        // string.
        return app.texts().contains(text);
    }

    // The first text is shown above the second
    private void assertAbove(String first, String second) {
        List<String> texts = app.texts();
        // indexOf gives the first occurrence of each text. The check fails if either text is
        // missing or if the second one comes first.
        assertTrue(texts.toString(), texts.contains(second) && texts.indexOf(first) >= 0 && texts.indexOf(first) < texts.indexOf(second));
    }

    @Test
    public void featuredPageOpensBannerAndSectionComics() throws Exception {
        toStore();
        // The first section of the store seed is the one the featured page shows at the top.
        JsonObject section = server.db.seed.getAsJsonObject("store").getAsJsonArray("label").get(0).getAsJsonObject();
        assertShows(section.get("label").getAsString());
        app.tap("item_my_banner_ShadowLayout", 2000);
        assertOn(ComicInfoActivity.class);
        assertShows(name(server.db.seed.getAsJsonObject("store").getAsJsonArray("banner").get(0).getAsLong()));
        back();
        // Opens the second comic of that section by its seeded id.
        openComic(section.getAsJsonArray("comic_ids").get(1).getAsLong());
    }

    @Test
    public void bannerTurnsAfterTenSecondsThenEveryFour() throws Exception {
        agree();
        // Main opens with the store, which loads its banner now
        tapIfShown("activity_home_viewpager_next");
        // The banner view is reached by climbing three parents up from the first banner item.
        AutoScrollBannerView banner = (AutoScrollBannerView) app.find("item_my_banner_ShadowLayout").getParent().getParent().getParent();
        // The clock runs 7500, 9000, 11000, 13500 and 16500 ms in total across these waits, and
        // the page index reads 0, 1, 1, 2 and then 0 again.
        app.run(7500);
        assertEquals(0, banner.viewPager2.getCurrentItem());
        app.run(1500);
        assertEquals(1, banner.viewPager2.getCurrentItem());
        app.run(2000);
        assertEquals(1, banner.viewPager2.getCurrentItem());
        app.run(2500);
        assertEquals(2, banner.viewPager2.getCurrentItem());
        app.run(3000);
        assertEquals(0, banner.viewPager2.getCurrentItem());
    }

    @Test
    public void sectionRefreshBringsComicsLikeItsFirst() throws Exception {
        toStore();
        assertShows(name(1));
        // Tapping the section's change button replaces its comics in place.
        app.tap("public_adapter_bottom_change_layout", 1000);
        // Comics like the section's first (星海旅人: 冒险, 科幻), without it
        assertFalse(app.texts().contains(name(1)));
        assertShows(name(5));
        assertShows(name(6));
    }

    @Test
    public void updatesListsNewestFirstAndPages() throws Exception {
        toStore();
        app.tapText(text(R.string.storyFragment_update), 1500);
        assertAbove(name(3), name(8));
        // Once paging stops, the last comic and the no-more footer are on screen.
        scrollToEnd("fragment_store_recyclerView");
        assertTrue(shows(name(5)));
        assertTrue(shows(text(R.string.app_no_more)));
        openComic(5);
    }

    @Test
    public void updatesStayUpdatesWhenTheScreenIsRecreated() throws Exception {
        toStore();
        app.tapText(text(R.string.storyFragment_update), 1500);
        // Recreating the activity, as on a configuration change, must bring the updates tab back
        // with the same order.
        app.current().recreate();
        app.run(1500);
        assertAbove(name(3), name(8));
    }

    @Test
    public void categoriesFilterByTheirLabels() throws Exception {
        toStore();
        app.tapText(text(R.string.storeFragment_fenlei), 1500);
        app.tapText("武侠", 1500);
        // The arguments are the list, the comic that must not appear, and then the comics that
        // must appear.
        assertListed("fragment_base_list_recyclerView", 1, 3, 8);
        app.tapText("美食", 1500);
        // A second label is added to the filter, and the list changes to match both labels.
        app.tapText("完结", 1500);
        assertListed("fragment_base_list_recyclerView", 4, 2, 7);
        openComic(7);
    }

    @Test
    public void categoryWithoutComicsShowsTheEmptyText() throws Exception {
        toStore();
        app.tapText(text(R.string.storeFragment_fenlei), 1500);
        app.tapText("武侠", 1500);
        // This combination of labels has no comic, so the list shows its no-result text.
        app.tapText("完结", 1500);
        assertShows(text(R.string.BaseListFragment_no_result));
    }

    @Test
    public void rankingsSwitchTabsAndOpenComics() throws Exception {
        toStore();
        app.tapText(text(R.string.storeFragment_paihang), 1500);
        assertShows("按近期人气排序");
        assertTrue(shows(name(1)));
        app.tapText("新作榜", 1500);
        assertShows("按上架时间排序");
        // Boys' comics, the newest first
        assertAbove(name(8), name(6));
        // Refreshing reloads the new-work ranking and must keep the newest-first order.
        pullToRefresh("fragment_fenglei_right");
        assertAbove(name(8), name(6));
        openComic(8);
        back();
        // A section's ranking button opens the boys' and girls' rankings
        app.tap("activity_main_Bookstore", 500);
        app.tapText(text(R.string.storyFragment_jingxuan), 1500);
        scrollToEnd("fragment_store_recyclerView");
        app.tapText(text(R.string.store_ranking_all), 1500);
        assertOn(BaseOptionActivity.class);
        app.tapText(text(R.string.BaseOptionActivity_rank_girl), 1500);
        assertShows(name(2));
    }

    @Test
    public void rankingWithoutComicsShowsTheEmptyViewAndLastPageStopsLoading() throws Exception {
        JsonObject comic5 = server.db.comic(5);
        // Changes comic 5's finished flag on the server for this test only; resetServer restores
        // it afterwards.
        serverSets(comic5, "finished", new JsonPrimitive(0));
        toStore();
        app.tapText(text(R.string.storeFragment_paihang), 1500);
        scrollToEnd("fragment_fenglei_right");
        assertTrue(shows(text(R.string.app_no_more)));
        app.tapText("完结榜", 1500);
        // The empty view of the option list must be the one that is visible.
        assertTrue(app.find("fragment_option_noresult").isShown());
    }

    @Test
    public void vipListShowsPrivilegesAndVipComics() throws Exception {
        toStore();
        app.tapText(text(R.string.storeFragment_baoyue), 1500);
        assertShows("VIP作品免费看");
        // Comic 1 must be missing from the VIP list, while 5, 2 and 8 must be listed.
        assertListed("fragment_base_list_recyclerView", 1, 5, 2, 8);
        openComic(5);
        back();
        app.tapText("免广告", 1500);
        assertOn(RechargeActivity.class);
    }

    @Test
    public void topicsPageOpensTopicsAndComics() throws Exception {
        toStore();
        app.tapText(text(R.string.storeFragment_special), 1500);
        assertShows("夏日冒险季");
        assertShows("往期专题");
        openComic(6);
        back();
        app.tapText("治愈系日常", 1500);
        assertOn(PublicFragmentActivity.class);
        assertShows("暖心小店");
        back();
        // The row's look-all button is clicked directly, and performClick does not advance the
        // clock, so the 1500 ms wait follows.
        inRowOf("出发去冒险", "item_fragment_special_head_special_lookAll").performClick();
        app.run(1500);
        assertOn(BaseOptionActivity.class);
        assertShows("出发去冒险");
        assertAbove(name(1), name(6));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void allTopicsListPagesToTheLast() throws Exception {
        toStore();
        app.tapText(text(R.string.storeFragment_special), 1500);
        inRowOf("往期专题", "item_fragment_special_head_special_lookAll").performClick();
        app.run(1500);
        assertOn(SpecialListActivity.class);
        assertFalse(shows("完结好番"));
        scrollToEnd("activity_special_list_list");
        assertTrue(shows("完结好番"));
        app.tapText("甜蜜恋爱", 1500);
        assertOn(PublicFragmentActivity.class);
        assertShows("恋爱进行时");
    }

    @Test
    public void oneTopicReloadsInPlaceAndReplacesAnOlderPage() throws Exception {
        toStore();
        app.tapText(text(R.string.storeFragment_special), 1500);
        app.tapText("推理时间", 1500);
        assertShows("悬疑推理");
        PublicFragmentActivity topic = (PublicFragmentActivity) app.current();
        app.tapText("武林往事", 1500);
        // The identity check shows that the topic reloaded in the same activity instead of opening
        // a new one.
        assertTrue(app.current() == topic);
        assertShows("刀光剑影");
        assertEquals("武林往事", ((TextView) app.find("public_sns_topbar_title")).getText().toString());
        // The same topic again: nothing
        app.tapText("武林往事", 1500);
        assertTrue(app.current() == topic);
        // A topic opened from the list of all topics closes this page
        back();
        inRowOf("往期专题", "item_fragment_special_head_special_lookAll").performClick();
        app.run(1500);
        app.tapText("甜蜜恋爱", 1500);
        // The driver's stack holds references to the open activities. Exactly one topic page must
        // be left after a topic is opened from the list of all topics.
        assertEquals(1, app.stack.stream().filter(c -> c.get() instanceof PublicFragmentActivity).count());
    }

    @Test
    public void sectionMoreListsAllItsComics() throws Exception {
        toStore();
        app.tap("public_adapter_bottom_more_layout", 1500);
        assertOn(BaseOptionActivity.class);
        assertShows(text(R.string.BaseOptionActivity_recommend));
        scrollToEnd("fragment_base_list_recyclerView");
        assertTrue(shows(name(3)));
        openComic(3);
    }

    // A server link tapped on the top screen (a store menu button, a banner …)
    private void link(int type, String value, String title) throws InterruptedException {
        // Taps are apart by more than the links' 700 ms debounce (wall clock)
        Thread.sleep(750);
        // A null intent starts nothing; the second tap inside the debounce time is one such case.
        Intent intent = IntentClickSkipUtils.BannerPushSkip(app.current(), type, value, 1, title);
        if (intent != null) {
            app.current().startActivity(intent);
        }
        app.run(1500);
    }

    @Test
    public void freeSectionLinkListsOnlyFreeComics() throws Exception {
        toStore();
        link(IntentClickSkipUtils.ACTION_FREE, "1", "免费");
        assertShows("免费");
        // Comic 1 must be missing, while 4 and 3 must be listed.
        assertListed("fragment_base_list_recyclerView", 1, 4, 3);
    }

    @Test
    public void storeMenuListsFreeFinishedNewAndVipBooks() throws Exception {
        toStore();
        link(IntentClickSkipUtils.ACTION_MENUS_FREE, "", "免费");
        // The free menu lists comics 3, 4, 7 and 9 and leaves out comic 1.
        assertListed("fragment_base_list_recyclerView", 1, 3, 4, 7, 9);
        back();
        link(IntentClickSkipUtils.ACTION_MENUS_FINISHED, "", "完结");
        // On the finished menu, comic 5 must come above comic 2.
        assertAbove(name(5), name(2));
        back();
        link(IntentClickSkipUtils.ACTION_MENUS_FRESH, "", "新作");
        assertAbove(name(9), name(8));
        back();
        link(IntentClickSkipUtils.ACTION_MENUS_VIP_BOOK_LIST, "", "VIP书单");
        assertShows("VIP书单");
        assertListed("fragment_base_list_recyclerView", 3, 5, 2, 8);
        openComic(8);
    }

    private void search(String keyword) {
        EditText field = (EditText) app.find("activity_search_keywords");
        field.setText(keyword);
        // Calling onEditorAction with the search action does what the keyboard's search key does.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.run(1500);
    }

    // The search-history chips, newest first
    private List<String> history() {
        List<String> chips = new ArrayList<>();
        // Reads only the first child row of the history grid, so chips that wrap onto a second row
        // are not returned.
        ViewGroup row = (ViewGroup) ((ViewGroup) app.find("activity_search_his_grid")).getChildAt(0);
        for (int i = 0; i < row.getChildCount(); i++) {
            chips.add(((TextView) row.getChildAt(i)).getText().toString());
        }
        return chips;
    }

    @Test
    public void searchFindsComicsAndKeepsTheNewestFirst() throws Exception {
        toStore();
        app.tap("fragment_store_search_img", 1500);
        assertOn(SearchActivity.class);
        assertShows(text(R.string.SearchActivity_hot_words));
        search("猫");
        assertListed("activity_search_keywords_recyclerView", 1, 3, 9);
        // Clearing the field brings the history back into view.
        app.tap("activity_search_delete", 500);
        app.tapText("武侠", 1500);
        assertListed("activity_search_keywords_recyclerView", 9, 3, 8);
        app.tap("activity_search_delete", 500);
        assertEquals(List.of("武侠", "猫"), history());
        // Tapping a history chip runs that search again.
        app.tapText("猫", 1500);
        openComic(9);
    }

    @Test
    public void searchRulesEmptyNoResultDuplicatesAndLongWords() throws Exception {
        toStore();
        app.tap("fragment_store_search_img", 1500);
        search("  ");
        // A keyword of only spaces is not searched and not saved, so the history stays hidden.
        assertFalse(app.find("activity_search_his_lay").isShown());
        search("不存在的漫画");
        assertShows(text(R.string.SearchActivity_no_result));
        assertShows(text(R.string.SearchActivity_recommend));
        search("少年驾驶旧飞船");
        search("不存在的漫画");
        app.tap("activity_search_delete", 500);
        // The repeated keyword moves to the front instead of appearing twice. The seven-character
        // keyword is cut to its first six characters followed by "...".
        assertEquals(List.of("不存在的漫画", "少年驾驶旧飞..."), history());
    }

    @Test
    public void clearingSearchHistoryHidesIt() throws Exception {
        toStore();
        app.tap("fragment_store_search_img", 1500);
        search("猫");
        search("武侠");
        app.tap("activity_search_delete", 500);
        assertTrue(app.find("activity_search_his_lay").isShown());
        app.tap("activity_search_his_clear", 500);
        assertFalse(app.find("activity_search_his_lay").isShown());
        // Clearing also deletes the stored SearchHis rows in the app's ObjectBox store, not only
        // the chips.
        assertEquals(0, BWNApplication.applicationContext.getBoxStore().boxFor(SearchHis.class).count());
    }

    @Test
    public void serverLinksOpenTheirPages() throws Exception {
        toStore();
        link(IntentClickSkipUtils.ACTION_COMIC, "4", null);
        assertOn(ComicInfoActivity.class);
        assertShows(name(4));
        back();
        link(IntentClickSkipUtils.ACTION_CATEGORY, "2", null);
        assertOn(BaseOptionActivity.class);
        assertListed("fragment_base_list_recyclerView", 3, 1, 5);
        back();
        link(IntentClickSkipUtils.ACTION_VIP, "", null);
        assertOn(RechargeActivity.class);
    }

    @Test
    public void serverLinkRules() throws Exception {
        toStore();
        // Two taps within 700 ms: the second does nothing
        Thread.sleep(750);
        // The first call returns an intent, which is never started. The immediate second call
        // falls inside the 700 ms debounce and returns null.
        assertTrue(IntentClickSkipUtils.BannerPushSkip(app.current(), IntentClickSkipUtils.ACTION_COMIC, "4", 1, null) != null);
        assertNull(IntentClickSkipUtils.BannerPushSkip(app.current(), IntentClickSkipUtils.ACTION_COMIC, "4", 1, null));
        // A type the app does not know: nothing
        link(9999, "1", null);
        assertOn(MainActivity.class);
        // Logged out, my comments asks for a login first
        link(IntentClickSkipUtils.ACTION_MINE_COMMENT, "", null);
        assertOn(LoginActivity.class);
        back();
        // Recharge switched off: the coins link does nothing
        serverSets(server.db.seed.getAsJsonObject("config").getAsJsonObject("setting"), "USE_Recharge", new JsonPrimitive(false));
        // The app is closed and launched again so that it loads the changed config.
        app.finishAll();
        app.launch(5000);
        tapIfShown("dialog_first_rechargeClose");
        link(IntentClickSkipUtils.ACTION_RECHARGE, "", null);
        assertOn(MainActivity.class);
    }

    @Test
    public void discoverPageHasASectionPerCategory() throws Exception {
        toStore();
        FragmentActivity main = (FragmentActivity) app.current();
        // The discover page is added straight onto the main layout as a MainFragment with 3, and
        // commitNow attaches it before the wait.
        main.getSupportFragmentManager().beginTransaction().add(R.id.activity_main_layout, new MainFragment(3)).commitNow();
        app.run(1500);
        assertShows(text(R.string.activity_main3));
        assertShows("冒险");
        openComic(1);
    }
}
