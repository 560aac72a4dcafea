package com.bytedance.sdk.commonsdk.biz.proguard.b3aCu4a4b3aCu7b0u4a4;

import android.content.Context;

import androidx.room.Room;

import com.hz.lib.xutil.XUtil;
import com.hz.wzsdk.common.db.ErrorBusinessDb;

public class ErrorBusinessManager {
    private ErrorBusinessDb database;

    /**
     * The database file is named "error_url.db" and is opened with the application context.
     */
    private ErrorBusinessManager() {
        Context context = XUtil.getContext();
        database = Room.databaseBuilder(context, ErrorBusinessDb.class, "error_url.db")
                .allowMainThreadQueries()//允许在主线程进行查询
                .build();
    }

    /**
     * The JVM initializes the holder class on the first getInstance call, so the database is built
     * lazily and only once, even when several threads call at the same time.
     */
    private static class SingletonHolder {
        private static final ErrorBusinessManager INSTANCE = new ErrorBusinessManager();
    }

    public static ErrorBusinessManager getInstance() {
        return ErrorBusinessManager.SingletonHolder.INSTANCE;
    }

    public ErrorBusinessDao getErrorBusinessDao(){
        return database.errorBusinessDao();
    }

    public ErrorBusinessDb getDatabase() {
        return database;
    }
}
