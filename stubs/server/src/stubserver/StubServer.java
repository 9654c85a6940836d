package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the app's backend (the real one can't be had): a loopback HTTP server answering the
 * Retrofit paths of the app with the ComRespose envelope, from a seed file and in-memory state.
 * <p>
 * Start: {@code StubServer s = StubServer.start(0); s.url(); ... s.stop();}
 * or {@code java -cp gson.jar:classes stubserver.StubServer [port] [seed.json]}.
 */
public final class StubServer {

    /** Header carrying the login token: token_type + access_token ("bearer &lt;token&gt;") or the bare token. */
    public static final String TOKEN_HEADER = "Authorization";

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final Store store;
    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, Route> routes = new HashMap<>();
    private final Path webDir;

    /** One endpoint: returns the data of a success envelope, or throws {@link Fail}. */
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static final class Route {
        final boolean auth;
        final Handler h;

        Route(boolean auth, Handler h) {
            this.auth = auth;
            this.h = h;
        }
    }

    /** A failure envelope {success:false, code, msg}. */
    static final class Fail extends RuntimeException {
        final String code;
        final int status;

        Fail(String code, String msg) {
            this(200, code, msg);
        }

        Fail(int status, String code, String msg) {
            super(msg);
            this.code = code;
            this.status = status;
        }
    }

    /** A body written as it is (no envelope), e.g. the login TokenBean. */
    static final class Raw {
        final Object body;

        Raw(Object body) {
            this.body = body;
        }
    }

    /** A non-JSON body (pages, images). */
    static final class Bytes {
        final String type;
        final byte[] data;

        Bytes(String type, byte[] data) {
            this.type = type;
            this.data = data;
        }
    }

