package com.hz.wzsdk.common.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.bytedance.sdk.commonsdk.biz.proguard.b3aCu4a4b3aCu7b0u4a4.ErrorBusinessDao;

import java.util.HashMap;

/**
 * The implementation Room looks up for ErrorBusinessDb (what its annotation processor would
 * generate): it creates the ErrorBusinessBean table and hands out the DAO.
 */
public final class ErrorBusinessDb_Impl extends ErrorBusinessDb {
    private static final String IDENTITY = "error_business_v1";
    private volatile ErrorBusinessDao dao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `ErrorBusinessBean` (`id` INTEGER PRIMARY KEY"
                        + " AUTOINCREMENT NOT NULL, `url` TEXT, `errorCode` TEXT, `errorMsg` TEXT,"
                        + " `errorPage` TEXT, `function` TEXT, `createTime` INTEGER NOT NULL,"
                        + " `type` INTEGER NOT NULL)");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `ErrorBusinessBean`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        };
        SupportSQLiteOpenHelper.Configuration config = SupportSQLiteOpenHelper.Configuration
                .builder(configuration.context)
                .name(configuration.name)
                .callback(new RoomOpenHelper(configuration, delegate, IDENTITY, IDENTITY))
                .build();
        return configuration.sqliteOpenHelperFactory.create(config);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<String, String>(0),
                new HashMap<String, java.util.Set<String>>(0), "ErrorBusinessBean");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `ErrorBusinessBean`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public ErrorBusinessDao errorBusinessDao() {
        if (dao == null) {
            synchronized (this) {
                if (dao == null) {
                    dao = new ErrorBusinessDao_Impl(this);
                }
            }
        }
        return dao;
    }
}
