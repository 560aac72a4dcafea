/*
 * Creates and versions a SQLite database that holds a single notification table, with an
 * autoincrement _id plus notifyId, channelId and a numeric notifyTime in each row. Any upgrade
 * drops the table and recreates it empty, so stored rows do not survive a version bump.
 */
package com.hz.wzsdk.common.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "wz_common_provider.db";
    private static final int DB_VERSION = 1;

    public static final String TABLE_NAME = "notification";

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("drop table if exists " + TABLE_NAME);
        onCreate(db);
    }

    public DbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(_id INTEGER PRIMARY KEY AUTOINCREMENT, notifyId TEXT,channelId TEXT, notifyTime Long)");
    }


}