    private StubServer(int port, Path seed) throws IOException {
        System.setProperty("java.awt.headless", "true");
        store = new Store(this, readSeed(seed));
        if (seed == null && System.getProperty("stubserver.seed") != null) {
            seed = Paths.get(System.getProperty("stubserver.seed"));
        }
        Path home = seed != null && Files.exists(seed.toAbsolutePath().getParent().resolve("web"))
                ? seed.toAbsolutePath().getParent() : findDir(null);
        webDir = home.resolve("web").toAbsolutePath().normalize();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        Endpoints.register(this);
        http.start();
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with the shipped seed file. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port, null);
    }

    /** Starts with the given seed file (null = the shipped one). */
    public static StubServer start(int port, Path seed) throws IOException {
        return new StubServer(port, seed);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Base URL ending with '/', e.g. http://127.0.0.1:12345/ */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code "sent" to a phone (there is no SMS here; tests read it in-process). */
    public String lastSmsCode(String phone) {
        return store.smsCodes.get(phone);
    }

    /** The text a captcha image shows (for in-process tests that read the image). */
    public String captchaText(String captchaToken) {
        return store.captchas.get(captchaToken);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Path seed = args.length > 1 ? Paths.get(args[1]) : null;
        StubServer s = start(port, seed);
        System.out.println(s.url());
        System.out.flush();
    }

    void route(String path, boolean auth, Handler h) {
        routes.put(path, new Route(auth, h));
    }

    // ------------------------------------------------------------------------------------------

    private static JsonObject readSeed(Path seed) throws IOException {
        String text = null;
        if (seed == null && System.getProperty("stubserver.seed") != null) {
            seed = Paths.get(System.getProperty("stubserver.seed"));
        }
        if (seed != null) {
            text = new String(Files.readAllBytes(seed), StandardCharsets.UTF_8);
        } else {
            try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/seed.json")) {
                if (in != null) text = new String(readAll(in), StandardCharsets.UTF_8);
            }
            if (text == null) {
                Path p = findDir(null).resolve("seed.json");
                text = new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
            }
        }
        return new JsonParser().parse(text).getAsJsonObject();
    }

    /** stubs/server (or a sub dir of it), found from the working directory. */
    private static Path findDir(String sub) {
        String base = System.getProperty("stubserver.dir");
        Path[] tries = base != null ? new Path[]{Paths.get(base)}
                : new Path[]{Paths.get("stubs/server"), Paths.get("."), Paths.get("../stubs/server")};
        for (Path p : tries) {
            if (Files.exists(p.resolve("seed.json"))) return sub == null ? p : p.resolve(sub);
        }
        return tries[0];
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            Req r = new Req(ex, readAll(ex.getRequestBody()));
            Object res;
            Route route = routes.get(r.path);
            if (route == null) {
                res = staticFile(r);
            } else {
                if (route.auth) {
                    r.user = store.userOf(r.token());
                    if (r.user == null) {
                        throw Endpoints.expired();
                    }
                }
                res = route.h.handle(r);
            }
            if (res instanceof Bytes) {
                type = ((Bytes) res).type;
                out = ((Bytes) res).data;
            } else {
                Object body = res instanceof Raw ? ((Raw) res).body : envelope(true, Store.OK, "操作成功", res);
                out = gson.toJson(body).replace("{BASE}", r.base()).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Fail f) {
            status = f.status;
            out = gson.toJson(envelope(false, f.code, f.getMessage(), null)).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = gson.toJson(envelope(false, "500", "服务器异常：" + e, null)).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
        ex.close();
    }

    static Map<String, Object> envelope(boolean ok, String code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", ok);
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    /** Web pages: URL web/x = file stubs/server/web/x ({BASE} filled in); generated PNG pictures under img/; update packages. */
    private Object staticFile(Req r) throws IOException {
        if (r.path.startsWith("img/") && r.path.endsWith(".png")) {
            String name = r.path.substring(4, r.path.length() - 4);
            return new Bytes("image/png", Images.picture(name));
        }
        // the update package that version/check names: a small zip holding its own file name
        if (r.path.startsWith("download/") && r.path.endsWith(".apk")) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(b)) {
                zip.putNextEntry(new ZipEntry("version.txt"));
                zip.write(r.path.substring(9).getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return new Bytes("application/vnd.android.package-archive", b.toByteArray());
        }
        // web/x = file web/x; exam/x = file web/exam/x (the app's default exam base URL is base + "exam/")
        if (!r.path.startsWith("web/") && !r.path.startsWith("exam/") && !r.path.equals("exam")) {
            throw new Fail(404, "404", "接口不存在：" + r.path);
        }
        String p = r.path.startsWith("web/") ? r.path.substring(4) : r.path.equals("exam") ? "exam/" : r.path;
        if (p.isEmpty() || p.endsWith("/")) p = p + "index.html";
        Path f = webDir.resolve(p).normalize();
        if (!p.contains("..") && f.startsWith(webDir) && Files.isRegularFile(f)) {
            byte[] b = Files.readAllBytes(f);
            String type = p.endsWith(".html") ? "text/html; charset=utf-8"
                    : p.endsWith(".js") ? "application/javascript; charset=utf-8"
                    : p.endsWith(".css") ? "text/css; charset=utf-8" : "application/octet-stream";
            if (!type.startsWith("application/octet")) {
                b = new String(b, StandardCharsets.UTF_8).replace("{BASE}", base(r)).getBytes(StandardCharsets.UTF_8);
            }
            return new Bytes(type, b);
        }
        throw new Fail(404, "404", "接口不存在：" + r.path);
    }

    /** The base URL the client used (so links handed out point back at this server). */
    String base(Req r) {
        String host = r.header("Host");
        return host == null ? url() : "http://" + host + "/";
    }

    // ------------------------------------------------------------------------------------------

    /** A parsed request: query, form and JSON body parameters, headers. */
    final class Req {
        final String method;
        final String path;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, java.util.List<String>> multi = new LinkedHashMap<>();
        final JsonElement body;
        final HttpExchange ex;
        JsonObject user;

        Req(HttpExchange ex, byte[] raw) {
            this.ex = ex;
            method = ex.getRequestMethod();
            String p = ex.getRequestURI().getRawPath();
            while (p.startsWith("/")) p = p.substring(1);
            path = decode(p);
            parseForm(ex.getRequestURI().getRawQuery());
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            String text = new String(raw, StandardCharsets.UTF_8);
            JsonElement b = null;
            if (ct != null && ct.contains("x-www-form-urlencoded")) {
                parseForm(text);
            } else if (!text.trim().isEmpty()) {
                try {
                    b = new JsonParser().parse(text);
                } catch (RuntimeException e) {
                    throw new Fail("400", "请求体不是JSON");
                }
            }
            body = b;
        }

        private void parseForm(String q) {
            if (q == null || q.isEmpty()) return;
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                String k = decode(i < 0 ? kv : kv.substring(0, i));
                String v = i < 0 ? "" : decode(kv.substring(i + 1));
                params.putIfAbsent(k, v);
                multi.computeIfAbsent(k, x -> new java.util.ArrayList<>()).add(v);
            }
        }

        private String decode(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        /** The token from the Authorization header ("Bearer x", "bearerx" or "x"). */
        String token() {
            String h = header(TOKEN_HEADER);
            if (h == null || h.trim().isEmpty()) h = header("token");
            if (h == null) return null;
            h = h.trim();
            if (h.regionMatches(true, 0, "basic ", 0, 6)) return null; // client credential, not a user token
            if (h.regionMatches(true, 0, "bearer", 0, 6)) h = h.substring(6).trim();
            return h.isEmpty() ? null : h;
        }

        /** A parameter from the query/form, else from a JSON object body; null/empty = null. */
        String str(String name) {
            String v = params.get(name);
            if (v == null && body != null && body.isJsonObject()) {
                JsonElement e = body.getAsJsonObject().get(name);
                if (e != null && !e.isJsonNull()) v = e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return v == null || v.isEmpty() || "null".equals(v) ? null : v;
        }

        Integer integer(String name) {
            String v = str(name);
            if (v == null) return null;
            try {
                return (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw new Fail("400", "参数错误：" + name);
            }
        }

        int integer(String name, int def) {
            Integer v = integer(name);
            return v == null ? def : v;
        }

        JsonObject obj() {
            if (body == null || !body.isJsonObject()) throw new Fail("400", "缺少请求体");
            return body.getAsJsonObject();
        }

        String base() {
            return StubServer.this.base(this);
        }
    }
}
