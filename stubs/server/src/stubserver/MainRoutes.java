package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The calls of the earn-rewards main container: the exit prompt (ExitTipBean) the back key asks
 * for before leaving, with the signed-in user's withdrawable amount (a visitor sees zeros); the
 * app statistics (download started/failed/done...), kept per device in State.events as
 * {"appStat": opt, "targetAppId", "loc"}; an app package to download (APK_PATH, APK_TEXT); and the
 * home notice of a mode.
 */
final class MainRoutes {
    private MainRoutes() {
    }

    static void register() {
        BackendServer.register("/app/api/wz/app/exitTip", MainRoutes::exitTip);
        BackendServer.register("/app/api/wz/app/put/stat", MainRoutes::putStat);
        BackendServer.register(APK_PATH, r -> new BackendServer.Raw(APK_TEXT));
        BackendServer.register("/app/api/notice/index", MainRoutes::notice);
    }

    /** The published notice (data "notices") of the asked noticeMode, or none. */
    @SuppressWarnings("unchecked")
    private static Object notice(Req r) {
        Object notices = r.state.data.get("notices");
        for (Object o : notices instanceof List ? (List<Object>) notices : new ArrayList<>()) {
            Map<String, Object> m = (Map<String, Object>) o;
            if (String.valueOf(m.get("noticeMode")).equals(String.valueOf(r.data.get("noticeMode")))) {
                return m;
            }
        }
        return null;
    }

    /** Where the stand-in serves an app package, and its bytes (text). */
    static final String APK_PATH = "/down/app/demo.apk";
    static final String APK_TEXT = "stand-in app package for download tests";

    @SuppressWarnings("unchecked")
    private static Object putStat(Req r) {
        State.User u = r.state.usersByToken.get(r.token());
        String device = u != null ? u.deviceId : r.deviceId();
        Object items = r.data.get("stats");
        for (Object o : items instanceof List ? (List<Object>) items : new ArrayList<>()) {
            Map<String, Object> m = (Map<String, Object>) o;
            r.state.events.computeIfAbsent(device, k -> new ArrayList<>()).add(Req.map("appStat",
                    String.valueOf(m.get("opt")), "targetAppId", String.valueOf(m.get("targetAppId")),
                    "loc", String.valueOf(m.get("loc"))));
        }
        return "";
    }

    private static Object exitTip(Req r) {
        State.User u = r.state.usersByToken.get(r.token());
        String available = String.format("%.2f", u == null ? 0.0 : u.amount);
        return Req.map("toDayRewardAmount", "0.00", "availableAmount", available,
                "currentStepTaskRewardAmount", "0.00");
    }
}
