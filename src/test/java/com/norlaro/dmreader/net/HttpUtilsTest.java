/*
 * Exercises the app's request layer under Robolectric against the stub server that AppDriver
 * starts once per JVM. Before each test, setUp registers the /test routes and builds a fresh
 * Activity, which is passed to each request as its context. A test sends fields from ReaderParams
 * through HttpUtils with a Reply listener, then pumps the main looper until that listener has an
 * answer. The checks cover the fields that reach the server, how errors reach the caller, a
 * repeated keyed request, a destroyed activity, MainHttpTask's kept result and the splash image
 * download.
 */
package com.norlaro.dmreader.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BWNApplication;
import com.norlaro.dmreader.utils.LanguageUtil;
import com.norlaro.dmreader.utils.UserUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import launcher.AppDriver;
import stubserver.ApiError;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
// BWNApplication: Constant.getBaseUrl and FileManager read BWNApplication.applicationContext
@Config(application = BWNApplication.class)
public class HttpUtilsTest {

    private StubServer server;
    private ActivityController<Activity> controller;
    private Activity activity;
    /**
     * Counts requests that reach /test/count, or /user/index in the MainHttpTask test, so a test
     * can tell whether a request was actually sent.
     */
    private final AtomicInteger hits = new AtomicInteger();

    /** Records what the layer hands to the caller, and whether it came on the main thread. */
    static class Reply implements HttpUtils.ResponseListener {
        String ok, error;
        /**
         * Starts true and is ANDed on every callback, so one reply delivered off the main thread
         * leaves it false for good.
         */
        boolean onMain = true;

        @Override
        public void onResponse(String response) {
            onMain &= Looper.myLooper() == Looper.getMainLooper();
            ok = response;
        }

        @Override
        public void onErrorResponse(String error) {
            onMain &= Looper.myLooper() == Looper.getMainLooper();
            this.error = error;
        }

        /**
         * A callback that passes null leaves this false, so await would keep polling until its
         * deadline.
         */
        boolean done() {
            return ok != null || error != null;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = AppDriver.server();
        // Answers with c.body, which the first test parses back to see the token, udid, time and
        // extra fields that were sent.
        server.route("/test/echo", c -> c.body);
        server.route("/test/count", c -> {
            hits.incrementAndGet();
            // Returning null gives a reply with no data, which replyWithoutDataGivesEmptyText
            // expects to reach the caller as an empty string.
            return null;
        });
        server.route("/test/fail", c -> {
            // The error code comes from the request's own code field, so one route serves every
            // case in errorsReachCallerAsTheCodesTheyCompare.
            throw new ApiError((int) c.num("code"), "今天已签到");
        });
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // The deadline is wall-clock time, because the stub server answers on its own threads and
        // not through the looper.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("no reply in time", System.currentTimeMillis() < end);
            // Replies are posted to the main looper, so the looper must be idled here before a
            // listener can be called; the sleep then gives the server threads time to answer.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private Reply send(String path, ReaderParams params) throws InterruptedException {
        Reply reply = new Reply();
        HttpUtils.getInstance().sendRequestRequestParams(activity, path, params.generateParamsJson(), reply);
        await(reply::done);
        return reply;
    }

    @Test
    public void commonFieldsAndTokenReachServerAndReplyComesOnMainThread() throws Exception {
        UserUtils.putToken(activity, "tok1");
        ReaderParams params = new ReaderParams(activity);
        params.putExtraParams("page", 2);
        params.putExtraParams("comic_id", 7L);
        Reply reply = send("/test/echo", params);
        assertTrue(reply.onMain);
        JsonObject body = JsonParser.parseString(reply.ok).getAsJsonObject();
        assertEquals("tok1", body.get("token").getAsString());
        assertTrue(body.get("udid").getAsString().length() > 0);
        assertTrue(body.get("time").getAsLong() > 0);
        assertEquals(2, body.get("page").getAsInt());
        assertEquals(7L, body.get("comic_id").getAsLong());
    }

    @Test
    public void errorsReachCallerAsTheCodesTheyCompare() throws Exception {
        // Pairs of sent code and expected error text: code 802 arrives as "802", code 304 as the
        // code followed by the message, and code 1 as the message alone.
        String[] expected = {"802", "802", "304", "304今天已签到", "1", "今天已签到"};
        for (int i = 0; i < expected.length; i += 2) {
            ReaderParams params = new ReaderParams(activity);
            params.putExtraParams("code", expected[i]);
            Reply reply = send("/test/fail", params);
            assertNull(reply.ok);
            assertEquals(expected[i + 1], reply.error);
        }
    }

