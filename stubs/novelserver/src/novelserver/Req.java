package novelserver;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One call of the novel API: the action type, the query and form fields, the JSON carried in the
 * "data" field (plain or Base64), the caller's user state, and what the answer adds besides the
 * action's own block.
 */
public final class Req {
    public final String type;
    public final String method;
    public final String path;
    public final Map<String, String> query;
    public final Map<String, String> form;
    /** The "data" field as JSON (an empty map when absent or not JSON). */
    public final Map<String, Object> data;
    public final State.User user;
    public final State state;
    public final Books lib;
    /** This server's own address (scheme://host:port), for the page links it hands out. */
    public final String base;
    /** Further blocks under data.novel beside the action's own. */
    public final Map<String, Object> siblings = new LinkedHashMap<>();
    /** Further keys directly under data. */
    public final Map<String, Object> top = new LinkedHashMap<>();
    public int errno;
    public String errmsg = "success";

    Req(String type, String method, String path, Map<String, String> query, Map<String, String> form,
            String uid, State state, Books lib, String base) {
        this.type = type;
        this.method = method;
        this.path = path;
        this.query = query;
        this.form = form;
        String raw = form.containsKey("data") ? form.get("data") : query.get("data");
        this.data = decodeData(raw);
        this.state = state;
        this.lib = lib;
        this.base = base;
        Object dataUid = data.get("uid") != null ? data.get("uid") : data.get("cuid");
        this.user = state.user(uid != null ? uid : dataUid != null ? String.valueOf(dataUid) : "anonymous");
    }

    static Map<String, Object> decodeData(String raw) {
        if (raw == null || raw.trim().isEmpty()) {
            return new LinkedHashMap<>();
        }
        if (raw.trim().startsWith("{")) {
            return Json.object(raw);
        }
        try {
            return Json.object(new String(Base64.getMimeDecoder().decode(raw.trim()), "UTF-8"));
        } catch (Exception e) {
            return new LinkedHashMap<>();
        }
    }

    public String str(String key) {
        return str(data, key);
    }

    public long num(String key, long def) {
        return num(data, key, def);
    }

    public static String str(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    public static long num(Map<String, Object> m, String key, long def) {
        Object v = m.get(key);
        if (v instanceof Number) {
            return ((Number) v).longValue();
        }
        if (v instanceof Boolean) {
            return ((Boolean) v) ? 1 : 0;
        }
        try {
            return v == null ? def : (long) Double.parseDouble(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public Books.Book book() {
        Books.Book b = lib.book(str("gid"));
        return b != null ? b : lib.book(str("book_id"));
    }

    /** Marks the answer failed: errno and message in the action's block and in the envelope. */
    public Map<String, Object> fail(int code, String message) {
        errno = code;
        errmsg = message;
        return map("errno", code, "errmsg", message);
    }

    /** A block whose parser reads a list of items ("dataset"). */
    public static Map<String, Object> dataset(List<?> items) {
        return map("errno", 0, "dataset", items);
    }

    /** A block whose parser reads one object ("data"). */
    public static Map<String, Object> dataBlock(Map<String, Object> data) {
        return map("errno", 0, "data", data);
    }

    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put(String.valueOf(kv[i]), kv[i + 1]);
        }
        return m;
    }

    public static List<Object> list(Object... items) {
        List<Object> l = new ArrayList<>();
        for (Object o : items) {
            l.add(o);
        }
        return l;
    }
}
