package com.hz.wzsdk.core.db.download;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

/**
 * Reads and writes the app downloads, one row per package.
 */
@Dao
public interface DownloadDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void put(DownloadApp app);

    @Update
    int update(DownloadApp app);

    @Delete
    void delete(DownloadApp app);

    @Query("SELECT * FROM DownloadApp WHERE packageName = :packageName LIMIT 1")
    DownloadApp queryByPackageName(String packageName);

    @Query("SELECT * FROM DownloadApp")
    List<DownloadApp> queryAll();
}