    @Test
    public void replyWithoutDataGivesEmptyText() throws Exception {
        assertEquals("", send("/test/count", new ReaderParams(activity)).ok);
    }

    @Test
    public void failedRequestGivesNoNetText() throws Exception {
        Reply reply = send("/no/such/path", new ReaderParams(activity));
        assertEquals(LanguageUtil.getString(activity, R.string.splashactivity_nonet), reply.error);
    }

    @Test
    public void keyedRequestIsNotSentAgainWhilePending() throws Exception {
        String json = new ReaderParams(activity).generateParamsJson();
        Reply first = new Reply(), second = new Reply();
        // The second call uses the same key "oneBuy" while the first is still pending, so it is
        // dropped: hits stays 1 and second never gets a reply.
        HttpUtils.getInstance().sendRequestRequestParams(activity, "/test/count", json, "oneBuy", first);
        HttpUtils.getInstance().sendRequestRequestParams(activity, "/test/count", json, "oneBuy", second);
        await(first::done);
        assertEquals(1, hits.get());
        assertNull(second.ok);
        Reply third = new Reply();
        // Once the first reply has arrived the key is free again, so this third call is sent and
        // raises hits to 2.
        HttpUtils.getInstance().sendRequestRequestParams(activity, "/test/count", json, "oneBuy", third);
        await(third::done);
        assertEquals(2, hits.get());
    }

    @Test
    public void destroyedActivityGetsNoReply() throws Exception {
        Reply reply = new Reply();
        HttpUtils.getInstance().sendRequestRequestParams(activity, "/test/count", new ReaderParams(activity).generateParamsJson(), reply);
        controller.pause().stop().destroy();
        // Waiting on hits confirms that the request reached the server after the activity was
        // destroyed. The sleep and idle that follow give a late reply its chance to arrive before
        // checking that none did.
        await(() -> hits.get() == 1);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!reply.done());
    }

    @Test
    public void mainHttpTaskKeepsResultUntilRefreshOrClean() throws Exception {
        server.route("/user/index", c -> "n" + hits.incrementAndGet());
        String[] got = new String[1];
        MainHttpTask task = MainHttpTask.getInstance();
        // MainHttpTask is a singleton, so this clears any result kept from an earlier test before
        // n1 is expected.
        task.clean();
        // Trace: pass 0 fetches n1; pass 1 returns the kept n1 without a request; pass 2 refreshes
        // to n2; pass 3 comes after clean() and fetches n3. The values are quoted because the JSON
        // string is passed through as written.
        boolean[] refresh = {false, false, true, false};
        String[] expected = {"\"n1\"", "\"n1\"", "\"n2\"", "\"n3\""};
        for (int i = 0; i < refresh.length; i++) {
            if (i == 3) {
                task.clean();
            }
            got[0] = null;
            task.getResultString(activity, refresh[i], "Mine", data -> got[0] = data);
            await(() -> got[0] != null);
            assertEquals(expected[i], got[0]);
        }
    }

    @Test
    public void splashImageIsDownloadedOnceToItsLocalFile() throws Exception {
        // Built from R.string.apiUrl, the same address whose port AppDriver gives the stub server.
        String url = activity.getString(R.string.apiUrl) + "/img/test_dl_20x10.png";
        String[] path = new String[1];
        DownLoadUtils.AppDownloadService.downLordSplashImage(url, activity, new ResponseListenerSuccess() {
            @Override
            public void onResponse(String response) {
                path[0] = response;
            }
        });
        await(() -> path[0] != null);
        File file = new File(path[0]);
        assertTrue(file.length() > 0);
        // Already on disk: answered at once, without a request.
        path[0] = null;
        DownLoadUtils.AppDownloadService.downLordSplashImage(url, activity, new ResponseListenerSuccess() {
            @Override
            public void onResponse(String response) {
                path[0] = response;
            }
        });
        // Checked without await, so this passes only if the answer for a file already on disk
        // comes synchronously.
        assertEquals(file.getAbsolutePath(), path[0]);
    }
}
