package com.hz.wzsdk.core.db.download;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
  * Room DAO for DownloadApp (what Room's processor would generate). Each write runs in its own
  * transaction.
  */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadDao_Impl implements DownloadDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<DownloadApp> __insert;
    private final EntityDeletionOrUpdateAdapter<DownloadApp> __delete;
    private final EntityDeletionOrUpdateAdapter<DownloadApp> __update;

    public DownloadDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insert = new EntityInsertionAdapter<DownloadApp>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `DownloadApp` (`appid`,`appName`,`packageName`,`appIcon`,`appDownUrl`,`appPath`,`appType`,`versionCode`,`fileId`,`soFarBytes`,`totalBytes`,`currentTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DownloadApp value) {
                stmt.bindLong(1, value.getAppid());
                if (value.getAppName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getAppName());
                }
                if (value.getPackageName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getPackageName());
                }
                if (value.getAppIcon() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getAppIcon());
                }
                if (value.getAppDownUrl() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getAppDownUrl());
                }
                if (value.getAppPath() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getAppPath());
                }
                stmt.bindLong(7, value.getAppType());
                stmt.bindLong(8, value.getVersionCode());
                stmt.bindLong(9, value.getFileId());
                stmt.bindLong(10, value.getSoFarBytes());
                stmt.bindLong(11, value.getTotalBytes());
                stmt.bindLong(12, value.getCurrentTime());
            }
        };
        this.__delete = new EntityDeletionOrUpdateAdapter<DownloadApp>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `DownloadApp` WHERE `packageName` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DownloadApp value) {
                stmt.bindString(1, value.getPackageName());
            }
        };
        this.__update = new EntityDeletionOrUpdateAdapter<DownloadApp>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `DownloadApp` SET `appid` = ?,`appName` = ?,`packageName` = ?,`appIcon` = ?,`appDownUrl` = ?,`appPath` = ?,`appType` = ?,`versionCode` = ?,`fileId` = ?,`soFarBytes` = ?,`totalBytes` = ?,`currentTime` = ? WHERE `packageName` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DownloadApp value) {
                stmt.bindLong(1, value.getAppid());
                if (value.getAppName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getAppName());
                }
                if (value.getPackageName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getPackageName());
                }
                if (value.getAppIcon() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getAppIcon());
                }
                if (value.getAppDownUrl() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getAppDownUrl());
                }
                if (value.getAppPath() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getAppPath());
                }
                stmt.bindLong(7, value.getAppType());
                stmt.bindLong(8, value.getVersionCode());
                stmt.bindLong(9, value.getFileId());
                stmt.bindLong(10, value.getSoFarBytes());
                stmt.bindLong(11, value.getTotalBytes());
                stmt.bindLong(12, value.getCurrentTime());
                stmt.bindString(13, value.getPackageName());
            }
        };
    }

    @Override
    public void put(final DownloadApp app) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insert.insert(app);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int update(final DownloadApp app) {
        __db.assertNotSuspendingTransaction();
        int total = 0;
        __db.beginTransaction();
        try {
            total += __update.handle(app);
            __db.setTransactionSuccessful();
            return total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final DownloadApp app) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __delete.handle(app);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public DownloadApp queryByPackageName(final String packageName) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(
                "SELECT * FROM DownloadApp WHERE packageName = ? LIMIT 1", 1);
        if (packageName == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, packageName);
        }
        List<DownloadApp> rows = run(statement);
        return rows.isEmpty() ? null : rows.get(0);
    }

    @Override
    public List<DownloadApp> queryAll() {
        return run(RoomSQLiteQuery.acquire("SELECT * FROM DownloadApp", 0));
    }

    private List<DownloadApp> run(RoomSQLiteQuery statement) {
        __db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(__db, statement, false, null);
        try {
            final List<DownloadApp> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                final DownloadApp item = new DownloadApp();
                item.setAppid(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "appid")));
                item.setAppName(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "appName")));
                item.setPackageName(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "packageName")));
                item.setAppIcon(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "appIcon")));
                item.setAppDownUrl(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "appDownUrl")));
                item.setAppPath(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "appPath")));
                item.setAppType(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "appType")));
                item.setVersionCode(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "versionCode")));
                item.setFileId(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "fileId")));
                item.setSoFarBytes(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "soFarBytes")));
                item.setTotalBytes(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "totalBytes")));
                item.setCurrentTime(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "currentTime")));
                result.add(item);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }
}
