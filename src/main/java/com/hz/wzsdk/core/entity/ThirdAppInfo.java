package com.hz.wzsdk.core.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * An installed third-party app, kept in the table AppInfoList by its package name (AppInfoDao
 * looks rows up by package_name and replaces a row with the same key on insert).
 */
@Entity(tableName = "AppInfoList")
public class ThirdAppInfo {

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "package_name")
    public String packageName = "";
}
