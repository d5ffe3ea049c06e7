/*
 * Robolectric tests of the Me tab and the pages it opens: messages, the level pages, about-us
 * contacts, feedback with screenshots, the account's assets, the reader's must-login dialog and
 * the wait dialog. Camera and album results are faked through Robolectric's shadow of the current
 * activity. A mail app is faked by registering an activity and a filter with the shadow package
 * manager. newPhoneUser from AccountBase gives a logged-in account whose server record the tests
 * edit or read back.
 */
package com.norlaro.dmreader.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.ImageView;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.model.MineModel;
import com.norlaro.dmreader.ui.activity.AboutUsActivity;
import com.norlaro.dmreader.ui.activity.BindPhoneActivity;
import com.norlaro.dmreader.ui.activity.ComicInfoActivity;
import com.norlaro.dmreader.ui.activity.ComicLookActivity;
import com.norlaro.dmreader.ui.activity.FeedBackActivity;
import com.norlaro.dmreader.ui.activity.FeedBackListActivity;
import com.norlaro.dmreader.ui.activity.FeedBackPostActivity;
import com.norlaro.dmreader.ui.activity.LoginActivity;
import com.norlaro.dmreader.ui.activity.MainActivity;
import com.norlaro.dmreader.ui.activity.MessageActivity;
import com.norlaro.dmreader.ui.activity.RechargeActivity;
import com.norlaro.dmreader.ui.activity.UserInfoActivity;
import com.norlaro.dmreader.ui.activity.UserLevelActivity;
import com.norlaro.dmreader.ui.activity.UserLevelTipActivity;
import com.norlaro.dmreader.ui.dialog.WaitDialogUtils;

import java.io.File;
import java.io.FileOutputStream;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Db;

/** Messages, level, about us and contacts, feedback, the Me tab, the reader's login, confirm and wait dialogs. */
public class MineTest extends AccountBase {

