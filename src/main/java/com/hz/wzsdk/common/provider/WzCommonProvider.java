/*
 * Serves the notification table to other components through a content provider. onCreate builds
 * the URI matcher and opens one writable database, and query, insert, update and delete all run on
 * that handle, so they depend on onCreate having run first. Each start clears the table and seeds
 * one placeholder row. Insert calls notifyChange on the request URI, and so do update and delete
 * when they change rows, so observers can re-query.
 */
package com.hz.wzsdk.common.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WzCommonProvider extends ContentProvider {

    public static final String AUTHORITY_PREFIX = "com.wz.common.provider.";
    public static final int NOTIFICATION_CODE = 1;
    private UriMatcher uriMatcher;
    private Context context;

    private DbHelper dbHelper = null;
    private SQLiteDatabase database = null;

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        String tableName = getTableName(uri);
        // The count of deleted rows is returned, and observers are notified only when that count
        // is above zero.
        int rowId = database.delete(tableName, selection, selectionArgs);
        if (rowId > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
            return rowId;
        }
        return 0;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        String tableName = getTableName(uri);
        // The row id from insert is dropped. Callers get back the URI they passed rather than one
        // for the new row, and notifyChange runs whether or not a row was added.
        database.insert(tableName, null, values);
        context.getContentResolver().notifyChange(uri, null);
        return uri;
    }

    @Override
    public boolean onCreate() {
        context = getContext();
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(AUTHORITY_PREFIX + context.getPackageName(), DbHelper.TABLE_NAME, NOTIFICATION_CODE);
        dbHelper = new DbHelper(context);
        database = dbHelper.getWritableDatabase();
        //清空所有数据，重新插入一行数据
        database.execSQL("delete from " + DbHelper.TABLE_NAME);
        // Values follow the column order _id, notifyId, channelId, notifyTime, giving row 1 with
        // two empty ids and time 0. The delete before it keeps the fixed _id 1 from clashing with
        // a row left by an earlier start.
        database.execSQL("insert into " + DbHelper.TABLE_NAME + " values(1, '', '', 0)");
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        String tableName = getTableName(uri);
        return database.query(tableName, projection, selection, selectionArgs, null, null, sortOrder, null);
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        String tableName = getTableName(uri);
        int rowId = database.update(tableName, values, selection, selectionArgs);
        if (rowId > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
            return rowId;
        }
        return 0;
    }

    private String getTableName(Uri uri) {
        int code = uriMatcher.match(uri);
        switch (code) {
            case NOTIFICATION_CODE:
                return DbHelper.TABLE_NAME;

        }
        // Unmatched URIs also resolve to the notification table, so every URI routed here
        // addresses that one table.
        return DbHelper.TABLE_NAME;
    }
}
