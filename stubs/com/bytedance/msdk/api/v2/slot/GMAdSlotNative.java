// Stand-in for GMAdSlotNative of the GroMore ad mediation SDK (not served by Maven Central).
package com.bytedance.msdk.api.v2.slot;

import java.util.HashMap;
import java.util.Map;

public class GMAdSlotNative extends GMAdSlotBase {
    private GMAdSlotNative(Map<String, Object> options) {
        super(options);
    }

    public int getAdCount() {
        Object count = getOption("adCount");
        return count == null ? 1 : (Integer) count;
    }

    public static class Builder {
        private final Map<String, Object> o = new HashMap<>();

        public Builder setGMAdSlotBaiduOption(GMAdSlotBaiduOption option) {
            o.put("baiduOption", option);
            return this;
        }

        public Builder setAdmobNativeAdOptions(GMAdmobNativeAdOptions options) {
            o.put("admobOptions", options);
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            o.put("imageAdSize", new int[]{width, height});
            return this;
        }

        public Builder setAdCount(int count) {
            o.put("adCount", count);
            return this;
        }

        public GMAdSlotNative build() {
            return new GMAdSlotNative(o);
        }
    }
}
