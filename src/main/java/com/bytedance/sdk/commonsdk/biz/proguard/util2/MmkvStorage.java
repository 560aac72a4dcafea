package com.bytedance.sdk.commonsdk.biz.proguard.util2;

import com.bytedance.sdk.commonsdk.biz.proguard.context2.SdkInit;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;

/**
 * Named MMKV key-value stores, one instance per store id. The store is opened on first use with
 * the SDK context, so SdkInit must hold a context by then.
 */
public class MmkvStorage {
    private static final String DEFAULT_ID = "hz_default";
    private static final Map<String, MmkvStorage> INSTANCES = new HashMap<>();

    private final MMKV mmkv;

    private MmkvStorage(MMKV mmkv) {
        this.mmkv = mmkv;
    }

    public static MmkvStorage getDefault() {
        return getInstance(DEFAULT_ID);
    }

    public static MmkvStorage getInstance(String id) {
        return getInstance(id, MMKV.SINGLE_PROCESS_MODE);
    }

    /** mode is MMKV.SINGLE_PROCESS_MODE (1) or MMKV.MULTI_PROCESS_MODE (2). */
    public static synchronized MmkvStorage getInstance(String id, int mode) {
        MmkvStorage storage = INSTANCES.get(id);
        if (storage == null) {
            MMKV.initialize(SdkInit.getContext());
            storage = new MmkvStorage(MMKV.mmkvWithID(id, mode));
            INSTANCES.put(id, storage);
        }
        return storage;
    }

    public String getString(String key, String defValue) {
        return mmkv.getString(key, defValue);
    }

    public void putString(String key, String value) {
        mmkv.putString(key, value);
    }

    public void putString2(String key, String value) {
        putString(key, value);
    }

    /** 0 when the key is absent. */
    public long getLong(String key) {
        return getLong(key, 0L);
    }

    public long getLong(String key, long defValue) {
        return mmkv.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        mmkv.putLong(key, value);
    }

    public void putLong3(String key, long value) {
        putLong(key, value);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mmkv.getBoolean(key, defValue);
    }

    public void putBoolean3(String key, boolean value) {
        mmkv.putBoolean(key, value);
    }

    public void remove3(String key) {
        mmkv.remove(key);
    }
}
