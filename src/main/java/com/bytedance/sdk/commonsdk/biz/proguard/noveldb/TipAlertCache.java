/*
 * Keeps a record of which tip alerts have been shown, stored in the new_tip_alert table of
 * SearchBoxNovel.db and mirrored in an in-memory map from key to stamp. Writes and expiry purges
 * are queued as tasks on the single-thread executor. Reads fill the map from the table on the
 * caller's thread when the map is empty. The map is shared with DeleteExpiredTipAlertOp, which
 * prunes it after deleting old rows.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.noveldb;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteFullException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.database3.DatabaseMode;
import com.bytedance.sdk.commonsdk.biz.proguard.database3.NovelDbHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TipAlertCache extends com.bytedance.sdk.commonsdk.biz.proguard.database3.DbAccessBase {
    /**
     * Copied once from AppHelper.debugMode when the class loads, so later changes to that flag are
     * not seen.
     */
    public static final boolean DEBUG;
    public static volatile TipAlertCache instance;
    /**
     * Maps key to stamp; loadStamps fills it and DeleteExpiredTipAlertOp prunes it.
     */
    public ArrayMap<String, Long> tipAlertStamps;

    static {
        DEBUG = AppHelper.debugMode;
    }

    /**
     * Queues a NewTipAlertOperation for the key on the inherited executor and returns at once; a
     * null or empty key is dropped and logged only in debug mode.
     */
    public void recordTipAlert(String key) {
        if (TextUtils.isEmpty(key)) {
            if (DEBUG) {
                Log.e("NewTipAlertControl", "the key to insert is empty");
                return;
            }
            return;
        }
        NewTipAlertOperation newTipAlertOperation = new NewTipAlertOperation(this, key);
        executor.execute(new com.bytedance.sdk.commonsdk.biz.proguard.database3.AsyncOperationTask(this, newTipAlertOperation, null));
    }

    /**
     * Gets its answer from the cached or freshly loaded map, then queues a purge of old rows, so
     * the answer is fixed before the purge is queued.
     */
    public boolean isTipAlertShown(String key) {
        boolean shown = false;
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        ArrayMap<String, Long> loadStamps = loadStamps();
        String[] keys = {key};
        Set<String> keySet = loadStamps.keySet();
        int i = 0;
        while (true) {
            // The array holds one key, so the loop runs at most once.
            if (i >= 1) {
                break;
            } else if (keySet.contains(keys[i])) {
                shown = true;
                break;
            } else {
                i++;
            }
        }
        // entries older than 30 days are purged
        long expireStamp = System.currentTimeMillis() - 2592000000L;
        // The cutoff is passed both as text, for the SQL bind, and as a number, for pruning the
        // map.
        String valueOf = String.valueOf(expireStamp);
        DeleteExpiredTipAlertOp deleteExpiredTipAlertOp = new DeleteExpiredTipAlertOp(this, valueOf, expireStamp);
        executor.execute(new com.bytedance.sdk.commonsdk.biz.proguard.database3.AsyncOperationTask(this, deleteExpiredTipAlertOp, null));
        return shown;
    }

    public TipAlertCache(Executor executor, SQLiteOpenHelper helper) {
        super(AppHelper.getAppContext(), executor, helper);
        this.tipAlertStamps = new ArrayMap<>();
    }

    /**
     * Builds the instance on first call over SearchBoxNovel.db, with its own single-thread
     * executor. The method is synchronized, so only one instance is built.
     */
    public static synchronized TipAlertCache getInstance() {
        if (instance == null) {
            NovelDbHelper novelDbHelper = NovelDbHelper.getInstance(AppHelper.getAppContext(), "SearchBoxNovel.db", DatabaseMode.mode);
            ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor(Executors.defaultThreadFactory());
            TipAlertCache tipAlertCache = new TipAlertCache(newSingleThreadExecutor, novelDbHelper);
            instance = tipAlertCache;
            return tipAlertCache;
        }
        return instance;
    }

    /**
     * Static accessor that DeleteExpiredTipAlertOp uses to reach the map.
     */
    public static ArrayMap getTipAlertStamps(TipAlertCache cache) {
        return cache.tipAlertStamps;
    }

    public final ArrayMap<String, Long> loadStamps() {
        // A non-empty map is returned without reading the table; an empty map triggers a full
        // read, so an empty table is queried on every call.
        if (this.tipAlertStamps != null && this.tipAlertStamps.size() > 0) {
            return this.tipAlertStamps;
        }
        StringBuilder builder = new StringBuilder("select * from new_tip_alert");
        Cursor cursor = null;
        SQLiteDatabase database = null;
        try {
            try {
                database = openHelper.getReadableDatabase();
                database.beginTransaction();
                cursor = database.rawQuery(builder.toString(), null);
                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndexOrThrow = cursor.getColumnIndexOrThrow("new_tip_alert_key");
                    int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("new_tip_alert_stamp");
                    do {
                        String alertKey = cursor.getString(columnIndexOrThrow);
                        long stamp = cursor.getLong(columnIndexOrThrow2);
                        if (this.tipAlertStamps != null) {
                            // A row with a key that was already read overwrites the earlier one,
                            // so the last stamp read is kept.
                            this.tipAlertStamps.put(alertKey, Long.valueOf(stamp));
                        }
                    } while (cursor.moveToNext());
                }
                database.setTransactionSuccessful();
            } catch (SQLiteFullException e) {
                // A full-disk error is swallowed and the partly filled map is returned; any other
                // error runs the cleanup below and is rethrown.
                if (DEBUG) {
                    e.printStackTrace();
                }
            }
            NovelUtils.closeCursor(cursor);
            if (database != null) {
                database.endTransaction();
            }
            return this.tipAlertStamps;
        } catch (Throwable t) {
            NovelUtils.closeCursor(cursor);
            if (database != null) {
                database.endTransaction();
            }
            throw t;
        }
    }
}
