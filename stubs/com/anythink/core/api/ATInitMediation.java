// Stand-in for ATInitMediation of the TopOn (AnyThink) ad SDK (not served by Maven Central).
package com.anythink.core.api;

import java.util.Map;

public class ATInitMediation {
    public static String getStringFromMap(Map<String, Object> map, String key) {
        if (map == null || key == null) {
            return "";
        }
        Object value = map.get(key);
        return value == null ? "" : value.toString();
    }

    public static int getIntFromMap(Map<String, Object> map, String key) {
        String value = getStringFromMap(map, key);
        try {
            return value.isEmpty() ? 0 : (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
