// Stand-in for GMAdSlotBanner of the GroMore ad mediation SDK (not served by Maven Central).
package com.bytedance.msdk.api.v2.slot;

import java.util.HashMap;
import java.util.Map;

public class GMAdSlotBanner extends GMAdSlotBase {
    private GMAdSlotBanner(Map<String, Object> options) {
        super(options);
    }

    public static class Builder {
        private final Map<String, Object> o = new HashMap<>();

        public Builder setBannerSize(int size) {
            o.put("bannerSize", size);
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            o.put("imageAdSize", new int[]{width, height});
            return this;
        }

        public Builder setAllowShowCloseBtn(boolean allow) {
            o.put("allowShowCloseBtn", allow);
            return this;
        }

        public GMAdSlotBanner build() {
            return new GMAdSlotBanner(o);
        }
    }
}
