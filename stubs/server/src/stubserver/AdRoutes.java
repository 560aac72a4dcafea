package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The ad SDK's calls: the statistics uploads (ad actions, shows, errors, fill rates, materials,
 * voice ad actions), whose "stats" items are kept per path with the device that sent them; and
 * the rewarded-video captcha (capt/check): a rewarded video of a placement listed in the data
 * file's "adCaptcha.placements" gets a challenge (an image and a word to tap); a tap inside the
 * word's box, a close of the check, or the "maxWrong"-th wrong tap is answered with a sign the
 * ad's statistics carry (errorsFlag 1 after too many wrong taps); other ads get a sign at once.
 */
public final class AdRoutes {
    static final String[] STAT_PATHS = {"/ad/api/wz/pad/v2/ad-act-stat", "/ad/api/wz/pad/ad-show-stat",
        "/ad/api/wz/pad/error-stat", "/ad/api/wz/pad/fill-stat", "/ad/api/wz/pad/global-fill-stat",
        "/ad/api/wz/pad/v2/ad-info-material", "/ad/api/wz/voice/ad-voice-stat"};
    private static final int REWARD_VIDEO = 1;
    /** Per server state: path -> received stat items; ad uuid -> its captcha check {wrong, sign}. */
    private static final Map<State, Map<String, List<Map<String, Object>>>> STATS = new WeakHashMap<>();
    private static final Map<State, Map<String, Map<String, Object>>> CHECKS = new WeakHashMap<>();

    private AdRoutes() {
    }

    static void register() {
        for (String p : STAT_PATHS) {
            BackendServer.register(p, AdRoutes::stat);
        }
        BackendServer.register("/ad/api/wz/pad/capt/check", AdRoutes::captCheck);
    }

    /** The stat items a server received on a path, in order (each with the sender's deviceId). */
    public static List<Map<String, Object>> received(BackendServer server, String path) {
        synchronized (server.state) {
            return new ArrayList<>(stats(server.state, path));
        }
    }

    /** The signs the server issued, by ad uuid. */
    public static Map<String, String> signs(BackendServer server) {
        Map<String, String> m = new LinkedHashMap<>();
        synchronized (server.state) {
            for (Map.Entry<String, Map<String, Object>> e : checks(server.state).entrySet()) {
                m.put(e.getKey(), State.str(e.getValue(), "sign"));
            }
        }
        return m;
    }

    private static List<Map<String, Object>> stats(State s, String path) {
        return STATS.computeIfAbsent(s, k -> new LinkedHashMap<>()).computeIfAbsent(path, k -> new ArrayList<>());
    }

    private static Map<String, Map<String, Object>> checks(State s) {
        return CHECKS.computeIfAbsent(s, k -> new LinkedHashMap<>());
    }

    @SuppressWarnings("unchecked")
    private static Object stat(Req r) {
        List<Map<String, Object>> out = stats(r.state, r.path);
        Object items = r.data.get("stats");
        for (Object o : items instanceof List ? (List<Object>) items : Collections.singletonList(r.data)) {
            if (o instanceof Map) {
                Map<String, Object> item = new LinkedHashMap<>((Map<String, Object>) o);
                item.put("deviceId", r.deviceId());
                out.add(item);
            }
        }
        return "";
    }

    private static Object captCheck(Req r) {
        Map<String, Object> cfg = State.obj(r.state.data, "adCaptcha");
        String uuid = State.str(r.data, "uuid");
        if (uuid.isEmpty()) {
            throw new Req.Fail("400", "uuid required");
        }
        Map<String, Object> check = checks(r.state).computeIfAbsent(uuid, k -> Req.map("wrong", 0L, "sign", ""));
        boolean challenged = State.num(r.data, "adType", 0) == REWARD_VIDEO
                && State.list(cfg, "placements").contains(State.str(r.data, "adp"));
        if (!State.str(check, "sign").isEmpty()) {
            return Req.map("sign", State.str(check, "sign"));
        }
        if (!challenged || State.num(r.data, "closeFlag", 0) == 1) {
            return sign(check, 0);
        }
        if (!r.data.containsKey("x")) {
            return challenge(r, cfg);
        }
        List<Object> box = State.list(cfg, "box");
        long x = State.num(r.data, "x", -1);
        long y = State.num(r.data, "y", -1);
        if (box.size() == 4 && x >= num(box.get(0)) && y >= num(box.get(1)) && x <= num(box.get(2))
                && y <= num(box.get(3))) {
            return sign(check, 0);
        }
        long wrong = State.num(check, "wrong", 0) + 1;
        check.put("wrong", wrong);
        return wrong >= State.num(cfg, "maxWrong", 3) ? sign(check, 1) : challenge(r, cfg);
    }

    private static Map<String, Object> challenge(Req r, Map<String, Object> cfg) {
        return Req.map("img", r.base + State.str(cfg, "img"), "word", State.str(cfg, "word"));
    }

    private static Map<String, Object> sign(Map<String, Object> check, int errorsFlag) {
        check.put("sign", State.hex());
        return Req.map("sign", State.str(check, "sign"), "errorsFlag", errorsFlag);
    }

    private static long num(Object o) {
        return o instanceof Number ? ((Number) o).longValue() : Long.parseLong(String.valueOf(o));
    }
}
