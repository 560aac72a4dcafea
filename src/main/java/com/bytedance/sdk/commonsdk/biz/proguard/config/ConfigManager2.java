/*
 * Lazily creates one shared instance that owns a config store and a sync helper, both built with
 * the same options object, and answers version queries from a cached config snapshot. A snapshot
 * is resolved by taking the store's current snapshot. If there is none, it is loaded through a
 * registry lookup. If that also yields nothing, the manager reads the store with a null key. A
 * failed lookup is retried at most hourly. The cache is only ever set, never cleared here.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.config;

import android.content.Context;

import com.baidu.b.e.a;
import com.bytedance.sdk.commonsdk.biz.proguard.storage.ConfigOptions;
import com.bytedance.sdk.commonsdk.biz.proguard.storage.ConfigRegistry;
import com.bytedance.sdk.commonsdk.biz.proguard.storage.ConfigStore;
import com.bytedance.sdk.commonsdk.biz.proguard.storage.ConfigSync;

public final class ConfigManager2 {

    private final Context appContext;
    private ConfigOptions options;
    private ConfigSync configSync;
    private ConfigStore configStore;
    /**
     * Created on first getInstance call and kept for the life of the process.
     */
    private static volatile ConfigManager2 instance;

    public static boolean enabled = true;

    private ConfigStore.ConfigSnapshot defaultConfig;
    /**
     * Starts at 0, so the first getConfig call always attempts the lookup.
     */
    private long lastLoadTime;
    private ConfigStore.ConfigSnapshot cachedConfig;

    /**
     * Keeps the application context rather than the caller's context, so the singleton holds no
     * activity.
     */
    private ConfigManager2(Context context) {
        appContext = context.getApplicationContext();
        options = new ConfigOptions();
        a store = new a(appContext);
        configStore = new ConfigStore(appContext, store, options);
        configSync = new ConfigSync(appContext, options);
    }

    /**
     * Any context works here: only the first call's context is used to build the instance.
     */
    public static String getVersion(Context context) {
        synchronized (ConfigManager2.class) {
            return getInstance(context).getConfig().getVersion();
        }
    }

    /**
     * Guarded by the ConfigRegistry class lock, not the ConfigManager2 class lock that getVersion
     * takes.
     */
    static ConfigManager2 getInstance(Context context) {
        synchronized (ConfigRegistry.class) {
            if (instance == null) {
                instance = new ConfigManager2(context);
            }
            return instance;
        }
    }

    private ConfigStore.ConfigSnapshot loadConfig(String key) {
        ConfigRegistry registry = configSync.findRegistry(key);
        if (registry != null) {
            return configStore.loadSnapshot(registry);
        }
        return null;
    }

    /**
     * Returns immediately once a snapshot is cached; otherwise tries the lookup and then the store
     * fallback, keeping whatever they return.
     */
    private ConfigStore.ConfigSnapshot getConfig() {
        ConfigStore.ConfigSnapshot cached = cachedConfig;
        if (cached != null) {
            return cached;
        }
        long now = System.currentTimeMillis();
        // Retry the lookup at most once per hour while nothing is cached
        if (Math.abs(now - lastLoadTime) > 3600000L) {
            cachedConfig = fetchDefaultConfig();
            lastLoadTime = now;
        }
        ConfigStore.ConfigSnapshot result = cachedConfig;
        if (result != null) {
            return result;
        }
        // While defaultConfig is null, the store is read with a null key after the lookup gives
        // nothing.
        if (defaultConfig == null) {
            cachedConfig = loadFromStore(null);
        }
        return cachedConfig;
    }

    private ConfigStore.ConfigSnapshot loadFromStore(String key) {
        return configStore.readFromStore(key);
    }

    /**
     * Prefers the store's in-memory snapshot and falls back to the registry-based load only when
     * it is null.
     */
    private ConfigStore.ConfigSnapshot resolveConfig(String key) {
        ConfigStore.ConfigSnapshot current = configStore.currentSnapshot();
        return current == null ? loadConfig(key) : current;
    }

    private ConfigStore.ConfigSnapshot fetchDefaultConfig() {
        try {
            return resolveConfig(null);
        } catch (Throwable th) {
            throw th;
        }
    }
}
