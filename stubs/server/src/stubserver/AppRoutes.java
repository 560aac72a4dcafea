package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The recommended apps of the look-around page, from the data file's "recApps": the matrix
 * (the first "high" ones recommended, all listed) and an app's detail page; each app downloads
 * the package MainRoutes serves. Also the short-drama home's categories and dramas ("shortDramas").
 * The high-value app pop-up: its config ("recAppsCfg", with the user's pop-up clicks of today),
 * its apps (the "high" ones, with the titles of "recAppsPopup") and its reports, kept in
 * State.events of the caller's device as {recAppReport: actionType, recAppId, day}.
 */
final class AppRoutes {
    private AppRoutes() {
    }

    static void register() {
        BackendServer.register("/app/api/wz/recApp/matrix", AppRoutes::matrix);
        BackendServer.register("/app/api/wz/recApp/cfg", AppRoutes::popupConfig);
        BackendServer.register("/app/api/wz/recApp/list", AppRoutes::popupApps);
        BackendServer.register("/app/api/wz/recApp/report", AppRoutes::popupReport);
        BackendServer.register("/app/api/wz/app/detail", AppRoutes::detail);
        BackendServer.register("/app/api/short/video/categoryList",
                r -> Req.map("list", State.list(State.obj(r.state.data, "shortDramas"), "categories")));
        BackendServer.register("/app/api/short/video/detailInfoList", AppRoutes::dramas);
    }

    private static Object matrix(Req r) {
        List<Object> all = new ArrayList<>();
        for (Object o : State.list(r.state.data, "recApps")) {
            all.add(app(r, cast(o)));
        }
        int high = (int) State.num(State.obj(r.state.data, "recAppsCfg"), "high", 2);
        return Req.map("list", all, "highList", all.subList(0, Math.min(high, all.size())), "detailList", all);
    }

    /** The data file's recAppsCfg; clickNum is the caller's pop-up clicks (actionType 2, 3) of today. */
    private static Object popupConfig(Req r) {
        Map<String, Object> cfg = new LinkedHashMap<>(State.obj(r.state.data, "recAppsCfg"));
        int clicks = 0;
        for (Object o : r.state.events.getOrDefault(device(r), new ArrayList<>())) {
            long action = o instanceof Map ? State.num(cast(o), "recAppReport", 0) : 0;
            clicks += (action == 2 || action == 3) && today().equals(cast(o).get("day")) ? 1 : 0;
        }
        cfg.put("clickNum", clicks);
        return cfg;
    }

    /** The "high" apps of the matrix, each with the pop-up's title and subtitles ("recAppsPopup"). */
    @SuppressWarnings("unchecked")
    private static Object popupApps(Req r) {
        Map<String, Object> cfg = State.obj(r.state.data, "recAppsPopup");
        List<Object> list = (List<Object>) cast(matrix(r)).get("highList");
        for (Object o : list) {
            for (String k : new String[] {"popupTitle", "popupSubtitle", "providersLimitSubtitle"}) {
                cast(o).put(k, State.str(cfg, k));
            }
        }
        return Req.map("list", list);
    }

    private static Object popupReport(Req r) {
        r.state.events.computeIfAbsent(device(r), k -> new ArrayList<>()).add(Req.map("recAppReport",
                State.num(r.data, "actionType", 0), "recAppId", State.num(r.data, "recAppId", 0), "day", today()));
        return "";
    }

    /** The signed-in caller's device, else the device the call names. */
    private static String device(Req r) {
        State.User u = r.state.usersByToken.get(r.token());
        return u != null ? u.deviceId : r.deviceId();
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static Object detail(Req r) {
        Map<String, Object> a = find(r, State.num(r.data, "targetAppId", -1));
        if (a == null) {
            throw new Req.Fail("300001", "no such app");
        }
        Map<String, Object> m = app(r, a);
        m.put("appVersionCode", String.valueOf(State.num(a, "appVersionCode", 1)));
        m.put("appBrif", State.str(a, "appBrief"));
        m.put("isActive", 1);
        return m;
    }

    /** A page of the data file's short dramas, of the categories asked for (all when none). */
    private static Object dramas(Req r) {
        String categories = "," + r.any("categoryIds") + ",";
        List<Object> found = new ArrayList<>();
        for (Object o : State.list(State.obj(r.state.data, "shortDramas"), "dramas")) {
            if (",,".equals(categories) || categories.contains("," + State.num(cast(o), "category_id", 0) + ",")) {
                found.add(o);
            }
        }
        int size = (int) Math.max(1, State.num(r.data, "pageSize", 10));
        int from = (int) Math.max(0, (State.num(r.data, "pageNum", 1) - 1) * size);
        List<Object> page = found.subList(Math.min(from, found.size()), Math.min(from + size, found.size()));
        return Req.map("list", page, "total", found.size(), "has_more", from + size < found.size());
    }

    private static Map<String, Object> app(Req r, Map<String, Object> a) {
        Map<String, Object> m = new LinkedHashMap<>(a);
        m.put("appDownUrl", r.base + MainRoutes.APK_PATH);
        return m;
    }

    private static Map<String, Object> find(Req r, long appId) {
        for (Object o : State.list(r.state.data, "recApps")) {
            if (State.num(cast(o), "appId", 0) == appId) {
                return cast(o);
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cast(Object o) {
        return (Map<String, Object>) o;
    }
}
