/*
 * Static, process-wide map from string keys to lists of EventTracker; clearCache has an empty body
 * and leaves the map unchanged.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.browsermenu;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class IconCacheHolder {

    public static HashMap<String, ArrayList<EventTracker>> pageIconCache = new HashMap<String, ArrayList<EventTracker>>();

    public static void clearCache(String urlHash) {
    }
}
