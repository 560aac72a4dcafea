/*
 * Exposes the user and user_debug tables through a ContentProvider. Its authority is the fixed
 * prefix plus the host app's package name, and the table name is the path. onCreate builds the URI
 * matcher and opens one writable database, kept for the provider's lifetime. query, insert, update
 * and delete each resolve their table through getTableName and pass selections straight to SQLite.
 * update and delete notify observers of the same URI only when rows changed, while insert always
 * notifies.
 */
package com.hz.sdk.core.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * user 与 user_debug 表的内容提供者
 */
public class DeviceProvider extends ContentProvider {
    /** 表 code */
    public static final int USER_CODE = 1;
    public static final int USER_DEBUG_CODE = 2;
    /** authority 前缀 */
    public static final String AUTHORITY_PREFIX = "com.wz.base.provider.";
    private Context context;
    private DbHelper dbHelper = null;
    private SQLiteDatabase database = null;
    private UriMatcher uriMatcher;

    @Override
    public boolean onCreate() {
        context = getContext();
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(AUTHORITY_PREFIX + context.getPackageName(), DbHelper.USER_TABLE,
                USER_CODE);
        uriMatcher.addURI(AUTHORITY_PREFIX + context.getPackageName(), DbHelper.USER_DEBUG_TABLE,
                USER_DEBUG_CODE);
        dbHelper = new DbHelper(context);
        // Opening the database here runs DbHelper.onCreate or onUpgrade when needed, on the thread
        // that creates the provider.
        database = dbHelper.getWritableDatabase();
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        String tableName = getTableName(uri);

        // groupBy, having and limit are always null, so callers can only filter, project and sort.
        return database.query(tableName, projection, selection, selectionArgs, null, null, sortOrder, null);
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        String table = getTableName(uri);
        // The new row id is discarded and the incoming URI is returned unchanged, so callers
        // cannot learn the id, and notification happens whatever insert returned.
        database.insert(table, null, values);
        context.getContentResolver().notifyChange(uri, null);
        return uri;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        String tableName = getTableName(uri);
        int count = database.delete(tableName, selection, selectionArgs);
        // A delete that matches nothing returns 0 without notifying observers.
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
            return count;
        }
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        String tableName = getTableName(uri);
        int count = database.update(tableName, values, selection, selectionArgs);
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
            return count;
        }
        return 0;
    }

    /**
     * 根据 URI 获得对应的表名
     *
     * @param uri Provider URI
     * @return 表名
     */
    private String getTableName(Uri uri) {
        int code = uriMatcher.match(uri);
        String tableName;
        switch (code) {
            case USER_CODE:
                tableName = DbHelper.USER_TABLE;
                break;
            case USER_DEBUG_CODE:
                tableName = DbHelper.USER_DEBUG_TABLE;
                break;
            // URIs that match neither path fall back to the user table instead of failing, so an
            // unknown path reads or writes user.
            default:
                tableName = DbHelper.USER_TABLE;
                break;
        }

        return tableName;
    }
}
