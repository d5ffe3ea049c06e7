package com.norlaro.dmreader.jobs;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.norlaro.dmreader.AppTest;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.Db;

/** The account jobs' steps: a screen tall enough to show the Me tab whole, fresh phone numbers. */
@Config(qualifiers = "w360dp-h1600dp")
public abstract class AccountBase extends AppTest {

    // The stand-in lives as long as the JVM: each test logs in with a number of its own
    private static int mobiles;

    protected final Context context = RuntimeEnvironment.getApplication();

    protected String text(int resId) {
        return context.getString(resId);
    }

    protected static String newMobile() {
        return String.valueOf(13800001000L + ++mobiles);
    }

    /** The text of the view with this id (also where the view is too narrow to count as shown). */
    protected String textOf(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    protected boolean enabled(String id) {
        return app.find(id).isEnabled();
    }

    protected boolean showing(String id) {
        View v = app.find(id);
        return v != null && v.isShown();
    }

    /** A finger pulls the list down from its top and lets go (pull to refresh). */
    protected void pull(String id) {
        View v = app.find(id);
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 1000; y += 50) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, 100, 1000, 0));
        app.run(1500);
    }

    /** Closes the offers the main screen pops up. */
    protected void closeOffers() {
        for (int i = 0; i < 5 && showing("dialog_first_rechargeClose"); i++) {
            app.tap("dialog_first_rechargeClose", 300);
        }
        for (int i = 0; i < 5 && showing("dialog_seven_day_close"); i++) {
            app.tap("dialog_seven_day_close", 300);
        }
    }

    /** Launcher → Main → Me. */
    protected void toMine() throws Exception {
        toMain();
        app.tap("activity_main_mine", 1000);
        closeOffers();
    }

    /** Me → log in with a new phone number, skip the nickname screen; back on Me. */
    protected Db.User newPhoneUser() throws Exception {
        Db.User u = loginByPhone(newMobile());
        tapIfShown("activity_set_avatar_name_cancel");
        app.run(500);
        closeOffers();
        return u;
    }
}
