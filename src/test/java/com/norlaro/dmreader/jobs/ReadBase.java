package com.norlaro.dmreader.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norlaro.dmreader.AppTest;
import com.norlaro.dmreader.net.OkHttp3;
import com.norlaro.dmreader.ui.activity.ComicInfoActivity;
import com.norlaro.dmreader.ui.activity.ComicLookActivity;
import com.norlaro.dmreader.ui.dialog.ToastDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;

import okhttp3.OkHttpClient;
import stubserver.Db;

/** What the reading tests share: ways to the details page and the reader, the network switch. */
public abstract class ReadBase extends AppTest {

    protected final Context context = RuntimeEnvironment.getApplication();

    protected String name(long comicId) {
        return server.db.comic(comicId).get("name").getAsString();
    }

    // Main → store card of the comic → its details page
    protected void openDetails(long comicId) {
        app.tapText(name(comicId), 1500);
        assertOn(ComicInfoActivity.class);
    }

    // Main → Me → log in (a new user skips naming) → back to the store
    protected Db.User login(String mobile) throws Exception {
        loginByPhone(mobile);
        tapIfShown("activity_set_avatar_name_cancel");
        app.tap("activity_main_Bookstore", 500);
        return user();
    }

    // A tap on the pages: the reader shows or hides its menus
    protected void tapPages() {
        View pages = app.find("activity_comiclook_RecyclerView");
        long t = SystemClock.uptimeMillis();
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 300, 0));
        app.run(500);
    }

    // Details → Start reading
    protected void startReading() {
        app.tap("fragment_comicinfo_current_goonread", 1500);
        assertOn(ComicLookActivity.class);
    }

    // The reader scrolled down to the chapter's end
    protected void toChapterEnd() {
        RecyclerView pages = (RecyclerView) app.find("activity_comiclook_RecyclerView");
        pages.scrollToPosition(pages.getAdapter().getItemCount() - 1);
        app.run(500);
    }

    // Rows in the reader's page list: the pages, and once the chapter is readable an ad after every second page and the chapter end
    protected int pageRows() {
        return ((RecyclerView) app.find("activity_comiclook_RecyclerView")).getAdapter().getItemCount();
    }

    // The bullet comments the danmaku layer plays
    protected List<String> bullets() throws Exception {
        View view = app.find("activity_comiclook_danmakuView");
        Field items = view.getClass().getDeclaredField("items");
        items.setAccessible(true);
        List<String> out = new ArrayList<>();
        for (Object item : (List<?>) items.get(view)) {
            Field text = item.getClass().getDeclaredField("text");
            text.setAccessible(true);
            out.add((String) text.get(item));
        }
        return view.isShown() ? out : new ArrayList<>();
    }

    // The app's own client and the connection, while the network is off
    private OkHttpClient online;
    private NetworkInfo connected;

    // The device's network: off, the app finds no connection and every request fails
    protected void network(boolean on) throws Exception {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Field field = OkHttp3.class.getDeclaredField("okHttpClient");
        field.setAccessible(true);
        OkHttp3 http = OkHttp3.getInstance(context);
        if (online == null) {
            online = (OkHttpClient) field.get(http);
            connected = manager.getActiveNetworkInfo();
        }
        shadowOf(manager).setActiveNetworkInfo(on ? connected : null);
        field.set(http, on ? online : online.newBuilder().addInterceptor(chain -> {
            throw new IOException("no network");
        }).build());
    }

    @After
    public void networkBack() throws Exception {
        if (online != null) {
            network(true);
        }
    }

    // The back key on the top screen
    protected void back() {
        app.current().onBackPressed();
        app.run(750);
    }

    // The back key on the latest dialog of this kind on screen (toasts take no keys)
    protected void backOn(Class<? extends Dialog> type) {
        List<Dialog> dialogs = app.showingDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (type.isInstance(dialogs.get(i)) && !(dialogs.get(i) instanceof ToastDialog)) {
                dialogs.get(i).onBackPressed();
                break;
            }
        }
        app.run(750);
    }
}
