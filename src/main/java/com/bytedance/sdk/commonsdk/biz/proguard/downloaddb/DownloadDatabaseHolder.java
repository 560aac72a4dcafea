/*
 * Holds one process-wide Room DownloadDb, stored in file down_app.db, which init builds and the
 * static getters hand out; init must run first, since both getters read the static field.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.downloaddb;

import android.content.Context;

import androidx.room.Room;

import com.hz.wzsdk.core.db.download.DownloadDao;
import com.hz.wzsdk.core.db.download.DownloadDb;

public class DownloadDatabaseHolder {

    private static DownloadDb database;

    public static void init(Context context) {
        // Calling init again replaces the stored instance.
        database = Room.databaseBuilder(
                context,
                DownloadDb.class,
                "down_app.db"
        ).allowMainThreadQueries().build();
    }


    public static DownloadDao getDownloadDao() {
        return database.downloadDao();
    }

    public static DownloadDb getDatabase() {
        return database;
    }
}
