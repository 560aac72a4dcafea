package com.bytedance.sdk.commonsdk.biz.proguard.service;

import com.bytedance.sdk.commonsdk.biz.proguard.loader.AdLoader;

/** The ad part's services the novel ads use: the ad manager that starts the timed ad requests. */
public final class AdServices {

    /** Starts a timed ad request under a statistics event id. */
    public static final class AdManager {
        public AdLoader createRequest(String eventId) {
            return new AdLoader(eventId);
        }
    }

    private static final AdManager AD_MANAGER = new AdManager();

    private AdServices() {
    }

    public static AdManager getAdManager() {
        return AD_MANAGER;
    }
}
