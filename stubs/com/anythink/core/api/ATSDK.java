// Stand-in for ATSDK of the TopOn (AnyThink) ad SDK (not served by Maven Central).
package com.anythink.core.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Holds the settings the app hands the SDK; every call succeeds. */
public class ATSDK {
    private static boolean networkLogDebug;
    private static String appId;
    private static String appKey;
    private static String channel;
    private static String subChannel;
    private static final Map<String, ATCustomAdapterConfig> ADAPTER_CONFIGS = new HashMap<>();
    private static final Map<String, List<String>> FILTERED_FIRMS = new HashMap<>();
    private static final Map<String, Map<String, Object>> PLACEMENT_MAPS = new HashMap<>();

    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
    }

    public static boolean isNetworkLogDebug() {
        return networkLogDebug;
    }

    public static void setChannel(String value) {
        channel = value;
    }

    public static void setSubChannel(String value) {
        subChannel = value;
    }

    public static void addCustomAdapterConfig(String adapterClassName, ATCustomAdapterConfig config) {
        ADAPTER_CONFIGS.put(adapterClassName, config);
    }

    public static void setFilterNetworkFirmIdList(String placementId, List<String> firmIds) {
        FILTERED_FIRMS.put(placementId, firmIds == null ? new ArrayList<String>() : new ArrayList<>(firmIds));
    }

    public static void initPlacementCustomMap(String placementId, Map<String, Object> customMap) {
        PLACEMENT_MAPS.put(placementId, customMap);
    }

    /** Keeps the app id and key the app starts the SDK with. */
    public static void init(Context context, String id, String key) {
        appId = id;
        appKey = key;
    }
}
