// Stand-in for GMAdSlotInterstitialFull of the GroMore ad mediation SDK (not served by Maven Central).
package com.bytedance.msdk.api.v2.slot;

import java.util.HashMap;
import java.util.Map;

public class GMAdSlotInterstitialFull extends GMAdSlotBase {
    private GMAdSlotInterstitialFull(Map<String, Object> options) {
        super(options);
    }

    public static class Builder {
        private final Map<String, Object> o = new HashMap<>();

        public Builder setGMAdSlotBaiduOption(GMAdSlotBaiduOption option) {
            o.put("baiduOption", option);
            return this;
        }

        public Builder setGMAdSlotGDTOption(GMAdSlotGDTOption option) {
            o.put("gdtOption", option);
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            o.put("imageAdSize", new int[]{width, height});
            return this;
        }

        public Builder setVolume(float volume) {
            o.put("volume", volume);
            return this;
        }

        public Builder setUserID(String userId) {
            o.put("userId", userId);
            return this;
        }

        public Builder setCustomData(Map<String, String> data) {
            o.put("customData", data);
            return this;
        }

        public Builder setRewardName(String name) {
            o.put("rewardName", name);
            return this;
        }

        public Builder setRewardAmount(int amount) {
            o.put("rewardAmount", amount);
            return this;
        }

        public Builder setOrientation(int orientation) {
            o.put("orientation", orientation);
            return this;
        }

        public GMAdSlotInterstitialFull build() {
            return new GMAdSlotInterstitialFull(o);
        }
    }
}
