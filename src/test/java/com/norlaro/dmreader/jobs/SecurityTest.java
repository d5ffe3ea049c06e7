/*
 * Tests of the security code and the payout details, each starting at Account safety, which
 * toAccountSafety reaches as a guest or as a new phone account. Screens are checked by their
 * texts. The server is checked through payout, which reads complement-index, and through
 * check-safe-code replies. pad types into the code input and waits for the screen to act, and a
 * new code is always typed twice, once to enter it and once to confirm it. Several tests set the
 * code through the API and then recreate the activity, so the screen shows the change entry
 * instead of the set entry.
 */
package com.norlaro.dmreader.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.ui.activity.AccountSafeActivity;
import com.norlaro.dmreader.ui.activity.SecurityCodeActivity;
import com.norlaro.dmreader.ui.activity.WithDrawManageActivity;
import com.norlaro.dmreader.utils.SharedUtils;

import org.junit.Test;

import stubserver.Db;

/** The security code (set, change, recover), the withdrawal details and the payout account. */
public class SecurityTest extends AccountBase {

    /** Me → a guest or a new phone account → Settings → Account safety. */
    private Db.User toAccountSafety(boolean phone) throws Exception {
        toMine();
        Db.User u;
        // Only the phone account has a number on file, which SMS recovery needs; the guest path
        // goes through the login screen's guest option.
        if (phone) {
            u = newPhoneUser();
        } else {
            app.tap("mine_un_login_LinearLayout", 1000);
            app.tap("activity_login_authority_layout", 100);
            app.tap("activity_login_tourist_login", 2000);
            closeOffers();
            u = user();
        }
        app.tapText("设置", 1000);
        app.tap("activity_settings_account_safe_layout", 1000);
        assertOn(AccountSafeActivity.class);
        return u;
    }

    /** The payout details as the server holds them. */
    private JsonObject payout(Db.User u) throws Exception {
        return api("/user-info/complement-index", u.token);
    }

    private void pad(String code) {
        type("activity_security_pay_input", code);
        // The wait lets the screen check the code and move on before the next entry.
        app.run(500);
    }

    @Test
    public void securityCodeIsSetByTypingItTwice() throws Exception {
        Db.User u = toAccountSafety(false);
        app.tapText("设置安全密码", 1000);
        assertOn(SecurityCodeActivity.class);
        pad("135790");
        assertShows(text(R.string.AccountSafe_title_update_text2));
        pad("135790");
        assertShows(text(R.string.AccountSafe_title_setting_success));
        // After success the screen returns to Account safety by itself. There the entry now reads
        // 修改安全密码, and the server has the code set.
        app.run(1500);
        assertOn(AccountSafeActivity.class);
        assertEquals(1, payout(u).get("code_is_set").getAsInt());
        assertShows("修改安全密码");
    }

    @Test
    public void securityCodeMismatchAsksToTryAgain() throws Exception {
        Db.User u = toAccountSafety(false);
        app.tapText("设置安全密码", 1000);
        pad("135790");
        pad("135791");
        // A second entry that differs is refused. Confirming starts over from the first prompt
        // with an empty input, and nothing is saved.
        assertShows(text(R.string.AccountSafe_title_setting_again_def));
        app.tap("dialog_public_confirm", 500);
        assertShows(text(R.string.AccountSafe_title_update_text));
        assertEquals("", textOf("activity_security_pay_input"));
        assertEquals(0, payout(u).get("code_is_set").getAsInt());
    }

    @Test
    public void securityCodeIsChangedAfterTheOldOneIsChecked() throws Exception {
        Db.User u = toAccountSafety(false);
        api("/user/set-safe-code", u.token, "safe_code", "135790");
        // The code was set through the API, not the screen, so the activity is recreated to show
        // the change entry.
        app.current().recreate();
        app.run(1000);
        app.tapText("修改安全密码", 1000);
        type("dialog_check_security_code_input", "000000");
        app.run(1000);
        // A wrong old code shows the error and clears the input; the right one opens the code
        // screen in update mode.
        assertShows("安全密码错误");
        assertEquals("", textOf("dialog_check_security_code_input"));
        type("dialog_check_security_code_input", "135790");
        app.run(1000);
        assertOn(SecurityCodeActivity.class);
        assertShows(text(R.string.AccountSafe_title_update));
        pad("246802");
        pad("246802");
        assertShows(text(R.string.AccountSafe_title_update_success));
        // check-safe-code replies with code 0 for the new code.
        assertEquals(0, reply("/user/check-safe-code", u.token, "safe_code", "246802").get("code").getAsInt());
    }

