/*
 * Room data-access interface for ThirdAppInfo rows in table AppInfoList; inserts replace rows with
 * a conflicting key, and deletes match rows by primary key.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.downloaddb;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.hz.wzsdk.core.entity.ThirdAppInfo;

import java.util.List;

@Dao
public interface AppInfoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ThirdAppInfo appInfo);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void putList(List<ThirdAppInfo> list);

    /**
     * LIKE matches case-insensitively for ASCII, and % or _ in pkgName act as wildcards.
     */
    @Query("select * from AppInfoList where package_name like:pkgName")
    List<ThirdAppInfo> queryByPackageName(String pkgName);

    @Query("select * from AppInfoList")
    List<ThirdAppInfo> queryAll();

    @Delete
    void delete(ThirdAppInfo appInfo);

    @Delete
    void deleteList(List<ThirdAppInfo> list);
}
