package stubserver;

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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's own backend on 127.0.0.1. Every call is looked up by path in a map
 * path -> handler (register adds more); the handler's result becomes "obj" of the envelope
 * {"error":false,"errCode":"0","msg":"success","obj":TEXT,"security":false,"timestamp":MS}, obj
 * being JSON text (AES for the BaseRequest.post calls, see Req.wantsEncryptedObj). A Req.Fail
 * gives error true with its code and message; an unknown path answers 404.
 */
public final class BackendServer {
    /** Answers one call; returns obj (a Map, List or String). */
    public interface Handler {
        Object handle(Req r);
    }

    private static final Map<String, Handler> ROUTES = new ConcurrentHashMap<>();

    /** A handler result sent as the bare body, without the envelope (the risk SDK decodes its bean from it). */
    public static final class Raw {
        public final String text;

        public Raw(String text) {
            this.text = text;
        }
    }

    /** A handler result sent as the bare bytes with their content type (a page, a kept file). */
    public static final class Content {
        public final String type;
        public final byte[] bytes;

        public Content(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    static {
        StartRoutes.register();
        RiskRoutes.register();
        MainRoutes.register();
        PageRoutes.register();
        AccountRoutes.register();
        DataRoutes.register();
        TaskRoutes.register();
        InviteRoutes.register();
        AdRoutes.register();
    }

    public static void register(String path, Handler handler) {
        ROUTES.put(path, handler);
    }

    public static Set<String> paths() {
        return new TreeSet<>(ROUTES.keySet());
    }

    private final HttpServer http;
    private final ExecutorService pool;
    public final State state;

    private BackendServer(int port, Map<String, Object> data) throws IOException {
        state = new State(data);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool();
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with stubs/server/data.json or -Dstubserver.data. */
    public static BackendServer start(int port) throws IOException {
        return start(port, System.getProperty("stubserver.data", "stubs/server/data.json"));
    }

    public static BackendServer start(int port, String dataFile) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8);
        Map<String, Object> data = Json.object(text);
        if (data == null) {
            throw new IOException(dataFile + " holds no JSON object");
        }
        return new BackendServer(port, data);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("stubserver.port", "18080"));
        BackendServer s = args.length > 1 ? start(port, args[1]) : start(port);
        System.out.println("backend stand-in on http://127.0.0.1:" + s.port() + "/ paths: " + paths());
    }

    private void serve(HttpExchange ex) throws IOException {
        // The raw target: "//app/..." (a base address ending in "/" plus a path) is no authority here.
        String path = ex.getRequestURI().toString().replaceFirst("^[a-z]+://[^/]+", "").split("\\?", 2)[0]
                .replaceAll("/{2,}", "/");
        Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (Map.Entry<String, List<String>> e : ex.getRequestHeaders().entrySet()) {
            headers.put(e.getKey(), e.getValue().isEmpty() ? "" : e.getValue().get(0));
        }
        byte[] raw = readAll(ex.getRequestBody());
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        Map<String, Object> body = Json.object(text);
        if (body == null) {
            body = form(text);
            body.putAll(form(ex.getRequestURI().getRawQuery()));
        }
        String host = headers.get("Host");
        String base = "http://" + (host != null ? host : "127.0.0.1:" + port());
        Handler h = ROUTES.get(path);
        if (h == null) {
            send(ex, 404, envelope(true, "404", "no such path: " + path, ""));
            return;
        }
        Map<String, Object> answer;
        try {
            synchronized (state) {
                Req r = new Req(ex.getRequestMethod(), path, headers, body, state, base);
                r.raw = raw;
                Object obj = h.handle(r);
                if (obj instanceof Content) {
                    sendContent(ex, (Content) obj);
                    return;
                }
                if (obj instanceof Raw) {
                    sendText(ex, 200, ((Raw) obj).text);
                    return;
                }
                String objText = obj == null ? "" : obj instanceof String ? (String) obj : Json.write(obj);
                if (r.wantsEncryptedObj() && !objText.isEmpty()) {
                    Map<String, Object> c = State.obj(state.data, "cipher");
                    objText = Crypto.encrypt(objText, State.str(c, "answerKey"), State.str(c, "answerIv"),
                            State.str(c, "answerKey"));
                }
                answer = envelope(false, "0", "success", objText);
            }
        } catch (Req.Fail f) {
            answer = envelope(true, f.code, f.getMessage(), "");
        } catch (RuntimeException e) {
            answer = envelope(true, "500", String.valueOf(e), "");
        }
        send(ex, 200, answer);
    }

    private static Map<String, Object> envelope(boolean error, String code, String msg, String obj) {
        return Req.map("error", error, "errCode", code, "msg", msg, "obj", obj, "security", false,
                "timestamp", System.currentTimeMillis());
    }

    private static Map<String, Object> form(String raw) {
        Map<String, Object> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return m;
        }
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            try {
                m.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            } catch (IOException | IllegalArgumentException e) {
                m.put(kv[0], kv.length > 1 ? kv[1] : "");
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

    private static void send(HttpExchange ex, int code, Map<String, Object> answer) throws IOException {
        sendText(ex, code, Json.write(answer));
    }

    private static void sendContent(HttpExchange ex, Content c) throws IOException {
        ex.getResponseHeaders().set("Content-Type", c.type);
        ex.sendResponseHeaders(200, c.bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(c.bytes);
        }
    }

    private static void sendText(HttpExchange ex, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
