package com.bytedance.sdk.commonsdk.biz.proguard.shelf;

import android.util.LongSparseArray;

import com.bytedance.sdk.commonsdk.biz.proguard.prefs.SharedPrefsProvider;

/**
 * The books the server placed on the shelf for a limited free window (the cloud shelf's
 * temp_free_deadline). The sync stores each book's deadline; the shelf requests send is_preset for
 * the books that still have one. Kept in the "NOVEL_SP_BOOK_SHELF" preferences, one key per book.
 */
public class PresetBookManager {
    private static final String KEY_PREFIX = "key_preset_free_deadline_";
    private static PresetBookManager instance;

    public static synchronized PresetBookManager getInstance() {
        if (instance == null) {
            instance = new PresetBookManager();
        }
        return instance;
    }

    /** Stores the book's free window end in milliseconds; -1 means the book has none. */
    public void setPresetWindow(long gid, long deadline) {
        SharedPrefsProvider.getPrefs("NOVEL_SP_BOOK_SHELF").putLong(KEY_PREFIX + gid, deadline);
    }

    /** Stores the free window ends the shelf list gave, gid to milliseconds (-1 none). */
    public void putFreeDeadlines(LongSparseArray<Long> deadlines) {
        if (deadlines == null) {
            return;
        }
        for (int i = 0; i < deadlines.size(); i++) {
            Long deadline = deadlines.valueAt(i);
            setPresetWindow(deadlines.keyAt(i), deadline == null ? -1L : deadline);
        }
    }

    /** Whether the server gave the book a free window (a preset book). */
    public boolean isPresetBook(long gid) {
        return SharedPrefsProvider.getSharedPrefs("NOVEL_SP_BOOK_SHELF").getLong(KEY_PREFIX + gid, -1L) != -1L;
    }
}
