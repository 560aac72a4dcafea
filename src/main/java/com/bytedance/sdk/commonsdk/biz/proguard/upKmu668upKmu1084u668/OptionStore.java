package com.bytedance.sdk.commonsdk.biz.proguard.upKmu668upKmu1084u668;

import android.content.Context;
import android.content.SharedPreferences;

import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.core.sqliteconfig.ZLSQLiteConfig;

import app.reader.ui.android.library.impl.ReaderApp;

/** Where the reader's options are kept: the reader library's preferences, one key per group and name. */
final class OptionStore {
    private OptionStore() {
    }

    static String key(String group, String name) {
        return group + ":" + name;
    }

    /** The preferences, or null while neither the option store nor the reader library is set up. */
    static SharedPreferences prefs() {
        SharedPreferences store = ZLSQLiteConfig.getStore();
        if (store != null) {
            return store;
        }
        ZLibrary library = ZLibrary.Instance();
        if (!(library instanceof ReaderApp)) {
            return null;
        }
        Context context = ((ReaderApp) library).getAppContext();
        return context == null ? null : context.getSharedPreferences("reader_options", Context.MODE_PRIVATE);
    }
}
