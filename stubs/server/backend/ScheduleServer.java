// Stand-in for the app's backend (the HTTP API of ScheduleApi and Apis): a small local server.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Answers the app's API on 127.0.0.1 from a store on this machine (see {@link Store}). Every reply
 * is the envelope the app reads, {"status": 200, "msg": "...", "data": ...}, with HTTP 200; a
 * request it cannot serve gets a non-200 status and a message. A request carries the user's token
 * in the Authorization header; the common params and the Signature header the app adds are
 * accepted and not needed.
 */
public final class ScheduleServer {
    static final int OK = 200;
    /** The app logs the user out on this status. */
    static final int LOGIN_TIME_OUT = 401;
    /** BaseResp.userIsKilled(): the account was cancelled. */
    static final int USER_KILLED = 403;
    static final int NOT_FOUND = 404;
    static final int BAD_REQUEST = 400;
    /** How long a token stays valid. */
    static final long TOKEN_DAYS = 30;

    private static HttpServer server;
    private static ScheduleServer instance;

    final Store store;
    private final List<Route> routes = new ArrayList<>();
    private final Gson gson = new GsonBuilder().serializeNulls().create();

    private ScheduleServer(Store store) {
        this.store = store;
        Accounts.register(this);
        Timetables.register(this);
        Todos.register(this);
        Notes.register(this);
        SignIns.register(this);
        Focus.register(this);
        Friends.register(this);
        Feeds.register(this);
        Groups.register(this);
        Partners.register(this);
        Rooms.register(this);
        Specials.register(this);
        Mine.register(this);
        Pay.register(this);
        DressStore.register(this);
        RoomStore.register(this);
        Sleeps.register(this);
        Wishes.register(this);
        Disciplines.register(this);
        Uploads.register(this);
    }

    /** Starts the server on a free port and returns its base URL, "http://127.0.0.1:port/". */
    public static String start() {
        return start(0);
    }

    public static synchronized String start(int port) {
        if (server == null) {
            try {
                instance = new ScheduleServer(new Store(Store.defaultPath()));
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            server.createContext("/", instance::handle);
            ScheduleServer serving = instance;
            server.createContext("/cos/", ex -> Uploads.serve(serving, ex));
            server.start();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            instance = null;
        }
    }

    /** For a look with curl: java ... backend.ScheduleServer [port] (default 8080). */
    public static void main(String[] args) {
        System.out.println("store " + Store.defaultPath().toAbsolutePath());
        System.out.println("serving on " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8080));
    }

    // ---- routing

    /** The handler's view of one request. */
    static final class Req {
        String method;
        String path;
        final Map<String, String> query = new LinkedHashMap<>();
        final Map<String, String> pathParams = new LinkedHashMap<>();
        JsonObject body = new JsonObject();
        JsonElement rawBody = JsonNull.INSTANCE;
        String token;
        /** The caller's IP address. */
        String address;
        /** The host and port the caller reached this server at (the Host header). */
        String host;
        /** The reply's message (the app shows it on some calls). */
        String msg = "成功";
        /** The signed-in user's stored record, or null on a route that needs none. */
        JsonObject user;

        int uid() {
            return user.get("id").getAsInt();
        }

