/*
 * Keeps one shared manager that holds a writable SQLite database and a StatusStore, and sends save
 * and existence checks to the store along with that database. save and contains call ensureStore
 * first, which opens the database on first use with a context from EeKkXgu104EeKkXgu3eeu104 if
 * open has not yet run. The public methods are synchronized on the instance, so store and database
 * are read and replaced under one lock.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.database2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ralnevan.insight.EeKkXgu104EeKkXgu3eeu104;
import com.ralnevan.insight.e.b;
import com.bytedance.sdk.commonsdk.biz.proguard.util.ErrorLog;
import com.bytedance.sdk.commonsdk.biz.proguard.callbacks.TimedValue;
import com.bytedance.sdk.commonsdk.biz.proguard.storage.StatusStore;

/**
 * 数据库管理器 - 单例模式
 * 负责管理 SQLite 数据库连接和 StatusStore 操作
 */
public class DatabaseManager {

    /**
     * Marked volatile so that a thread passing the first null check in getInstance sees a fully
     * constructed instance under double-checked locking.
     */
    private static volatile DatabaseManager instance;
    private StatusStore store;
    private SQLiteDatabase database;

    private DatabaseManager() {
        // 私有化构造器
    }

    /**
     * 获取单例实例
     */
    public static DatabaseManager getInstance() {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager();
                }
            }
        }
        return instance;
    }

    /**
     * 确保 StatusStore 已初始化（避免空指针）
     */
    private void ensureStore() {
        // A null store is the only sign that open has not run yet; once open has run, opening is
        // not retried here, even if getting the database failed.
        if (this.store == null) {
            Context appContext = EeKkXgu104EeKkXgu3eeu104.RkyixĦRkyixའĦ();
            open(appContext);
        }
    }

    /**
     * 保存记录到存储
     *
     * @param value 要保存的记录
     */
    public synchronized void save(TimedValue value) {
        ensureStore();
        if (store != null) {
            store.save(database, value);
        }
    }

    /**
     * 检查指定 key 是否存在
     *
     * @param key 要检查的键
     * @return true 表示存在
     */
    public synchronized boolean contains(String key) {
        ensureStore();
        if (store != null) {
            return store.exists(database, key);
        }
        return false;
    }

    /**
     * 打开数据库连接
     *
     * @param context 应用上下文
     */
    public synchronized void open(Context context) {
        try {
            b helper = new b(context);
            database = helper.getWritableDatabase();
        } catch (Throwable t) {
            ErrorLog.log(t);
        }
        // This runs even when opening fails above, so store becomes non-null while database stays
        // null or keeps its earlier value.
        store = new StatusStore();
    }
}
