/*
 * Exercises the profile and account-safety screens against the stub server, using helpers from
 * AccountBase. Profile tests log in a fresh phone user and open its profile from Me.
 * Account-safety tests log in as a tourist and reach the screen through Settings. Each edit is
 * checked on screen and on the Db.User the stub server holds. Results from other apps, such as the
 * camera and the gallery, are fed in through Robolectric's receiveResult.
 */
package com.norlaro.dmreader.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.ui.activity.AccountSafeActivity;
import com.norlaro.dmreader.ui.activity.BindPhoneActivity;
import com.norlaro.dmreader.ui.activity.MainActivity;
import com.norlaro.dmreader.ui.activity.UserInfoActivity;
import com.norlaro.dmreader.ui.activity.UserOutActivity;
import com.norlaro.dmreader.ui.activity.WebViewActivity;
import com.norlaro.dmreader.utils.UserUtils;

import org.junit.Test;

import stubserver.Db;

/** The profile, avatar, nickname, gender, user id, phone and WeChat/QQ binding, account safety, cancellation. */
public class ProfileTest extends AccountBase {

    /** A new phone account on Me → its profile. */
    private Db.User toProfile() throws Exception {
        toMine();
        Db.User u = newPhoneUser();
        // A logged-in Me tab shows mine_login_LinearLayout, which leads to the profile.
        app.tap("mine_login_LinearLayout", 1000);
        assertOn(UserInfoActivity.class);
        return u;
    }

    /** A guest on Me → Settings → Account safety. */
    private Db.User toAccountSafety() throws Exception {
        toMine();
        app.tap("mine_un_login_LinearLayout", 1000);
        // The agreement box is ticked first so the tourist login can go through.
        app.tap("activity_login_authority_layout", 100);
        app.tap("activity_login_tourist_login", 2000);
        // closeOffers dismisses the dialogs shown after login so the Settings entry can be tapped.
        closeOffers();
        app.tapText("设置", 1000);
        app.tap("activity_settings_account_safe_layout", 1000);
        assertOn(AccountSafeActivity.class);
        // The tourist's server record, with no phone bound yet.
        return user();
    }

    @Test
    public void profileShowsTheAccountsRows() throws Exception {
        Db.User u = toProfile();
        assertShows(text(R.string.UserInfoActivity_title));
        assertShows(String.valueOf(u.uid));
        // The phone is shown masked: for 13700000201, the first three and last four digits give
        // 137****0201.
        assertShows(u.mobile.substring(0, 3) + "****" + u.mobile.substring(7));
        assertShows("未设置");
        assertShows("注销账号");
    }