        String param(String name) {
            if (pathParams.containsKey(name)) return pathParams.get(name);
            if (query.containsKey(name)) return query.get(name);
            for (Map.Entry<String, String> e : query.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name)) return e.getValue();
            }
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? null : (e.isJsonPrimitive() ? e.getAsString() : e.toString());
        }
    }

    /** A reply with a status other than 200. */
    static final class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    interface Handler {
        /** Returns the reply's data (null for none). */
        Object handle(Req r) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final boolean signedIn;
        final boolean fixed;
        final Handler handler;

        Route(String method, String path, boolean signedIn, Handler handler) {
            this.method = method;
            this.parts = path.split("/");
            this.signedIn = signedIn;
            this.fixed = !path.contains("{");
            this.handler = handler;
        }

        boolean matches(String method, String[] segs, Map<String, String> params) {
            if (!this.method.equals(method) || segs.length != parts.length) return false;
            for (int i = 0; i < parts.length; i++) {
                String p = parts[i];
                if (p.startsWith("{")) {
                    params.put(p.substring(1, p.length() - 1), segs[i]);
                } else if (!p.equalsIgnoreCase(segs[i])) {
                    params.clear();
                    return false;
                }
            }
            return true;
        }
    }

    /** A route that needs a signed-in user (a valid token). */
    void on(String method, String path, Handler h) {
        routes.add(new Route(method, path, true, h));
    }

    /** A route that anyone may call. */
    void open(String method, String path, Handler h) {
        routes.add(new Route(method, path, false, h));
    }

    private void handle(HttpExchange ex) throws IOException {
        JsonObject reply = new JsonObject();
        try {
            Req r = read(ex);
            Route route = null;
            String[] segs = r.path.split("/");
            // A path without placeholders wins over one with them.
            for (Route candidate : routes) {
                if (route == null && candidate.fixed && candidate.matches(r.method, segs, r.pathParams)) route = candidate;
            }
            for (Route candidate : routes) {
                if (route == null && !candidate.fixed && candidate.matches(r.method, segs, r.pathParams)) route = candidate;
            }
            if (route == null) throw new ApiError(NOT_FOUND, "接口暂不可用: " + r.method + " " + r.path);
            synchronized (store) {
                r.user = Accounts.userOfToken(this, r.token);
                if (route.signedIn && r.user == null) throw new ApiError(LOGIN_TIME_OUT, "登录过期，请重新登录");
                Object data = route.handler.handle(r);
                store.save();
                reply.addProperty("status", OK);
                reply.addProperty("msg", r.msg);
                reply.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
            }
        } catch (ApiError e) {
            reply.addProperty("status", e.status);
            reply.addProperty("msg", e.getMessage());
            reply.add("data", JsonNull.INSTANCE);
        } catch (Exception e) {
            reply.addProperty("status", 500);
            reply.addProperty("msg", "服务器内部错误: " + e);
            reply.add("data", JsonNull.INSTANCE);
        }
        byte[] out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        String path = ex.getRequestURI().getRawPath();
        r.path = path.replaceAll("^/+|/+$", "");
        parseForm(ex.getRequestURI().getRawQuery(), r.query);
        r.token = ex.getRequestHeaders().getFirst("Authorization");
        r.address = ex.getRemoteAddress().getAddress().getHostAddress();
        r.host = ex.getRequestHeaders().getFirst("Host");
        String text;
        try (InputStream in = ex.getRequestBody()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        }
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (text.startsWith("{") || text.startsWith("[")) {
            r.rawBody = JsonParser.parseString(text);
            if (r.rawBody.isJsonObject()) r.body = r.rawBody.getAsJsonObject();
        } else if (type.startsWith("application/x-www-form-urlencoded") && !text.isEmpty()) {
            Map<String, String> form = new LinkedHashMap<>();
            parseForm(text, form);
            form.forEach(r.body::addProperty);
        }
        return r;
    }

    /** Keeps the first value of a name: the common params the app appends come after its own. */
    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.putIfAbsent(k, v);
        }
    }

    // ---- small helpers for the handlers

    static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static String dateTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(millis));
    }

    static String str(JsonObject o, String key, String def) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? def : e.getAsString();
    }

    static int num(JsonObject o, String key, int def) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return def;
        try {
            return e.getAsInt();
        } catch (NumberFormatException ignored) {
            return def;
        }
    }

    static long lng(JsonObject o, String key, long def) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return def;
        try {
            return e.getAsLong();
        } catch (NumberFormatException ignored) {
            return def;
        }
    }

    static boolean bool(JsonObject o, String key, boolean def) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? def : e.getAsBoolean();
    }

    static int intParam(Req r, String name, int def) {
        String v = r.param(name);
        try {
            return v == null || v.isEmpty() ? def : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw new ApiError(BAD_REQUEST, "参数错误: " + name);
        }
    }

    /** Copies the named fields that one object holds (not null) to another. */
    static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String k : keys) {
            if (from.has(k) && !from.get(k).isJsonNull()) to.add(k, from.get(k).deepCopy());
        }
    }
}
