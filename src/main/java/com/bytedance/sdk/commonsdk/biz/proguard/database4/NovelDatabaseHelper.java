/*
 * Opens and migrates a SQLite database holding one books table, keyed by book id and user id,
 * through Android's SQLiteOpenHelper. Callers get one shared instance from getInstance. onCreate
 * builds the full current table, while onUpgrade walks each version step from the old version to
 * the new one and adds columns. The readable and writable getters recover from an open failure by
 * deleting the file SearchBox_Novel.db, found through AppContextHolder.sContext, and opening
 * again, so that static context must be set before any open can fail.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.database4;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.util.concurrent.Executor;

public final class NovelDatabaseHelper extends SQLiteOpenHelper {
    public static volatile NovelDatabaseHelper sInstance;
    /**
     * Builds an ALTER TABLE statement for the books table; for example ("flow_duration", "TEXT")
     * gives "ALTER TABLE books ADD flow_duration TEXT".
     */
    public final String buildAddColumnSql(String column, String type) {
        return new StringBuffer("ALTER TABLE ").append("books").append(" ADD ")
                .append(column).append(" ").append(type).toString();
    }
    /**
     * Creates the table with every column the upgrade steps add, so a fresh database needs no
     * migration; each column entry ends in a comma, which the PRIMARY KEY clause follows.
     */
    public final void createTables(SQLiteDatabase db) {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ").append("books").append("( ");
        sb.append("gid").append(" TEXT,");
        // Rows inserted without a uid get 'anonymous', so the user half of the key always has a
        // value.
        sb.append("uid").append(" TEXT NOT NULL DEFAULT 'anonymous',");
        sb.append("download_id").append(" INTEGER NOT NULL DEFAULT -1,");
        sb.append("is_read").append(" INTEGER NOT NULL DEFAULT 1,");
        sb.append("viewposition").append(" TEXT,");
        sb.append("booktype").append(" TEXT NOT NULL DEFAULT '1',");
        sb.append("bookauthor").append(" TEXT,");
        sb.append("bookname").append(" TEXT,");
        sb.append("bookcoverurl").append(" TEXT,");
        sb.append("booknewchapter").append(" TEXT,");
        sb.append("bookupdatetime").append(" LONG,");
        sb.append("bookneednewtime").append(" LONG NOT NULL DEFAULT -1,");
        sb.append("booksrc").append(" TEXT,");
        sb.append("bookdownloadinfo").append(" TEXT,");
        sb.append("bookneednew").append(" INTEGER NOT NULL DEFAULT 0,");
        sb.append("bookreadtime").append(" LONG NOT NULL DEFAULT -1,");
        sb.append("bookcurrentchapter").append(" TEXT,");
        sb.append("currentcid").append(" TEXT,");
        sb.append("attachment").append(" TEXT,");
        sb.append("lastcid").append(" TEXT,");
        sb.append("lastchapter").append(" TEXT,");
        sb.append("offlineurl").append(" TEXT,");
        sb.append("offlineurltime").append(" LONG NOT NULL DEFAULT -1,");
        sb.append("bookfree").append(" TEXT NOT NULL DEFAULT '1',");
        sb.append("autobuy").append(" TEXT NOT NULL DEFAULT '0',");
        sb.append("extra").append(" TEXT,");
        sb.append("viewprogress").append(" FLOAT DEFAULT -1,");
        sb.append("contenttype").append(" INTEGER NOT NULL DEFAULT 1,");
        sb.append("bookaccesstime").append(" LONG NOT NULL DEFAULT 0,");
        sb.append("flow_duration").append(" TEXT,");
        // Composite key: the same gid may appear once for each uid.
        sb.append(" PRIMARY KEY(").append("gid");
        sb.append(",").append("uid").append("));");
        String sql = sb.toString();
        db.execSQL(sql);
    }
    /**
     * Double-checked locking on the volatile field; once the instance exists, the arguments of
     * later calls are ignored.
     */
    public static NovelDatabaseHelper getInstance(Context context, String dbName, int dbVersion, Executor init) {
        if (sInstance == null) {
            synchronized (NovelDatabaseHelper.class) {
                if (sInstance == null) {
                    sInstance = new NovelDatabaseHelper(context, dbName, dbVersion, init);
                }
            }
        }
        return sInstance;
    }
    public NovelDatabaseHelper(Context context, String dbName, int dbVersion, Executor init) {
        super(context, dbName, null, dbVersion);
    }
    @Override
    public synchronized void close() {
        super.close();
    }
    @Override
    public synchronized SQLiteDatabase getReadableDatabase() {
        SQLiteDatabase res;
        try {
            res = super.getReadableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
            // The file deleted is always SearchBox_Novel.db, whatever dbName was passed; if
            // sContext is null this throws NullPointerException, and a failure of the single retry
            // propagates to the caller.
            String path = AppContextHolder.sContext.getDatabasePath("SearchBox_Novel.db").getPath();
            File file = new File(path);
            if (file.delete()) {
                res = super.getReadableDatabase();
            } else {
                // Callers must handle null when the file could not be deleted.
                res = null;
            }
        }
        return res;
    }
    @Override
    public synchronized SQLiteDatabase getWritableDatabase() {
        SQLiteDatabase res;
        try {
            res = super.getWritableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
            // Same recovery as the readable getter: delete SearchBox_Novel.db, retry once, or
            // return null.
            String path = AppContextHolder.sContext.getDatabasePath("SearchBox_Novel.db").getPath();
            File file = new File(path);
            if (file.delete()) {
                res = super.getWritableDatabase();
            } else {
                res = null;
            }
        }
        return res;
    }
    @Override
    public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
    }
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The default implementation throws on a downgrade; the getters then catch it, and if the
        // database is SearchBox_Novel.db they delete it and reopen it empty at the new version.
        super.onDowngrade(db, oldVersion, newVersion);
    }
    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        db.getPath();
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs one step for each version from oldVersion to newVersion - 1; for example, going
        // from 1 to 4 runs steps 1, 2 and 3, adding flow_duration and then currentcid.
        for (int version = oldVersion; version < newVersion; version++) {
            switch (version) {
                // Version 0 has no table, so the full schema is created; the later steps then try
                // to add columns that already exist, and their SQLException is ignored.
                case 0:
                    createTables(db);
                    break;
                case 1:
                    try {
                        String sql = buildAddColumnSql("flow_duration", "TEXT");
                        db.execSQL(sql);
                    } catch (SQLException ignored) {
                    }
                    break;
                // Steps 2 and 3 both add currentcid; whichever runs second hits an existing
                // column, and that SQLException is swallowed.
                case 2:
                case 3:
                    try {
                        String sql = buildAddColumnSql("currentcid", "TEXT");
                        db.execSQL(sql);
                    } catch (SQLException ignored) {
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
