/*
 * Reads a whole table through the helper's readable database and returns the open cursor, which
 * the caller must close. It returns null for an empty name or an SQLException.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.database5;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

public class DatabaseQuery {
    /**
     * Must be set before queryTable is called.
     */
    public SQLiteOpenHelper helper;

    public final Cursor queryTable(String tableName) {
        if (TextUtils.isEmpty(tableName)) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = helper.getReadableDatabase().rawQuery("select * from " + tableName, null);
        } catch (SQLException e) {
            // 查询失败时返回 null
        }
        return cursor;
    }
}
