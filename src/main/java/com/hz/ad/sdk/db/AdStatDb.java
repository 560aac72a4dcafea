package com.hz.ad.sdk.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.bytedance.sdk.commonsdk.biz.proguard.bean.AdBizInfo;

import java.util.List;

/**
 * Ad statistics waiting for upload. Version 4: BaseAnalysisManager's migrations add the columns of
 * versions 2 to 4.
 */
@Database(entities = AdBizInfo.class, version = 4, exportSchema = false)
public abstract class AdStatDb extends RoomDatabase {
    public abstract AdStatDao adStatDao();

    public void put(AdBizInfo adBizInfo) {
        adStatDao().put(adBizInfo);
    }

    public void putList(List<AdBizInfo> adBizList) {
        adStatDao().putList(adBizList);
    }

    public void deleteList(List<AdBizInfo> adBizList) {
        adStatDao().deleteList(adBizList);
    }

    public List<AdBizInfo> queryAll() {
        return adStatDao().queryAll();
    }
}
