/*
 * Declares the Room database that holds the AdResourceInfo table, at schema version 1 with no
 * exported schema file. Each helper method fetches the DAO from adResourceDao() and passes the
 * call straight through to it. Room's generated subclass supplies the DAO.
 */
package com.hz.ad.sdk.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.bytedance.sdk.commonsdk.biz.proguard.dao.AdResourceDao;
import com.bytedance.sdk.commonsdk.biz.proguard.bean.AdResourceInfo;

import java.util.List;

@Database(entities = AdResourceInfo.class, version = 1, exportSchema = false)
public abstract class AdResourceDb extends RoomDatabase {
    /**
     * Implemented by Room's generated subclass; every helper below calls it on each use instead of
     * caching the result.
     */
    public abstract AdResourceDao adResourceDao();

    public void put(AdResourceInfo adResourceInfo) {
        adResourceDao().put(adResourceInfo);
    }

    public void putList(List<AdResourceInfo> adResourceList) {
        adResourceDao().putList(adResourceList);
    }

    public void delete(AdResourceInfo adResourceInfo) {
        adResourceDao().delete(adResourceInfo);
    }

    public void deleteList(List<AdResourceInfo> adResourceList) {
        adResourceDao().deleteList(adResourceList);
    }

    public List<AdResourceInfo> queryAll() {
        return adResourceDao().queryAll();
    }
}
