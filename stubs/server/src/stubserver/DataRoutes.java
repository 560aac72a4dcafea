package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The calls of the SDK's data facade: the device report (brand, model, system version), kept per
 * device; a device the backend never saw is refused. The signed-in user's reports: a permission
 * task done (taskKey: its reward from the data file's "permissionTasks" is paid once), an event
 * hook (type, action), a payment binding, a failed video play and the installed packages, each
 * kept in State.events of the user's device.
 */
final class DataRoutes {
    private DataRoutes() {
    }

    static void register() {
        BackendServer.register("/user/api/wz/user/device/extra", DataRoutes::deviceExtra);
        BackendServer.register("/app/api/wz/task/report", DataRoutes::taskReport);
        BackendServer.register("/user/api/wz/payment/bind/report",
                r -> event(r, "bind", r.any("type"), "unionId", r.any("unionId"), "change", r.any("change")));
        BackendServer.register("/user/api/wz/report/play", r -> event(r, "play", r.any("status")));
        BackendServer.register("/user/api/wz/package/install",
                r -> event(r, "installed", State.list(r.data, "packageList")));
    }

    /**
     * A permission task reported done (taskKey) pays the data file's permissionTasks[taskKey] coins
     * once per user; a report again pays nothing. Without a taskKey it is an event hook (type, action).
     */
    private static Object taskReport(Req r) {
        State.User u = r.user();
        String key = r.any("taskKey");
        if (key.isEmpty()) {
            return event(r, "event", r.any("type"), "action", r.any("action"));
        }
        Map<String, Object> tasks = State.obj(r.state.data, "permissionTasks");
        if (!tasks.containsKey(key)) {
            throw new Req.Fail("200004", "no such task: " + key);
        }
        if (TaskRoutes.task(r, u).permissionsPaid.add(key)) {
            u.gold += State.num(tasks, key, 0);
        }
        return "";
    }

    /** Keeps a report of the signed-in user in its device's events: {kind: value, more pairs}. */
    private static Object event(Req r, String kind, Object value, Object... more) {
        State.User u = r.user();
        Map<String, Object> m = Req.map(kind, value);
        m.putAll(Req.map(more));
        List<Object> list = r.state.events.computeIfAbsent(u.deviceId, k -> new ArrayList<>());
        list.add(m);
        return "";
    }

    private static Object deviceExtra(Req r) {
        String device = r.deviceId();
        if (device.isEmpty() || !r.state.devices.containsKey(device)) {
            throw new Req.Fail("400", "unknown device");
        }
        Map<String, Object> extra = new LinkedHashMap<>();
        for (String k : new String[] {"brand", "model", "osVersion"}) {
            extra.put(k, State.str(r.data, k));
        }
        r.state.deviceExtras.put(device, extra);
        return extra;
    }
}
