package com.hz.wzsdk.common.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.bytedance.sdk.commonsdk.biz.proguard.b3aCu4a4b3aCu7b0u4a4.ErrorBusinessDao;
import com.hz.wzsdk.common.http.ErrorBusinessBean;

/**
 * The local store of failed business requests waiting to be reported.
 */
@Database(entities = {ErrorBusinessBean.class}, version = 1, exportSchema = false)
public abstract class ErrorBusinessDb extends RoomDatabase {
    public abstract ErrorBusinessDao errorBusinessDao();
}
