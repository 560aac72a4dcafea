/*
 * Stores and reads ErrorBusinessBean records in a Room database that is opened once and shared
 * through a singleton.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.b3aCu4a4b3aCu7b0u4a4;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.hz.wzsdk.common.http.ErrorBusinessBean;

import java.util.List;

@Dao
public interface ErrorBusinessDao {
    /**
     * With REPLACE, a row whose primary key is already stored is overwritten rather than causing a
     * conflict error.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void putList(List<ErrorBusinessBean> errorBusinessList);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ErrorBusinessBean errorBusinessBean);

    /**
     * Room deletes rows by matching each bean's primary key.
     */
    @Delete
    void deleteList(List<ErrorBusinessBean> errorBusinessList);

    @Delete
    void delete(ErrorBusinessBean errorBusinessBean);

    @Query("select * from ErrorBusinessBean")
    List<ErrorBusinessBean> queryAll();

    /**
     * Returns how many rows were changed, which is 0 when no row has the bean's primary key.
     */
    @Update()
    int update(ErrorBusinessBean errorBusinessBean);
}
