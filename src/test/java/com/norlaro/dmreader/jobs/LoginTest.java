/*
 * Robolectric tests of the ways into an account: the login page guarding logged-out actions,
 * one-click login failing over, SMS codes and their countdown, phone and guest login, the two
 * third-party buttons, agreement links, the offer dialogs after login, and the first nickname.
 * Inputs are chosen from the stub server's data, and the tests check what the server recorded
 * through server.db. Helpers from AccountBase set up and query the account: toMine, toMain,
 * loginByPhone, newMobile and user. Tests that change the seed restore it in a finally block.
 */
package com.norlaro.dmreader.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norlaro.dmreader.AppTest;
import com.norlaro.dmreader.R;
import com.norlaro.dmreader.model.StaticPreferentialPackage;
import com.norlaro.dmreader.ui.activity.LoginActivity;
import com.norlaro.dmreader.ui.activity.MainActivity;
import com.norlaro.dmreader.ui.activity.SetAvatarNameActivity;
import com.norlaro.dmreader.ui.activity.TripartiteAuthActivity;
import com.norlaro.dmreader.ui.activity.WebViewActivity;
import com.norlaro.dmreader.ui.utils.LoginUtils;
import com.norlaro.dmreader.utils.SharedUtils;
import com.norlaro.dmreader.utils.UserUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.Db;

/** The login gate, one-click, SMS code, phone, guest, WeChat and QQ login, agreements, offers, nickname. */
public class LoginTest extends AccountBase {

    /** Main → Me → the log-in block. */
    private void openLogin() throws Exception {
        toMine();
        app.tap("mine_un_login_LinearLayout", 1000);
        // Fails right here, not at a later tap, if the log-in block leads anywhere else.
        assertOn(LoginActivity.class);
    }

    @Test
    public void loggedOutActionsOpenTheLoginPageInstead() throws Exception {
        toMine();
        // The message entry needs an account, so a logged-out tap opens login instead.
        app.tap("fragment_mine_message_layout", 1000);
        assertOn(LoginActivity.class);
        app.tap("activity_login_close", 1000);
        closeOffers();
        // The coin column would open the recharge page
        app.tapText(server.db.setting("currencyUnit"), 1000);
        assertOn(LoginActivity.class);
        // Only two activities are on the stack: login sits directly on main, so the coin tap did
        // not open the recharge page beneath it.
        assertEquals(2, app.stack.size());
        assertFalse(UserUtils.isLogin(context));
    }

    @Test
    public void oneClickLoginFailsOverToTheLoginPage() throws Exception {
        toMain();
        // The operator's token is refused: the login page opens and nobody is logged in
        new LoginUtils(app.current()).jPhoneLogin("operator-token", null);
        app.run(1000);
        assertOn(LoginActivity.class);
        // user() is null, so the refused token left no logged-in account on the server.
        assertNull(user());
    }

    @Test
    public void smsCodeIsSentAndTheButtonWaitsOutItsCountdown() throws Exception {
        openLogin();
        // Seven digits are too few for a number, so the send button stays off.
        type("activity_login_phone_username", "1380000");
        assertFalse(enabled("activity_bind_phone_get_message_btn"));
        // Two numbers from newMobile, so the server has a code for neither one yet.
        String first = newMobile(), second = newMobile();
        type("activity_login_phone_username", first);
        assertTrue(enabled("activity_bind_phone_get_message_btn"));
        app.tap("activity_bind_phone_get_message_btn", 1000);
        assertShows(text(R.string.edit_Invitation_getcode));
        // The server recorded a code for the first number.
        assertNotNull(server.db.smsCodes.get(first));
        // Another number during the countdown: no second code
        type("activity_login_phone_username", second);
        assertFalse(enabled("activity_bind_phone_get_message_btn"));
        // During the countdown the button label ends in "s" and the button stays off, so the
        // second number gets no code.
        assertTrue(((TextView) app.find("activity_bind_phone_get_message_btn")).getText().toString().endsWith("s"));
        // Running the app long enough ends the countdown and turns the button back on, and the
        // next tap sends the second number's code.
        app.run(60000);
        assertTrue(enabled("activity_bind_phone_get_message_btn"));
        app.tap("activity_bind_phone_get_message_btn", 1000);
        assertNotNull(server.db.smsCodes.get(second));
    }

