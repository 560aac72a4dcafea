/*
 * Creates a SQLite table for items of type T and inserts them. Subclasses supply the column names
 * and SQL types through getColumns and turn one item into ContentValues through toContentValues;
 * createTable always adds an autoincrement integer key column named _id first.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;

import java.util.HashMap;
import java.util.Set;

public abstract class DbTable<T> {
    protected final String idColumn = "_id";
    protected final String tableName;

    protected DbTable(String tableName) {
        this.tableName = tableName;
    }

    /**
     * 创建表字段
     */
    public void createTable(SQLiteDatabase db) {
        try {
            StringBuilder sql = new StringBuilder();
            // For a table books with columns {title=TEXT} this builds CREATE TABLE books (_id
            // INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT); column order follows HashMap
            // iteration, not the order the subclass added them.
            sql.append("CREATE TABLE ").append(tableName).append(" (").append(idColumn).append(" INTEGER PRIMARY KEY AUTOINCREMENT, ");
            HashMap<String, String> columns = getColumns();
            if (columns == null) {
                return;
            }

            Set<String> keys = columns.keySet();
            for (String key : keys) {
                sql.append(key).append(" ").append(columns.get(key)).append(",");
            }
            // Drops the comma left after the last column before the closing parenthesis.
            sql.delete(sql.length() - 1, sql.length());
            sql.append(")");
            db.execSQL(sql.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取表字段及其类型
     */
    protected abstract HashMap<String, String> getColumns();

    protected abstract ContentValues toContentValues(T t);

    public void insert(SQLiteDatabase db, T t) {
        // A null database or item is ignored without notice, and insert failures are only logged.
        if (db == null || t == null) {
            return;
        }
        try {
            db.insert(tableName, null, toContentValues(t));
        } catch (Exception e) {
            NovelLog.logError("DbTable", e);
        }

    }
}
