// Stand-in for the app's backend server (the real one is not available): serves the app's API paths
// from in-memory state seeded by stubs/backend/seed.json. Plain JDK HttpServer + Gson.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

public final class BackendServer {
    /** Envelope codes, as the app reads them (com.network.ApiResponse.Code). */
    public static final int OK = 10000, ERROR = 11000, LOGIC = 13000, RELOGIN = 15000;

    /** A failed call: answered as an envelope with this code and msg. */
    static final class ApiErr extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        ApiErr(int code, String msg) { super(msg); this.code = code; }
    }

    interface Handler { JsonElement handle(Req r); }

    static final class Route {
        final boolean auth; final Handler h;
        Route(boolean auth, Handler h) { this.auth = auth; this.h = h; }
    }

    /** One API call: decoded params (query + form body), the caller (null when anonymous). */
    static final class Req {
        final String method, path; final Map<String, String> p; final Store.User me; final BackendServer srv;
        /** The message a successful answer carries (the app shows it where it shows the server's words). */
        String msg = "";
        Req(String method, String path, Map<String, String> p, Store.User me, BackendServer srv) {
            this.method = method; this.path = path; this.p = p; this.me = me; this.srv = srv;
        }
        String s(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }
        String need(String k) {
            String v = s(k);
            if (v.isEmpty()) throw new ApiErr(ERROR, "missing parameter " + k);
            return v;
        }
        int i(String k, int def) {
            try { return Integer.parseInt(s(k)); } catch (NumberFormatException e) { return def; }
        }
        int page() { return Math.max(1, i("page", 1)); }
        Store.User me() {
            if (me == null) throw new ApiErr(RELOGIN, "please log in again");
            return me;
        }
    }

    private final HttpServer http;
    final Store store;
    final Map<String, Route> routes = new HashMap<>();
    /** Paths whose next call fails with HTTP 503, as a server that can't answer just then. */
    private final java.util.Set<String> failing = java.util.concurrent.ConcurrentHashMap.newKeySet();

    private BackendServer(HttpServer http) {
        this.http = http;
        this.store = new Store(this);
        AccountRoutes.register(this);
        ContentRoutes.register(this);
        DraftTalkRoutes.register(this);
        WorkDetailsRoutes.register(this);
        ExploreListsRoutes.register(this);
    }

    public static BackendServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            BackendServer s = new BackendServer(http);
            http.createContext("/", s::serve);
            http.setExecutor(Executors.newFixedThreadPool(8));
            s.store.load();
            http.start();
            System.out.println("[backend] listening on " + s.url());
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start backend stand-in on port " + port, e);
        }
    }

    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort(); }

    public void stop() { http.stop(0); ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow(); }

    /** The last SMS code "sent" to this phone number (without country code), or null. */
    public String lastSmsCode(String phone) { return store.smsCodes.get(phone); }

    /** The next call to this path (as the routes name it, e.g. "talk/listbyexplore") fails with HTTP 503. */
    public void failNext(String path) { failing.add(path); }

    /** Marks an order, draft, share, collection or subscribe service as paid (the only way to pay). */
    public void setPaid(String orderOrDraftId) { store.paid.add(orderOrDraftId); }

    /** The reports received so far (reporter, type, object_code, reason, media_url), oldest first. */
    public java.util.List<Map<String, String>> reports() { return java.util.List.copyOf(store.reports); }

    /** A user's stored settings (what the account's calls saved, e.g. the identity a verification was opened for). */
    public Map<String, String> settings(String userId) { synchronized (store) { return Map.copyOf(store.users.get(userId).settings); } }

    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
    }

    /** A JSON object from key, value pairs (values: JsonElement, String, Number, Boolean, null). */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            String k = (String) kv[i]; Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else if (v != null) o.addProperty(k, v.toString());
        }
        return o;
    }

    static JsonArray a(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    void add(String path, boolean auth, Handler h) { routes.put(path, new Route(auth, h)); }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String rawPath = ex.getRequestURI().getRawPath();
            String rawQuery = ex.getRequestURI().getRawQuery();
            System.out.println("[backend] " + method + " " + rawPath + (rawQuery == null ? "" : "?" + rawQuery));
            byte[] body = readAll(ex.getRequestBody());
            String path = URLDecoder.decode(rawPath, StandardCharsets.UTF_8).replaceAll("^/+|/+$", "");
            if (store.oss.handle(ex, method, path, body)) return;
            Route route = routes.get(path);
            if (failing.remove(path)) {
                send(ex, 503, envelope(ERROR, "service unavailable", new JsonObject()));
                return;
            }
            if (route == null) {
                send(ex, 404, envelope(ERROR, "no such path: /" + path, new JsonObject()));
                return;
            }
            String rawParams = rawQuery == null ? "" : rawQuery;
            String ctype = ex.getRequestHeaders().getFirst("Content-Type");
            if (body.length > 0 && (ctype == null || ctype.contains("form-urlencoded"))) {
                String b = new String(body, StandardCharsets.UTF_8);
                rawParams = rawParams.isEmpty() ? b : rawParams + "&" + b;
            }
            Map<String, String> params = decode(rawParams);
            Store.User me = null;
            String ssid = ex.getRequestHeaders().getFirst("ssid");
            if (ssid != null && !ssid.isEmpty()) {
                Store.Session session = store.sessions.get(ssid);
                if (session != null) {
                    String expected = signature(rawParams, session.signKey);
                    if (!expected.equalsIgnoreCase(params.getOrDefault("signature", ""))) {
                        send(ex, 200, envelope(RELOGIN, "signature mismatch, please log in again", new JsonObject()));
                        return;
                    }
                    me = store.users.get(session.userId);
                }
            }
            if (route.auth && me == null) {
                send(ex, 200, envelope(RELOGIN, "session missing or expired, please log in again", new JsonObject()));
                return;
            }
            JsonElement data;
            Req req = new Req(method, path, params, me, this);
            synchronized (store) {
                data = route.h.handle(req);
            }
            send(ex, 200, envelope(OK, req.msg, data == null ? new JsonObject() : data));
        } catch (ApiErr e) {
            send(ex, 200, envelope(e.code, e.getMessage(), new JsonObject()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, envelope(ERROR, "server error: " + e, new JsonObject()));
        } finally {
            ex.close();
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static String envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        return o.toString();
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] b = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(b); }
    }

    /** key=value pairs, form-decoded; the last of a repeated key wins. */
    static Map<String, String> decode(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                m.put(k, v);
            }
        }
        return m;
    }

    /**
     * The app's signature (ApiNetServer.signParamsQuery): the raw pairs that split into exactly two
     * non-empty parts, sorted by key, joined with '&', URL-decoded, then md5(that + signKey) in hex.
     */
    static String signature(String rawParams, String signKey) {
        TreeMap<String, String> sorted = new TreeMap<>();
        for (String pair : rawParams.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = java.util.Arrays.stream(pair.split("=")).filter(x -> !x.isEmpty()).toArray(String[]::new);
            if (kv.length == 2 && !kv[0].equals("signature")) sorted.put(kv[0], kv[1]);
        }
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            if (b.length() > 0) b.append('&');
            b.append(e.getKey()).append('=').append(e.getValue());
        }
        String decoded;
        try {
            decoded = URLDecoder.decode(b.toString(), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            decoded = b.toString();
        }
        return hex("MD5", decoded + signKey);
    }

    static String hex(String algorithm, String text) { return hex(algorithm, text.getBytes(StandardCharsets.UTF_8)); }

    static String hex(String algorithm, byte[] bytes) {
        try {
            byte[] d = MessageDigest.getInstance(algorithm).digest(bytes);
            StringBuilder b = new StringBuilder();
            for (byte x : d) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
