// Stands in for the shop's server: a small HTTP server that answers the app's endpoints.
package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * HTTP, routing, form and multipart parsing, the token check and the JSON envelope. The data lives
 * in {@link Store}; the endpoints are in AccountRoutes, CatalogRoutes and TradeRoutes.
 */
public final class ShopServer {

    /** The version number the version check answers; by default the app's own versionCode. */
    public static volatile int version = appVersion();

    private static HttpServer server;
    private static ExecutorService pool;
    private static String baseUrl;
    static volatile Store store;

    interface Route { JsonObject handle(Req r) throws Exception; }

    private static final Map<String, Route> ROUTES = new HashMap<>();
    /** Paths of the Call&lt;String&gt; group: signed with token, answered in "respond". */
    private static final Set<String> SIGNED = new HashSet<>();

    static void signed(String path, Route r) { ROUTES.put(path.toLowerCase(), r); SIGNED.add(path.toLowerCase()); }

    static void open(String path, Route r) { ROUTES.put(path.toLowerCase(), r); }

    static {
        AccountRoutes.register();
        CatalogRoutes.register();
        TradeRoutes.register();
    }

    private ShopServer() {
    }

    /** Starts on the port (0 = any free one) with fresh data from the seed; returns the base URL. */
    public static synchronized String start(int port) {
        stop();
        try {
            store = Store.load();
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            pool = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "shopserver");
                t.setDaemon(true);
                return t;
            });
            server.setExecutor(pool);
            server.createContext("/", ShopServer::exchange);
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            System.out.println("[shopserver] listening on " + baseUrl);
            return baseUrl;
        } catch (IOException e) {
            throw new IllegalStateException("shop server could not start", e);
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            pool.shutdownNow();
            server = null;
            pool = null;
        }
    }

    /** The last SMS code "sent" to the phone, or null. */
    public static String smsCode(String phone) {
        Store s = store;
        if (s == null) return null;
        synchronized (s) {
            return s.smsCodes.get(phone);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        Thread.currentThread().join();
    }

    static String baseUrl() { return baseUrl; }

    /** android:versionCode of the app's manifest, 0 when it names none (as the app then reads). */
    private static int appVersion() {
        try {
            String m = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), StandardCharsets.UTF_8);
            Matcher v = Pattern.compile("android:versionCode\\s*=\\s*\"(\\d+)\"").matcher(m);
            return v.find() ? Integer.parseInt(v.group(1)) : 0;
        } catch (IOException e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- HTTP

    private static void exchange(HttpExchange ex) throws IOException {
        JsonObject reply;
        Req r = new Req();
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        boolean signed = SIGNED.contains(path.toLowerCase());
        boolean flow = path.startsWith("jiancaiwang/") || path.startsWith("building/");
        Route route = ROUTES.get(path.toLowerCase());
        try {
            r.parse(ex);
            if (path.equalsIgnoreCase("Home/Shop/remark")) {
                String page;
                synchronized (store) {
                    page = CatalogRoutes.remarkPage(r);
                }
                send(ex, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                return;
            } else if (route == null) {
                reply = fail(404, "接口不存在");
            } else {
                if (signed) checkToken(r);
                synchronized (store) {
                    reply = route.handle(r);
                }
            }
        } catch (Bad b) {
            reply = fail(b.code, b.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            reply = fail(500, "服务器错误");
        }
        if (flow && !reply.has("data")) reply.add("data", new JsonArray());
        if (r.setSession != null) ex.getResponseHeaders().add("Set-Cookie", "PHPSESSID=" + r.setSession + "; Path=/");
        send(ex, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** token = md5(jsonStr + millis) in lower-case hex, followed by those millis (Tools.getToken). */
    private static void checkToken(Req r) {
        String json = r.form.get("jsonStr"), token = r.form.get("token");
        if (json == null || token == null || token.length() <= 32) throw new Bad(20002, "非法请求");
        if (!md5(json + token.substring(32)).equalsIgnoreCase(token.substring(0, 32))) throw new Bad(20002, "非法请求");
        try {
            JsonElement e = JsonParser.parseString(json);
            if (!e.isJsonObject()) throw new Bad(20003, "参数错误");
            r.json = e.getAsJsonObject();
        } catch (RuntimeException e) {
            if (e instanceof Bad) throw e;
            throw new Bad(20003, "参数错误");
        }
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- replies

    /** A refused request: status false, a code (20019 = no data) and a message the screens show. */
    static final class Bad extends RuntimeException {
        final int code;

        Bad(String message) { this(20001, message); }

        Bad(int code, String message) { super(message); this.code = code; }
    }

    static void need(boolean ok, String message) { if (!ok) throw new Bad(message); }

    static JsonObject fail(int code, String message) {
        return o("status", false, "code", code, "message", message);
    }

    /** status true with the payload under "respond" (Call group). */
    static JsonObject ok(String message, Object respond) {
        return o("status", true, "code", 200, "message", message, "respond", respond);
    }

    static JsonObject ok(Object respond) { return ok("成功", respond); }

    /** status true with the payload under "data" (jiancaiwang and building group). */
    static JsonObject data(String message, Object data) {
        return o("status", true, "code", 200, "message", message, "data", data);
    }

    /** Builds an object from key, value pairs; null becomes "", lists become arrays. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], j(kv[i + 1]));
        return o;
    }

    static JsonElement j(Object v) {
        if (v == null) return new JsonPrimitive("");
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object e : (Collection<?>) v) a.add(j(e));
            return a;
        }
        return new Gson().toJsonTree(v);
    }

    // ---------------------------------------------------------------- requests

    static final class Upload {
        final String name;
        final byte[] bytes;

        Upload(String name, byte[] bytes) { this.name = name; this.bytes = bytes; }
    }

    /** One request: query and form fields, uploaded files, the signed jsonStr and the session. */
    static final class Req {
        final Map<String, String> form = new HashMap<>();
        final Map<String, Upload> files = new LinkedHashMap<>();
        JsonObject json = new JsonObject();
        String session;
        String setSession;

        /** Reads a nested object of jsonStr with the same helpers. */
        static Req of(JsonElement e) {
            Req r = new Req();
            if (e != null && e.isJsonObject()) r.json = e.getAsJsonObject();
            return r;
        }

        /** A field of jsonStr, else of the form; "" when absent or null. */
        String s(String key) {
            JsonElement e = json.get(key);
            if (e != null) return e.isJsonPrimitive() ? e.getAsString() : e.isJsonNull() ? "" : e.toString();
            String f = form.get(key);
            return f == null ? "" : f;
        }

        /** A number field (sent as number or text); 0 when absent or not a number. */
        int i(String key) {
            try {
                return (int) Double.parseDouble(s(key).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /** An array field of jsonStr as text items. */
        List<String> list(String key) {
            List<String> out = new ArrayList<>();
            JsonElement e = json.get(key);
            if (e != null && e.isJsonArray()) {
                for (JsonElement x : e.getAsJsonArray()) if (!x.isJsonNull()) out.add(x.isJsonPrimitive() ? x.getAsString() : x.toString());
            }
            return out;
        }

        JsonArray array(String key) {
            JsonElement e = json.get(key);
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        }

        void parse(HttpExchange ex) throws IOException {
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) urlencoded(q);
            String cookie = ex.getRequestHeaders().getFirst("Cookie");
            if (cookie != null) {
                for (String c : cookie.split(";")) {
                    String[] p = c.trim().split("=", 2);
                    if (p.length == 2 && p[0].equals("PHPSESSID")) session = p[1];
                }
            }
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type == null || body.length == 0) return;
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (type.startsWith("multipart/") && b.find()) {
                multipart(body, b.group(1));
            } else {
                urlencoded(new String(body, StandardCharsets.UTF_8));
            }
        }

        private void urlencoded(String s) {
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) continue;
                String[] p = pair.split("=", 2);
                form.put(URLDecoder.decode(p[0], StandardCharsets.UTF_8), p.length > 1 ? URLDecoder.decode(p[1], StandardCharsets.UTF_8) : "");
            }
        }

        private void multipart(byte[] body, String boundary) {
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(body, delim, 0);
            while (at >= 0) {
                int start = at + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                start += 2; // CRLF after the boundary
                int next = indexOf(body, delim, start);
                if (next < 0) break;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headEnd < 0 || headEnd > next) break;
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                int end = next - 2; // CRLF before the boundary
                byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, end));
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (name.find()) {
                    if (file.find()) files.put(name.group(1), new Upload(file.group(1), content));
                    else form.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
                at = next;
            }
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int k = 0; k < pattern.length; k++) if (data[i + k] != pattern[k]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
