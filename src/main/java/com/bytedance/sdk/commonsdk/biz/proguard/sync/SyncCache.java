package com.bytedance.sdk.commonsdk.biz.proguard.sync;

import org.json.JSONObject;

/**
 * In-memory copy of the last cloud-sync result that NovelPrefs.saveSyncResult stored; the shelf
 * tab reloads it each time it is selected.
 */
public final class SyncCache {
    private static final SyncCache INSTANCE = new SyncCache();

    private JSONObject result;

    public static SyncCache getInstance() {
        return INSTANCE;
    }

    public synchronized void save(JSONObject syncResult) {
        this.result = syncResult;
    }

    public synchronized void clear() {
        this.result = null;
    }

    public synchronized JSONObject get() {
        return result;
    }
}
