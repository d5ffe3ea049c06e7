package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the app's backend (R.string.apiUrl). Every API call is a POST whose body is the
 * JSON that net.ReaderParams makes; the "token" field names the user. Replies are
 * {"code":0,"msg":"","data":...}; errors carry another code and a message (see ApiError).
 * GET /img/name[_WxH].png serves solid-colour placeholder PNGs, GET /h5/name.html small pages.
 */
public class StubServer {

    public static final int DEFAULT_PORT = 18321;

    /** One API path: returns the reply's data (null for none) or throws ApiError. */
    public interface Route {
        Object handle(Call call);
    }

    public final Db db;
    /** Start and main screen paths (their pop-up taps). */
    public StartApi start;
    /** Reading paths (bought chapters, error reports, bullets, tickets). */
    public ReadApi read;
    private final HttpServer server;
    private final Map<String, Route> routes = new HashMap<>();

    private StubServer(HttpServer server, Db db) {
        this.server = server;
        this.db = db;
    }

    public static StubServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        StubServer s = new StubServer(http, Db.load("http://127.0.0.1:" + port));
        UserApi user = new UserApi(s.db);
        ServiceApi service = new ServiceApi(s.db);
        AdApi ad = new AdApi(s.db);
        ComicApi comic = new ComicApi(s.db);
        // The path table: one line per path.
        s.route("/user/device-login", user::deviceLogin);
        s.route("/user/mobile-login", user::mobileLogin);
        s.route("/message/send", user::sendCode);
        s.route("/user/sync-device", user::syncDevice);
        s.route("/user/index", user::index);
        s.route("/service/config", service::config);
        s.route("/advert/index", ad::index);
        s.route("/advert/callback", ad::callback);
        s.route("/comic/store", comic::store);
        s.start = new StartApi(s.db);
        s.start.register(s);
        ReadApi read = s.read = new ReadApi(s.db);
        read.register(s);
        // The shelf lists and deletes the reading log that ReadApi records.
        ShelfApi shelf = new ShelfApi(s.db, read);
        shelf.register(s);
        CommentApi comment = new CommentApi(s.db);
        comment.register(s);
        read.comments = comment;
        read.shelves = shelf;
        AccountApi account = new AccountApi(s.db);
        account.register(s);
        new StoreApi(s.db).register(s);
        // Welfare and pay share the money records; they wrap /advert/callback and /reward/gift-send to record them.
        Ledger ledger = new Ledger();
        WelfareApi welfare = new WelfareApi(s.db, ad, account, read, ledger);
        welfare.register(s);
        new PayApi(s.db, read, welfare, ledger).register(s);
        http.createContext("/", s::serve);
        http.start();
        return s;
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("stub server listening on http://127.0.0.1:" + port);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/img/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", Png.forName(path.substring(5, path.length() - 4)));
                return;
            }
            if (path.startsWith("/h5/")) {
                String page = db.pages.get(path.substring(4));
                send(ex, page == null ? 404 : 200, "text/html; charset=utf-8",
                        (page == null ? "not found" : page).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject reply = new JsonObject();
            Route route = routes.get(path);
            if (route == null) {
                reply.addProperty("code", 404);
                reply.addProperty("msg", "no such path " + path);
                sendJson(ex, 404, reply);
                return;
            }
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonElement body = text.isEmpty() ? null : JsonParser.parseString(text);
            try {
                Object data = route.handle(new Call(db, body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject()));
                reply.addProperty("code", 0);
                reply.addProperty("msg", "");
                if (data != null) {
                    reply.add("data", Db.GSON.toJsonTree(data));
                }
            } catch (ApiError e) {
                reply.addProperty("code", e.code);
                reply.addProperty("msg", e.getMessage());
            }
            sendJson(ex, 200, reply);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void sendJson(HttpExchange ex, int status, JsonObject reply) throws IOException {
        send(ex, status, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
