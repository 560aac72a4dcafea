// Stand-in for CPUWebAdRequestParam of the Baidu Mobads ad SDK (not served by Maven Central).
package com.baidu.mobads.sdk.api;

import java.util.HashMap;
import java.util.Map;

/** What a content feed request asks for. */
public class CPUWebAdRequestParam {
    private final Map<String, Object> options;

    private CPUWebAdRequestParam(Map<String, Object> options) {
        this.options = options;
    }

    public static class Builder {
        private final Map<String, Object> o = new HashMap<>();

        public Builder setLpFontSize(CpuLpFontSize size) {
            o.put("lpFontSize", size);
            return this;
        }

        public Builder setLpDarkMode(boolean dark) {
            o.put("lpDarkMode", dark);
            return this;
        }

        public Builder setCustomUserId(String userId) {
            o.put("customUserId", userId);
            return this;
        }

        public Builder addExtra(String key, String value) {
            o.put(key, value);
            return this;
        }

        public CPUWebAdRequestParam build() {
            return new CPUWebAdRequestParam(new HashMap<>(o));
        }
    }
}
