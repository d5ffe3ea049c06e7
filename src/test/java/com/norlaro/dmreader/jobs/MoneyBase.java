package com.norlaro.dmreader.jobs;

import com.norlaro.dmreader.AppTest;

import org.robolectric.annotation.Config;

import stubserver.Db;

/** Welfare, pay and misc jobs: a phone-sized screen, a logged-in user, requests from other devices. */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class MoneyBase extends AppTest {

    /** Launcher → Main → log in with a new phone → skip the nickname page → close the offers. */
    protected Db.User toMainAs(String mobile) throws Exception {
        toMain();
        return login(mobile);
    }

    /** From the main screen: Me → log in → skip the nickname page → close the offers. */
    protected Db.User login(String mobile) throws Exception {
        Db.User u = loginByPhone(mobile);
        tapIfShown("activity_set_avatar_name_cancel");
        tapIfShown("dialog_seven_day_close");
        tapIfShown("dialog_first_rechargeClose");
        return u;
    }

    /** A friend logs in as a tourist on another device and enters u's invite code. */
    protected void friendBinds(Db.User u, String device) throws Exception {
        String token = api("/user/device-login", "", "udid", device).get("user_token").getAsString();
        api("/user/bind-invite-code", token, "code", "DM" + u.uid);
    }
}
