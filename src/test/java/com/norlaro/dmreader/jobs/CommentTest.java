/*
 * Checks the comment flows: a comic's comment list, writing, a comment's replies, replying to a
 * reply, likes and the user's own comments. Accounts are created directly in the stub server's
 * database. Comments that other people write go through the server's HTTP API with those accounts'
 * tokens, as another device would send them. The app is then driven through login, details and
 * comment screens, and the results are checked both on screen and through the same API.
 */
package com.norlaro.dmreader.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norlaro.dmreader.AppTest;
import com.norlaro.dmreader.R;
import com.norlaro.dmreader.ui.activity.ComicInfoActivity;
import com.norlaro.dmreader.ui.activity.CommentActivity;
import com.norlaro.dmreader.ui.activity.CommentInfoActivity;
import com.norlaro.dmreader.ui.activity.LoginActivity;
import com.norlaro.dmreader.ui.activity.MyCommentActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.Db;

/** A comic's comments, writing, a comment's replies, replying, likes, my comments. */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CommentTest extends AppTest {

    // The stand-in lives as long as the JVM: each test's account has a number of its own
    private static int mobiles;

    private final Context context = RuntimeEnvironment.getApplication();

    /** Someone with a nickname; with a phone number to log in with when asked. */
    private Db.User account(String nickname) {
        Db.User u = server.db.newUser();
        // The static counter gives each account a new number, so the first account made in the JVM
        // gets 13900003001.
        u.mobile = String.valueOf(13900003000L + ++mobiles);
        u.nickname = nickname;
        return u;
    }

    /** u writes on another device: a comment on the comic, or a reply when replyTo names a comment; returns its id. */
    private String write(Db.User u, long comicId, String replyTo, String content) throws Exception {
        // An empty replyTo posts a top-level comment on the comic. The new comment's id is read
        // from the reply's data.
        return api("/comic/comment-post", u.token, "comic_id", "" + comicId, "comment_id", replyTo, "content", content)
                .get("comment_id").getAsString();
    }

    /** The contents on a page of comments or replies. */
    private List<String> contents(JsonObject page) {
        List<String> out = new ArrayList<>();
        // Keeps the order of the page's list array, which is the order the server sends.
        for (JsonElement e : page.getAsJsonArray("list")) {
            out.add(e.getAsJsonObject().get("content").getAsString());
        }
        return out;
    }

    private List<String> comicComments(long comicId) throws Exception {
        // An empty token asks as a logged-out client would.
        return contents(api("/comic/comment-list", "", "comic_id", "" + comicId));
    }

    private void details(long comicId) throws Exception {
        // Opens the comic's details directly by its id, without going through the store.
        app.start(new Intent(context, ComicInfoActivity.class).putExtra("comic_id", comicId), 1500);
    }

    /** Types into the comment box that is shown and presses the keyboard's Send. */
    private void send(String text) {
        EditText box = (EditText) app.find("activity_comment_list_add_comment");
        box.setText(text);
        // Calling onEditorAction with the send action does what the keyboard's Send key does.
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        app.run(1000);
    }

    /** Scrolls the view with this id into sight. */
    private void scrollTo(String id) {
        View v = app.find(id);
        // requestRectangleOnScreen with immediate set to true makes the scrolling parents bring
        // the whole view into sight without animating.
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        app.run(300);
    }

    /** The shown views with this id (e.g. one per row). */
    private List<View> all(String id) {
        List<View> out = new ArrayList<>();
        // Searches only the current activity's window, so views inside dialogs, which have windows
        // of their own, are not found.
        collect(app.current().getWindow().getDecorView(), context.getResources().getIdentifier(id, "id", context.getPackageName()), out);
        return out;
    }

    private void collect(View v, int id, List<View> out) {
        // Only shown views are collected, so hidden or detached rows are left out. The search goes
        // down through every child of each group.
        if (v.getId() == id && v.isShown()) {
            out.add(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), id, out);
        }
    }

    private void assertBefore(String first, String second) {
        List<String> texts = app.texts();
        // A missing second text gives index -1, which also fails the check.
        assertTrue(texts.toString(), texts.indexOf(first) >= 0 && texts.indexOf(first) < texts.indexOf(second));
    }

    @Test
    public void seeTheTwoCommentsOfAComicAndOpenOne() throws Exception {
        write(account("阿猫"), 3, "", "猫比剑客还会打");
        write(account("阿剑"), 3, "", "剑客好帅");
        toMain();
        details(3);
        app.tap("fragment_comic_info_comment_lay", 1000);
        assertOn(CommentActivity.class);
        // The comment written later is listed first.
        assertBefore("剑客好帅", "猫比剑客还会打");
        app.tapText("猫比剑客还会打", 1000);
        assertOn(CommentInfoActivity.class);
        assertShows("阿猫");
    }

    @Test
    public void aComicWithoutCommentsShowsTheEmptyView() throws Exception {
        // 9, unless another test wrote there
        long comicId = 9;
        // Steps down from comic 9 to the nearest comic that has no comments on the server, since
        // other tests in the same JVM may have written on it.
        while (!comicComments(comicId).isEmpty()) {
            comicId--;
        }
        toMain();
        details(comicId);
        // On the 640 dp screen the add-comment button lies below the fold.
        scrollTo("fragment_comic_info_add_comment_lay");
        app.tap("fragment_comic_info_add_comment_lay", 1000);
        assertOn(CommentActivity.class);
        assertShows(context.getString(R.string.app_no_pinglun));
    }

    @Test
    public void writeTwoCommentsFromTheDetailsPage() throws Exception {
        Db.User u = account("小写");
        toMain();
        loginByPhone(u.mobile);
        details(4);
        scrollTo("activity_book_info_content_comment");
        app.tap("activity_book_info_content_comment", 500);
        send("书店的猫也想看");
        assertShows(context.getString(R.string.CommentActivity_send_success));
        // After sending, no dialog that holds the comment box is still showing.
        assertTrue(app.showingDialogs().stream().noneMatch(d -> d.findViewById(R.id.activity_comment_list_add_comment) != null));
        scrollTo("activity_book_info_content_comment_container");
        assertShows("书店的猫也想看");
        app.tap("fragment_comic_info_comment_lay", 1000);
        send("月夜再来");
        // On the comment list, the new comment is placed above the earlier one.
        assertBefore("月夜再来", "书店的猫也想看");
        assertEquals("", ((EditText) app.find("activity_comment_list_add_comment")).getText().toString());
        // The user's own comments, as the server returns them, are newest first.
        assertEquals(List.of("月夜再来", "书店的猫也想看"), contents(api("/user/comic-comments", u.token)));
    }

    @Test
    public void blankTextIsRefusedAndLoggedOutWritingAsksToLogIn() throws Exception {
        toMain();
        details(2);
        // The server-side count taken before the attempts shows afterwards that nothing was
        // posted.
        int before = comicComments(2).size();
        app.tap("activity_book_info_content_comment", 500);
        send("   ");
        assertShows(context.getString(R.string.CommentListActivity_some));
        send("想吃小面");
        // Real text sent while logged out opens the login screen instead of posting.
        assertOn(LoginActivity.class);
        app.current().finish();
        app.run(500);
        // Opens a comment's reply page directly by comic and comment id.
        app.start(new Intent(context, CommentInfoActivity.class).putExtra("current_id", 2L).putExtra("comment_id", "3"), 1000);
        send(" ");
        assertShows(context.getString(R.string.CommentListActivity_some));
        assertEquals(before, comicComments(2).size());
    }

    @Test
    public void seeACommentAndItsTwoReplies() throws Exception {
        String id = write(account("店主"), 5, "", "机甲的配色绝了");
        write(account("路人甲"), 5, id, "同意");
        write(account("路人乙"), 5, id, "想要手办");
        toMain();
        details(5);
        scrollTo("activity_book_info_content_comment_container");
        assertShows("View replies (2)");
        app.tapText("机甲的配色绝了", 1000);
        assertOn(CommentInfoActivity.class);
        // The reply count appears through the formatted string resource, here with 2.
        assertShows(context.getString(R.string.CommentListActivity_lookpinglun, 2));
        // The newer reply is shown above the older one.
        assertBefore("想要手办", "同意");
    }

    @Test
    public void replyToTheCommentAndToAReply() throws Exception {
        Db.User u = account("回复者");
        String id = write(account("楼主"), 6, "", "古宅第一晚就吓到了");
        toMain();
        loginByPhone(u.mobile);
        details(6);
        app.tap("fragment_comic_info_comment_lay", 1000);
        app.tapText("古宅第一晚就吓到了", 1000);
        send("我也是");
        assertShows("我也是");
        // Tapping a reply makes its writer the target, so the box's hint becomes the reply prefix
        // followed by that nickname.
        app.tapText("我也是", 500);
        assertEquals(context.getString(R.string.CommentListActivity_huifu) + "回复者",
                ((EditText) app.find("activity_comment_list_add_comment")).getHint().toString());
        send("自问自答");
        assertShows("回复@回复者：自问自答");
        // The server stores the reply with the mentioned nickname wrapped in em tags, while the
        // screen shows it as plain text.
        assertEquals(List.of("回复<em>@回复者</em>：自问自答", "我也是"),
                contents(api("/comic/comment-detail", u.token, "comment_id", id)));
    }

    @Test
    public void likeTwoComments() throws Exception {
        String first = write(account("甲"), 7, "", "甜点看饿了");
        String second = write(account("乙"), 7, "", "评论家嘴硬心软");
        Db.User u = account("点赞者");
        toMain();
        loginByPhone(u.mobile);
        details(7);
        app.tap("fragment_comic_info_comment_lay", 1000);
        // The two comments are the newest: the first two rows
        for (View like : all("activity_Book_info_content_comment_item_like_lay").subList(0, 2)) {
            like.performClick();
            app.run(500);
        }
        for (String id : new String[]{first, second}) {
            // is_like is answered for the user whose token is sent.
            JsonObject comment = api("/comic/comment-detail", u.token, "comment_id", id).getAsJsonObject("comment");
            assertTrue(comment.get("is_like").getAsBoolean());
            assertEquals("1", comment.get("like_num").getAsString());
        }
        for (View count : all("activity_Book_info_content_comment_item_like_text").subList(0, 2)) {
            assertEquals("1", ((TextView) count).getText().toString());
        }
    }

    @Test
    public void seeMyTwoCommentsAndOpenOne() throws Exception {
        Db.User u = account("常客");
        write(u, 8, "", "木剑走天涯");
        write(u, 8, "", "少年侠气");
        toMain();
        loginByPhone(u.mobile);
        app.tapText("我的评论", 1000);
        assertOn(MyCommentActivity.class);
        assertBefore("少年侠气", "木剑走天涯");
        app.tapText("木剑走天涯", 1000);
        assertOn(CommentInfoActivity.class);
        assertShows("常客");
    }

    @Test
    public void myCommentsRefreshedWhenNoneAreLeftShowTheEmptyText() throws Exception {
        Db.User u = account("过客");
        write(u, 8, "", "路过看看");
        toMain();
        loginByPhone(u.mobile);
        app.tapText("我的评论", 1000);
        assertShows("路过看看");
        // The server no longer holds any comment of this user
        u.uid = server.db.newUser().uid;
        pullToRefresh("public_recycleview");
        assertShows(context.getString(R.string.app_no_pinglun));
        assertFalse(app.texts().contains("路过看看"));
    }

    @Test
    public void loggedOutLikeAndMyCommentsAskToLogIn() throws Exception {
        toMain();
        app.tap("activity_main_mine", 1000);
        app.tapText("我的评论", 1000);
        assertOn(LoginActivity.class);
        app.current().finish();
        app.run(500);
        details(1);
        app.tap("fragment_comic_info_comment_lay", 1000);
        app.tap("activity_Book_info_content_comment_item_like_lay", 500);
        assertOn(LoginActivity.class);
        // Asked without a token, comment 1 still has no likes, so the logged-out tap recorded
        // nothing.
        assertEquals("0", api("/comic/comment-detail", "", "comment_id", "1").getAsJsonObject("comment").get("like_num").getAsString());
    }
}
