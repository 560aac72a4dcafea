package org.geometerplus.zlibrary.core.sqliteconfig;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The store the reader's options are kept in. The reader application opens it with its context
 * before it makes its options, so they can be read before the reader library is set up.
 */
public final class ZLSQLiteConfig {
    private static volatile SharedPreferences store;

    private ZLSQLiteConfig() {
    }

    /** Opens the option store for the application of context (once; later calls keep it). */
    public static void open(Context context) {
        if (store == null && context != null) {
            store = context.getApplicationContext().getSharedPreferences("reader_options", Context.MODE_PRIVATE);
        }
    }

    /** The option store, or null before it was opened. */
    public static SharedPreferences getStore() {
        return store;
    }
}
