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
    /** The intents the app sent outside itself (browser, system settings, other apps), oldest first. */
    public final List<Intent> outside = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    private final List<Intent> intents = new ArrayList<>();
    private long lastTap;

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

    /** Taps the shown view with this id name: in the showing dialogs first (latest first), then in the top activity. */
    public AppDriver tap(String idName, long millis) {
        View v = find(idName);
        if (v == null) {
            throw new IllegalStateException("no view '" + idName + "' on " + describe());
        }
        spaceTap();
        v.performClick();
        // A person's taps are apart by more than the app's 700 ms click debounce
        return run(Math.max(millis, 750));
    }

    // The app's click debounces read the wall clock, not the looper's: taps are kept 750 ms apart in real time too
    private void spaceTap() {
        long wait = lastTap + 750 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        lastTap = System.currentTimeMillis();
    }

    /**
     * Taps the shown text (a list row, a chip, a grid cell): its nearest tappable view, or its cell
     * when it sits in a list or grid; in the showing dialogs first (latest first), then in the top activity.
     */
    public AppDriver tapText(String text, long millis) {
        View v = null;
        List<Dialog> dialogs = showingDialogs();
        for (int i = dialogs.size() - 1; i >= 0 && v == null; i--) {
            v = findText(dialogs.get(i).getWindow().getDecorView(), text);
        }
        if (v == null && current() != null) {
            v = findText(current().getWindow().getDecorView(), text);
        }
        if (v == null) {
            v = scrollTo(text);
        }
        spaceTap();
        for (View child = v; ; child = (View) child.getParent()) {
            // A cell with its own click listener gets the tap, not its list
            if (child.getParent() instanceof android.widget.AdapterView && !child.hasOnClickListeners()) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) child.getParent();
                int position = list.getPositionForView(child);
                list.performItemClick(child, position, list.getItemIdAtPosition(position));
                break;
            }
            if (child.isClickable() || !(child.getParent() instanceof View)) {
                child.performClick();
                break;
            }
        }
        return run(Math.max(millis, 750));
    }

    private View findText(View v, String text) {
        return findText(v, text, true);
    }

    // A shown view with the text: on screen, or (onScreen false) above or below it in the screen's width
    private View findText(View v, String text, boolean onScreen) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()).trim())) {
            int[] at = new int[2];
            v.getLocationOnScreen(at);
            int width = v.getRootView().getWidth();
            if (onScreen ? v.getGlobalVisibleRect(new android.graphics.Rect()) : at[0] >= 0 && at[0] < width) {
                return v;
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findText(g.getChildAt(i), text, onScreen);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Scrolls the top activity (or the showing dialog) as a person would until the text is on screen. */
    public View scrollTo(String text) {
        List<Dialog> dialogs = showingDialogs();
        View root = dialogs.isEmpty() ? current().getWindow().getDecorView() : dialogs.get(dialogs.size() - 1).getWindow().getDecorView();
        View v = findText(root, text, false);
        if (v == null && !dialogs.isEmpty()) {
            v = findText(current().getWindow().getDecorView(), text, false);
        }
        if (v == null) {
            throw new IllegalStateException("no text '" + text + "' on " + describe() + ": " + texts());
        }
        v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
        run(300);
        return v;
    }

    public View find(String idName) {
        Context app = RuntimeEnvironment.getApplication();
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        List<Dialog> dialogs = showingDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View v = findShown(dialogs.get(i).getWindow().getDecorView(), id);
            if (v != null) {
                return v;
            }
        }
        return current() == null ? null : findShown(current().getWindow().getDecorView(), id);
    }

    // The view with the id: one on screen first, then a shown one (list rows and pages off screen repeat ids)
    private static View findShown(View root, int id) {
        View first = root.findViewById(id), shown = null;
        if (first == null || !(root instanceof ViewGroup)) {
            return first;
        }
        java.util.ArrayDeque<View> queue = new java.util.ArrayDeque<>();
        queue.add(root);
        while (!queue.isEmpty()) {
            View v = queue.poll();
            if (v.getId() == id && v.isShown()) {
                if (v.getGlobalVisibleRect(new android.graphics.Rect())) {
                    return v;
                }
                shown = shown == null ? v : shown;
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    queue.add(((ViewGroup) v).getChildAt(i));
                }
            }
        }
        return shown != null ? shown : first;
    }

    /** The texts that are shown: the top activity's, then the showing dialogs'. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        if (current() != null) {
            collect(current().getWindow().getDecorView(), out);
        }
        for (Dialog dialog : showingDialogs()) {
            collect(dialog.getWindow().getDecorView(), out);
        }
        return out;
    }

    /** The dialogs on screen, oldest first: those of the top activity (an activity's dialogs go with its window). */
    public List<Dialog> showingDialogs() {
        List<Dialog> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            Context c = d.getContext();
            while (!(c instanceof Activity) && c instanceof android.content.ContextWrapper) {
                c = ((android.content.ContextWrapper) c).getBaseContext();
            }
            if (d.isShowing() && (!(c instanceof Activity) || c == current())) {
                out.add(d);
            }
        }
        return out;
    }

    /** The id names of the shown views that take a tap, so a user knows what to tap next. */
    public List<String> tappable() {
        List<String> out = new ArrayList<>();
        if (current() != null) {
            collectIds(current().getWindow().getDecorView(), out);
        }
        for (Dialog dialog : showingDialogs()) {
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

    // The activity closed last: it still reads what was started when none is open
    private Activity closed;

    // Starts what the app asked to start, and closes what finished.
    private void follow() {
        // Started activities are recorded once for the whole app; any activity's shadow reads them.
        ShadowActivity.IntentForResult next;
        Activity reader;
        while ((reader = stack.isEmpty() ? closed : current()) != null
                && (next = shadowOf(reader).getNextStartedActivityForResult()) != null) {
            open(next.intent, next.requestCode);
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing() || c.get().isDestroyed()) {
                boolean top = i == stack.size() - 1;
                int requestCode = requestCodes.remove(i);
                Intent intent = intents.remove(i);
                stack.remove(i);
                closed = c.get();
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
        // The last open activity started another as it closed
        if (stack.isEmpty() && closed != null && shadowOf(closed).peekNextStartedActivityForResult() != null) {
            follow();
        }
    }

    private void open(Intent intent, int requestCode) {
        Context app = RuntimeEnvironment.getApplication();
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null || !app.getPackageName().equals(info.activityInfo.packageName)) {
                System.out.println("[driver] outside the app: " + intent);
                outside.add(intent);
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
            // A new task replaces the old one: its activities close
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                for (ActivityController<? extends Activity> old : stack) {
                    old.get().finish();
                }
            }
            stack.add(c);
            requestCodes.add(requestCode);
            intents.add(intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