    @Test
    public void forgottenSecurityCodeIsResetWithAnSmsCode() throws Exception {
        Db.User u = toAccountSafety(true);
        api("/user/set-safe-code", u.token, "safe_code", "135790");
        app.current().recreate();
        app.run(1000);
        app.tapText("修改安全密码", 1000);
        app.tap("dialog_check_security_code_forget", 1500);
        assertOn(SecurityCodeActivity.class);
        // The code went to the phone on file at once
        assertShows(u.mobile.substring(0, 3) + "****" + u.mobile.substring(7));
        String sms = server.db.smsCodes.get(u.mobile);
        // Submitting before typing the SMS code is refused with the empty-code text. With the
        // code, the screen asks for a new security code.
        app.tap("activity_bind_phone_btn", 500);
        assertShows(text(R.string.LoginActivity_phonecode_nocan_null));
        type("activity_security_message_edit", sms);
        app.tap("activity_bind_phone_btn", 1500);
        assertShows(text(R.string.AccountSafe_title_setting));
        pad("975310");
        pad("975310");
        app.run(1500);
        assertEquals(0, reply("/user/check-safe-code", u.token, "safe_code", "975310").get("code").getAsInt());
    }

    @Test
    public void recoveryWithoutAPhoneSendsNothing() throws Exception {
        Db.User u = toAccountSafety(false);
        api("/user/set-safe-code", u.token, "safe_code", "135790");
        app.current().recreate();
        app.run(1000);
        app.tapText("修改安全密码", 1000);
        app.tap("dialog_check_security_code_forget", 1500);
        // The guest has no phone on file, so recovery shows the bad-phone text.
        assertShows(text(R.string.LoginActivity_phoneerrpr));
        // No countdown: nothing was sent
        assertEquals(text(R.string.LoginActivity_get_code), textOf("activity_security_get_message_btn"));
    }

    @Test
    public void withdrawalDetailsAreFilledIn() throws Exception {
        Db.User u = toAccountSafety(false);
        app.tapText("提现信息", 1000);
        assertOn(WithDrawManageActivity.class);
        String mobile = newMobile();
        type("withdraw_phone_num_edit", mobile);
        // The SMS code typed here is the one the stub server stored for the new number.
        app.tap("withdraw_verification_get_message", 1000);
        type("withdraw_verification_message", server.db.smsCodes.get(mobile));
        // Setting the code from here opens the code screen, which comes back to the withdrawal
        // form once the code is confirmed.
        app.tap("withdraw_set_safe_code_layout2", 1000);
        assertOn(SecurityCodeActivity.class);
        pad("112233");
        pad("112233");
        app.run(1000);
        assertOn(WithDrawManageActivity.class);
        assertEquals(text(R.string.AccountSafe_title_setting_yes), textOf("withdraw_safe_code_status"));
        type("withdraw_bind_pay_num", "reader@example.com");
        type("withdraw_bind_pay_name", "张三");
        app.tap("withdraw_submit", 2500);
        assertOn(AccountSafeActivity.class);
        JsonObject saved = payout(u);
        assertEquals(mobile, saved.get("mobile").getAsString());
        assertEquals("reader@example.com", saved.get("alipay_account").getAsString());
        assertEquals("张三", saved.get("alipay_name").getAsString());
        assertEquals(1, saved.get("code_is_set").getAsInt());
        // The saved number is also kept on the device under UserMobile.
        assertEquals(mobile, SharedUtils.getString(context, "UserMobile", ""));
        assertShows("reader@example.com");
    }