    /** A picture the camera app hands back. */
    private void cameraAnswers() {
        // An 80x60 bitmap under the "data" extra is the shape of a capture result. receiveResult
        // finds the request by its intent, so the activity must already have started
        // ACTION_IMAGE_CAPTURE.
        Bitmap photo = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        shadowOf(app.current()).receiveResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), Activity.RESULT_OK,
                new Intent().putExtra("data", photo));
        app.run(1500);
    }

    /** A picture the album app hands back. */
    private void albumAnswers() throws Exception {
        // Writes a real JPEG into the cache dir, so the app can decode the file URI it gets back.
        File picture = new File(context.getCacheDir(), "album.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(60, 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Answers the album pick intent, with the file's URI as the result data.
        shadowOf(app.current()).receiveResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        app.run(1500);
    }

    /** Taps the "add a screenshot" cell of the feedback form. */
    private void addPhotoCell() {
        GridView grid = (GridView) app.find("activity_feedback_photo");
        // The add cell is the adapter's last item. performItemClick with its view and position,
        // and the position again as the id, fires the grid's click listener as a tap would.
        int last = grid.getAdapter().getCount() - 1;
        grid.performItemClick(grid.getChildAt(last), last, last);
        app.run(500);
    }

    /** The picture is compressed on a thread of its own: waits (real time) for the grid to grow. */
    private void waitForCells(int cells) throws InterruptedException {
        // Polls at most 100 times, sleeping 20 ms of real time and running the app between checks,
        // and stops once the adapter reaches the wanted count. If it never does, it gives up after
        // about two seconds of wall time and lets the caller's assertions fail.
        for (int i = 0; i < 100 && ((GridView) app.find("activity_feedback_photo")).getAdapter().getCount() < cells; i++) {
            Thread.sleep(20);
            app.run(50);
        }
    }

    @Test
    public void messagesShowTheInboxAndTheSystemNotices() throws Exception {
        toMine();
        // Logged in after Me is open, so the message tap is allowed.
        newPhoneUser();
        app.tapText("消息", 1000);
        assertOn(MessageActivity.class);
        assertShows("站内信");
        assertShows(text(R.string.NewMessages));
        // Opens the first inbox row, which holds the system notices.
        app.tap("item_message_container_layout", 1000);
        assertShows("系统通知");
        assertShows("欢迎来到 DM Reader");
        assertShows("社区公约");
    }

    @Test
    public void allMessagesAreMarkedReadAfterConfirming() throws Exception {
        toMine();
        newPhoneUser();
        app.tapText("消息", 1000);
        app.tap("item_message_container_layout", 1000);
        // The top bar's right action asks for confirmation. Cancel is tried first; only confirm
        // marks everything read.
        app.tap("public_sns_topbar_right_other", 500);
        app.tap("dialog_public_cancel", 500);
        app.tap("public_sns_topbar_right_other", 500);
        app.tap("dialog_public_confirm", 1500);
        assertShows("标记已读成功");
        // Two finishes step back out of the notice list and the message page to Me. Reopening
        // messages then shows the empty text.
        app.current().finish();
        app.run(500);
        app.current().finish();
        app.run(500);
        app.tapText("消息", 1000);
        assertShows(text(R.string.NoNotification));
    }

    @Test
    public void levelPageShowsExpTasksAndOpensATask() throws Exception {
        toMine();
        Db.User u = newPhoneUser();
        app.tap("mine_login_lv", 1500);
        assertOn(UserLevelActivity.class);
        // Binding the phone is already done: its exp is given, its row does nothing
        assertEquals(50, u.exp);
        // Each level takes 100 exp (see the rules page), so 50 exp is Lv.1 with 50 to go for Lv.2.
        assertShows("Lv.1");
        assertShows("再获得50经验升级到Lv.2");
        assertShows("已完成");
        // A finished task's row keeps the level page in front.
        app.tapText("绑定手机号", 1000);
        assertOn(UserLevelActivity.class);
        // An open task opens its own page: the avatar task opens the user info page.
        app.tapText("上传头像", 1000);
        assertOn(UserInfoActivity.class);
    }

    @Test
    public void levelLinkAsksALoggedOutUserToLogIn() throws Exception {
        toMine();
        MineModel link = new MineModel();
        // A banner model with skip_type 50 used as the level link. With nobody logged in, it
        // routes to login.
        link.skip_type = 50;
        link.intentBannerTo(app.current());
        app.run(1000);
        assertOn(LoginActivity.class);
    }

    @Test
    public void levelRulesAreShown() throws Exception {
        toMine();
        newPhoneUser();
        app.tap("mine_login", 1500);
        // The top bar's right action on the level page opens the rules.
        app.tap("public_sns_topbar_right_other", 1500);
        assertOn(UserLevelTipActivity.class);
        assertShows("如何升级");
        assertShows("完成等级任务获得经验，每100经验升一级。");
        assertShows("等级标识");
    }

    @Test
    public void aboutUsShowsTheAppAndItsContacts() throws Exception {
        toMine();
        app.tapText("关于我们", 1000);
        assertOn(AboutUsActivity.class);
        assertShows(text(R.string.appName));
        assertShows("service@dmreader.example");
        assertShows("400-000-0000");
        assertShows("DMReader");
        assertShows("100000000");
    }

    @Test
    public void contactRowsMailCopyAndNameTheAccounts() throws Exception {
        // A mail app is installed
        ComponentName mailApp = new ComponentName("com.example.mail", "com.example.mail.Compose");
        // Matches ACTION_SENDTO with the mailto scheme, so the app's mail intent resolves to the
        // fake activity.
        IntentFilter mailto = new IntentFilter(Intent.ACTION_SENDTO);
        mailto.addDataScheme("mailto");
        // The activity is registered first, then the filter for it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(mailApp);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(mailApp, mailto);
        toMine();
        app.tapText("关于我们", 1000);
        app.tapText("客服邮箱", 500);
        // The newest entry in app.outside carries the mailto URI.
        assertEquals("mailto:service@dmreader.example", app.outside.get(app.outside.size() - 1).getDataString());
        app.tapText("客服电话", 500);
        // The phone row copies the number to the clipboard and shows the copy toast.
        assertShows(text(R.string.app_copy_success));
        assertEquals("400-000-0000", ((android.content.ClipboardManager) context.getSystemService(android.content.Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
        // WeChat and QQ are not installed: only the toast
        int opened = app.outside.size();
        app.tapText("微信公众号", 500);
        assertEquals(text(R.string.copy_chat) + "DMReader", ShadowToast.getTextOfLatestToast());
        app.tapText("QQ群", 500);
        assertEquals(text(R.string.copy_qq) + "100000000", ShadowToast.getTextOfLatestToast());
        // Nothing new was sent outside the app.
        assertEquals(opened, app.outside.size());
    }

    @Test
    public void feedbackCentreShowsQuestionsAndItsEntries() throws Exception {
        toMine();
        app.tapText("意见反馈", 1000);
        assertOn(FeedBackActivity.class);
        assertShows("如何登录？");
        assertShows("书币和金币有什么区别？");
        assertShows("如何注销账号？");
        // Both entries need a login
        app.tap("activity_feed_back_post", 1000);
        // Posting while logged out opens login.
        assertOn(LoginActivity.class);
    }

    @Test
    public void feedbackIsSentWithTwoScreenshotsAndListed() throws Exception {
        toMine();
        Db.User u = newPhoneUser();
        app.tapText("意见反馈", 1000);
        app.tap("activity_feed_back_post", 1000);
        assertOn(FeedBackPostActivity.class);
        app.tap("activity_feed_back_submit", 500);
        // An empty submit only shows the no-content prompt.
        assertShows(text(R.string.FeedBackPostActivity_no_content));
        type("activity_feedback_content", "第3话加载很慢");
        // 第3话加载很慢 is 7 characters, so the counter reads 7/500.
        assertShows("7/500");
        // The grid starts with only the add cell. Each picture adds a cell in front of it, so the
        // count goes to 2, then 3.
        addPhotoCell();
        app.tapText(text(R.string.MineUserInfo_PaiZhao), 500);
        cameraAnswers();
        waitForCells(2);
        addPhotoCell();
        app.tapText(text(R.string.MineUserInfoXiangCe), 500);
        albumAnswers();
        waitForCells(3);
        assertEquals(3, ((GridView) app.find("activity_feedback_photo")).getAdapter().getCount());
        // The add cell is still last, at index 2, and shows the add icon: two pictures plus the
        // cell.
        ImageView add = (ImageView) ((GridView) app.find("activity_feedback_photo")).getChildAt(2).findViewById(R.id.item_feed_back_photo_img);
        assertEquals(R.mipmap.ic_add_no, shadowOf(add.getDrawable()).getCreatedFromResId());
        type("activity_edit_photoNumber", "13700000000");
        app.tap("activity_feed_back_submit", 2500);
        assertOn(FeedBackActivity.class);
        // Reads the newest entry back through the API with the user's token; it holds the number
        // of pictures and the contact number the server got.
        JsonObject sent = api("/feedback/list", u.token).getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals(2, sent.get("images").getAsInt());
        assertEquals("13700000000", sent.get("mobile").getAsString());
        app.tap("activity_feed_back_mine", 1000);
        assertOn(FeedBackListActivity.class);
        assertShows("第3话加载很慢");
    }

    @Test
    public void myFeedbackListsWhatWasSentNewestFirst() throws Exception {
        toMine();
        newPhoneUser();
        app.tapText("意见反馈", 1000);
        app.tap("activity_feed_back_mine", 1000);
        // Before any post, the list shows the no-data text.
        assertShows(text(R.string.FeedBackListActivity_no_data));
        // Back to the feedback centre to post twice.
        app.current().finish();
        app.run(500);
        for (String content : new String[]{"书架同步失败", "希望增加夜间模式"}) {
            app.tap("activity_feed_back_post", 1000);
            type("activity_feedback_content", content);
            app.tap("activity_feed_back_submit", 2500);
        }
        app.tap("activity_feed_back_mine", 1000);
        // The later post is listed above the earlier one.
        assertTrue(app.texts().indexOf("希望增加夜间模式") < app.texts().indexOf("书架同步失败"));
        assertFalse(showing("fragment_option_noresult"));
    }

    @Test
    public void meShowsTheAccountAssetsAndServices() throws Exception {
        toMine();
        // Logged out, Me shows the seed's login prompt.
        assertShows(server.db.seed.getAsJsonObject("mine").get("login_word").getAsString());
        Db.User u = newPhoneUser();
        // Changed on the server only, so the values reach the tab through the pull-to-refresh
        // below.
        u.remain = 120;
        u.gold = 35;
        u.exp = 60;
        pull("fragment_mine_recyclerView");
        assertShows(String.valueOf(120));
        assertShows(String.valueOf(35));
        // 60 exp out of the 100 a level takes shows as 60/100.
        assertShows("60/100");
        assertShows("阅读历史");
        assertShows("关于我们");
        // Logged in, the currency entry opens recharge instead of login.
        app.tapText(server.db.setting("currencyUnit"), 1500);
        assertOn(RechargeActivity.class);
    }

    @Test
    public void readerAsksForLoginOnAPaidChapter() throws Exception {
        toMain();
        app.tap("activity_main_Bookstore", 500);
        app.tapText(server.db.comic(1).get("name").getAsString(), 1500);
        assertOn(ComicInfoActivity.class);
        app.tap("fragment_comic_info_catalog_", 1500);
        // A logged-out reader on this chapter shows the must-login dialog.
        app.tapText("第3话 追兵", 1500);
        assertOn(ComicLookActivity.class);
        assertTrue(showing("dialog_must_login_login"));
        app.tap("dialog_must_login_login", 1000);
        assertOn(LoginActivity.class);
        // Closing login returns to the reader with the dialog still up. Cancel then leaves the
        // reader for the info page.
        app.tap("activity_login_close", 1000);
        assertTrue(showing("dialog_must_login_login"));
        app.tap("dialog_must_login_cancel", 1000);
        assertOn(ComicInfoActivity.class);
    }

    @Test
    public void waitDialogIsOneAndCannotBeCancelled() throws Exception {
        toMine();
        Activity main = app.current();
        // The second call's paying text replaces the first call's loading text, so only one dialog
        // is up.
        WaitDialogUtils.showDialog(main, 1);
        WaitDialogUtils.showDialog(main, 2);
        app.run(200);
        assertShows(text(R.string.WaitDialog_paying));
        assertFalse(app.texts().contains(text(R.string.WaitDialog_loading)));
        // The back key does not dismiss it.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertShows(text(R.string.WaitDialog_paying));
        // The static dismissDialog closes it without a handle, leaving main in front.
        WaitDialogUtils.dismissDialog();
        app.run(200);
        assertFalse(app.texts().contains(text(R.string.WaitDialog_paying)));
        assertOn(MainActivity.class);
    }
}