    @Test
    public void phoneLoginStoresTheAccountAndAsksForANickname() throws Exception {
        toMain();
        String mobile = newMobile();
        // The returned record is the server's account for the new number.
        Db.User u = loginByPhone(mobile);
        assertEquals(mobile, u.mobile);
        // A new account lands on the nickname page first.
        assertOn(SetAvatarNameActivity.class);
        assertShows("给自己取一个昵称吧");
        // The number and the token are kept in the app's local storage, and the token matches the
        // server's.
        assertEquals(mobile, SharedUtils.getString(context, "UserMobile", ""));
        assertEquals(u.token, UserUtils.getToken(context));
        // The code is used up
        assertNull(server.db.smsCodes.get(mobile));
    }

    @Test
    public void phoneLoginNeedsTheAgreementANumberAndTheRightCode() throws Exception {
        openLogin();
        // The login button starts off, with no number and no code.
        assertFalse(enabled("activity_login_phone_btn"));
        String mobile = newMobile();
        type("activity_login_phone_username", mobile);
        app.tap("activity_bind_phone_get_message_btn", 1000);
        assertFalse(enabled("activity_login_phone_btn"));
        // Picks a code that cannot match the one the server sent: 111111 when the real code is
        // 000000, otherwise 000000.
        type("activity_login_phone_message", "000000".equals(server.db.smsCodes.get(mobile)) ? "111111" : "000000");
        // A valid number plus six typed digits is enough to enable the button; whether the code is
        // right only shows after the tap.
        assertTrue(enabled("activity_login_phone_btn"));
        app.tap("activity_login_phone_btn", 1000);
        // With the agreement unticked, the tap only shows the agreement prompt.
        assertShows(text(R.string.LoginActivity_no_agree_authority));
        // Ticking the agreement lets the wrong code go through, and the app reports it as wrong.
        app.tap("activity_login_authority_layout", 100);
        app.tap("activity_login_phone_btn", 1000);
        assertShows("验证码错误");
        assertOn(LoginActivity.class);
        assertNull(user());
        // A number that is cut short turns login off again
        type("activity_login_phone_username", mobile.substring(1));
        assertFalse(enabled("activity_login_phone_btn"));
    }

    @Test
    public void guestLoginMakesOneAccountPerDevice() throws Exception {
        openLogin();
        app.tap("activity_login_tourist_login", 1000);
        // Guest login is also held back until the agreement is ticked.
        assertShows(text(R.string.LoginActivity_no_agree_authority));
        assertNull(user());
        app.tap("activity_login_authority_layout", 100);
        app.tap("activity_login_tourist_login", 2000);
        Db.User guest = user();
        // The server stored a device id for the guest account.
        assertFalse(guest.udid.isEmpty());
        assertOn(MainActivity.class);
        assertShows(guest.nickname);
        // Logged out and in as a guest again: the same account
        UserUtils.putToken(context, "");
        app.tap("mine_un_login_LinearLayout", 1000);
        app.tap("activity_login_authority_layout", 100);
        app.tap("activity_login_tourist_login", 2000);
        assertSame(guest, user());
    }

    @Test
    public void weChatLoginIsHiddenWithoutWeChatAndSignsNobodyIn() throws Exception {
        openLogin();
        // The test device has no WeChat app, so the button is GONE.
        assertEquals(View.GONE, app.find("activity_login_weixin_login").getVisibility());
        // The auth screen as the WeChat button opens it
        app.start(new Intent(app.current(), TripartiteAuthActivity.class).putExtra("isWeCate", true), 1000);
        // The auth screen does not stay in front: login is back on top and nobody is signed in.
        assertOn(LoginActivity.class);
        assertNull(user());
    }