    @Test
    public void withdrawalDetailsRefuseMissingOrBadFields() throws Exception {
        Db.User u = toAccountSafety(false);
        app.tapText("提现信息", 1000);
        // Each submit stops at the first missing or bad field, in this order: phone, a 7-digit
        // phone, SMS code, then security code.
        app.tap("withdraw_submit", 1000);
        assertShows(text(R.string.LoginActivity_phone_nocan_null));
        type("withdraw_phone_num_edit", "1380000");
        app.tap("withdraw_submit", 1000);
        assertShows(text(R.string.LoginActivity_phoneerrpr));
        type("withdraw_phone_num_edit", newMobile());
        app.tap("withdraw_submit", 1000);
        assertShows(text(R.string.LoginActivity_phonecode_nocan_null));
        type("withdraw_verification_message", "123456");
        app.tap("withdraw_submit", 500);
        assertShows(text(R.string.LoginActivity_safecode_nocan_null));
        // Sent on to set a security code
        app.run(1000);
        assertOn(SecurityCodeActivity.class);
        // The code screen is closed and the code is set through the API instead. After recreating,
        // the form is filled in again to reach the payout checks.
        app.current().finish();
        app.run(500);
        api("/user/set-safe-code", u.token, "safe_code", "135790");
        app.current().recreate();
        app.run(1000);
        type("withdraw_phone_num_edit", newMobile());
        type("withdraw_verification_message", "123456");
        app.tap("withdraw_submit", 1000);
        // Then the account is checked: an empty one, one in Chinese text and, once it is valid, a
        // missing name are each refused, and the server keeps an empty account.
        assertShows(text(R.string.UserInfoActivity_alinumberonull));
        type("withdraw_bind_pay_num", "支付宝账号");
        app.tap("withdraw_submit", 1000);
        assertShows(text(R.string.LoginActivity_accounterrpr));
        type("withdraw_bind_pay_num", "reader@example.com");
        app.tap("withdraw_submit", 1000);
        assertShows(text(R.string.UserInfoActivity_alinameonull));
        assertEquals("", payout(u).get("alipay_account").getAsString());
    }

    @Test
    public void payoutAccountIsChangedAfterTheSecurityCode() throws Exception {
        Db.User u = toAccountSafety(false);
        api("/user/set-safe-code", u.token, "safe_code", "135790");
        // The 支付宝账号 entry opens the same form in change mode.
        app.tapText("支付宝账号", 1000);
        assertOn(WithDrawManageActivity.class);
        assertShows(text(R.string.CashOut_withdraw_pay_change_title));
        type("withdraw_bind_pay_num", "13812345678");
        type("withdraw_bind_pay_name", "李四");
        // The change needs the existing code, typed into a check dialog; once it is accepted the
        // screen returns to Account safety with the new account saved.
        app.tap("withdraw_submit", 1000);
        type("dialog_check_security_code_input", "135790");
        app.run(2500);
        assertOn(AccountSafeActivity.class);
        assertEquals("13812345678", payout(u).get("alipay_account").getAsString());
        assertEquals("李四", payout(u).get("alipay_name").getAsString());
    }

    @Test
    public void payoutAccountRefusesEmptyFieldsChineseAndAWrongCode() throws Exception {
        Db.User u = toAccountSafety(false);
        api("/user/set-safe-code", u.token, "safe_code", "135790");
        app.tapText("支付宝账号", 1000);
        app.tap("withdraw_submit", 1000);
        assertShows(text(R.string.UserInfoActivity_alinumberonull));
        type("withdraw_bind_pay_num", "王五的账号");
        app.tap("withdraw_submit", 1000);
        assertShows(text(R.string.LoginActivity_accounterrpr));
        type("withdraw_bind_pay_num", "wangwu@example.com");
        app.tap("withdraw_submit", 1000);
        type("dialog_check_security_code_input", "000000");
        app.run(1500);
        // A wrong code in the check dialog keeps the form open, saves nothing and clears the
        // input.
        assertShows("安全密码错误");
        assertOn(WithDrawManageActivity.class);
        assertEquals("", payout(u).get("alipay_account").getAsString());
        assertFalse(textOf("dialog_check_security_code_input").length() > 0);
    }
}
