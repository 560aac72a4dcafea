package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The calls of the SDK's data facade: the device report (brand, model, system version), kept per
 * device; a device the backend never saw is refused.
 */
final class DataRoutes {
    private DataRoutes() {
    }

    static void register() {
        BackendServer.register("/user/api/wz/user/device/extra", DataRoutes::deviceExtra);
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