    @Test
    public void qqLoginIsHiddenWithoutQqAndSignsNobodyIn() throws Exception {
        openLogin();
        assertEquals(View.GONE, app.find("activity_login_qq_login").getVisibility());
        // The same auth screen without the isWeCate extra, which is the QQ path.
        app.start(new Intent(app.current(), TripartiteAuthActivity.class), 1000);
        assertOn(LoginActivity.class);
        assertNull(user());
    }

    @Test
    public void agreementLinksOpenTheirPages() throws Exception {
        openLogin();
        // The agreement reads as one sentence
        assertEquals("I have read and agree to DM Reader's ", textOf("activity_login_authority_info_text"));
        // The link words are in other views, so the rest of the sentence is checked across all
        // texts joined by spaces.
        assertTrue(String.join(" ", app.texts()).contains("User Agreement and Privacy Policy"));
        app.tap("activity_login_contract", 1000);
        assertOn(WebViewActivity.class);
        assertShows(text(R.string.AboutActivity_xieyi));
        // Each page's URL is the server base plus a fixed path under /h5.
        assertEquals(server.db.base + "/h5/user.html", app.current().getIntent().getStringExtra("url"));
        // Finishing the web view returns to the login page for the privacy link.
        app.current().finish();
        app.run(500);
        app.tap("activity_login_privacy", 1000);
        assertShows(text(R.string.AboutActivity_PRIVACY));
        assertEquals(server.db.base + "/h5/privacy.html", app.current().getIntent().getStringExtra("url"));
    }

    @Test
    public void loginShowsTheNewUserPackage() throws Exception {
        openLogin();
        app.tap("activity_login_authority_layout", 100);
        // A guest login gives the quickest fresh account here.
        app.tap("activity_login_tourist_login", 2000);
        assertOn(MainActivity.class);
        assertEquals("新人7天专享", textOf("dialog_seven_day_head_title"));
        // The package dialog comes with its static instance set.
        assertNotNull(StaticPreferentialPackage.mInstance);
        app.tap("dialog_seven_day_close", 500);
        assertFalse(showing("dialog_seven_day_close"));
    }

    @Test
    public void redPacketComesFirstAndItsCloseLeadsToThePackage() throws Exception {
        // Turns on the red packet pop-up in the seed for this test only; the finally block turns
        // it off again.
        server.db.seed.getAsJsonObject("config").getAsJsonObject("red_packet").addProperty("need_pop", 1);
        try {
            openLogin();
            app.tap("activity_login_authority_layout", 100);
            app.tap("activity_login_tourist_login", 2000);
            // The red packet shows first, and the package is not shown yet.
            assertTrue(showing("dialog_iv_close_new_activity"));
            assertFalse(showing("dialog_seven_day_close"));
            app.tap("dialog_iv_close_new_activity", 500);
            // Closing the red packet brings up the package.
            assertEquals("新人7天专享", textOf("dialog_seven_day_head_title"));
        } finally {
            server.db.seed.getAsJsonObject("config").getAsJsonObject("red_packet").addProperty("need_pop", 0);
        }
    }

    @Test
    public void newAccountSetsItsNickname() throws Exception {
        toMain();
        Db.User u = loginByPhone(newMobile());
        // The tip comes from the seed's account section.
        assertShows(server.db.seed.getAsJsonObject("account").get("nickname_tips").getAsString());
        // The hint is a default name built from the uid: uid 7 gives 漫友7.
        assertEquals("漫友" + u.uid, ((TextView) app.find("activity_set_avatar_name_edit")).getHint().toString());
        // With the input empty, the OK button stays off.
        assertFalse(enabled("activity_set_avatar_name_ok"));
        // The banner asks for the nickname first
        app.tap("item_my_banner_ShadowLayout", 500);
        // The banner tap only prompts for the nickname and leaves the page as it is.
        assertShows("请先设置昵称");
        type("activity_set_avatar_name_edit", "夜读漫友");
        app.tap("activity_set_avatar_name_ok", 2500);
        // The server record now holds the typed nickname.
        assertEquals("夜读漫友", u.nickname);
        assertOn(MainActivity.class);
        assertShows("夜读漫友");
    }
}
