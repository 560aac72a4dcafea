package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The risk SDK's server. Every report path the SDK names is an empty hidden literal, so all its
 * calls land on the base URL "/" and are told apart by their body: none (GET) is the server-pick
 * ping; lists of objects anywhere in the body (plain, JSON text or AES text) are batches, those
 * with ad fields ad-business records, the others risk events, stored per device in State. Every
 * call is answered 200 with the device's verdict as the bare ServiceRiskData JSON (no envelope),
 * computed from the data file's "risk" rules and what the device has sent.
 */
final class RiskRoutes {
    private static final String[] AD_GROUPS = {"splash", "banner", "full", "feed", "video", "interstitial"};

    private RiskRoutes() {
    }

    static void register() {
        BackendServer.register("/", RiskRoutes::risk);
    }

    private static Object risk(Req r) {
        String device = r.deviceId().isEmpty() ? "unknown" : r.deviceId();
        if ("POST".equals(r.method)) {
            r.state.riskReports.computeIfAbsent(device, k -> new ArrayList<>()).add(r.body);
        }
        List<Map<String, Object>> items = new ArrayList<>();
        collect(r.body, items, r.state, 0);
        if (!r.data.isEmpty()) {
            collect(r.data, items, r.state, 0);
        }
        for (Map<String, Object> item : items) {
            boolean ad = item.containsKey("adId") || item.containsKey("adSpaceId") || item.containsKey("actionType");
            (ad ? r.state.riskAdBiz : r.state.riskEvents).computeIfAbsent(device, k -> new ArrayList<>()).add(item);
        }
        return new BackendServer.Raw(Json.write(verdict(r.state, device)));
    }

    /** Adds the objects of every list found in v (maps, lists, JSON or AES text), a few levels deep. */
    @SuppressWarnings("unchecked")
    private static void collect(Object v, List<Map<String, Object>> out, State s, int depth) {
        if (depth > 4 || v == null) {
            return;
        }
        if (v instanceof Map) {
            for (Object o : ((Map<String, Object>) v).values()) {
                collect(o, out, s, depth + 1);
            }
        } else if (v instanceof List) {
            for (Object o : (List<Object>) v) {
                if (o instanceof Map) {
                    out.add((Map<String, Object>) o);
                } else {
                    collect(o, out, s, depth + 1);
                }
            }
        } else if (v instanceof String) {
            String text = ((String) v).trim();
            if (!text.startsWith("{") && !text.startsWith("[")) {
                text = Crypto.decrypt(text, keyPairs(s));
            }
            if (text != null && !text.isEmpty()) {
                try {
                    collect(Json.parse(text), out, s, depth + 1);
                } catch (RuntimeException ignored) {
                    // not JSON: no batch
                }
            }
        }
    }

    private static List<String[]> keyPairs(State s) {
        List<String[]> pairs = new ArrayList<>();
        for (Object o : State.list(State.obj(s.data, "cipher"), "requestKeys")) {
            List<?> l = (List<?>) o;
            pairs.add(new String[] {String.valueOf(l.get(0)), String.valueOf(l.get(1)), String.valueOf(l.get(2))});
        }
        return pairs;
    }

    /**
     * Risky: a device on risk.blackDevices, more ad clicks than risk.clickLimit, or (from
     * risk.minShows shows on) more clicks than risk.clickPercent of the shows. A risky device gets
     * every ad group limited, cash and withdrawal banned (a black-listed one also sign-in), the
     * tip word and a relieve time risk.relieveHours ahead.
     */
    static Map<String, Object> verdict(State s, String device) {
        Map<String, Object> cfg = State.obj(s.data, "risk");
        long shows = 0;
        long clicks = 0;
        for (Object o : s.riskAdBiz.getOrDefault(device, new ArrayList<>())) {
            @SuppressWarnings("unchecked")
            long action = o instanceof Map ? State.num((Map<String, Object>) o, "actionType", 0) : 0;
            shows += action == 1 ? 1 : 0;
            clicks += action == 2 ? 1 : 0;
        }
        boolean black = s.listed("risk", "blackDevices", device);
        boolean risky = black || clicks > State.num(cfg, "clickLimit", 30)
                || shows >= State.num(cfg, "minShows", 10) && clicks * 100 > shows * State.num(cfg, "clickPercent", 50);
        Map<String, Object> v = Req.map("uuid", s.riskUuids.computeIfAbsent(device, k -> State.hex()),
                "tipWord", risky ? State.str(cfg, "tipWord") : "",
                "relieveTime", risky ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(
                        new Date(System.currentTimeMillis() + State.num(cfg, "relieveHours", 24) * 3600_000L)) : "",
                "banCmWd", risky ? 1 : 0, "banMaWd", risky ? 1 : 0, "banLogin", black ? 1 : 0,
                "adShows", shows, "adClicks", clicks,
                "eventsReceived", s.riskEvents.getOrDefault(device, new ArrayList<>()).size());
        for (String group : AD_GROUPS) {
            v.put(group, Req.map("adGroup", group, "limit", new ArrayList<>(), "limitAll", risky ? 1 : 0));
        }
        return v;
    }
}
