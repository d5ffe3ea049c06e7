package com.norlaro.dmreader;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norlaro.dmreader.base.BWNApplication;
import com.norlaro.dmreader.ui.activity.SplashActivity;
import com.norlaro.dmreader.utils.UserUtils;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import launcher.AppDriver;
import stubserver.Db;
import stubserver.StubServer;

/** A job test: the app from its launcher, driven by taps, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected AppDriver app;
    protected StubServer server;

    // Static fields of the app and its SDKs as a new process has them (values of plain types only)
    private static Map<Field, Object> freshStatics;

    @Before
    public void startServer() throws Exception {
        if (freshStatics == null) {
            freshStatics = staticsNow();
        }
        server = AppDriver.server();
        app = new AppDriver();
    }

    // The static fields (of plain types) of the app's and its SDKs' classes, with their values now
    private static Map<Field, Object> staticsNow() throws Exception {
        Map<Field, Object> statics = new HashMap<>();
        Path classes = Paths.get("target/classes");
        List<Path> files;
        try (Stream<Path> walk = Files.walk(classes)) {
            files = walk.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
        }
        for (Path p : files) {
            String name = classes.relativize(p).toString().replace('/', '.').replace(".class", "");
            if (!name.startsWith("com.norlaro.") && !name.matches("^(com\\.(bytedance|bykv|qq\\.e|umeng|alibaba|tencent\\.tauth|scwang|hjq|lihang|sxu|wang|yalantis|alipay)|cn\\.jiguang|master\\.flame|top\\.zibin)\\..*")) {
                continue;
            }
            Class<?> c;
            try {
                c = Class.forName(name, true, AppTest.class.getClassLoader());
            } catch (Throwable e) {
                continue;
            }
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) && !Modifier.isFinal(m) && !f.isSynthetic()) {
                    f.setAccessible(true);
                    Object v = f.get(null);
                    if (v == null || v instanceof String || v instanceof Number || v instanceof Boolean) {
                        statics.put(f, v);
                    }
                }
            }
        }
        return statics;
    }

    @After
    public void closeApp() {
        app.finishAll();
        // The process ends: its database closes
        if (BWNApplication.applicationContext.getBoxStore() != null) {
            BWNApplication.applicationContext.getBoxStore().close();
        }
        // The next test is a new process: the app's static state goes back to what the first test found
        for (Map.Entry<Field, Object> e : freshStatics.entrySet()) {
            try {
                e.getKey().set(null, e.getValue());
            } catch (IllegalAccessException ex) {
                throw new IllegalStateException(ex);
            }
        }
    }

    /** Launcher → agree to the privacy notice → skip the first-start picks → close the teenager-mode notice. */
    protected AppDriver toMain() throws Exception {
        agree();
        tapIfShown("activity_home_viewpager_next");
        tapIfShown("dialog_teenager_know");
        return app;
    }

    /** Launcher → agree to the privacy notice → wait out the splash (its ad). */
    protected AppDriver agree() throws Exception {
        app.launch(1000);
        tapIfShown("dialog_authority_agree");
        return app.runUntil(() -> !(app.current() instanceof SplashActivity), 10000);
    }

    /** From the main screen: Me → log in with a phone and the code the stand-in "sent"; returns the user. */
    protected Db.User loginByPhone(String mobile) throws Exception {
        app.tap("activity_main_mine", 1000);
        app.tap("mine_un_login_LinearLayout", 1000);
        return logInOnPage(mobile);
    }

    /** On the log-in page (from wherever the app opened it): phone, the code the stand-in "sent", agree, log in. */
    protected Db.User logInOnPage(String mobile) throws Exception {
        type("activity_login_phone_username", mobile);
        app.tap("activity_bind_phone_get_message_btn", 1000);
        type("activity_login_phone_message", server.db.smsCodes.get(mobile));
        app.tap("activity_login_authority_layout", 100);
        app.tap("activity_login_phone_btn", 2000);
        return user();
    }

    /** The stand-in's record of the user the app is logged in as (null when logged out). */
    protected Db.User user() {
        return server.db.tokens.get(UserUtils.getToken(RuntimeEnvironment.getApplication()));
    }

    /** The stand-in's answer (its data) on a path, asked with this token and fields in pairs, as another device would. */
    protected JsonObject api(String path, String token, String... fields) throws Exception {
        return reply(path, token, fields).getAsJsonObject("data");
    }

    /** The stand-in's whole reply (code, msg, data), asked as api does. */
    protected JsonObject reply(String path, String token, String... fields) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("token", token);
        for (int i = 0; i < fields.length; i += 2) {
            body.addProperty(fields[i], fields[i + 1]);
        }
        HttpURLConnection http = (HttpURLConnection) new URL(RuntimeEnvironment.getApplication().getString(R.string.apiUrl) + path).openConnection();
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        return JsonParser.parseString(new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    protected void tapIfShown(String id) {
        if (app.find(id) != null) {
            app.tap(id, 1500);
        }
    }

    // Drags the list down from its top and lets go. The first moves let the list take the drag
    // from a row that holds the touch.
    protected void pullToRefresh(String listId) {
        View list = app.find(listId);
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 60, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_MOVE, 100, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 600, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 600, 0));
        app.run(1000);
    }

    protected void type(String id, String text) {
        ((EditText) app.find(id)).setText(text);
        app.run(100);
    }

    protected void assertShows(String text) {
        for (String t : app.texts()) {
            if (t.contains(text)) {
                return;
            }
        }
        throw new AssertionError("'" + text + "' not shown on " + app.describe() + ": " + app.texts());
    }

    protected void assertOn(Class<? extends Activity> screen) {
        assertTrue("on " + app.describe(), screen.isInstance(app.current()));
    }
}
