// Stand-in for GMAdSlotSplash of the GroMore ad mediation SDK (not served by Maven Central).
package com.bytedance.msdk.api.v2.slot;

import java.util.HashMap;
import java.util.Map;

public class GMAdSlotSplash extends GMAdSlotBase {
    private GMAdSlotSplash(Map<String, Object> options) {
        super(options);
    }

    public static class Builder {
        private final Map<String, Object> o = new HashMap<>();

        public Builder setImageAdSize(int width, int height) {
            o.put("imageAdSize", new int[]{width, height});
            return this;
        }

        public Builder setTimeOut(int millis) {
            o.put("timeOut", millis);
            return this;
        }

        public Builder setSplashButtonType(int type) {
            o.put("splashButtonType", type);
            return this;
        }

        public Builder setDownloadType(int type) {
            o.put("downloadType", type);
            return this;
        }

        public GMAdSlotSplash build() {
            return new GMAdSlotSplash(o);
        }
    }
}
