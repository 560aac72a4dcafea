package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One call: its path, headers, the JSON body (device fields at the top, "data" holding the
 * account fields and the caller's parameters, plain or AES), the decoded data, and this server's
 * own address.
 */
public final class Req {
    /** A refused call: error true with this errCode and msg. */
    public static final class Fail extends RuntimeException {
        public final String code;

        public Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public final String method;
    public final String path;
    public final Map<String, String> headers;
    public final Map<String, Object> body;
    public final Map<String, Object> data;
    public final State state;
    public final String base;
    /** The body's bytes as sent (a multipart upload's file is read from them). */
    public byte[] raw = new byte[0];

    Req(String method, String path, Map<String, String> headers, Map<String, Object> body, State state, String base) {
        this.method = method;
        this.path = path;
        this.headers = headers;
        this.body = body;
        this.state = state;
        this.base = base;
        this.data = decode(body.get("data"));
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> decode(Object raw) {
        if (raw instanceof Map) {
            return (Map<String, Object>) raw;
        }
        String text = raw == null ? "" : String.valueOf(raw).trim();
        Map<String, Object> m = Json.object(text);
        if (m == null && !text.isEmpty()) {
            m = Json.object(Crypto.decrypt(text, keyPairs()));
        }
        return m != null ? m : new LinkedHashMap<>();
    }

    /** The key/iv pairs a request's data may be encrypted with: the device's own first. */
    private List<String[]> keyPairs() {
        List<String[]> pairs = new ArrayList<>();
        String[] own = state.deviceKeys.get(deviceId());
        if (own != null) {
            pairs.add(new String[] {own[0], own[1], own[0]});
        }
        for (Object o : State.list(State.obj(state.data, "cipher"), "requestKeys")) {
            List<?> l = (List<?>) o;
            pairs.add(new String[] {String.valueOf(l.get(0)), String.valueOf(l.get(1)), String.valueOf(l.get(2))});
        }
        return pairs;
    }

    /** The first non-empty value among the keys, looked up in data, body, then headers. */
    @SuppressWarnings("unchecked")
    public String any(String... keys) {
        for (String k : keys) {
            for (Map<String, ?> m : new Map[] {data, body, headers}) {
                Object v = m == null ? null : m.get(k);
                if (v != null && !String.valueOf(v).isEmpty() && !"null".equals(String.valueOf(v))) {
                    return String.valueOf(v);
                }
            }
        }
        return "";
    }

    public String deviceId() {
        return any("deviceId", "devId");
    }

    public String token() {
        return any("hzToken", "token");
    }

    public String channel() {
        return any("cid", "channelId", "chId", "smId");
    }

    /** The signed-in user, from the token; a missing or stale token is refused with 100001. */
    public State.User user() {
        State.User u = state.usersByToken.get(token());
        if (u == null) {
            throw new Fail("100001", "not signed in: hzToken unknown");
        }
        return u;
    }

    /** The calls of the BaseRequest.post path (header skType, no "sign"): obj goes out encrypted. */
    public boolean wantsEncryptedObj() {
        return headers.containsKey("skType") && !body.containsKey("sign");
    }

    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put(String.valueOf(kv[i]), kv[i + 1]);
        }
        return m;
    }
}
