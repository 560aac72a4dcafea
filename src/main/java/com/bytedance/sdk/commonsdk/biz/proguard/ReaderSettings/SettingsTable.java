package com.bytedance.sdk.commonsdk.biz.proguard.ReaderSettings;

import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.ReaderState;

/**
 * The reader's text style sheets, one per font size level (the level's code, see
 * config4.ReaderConfigHolder.codes): the sheet's base font size and its row of per-kind styles.
 */
public final class SettingsTable {
    /** Text kinds are bytes, read as 0..255. */
    public static final int KIND_COUNT = 256;

    private static final StyleSettings[][] rows = new StyleSettings[ReaderState.TEXT_SIZES.length][];

    private SettingsTable() {
    }

    /**
     * The sheet's base font size in px: the level's reader text size, which the last page's
     * thanks text also uses (ReaderState.TEXT_SIZES); 0 for an unknown code.
     */
    public static int lookup(int code) {
        return code >= 0 && code < ReaderState.TEXT_SIZES.length ? ReaderState.TEXT_SIZES[code] : 0;
    }

    /**
     * The sheet's styles by text kind. No kind has a style of its own yet (the tree holds no
     * per-kind sheet), so every entry is null and text of any kind keeps the style around it.
     */
    public static synchronized StyleSettings[] getRow(int code) {
        int slot = code >= 0 && code < rows.length ? code : 0;
        if (rows[slot] == null) {
            rows[slot] = new StyleSettings[KIND_COUNT];
        }
        return rows[slot];
    }
}
