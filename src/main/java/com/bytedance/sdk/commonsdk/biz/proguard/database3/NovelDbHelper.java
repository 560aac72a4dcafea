/*
 * SQLiteOpenHelper that, when its database is first created, builds the searchboxdownload,
 * new_tip_alert and novelshelfgroup tables and a trigger that trims new_tip_alert. It then posts
 * three tasks that copy old data into those tables and passes the database to
 * AppHelper.upgradeDatabase. getInstance keeps one shared instance, built with double-checked
 * locking. onOpen and onUpgrade make no schema changes.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.database3;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

import app.download.db.DownloadColumns;

public final class NovelDbHelper extends SQLiteOpenHelper {

    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuilder sb = new StringBuilder();
        // Each column name comes from a DownloadColumns constant, followed by its SQL type and
        // constraints; every fragment but the last ends with a comma.
        sb.append("CREATE TABLE ").append("searchboxdownload").append("( ");
        TextHelper.appendEnumName(DownloadColumns._id, sb, " INTEGER PRIMARY KEY,");
        TextHelper.appendEnumName(DownloadColumns.download_id, sb, " INTEGER NOT NULL DEFAULT -1,");
        TextHelper.appendEnumName(DownloadColumns.is_read, sb, " INTEGER NOT NULL DEFAULT 1,");
        TextHelper.appendEnumName(DownloadColumns.gid, sb, " INTEGER,");
        TextHelper.appendEnumName(DownloadColumns.viewposition, sb, " TEXT,");
        TextHelper.appendEnumName(DownloadColumns.booktype, sb, " INTEGER NOT NULL DEFAULT 1,");
        TextHelper.appendEnumName(DownloadColumns.bookauthor, sb, " TEXT,");
        TextHelper.appendEnumName(DownloadColumns.bookname, sb, " TEXT,");
        TextHelper.appendEnumName(DownloadColumns.bookcoverurl, sb, " TEXT,");
        TextHelper.appendEnumName(DownloadColumns.booknewchapter, sb, " TEXT,");
        // LONG is not an SQLite type keyword, so these columns get NUMERIC affinity, which still
        // stores whole-number timestamps as integers.
        TextHelper.appendEnumName(DownloadColumns.bookupdatetime, sb, " LONG,");
        TextHelper.appendEnumName(DownloadColumns.bookneednewtime, sb, " LONG NOT NULL DEFAULT -1,");
        TextHelper.appendEnumName(DownloadColumns.booksrc, sb, " TEXT,");
        TextHelper.appendEnumName(DownloadColumns.bookdownloadinfo, sb, " TEXT,");
        TextHelper.appendEnumName(DownloadColumns.bookneednew, sb, " INTEGER NOT NULL DEFAULT 0,");
        TextHelper.appendEnumName(DownloadColumns.bookreadtime, sb, " LONG NOT NULL DEFAULT -1,");
        TextHelper.appendEnumName(DownloadColumns.bookcurrentchapter, sb, " TEXT,");
        TextHelper.appendEnumName(DownloadColumns.attachment, sb, " TEXT,");
        TextHelper.appendEnumName(DownloadColumns.lastcid, sb, " TEXT,");
        TextHelper.appendEnumName(DownloadColumns.lastchapter, sb, " TEXT,");
        TextHelper.appendEnumName(DownloadColumns.offlineurl, sb, " TEXT,");
        TextHelper.appendEnumName(DownloadColumns.offlineurltime, sb, " LONG NOT NULL DEFAULT -1,");
        TextHelper.appendEnumName(DownloadColumns.bookfree, sb, " TEXT NOT NULL DEFAULT '1',");
        TextHelper.appendEnumName(DownloadColumns.autobuy, sb, " TEXT,");
        // FLOAT maps to REAL affinity; -1 is the default progress for a row that has no progress
        // value yet.
        TextHelper.appendEnumName(DownloadColumns.viewprogress, sb, " FLOAT DEFAULT -1,");
        TextHelper.appendEnumName(DownloadColumns.txtid, sb, " TEXT,");
        TextHelper.appendEnumName(DownloadColumns.bookaccesstime, sb, " LONG NOT NULL DEFAULT 0,");
        TextHelper.appendEnumName(DownloadColumns.uid, sb, " TEXT NOT NULL DEFAULT 'anonymous',");
        TextHelper.appendEnumName(DownloadColumns.operatestatus, sb, " TEXT NOT NULL DEFAULT 'add',");
        TextHelper.appendEnumName(DownloadColumns.operatetime, sb, " LONG NOT NULL DEFAULT -1,");
        TextHelper.appendEnumName(DownloadColumns.currentcid, sb, " TEXT,");
        TextHelper.appendEnumName(DownloadColumns.chapterprogress, sb, " FLOAT NOT NULL DEFAULT -1,");
        sb.append(DownloadColumns.contenttype.name()).append(" INTEGER NOT NULL DEFAULT 1,");
        // extra1 is the last column, so its fragment closes the column list and the statement,
        // with no trailing comma.
        sb.append("extra1").append(" TEXT DEFAULT '{}');");
        db.execSQL(sb.toString());
        db.execSQL("CREATE TABLE IF NOT EXISTS new_tip_alert(_id INTEGER PRIMARY KEY,new_tip_alert_key TEXT,new_tip_alert_stamp LONG);");
        // After each insert, once new_tip_alert holds more than 200 rows, the 30 rows with the
        // smallest stamps are deleted; for example, the 201st row brings the count to 201, and 171
        // rows remain.
        db.execSQL("CREATE TRIGGER new_tip_alert_insert AFTER INSERT ON new_tip_alert WHEN ( SELECT count(*) FROM new_tip_alert ) > 200 BEGIN DELETE FROM new_tip_alert WHERE _id IN (SELECT _id FROM new_tip_alert ORDER BY new_tip_alert_stamp ASC LIMIT 30); END");
        StringBuilder sb2 = new StringBuilder();
        sb2.append("CREATE TABLE ");
        // group_id is the table's TEXT primary key, so each group needs a distinct id.
        TextHelper.appendFour(sb2, "novelshelfgroup", "( ", "group_id", " TEXT PRIMARY KEY,");
        TextHelper.appendFour(sb2, "uid", " TEXT NOT NULL DEFAULT 'anonymous',", "gid_list", " TEXT,");
        TextHelper.appendFour(sb2, "group_name", " TEXT,", "group_desc", " TEXT,");
        sb2.append("create_time").append(" LONG NOT NULL DEFAULT -1,");
        sb2.append("edit_time").append(" LONG NOT NULL DEFAULT -1);");
        db.execSQL(sb2.toString());
        // copy the existing data into the freshly created tables
        NovelUtils.postTask(new CopyOldDataTask(this, db), "NovelDbConrol.copyOldDataToNewDB", 2);
        // NewTipCopyTask writes into the new_tip_alert table created above, so it must be posted
        // after that statement runs.
        NovelUtils.postTask(new NewTipCopyTask(this, db), "NovelDbConrol.copyNewTipOldDataToNewDB", 2);
        NovelUtils.postTask(new NovelShelfGroupWriter(this, db), "NovelDbConrol.copyShelfGroupOldDataToNewDB", 2);
        // Runs last, after all three tables and the trigger exist.
        AppHelper.upgradeDatabase(db);
    }

    /**
     * volatile lets the unlocked first check in getInstance see a fully constructed instance built
     * by another thread.
     */
    public static volatile NovelDbHelper sInstance;
    public static Context context = AppHelper.getAppContext();



    public NovelDbHelper(Context context, String str, int i) {
        super(context, str, (SQLiteDatabase.CursorFactory) null, i);
    }

    /**
     * Only the first call's arguments are used; later calls return the existing instance and
     * ignore theirs.
     */
    public static NovelDbHelper getInstance(Context context2, String str, int i) {
        if (sInstance == null) {
            synchronized (NovelDbHelper.class) {
                if (sInstance == null) {
                    sInstance = new NovelDbHelper(context2, str, i);
                }
            }
        }
        return sInstance;
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        if (db != null) {
            db.getPath();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
