package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.net.OkHttp3;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import stubserver.StubServer;

/**
 * Plays Android's part for the app under Robolectric: starts the backend stand-in, launches the
 * manifest's launcher activity, runs the main looper (the app's timers and network replies),
 * starts the activities the app asks for and finishes those that finish, and taps views by id name.
 */
public class AppDriver {

    private static StubServer server;

    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    private final List<Intent> intents = new ArrayList<>();

    /** The backend stand-in on the port that R.string.apiUrl names, started once per JVM. */
    public static StubServer server() throws Exception {
        if (server == null) {
            String url = RuntimeEnvironment.getApplication().getString(R.string.apiUrl);
            server = StubServer.start(Integer.parseInt(url.substring(url.lastIndexOf(':') + 1)));
        }
        return server;
    }

    /** Runs the app until the condition holds, at most maxMillis of app time. */
    public AppDriver runUntil(java.util.function.BooleanSupplier condition, long maxMillis) {
        for (long t = 0; t < maxMillis && !condition.getAsBoolean(); t += 100) {
            run(100);
        }
        return this;
    }

    /** Launches the launcher activity as the home screen does, then runs the app for the given time. */
    public AppDriver launch(long millis) throws Exception {
        server();
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(intent, -1);
        return run(millis);
    }

    /** Opens an activity by intent, as its opener would. */
    public AppDriver start(Intent intent, long millis) throws Exception {
        server();
        open(intent, -1);
        return run(millis);
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs the main looper for the given (virtual) time, and on until the app's network calls are answered. */
    public AppDriver run(long millis) {
        long elapsed = 0;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            elapsed += 50;
            follow();
            // Real time (10 s at most): the stand-in answers on its own threads
            for (int i = 0; i < 2000 && runningCalls() > 0; i++) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        } while (elapsed < millis || runningCalls() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        follow();
        return this;
    }

    /** Finishes every open activity, top first, as the back key would. */
    public void finishAll() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            stack.get(i).get().finish();
            follow();
        }
    }

    // The app's requests still waiting for the server
    private static int runningCalls() {
        try {
            java.lang.reflect.Field field = OkHttp3.class.getDeclaredField("okHttpClient");
            field.setAccessible(true);
            OkHttpClient client = (OkHttpClient) field.get(OkHttp3.getInstance(RuntimeEnvironment.getApplication()));
            return client.dispatcher().runningCallsCount();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps the shown view with this id name: in the latest showing dialog first, then in the top activity. */
    public AppDriver tap(String idName, long millis) {
        View v = find(idName);
        if (v == null) {
            throw new IllegalStateException("no view '" + idName + "' on " + describe());
        }
        v.performClick();
        // A person's taps are apart by more than the app's 700 ms click debounce
        return run(Math.max(millis, 750));
    }

    public View find(String idName) {
        Context app = RuntimeEnvironment.getApplication();
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View v = dialog.getWindow().getDecorView().findViewById(id);
            if (v != null) {
                return v;
            }
        }
        return current() == null ? null : current().getWindow().getDecorView().findViewById(id);
    }

    /** The texts that are shown: the top activity's, then the showing dialog's. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        if (current() != null) {
            collect(current().getWindow().getDecorView(), out);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), out);
        }
        return out;
    }

    /** The id names of the shown views that take a tap, so a user knows what to tap next. */
    public List<String> tappable() {
        List<String> out = new ArrayList<>();
        if (current() != null) {
            collectIds(current().getWindow().getDecorView(), out);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            collectIds(dialog.getWindow().getDecorView(), out);
        }
        return out;
    }

    private void collectIds(View v, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v.isClickable() && v.getGlobalVisibleRect(new android.graphics.Rect()) && v.getId() > 0 && (v.getId() >>> 24) == 0x7f) {
            out.add(v.getResources().getResourceEntryName(v.getId()));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collectIds(g.getChildAt(i), out);
            }
        }
    }

    public String describe() {
        Activity a = current();
        return a == null ? "(no activity)" : a.getClass().getSimpleName();
    }

    /** Draws the top activity (and a showing dialog over it) into a PNG. */
    public void screenshot(File file) throws Exception {
        View root = current().getWindow().getDecorView();
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View d = dialog.getWindow().getDecorView();
            canvas.drawColor(0x66000000);
            canvas.save();
            canvas.translate((w - d.getWidth()) / 2f, (h - d.getHeight()) / 2f);
            d.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private void collect(View v, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && v.getGlobalVisibleRect(new android.graphics.Rect())) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) {
                out.add(t.toString().trim());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    // Starts what the app asked to start, and closes what finished.
    private void follow() {
        // Started activities are recorded once for the whole app; any activity's shadow reads them.
        ShadowActivity.IntentForResult next;
        while (!stack.isEmpty() && (next = shadowOf(current()).getNextStartedActivityForResult()) != null) {
            open(next.intent, next.requestCode);
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing() || c.get().isDestroyed()) {
                boolean top = i == stack.size() - 1;
                int requestCode = requestCodes.remove(i);
                Intent intent = intents.remove(i);
                stack.remove(i);
                if (!c.get().isDestroyed()) {
                    c.pause().stop().destroy();
                }
                if (top && !stack.isEmpty()) {
                    ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
                    if (requestCode >= 0) {
                        shadowOf(below.get()).receiveResult(intent, shadowOf(c.get()).getResultCode(),
                                shadowOf(c.get()).getResultIntent());
                    }
                    below.restart().start().resume();
                }
            }
        }
    }

    private void open(Intent intent, int requestCode) {
        Context app = RuntimeEnvironment.getApplication();
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null || !app.getPackageName().equals(info.activityInfo.packageName)) {
                System.out.println("[driver] outside the app: " + intent);
                return;
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        }
        try {
            Class<? extends Activity> cls = Class.forName(component.getClassName()).asSubclass(Activity.class);
            if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).pause().stop();
            }
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            stack.add(c);
            requestCodes.add(requestCode);
            intents.add(intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
