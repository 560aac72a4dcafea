/*
 * Creates and versions the SQLite database used by the provider. It holds two tables, user and
 * user_debug, with identical columns. Each is seeded with one blank row whose _id is 1. An upgrade
 * drops both tables and reruns onCreate, so stored deviceId, token and tokenTime values are lost
 * on every version bump.
 */
package com.hz.sdk.core.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据帮助类
 */
public class DbHelper extends SQLiteOpenHelper {

    /** 数据库名称 */
    private static final String DB_NAME = "base_sdk_provider.db";
    /**
     * Raising this value runs onUpgrade on existing installs, which discards the contents of both
     * tables.
     */
    private static final int DB_VERSION = 2;

    /** 数据库表类型 */
    public static final String USER_TABLE = "user";
    public static final String USER_DEBUG_TABLE = "user_debug";

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + USER_TABLE + "(_id INTEGER PRIMARY KEY AUTOINCREMENT, deviceId TEXT,token TEXT, tokenTime Long)");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + USER_DEBUG_TABLE + "(_id INTEGER PRIMARY KEY AUTOINCREMENT, deviceId TEXT,token TEXT, tokenTime Long)");

        // 初始化 user 表的内容
        db.execSQL("delete from " + USER_TABLE);
        // Positional values follow the column order _id, deviceId, token, tokenTime, so the table
        // starts with exactly one row at _id 1.
        db.execSQL("insert into " + USER_TABLE + " values(1, '', '', 0)");
        // 初始化 user_debug 表的内容
        db.execSQL("delete from " + USER_DEBUG_TABLE);
        db.execSQL("insert into " + USER_DEBUG_TABLE + " values(1, '', '', 0)");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("drop table if exists " + USER_TABLE);
        db.execSQL("drop table if exists " + USER_DEBUG_TABLE);
        onCreate(db);
    }

    public DbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }
}
