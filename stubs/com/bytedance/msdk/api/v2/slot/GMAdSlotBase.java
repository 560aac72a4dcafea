// Stand-in for GMAdSlotBase of the GroMore ad mediation SDK (not served by Maven Central).
package com.bytedance.msdk.api.v2.slot;

import java.util.HashMap;
import java.util.Map;

/** The options of one ad request, as its builder recorded them. */
public class GMAdSlotBase {
    private final Map<String, Object> options;

    protected GMAdSlotBase(Map<String, Object> options) {
        this.options = new HashMap<>(options);
    }

    public Object getOption(String name) {
        return options.get(name);
    }
}
