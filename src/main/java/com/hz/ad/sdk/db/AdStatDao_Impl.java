package com.hz.ad.sdk.db;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.bytedance.sdk.commonsdk.biz.proguard.bean.AdBizInfo;

import java.util.Collections;
import java.util.List;

/**
 * What Room would generate for AdStatDao: each write is one transaction, rows are replaced by id.
 */
public final class AdStatDao_Impl implements AdStatDao {
    static final EntityTable<AdBizInfo> TABLE = new EntityTable<>(AdBizInfo.class);
    private final RoomDatabase database;

    public AdStatDao_Impl(RoomDatabase database) {
        this.database = database;
    }

    @Override
    public void put(AdBizInfo bean) {
        putList(Collections.singletonList(bean));
    }

    @Override
    public void putList(List<AdBizInfo> beans) {
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
        database.beginTransaction();
        try {
            for (AdBizInfo bean : beans) {
                bean.id = db.insert(TABLE.name(), SQLiteDatabase.CONFLICT_REPLACE, TABLE.toValues(bean));
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteList(List<AdBizInfo> beans) {
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
        database.beginTransaction();
        try {
            for (AdBizInfo bean : beans) {
                db.delete(TABLE.name(), "`id` = ?", new Object[]{bean.id});
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<AdBizInfo> queryAll() {
        return TABLE.readAll(database.query("select * from AdBizInfo", null));
    }
}
