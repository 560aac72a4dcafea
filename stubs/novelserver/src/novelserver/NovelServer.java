package novelserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the novel backend: the API the novel code posts to (host + "/searchbox?action=novel"
 * + "&type=ACTION", fields "data" = JSON) and the fe pages (detail, /boxnovel...). Every answer is
 * {"errno":0,"errmsg":"success","timestamp":S,"data":{"novel":{ACTION:BLOCK}}}, BLOCK carrying the
 * action's "dataset" list or "data" object. Actions are looked up in a map type -> handler;
 * register(type, action) adds more.
 */
public final class NovelServer {
    /** Answers one action; returns the block put under data.novel.TYPE. */
    public interface Action {
        Object handle(Req r);
    }

    private static final Map<String, Action> ACTIONS = new ConcurrentHashMap<>();

    static {
        ShelfActions.register();
        ReadActions.register();
        PayActions.register();
        SocialActions.register();
        AdActions.register();
    }

    public static void register(String type, Action action) {
        ACTIONS.put(type, action);
    }

    public static Set<String> types() {
        return new TreeSet<>(ACTIONS.keySet());
    }

    /** Seconds since the epoch, the unit of the API's times. */
    public static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    private final HttpServer http;
    private final ExecutorService pool;
    public final State state;
    public final Books lib;

    private NovelServer(int port, Books lib) throws IOException {
        this.lib = lib;
        this.state = new State(lib);
        this.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.pool = Executors.newCachedThreadPool();
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts the server on 127.0.0.1:port (0 = any free port) with stubs/novelserver/books.txt. */
    public static NovelServer start(int port) throws IOException {
        return start(port, null);
    }

    public static NovelServer start(int port, String booksFile) throws IOException {
        return new NovelServer(port, Books.load(booksFile));
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18081;
        NovelServer s = start(port, args.length > 1 ? args[1] : null);
        System.out.println("novel server on http://127.0.0.1:" + s.port() + " with " + s.lib.books.size()
                + " books; actions: " + types());
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Map<String, String> query = form(ex.getRequestURI().getRawQuery());
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            String ctype = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Map<String, String> form = body.trim().startsWith("{") ? new LinkedHashMap<>()
                    : ctype.contains("boundary=") ? multipart(body, ctype.substring(ctype.indexOf("boundary=") + 9)) : form(body);
            if (body.trim().startsWith("{")) {
                form.put("data", body);
            }
            String path = ex.getRequestURI().getPath();
            String type = query.containsKey("type") ? query.get("type") : form.get("type");
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + port());
            String accept = String.valueOf(ex.getRequestHeaders().getFirst("Accept"));
            synchronized (state) {
                Req r = new Req(type, ex.getRequestMethod(), path, query, form, uid(ex, query, form), state, lib, base);
                if ("detail".equals(type) || path.endsWith("/detail")) {
                    send(ex, 200, "text/html", Pages.detail(r));
                } else if (path.equals("/boxnovel/offlinepack") && Pages.book(r) != null) {
                    sendRanges(ex, ReadActions.pack(r, Pages.book(r)), ex.getRequestHeaders().getFirst("Range"));
                } else if (path.startsWith("/ad/") && path.endsWith(".png")) {
                    sendRanges(ex, AdActions.picture(), null);
                } else if (path.startsWith("/boxnovel") || path.equals("/boy") || path.equals("/girl")) {
                    send(ex, 200, "text/html", Pages.fe(r));
                } else if (Pages.isHostPage(path)) {
                    send(ex, 200, "text/html", Pages.hostPage(r));
                } else if ("buy".equals(type) && "GET".equals(r.method) && accept.contains("text/html")) {
                    send(ex, 200, "text/html", Pages.buy(r));
                } else {
                    send(ex, 200, "application/json", Json.write(answer(r)));
                }
            }
        } catch (RuntimeException e) {
            send(ex, 500, "application/json", Json.write(Req.map("errno", 500, "errmsg", String.valueOf(e))));
        }
    }

    private static Map<String, Object> answer(Req r) {
        Action a = r.type == null ? null : ACTIONS.get(r.type);
        Object block = a != null ? a.handle(r) : r.fail(1, "unknown type: " + r.type);
        Map<String, Object> novel = new LinkedHashMap<>();
        novel.put(String.valueOf(r.type), block);
        novel.putAll(r.siblings);
        Map<String, Object> data = new LinkedHashMap<>(r.top);
        data.put("novel", novel);
        return Req.map("errno", r.errno, "errmsg", r.errmsg, "timestamp", now(), "data", data);
    }

    /** The caller: uid/cuid field, X-Novel-Uid header or BDUSS cookie; else null (anonymous). */
    private static String uid(HttpExchange ex, Map<String, String> query, Map<String, String> form) {
        for (String k : new String[] {"uid", "cuid"}) {
            String v = query.containsKey(k) ? query.get(k) : form.get(k);
            if (v != null && !v.isEmpty()) {
                return v;
            }
        }
        String h = ex.getRequestHeaders().getFirst("X-Novel-Uid");
        if (h != null && !h.isEmpty()) {
            return h;
        }
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) {
            for (String part : cookie.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals("BDUSS") && !kv[1].isEmpty() && !kv[1].equals("null")) {
                    return kv[1];
                }
            }
        }
        return null;
    }

    static Map<String, String> form(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return m;
        }
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            try {
                m.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                m.put(kv[0], kv.length > 1 ? kv[1] : "");
            }
        }
        return m;
    }

    /** The text fields of a multipart/form-data body. */
    static Map<String, String> multipart(String body, String boundary) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String part : body.split("--" + boundary.replace("\"", "").trim())) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (head > 0 && name > 0 && name < head) {
                String value = part.substring(head + 4);
                m.put(part.substring(name + 6, part.indexOf('"', name + 6)),
                        value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
            }
        }
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * Bytes with HTTP ranges: no "Range: bytes=a-b[,c-d...]" gives all of them (200), one range its
     * bytes (206 with Content-Range), several a multipart/byteranges body (206).
     */
    private static void sendRanges(HttpExchange ex, byte[] all, String range) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        String type = "application/octet-stream";
        int code = 200;
        if (range != null && range.startsWith("bytes=")) {
            String[] specs = range.substring(6).split(",");
            code = 206;
            if (specs.length > 1) {
                type = "multipart/byteranges; boundary=NOVELPACK";
            }
            for (String spec : specs) {
                String[] se = spec.trim().split("-", 2);
                if (se.length < 2 || se[0].isEmpty()) {
                    continue;
                }
                int start = Integer.parseInt(se[0]);
                int end = Math.min(se[1].isEmpty() ? all.length - 1 : Integer.parseInt(se[1]), all.length - 1);
                if (start > end) {
                    continue;
                }
                String contentRange = "bytes " + start + "-" + end + "/" + all.length;
                if (specs.length > 1) {
                    body.write(("--NOVELPACK\r\nContent-Type: application/octet-stream\r\nContent-Range: "
                            + contentRange + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                } else {
                    ex.getResponseHeaders().set("Content-Range", contentRange);
                }
                body.write(all, start, end - start + 1);
                if (specs.length > 1) {
                    body.write("\r\n".getBytes(StandardCharsets.ISO_8859_1));
                }
            }
            if (specs.length > 1) {
                body.write("--NOVELPACK--\r\n".getBytes(StandardCharsets.ISO_8859_1));
            }
        } else {
            body.write(all, 0, all.length);
        }
        byte[] bytes = body.toByteArray();
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void send(HttpExchange ex, int code, String contentType, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", contentType + "; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