    @Test
    public void avatarFromTheCameraIsCroppedAndUploaded() throws Exception {
        Db.User u = toProfile();
        app.tap("user_info_recyclerView_av", 500);
        app.tapText(text(R.string.MineUserInfo_PaiZhao), 500);
        // The camera answers with its preview picture
        Bitmap photo = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        // receiveResult answers the activity's pending ACTION_IMAGE_CAPTURE request.
        shadowOf(app.current()).receiveResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), Activity.RESULT_OK,
                new Intent().putExtra("data", photo));
        app.run(2000);
        assertOn(UserInfoActivity.class);
        // The avatar saved on the server must be a base64 JPEG data URL.
        assertTrue(u.avatar.startsWith("data:image/jpeg;base64,"));
        assertShows(text(R.string.updateSuccess));
    }

    @Test
    public void avatarPickCancelledChangesNothing() throws Exception {
        Db.User u = toProfile();
        app.tap("user_info_recyclerView_av2", 500);
        app.tapText(text(R.string.MineUserInfoXiangCe), 500);
        // A cancelled gallery pick with no data must leave the avatar empty and keep the profile
        // open.
        shadowOf(app.current()).receiveResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                Activity.RESULT_CANCELED, null);
        app.run(1000);
        assertOn(UserInfoActivity.class);
        assertEquals("", u.avatar);
    }

    @Test
    public void nicknameIsChangedFromTheProfile() throws Exception {
        Db.User u = toProfile();
        app.tapText("昵称", 500);
        type("dialog_set_code_edit", "漫画迷");
        app.tap("dialog_set_code_confirm", 1500);
        assertEquals("漫画迷", u.nickname);
        assertShows(text(R.string.updateSuccess));
        assertShows("漫画迷");
        // The row now shows the new name, so it is tapped by that text for the second edit.
        app.tapText("漫画迷", 500);
        type("dialog_set_code_edit", "漫画迷二号");
        app.tap("dialog_set_code_confirm", 1500);
        assertEquals("漫画迷二号", u.nickname);
    }

    @Test
    public void nicknameMustBeTwoToTwelveCharactersAndNew() throws Exception {
        Db.User u = toProfile();
        app.tapText("昵称", 500);
        // An empty name, one character and fourteen characters are each refused with a toast, so
        // the limits are two to twelve.
        app.tap("dialog_set_code_confirm", 500);
        assertShows(text(R.string.UserInfoActivity_namenonull));
        type("dialog_set_code_edit", "漫");
        app.tap("dialog_set_code_confirm", 500);
        assertShows(text(R.string.UserInfoActivity_namesize));
        type("dialog_set_code_edit", "一二三四五六七八九十十一十二");
        app.tap("dialog_set_code_confirm", 500);
        assertShows(text(R.string.UserInfoActivity_namesize));
        // The name is changed only on the server; recreate reloads the profile so the row shows
        // 旧名字.
        u.nickname = "旧名字";
        app.tap("dialog_set_code_cancel", 500);
        app.current().recreate();
        app.run(1000);
        app.tapText("旧名字", 500);
        type("dialog_set_code_edit", "旧名字");
        // Submitting the current name is refused, and the dialog stays open.
        app.tap("dialog_set_code_confirm", 500);
        assertShows(text(R.string.UserInfoActivity_not_change));
        assertTrue(showing("dialog_set_code_confirm"));
    }

    @Test
    public void genderIsChosenFromTheMenu() throws Exception {
        toProfile();
        app.tapText("性别", 500);
        // Each pick is saved, and the row shows the chosen value.
        app.tapText(text(R.string.UserInfoActivity_boy), 1500);
        assertShows("男");
        app.tapText("性别", 500);
        app.tapText(text(R.string.UserInfoActivity_gril), 1500);
        assertShows("女");
    }

    @Test
    public void userIdIsCopied() throws Exception {
        Db.User u = toProfile();
        // Tapping the uid row puts the id on the system clipboard as text.
        app.tapText(String.valueOf(u.uid), 500);
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(String.valueOf(u.uid), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void phoneIsBoundFromAccountSafety() throws Exception {
        Db.User u = toAccountSafety();
        app.tapText("手机号", 1000);
        assertOn(BindPhoneActivity.class);
        String mobile = newMobile();
        type("activity_bind_phone_text", mobile);
        app.tap("activity_bind_phone_get_message_btn", 1000);
        // The code the stub server made for that number is read from smsCodes, as a user would
        // read it from the SMS.
        type("activity_bind_phone_message", server.db.smsCodes.get(mobile));
        app.tap("activity_bind_phone_btn", 1500);
        assertEquals(mobile, u.mobile);
        assertOn(AccountSafeActivity.class);
        // Account safety shows the bound number masked: the first three and last four digits.
        assertShows(mobile.substring(0, 3) + "****" + mobile.substring(7));
        assertShows(text(R.string.UserInfoActivity_bangdingyes));
    }

    @Test
    public void phoneBindingRefusesABadNumberAndAWrongCode() throws Exception {
        Db.User u = toAccountSafety();
        app.tapText("手机号", 1000);
        String mobile = newMobile();
        type("activity_bind_phone_text", mobile);
        app.tap("activity_bind_phone_get_message_btn", 1000);
        // With no code typed, the bind button stays disabled.
        assertFalse(enabled("activity_bind_phone_btn"));
        type("activity_bind_phone_message", "1");
        app.tap("activity_bind_phone_btn", 1000);
        assertShows("验证码错误");
        // Dropping the first digit leaves ten digits, which fails the phone-number check.
        type("activity_bind_phone_text", mobile.substring(1));
        app.tap("activity_bind_phone_btn", 1000);
        assertShows(text(R.string.LoginActivity_phoneerrpr));
        assertOn(BindPhoneActivity.class);
        // Neither failure binds a number, so the tourist's mobile stays empty.
        assertEquals("", u.mobile);
    }

    @Test
    public void weChatAndQqBindingTellTheAppIsMissing() throws Exception {
        toAccountSafety();
        app.tapText("微信", 500);
        // No WeChat or QQ package is installed, so each tap shows only its missing-app toast.
        assertShows(text(R.string.Mine_no_install_wechat));
        app.tapText("QQ", 500);
        assertShows(text(R.string.Mine_no_install_qq));
        assertOn(AccountSafeActivity.class);
    }

    @Test
    public void accountSafetyListsBindingsCodeAndPayout() throws Exception {
        toAccountSafety();
        assertShows(text(R.string.AccountSafe_title_setting_set));
        assertShows("未绑定");
        assertShows("设置安全密码");
        assertShows("提现信息");
        assertShows("支付宝账号");
        assertShows("注销账号");
    }

    @Test
    public void accountIsCancelledAfterAgreeingAndConfirming() throws Exception {
        Db.User u = toAccountSafety();
        app.tapText("注销账号", 1000);
        assertOn(UserOutActivity.class);
        app.tap("activity_userout_apply", 500);
        // Applying before the agreement is ticked shows a toast; the agreement link opens a web
        // page.
        assertShows(text(R.string.LoginActivity_no_agree_authority));
        app.tap("activity_userout_xieyi", 1000);
        assertOn(WebViewActivity.class);
        app.current().finish();
        app.run(500);
        // Ticking the agreement and then confirming the dialog removes the user from the stub
        // database and logs the app out, back to the Me tab's logged-out header.
        app.tap("activity_userout_img_layout", 300);
        app.tap("activity_userout_apply", 500);
        app.tap("dialog_public_confirm", 2000);
        assertNull(server.db.users.get(u.uid));
        assertFalse(UserUtils.isLogin(context));
        assertOn(MainActivity.class);
        assertTrue(showing("mine_un_login_LinearLayout"));
    }
}
