// Local stand-in for the app's backend and the outside hosts it calls (country lookup, config file); answers from seed data and state.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONObject;

/**
 * Requests arrive as {@code /<original host>/<path>?<query>} (the app's {@code app.hosts} rewrite).
 * Routing: {@link #route} keys "host/path" (or "host/*" for a whole host); {@link #api} keys the path
 * on any app API host, i.e. any host named by an "api" URL in the seed config files.
 * Seed dir: {@code start(port, dir)}, else system property {@code standin.seed}, else {@code stubs/standin/seed}.
 */
public final class StandInServer {
    public static final String CONFIG_HOST = "config.example";

    private final Path seedDir;
    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Map<String, Handler> apiRoutes = new ConcurrentHashMap<>();
    private final Set<String> apiHosts = ConcurrentHashMap.newKeySet();

    // state
    private volatile String country;
    private final Set<String> failingHosts = ConcurrentHashMap.newKeySet();
    private final Map<Integer, Integer> adViews = new ConcurrentHashMap<>();
    private final List<Map<String, String>> launchReports = new CopyOnWriteArrayList<>();
    private final List<Runnable> resetHooks = new CopyOnWriteArrayList<>();

    private StandInServer(int port, Path seedDir) throws Exception {
        this.seedDir = seedDir.toAbsolutePath().normalize();
        reset();
        loadApiHosts();
        OutsideHosts.register(this);
        AppApi.register(this);
        MusicRoutes.register(this);
        DownloadRoutes.register(this);
        AccountRoutes.register(this);
        HomeRoutes.register(this);
        VideoRoutes.register(this);
        MusicLibraryRoutes.register(this);
        DynamicRoutes.register(this);
        UpperRoutes.register(this);
        SearchRoutes.register(this);
        RecordRoutes.register(this);
        PayRoutes.register(this);
        ScanLoginRoutes.register(this);
        VideoDownloadRoutes.register(this);
        UploadRoutes.register(this);
        CommentRoutes.register(this);
        MessageRoutes.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "standin");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
    }

    public static StandInServer start(int port) {
        String dir = System.getProperty("standin.seed");
        return start(port, Paths.get(dir != null ? dir : "stubs/standin/seed"));
    }

    public static StandInServer start(int port, Path seedDir) {
        try {
            return new StandInServer(port, seedDir);
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server did not start: " + e, e);
        }
    }

    /** e.g. "http://127.0.0.1:8765/" */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** A seed file's path (static/...) as its full address on this server; other addresses as they are. */
    public String address(String path) {
        return path.startsWith("static/") ? baseUrl() + path : path;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println(s.baseUrl());
    }

    // ---- routes ----

    /** Route for "host/path", or "host/*" for every path of that host (exact keys win). */
    public void route(String hostAndPath, Handler h) {
        routes.put(hostAndPath, h);
    }

    /** Route for a path of the app API (e.g. "config/global"), on every API host. */
    public void api(String path, Handler h) {
        apiRoutes.put(path, h);
    }

    /** The route registered for an API path, or null (a later route class may wrap it). */
    Handler apiRoute(String path) {
        return apiRoutes.get(path);
    }

    // ---- seed ----

    public Path seedDir() {
        return seedDir;
    }

    /** The seed file at a path relative to the seed dir, or null if there is none (or it escapes the dir). */
    public Path seedFile(String relPath) {
        Path p = seedDir.resolve(relPath).normalize();
        return p.startsWith(seedDir) && Files.isRegularFile(p) ? p : null;
    }

    /** A seed JSON object, or null if there is no such file. */
    public JSONObject seedJson(String relPath) throws Exception {
        Path p = seedFile(relPath);
        return p == null ? null : new JSONObject(Files.readString(p));
    }

    private void loadApiHosts() throws Exception {
        Path dir = seedDir.resolve(CONFIG_HOST);
        if (!Files.isDirectory(dir)) return;
        try (DirectoryStream<Path> files = Files.newDirectoryStream(dir, "*.json")) {
            for (Path f : files) {
                String api = new JSONObject(Files.readString(f)).optString("api", "");
                String host = api.isEmpty() ? null : URI.create(api).getHost();
                if (host != null) apiHosts.add(host);
            }
        }
    }

    // ---- state ----

    /** Back to the seeded state: country from seed/state.json, no failing hosts, no views, no reports. */
    public void reset() {
        String c = "US";
        try {
            JSONObject st = seedJson("state.json");
            if (st != null) c = st.optString("country", c);
        } catch (Exception ignored) {
            // keep the default
        }
        country = c;
        failingHosts.clear();
        adViews.clear();
        launchReports.clear();
        resetHooks.forEach(Runnable::run);
        HomeRoutes.reset();
        VideoRoutes v = VideoRoutes.of(this);
        if (v != null) v.reset();
    }

    /** Runs hook now and on every later {@link #reset} (route classes keep their state this way). */
    public void onReset(Runnable hook) {
        resetHooks.add(hook);
        hook.run();
    }

    public String country() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /** Every request to this host answers 500 until {@link #reset}. */
    public void failHost(String host) {
        failingHosts.add(host);
    }

    public void countAdView(int id) {
        adViews.merge(id, 1, Integer::sum);
    }

    public int adViews(int id) {
        return adViews.getOrDefault(id, 0);
    }

    public void addLaunchReport(Map<String, String> report) {
        launchReports.add(Collections.unmodifiableMap(new LinkedHashMap<>(report)));
    }

    public List<Map<String, String>> launchReports() {
        return List.copyOf(launchReports);
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = dispatch(ex);
        } catch (Exception e) {
            reply = errorReply(e);
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply dispatch(HttpExchange ex) throws Exception {
        String full = ex.getRequestURI().getPath();
        full = full.startsWith("/") ? full.substring(1) : full;
        int slash = full.indexOf('/');
        String host = slash < 0 ? full : full.substring(0, slash);
        // "host//page" (a base URL ending in '/' joined with "/page") is "host/page"
        String path = slash < 0 ? "" : full.substring(slash + 1).replaceFirst("^/+", "");
        if (failingHosts.contains(host)) return Reply.fail(500, "host failing: " + host);
        if (("/" + full + "/").contains("/../")) return Reply.notFound();

        Handler h = routes.get(host + "/" + path);
        if (h == null) h = routes.get(host + "/*");
        if (h == null && apiHosts.contains(host)) h = apiRoutes.get(path.endsWith("/") ? path.substring(0, path.length() - 1) : path);
        if (h == null) return Reply.notFound();
        byte[] body = ex.getRequestBody().readAllBytes();
        Map<String, String> headers = new LinkedHashMap<>();
        ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
        Map<String, byte[]> files = new LinkedHashMap<>();
        return h.handle(new Request(ex.getRequestMethod(), host, path, params(ex, body, files), body, headers, files));
    }

    /**
     * Query params, then the body's: multipart parts if the type says multipart (a file part's bytes go to files),
     * JSON object if the type says JSON or it starts with '{', else form-urlencoded.
     */
    private static Map<String, String> params(HttpExchange ex, byte[] body, Map<String, byte[]> files) throws Exception {
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), params);
        String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (contentType.toLowerCase().startsWith("multipart/")) {
            parseMultipart(contentType, body, params, files);
            return params;
        }
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.isEmpty() || text.startsWith("[")) return params; // a JSON array body is read by its route
        String type = contentType.toLowerCase();
        if (type.contains("json") || text.startsWith("{")) {
            JSONObject o = new JSONObject(text);
            for (Iterator<String> it = o.keys(); it.hasNext(); ) {
                String k = it.next();
                params.put(k, o.isNull(k) ? "" : String.valueOf(o.get(k)));
            }
        } else {
            parseForm(text, params);
        }
        return params;
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            into.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    /** Each part of a multipart body by its name: a field's text into params; a file's bytes (any bytes) into files, its file name into params. */
    private static void parseMultipart(String contentType, byte[] body, Map<String, String> params, Map<String, byte[]> files) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
        if (!b.find()) return;
        String delimiter = "--" + b.group(1);
        // ISO-8859-1 keeps one char per byte, so the parts' bytes come back unchanged
        String all = new String(body, StandardCharsets.ISO_8859_1);
        int at = all.indexOf(delimiter);
        while (at >= 0 && !all.startsWith("--", at + delimiter.length())) {
            int start = all.indexOf("\r\n", at) + 2;
            int end = all.indexOf("\r\n" + delimiter, start);
            int headEnd = all.indexOf("\r\n\r\n", start);
            if (end < 0 || headEnd < 0 || headEnd > end) return;
            String head = all.substring(start, headEnd);
            byte[] content = all.substring(headEnd + 4, end).getBytes(StandardCharsets.ISO_8859_1);
            Matcher name = Pattern.compile("[;\\s]name=\"([^\"]*)\"").matcher(head);
            Matcher fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (name.find()) {
                boolean file = fileName.find();
                if (file) files.put(name.group(1), content);
                params.put(name.group(1), file ? fileName.group(1) : new String(content, StandardCharsets.UTF_8));
            }
            at = end + 2;
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static Reply errorReply(Exception e) {
        try {
            return Reply.fail(500, String.valueOf(e));
        } catch (Exception never) {
            return new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A seed file's bytes, typed by its name, or 404. */
    public Reply fileReply(String relPath) throws Exception {
        Path p = seedFile(relPath);
        if (p == null) return Reply.notFound();
        String type = URLConnection.guessContentTypeFromName(p.getFileName().toString());
        return new Reply(200, type != null ? type : "application/octet-stream", Files.readAllBytes(p));
    }
}
